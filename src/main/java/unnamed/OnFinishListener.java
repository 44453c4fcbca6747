/*
 * Callback with a single no-argument method for reporting that work has finished.
 */
package unnamed;

public interface OnFinishListener {
	/**
	 * 完成时回调
	 */
	public abstract void onFinish();
}
