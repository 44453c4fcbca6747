/*
 * Wraps a public, mutable Listener, given at construction, with onGranted and onDenied callbacks.
 */
package unnamed;

public class PermissionRequest {

    public Listener listener;

    public PermissionRequest(Listener listener){
        this.listener = listener;
    }

    public interface Listener{

        void onGranted();

        void onDenied();
    }
}
