/*
 * Callbacks for an APK download: progress, saved file path, or failure.
 */
package com.brirafen.dynetlib.appupdate;

public interface ApkDownListener {
    void onProgress(int progress);

    void onSuccess(String absolutePath);

    void onFailed(Throwable e);

}
