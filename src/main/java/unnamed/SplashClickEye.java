/*
 * Singleton for the small view left behind after a splash ad. setSplashAd records the ad, its
 * floating view and the splash view's size. attachClickEye then moves that view into a content
 * container and animates it to a thumbnail docked at a corner. At the end it is placed in a
 * wrapper inside the splash container at the same on-screen spot. The target size comes from
 * updateSize: either the ad's own dp size or a default based on screen size.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

/**
 * 开屏 点睛广告
 */
public class SplashClickEye {

    private static final String TAG = StringCipher.encrypt(
            "");

    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_EXPANDED = 1;

    private static volatile SplashClickEye instance;
    private TTSplashAd splashAd;
    private View clickEyeView;
    private int[] screenLocation = new int[2];
    private int width;
    private int height;
    private boolean showing = false;
    /**
     * The splash view's size is saved here as a fallback for when the show parent reports zero
     * width or height.
     */
    private int sourceWidth;
    private int sourceHeight;

    // 点睛图布局左边与屏幕左边的间距
    private int marginLeft;
    // 点睛图布局下边与屏幕下边的间距
    private int marginBottom;
    // 停靠位置:0为左边,1为右边
    private int anchor;
    // 动画时长
    private int animDuration;


    private SplashClickEye() {
        // splashAd is still null here, so the screen-based default size is used.
        updateSize();
        // 初始化参数默认值
        marginLeft = PxUtils.dip2px(16);
        marginBottom = PxUtils.dip2px(100);
        // With anchor 1 the view docks right; in that case marginLeft acts as the right-hand
        // margin.
        anchor = 1;
        animDuration = 300;
    }

    /**
     * Double-checked locking over the volatile instance builds the singleton once.
     */
    public static SplashClickEye getInstance() {
        if (instance == null) {
            synchronized (SplashClickEye.class) {
                if (instance == null) {
                    instance = new SplashClickEye();
                }
            }
        }
        return instance;
    }


    /**
     * 更新点睛广告大小
     */
    private void updateSize() {
        // With a 1080x2340 screen and no ad size, min is 1080 and width is round(324.0) = 324.
        // Height is 324*16/9 = 576, because the integer division runs before rounding.
        int min = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
        // Element 0 of the ad's dp size is the width and element 1 the height.
        if (splashAd != null && splashAd.getSplashClickEyeSizeToDp() != null) {
            width = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[0]);
            height = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[1]);
        } else {
            // 点睛广告默认宽度为屏幕短边的30%
            width = Math.round(min * 0.3f);
            // 宽高比按16:9
            height = Math.round(width * 16 / 9);
        }
    }

    /**
     * Clears only the ad and view; showing, sizes and screen location keep their values.
     */
    public void reset() {
        this.splashAd = null;
        this.clickEyeView = null;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 创建一个点睛View
     *
     * @param contentContainer 开屏广告的布局,clickEyeView会添加到这一层
     * @param splashContainer  开屏广告显示布局
     */
    public ViewGroup attachClickEye(ViewGroup contentContainer, ViewGroup splashContainer, ClickEyeCallback callback) {
        // The method returns null when either container is missing or no ad and view have been
        // recorded, and no view is moved.
        if (contentContainer == null || splashContainer == null) {
            return null;
        }

        // 判断是否有开屏广告
        if (splashAd == null || clickEyeView == null) {
            return null;
        }

        return animateToTarget(clickEyeView, contentContainer, splashContainer, callback);
    }

    /**
     * 设置开屏广告
     *
     * @param ad      开屏广告
     * @param floatV  开屏点睛布局
     * @param splashV 开屏广告的view
     */
    public void setSplashAd(TTSplashAd ad, View floatV, View splashV) {
        // This replaces any earlier ad. The trailing updateSize makes width and height follow the
        // new ad's size.
        this.splashAd = ad;
        this.clickEyeView = floatV;
        // 该方法必须在floatV执行布局之后调用,这样才能获取正确的位置
        floatV.getLocationOnScreen(screenLocation);
        // 保存开屏点睛广告图的尺寸
        sourceWidth = splashV.getWidth();
        sourceHeight = splashV.getHeight();

        updateSize();
    }

    public void setShowing(boolean isShow) {
        this.showing = isShow;
    }

    public ViewGroup animateToTarget(final View source, final ViewGroup showParent,
                                     final ViewGroup animate, final ClickEyeCallback callback) {
        // showParent is not null-checked here; attachClickEye checks it before calling.
        if (source == null || animate == null) {
            return null;
        }
        final int[] originLocation = new int[2];
        source.getLocationOnScreen(originLocation);

        Context context = animate.getContext();

        int widthSource = source.getWidth();
        int heightSource = source.getHeight();
        int showWidth = showParent.getWidth();
        int showHeight = showParent.getHeight();
        // 开屏页面点睛广告大小可能被置为0
        if (showWidth == 0) {
            showWidth = sourceWidth;
        }
        if (showHeight == 0) {
            showHeight = sourceHeight;
        }
        // The scale factors map the source's size to the target size: a 1080x1920 source with a
        // 324x576 target gives 0.3 on both axes.
        float widhthRatio = (float) width / (float) widthSource;
        float heightRatio = (float) height / (float) heightSource;
        final float scaleX = widhthRatio;
        final float scaleY = heightRatio;
        // Anchor 0 places the view marginLeft from the left edge; any other value places its right
        // edge marginLeft from the right. With showWidth 1080, margin 48 and width 324, transX is
        // 708. With showHeight 1920, marginBottom 300 and height 576, transY is 1044.
        final float transX = anchor == STATE_COLLAPSED ? marginLeft : showWidth - marginLeft - width;
        final float transY = showHeight - marginBottom - height;

        // 将source从原来的父布局移除
        TTSplashUtil.removeFromParent(source);

        // 添加到showParent布局
        showParent.addView(source, new FrameLayout.LayoutParams(widthSource, heightSource));
        // The wrapper is empty until the animation ends, but it is returned at once, so callers
        // get the container that will later hold the view.
        final FrameLayout wrapper = new FrameLayout(context);

        // 以左上角为缩放原点
        source.setPivotX(0);
        source.setPivotY(0);
        // Scale and absolute x/y inside showParent animate together over animDuration; the
        // listener reports the start with that duration.
        source.animate().scaleX(scaleX).scaleY(scaleY).x(transX).y(transY)
                // 这个overshoot值为0的话表示不会超过目标位置
                .setInterpolator(new android.view.animation.OvershootInterpolator(0)).setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (callback != null) {
                            callback.onStart(animDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The scale and position are reset because the source will fill the
                        // already target-sized wrapper; keeping the scale would shrink it twice.
                        TTSplashUtil.removeFromParent(source);
                        // 需要将缩放和位置还原
                        source.setScaleX(1);
                        source.setScaleY(1);
                        source.setX(0);
                        source.setY(0);

                        int[] location = new int[2];
                        animate.getLocationOnScreen(location);
                        // The offset takes transX, subtracts animate's screen x and adds the
                        // source's original screen x. With transX 708, animate at x 0 and source
                        // at x 0, the offset is 708.
                        float offsetX = transX - location[0] + originLocation[0];
                        float offsetY = transY - location[1] + originLocation[1];
                        // 先将source添加到一个新创建的布局,然后将包裹的布局添加到animate
                        wrapper.addView(source, -1, -1);
                        animate.addView(wrapper, new FrameLayout.LayoutParams(width, height));
                        wrapper.setTranslationX(offsetX);
                        wrapper.setTranslationY(offsetY);

                        if (callback != null) {
                            callback.onEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        return wrapper;
    }



    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * onStart receives the animation duration in milliseconds when the animation begins; onEnd
     * runs after the view sits in the wrapper.
     */
    public interface ClickEyeCallback {
        void onEnd();

        void onStart(int duration);
    }
}
