// Stand-in for com.huawei.hms.hmsscankit.RemoteView (Huawei HMS Scan Kit, not published in any
// registry): the kit's camera scanning view. There is no camera here, so this view shows nothing
// and reports no scan; it keeps the settings and the result callback it is given.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    private final boolean continuouslyScan;
    private final boolean returnBitmap;
    private final Rect boundingBox;
    private final int format;
    private OnResultCallback resultCallback;
    private boolean scanPaused;

    private RemoteView(Context context, Builder builder) {
        super(context);
        this.continuouslyScan = builder.continuouslyScan;
        this.returnBitmap = builder.returnBitmap;
        this.boundingBox = builder.boundingBox;
        this.format = builder.format;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * The lifecycle calls are empty here, while in Scan Kit they start, pause and release the
     * camera.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
    }

    /**
     * Only sets a flag, which nothing in this stub reads, unlike the kit, where it halts delivery
     * of further results.
     */
    public void pauseContinuouslyScan() {
        scanPaused = true;
    }

    public void resumeContinuouslyScan() {
        scanPaused = false;
    }

    public static class Builder {
        private Activity context;
        private boolean continuouslyScan;
        private boolean returnBitmap;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder enableReturnBitmap() {
            this.returnBitmap = true;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            this.format = format;
            for (int f : moreFormats) {
                this.format |= f;
            }
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, this);
        }
    }
}
