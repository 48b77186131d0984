/*
 * A generic version-check callback: a typed result on success, or a failure message.
 */
package com.brirafen.dynetlib.appupdate;

public interface VersionCheckListener<T> {
    void onSuccess(T t);

    void onFailed(String message);
}
