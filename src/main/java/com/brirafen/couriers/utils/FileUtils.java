/*
 * Static file helpers for recursive deletion, removal of folder entries whose names sort at or
 * before a cutoff date string, batch compression of images through Luban, and writing a Bitmap as
 * JPEG. deleteExpiredFiles hands each matched entry to deleteFile, so a matched directory is
 * removed together with its contents. The compression and bitmap helpers stand alone.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public abstract class FileUtils {
    // 递归删除文件或目录
    public static void deleteFile(File filePath) {
        LogUtils3.debugTagged("file_photo","删除图片路径: "+filePath.getAbsolutePath());
        if (!filePath.exists())
            return;
        // A file is deleted directly. A directory is emptied first, because File.delete only
        // removes empty directories, and the final delete after the branch then removes it.
        if (filePath.isFile()) {
            filePath.delete();
            return;
        } else if (filePath.isDirectory()) {
            File[] files = filePath.listFiles();
            for (File file : files) {
                if (null!=file &&file.exists()){
                    if (file.isFile()) {
                        file.delete();
                    } else {
                        deleteFile(file);
                    }
                }

            }
        }
        filePath.delete();
    }

    /**
     * 压缩图片
     * @param context  上下文
     * @param selectList 压缩前的图片集合
     * @param listener 结果监听
     */
    public static void compressImages(Context context, ArrayList<?> selectList, // paths, files or Uris (Luban reads content Uris itself)
                                      OnKeyValueResultCallbackListener listener) {
        // ignoreBy(200) leaves images under Luban's 200 KB threshold uncompressed; each image
        // reports back under its own key.
        Luban.with(context)
                .load(selectList)
                .ignoreBy(200)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onSuccess(String key, File file) {
                        listener.onCallback(key, file.getAbsolutePath());
                    }

                    @Override
                    public void onError(String key, Throwable e) {
                        // On failure the listener gets the same key with a null path, so callers
                        // must handle null for each key separately.
                        listener.onCallback(key, null);
                    }

                    @Override
                    public void onStart() {

                    }
                }).launch();
    }

    /**
     * 删除过期的文件
     *
     * @param filePath    文件路径
     * @param keepingDays 文件保留的天数
     */
    public static void deleteExpiredFiles(String filePath, int keepingDays) {
        if (keepingDays < 0) {
            return;
        }
        // The cutoff is now minus keepingDays days in yyyy-MM-dd form. 86400000L keeps the
        // multiplication in long arithmetic, so large day counts cannot overflow int; keepingDays
        // 0 makes today the cutoff.
        final String expiredDate = new SimpleDateFormat("yyyy-MM-dd").format(
                new Date(System.currentTimeMillis() - 86400000L * keepingDays));
        File dir = new File(filePath);
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String fileNameDate = pathname.getName();
                // Plain string comparison, so an entry is deleted when its name sorts at or before
                // the cutoff. A name equal to the cutoff matches. A name that extends the cutoff
                // string with a suffix sorts after it and is kept, and so is any name starting
                // with a letter, because letters sort after digits.
                if (expiredDate.compareTo(fileNameDate) >= 0) {
                    return true;
                }
                return false;
            }
        });
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    //保存bitmap到自定义路径
    public static void saveBitmap(String picturepathName, Bitmap bitmap) {
        File file = new File(picturepathName);
        FileOutputStream out = null;
        try {
            // createNewFile does not create parent folders. A missing parent makes it throw, and
            // the exception is only printed, so the caller gets no sign that the save failed.
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The finally block closes the stream even
            // when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
