// Stand-in for com.baidu.vis.ocrgve.OcrgveEngine (Baidu on-device waybill OCR SDK, not published in any registry): the waybill recognition engine. The vendor's
// native engine and its models are not here, so loading the models fails (a non-zero code) and a
// picture yields no recognised field.
package com.baidu.vis.ocrgve;

import android.content.Context;

import java.util.ArrayList;

public class OcrgveEngine {
    /** The engine id; -1 means no engine is loaded. */
    public int mEngineid = -1;

    public static int getAlgorithmId() {
        return 2;
    }

    public static void setLogger(int level, String path, boolean toFile) {
    }

    public static void setThresholdBarCode(int threshold) {
    }

    public static void setThreeSegmentCode(boolean enable) {
    }

    public static void setRecipientName(boolean enable) {
    }

    public static void setRecipientPhone(boolean enable) {
    }

    public static void setRecipientAddr(boolean enable) {
    }

    public int initFromAssets(Context context) {
        return -1;
    }

    public ArrayList<OcrgvesdkResponse> processOcrgvesdk(byte[] image, int format, int width, int height,
                                                         int rotation, Object extra) {
        return new ArrayList<>();
    }
}
