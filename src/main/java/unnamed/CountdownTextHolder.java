/*
 * Weakly holds a countdown TextView so this callback does not keep the view alive; getTextView
 * returns null if no view was given or the view was collected.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 包含TextView的封装类，处理弱引用
 */
public abstract class CountdownTextHolder implements CountdownCallback {

    private WeakReference<TextView> mCountdownTvRef;

    public CountdownTextHolder(TextView textView) {
        if (textView != null)
            mCountdownTvRef = new WeakReference<>(textView);
    }

    /**
     * @return 设置的TextView
     */
    protected TextView getTextView() {
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }

}
