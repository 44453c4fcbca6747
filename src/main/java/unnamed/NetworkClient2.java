/*
 * Declares three ways to send a ChannelRequest: blocking for a ChannelResponse, asynchronously as
 * a Future with a Handler and callback, or by opening a Connection. Each call also carries an
 * attachment object.
 */
package unnamed;

import android.os.Handler;

import anetwork.channel.aidl.Connection;

import java.util.concurrent.Future;

public interface NetworkClient2 {

    ChannelResponse sendSync(ChannelRequest request, Object attachment);

    Future<ChannelResponse> sendAsync(ChannelRequest request,
                                      Object attachment,
                                      Handler handler,
                                      EmptyMarker networkCallback);

    Connection openConnection(ChannelRequest request, Object attachment);
}
