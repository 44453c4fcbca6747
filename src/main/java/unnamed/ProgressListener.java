/*
 * Callback that receives a progress value and a speed, both as long.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(long progress, long speed);
}
