// Stand-in for com.baidu.vis.ocrgve.maindetect.OcrgveEngineMainDetect (Baidu on-device waybill OCR SDK, not published in any registry): the picture-quality
// engine. The vendor's native engine and its models are not here, so loading fails (non-zero code).
package com.baidu.vis.ocrgve.maindetect;

import android.content.Context;

public class OcrgveEngineMainDetect {
    /** The engine id; -1 means no engine is loaded. */
    public int mEngineid = -1;

    public static int getAlgorithmId() {
        return 1;
    }

    public static void setLogger(int level, String path, boolean toFile) {
    }

    public int initFromAssets(Context context) {
        return -1;
    }
}
