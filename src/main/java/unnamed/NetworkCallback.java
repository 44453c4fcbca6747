/*
 * Receives a network response as a status code with headers, data chunks with total and current
 * sizes, and a finish event.
 */
package unnamed;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

public interface NetworkCallback {

    void onResponseCode(int statusCode, Map<String, List<String>> headers);

    void onDataReceived(int totalSize, int currentSize, ByteArray data);

    void onFinished(DefaultFinishEvent finishEvent);

}
