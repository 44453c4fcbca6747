/*
 * Stand-in for DSBridge-Android's wendu.dsbridge.CompletionHandler (served from JitPack only, not Maven
 * Central): the handle a JS API method answers the page through, with a final result or a progress value.
 */
package wendu.dsbridge;

/**
 * Results are String only here, while DSBridge's CompletionHandler is generic over the result type
 * and also has a no-argument complete.
 */
public interface CompletionHandler {

    void complete(String result);

    void setProgressData(String value);
}
