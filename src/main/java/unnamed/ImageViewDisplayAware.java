/*
 * Adapts an ImageView for Universal Image Loader so the loader can size, scale and display images
 * in it. When the base ViewAware reports no width or height, the private mMaxWidth or mMaxHeight
 * field of ImageView is read by reflection and used if it is positive and below Integer.MAX_VALUE.
 * The scale type is taken from the ImageView while the weak reference still holds it. Drawables
 * that are AnimationDrawables are started right after being set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

/**
 * ImageView的视图感知对象，可读取ImageView的width/height/scaleType等属性。
 */
public class ImageViewDisplayAware extends ViewAware {
    /**
     * Constructor
     *
     * @see ViewAware#ViewAware(ImageView)
     */
    public ImageViewDisplayAware(ImageView imageView) {
        super(imageView);
    }

    /**
     * Constructor
     *
     * @see ViewAware#ViewAware(ImageView, boolean)
     */
    public ImageViewDisplayAware(ImageView imageView, boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

    /**
     * Returns 0 when the field is missing, cannot be read, or holds a non-positive value or
     * Integer.MAX_VALUE; all of these count as no limit.
     */
    private static int getImageViewLimit(Object imageView, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(imageView);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            L.e(e);
        }
        return value;
    }

    @Override
    public int getHeight() {
        // Example: a view with no measured height gives 0 here; with a max height of 300 the
        // result becomes 300, and otherwise it stays 0.
        int h =  super.getHeight();
        if (h <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                h = getImageViewLimit(imageView,"mMaxHeight");
            }
        }
        return h;
    }
    @Override
    public int getWidth() {
        // Mirrors getHeight using mMaxWidth; the local named h holds the width.
        int h =  super.getWidth();
        if (h <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                h = getImageViewLimit(imageView,"mMaxWidth");
            }
        }
        return h;
    }

    @Override
    public ViewScaleType getScaleType() {
        // viewRef is a weak reference, so the view may already be gone; the base class then
        // supplies the scale type.
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
        // Starts the frame animation at once, because setting an AnimationDrawable does not play
        // it.
        if (drawable instanceof AnimationDrawable) {
            final AnimationDrawable ani = (AnimationDrawable) drawable;
            ani.start();
        }
    }
}
