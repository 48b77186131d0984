/*
 * A download progress callback that gives bytes read, total content length and a completion flag.
 */
package com.brirafen.dynetlib.http.download;

/**
 * @Description:下载监听
 */

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
