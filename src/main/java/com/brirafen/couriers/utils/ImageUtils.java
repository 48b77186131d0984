/*
 * Blurs bitmaps and rounds their corners; blur hands off to FastBlur at scale 4, so its result has
 * a quarter of the source's width and height.
 */
package com.brirafen.couriers.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 图片处理: 模糊、圆角。
 */
public abstract class ImageUtils {

    /** 模糊 (先缩小 1/4 再按 radius 盒式模糊) */
    public static Bitmap blur(Bitmap source, int radius) {
        // Returns the shrunk bitmap, so 800x400 in gives 200x100 out, which callers must stretch
        // when displaying it.
        return FastBlur.blurScaled(source, 4, radius);
    }

    /** 圆角 (rx, ry 像素) */
    public static Bitmap roundCorners(Bitmap source, float rx, float ry) {
        if (source == null) {
            return null;
        }
        // The output starts fully transparent, so the areas outside the rounded rectangle stay
        // clear while the clamped shader fills the inside with the source pixels at the same
        // positions.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), rx, ry, paint);
        return output;
    }
}
