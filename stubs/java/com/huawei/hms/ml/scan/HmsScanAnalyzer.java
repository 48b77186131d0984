// Stand-in for com.huawei.hms.ml.scan.HmsScanAnalyzer (Huawei HMS Scan Kit, not published in any registry): decodes the codes in a camera frame
// (here with ZXing, on the frame's luminance plane).
package com.huawei.hms.ml.scan;

import android.util.SparseArray;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.huawei.hms.mlsdk.common.MLFrame;

public class HmsScanAnalyzer {
    private final HmsScanAnalyzerOptions options;

    public HmsScanAnalyzer(HmsScanAnalyzerOptions options) {
        this.options = options;
    }

    public SparseArray<HmsScan> analyseFrame(MLFrame frame) {
        SparseArray<HmsScan> results = new SparseArray<>();
        if (frame == null || frame.luminance == null) {
            return results;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame.luminance, frame.rowStride,
                frame.height, 0, 0, frame.width, frame.height, false);
        Result result = ZxingDecoder.decode(source, options);
        if (result != null) {
            results.put(0, new HmsScan(result.getText(), ZxingDecoder.typeOf(result), null));
        }
        return results;
    }

    public void destroy() {
    }
}
