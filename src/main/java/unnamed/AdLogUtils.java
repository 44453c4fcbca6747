/*
 * Holds static info and warning logging helpers that take a deeplink receiver callback and a
 * message.
 */
package unnamed;

public final class AdLogUtils {
  
  public static void logInfo(DeeplinkReceiver.ReceiverCallback callback, String msg) {
  }
  
  public static void logWarning(DeeplinkReceiver.ReceiverCallback callback, String msg) {
  }
}
