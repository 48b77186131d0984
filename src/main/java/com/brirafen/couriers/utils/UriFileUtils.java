/*
 * Two image-file helpers. deleteOldFiles walks a folder tree and deletes files last modified more
 * than 30 days ago. uriToFile turns a file or content Uri into a File. For file Uris it looks the
 * path up in MediaStore. For content Uris it uses the _data path when that file is readable;
 * otherwise it decodes the image, rotates it by its stored orientation and writes a low-quality
 * JPEG copy to the external cache directory. Any other scheme yields null.
 */
package com.brirafen.couriers.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public abstract class UriFileUtils {
    public static void deleteOldFiles(File folder) {
        if (folder == null || !folder.exists() || !folder.isDirectory()) {
            return;
        }

        Calendar twoMonthsAgo = Calendar.getInstance();
        // The cutoff is 30 days back from now, not two months: a file modified 31 days ago is
        // deleted and one from 29 days ago is kept.
        twoMonthsAgo.add(Calendar.DAY_OF_MONTH, -30);

        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders are searched but never deleted themselves, so empty folders remain.
            if (file.isDirectory()) {
                deleteOldFiles(file); // 递归删除子文件夹中的文件和文件夹
            } else {
                long lastModifiedTime = file.lastModified(); // 获取文件最后修改时间
                Calendar fileModifiedCal = Calendar.getInstance();
                fileModifiedCal.setTimeInMillis(lastModifiedTime);

                if (fileModifiedCal.before(twoMonthsAgo)) { // 判断文件是否是30天前修改的
                    file.delete(); // 删除文件
                }
            }
        }
    }
    /**
     * 根据Uri获取文件。content协议下文件不可读时，按照片方向旋转后压缩保存到缓存目录。
     *
     * @param uri     仅支持file协议和content协议。
     * @param context 上下文
     */
    public static File uriToFile(Uri uri, Context context) {
        File file = null;
        if ("file".equals(uri.getScheme())) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // Decoding turns percent-escapes such as %20 back into plain characters before the
                // DATA column is compared with the path.
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=").append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] {
                                MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA,
                                MediaStore.Images.ImageColumns.ORIENTATION
                        },
                        buff.toString(),
                        new String[] {path},
                        null);

                int index = 0;
                int dataIdx = 0;
                cur.moveToFirst();
                // Each matching row overwrites path with its DATA value, so the last row wins;
                // with no rows, the decoded Uri path is kept. Here the orientation is only logged,
                // not applied.
                while (!cur.isAfterLast()) {
                    index = cur.getInt(index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                    try {
                        int angle = Integer.parseInt(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION)));
                        LogUtils3.debugTagged("photo", "图片被旋转: " + angle);
                    } catch (Exception e) {

                    }
                    cur.moveToNext();
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }

            }
            // For file Uris the File is built from the path without checking that it exists or can
            // be read.
            if (path != null) {
                file = new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {"_data", MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            String path = null;
            int pictureDegree=0;
            try {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A provider without a _data column leaves path null, which forces the
                // decode-and-copy branch below.
                if (column_index >= 0) {
                    path = cursor.getString(column_index);
                }
                try {
                     // A missing or non-numeric orientation is logged and leaves pictureDegree at
                     // 0, so no rotation happens.
                     pictureDegree = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION)));
                }catch (Exception e){
                    LogUtils3.debugTagged("photo", "读取角度错误:"+e.getMessage());
                    e.printStackTrace();
                }
            }
            } finally {
                cursor.close();
            }
            File fil = path != null ? new File(path) : null;
            // A copy is made when there is no path or the file at that path cannot be read.
            if (fil == null || !fil.canRead()) {
                Bitmap bitmap  = BitmapUtil.INSTANCE.loadBitmap(context, uri);
                if(pictureDegree!=0){
                    bitmap =BitmapUtil.INSTANCE.rotateBitmap(pictureDegree,bitmap);
                }
                // The name uses the current millisecond, so each call writes a new cache file.
                file = new File(context.getExternalCacheDir(), "cache_" + System.currentTimeMillis() + ".jpg");
                BufferedOutputStream outputStream = null;
                try {
                    outputStream = new BufferedOutputStream(new FileOutputStream(file));
                    // Quality 20 keeps the copy small. The bitmap is recycled after writing, so
                    // the caller receives only the file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG,20,outputStream);
                    outputStream.flush();
                    outputStream.close();
                    bitmap.recycle();
                } catch (Exception e) {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (Exception e2) {
                        }
                    }
                    // Any failure while writing returns null rather than a File that may be
                    // incomplete.
                    return null;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (Exception e) {

                        }
                    }
                }
            } else {
                file = fil;
            }
        }
        return file;
    }
}
