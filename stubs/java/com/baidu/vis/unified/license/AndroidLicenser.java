// Stand-in for com.baidu.vis.unified.license.AndroidLicenser (Baidu on-device waybill OCR SDK, not published in any registry): the SDK licence check. As a
// stand-in it refuses every licence.
package com.baidu.vis.unified.license;

import android.content.Context;

public class AndroidLicenser {
    public enum ErrorCode {
        SUCCESS, FAILED
    }

    private static final AndroidLicenser INSTANCE = new AndroidLicenser();

    public static AndroidLicenser getInstance() {
        return INSTANCE;
    }

    public ErrorCode authFromFile(Context context, String licenseFile, String licenseKey, boolean fromAssets,
                                  int algorithmId) {
        return ErrorCode.FAILED;
    }

    public String getErrorMsg(int algorithmId) {
        return "licence refused: the Baidu OCR SDK is a stand-in here";
    }
}
