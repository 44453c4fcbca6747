/*
 * Declares what an image loader needs from a display target: the wrapped view, its scale type,
 * size and id, a collected flag, and bitmap and drawable setters that report whether the image was
 * applied.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * 图片感知接口
 */
public interface ImageAware {
    /**
     * 获取被包装的视图
     */
    View getWrappedView();

    /**
     * 获取感知实例的 ViewScaleType 类型
     */
    ViewScaleType getScaleType();

    /**
     * 设置位图，返回是否成功
     */
    boolean setImageBitmap(Bitmap bitmap);

    boolean setImageDrawable(Drawable drawable);

    boolean isCollected();

    /**
     * 获取感知实例的宽度
     */
    int getWidth();

    /**
     * 获取感知实例的高度
     */
    int getHeight();

    /**
     * 获取ImageAware实例的Id
     */
    int getId();
}
