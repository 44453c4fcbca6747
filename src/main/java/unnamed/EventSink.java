/*
 * Callback interface for error, debug, info and warning messages and for counted metric events.
 */
package unnamed;

public interface EventSink {

    void onError(String error);

    void onDebug(String debug);

    void onMetric(String event, int tag, long count);

    void onInfo(String info);

    void onWarning(String warning);

}
