// Part of the stand-in for Huawei HMS Scan Kit (com.huawei.hms.ml.scan, not published in any
// registry): Huawei's decoder is not here, so codes are decoded with ZXing (com.google.zxing:core)
// for the code types the options ask for.
package com.huawei.hms.ml.scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ZxingDecoder {
    private ZxingDecoder() {
    }

    static Result decode(LuminanceSource source, HmsScanAnalyzerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        int types = options != null ? options.scanTypes : 0;
        if (types == 0 || (types & HmsScanBase.QRCODE_SCAN_TYPE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if (types == 0 || (types & HmsScanBase.CODE128_SCAN_TYPE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** Decodes one code from the picture, or gives null; the scan keeps the picture. */
    public static HmsScan decode(LuminanceSource source, HmsScanAnalyzerOptions options, android.graphics.Bitmap bitmap) {
        Result result = decode(source, options);
        return result == null ? null : new HmsScan(result.getText(), typeOf(result), bitmap);
    }

    static int typeOf(Result result) {
        return result.getBarcodeFormat() == BarcodeFormat.QR_CODE
                ? HmsScanBase.QRCODE_SCAN_TYPE : HmsScanBase.CODE128_SCAN_TYPE;
    }
}
