/*
 * Returns one animator that moves a view property from minus the root view's width to 0, for
 * example from -1080 to 0 for a 1080-pixel root.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.app.StringCipher;

public class RootWidthOffsetAnimation implements AnimatorProvider {

    @Override
    public Animator[] createAnimators(View v) {
        return new Animator[]{
                ObjectAnimator.ofFloat(v, StringCipher.encrypt(""), -v.getRootView().getWidth(), 0)
        };
    }
}
