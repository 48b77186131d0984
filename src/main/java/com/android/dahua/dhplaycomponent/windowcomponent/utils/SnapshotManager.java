/*
 * Keeps snapshot images per camera for the play window. It saves each one as a JPEG through the
 * play window and reads it back on a pool thread. Both sides derive a shared key, the MD5 of the
 * camera id, which the regex pulls out of a channel description string. takeSnapshot writes files
 * under filesDir/snapshot/ and records key to path in snapshotPaths. loadSnapshotAsync looks the
 * key up there, so it finds only snapshots recorded in this process. While enabled is false, both
 * methods return without doing anything.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.lechange.opensdk.LCOpenSDK_PlayWindow;
import com.lechange.opensdk.utils.MD5Utils;

import logging.Logger2;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SnapshotManager {

    private static final String tag = "h";

    private boolean enabled = false;//默认禁用

    private final HashMap snapshotPaths = new HashMap();//保存快照路径

    /**
     * Captures the value of a JSON-style field: from {"cameraID":"abc123",...} the first group is
     * "abc123". The lazy \S+? stops at the first closing quote.
     */
    private final Pattern cameraIdPattern = Pattern.compile("\"cameraID\":\"(\\S+?)\"");//匹配cameraId
    /**
     * Maps the MD5 of a full channel string to its extracted camera id, holding at most 20 entries
     * and evicting the least recently used.
     */
    private final LruCache channelIdCache = new LruCache(20);

    /**
     * Checks the cache first, keyed by the MD5 of the whole string. On a miss it runs the regex
     * and caches only successful matches, so a string without cameraID is parsed again on every
     * call and returns null. It also returns null if MD5 is unavailable.
     */
    private String getChannelId(String channelName) {
        try {
            String key = MD5Utils.getMD5(channelName);
            String channelId = (String) channelIdCache.get(key);
            if (channelId != null) {
                return channelId;
            }

            Matcher matcher = this.cameraIdPattern.matcher(channelName);
            boolean found = matcher.find();
            if (found) {
                if (matcher.groupCount() > 0) {
                    channelId = matcher.group(1);
                    channelIdCache.put(key, channelId);
                }
            } else {
                Logger2.error(SnapshotManager.tag, "error get channel:" + channelName);
            }
            return channelId;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    private SnapshotManager() {
    }

    /**
     * The holder class is initialized, and the single instance created, only when getInstance
     * first reads INSTANCE.
     */
    private static abstract class SnapshotHolder {
        public static final SnapshotManager INSTANCE = new SnapshotManager();
    }

    public static SnapshotManager getInstance() {
        return SnapshotHolder.INSTANCE;
    }

    public interface SnapshotCallback {
        void onResult(Bitmap bitmap);
    }

    /**
     * 加载缩略图
     */
    public void loadSnapshotAsync(final String channelName, final SnapshotCallback callback) {
        if (!enabled) {
            return;
        }
        ThreadPoolManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String channelId = getChannelId(channelName);
                    if (channelId != null) {
                        String key = MD5Utils.getMD5(channelId);
                        String snapshotPath = (String) snapshotPaths.get(key);
                        if (snapshotPath != null) {
                            Bitmap bitmap = BitmapFactory.decodeFile(snapshotPath);
                            callback.onResult(bitmap);
                        }

                    } else {
                        Logger2.error(SnapshotManager.tag, "get channel error:" + channelName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void takeSnapshot(String channelName, LCOpenSDK_PlayWindow playWindow) {
        if (!enabled) {
            return;
        }
        try {
            Context context = playWindow.getWindowView().getContext();
            String channelId = getChannelId(channelName);
            if (channelId != null) {
                String key = MD5Utils.getMD5(channelId);

                // mkdirs creates the snapshot folder and any missing parents before the file is
                // written.
                File dir = new File(context.getFilesDir(), "/snapshot/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File cacheFile = new File(dir, key + ".jpg");
                String path = cacheFile.getAbsolutePath();
                // Deletes the old file first so the path does not keep a stale image if snapShot
                // writes nothing.
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                playWindow.snapShot(path);
                // Stores the path under the hashed camera id. loadSnapshotAsync computes that same
                // key.
                putSnapshotPath(key, path);
            } else {
                Logger2.error(SnapshotManager.tag, "get channel error:" + channelName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For loadSnapshotAsync to find the entry, the first argument must be the MD5 of the camera
     * id, as takeSnapshot passes it, not the raw channel string.
     */
    public void putSnapshotPath(String channelName, String path) {
        snapshotPaths.put(channelName, path);
    }
}
