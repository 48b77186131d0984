/*
 * Decodes a QR code with ZXing from an image referenced by a content or file Uri, retrying at
 * coarser sampling when a pass fails. decodeQrCode asks loadSampledBitmap for bitmaps at sample
 * sizes 1 to 4. Each load runs a bounds-only decode and then a full RGB_565 decode through the
 * same Uri helpers. The pixels go to a QRCodeReader with a UTF-8 hint, and each bitmap is recycled
 * after its attempt. The first decoded Result is returned, or null when all four passes fail.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public abstract class QrBitmapDecoder {

    public static String TAG = "QrCodeUtils";

    /**
     * 按采样率加载二维码位图
     */
    private static Bitmap loadSampledBitmap(Context context, Uri uri, int sampleSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decodeUriBounds(context, uri, opts);
        // BitmapFactory rounds inSampleSize down to a power of two, so 3 acts as 2. At 2, a
        // 4000x3000 image loads as 2000x1500.
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            return decodeUriBitmap(context, uri, opts);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * 读取 URI 对应 bitmap 的可用尺寸信息
     */
    private static void decodeUriBounds(Context context, Uri uri, BitmapFactory.Options opts) {
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        // Only content and file schemes are opened; any other scheme, android.resource included,
        // returns without reading.
        if (!"content".equals(scheme) && !"file".equals(scheme)) {
            if ("android.resource".equals(scheme)) {
                Log.d(TAG, "Unable to close content: " + uri);
                return;
            }
            Log.d(TAG, "Unable to close content: " + uri);
            return;
        }
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // With inJustDecodeBounds set, this fills only the size fields of opts and allocates
            // no pixels.
            BitmapFactory.decodeStream(is, null, opts);
        } catch (Exception e) {
            Log.d(TAG, "Unable to open content: " + uri, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    Log.d("resolveUri", "Unable to close content: " + uri, ex);
                }
            }
        }
    }

    /**
     * 读取 URI 对应 bitmap
     */
    private static Bitmap decodeUriBitmap(Context context, Uri uri, BitmapFactory.Options opts) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (!"content".equals(scheme) && !"file".equals(scheme)) {
            if ("android.resource".equals(scheme)) {
                Log.d(TAG, "Unable to close content: " + uri);
                return null;
            }
            Log.d(TAG, "Unable to close content: " + uri);
            return null;
        }
        InputStream is = null;
        Bitmap result = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, and decodeQrCode then skips
            // that sample size.
            result = BitmapFactory.decodeStream(is, null, opts);
        } catch (Exception e) {
            Log.d("resolveUriForBitmap", "Unable to open content: " + uri, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    Log.d("resolveUriForBitmap", "Unable to close content: " + uri, ex);
                }
            }
        }
        return result;
    }

    public static Result decodeQrCode(Context context, Uri uri) {
        Result result = null;
        // 从第一个采样率开始尝试解析
        for (int i = 1; i < 5; i++) {
            Bitmap bitmap = loadSampledBitmap(context, uri, i);
            if (bitmap == null) {
                continue;
            }
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
            // 设置字符编码
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 图片像素数组数据
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            // HybridBinarizer chooses black and white with local thresholds, which copes better
            // with uneven lighting than a single global threshold.
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                // Not-found, checksum and format failures only print a trace. result stays null,
                // and the next sample size is tried.
                result = reader.decode(bitmap1, hints);
            } catch (NotFoundException e) {
                // 未发现二维码
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
            // 尝试下一个采样率前释放当前 bitmap
            bitmap.recycle();
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
