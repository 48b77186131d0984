// Stand-in for com.fsa.decoder.Decoder (FSA barcode decoder SDK, native, not published in any registry). The vendor's native decoder is not here; this one decodes
// the luminance (Y) plane of a camera frame with ZXing (com.google.zxing:core): Code 128, Code 39,
// EAN-13 and QR Code. The vendor's symbology numbers are not known here, so enabling or disabling
// one is recorded but does not narrow the formats; timeouts and search mode are recorded only.
package com.fsa.decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Decoding runs ZXing's MultiFormatReader with TRY_HARDER over the Y plane of the frame passed to
 * each process call. A crop, whether set directly or as the bounding box of a ROI, is used only
 * when it lies wholly inside that frame; otherwise the whole frame is searched. A single decode
 * keeps its result for the bounds call, while a multi decode keeps up to maxNumResults codes (none
 * when that is negative) for the indexed calls. Bounds are the axis-aligned box of ZXing's result
 * points, which for QR Code are pattern centres rather than the symbol's outer corners. EAN-13
 * falls to code id 'd' through the default branch.
 */
public class Decoder {
    private static final String REVISION = "stand-in (ZXing)";

    private int width;
    private int height;
    private int cropLeft;
    private int cropTop;
    private int cropWidth;
    private int cropHeight;
    private final Set<Integer> symbologies = new HashSet<>();
    private int searchMode;
    private int searchTimeout;
    private int decodingTimeout;
    private Result lastResult;
    private final List<Result> multiResults = new ArrayList<>();

    public void FsaDecoderInit(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void FsaDecoderDestory() {
        lastResult = null;
        multiResults.clear();
    }

    public String FsaDecoderGetRevision() {
        return REVISION;
    }

    public void FsaDecoderEnableSymbology(int symbology) {
        symbologies.add(symbology);
    }

    public void FsaDecoderDisableSymbology(int symbology) {
        symbologies.remove(symbology);
    }

    public void FsaDecoderSetSearchMode(int mode) {
        searchMode = mode;
    }

    public void FsaDecoderSetSearchTimeout(int timeout) {
        searchTimeout = timeout;
    }

    public void FsaDecoderSetDecodingTimeout(int timeout) {
        decodingTimeout = timeout;
    }

    public void FsaDecoderSetDecodingImageCrop(int x, int y, int width, int height) {
        cropLeft = x;
        cropTop = y;
        cropWidth = width;
        cropHeight = height;
    }

    public void FsaDecoderSetDecodingRoi(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        int left = Math.min(Math.min(x1, x2), Math.min(x3, x4));
        int top = Math.min(Math.min(y1, y2), Math.min(y3, y4));
        int right = Math.max(Math.max(x1, x2), Math.max(x3, x4));
        int bottom = Math.max(Math.max(y1, y2), Math.max(y3, y4));
        FsaDecoderSetDecodingImageCrop(left, top, right - left, bottom - top);
    }

    /** Decodes one code; returns its length (0 when none) and fills result. */
    public int FsaDecoderProcessImage(byte[] data, DecodeResult result, int width, int height) {
        lastResult = null;
        LuminanceSource source = source(data, width, height);
        if (source != null) {
            try {
                lastResult = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints());
            } catch (NotFoundException e) {
                lastResult = null;
            }
        }
        fill(result, lastResult);
        return result == null ? 0 : result.length;
    }

    /** Decodes up to maxNumResults codes; returns how many were found. */
    public int FsaDecoderProcessImageMultiBarcode(byte[] data, int width, int height, int maxNumResults) {
        multiResults.clear();
        LuminanceSource source = source(data, width, height);
        if (source != null) {
            try {
                Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                        .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints());
                multiResults.addAll(Arrays.asList(results).subList(0, Math.min(results.length, Math.max(0, maxNumResults))));
            } catch (NotFoundException e) {
                multiResults.clear();
            }
        }
        return multiResults.size();
    }

    public void FsaDecoderGetMultiBarcodeResults(DecodeResult result, int index) {
        fill(result, index < multiResults.size() ? multiResults.get(index) : null);
    }

    public void FsaDecoderGetDecodingResultBounds(DecoderResultBounds bounds) {
        fillBounds(bounds, lastResult);
    }

    public void FsaDecoderGetDecodingResultBoundsIndex(DecoderResultBounds bounds, int index) {
        fillBounds(bounds, index < multiResults.size() ? multiResults.get(index) : null);
    }

    private LuminanceSource source(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        int left = 0;
        int top = 0;
        int w = width;
        int h = height;
        if (cropWidth > 0 && cropHeight > 0 && cropLeft >= 0 && cropTop >= 0
                && cropLeft + cropWidth <= width && cropTop + cropHeight <= height) {
            left = cropLeft;
            top = cropTop;
            w = cropWidth;
            h = cropHeight;
        }
        return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
    }

    private static Map<DecodeHintType, Object> hints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return hints;
    }

    private static void fill(DecodeResult result, Result decoded) {
        if (result == null) {
            return;
        }
        if (decoded == null) {
            result.byteBarcodeData = new byte[0];
            result.length = 0;
            result.codeId = 0;
            return;
        }
        byte[] bytes = decoded.getText().getBytes(StandardCharsets.UTF_8);
        result.byteBarcodeData = bytes;
        result.length = bytes.length;
        result.codeId = codeId(decoded.getBarcodeFormat());
    }

    private static int codeId(BarcodeFormat format) {
        switch (format) {
            case QR_CODE:
                return 's';
            case CODE_128:
                return 'j';
            case CODE_39:
                return 'b';
            default:
                return 'd';
        }
    }

    private static void fillBounds(DecoderResultBounds bounds, Result decoded) {
        if (bounds == null || decoded == null) {
            return;
        }
        ResultPoint[] points = decoded.getResultPoints();
        if (points == null || points.length == 0) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            if (p == null) {
                continue;
            }
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
        }
        bounds.x1 = (int) minX;
        bounds.y1 = (int) minY;
        bounds.x2 = (int) maxX;
        bounds.y2 = (int) minY;
        bounds.x3 = (int) maxX;
        bounds.y3 = (int) maxY;
        bounds.x4 = (int) minX;
        bounds.y4 = (int) maxY;
    }
}
