// Stand-in for com.huawei.hms.ml.scan.HmsScan (Huawei HMS Scan Kit, not published in any registry): one decoded code, its text and (when asked for)
// the image it was read from.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class HmsScan extends HmsScanBase {
    private final String originalValue;
    private final int scanType;
    private final Bitmap originalBitmap;

    public HmsScan(String originalValue, int scanType, Bitmap originalBitmap) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.originalBitmap = originalBitmap;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    // Where the code lies in the frame; the stand-in decoder does not locate it, so this is null.
    public Rect getBorderRect() {
        return null;
    }
}
