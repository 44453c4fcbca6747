/*
 * Slides a bound view horizontally back and forth in a loop. bindView builds four ObjectAnimators
 * from the view's current position and the screen width. start chains them into an AnimatorSet
 * whose end listener starts a new cycle while looping is true. stop only clears that flag, so the
 * current cycle plays to its end. Each bindView replaces the animators in the lazily created
 * singleton.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.app.StringCipher;
import com.obraren.toolutil.log.LogUtil;
import com.obraren.toolutil.screen.ScreenUtil;

public class SlideAnimator {

    private static SlideAnimator instance;
    private static final String TAG = StringCipher.encrypt("");

    private AnimatorSet animatorSet;
    /**
     * Read at the end of each cycle; start sets it and stop clears it.
     */
    private boolean looping = false;

    private ObjectAnimator firstSlide;
    private ObjectAnimator secondSlide;
    private ObjectAnimator thirdSlide;
    private ObjectAnimator fourthSlide;

    /**
     * Set once bindView has started the first cycle; stop does not clear it.
     */
    private static boolean started = false;

    private void addAnimatorListener() {
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (looping) {
                    replay();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Lazy creation without synchronization, so calls have to come from a single thread.
     */
    public static SlideAnimator getInstance() {
        if (instance == null) {
            instance = new SlideAnimator();
        }
        return instance;
    }

    private void replay() {
        start();
    }

    public static boolean isStarted() {
        return started;
    }

    public void stop() {
        looping = false;
        LogUtil.info(TAG, StringCipher.encrypt(""));
    }

    public void start() {
        looping = true;
        // A set that is still running is left alone, so repeated start calls don't stack up
        // cycles.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }

        // A fresh set and listener are built for every cycle. setDuration(1500) applies to each of
        // the four children, so one full cycle lasts 6 seconds.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(firstSlide, secondSlide, thirdSlide, fourthSlide);
        animatorSet.setDuration(1500L);

        addAnimatorListener();
        animatorSet.start();
    }

    public void bindView(View view) {
        float viewWidth = view.getRight() - view.getLeft();
        // Travel that mirrors the view's left margin on the right: for example, screen 1080, left
        // 40 and width 200 give 1080 - 80 - 200 = 800 px.
        float nonVisibleWhenOpened = ScreenUtil.getScreenWidth() - view.getLeft() * 2 - viewWidth * 1;
        firstSlide = ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), 0f, nonVisibleWhenOpened);
        secondSlide = ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), 0f, nonVisibleWhenOpened);
        thirdSlide = ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), nonVisibleWhenOpened, 0f);
        fourthSlide = ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), nonVisibleWhenOpened, 0f);

        // start needs these four animators, so bindView has to run before any start call.
        start();
        started = true;
        // Every bind also records an icon-show event and writes a log entry.
        SensorsEvents.trackIconShow();
        LogUtil.info(TAG, StringCipher.encrypt(""));
    }
}
