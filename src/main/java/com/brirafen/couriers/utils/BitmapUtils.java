/*
 * Converts, shrinks, rotates, saves and generates Android bitmaps. The file-compression methods
 * share one path. They read the image bounds and get a sample size from calculateInSampleSize that
 * keeps the requested width's aspect ratio, then decode. They optionally turn the pixels upright
 * using the EXIF angle from readExifRotation. Finally they lower JPEG quality in steps of 10 until
 * the output fits a kilobyte limit and overwrite the source file. compressImage and
 * compressImageToLimit are thin entry points into those two pipelines; the other methods are
 * independent helpers for Base64 and byte encoding, QR codes, borders, scaling and gallery saving.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public abstract class BitmapUtils {

    /**
     * Encodes the bitmap as JPEG at full quality and returns the Base64 text; a null bitmap or any
     * failure while encoding yields an empty string rather than null.
     */
    public static String bitmapToBase64(Bitmap myBitmap) {
        String result = "";
        if (myBitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
                byte[] bt = stream.toByteArray();
                result = Base64.encodeToString(bt, Base64.DEFAULT);// 将字节流编码为Base64码

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取缩放系数
     *
     * @param reqWidth  图片期望的宽度
     * @param reqHeight 图片期望的高度
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // 原始图片宽高
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;
        int inSampleSize = 1;

        // A ratio is computed only when at least one side exceeds its target; otherwise 1 keeps
        // full size. For a 1000x500 image and a 400x300 target, the height ratio rounds 1.67 to 2
        // and the width ratio rounds 2.5 to 3, and the smaller value, 2, is returned.
        if (rawHeight > reqHeight || rawWidth > reqWidth) {
            // 四舍五入计算宽高的缩放比例
            final int heightRatio = Math.round((float) rawHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) rawWidth / (float) reqWidth);
            // 以宽高中缩放系数比较小的为标准
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 通过压缩图片的质量，达到降低图片大小的目的
     *
     * @param image    要压缩的图片
     * @param maxkbyte 压缩后的图片大小（kb）
     */
    public static Bitmap compressToLimit(Bitmap image, int maxkbyte) {
        // Recompresses to JPEG until the encoded size in whole kilobytes is at most maxkbyte, then
        // decodes those bytes into a new bitmap; the input bitmap is left as it is, and null input
        // returns null.
        if (image == null) {
            return null;
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩方法
            int length = baos.toByteArray().length / 1024;
            // Sizes are truncated to whole kilobytes, so 100.9 KB counts as 100 and passes a limit
            // of 100. Quality is lowered after compressing, so the first pass repeats quality 100
            // and later passes use 90, 80 and so on. If the limit is never met, quality goes below
            // 0, compress rejects it with an exception, and the catch below returns null.
            while (length > maxkbyte) { // 循环判断如果压缩后图片是否大于maxkbyte,大于继续压缩
                baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中

                options -= 10;// 每次都减少10

                length = baos.toByteArray().length / 1024;
            }
            // 把压缩后的数据baos存放到ByteArrayInputStream中
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // 把ByteArrayInputStream数据生成图片

            Bitmap bitmapAfterCompress = BitmapFactory.decodeStream(isBm, null, null);
            baos.close();
            isBm.close();
            return bitmapAfterCompress;
        } catch (Exception err) {
            err.printStackTrace();
        }
        return null;
    }

    /**
     * 压缩图片文件， 避免内存溢出
     *
     * @param imagePath 图片的路径
     * @return 是否压缩成功
     */
    public static Boolean compressImage(String imagePath, int imageWidth) {
        // Uses the fixed 80 KB limit of compressImageFileDefault and always applies the EXIF
        // rotation.
        return compressImageFileDefault(imagePath, imageWidth, true);
    }

    /**
     * 压缩图片文件， 大小不超过byteKb
     *
     * @param byteKb                 文件容量控制在该值以内
     * @param compressUseOrginHeight 是否按原图尺寸计算采样率
     */
    public static Boolean compressImageToLimit(String imagePath, int imageWidth, int byteKb, boolean compressUseOrginHeight) {
        // Unlike compressImage, this path never applies the EXIF rotation and lets the caller
        // choose both the size limit and whether to subsample.
        return compressImageFile(imagePath, imageWidth, byteKb, compressUseOrginHeight, false);
    }


    /**
     * 压缩图片文件， 避免内存溢出
     *
     * @param imagePath              原始图片的路径
     * @param imageWidth             图片压缩后的宽，高等比例缩放
     * @param compressUseOrginHeight 是否按原图尺寸计算采样率
     * @param rotate                 是否需要旋转
     */
    public static Boolean compressImageFile(String imagePath, int imageWidth, int byteKb, boolean compressUseOrginHeight, boolean rotate) {

        // Overwrites the file at imagePath with the compressed JPEG and returns true. It returns
        // false on a zero bounds width, a null decode or any exception, including quality falling
        // below 0 when byteKb cannot be reached.
        try {
            Bitmap bitmap;
            BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
            //根据获取的到的图片大小，等比例计算插值尺寸配置
            if (compressUseOrginHeight) {
                // 设置为true ,表示BitmapFactory.decodeFile()函数只读取图片的尺寸，而不会加载图片的内容
                factoryOptions.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // returns no pixels, so this bitmap is discarded; a zero width means the file
                // could not be read as an image.
                bitmap = BitmapFactory.decodeFile(imagePath, factoryOptions);
                int rawHeight = factoryOptions.outHeight;
                int rawWidth = factoryOptions.outWidth;
                int height;     // 图片期望的高度
                if (rawWidth == 0) {
                    return false;
                }
                // The target height keeps the source aspect ratio: a 4000x3000 photo with
                // imageWidth 800 gives height 600, both ratios round to 5, and inSampleSize is 5,
                // which the decoder rounds down to a power of two.
                height = rawHeight * imageWidth / rawWidth;
                factoryOptions.inSampleSize = calculateInSampleSize(factoryOptions, imageWidth, height);
                // Must be reset before the second decode, or decodeFile would again return only
                // the bounds.
                factoryOptions.inJustDecodeBounds = false;
            }
            // When compressUseOrginHeight is false the options are fresh, so the image is decoded
            // at full resolution.
            bitmap = BitmapFactory.decodeFile(imagePath, factoryOptions);
            if (bitmap == null) {
                return false;
            }

            if (rotate) {
                //判断图片是不是被旋转
                int angle = readExifRotation(imagePath);

                LogUtils3.debugTagged("photo", "图片被旋转: " + angle);

                // A non-zero angle (90, 180 or 270) is passed with the bitmap to
                // BitmapUtil.rotator, and its result replaces the decoded bitmap for the rest of
                // the method.
                if (angle != 0) {
                    //旋转图片
                    bitmap = BitmapUtil.rotator.rotate(angle, bitmap);
                }
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Same quality loop as compressToLimit: the first pass repeats quality 100 and later
            // passes step down by 10 until the truncated kilobyte size is at most byteKb.
            while (baos.toByteArray().length / 1024 > byteKb) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                options -= 10;
            }
            // The compressed bytes replace the original file at the same path, so the source image
            // is gone once this write starts.
            File doneFile = new File(imagePath);
            FileOutputStream fos = new FileOutputStream(doneFile);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }
            // Frees the decoded pixels; by this point the result exists only as the JPEG bytes
            // written to disk.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 压缩图片文件， 避免内存溢出
     *
     * @param imagePath   原始图片的路径
     * @param imageWidth  图片压缩后的宽，高等比例缩放
     * @param needRotates 是否需要旋转图片正方向
     */
    public static Boolean compressImageFileDefault(String imagePath, int imageWidth, boolean needRotates) {

        // Fixed limit of 80 KB; unlike compressImageFile, the bounds pass always runs, so
        // imageWidth always controls the subsampling.
        int maxByte = 80;// 文件容量控制在该值以内
        Bitmap bitmap = null;
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();

        // 设置为true ,表示BitmapFactory.decodeFile()函数只读取图片的尺寸，而不会加载图片的内容
        factoryOptions.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(imagePath, factoryOptions);
        //根据获取的到的图片大小，等比例计算插值尺寸配置
        int rawHeight = factoryOptions.outHeight;
        int rawWidth = factoryOptions.outWidth;
        int height;     // 图片期望的高度
        // A zero width means the bounds pass could not read the file, so the method stops before
        // dividing by it.
        if (rawWidth == 0) {
            return false;
        }
        height = rawHeight * imageWidth / rawWidth;
        factoryOptions.inSampleSize = calculateInSampleSize(factoryOptions, imageWidth, height);
        factoryOptions.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, factoryOptions);
        if (bitmap == null) {
            return false;
        }
        if (needRotates) {
            //判断图片是不是被旋转
            int angle = readExifRotation(imagePath);

            LogUtils3.debugTagged("photo", "图片被旋转: " + angle);

            if (angle != 0) {
                //旋转图片
                bitmap = BitmapUtil.rotator.rotate(angle, bitmap);
            }
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // This loop sits outside any try block, so if 80 KB is never reached and quality drops
        // below 0, the exception from compress reaches the caller instead of producing false.
        while (baos.toByteArray().length / 1024 > maxByte) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        // Only the file write is guarded here: a failure to open or write the target returns
        // false.
        try {
            File doneFile = new File(imagePath);
            FileOutputStream fos = new FileOutputStream(doneFile);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Encodes the string as a square QR code of the requested side, with the character set hinted
     * as UTF-8.
     */
    public static Bitmap createQrCode(String str, int widthAndHeight) {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        try {
            BitMatrix matrix = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // Only set modules are painted black; every other pixel keeps the array default 0,
            // which in ARGB_8888 is fully transparent rather than white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    }
                }
            }
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
            return bmp;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 图片转化为字节数组
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Unlike bitmapToBase64, a null bitmap gives null here, not an empty result; the bytes are
        // JPEG at quality 100.
        if (null == bitmap) {
            return null;
        }
        byte[] bytes = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bytes = baos.toByteArray();
        return bytes;
    }

    /**
     * 获取外部缓存目录
     */
    public static File getExternalCacheDirectory(Context context) {
        // Wraps the app's external cache path in a new File; mkdir creates only the last directory
        // level if it is missing.
        File file = new File(context.getExternalCacheDir().getAbsolutePath());
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * 四周各添加5px白边
     */
    public static Bitmap addWhiteBorder(Bitmap originalImage) {
        if (originalImage == null) {
            return null;
        }

        // borderSize is the total added to each dimension, half per side: a 100x50 image becomes
        // 110x60 and is drawn into the rectangle from (5,5) to (105,55), the same size as the
        // source, so it is not scaled.
        int borderSize = 10;
        int newWidth = originalImage.getWidth() + borderSize;
        int newHeight = originalImage.getHeight() + borderSize;

        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(newBitmap);

        Rect borderRect = new Rect();
        borderRect.left = 0;
        borderRect.right = newWidth;
        borderRect.top = 0;
        borderRect.bottom = newHeight;
        // Filling the whole new bitmap white first leaves the 5-pixel margin white once the image
        // is drawn over the middle.
        canvas.drawRect(borderRect, paint);

        Rect src = new Rect(0, 0, originalImage.getWidth(), originalImage.getHeight());
        Rect dst = new Rect();
        dst.left = (borderSize / 2);
        dst.right = (newWidth - (borderSize / 2));
        dst.top = (borderSize / 2);
        dst.bottom = (newHeight - (borderSize / 2));
        canvas.drawBitmap(originalImage, src, dst, paint);
        return newBitmap;
    }

    public static int readExifRotation(String path) {

        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotations are mapped; normal, mirrored or transposed
            // orientations, a missing tag and an unreadable file all give 0.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 把图片旋转角度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {

        // Rotates about the origin and lets createBitmap size the result to the rotated bounds, so
        // 90 or 270 degrees swaps width and height; filtering smooths the edges, and the input
        // bitmap is not recycled.
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //保存文件到指定路径
    public static boolean saveImageToGallery(String filePath, String fileName, Context context, Bitmap bitmap) {
        // mkdir creates only the final directory, so if a parent of filePath is missing, opening
        // the file throws an IOException and the method returns false.
        File appDir = new File(filePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String picFileName = fileName + ".jpg";
        File file = new File(appDir, picFileName);
        boolean isSaveSucess = false;
        // Returns what compress reported; after writing, the file is inserted into the MediaStore
        // and a media-scanner broadcast is sent so the gallery sees it. An IOException from any
        // step, including insertImage, returns false even if the file was already written.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                //通过io流的方式来压缩保存图片
                isSaveSucess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), picFileName, null);

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isSaveSucess;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 等比例缩放图片：宽超过720时按宽720缩放，否则高超过1080时按高1080缩放
     *
     * @return Bitmap
     */
    public static Bitmap scaleToScreen(Bitmap origin) {
        // Scales uniformly, with width taking priority. A 1440x2560 image gets factor 0.5 and
        // becomes 720x1280, still taller than 1080. A 600x2000 image misses the width limit and
        // gets 1080/2000 = 0.54, becoming 324x1080. Images within both limits keep factor 1.
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = 1f;
        if (width > 720) {
            scaleWidth = 720f / width;
        }
        float scaleHeight = 1f;

        if (scaleWidth < 1f) {
            scaleHeight = scaleWidth;
        } else if (height > 1080) {
            scaleHeight = 1080f / height;
        }
        Matrix matrix = new Matrix();
        // The same factor is used on both axes so the aspect ratio is kept; createBitmap applies
        // it with filtering off.
        matrix.preScale(scaleHeight, scaleHeight);

        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
    }

}
