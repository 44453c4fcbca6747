/*
 * Draws a heat map. Points given as fractions of the view are painted as alpha-only circles into
 * an offscreen bitmap. onDraw then uses each pixel's alpha as an index into a 256-entry color
 * table and stretches the result over the view. Callers queue points from any thread with addPoint
 * or clearPoints. updateBitmap, called from onDraw under lock, builds the table and copies the
 * queued list into points only on a rebuild; renderPoints then paints intensities and records the
 * dirty box that onDraw colorizes once per render. When data dimensions are set, the bitmap is the
 * view size divided by getScale.
 */
package com.bytedance.applog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HeatMapView extends View implements View.OnTouchListener {
    /**
     * Set under lock by addPoint and clearPoints; tells the next rebuild to replace points with
     * pendingPoints.
     */
    public boolean dirty = false;
    /**
     * Both bounds start infinite, which makes the normalized value in renderPoints NaN and its
     * alpha 0, so points show only once setMinValue and setMaxValue give finite bounds.
     */
    public double minValue = -1.0f / 0.0f;
    public double maxValue = 1.0f / 0.0f;
    /**
     * renderPoints uses radius*(1-blur) as the gradient radius, so 0.85 with radius 200 gives a 30
     * px core fading to transparent; blur 0 draws solid circles instead.
     */
    public double blur = 0.85d;
    public double radius = 200.0d;
    /**
     * When positive, every non-zero pixel gets this alpha regardless of its intensity.
     */
    public int alphaOverride = 0;
    public int minOpacity = 0;
    public int opacity = 255;
    /**
     * renderPoints fills these as left, top, right and bottom extents in bitmap pixels; onDraw
     * reads entries 2 and 3 as the width and height of the area to colorize.
     */
    public double[] dirtyBounds = new double[4];
    @ColorInt
    public int[] colors = new int[]{-65536, -16711936};
    public float[] colorPositions = new float[]{0.0f, 1.0f};
    public boolean transparent = true;
    public List<HeatPoint> points;
    /**
     * Built by updateBitmap from colors and colorPositions and indexed by a pixel's alpha, so
     * entry 0 is the zero-intensity color.
     */
    public int[] colorLut = null;
    /**
     * Starts true so the first onDraw builds the table and the bitmap; updateBitmap clears it on
     * every call.
     */
    public boolean needsRebuild = true;
    public boolean needsDraw = false;
    public float offsetY = 0.0f;
    public float offsetX = 0.0f;
    public float paddingRight = 0.0f;
    public float paddingBottom = 0.0f;
    public Integer dataWidth = null;
    public Integer dataHeight = null;
    public Bitmap bitmap = null;
    /**
     * Guards pendingPoints and dirty against other threads, and onDraw holds it while updateBitmap
     * copies them into points.
     */
    public final Object lock = new Object();
    public Paint circlePaint;
    public Paint backgroundPaint;
    public Paint blurPaint;
    public List<HeatPoint> pendingPoints;
    public boolean useDrawingCache = false;
    public boolean square = false;
    /**
     * True once the current bitmap's pixels have been turned from intensities into colors, so
     * later draws skip that step instead of reading colored alpha as intensity.
     */
    private boolean colorized = false;

    @SuppressLint({"WrongThread"})
    @AnyThread
    private int getScaledHeight() {
        if (this.dataHeight == null) {
            return getHeight();
        }
        // View height divided by the scale, capped at the view height so a scale below 1 never
        // makes the bitmap larger than the view.
        return Math.min((int) (getHeight() / getScale()), getHeight());
    }

    @SuppressLint({"WrongThread"})
    @AnyThread
    private int getScaledWidth() {
        if (this.dataWidth == null) {
            return getWidth();
        }
        return Math.min((int) (getWidth() / getScale()), getWidth());
    }

    public HeatMapView(Context context) {
        super(context);
        this.circlePaint = new Paint();
        this.circlePaint.setColor(-16777216);
        this.blurPaint = new Paint();
        this.blurPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = new Paint();
        if (!this.transparent) {
            this.backgroundPaint.setColor(-65794);
        }
        this.points = new ArrayList();
        this.pendingPoints = new ArrayList();
        // onTouch returns false, so touches still reach the view's normal handling.
        super.setOnTouchListener(this);
        if (this.useDrawingCache) {
            setDrawingCacheEnabled(true);
            setDrawingCacheBackgroundColor(0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        synchronized (this.lock) {
            // May re-render the bitmap, which resets colorized.
            updateBitmap(false, getScaledWidth(), getScaledHeight());
        }
        // With no points nothing is drawn, not even the background.
        if (this.points.size() != 0) {
            int dirtyX = (int) this.dirtyBounds[0];
            int dirtyY = (int) this.dirtyBounds[1];
            int dirtyW = (int) this.dirtyBounds[2];
            int dirtyH = (int) this.dirtyBounds[3];
            int maxWidth = getScaledWidth();
            int maxHeight = getScaledHeight();
            if (this.square) {
                maxWidth = Math.min(maxWidth, maxHeight);
                maxHeight = maxWidth;
            }
            // Clamp the box to the bitmap so getPixels and setPixels stay in range; e.g. a point
            // at x 50 with radius 200 gives a left edge of -150, clipped to 0.
            if (dirtyX < 0) {
                dirtyX = 0;
            }
            if (dirtyY < 0) {
                dirtyY = 0;
            }
            if (dirtyX + dirtyW > maxWidth) {
                dirtyW = maxWidth - dirtyX;
            }
            if (dirtyY + dirtyH > maxHeight) {
                dirtyH = maxHeight - dirtyY;
            }
            int[] colors = new int[dirtyW];
            // colorized limits this pass to the first draw after a render.
            for (int y = 0; y < dirtyH && !this.colorized; y++) {
                this.bitmap.getPixels(colors, 0, dirtyW, dirtyX, dirtyY + y, dirtyW, 1);
                for (int x = 0; x < dirtyW; x++) {
                    int index = (colors[x] >> 24) & 255;
                    // a fixed alpha wins; otherwise the intensity is clamped into [minOpacity, opacity]
                    int alpha = this.alphaOverride > 0 ? this.alphaOverride : index >= this.opacity ? this.opacity : index >= this.minOpacity ? index : this.minOpacity;
                    // Zero intensity keeps alpha 0 even when minOpacity is above 0; e.g. with
                    // opacity 180 and minOpacity 40, intensity 220 gets alpha 180 and 10 gets 40.
                    if (index == 0) {
                        colors[x] = this.colorLut[index] & 0xffffff;
                    } else {
                        colors[x] = ((alpha & 255) << 24) | (this.colorLut[index] & 0xffffff);
                    }
                }
                this.bitmap.setPixels(colors, 0, dirtyW, dirtyX, dirtyY + y, dirtyW, 1);
            }
            this.colorized = true;
            if (!this.transparent) {
                canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.backgroundPaint);
            }
            // The bitmap is scaled back up from its reduced size to cover the whole view.
            canvas.drawBitmap(this.bitmap, new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()), new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }

    @SuppressLint({"WrongThread"})
    @AnyThread
    public final void renderPoints(int width, int height) {
        // Left and top start at 10000 and right and bottom at 0 so the first point replaces all
        // four.
        this.dirtyBounds[0] = 10000.0d;
        this.dirtyBounds[1] = 10000.0d;
        this.dirtyBounds[2] = 0.0d;
        this.dirtyBounds[3] = 0.0d;
        this.bitmap = this.useDrawingCache ? getDrawingCache() : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.colorized = false;
        Canvas canvas = new Canvas(this.bitmap);
        double radiusMultiplier = 1.0d - this.blur;
        // The bitmap is cleared before every render, including when the drawing cache is reused.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        float scale = getScale();
        // Offsets and padding are in view pixels, so they are divided by the scale to get bitmap
        // pixels; e.g. scale 2 turns offsetX 20 into 10.
        float offsetY = this.offsetY / scale;
        float paddingBottom = this.paddingBottom / scale;
        float offsetX = this.offsetX / scale;
        float paddingRight = this.paddingRight / scale;
        // Area the fractional coordinates span; e.g. width 500 with scaled offsetX 10 and
        // paddingRight 20 gives 470, so x 0.5 lands at 245.
        float drawWidth = (width - offsetX) - paddingRight;
        float drawHeight = (height - offsetY) - paddingBottom;
        for (HeatPoint pt : this.points) {
            Paint p;
            float x = (pt.x * drawWidth) + offsetX;
            float y = (pt.y * drawHeight) + offsetY;
            // Clamp to the bounds, then map to 0..1; e.g. min 0, max 10 and value 15 give 1, drawn
            // with alpha 255.
            double value = Math.max(this.minValue, Math.min(pt.value, this.maxValue));
            double px = ((double) x) - this.radius;
            double py = ((double) y) - this.radius;
            double adjustedValue = (value - this.minValue) / (this.maxValue - this.minValue);
            float circleRadius;
            // With blur 0 a solid circle of full radius is drawn; otherwise a radial fade of
            // radius*(1-blur) sits inside a circle of twice the radius, and CLAMP keeps the outer
            // ring transparent.
            if (radiusMultiplier == 1.0d) {
                circleRadius = (float) this.radius;
                p = this.circlePaint;
            } else {
                this.blurPaint.setShader(new RadialGradient(x, y, (float) (this.radius * radiusMultiplier), new int[]{Color.argb((int) (adjustedValue * 255.0d), 0, 0, 0), Color.argb(0, 0, 0, 0)}, null, Shader.TileMode.CLAMP));
                circleRadius = (float) (this.radius * 2.0d);
                p = this.blurPaint;
            }
            // With the default source-over mode, overlapping circles build up alpha, which onDraw
            // reads as higher intensity.
            canvas.drawCircle(x, y, circleRadius, p);
            if (px < this.dirtyBounds[0]) {
                this.dirtyBounds[0] = px;
            }
            if (py < this.dirtyBounds[1]) {
                this.dirtyBounds[1] = py;
            }
            if ((2.0d * this.radius) + px > this.dirtyBounds[2]) {
                this.dirtyBounds[2] = (2.0d * this.radius) + px;
            }
            if ((2.0d * this.radius) + py > this.dirtyBounds[3]) {
                this.dirtyBounds[3] = (2.0d * this.radius) + py;
            }
        }
    }

    @AnyThread
    private float getScale() {
        if (this.dataWidth == null || this.dataHeight == null) {
            return 1.0f;
        }
        // Fit-inside scale: if the view is relatively narrower than the data, width decides, else
        // height; e.g. a 1000x1000 view and 500x250 data give 1000/500 = 2 and a 500x500 bitmap.
        return (((float) getWidth()) * 1.0f) / ((float) getHeight()) < (((float) this.dataWidth.intValue()) * 1.0f) / ((float) this.dataHeight.intValue()) ? ((float) getWidth()) / ((float) this.dataWidth.intValue()) : ((float) getHeight()) / ((float) this.dataHeight.intValue());
    }

    /**
     * Like the blur, radius and opacity setters, this changes nothing on screen until the next
     * render, e.g. after requestRebuild.
     */
    @AnyThread
    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    @AnyThread
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    @AnyThread
    public double getBlur() {
        return this.blur;
    }

    @AnyThread
    public void setBlur(double blur) {
        // renderPoints uses 1 - blur as a radius factor, so only values from 0 to 1 are accepted.
        if (blur > 1.0d || blur < 0.0d) {
            throw new IllegalArgumentException("Blur must be between 0 and 1.");
        }
        this.blur = blur;
    }

    @AnyThread
    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * Makes the next onDraw rebuild the table, take any pending points and re-render.
     */
    public void requestRebuild() {
        this.needsRebuild = true;
        invalidate();
    }

    /**
     * Stops run from blue at 0.25 through green and yellow to red at 1.0. A TreeMap keeps these
     * keys in ascending order.
     */
    public static Map<Float, Integer> createDefaultColors() {
        Map<Float, Integer> colors = new TreeMap();
        colors.put(Float.valueOf(0.25f), Integer.valueOf(Color.rgb(0, 0, 255)));
        colors.put(Float.valueOf(0.55f), Integer.valueOf(Color.rgb(0, 255, 0)));
        colors.put(Float.valueOf(0.85f), Integer.valueOf(Color.rgb(255, 255, 0)));
        colors.put(Float.valueOf(1.0f), Integer.valueOf(Color.rgb(255, 0, 0)));
        return colors;
    }

    @AnyThread
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /**
     * This is the live list onDraw renders; each rebuild after addPoint or clearPoints refills it
     * from pendingPoints.
     */
    public List<HeatPoint> getPoints() {
        return this.points;
    }

    public List<HeatPoint> getPendingPoints() {
        return this.pendingPoints;
    }

    public void setUseDrawingCache(boolean useDrawingCache) {
        this.useDrawingCache = useDrawingCache;
        invalidate();
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = (float) offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = (float) offsetX;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = (float) paddingRight;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = (float) paddingBottom;
    }

    /**
     * Scaling needs both data dimensions, and once both are set onSizeChanged no longer flags a
     * redraw.
     */
    public void setDataWidth(int width) {
        this.dataWidth = Integer.valueOf(width);
    }

    public void setDataHeight(int height) {
        this.dataHeight = Integer.valueOf(height);
    }

    public void setSquare(boolean square) {
        this.square = square;
    }

    @AnyThread
    public final void updateBitmap(boolean forceRebuild, int width, int height) {
        int w = width;
        int h = height;
        if (this.square) {
            w = Math.min(width, height);
            h = w;
        }
        if (forceRebuild || this.needsRebuild) {
            Bitmap colors = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);
            Canvas colorCanvas = new Canvas(colors);
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setShader(new LinearGradient(0.0f, 0.0f, 256.0f, 1.0f, this.colors, this.colorPositions, Shader.TileMode.CLAMP));
            colorCanvas.drawLine(0.0f, 0.0f, 256.0f, 1.0f, p);
            this.colorLut = new int[256];
            colors.getPixels(this.colorLut, 0, 256, 0, 0, 256, 1);
            // Pending points replace points only here, so added points stay hidden until a
            // rebuild; pendingPoints is emptied, so the next batch starts fresh.
            if (this.dirty) {
                this.points.clear();
                this.points.addAll(this.pendingPoints);
                this.pendingPoints.clear();
                this.dirty = false;
            }
            renderPoints(w, h);
        } else if (this.needsDraw) {
            renderPoints(w, h);
        }
        this.needsRebuild = false;
        this.needsDraw = false;
    }

    public void setCallback(HeatMapCallback listener) {
    }

    public void setListener(HeatMapListener listener) {
    }

    @AnyThread
    public void setMinOpacity(int opacity) {
        this.minOpacity = opacity;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.dataWidth == null || this.dataHeight == null) {
            this.needsDraw = true;
        }
    }

    @Override
    @Deprecated
    public void setOnTouchListener(OnTouchListener listener) {
        // Replacing the listener detaches this view's own onTouch.
        super.setOnTouchListener(listener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @AnyThread
    public void addPoint(HeatPoint p) {
        synchronized (this.lock) {
            this.pendingPoints.add(p);
            this.dirty = true;
        }
    }

    @AnyThread
    public void clearPoints() {
        synchronized (this.lock) {
            this.pendingPoints.clear();
            this.dirty = true;
        }
    }

    @AnyThread
    public void setMaskAlpha(int alpha) {
        this.alphaOverride = alpha;
    }

    @AnyThread
    public void setColorStops(Map<Float, Integer> colorStops) {
        // Positions follow the map's iteration order, and LinearGradient expects them ascending,
        // so a sorted map such as a TreeMap fits; the new stops apply at the next rebuild.
        if (colorStops.size() < 2) {
            throw new IllegalArgumentException("There must be at least 2 color stops");
        }
        this.colors = new int[colorStops.size()];
        this.colorPositions = new float[colorStops.size()];
        int i = 0;
        for (Float key : colorStops.keySet()) {
            this.colors[i] = ((Integer) colorStops.get(key)).intValue();
            this.colorPositions[i] = key.floatValue();
            i++;
        }
        if (!this.transparent) {
            this.backgroundPaint.setColor(this.colors[0]);
        }
    }

    /**
     * x and y are fractions of the drawable area, and value is clamped to the view's bounds.
     */
    public static class HeatPoint {
        public float x;
        public float y;
        public double value;

        public HeatPoint(float x, float y, double d) {
            this.x = x;
            this.y = y;
            this.value = d;
        }
    }

    public interface HeatMapListener {
    }

    public interface HeatMapCallback {
    }
}
