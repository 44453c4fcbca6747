/*
 * Static helpers that put images into ImageViews through Glide and Lottie animations into
 * LottieAnimationViews. In several methods the lowercased end of the path picks the route:
 * gifSuffix leads to a GIF request, lottieSuffix or lottieAltSuffix to a looping Lottie animation
 * from the URL, and anything else to an ordinary Glide image load. Convenience methods delegate:
 * loadImage to loadImageSized, loadRoundedImageDefault to loadRoundedImage, and playLottieUrl and
 * loadLottieOrImage to setLottieFromUrl. Many entry points quietly return on a null view or an
 * empty path rather than failing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.app.StringCipher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 媒体加载器
 *
 */
public class MediaLoader {

    /**
     * Compared against the lowercased path: gifSuffix selects the GIF branches, and the two lottie
     * suffixes select URL playback in loadLottieAuto.
     */
    private static final String gifSuffix = StringCipher.decode("");
    private static final String lottieSuffix = StringCipher.decode("");
    private static final String lottieAltSuffix = StringCipher.decode("");
    public static void preloadLottie(String lottieJsonUrl)
    {
        // The returned task is dropped, so callers never learn whether the fetch failed; it uses
        // the context from AppContextHolder, so no view is needed.
        LottieCompositionFactory.fromUrl(AppContextHolder.getAppContext(), lottieJsonUrl);
    }
    /**
     * 播放网络资源
     * 如果自定义lottie资源不为空，则播放自定义lottie资源，反之加载图片资源
     *
     * @param lottieJsonUrl    lottie动画网络地址
     * @param backGroundImgUrl lottie为空时加载的背景图片
     * @param listener         播放监听
     */
    public static void loadLottieOrImage(LottieAnimationView airSmile, String lottieJsonUrl, String backGroundImgUrl, ResultCallback listener) {
        // A non-empty lottieJsonUrl wins and backGroundImgUrl is never loaded. Success then comes
        // from the composition-loaded listener and error from Lottie's failure listener. listener
        // may be null because every use of it is checked.
        if (!TextUtils.isEmpty(lottieJsonUrl)) {
            setLottieFromUrl(airSmile, lottieJsonUrl, composition -> {
                if (listener != null)
                {
                    listener.success();
                }
            }, e -> {
                if (listener != null) {
                    listener.error();
                }
            });
            return;
        }
        // LottieAnimationView is an ImageView, so Glide draws the background image straight into
        // it; IMMEDIATE priority puts this request ahead of others that are queued.
        RequestBuilder<Drawable> builder = Glide.with(airSmile.getContext())
                .load(backGroundImgUrl)
                .priority(Priority.IMMEDIATE);

        // Both callbacks return false so Glide still updates the view itself; the listener only
        // observes the outcome.
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null)
                {
                    listener.error();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                {
                    listener.success();
                }
                return false;
            }
        }).into(airSmile);

    }

    /**
     * Passing null is allowed because loadLottieOrImage checks listener before every call.
     */
    public static void loadLottieOrImageWithoutCallback(LottieAnimationView view, String lottieJsonUrl, String backGroundImgUrl) {
        loadLottieOrImage(view, lottieJsonUrl, backGroundImgUrl, null);
    }

    /**
     * 加载本地lottie，并播放
     * @param lottie
     * @param res
     */
    public static void loadLottieFromAssets(LottieAnimationView lottie , String res )
    {
        try {
            // Parses synchronously on the calling thread, so a large asset blocks that thread
            // until it is done; on failure getValue() is null and the error is held in the result.
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(AppContextHolder.getAppContext(), res);
            LottieComposition composition = result.getValue();
            lottie.setComposition(composition);
            // Unlike the URL methods, the repeat count is left as the view already has it.
            lottie.playAnimation();
        }catch (Exception e)
        {
            // Any exception is only printed, so callers receive no failure signal.
            e.printStackTrace();
        }
    }

    /**
     * Loads imagePath with rounded corners of radius (int) corners, e.g. 8.9f becomes 8 px, and
     * with a cross-fade. Nothing is loaded when context, imageView or imagePath is null. A
     * placeholder of -1 means defaultPlaceholder() is used.
     */
    public static void loadRoundedImage(Context context, final ImageView imageView, String imagePath, int width, int height, boolean sharpEdge, int placeholder, float corners, RoundedCornersTransformation.CornerType cornerType) {
        if (context == null || imageView == null) {
            return;
        }
        if (imagePath == null) {
            return;
        }
        if (width == 0) {
            width = imageView.getWidth();
        }
        if (height == 0) {
            height = imageView.getHeight();
        }

        // With cross-fade enabled, the placeholder fades out while the loaded image fades in,
        // rather than the image simply being drawn over it.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        RequestOptions requestOptions = new RequestOptions();

        // The error image is always the default placeholder, whatever placeholder the caller
        // passed.
        requestOptions.error(defaultPlaceholder());

        RoundedCornersTransformation t = new RoundedCornersTransformation((int) corners, 0, cornerType);

        // With sharpEdge the image is first center-cropped to the target size and then rounded, so
        // the corners sit on the cropped edges; otherwise it is rounded without cropping.
        if (sharpEdge) {
            requestOptions.transform(new MultiTransformation(new CenterCrop(), t));
        } else {
            requestOptions.transform(t);
        }

        // GIFs load as a GifDrawable into a custom target, which starts the animation by hand once
        // the drawable is set.
        if (imagePath.toLowerCase().endsWith(gifSuffix)) {
            // -1 is the sentinel for no caller placeholder; both branches treat it the same way
            // and fall back to defaultPlaceholder().
            if (placeholder != -1) {
                requestOptions.placeholder(placeholder);
            } else {
                requestOptions.placeholder(defaultPlaceholder());
            }

            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(new ImageViewTarget<GifDrawable>(imageView) {
                        // These overrides just call super, so handling of failure and of a ready
                        // resource stays Glide's default.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        protected void setResource(@Nullable GifDrawable resource) {
                            // Glide may pass null here, for example when a load starts or is
                            // cleared, hence the null check before start().
                            imageView.setImageDrawable(resource);
                            if (resource != null) {
                                resource.start();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            super.onResourceReady(resource, transition);
                        }
                    });

        } else {
            if (placeholder != -1) {
                requestOptions.placeholder(placeholder);
            } else {
                requestOptions.placeholder(defaultPlaceholder());
            }
            // Paths that are not GIFs load as a plain Drawable into a DrawableImageViewTarget,
            // which sets it on the view.
            Glide.with(context)
                    .asDrawable()
                    .load(imagePath)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(new DrawableImageViewTarget(imageView) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                        }
                    });
        }

    }

    public static void playLottieUrl(LottieAnimationView view, String jsonUrl) {
        // Passes no listeners, so the animation loops without end and failures reach no caller
        // callback.
        setLottieFromUrl(view, jsonUrl, null, null);
    }

    public static void setLottieFromUrl(LottieAnimationView view, String url, LottieOnCompositionLoadedListener onCompositionLoadedListener, LottieListener<Throwable> failureListener) {
        // An empty url or a missing view does nothing, and neither listener is ever called.
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        view.setAnimationFromUrl(url);
        // setFailureListener replaces any earlier failure listener, while
        // addLottieOnCompositionLoadedListener adds to the view's set, so repeated calls on one
        // view pile up composition listeners.
        if (failureListener != null)
        {
            view.setFailureListener(failureListener);
        }
        if (onCompositionLoadedListener != null)
        {
            view.addLottieOnCompositionLoadedListener(onCompositionLoadedListener);
        }
        // -1 loops forever.
        view.setRepeatCount(-1);
        view.playAnimation();

    }

    private static void loadLottieZipUrl(final LottieAnimationView view, final String url) {
        HandlerThreadUtils.runInBackground(new Runnable() {//非主线程
            @Override
            public void run() {
                URL mURL = null;
                try {
                    mURL = new URL(url);
                    final HttpURLConnection urlConnection = (HttpURLConnection) mURL.openConnection();
                    urlConnection.setRequestMethod(StringCipher.decode(""));
                    urlConnection.connect();
                    if (urlConnection.getErrorStream() == null && urlConnection.getResponseCode() == 200) {//如果没有错误，请求响应成功
                        String contentType = urlConnection.getContentType();//获取数据类型
                        if (contentType.contains(StringCipher.decode(""))){//按zip流解析
                            final InputStream inputStream = urlConnection.getInputStream();
                            final ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                            LottieCompositionFactory.fromZipStream(zipInputStream, null).addListener(new LottieListener<LottieComposition>() {
                                @Override
                                public void onResult(LottieComposition composition) {
                                    view.setComposition(composition);
                                    view.setRepeatCount(-1);
                                    view.playAnimation();
                                    try {//关闭
                                        zipInputStream.close();
                                        inputStream.close();
                                        urlConnection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else if (contentType.contains(StringCipher.decode(""))){//直接按地址加载
                            view.setAnimationFromUrl(url);
                            view.setRepeatCount(-1);
                            view.playAnimation();
                            urlConnection.disconnect();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadRoundedImageDefault(Context context, final ImageView imageView, String imagePath) {
        // Zero width and height, no sharp edge, the default placeholder and a corner radius of 0,
        // so the corners stay square.
        loadRoundedImage(context, imageView, imagePath, 0, 0, false, defaultPlaceholder(), 0, RoundedCornersTransformation.CornerType.ALL);
    }

    public static void loadImageWithError(Context context, ImageView image, String imageUrl, int errorResId) {
        if (TextUtils.isEmpty(imageUrl) || image == null) {
            return;
        }

        // GIFs get no error image and cache only the original downloaded data
        // (DiskCacheStrategy.DATA); other images use errorResId as both the error and the fallback
        // image.
        if (imageUrl.toLowerCase().endsWith(gifSuffix)) { //加载gif就不用加载错误图了
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context).load(imageUrl).apply(options).into(image);
        } else {
            RequestOptions options = new RequestOptions().error(errorResId).fallback(errorResId);
            Glide.with(context).load(imageUrl).apply(options).into(image);
        }
    }

    public static void loadImage(Context context, ImageView image, String imageUrl) {
        // Zero sizes mean no override, so Glide sizes the image to the view.
        loadImageSized(context, image, imageUrl, 0, 0);
    }

    @DrawableRes
    private static int defaultPlaceholder() {
        // Shared default image, used as the placeholder and as the error image in
        // loadRoundedImage.
        return com.obraren.business.R.drawable.default_img96;
    }

    /**
     * 加载图片，宽高都大于0时按指定尺寸加载
     *
     * @param context        仅用于判断能否取到Activity，实际加载使用Top Activity
     * @param image
     * @param imageUrl
     * @param width          像素宽
     * @param height         像素高
     */
    public static void loadImageSized(Context context, final ImageView image, String imageUrl, int width, int height) {
        Activity realActivity = ActivityUtils.getActivityByContext(context);
        // A context that yields no Activity stops here, so nothing is loaded and the view is left
        // unchanged.
        if (realActivity == null)
            return;
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (image == null) {
            return;
        }

        if (imageUrl.toLowerCase().endsWith(gifSuffix)) {
            RequestOptions props = new RequestOptions();
            // DATA caches the source bytes as downloaded rather than the resized result, so one
            // GIF cache entry serves every size.
            props = props.diskCacheStrategy(DiskCacheStrategy.DATA);
            // Both sizes must be positive; e.g. 300 × 0 ignores the size, and Glide falls back to
            // the size of the view.
            if (width > 0 && height > 0) {
                props = props.override(width, height);
            }
            // Tying the request to the top activity means Glide cancels it with that activity's
            // lifecycle, not with the lifecycle of context.
            Glide.with(ActivityUtils.getTopActivity()).load(imageUrl).apply(props).into(image);
        } else {
            RequestOptions props = new RequestOptions();
            if (width > 0 && height > 0) {
                props = props.override(width, height);
            }
            Glide.with(ActivityUtils.getTopActivity()).load(imageUrl).apply(props).into(image);
        }

    }

    public static void loadLottieAuto(Context context, final LottieAnimationView imageView, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        if (imageView == null) {
            return;
        }



        // Either lottie suffix gives the same looping URL playback; context is used only on the
        // image path.
        if (imagePath.toLowerCase().endsWith(lottieSuffix)) {
            imageView.setAnimationFromUrl(imagePath);
            imageView.setRepeatCount(-1);
            imageView.playAnimation();
        } else if (imagePath.toLowerCase().endsWith(lottieAltSuffix)) {
            imageView.setAnimationFromUrl(imagePath);
            imageView.setRepeatCount(-1);
            imageView.playAnimation();
        } else {
            // Any other path is treated as an image and drawn into the LottieAnimationView as an
            // ImageView, and the Activity check in loadImageSized applies to context.
            loadImage(context, imageView, imagePath);
        }
    }
}
