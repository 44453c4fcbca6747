/*
 * Shows an animated guide in which a finger image moves over four mock switches and flips them,
 * under tip texts that carry the current app's name. onCreate styles the texts, layout and
 * switches by the config version from PermissionManager, then calls startAnimation. An AnimatorSet
 * moves the finger in, and its end callback chains animators 3 to 7 through playAnim, changing
 * switch states in the end callbacks. The last steps post a reset and a replay on mHandler, so the
 * guide loops. onDestroy clears that handler and cancels the animators, so no queued step runs
 * after the activity is gone.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.DisplayUtils;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.ToastUtil;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastHelper;
import unnamed.ThemeResources;

public class PermissionHwGuideActivity extends AppCompatActivity {

    /**
     * Only mSwitch1 starts checked; the animation unchecks it and checks 2 to 4, and resetSwitches
     * restores the starting states.
     */
    Switch mSwitch1;
    Switch mSwitch2;
    Switch mSwitch3;
    Switch mSwitch4;

    ImageView mGuideFinger;

    private TextView tipsTv1;

    private TextView tipsTv2;

    /**
     * Built once, on the first startAnimation, and reused for every replay through
     * playPairTogether.
     */
    AnimatorSet mAnimatorSet;
    /**
     * Holds animators 1 to 7 so removeAnimList can cancel them; filled only when mAnimatorSet is
     * first built.
     */
    private List<ObjectAnimator> animatorList = new ArrayList<>(10);
    /**
     * Every delayed step runs through this handler, which lets onDestroy drop them all with one
     * call.
     */
    Handler mHandler = new Handler();


    /**
     * Closes the guide for the clicked view, then passes the view to SensorsDataAutoTrackHelper
     * for click tracking.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every call to finish, including from onClick, shows the highlighted toast before closing.
     */
    @Override
    public void finish() {
        ToastUtil.showHighlightedToast("HW");
        super.finish();
    }

    /**
     * Waits 200 ms, then replaces the animator's listeners with the given one before starting it.
     * The same animators are reused on each loop with fresh listener objects, so without
     * removeAllListeners the callbacks of earlier loops would stay attached and fire next steps
     * again.
     */
    final void playAnim(final ObjectAnimator animator, final Animator.AnimatorListener listener) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animator.removeAllListeners();
                animator.addListener(listener);
                animator.start();
            }
        }, 200);
    }

    /**
     * Listeners are removed before cancel because cancelling a running animator also calls its
     * onAnimationEnd, which would start the next step of the chain. mAnimatorSet is not nulled
     * here.
     */
    private void removeAnimList() {
        if (mAnimatorSet != null) {
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            Log.e("PermissionHwGuideAct", "mAnimatorSet: destroy");
        }
        if (!animatorList.isEmpty()) {
            for (ObjectAnimator animator : animatorList) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animatorList.clear();
            Log.e("PermissionHwGuideAct", "animatorList: destroy");
        }
    }

    private void startAnimation() {
        // Builds and starts nothing if the activity is already finishing or destroyed.
        if(isDestroyed() || isFinishing()){
            return;
        }
        // Puts the finger back at its layout position before the set runs.
        mGuideFinger.setTranslationX(0);
        mGuideFinger.setTranslationY(0);
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.setInterpolator(new LinearInterpolator());
            // With animator2 this brings the finger in over 600 ms from 100 dp left and 10 dp
            // below its layout position to that position.
            final ObjectAnimator animator1 = ObjectAnimator.ofFloat(mGuideFinger, "translationY", DisplayUtils.dpToPx(10), 0);
            animator1.setDuration(600);
            animatorList.add(animator1);
            final ObjectAnimator animator2 = ObjectAnimator.ofFloat(mGuideFinger, "translationX", -DisplayUtils.dpToPx(100), 0);
            animator2.setDuration(600);
            animatorList.add(animator2);

            // Moves the finger down from 0 to 102 dp over 1000 ms.
            final ObjectAnimator animator3 = ObjectAnimator.ofFloat(mGuideFinger, "translationY", 0, DisplayUtils.dpToPx(102));
            animator3.setDuration(1000);
            animatorList.add(animator3);

            // Starts at 138 dp although animator3 ends at 102 dp, so the finger jumps 36 dp before
            // this 4 dp move.
            final ObjectAnimator animator4 = ObjectAnimator.ofFloat(mGuideFinger, "translationY",
                    DisplayUtils.dpToPx(138), DisplayUtils.dpToPx(142));
            animator4.setDuration(500);
            animatorList.add(animator4);

            // Starts at 182 dp after animator4 ends at 142 dp, a 40 dp jump before a 5 dp move.
            final ObjectAnimator animator5 = ObjectAnimator.ofFloat(mGuideFinger, "translationY",
                    DisplayUtils.dpToPx(182), DisplayUtils.dpToPx(187));
            animator5.setDuration(500);
            animatorList.add(animator5);

            // Starts at 227 dp after animator5 ends at 187 dp, a 40 dp jump before a 27 dp move.
            final ObjectAnimator animator6 = ObjectAnimator.ofFloat(mGuideFinger, "translationY",
                    DisplayUtils.dpToPx(227), DisplayUtils.dpToPx(254));
            animator6.setDuration(500);
            animatorList.add(animator6);

            // Started together with animator6 after the fourth switch flips, so the finger slides
            // 100 dp left while it moves down.
            final ObjectAnimator animator7 = ObjectAnimator.ofFloat(mGuideFinger, "translationX",
                    0, -DisplayUtils.dpToPx(100));
            animator7.setDuration(500);
            animatorList.add(animator7);

            // Both animators start at the same time; the set's linear interpolator applies to
            // them.
            mAnimatorSet.play(animator1).with(animator2);
            // The finger moves down the list, switching each item on in turn
            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mGuideFinger.setVisibility(View.VISIBLE);
                    Log.e("PermissionHwGuideAct", "onAnimationStart: mAnimatorSet");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.e("PermissionHwGuideAct", "onAnimationEnd: mAnimatorSet");
                    // The set ending starts the chain: uncheck switch 1, then after each 200 ms
                    // delay run the next animator and check the next switch.
                    mSwitch1.setChecked(false);

                    playAnim(animator3, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mSwitch2.setChecked(true);
                            playAnim(animator4, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mSwitch3.setChecked(true);
                                    playAnim(animator5, new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            mSwitch4.setChecked(true);
                                            playAnim(animator6, new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // One second after the last move, resetSwitches
                                                    // restores the starting states and hides the finger;
                                                    // two seconds after that the entry pair replays, and
                                                    // the set's end listener runs the chain again.
                                                    mHandler.postDelayed(() -> resetSwitches(), 1000);
                                                    mHandler.postDelayed(() -> playPairTogether(
                                                            animator1, animator2), 3000);
                                                }
                                            });

                                            playAnim(animator7, new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // Same reset and replay timing as after animator6,
                                                    // since animator7 runs alongside it.
                                                    mHandler.postDelayed(() -> resetSwitches(), 1000);
                                                    mHandler.postDelayed(() -> playPairTogether(
                                                            animator1, animator2), 3000);
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        mAnimatorSet.start();

    }

    /**
     * Adds the pair back into the existing set and starts the set again.
     */
    private void playPairTogether(ObjectAnimator animator1, ObjectAnimator animator2) {
        mAnimatorSet.play(animator1).with(animator2);
        // The listener added in startAnimation is still on the set, so starting it shows the
        // finger and runs the switch chain again.
        mAnimatorSet.start();
    }

    private void resetSwitches() {
        mSwitch1.setChecked(true);
        mSwitch2.setChecked(false);
        mSwitch3.setChecked(false);
        mSwitch4.setChecked(false);
        // The finger stays hidden until the set's onAnimationStart shows it on the next replay.
        mGuideFinger.setVisibility(View.GONE);
    }

    public static void startPermissionGuideActivity(Context context) {
        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
        // Lets a caller without an activity, such as an application context, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is picked by the config version.
        setContentView(ThemeResources.resolveLayout(PermissionManager.getInstance().getConfigVersion()));
        String appName = ToastHelper.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = ToastHelper.getAppIcon(getApplicationContext(), getPackageName());
        tipsTv1 = (TextView) findViewById(R.id.tips_tv1);
        // Both brackets are in the literal, and the first "[" is always at index 2. For appName
        // "Ab", "]" is at 5: version 1 colors 2 to 6, the name with its brackets; other versions
        // color 3 to 5, only the name.
        String content = "关闭[" + appName + "]开关";
        int start = content.indexOf("[");
        int end = content.indexOf("]");
        if (start >= 0 && end >= 0 ) {
            SpannableString spannableString = new SpannableString(content);
            if (PermissionManager.getInstance().getConfigVersion() == 1) {
                spannableString.setSpan(new ForegroundColorSpan(ThemeResources.resolveColor(
                        PermissionManager.getInstance().getConfigVersion())), start, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(ThemeResources.resolveColor(
                        PermissionManager.getInstance().getConfigVersion())), start + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tipsTv1.setText(spannableString);
        } else {
            tipsTv1.setText(content);
        }

        tipsTv2 = (TextView) findViewById(R.id.tips_tv2);
        // Indices 4 to 5 cover the digit 3; version 1 makes it bold and colored, other versions
        // only colored.
        SpannableString spannableString = new SpannableString("打开以下3项权限");
        if (PermissionManager.getInstance().getConfigVersion() == 1) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ForegroundColorSpan(ThemeResources.resolveColor(
                PermissionManager.getInstance().getConfigVersion())), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv2.setText(spannableString);

        TextView appNameTv = (TextView) findViewById(R.id.tv_app_name);
        ImageView appIconImg = (ImageView) findViewById(R.id.iv_app_icon);
        appNameTv.setText(appName);
        appIconImg.setImageDrawable(appIcon);
        mGuideFinger = (ImageView) findViewById(R.id.guide_finger);
        mSwitch1 = (Switch) findViewById(R.id.switch_btn_1);
        // Each switch gets the drawables that resolveSwitchDrawable returns for false and for true
        // under the current config version, with white for both colors.
        mSwitch1.setChecked(true);
        mSwitch1.setStyle(ThemeResources.resolveSwitchDrawable(
                        PermissionManager.getInstance().getConfigVersion(), false),
                ThemeResources.resolveSwitchDrawable(
                        PermissionManager.getInstance().getConfigVersion(), true), Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"));

        mSwitch2 = (Switch) findViewById(R.id.switch_btn_2);
        mSwitch2.setChecked(false);
        mSwitch2.setStyle(ThemeResources.resolveSwitchDrawable(PermissionManager.getInstance().getConfigVersion(), false),
                ThemeResources.resolveSwitchDrawable(PermissionManager.getInstance().getConfigVersion(), true), Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"));

        mSwitch3 = (Switch) findViewById(R.id.switch_btn_3);
        mSwitch3.setChecked(false);
        mSwitch3.setStyle(ThemeResources.resolveSwitchDrawable(PermissionManager.getInstance().getConfigVersion(), false),
                ThemeResources.resolveSwitchDrawable(PermissionManager.getInstance().getConfigVersion(), true), Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"));

        mSwitch4 = (Switch) findViewById(R.id.switch_btn_4);
        mSwitch4.setChecked(false);
        mSwitch4.setStyle(ThemeResources.resolveSwitchDrawable(PermissionManager.getInstance().getConfigVersion(), false),
                ThemeResources.resolveSwitchDrawable(PermissionManager.getInstance().getConfigVersion(), true), Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"));
        // Runs last because its callbacks use the finger and all four switches bound above.
        startAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are dropped first so no delayed playAnim, reset or replay starts after
        // destroy; then the animators are cancelled.
        mHandler.removeCallbacksAndMessages(null);
        removeAnimList();
    }

}
