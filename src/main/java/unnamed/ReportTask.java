/*
 * A Runnable that posts one payload to the client's server under /c/v2/ via postRequest; the
 * callback hears the outcome on the running thread.
 */
package unnamed;

public final class ReportTask implements Runnable {
    final ReportClient client;
    final byte[] bytes;
    final DataCallback callback;

    public ReportTask(ReportClient client, byte[] bytes, DataCallback callback) {
        this.client = client;
        this.bytes = bytes;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReportClient.postRequest(client.serverUrl + "/c/v2/", bytes, callback);
    }
}
