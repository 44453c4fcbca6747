/*
 * Defines the callback interface through which a finished request passes back one int result.
 */
package unnamed;

/**
 * Holder of the listener that a permission request or popup reports its end to.
 */
public class DialerRequestHelper {

    public interface FinishListener {
        void onFinish(int result);
    }
}
