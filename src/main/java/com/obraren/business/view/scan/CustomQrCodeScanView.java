/*
 * Extends the ZXing ViewfinderView to draw a styled scan window: corner blocks and inset edge
 * lines, a full-view mask, and then either the captured result bitmap or an animated scan-line
 * bitmap with possible result points. The constructor prepares framePaint and decodes the
 * scan-line bitmap. onDraw reads the framing rectangles that refreshSizes updates, moves
 * scanLineOffset down 5 px per frame, and reposts itself every 16 ms for the frame region while no
 * result bitmap is set. The two setters change the corner color and the scan-line image, and the
 * next frame uses them.
 */
package com.obraren.business.view.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.obraren.business.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtil;

/**
 * 美化ViewfinderView
 */
public class CustomQrCodeScanView extends ViewfinderView {

	/**
	 * 扫描线需要偏移量
	 */
	public int scanLineOffset = 0;

	/**
	 * 扫光渐变色位置
	 */
	public float[] gradientPositions = {0.0f, 0.5f, 1.0f};

	/**
	 * 扫描动画bitmap
	 */
	private Bitmap scanLineBitmap;

	/**
	 * 扫描动画bitmap显示区域
	 */
	private final Rect scanLineRect;

	/**
	 * 边角画笔
	 */
	private final Paint framePaint;

	/**
	 * 上下文
	 */
	private final Context appContext;

	/**
	 * 边角颜色
	 */
	private int frameColorRes = R.color.color_3C8BF3;

	/**
	 * 控制条码显示边框样式
	 *
	 * @param ctx   上下文
	 * @param attrs 属性
	 */
	public CustomQrCodeScanView(Context ctx, AttributeSet attrs) {
		// The superclass constructor must run first because onDraw uses its inherited fields, such
		// as paint, maskColor, resultColor and resultPointColor.
		super(ctx, attrs);
		// Kept so that onDraw can resolve frameColorRes to a color again on every frame.
		appContext = ctx;

		framePaint = new Paint();
		framePaint.setAntiAlias(true);

		framePaint.setColor(ContextCompat.getColor(ctx, frameColorRes));
		// The edge lines are 2 dp wide and are drawn 5 px inside each side of the frame.
		framePaint.setStrokeWidth(SizeUtils.dp2px(2));

		scanLineRect = new Rect();
		// The bitmap is decoded with the screen width as the target size, and its height sets the
		// height of the moving scan band in onDraw.
		scanLineBitmap = BitmapUtil.decodeScaledBitmap(getResources(), R.drawable.scan_line_bg, ScreenUtils.getScreenWidth());
	}

	@Override
	public void onDraw(Canvas canvas) {
		// refreshSizes updates framingRect and previewFramingRect from the camera preview; until
		// the preview is ready they can be null, which the early return handles.
		refreshSizes(); // 更新矩形位置

		final Rect frame = framingRect;
		final Rect previewFrame = this.previewFramingRect;
		if (frame == null || previewFrame == null) {
			return;
		}

		final int width = getWidth();
		final int height = getHeight();

		// The color is looked up on every draw so that a change made by setFrameColor shows on the
		// next frame.
		paint.setColor(ContextCompat.getColor(appContext, frameColorRes));

		// 绘制矩形边框
		// left-top
		final int frameLeft = frame.left;
		final int frameTop = frame.top;
		// Corner blocks are 50 px long and 10 px thick, in raw pixels rather than dp, so they look
		// smaller on denser screens.
		float cornerLength = 50f;
		float cornerWidth = 10f;
		canvas.drawRect(frameLeft, frameTop, frameLeft + cornerLength, frameTop + cornerWidth, paint);
		canvas.drawRect(frameLeft, frameTop, frameLeft + cornerWidth, frameTop + cornerLength, paint);
		// The line sits 5 px inside the frame, which is the middle of the 10 px corner thickness.
		canvas.drawLine(frame.left, frame.top + 5, frame.right, frame.top + 5, framePaint);

		// right-top
		canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
		canvas.drawLine(frame.left + 5, frame.top, frame.left + 5, frame.bottom, framePaint);

		// left-bottom 
		canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
		canvas.drawLine(frame.right - 5, frame.top, frame.right - 5, frame.bottom, framePaint);

		// right-bottom 
		canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
		canvas.drawLine(frame.left, frame.bottom - 5, frame.right, frame.bottom - 5, framePaint);

		// The mask is drawn over the whole view after the frame decorations.
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// 绘制矩形之外背景
		canvas.drawRect(0, 0, width, height, paint);

		if (resultBitmap != null) {
			// The result image is stretched to fill the frame at CURRENT_POINT_OPACITY alpha.
			paint.setAlpha(CURRENT_POINT_OPACITY);
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {
			// The offset moves 5 px per frame and wraps when it passes the frame height; with a
			// 600 px frame, frame 120 gives 600, frame 121 gives 605 and resets to 0, about 1.9 s
			// per sweep at 16 ms per frame.
			if ((scanLineOffset += 5) > frame.height()) {
				scanLineOffset = 0;
			}
			scanLineRect.left = frame.left;
			scanLineRect.top = frame.top + scanLineOffset;
			scanLineRect.right = frame.left + frame.width();
			// The band is as tall as the bitmap, so near the bottom of its sweep it can reach past
			// frame.bottom.
			scanLineRect.bottom = frame.top + scanLineOffset + scanLineBitmap.getHeight();
			canvas.drawBitmap(scanLineBitmap, null, scanLineRect, null);

			// 绘制可能的结果点
			float scaleX = frame.width() / (float) previewFrame.width();
			float scaleY = frame.height() / (float) previewFrame.height();

			List<ResultPoint> currentPossible = possibleResultPoints;
			List<ResultPoint> currentLast = lastPossibleResultPoints;
			int frameLeft2 = frame.left;
			int frameTop2 = frame.top;
			// Points from this frame are drawn at full size and moved to lastPossibleResultPoints,
			// so on the next frame they appear at half size and half alpha; a fresh list collects
			// new points.
			if (currentPossible.isEmpty()) {
				lastPossibleResultPoints = null;
			} else {
				possibleResultPoints = new ArrayList<ResultPoint>(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(CURRENT_POINT_OPACITY);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frameLeft2 + (int) (point.getX() * scaleX),
							frameTop2 + (int) (point.getY() * scaleY),
							POINT_SIZE, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(CURRENT_POINT_OPACITY / 2);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frameLeft2 + (int) (point.getX() * scaleX),
							frameTop2 + (int) (point.getY() * scaleY),
							POINT_SIZE / 2.0f, paint);
				}
			}

			// 只刷新扫描框的内容，其他地方不刷新
			postInvalidateDelayed(16L, frame.left, frame.top, frame.right, frame.bottom);
		}
	}


	/**
	 * 设置自定义四边角颜色
	 */
	public void setFrameColor(Context context, int colorRes) {
		// Only the resource id is stored for the corner blocks, which onDraw resolves, while
		// framePaint for the edge lines is updated right away.
		frameColorRes = colorRes;
		framePaint.setColor(ContextCompat.getColor(context, colorRes));
	}

	public void setScanLineResource(int resId) {
		// This replaces the scan-line bitmap, which also changes the band height from the next
		// frame on.
		scanLineBitmap = BitmapUtil.decodeScaledBitmap(getResources(), resId, ScreenUtils.getScreenWidth());
	}
}
