/*
 * Static helpers that build or start view animations. The AnimationSet factories return unstarted
 * sets for the caller to apply. playAnimatorSequence, shake and animateHeight start their
 * animations immediately on the given view. makeSharedElementBundle turns an optional shared view
 * into activity transition options. The static interpolators are shared by every
 * playAnimatorSequence call rather than rebuilt per call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.obraren.app.StringCipher;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    /**
     * Throws on construction, so the class is used only through its static members.
     */
    public AnimationHelper(){
        throw new UnsupportedOperationException(StringCipher.encrypt(""));
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots the target further than the default tension of 2 before settling
     * back.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4F);

    /**
     * Y runs from 1.0 (one full view height below its place) to 0 over 250 ms, so the view slides
     * up into position; X stays at 0.
     */
    public static AnimationSet slideUp(final Context context) {
        final AnimationSet set = new AnimationSet(context,null);

        // translate is where we move the view from one point to another
        final TranslateAnimation transAnimation = new
                TranslateAnimation(Animation.RELATIVE_TO_SELF, (float) 0.0,
                Animation.RELATIVE_TO_SELF, (float) 0.0,
                Animation.RELATIVE_TO_SELF, (float) 1.0,
                Animation.RELATIVE_TO_SELF, (float) 0.0);

        transAnimation.setDuration(250);
        set.addAnimation(transAnimation);
        return set;
    }

    /**
     * Scales from half size to full size about the view's centre over 3 seconds with a bounce;
     * fillAfter keeps the full-size transform applied once the animation ends.
     */
    public static AnimationSet zoomInFillAfter(Context context){
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0F, 1F);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(3000);
        scaleAnim.setFillAfter(true);
        scaleAnim.setFillBefore(false);
        scaleAnim.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnim);
        return set;
    }

    /**
     * The reverse of slideUp: Y runs from 0 to one view height down, so the view slides out of its
     * place downward.
     */
    public static AnimationSet slideDown(final Context context) {
        final AnimationSet set = new AnimationSet(context,null);

        // translate is where we move the view from one point to another
        final TranslateAnimation transAnimation = new
                TranslateAnimation(Animation.RELATIVE_TO_SELF, (float) 0.0,
                Animation.RELATIVE_TO_SELF, (float) 0.0,
                Animation.RELATIVE_TO_SELF, (float) 0.0,
                Animation.RELATIVE_TO_SELF, (float) 1.0);

        transAnimation.setDuration(250);
        set.addAnimation(transAnimation);
        return set;
    }

    /**
     * Alpha 0 to 1 finishes after 100 ms while scale 0.8 to 1 about the centre runs for 150 ms, so
     * the view is fully opaque before it reaches full size.
     */
    public static AnimationSet fadeScaleIn(final Context context) {

        final AnimationSet picSet = new AnimationSet(context,null);

        final AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        final ScaleAnimation scaleAnim = new ScaleAnimation(0.8F, 1, 0.80f, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alphaAnim.setDuration(100);
        scaleAnim.setDuration(150);
        picSet.addAnimation(alphaAnim);
        picSet.addAnimation(scaleAnim);
        picSet.setInterpolator(new BounceInterpolator());
        return picSet;
    }

    /**
     * Mirror of fadeScaleIn: fades out in 100 ms while shrinking to 0.8 about the centre over 150
     * ms.
     */
    public static AnimationSet fadeScaleOut(final Context context) {

        final AnimationSet picSet = new AnimationSet(context,null);

        final AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        final ScaleAnimation scaleAnim = new ScaleAnimation(1F, 0.8F, 1F, 0.8F,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alphaAnim.setDuration(100);
        scaleAnim.setDuration(150);
        picSet.addAnimation(alphaAnim);
        picSet.addAnimation(scaleAnim);
        picSet.setInterpolator(new OvershootInterpolator());
        return picSet;
    }

    /**
     * Runs three 250 ms animators on the TextView, with property names taken from
     * StringCipher.encrypt results. The first runs 0 to 360, and the other two then run together
     * from 0.2 to 1. Only the last animator carries the listener, so its end callback fires
     * roughly 500 ms after the start.
     */
    public static void playAnimatorSequence(TextView textView, AnimatorListenerAdapter listenerAdapter) {
        final AnimatorSet animatorSet = new AnimatorSet();


        final ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(textView, StringCipher.encrypt(""), 0F, 360F);
        firstAnimator.setDuration(250);
        firstAnimator.setInterpolator(accelerateInterpolator);


        final ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(textView, StringCipher.encrypt(""), 0.2F, 1F);
        secondAnimator.setDuration(250);
        secondAnimator.setInterpolator(overshootInterpolator);


        final ObjectAnimator listenedAnimator = ObjectAnimator.ofFloat(textView, StringCipher.encrypt(""), 0.2F, 1F);
        listenedAnimator.setDuration(250);
        listenedAnimator.setInterpolator(overshootInterpolator);
        listenedAnimator.addListener(listenerAdapter);

        // Builds the order: secondAnimator and listenedAnimator start together once firstAnimator
        // has finished.
        animatorSet.play(secondAnimator).with(listenedAnimator).after(firstAnimator);
        animatorSet.start();
    }

    /**
     * With a null view the pair list stays empty, so the bundle carries scene transition options
     * without any shared element.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View view, String shareElementName) {
        final List<Pair<View, String>> pairList = new ArrayList<>();
        if (view != null) {
            pairList.add(Pair.create(view, shareElementName));
        }

        // Copies into a typed array because makeSceneTransitionAnimation takes varargs pairs.
        final Pair<View, String>[] sharedPairArray = pairList.toArray(new Pair[pairList.size()]);

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedPairArray).toBundle();
    }

    /**
     * Moves X from 0 to -5 px in 100 ms; a repeat count of 3 gives four runs in REVERSE mode
     * (0→-5, -5→0, 0→-5, -5→0), so the view ends at its origin.
     */
    public static void shake(View view){
        Animation animation = new TranslateAnimation(0F, -5F, 0F, 0F);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Drives a counter from 1 to 100 and maps it to a fraction of the way from the current height
     * to finalHeight. For example, with a start of 200 and a target of 400, a value of 50 gives
     * 0.5 and a height of 300. The view must already have layout params, because each frame writes
     * their height and asks for a new layout.
     */
    public static void animateHeight(final View view, final int finalHeight, long animationDuration, Animator.AnimatorListener listener) {
        final int startHeight = view.getHeight();
        int steps = 100;
        ValueAnimator heightValue = ValueAnimator.ofInt(1, steps);

        heightValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Dividing by 100 matches steps, so fractions run from 0.01 up to 1.0 and the
                // first frame is already slightly past startHeight.
                float fraction = (float) (Integer) animation.getAnimatedValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startHeight, finalHeight);
                view.requestLayout();
            }
        });
        if (listener != null) {
            heightValue.addListener(listener);
        }
        heightValue.setDuration(animationDuration).start();
    }
}
