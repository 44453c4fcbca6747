/*
 * Supplies one float ObjectAnimator per view, running from the configured start value to 1. The
 * no-argument constructor starts from 0, and the property name comes from StringCipher.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.app.StringCipher;

public class FloatAnimatorProvider implements AnimatorProvider {

    private static final float DEFAULT_VALUE = 0f;
    private final float value;

    public FloatAnimatorProvider() {
        this(DEFAULT_VALUE);
    }

    public FloatAnimatorProvider(float value) {
        this.value = value;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), value, 1f)
        };
    }
}
