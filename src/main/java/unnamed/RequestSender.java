/*
 * Sends a RequestCall, which pairs a Request with its NetworkCallback and executes them, returning
 * a Future.
 */
package unnamed;

import anet.channel.request.Request;

import java.util.concurrent.Future;

public interface RequestSender {
    Future send(RequestCall call);

    interface RequestCall {
        Request request();

        NetworkCallback callback();

        Future execute(Request request, NetworkCallback callback);
    }
}
