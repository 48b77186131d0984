/*
 * Darkens and blurs bitmaps for background images, returning null for a null source and leaving
 * the source bitmap unchanged. applyDarkOverlay paints a black layer of clamped opacity over a
 * mutable copy. blurScaled first shrinks the image by an integer factor, so the blur works on far
 * fewer pixels, and the caller stretches the small result for display. boxBlur reads the pixels
 * into an array, blurs the rows into a second array, blurs the columns back into the first, and
 * writes the result into the same shrunk bitmap.
 */
package com.brirafen.couriers.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 背景图模糊: 加暗色遮罩、缩小后做盒式模糊。
 */
public abstract class FastBlur {

    /** 叠一层黑色遮罩, alphaPercent 为遮罩不透明度百分比 (0～100) */
    public static Bitmap applyDarkOverlay(Bitmap source, int alphaPercent) {
        if (source == null) {
            return null;
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        // The percent is clamped to 0–100 and mapped onto 0–255 with integer division, so 40
        // becomes 40 * 255 / 100 = 102.
        int alpha = Math.max(0, Math.min(100, alphaPercent)) * 255 / 100;
        new Canvas(result).drawColor(Color.argb(alpha, 0, 0, 0));
        return result;
    }

    /** 先按 scale 缩小再以 radius 做模糊 (缩小后的图, 显示时拉伸即可) */
    public static Bitmap blurScaled(Bitmap source, int scale, int radius) {
        if (source == null) {
            return null;
        }
        // The scale and both sizes have a floor of 1, so a 1000x600 image with scale 4 becomes
        // 250x150 and a tiny image still gives at least a 1x1 bitmap; the radius also has a floor
        // of 1.
        int s = Math.max(1, scale);
        int w = Math.max(1, source.getWidth() / s);
        int h = Math.max(1, source.getHeight() / s);
        // The scaled image is copied as a mutable ARGB_8888 bitmap because boxBlur writes its
        // pixels back into it.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        return boxBlur(small, Math.max(1, radius));
    }

    /** 横向、纵向各一次盒式模糊 */
    private static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The horizontal pass writes into out, and the vertical pass reads out and writes back
        // into pixels, so the finished result is in pixels for setPixels.
        blurPass(pixels, out, w, h, radius, true);
        blurPass(out, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each channel over a window of up to 2r+1 pixels along a row or column. The window
     * is cut off at the edges and n counts only the pixels actually summed, so with r = 2 the
     * first pixel of a line averages 3 pixels, not 5.
     */
    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0–255 from the top byte; each channel is
                    // averaged on its own and packed back into ARGB.
                    a += (p >>> 24);
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
