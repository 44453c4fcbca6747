package com.enrique.stackblur;

import android.graphics.Bitmap;

/**
 * Stand-in for the stack-blur library's native blur (a JNI library that no registry serves): the
 * same blur in plain Java. Each pixel becomes the average of its neighbours within the radius,
 * weighted radius + 1 - distance, first along the rows, then along the columns.
 */
public class NativeBlurProcess {

    public Bitmap blur(Bitmap original, float radius) {
        int r = Math.max(1, Math.round(radius));
        int w = original.getWidth();
        int h = original.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        blurLines(pixels, rows, w, h, r, true);
        blurLines(rows, pixels, w, h, r, false);
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    private static void blurLines(int[] src, int[] dst, int w, int h, int r, boolean alongRows) {
        int lines = alongRows ? h : w;
        int length = alongRows ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, red = 0, green = 0, blue = 0, sum = 0;
                for (int k = -r; k <= r; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int p = src[alongRows ? line * w + j : j * w + line];
                    int weight = r + 1 - Math.abs(k);
                    a += (p >>> 24) * weight;
                    red += ((p >> 16) & 0xFF) * weight;
                    green += ((p >> 8) & 0xFF) * weight;
                    blue += (p & 0xFF) * weight;
                    sum += weight;
                }
                dst[alongRows ? line * w + i : i * w + line] = (int) (a / sum) << 24
                        | (int) (red / sum) << 16 | (int) (green / sum) << 8 | (int) (blue / sum);
            }
        }
    }
}
