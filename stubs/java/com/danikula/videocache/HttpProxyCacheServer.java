// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache, JCenter only, not
// served here). Written from the app's calls: getProxyUrl(url), shutdown() (no proxy runs here, so
// nothing to stop). A copy already in the cache folder
// (<cacheDir>/video-cache/<hash of url>) is played from the file; any other url is played straight
// from its source, which is what the library does when its local proxy is not available.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        cacheRoot = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        if (url == null) {
            return null;
        }
        File cached = new File(cacheRoot, Integer.toHexString(url.hashCode()));
        if (cached.isFile() && cached.length() > 0) {
            return Uri.fromFile(cached).toString();
        }
        return url;
    }

    public void shutdown() {
    }
}
