/*
 * Reports an ML Kit scan failure to the Single as an empty-string success, so subscribers never
 * receive an error from it.
 */
package com.brirafen.couriers.utils;

import io.reactivex.SingleEmitter;

final class ScanFailureCallback implements com.google.android.gms.tasks.OnFailureListener {
    private final SingleEmitter<String> emitter;

    ScanFailureCallback(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception e) {
        emitter.onSuccess("");
    }
}
