/*
 * Implements AnimatorProvider with a one-element array; the start value is read from
 * getMeasuredHeight at call time, so an unmeasured view starts at 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.app.StringCipher;

/**
 * 将属性从视图的测量高度变化到 0 的动画
 */

public class HeightCollapseAnimator implements AnimatorProvider {
    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), view.getMeasuredHeight(), 0)};
    }
}
