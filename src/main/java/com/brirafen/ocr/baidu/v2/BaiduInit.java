/*
 * Runs the Baidu OCR setup: authorize with the license file and key, then initialize the engines
 * only if authorization returned no error.
 */
package com.brirafen.ocr.baidu.v2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public abstract  class BaiduInit {

    public static String init(Context activity, String filePath, String licenseKey)
    {
        Log.e("csllog_baiduinit","初始化百度ocr");
        String errorMsg=null;
        errorMsg=PredictorWrapper.authorize(activity,filePath,licenseKey);
        // A null or empty message means authorization passed; any other text is returned as-is,
        // and the engines are not initialized.
        if(TextUtils.isEmpty(errorMsg)) {
            errorMsg=PredictorWrapper.initEngines(activity);
        }
        return errorMsg;
    }
}
