// Stand-in for com.huawei.hms.hmsscankit.ScanUtil (Huawei HMS Scan Kit, not published in any registry): decodes the codes in a picture (here with
// ZXing).
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.RGBLuminanceSource;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.ZxingDecoder;

public class ScanUtil {
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null) {
            return new HmsScan[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        HmsScan scan = ZxingDecoder.decode(new RGBLuminanceSource(width, height, pixels), options, bitmap);
        return scan == null ? new HmsScan[0] : new HmsScan[]{scan};
    }
}
