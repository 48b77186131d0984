/*
 * Decodes barcodes from camera frames through one shared Decoder held by a lazily created
 * singleton, and reports the results to registered listeners. The caller must call init with the
 * frame size before sending any frames. init creates the decoder, enables three symbology ids, and
 * pushes the stored search and decoding timeouts. A frame passed to either process method may be
 * mirrored in place first. It is then decoded, and each result is turned into a string plus a
 * LabeledBounds built from the preview angle and mirror flag, then handed to every
 * DecoderHelperListener. If no decoder exists, the frame is dropped and UnInitListeners are asked
 * to init instead.
 */
package zentano.decoder;

import android.util.Log;

import com.fsa.decoder.DecodeResult;
import com.fsa.decoder.Decoder;
import com.fsa.decoder.DecoderResultBounds;

import java.util.ArrayList;
import java.util.List;

public class DecoderHelper {

    private static final String TAG = "DecoderHelper";
    private Decoder mDecoder;
    private int imageWidth;
    private int imageHeight;
    /**
     * One result object that the decoder refills on every decode call, including once per index in
     * the multi-barcode loop. It is created in init and set to null in destroy.
     */
    private DecodeResult decRes;
    /**
     * This value and decodingTimeout reach the decoder only inside init, so setting them after
     * init has no effect until the next destroy and init.
     */
    private int searchTimeout = 60;
    private int decodingTimeout = 100;
    /**
     * Preview rotation in degrees, passed into every LabeledBounds. LabeledView only recognises 0,
     * 90, 180 and 270.
     */
    private int prewAngle = 0;
    /**
     * Used only when building LabeledBounds. Whether the pixels are flipped depends on the mirror
     * argument of each process call, not on this field.
     */
    private boolean isMirror = false;
    /**
     * When false, any result whose codeId is 115 is treated as if nothing had been decoded.
     */
    private boolean qrCodeEnable = true;

    private ArrayList<DecoderHelperListener> decoderHelperListenerList;
    private ArrayList<UnInitListener> unInitListenerList;

    /**
     * The JVM initialises this holder class only on the first getInstance call. That creates
     * exactly one instance, lazily, and class initialisation makes the creation thread-safe.
     */
    private static class SingleHolder {
        private static final DecoderHelper INSTANCE = new DecoderHelper();

        private SingleHolder() {

        }
    }

    public final static DecoderHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Processes the frame without flipping its pixels.
     */
    public void FsaDecoderProcessImage(byte[] data, boolean isPreview) {
        FsaDecoderProcessImage(data, isPreview, false);
    }

    public void FsaDecoderProcessImageMultiBarcode(byte[] data, boolean isPreview, int maxNumResults) {
        FsaDecoderProcessImageMultiBarcode(data, isPreview, false, maxNumResults);
    }

    /**
     * Notified whenever a frame arrives while there is no decoder, so its owner can call init.
     */
    public interface UnInitListener {
        void init();
    }

    public interface DecoderHelperListener {
        /**
         * Also called with an empty string and an empty LabeledBounds when a frame decodes
         * nothing, so it fires once for every single-mode frame processed after init.
         */
        void ondDecoderHelpListener(String codeStr, LabeledBounds bounds);

        /**
         * Called with two null lists when a frame yields no usable result, either because nothing
         * was found or because every result was filtered out.
         */
        void ondMultiBarcodeListener(List<String> codeStr, List<LabeledBounds> bounds);
    }


    /**
     * Before init or after destroy the call is silently ignored. FsaDecoderSetDecodingRoi behaves
     * the same way.
     */
    public void FsaDecoderSetDecodingImageCrop(int x, int y, int width, int height) {
        if (mDecoder != null) {
            mDecoder.FsaDecoderSetDecodingImageCrop(x, y, width, height);
        }
    }

    public void FsaDecoderSetDecodingRoi(
            int x1, int y1,
            int x2, int y2,
            int x3, int y3,
            int x4, int y4) {
        if (mDecoder != null) {
            mDecoder.FsaDecoderSetDecodingRoi(x1, y1, x2, y2, x3, y3, x4, y4);
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice per frame.
     */
    public void addDecoderHelperListener(DecoderHelperListener listener) {
        if (decoderHelperListenerList == null) {
            decoderHelperListenerList = new ArrayList<>();
        }
        decoderHelperListenerList.add(listener);
    }

    public void addUnInitListener(UnInitListener listener) {
        if (unInitListenerList == null) {
            unInitListenerList = new ArrayList<>();
        }
        unInitListenerList.add(listener);
    }

    /**
     * The same three symbology ids that init enables are disabled before the decoder is destroyed.
     * Result listeners are dropped, but UnInitListeners are kept, so a later frame can still
     * request re-initialisation. If there is no decoder, nothing is cleared.
     */
    public void destroy() {
        if (mDecoder != null) {
            decoderHelperListenerList = null;
            mDecoder.FsaDecoderDisableSymbology(3);
            mDecoder.FsaDecoderDisableSymbology(4);
            mDecoder.FsaDecoderDisableSymbology(17);
            mDecoder.FsaDecoderDestory();
            mDecoder = null;
            decRes = null;
        }
    }

    /**
     * The loop skips null entries. It runs directly over the live list rather than a copy.
     */
    public void dispatchOnMultiBarcodeListener(List<String> codeStrList, List<LabeledBounds> boundsList) {
        if (decoderHelperListenerList == null || decoderHelperListenerList.isEmpty()) {
            return;
        }
        for (DecoderHelperListener helperListener : decoderHelperListenerList) {
            if (helperListener != null) {
                helperListener.ondMultiBarcodeListener(codeStrList, boundsList);
            }
        }
    }

    public void dispatchOnOneDecoderHelpListener(String codeStr, LabeledBounds bounds) {
        if (decoderHelperListenerList == null) {
            return;
        }
        for (DecoderHelperListener decoderHelperListener : decoderHelperListenerList) {
            if (decoderHelperListener != null) {
                decoderHelperListener.ondDecoderHelpListener(codeStr, bounds);
            }
        }
    }

    public void dispatchUnInitListenerInit() {
        if (unInitListenerList == null) {
            return;
        }
        for (UnInitListener decoderHelperListener : unInitListenerList) {
            if (decoderHelperListener != null) {
                decoderHelperListener.init();
            }
        }
    }

    public int getDecodingTimeout() {
        return decodingTimeout;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getPrewAngle() {
        return prewAngle;
    }

    public String getRevision() {
        return mDecoder.FsaDecoderGetRevision();
    }

    public int getSearchTimeout() {
        return searchTimeout;
    }

    /**
     * Calling this again while a decoder exists changes nothing, not even the stored size, and it
     * always returns true. The size given here is the one passed to FsaDecoderInit; the frame size
     * sent with each decode comes from imageWidth and imageHeight.
     */
    public boolean init(int previewWidth, int previewHeight) {
        if (mDecoder == null) {
            decRes = new DecodeResult();
            mDecoder = new Decoder();
            mDecoder.FsaDecoderInit(previewWidth, previewHeight);
            imageWidth = previewWidth;
            imageHeight = previewHeight;
            mDecoder.FsaDecoderEnableSymbology(3);
            mDecoder.FsaDecoderEnableSymbology(4);
            mDecoder.FsaDecoderEnableSymbology(17);

            // The search mode and both timeouts are set only here, once per decoder instance.
            mDecoder.FsaDecoderSetSearchMode(0);
            // 设置寻码超时
            mDecoder.FsaDecoderSetSearchTimeout(searchTimeout);
            // 设置解码超时
            mDecoder.FsaDecoderSetDecodingTimeout(decodingTimeout);
        }
        return true;
    }

    public void remove(UnInitListener listener) {
        if (unInitListenerList == null || listener == null) {
            return;
        }
        unInitListenerList.remove(listener);
    }

    /**
     * ArrayList.remove(Object) matches by equals and removes only the first occurrence.
     */
    public void removeDecoderHelperListener(DecoderHelperListener listener) {
        if (decoderHelperListenerList == null || decoderHelperListenerList.isEmpty()) {
            return;
        }
        decoderHelperListenerList.remove(listener);
    }

    /**
     * Replaces all current result listeners with this single one.
     */
    public void setDecoderHelperListener(DecoderHelperListener listener) {
        if (decoderHelperListenerList == null) {
            decoderHelperListenerList = new ArrayList<>();
        }

        if (!decoderHelperListenerList.isEmpty()) {
            decoderHelperListenerList.clear();
        }
        decoderHelperListenerList.add(listener);
    }

    public void setDecodingTimeout(int decodingTimeout) {
        this.decodingTimeout = decodingTimeout;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }


    public void setPrewAngle(int prewAngle) {
        this.prewAngle = prewAngle;
    }

    public void setQRCodeEnable(Boolean isQRCodeEnable){
        this.qrCodeEnable = isQRCodeEnable;
    }


    public void setSearchTimeout(int searchTimeout) {
        this.searchTimeout = searchTimeout;
    }


    /**
     * Changes only the dimensions sent with later frames and LabeledBounds. The decoder keeps the
     * size it was given in init.
     */
    public void setSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Like setDecoderHelperListener, this replaces every UnInitListener with the given one.
     */
    public void setUnInitListener(UnInitListener listener) {
        if (unInitListenerList == null) {
            unInitListenerList = new ArrayList<>();
        }
        unInitListenerList.clear();
        unInitListenerList.add(listener);
    }

    /**
     * A single-result pass. The decoder fills decRes, and the bounds of that same decode are read
     * back before anything is dispatched.
     */
    public void FsaDecoderProcessImage(byte[] data, boolean isPreview, boolean mirror) {
        // Frames that arrive before init are dropped, and listeners are asked to initialise.
        if (mDecoder == null) {
            dispatchUnInitListenerInit();
            Log.e(TAG, "FsaDecoderProcessImage: 解码未初始化");
            return;
        }
        // Mirroring writes into the caller's array, so the buffer is changed after this call.
        if (mirror) {
            YUVHelper.Mirror(data, imageWidth, imageHeight);
        }

        if (mDecoder != null) {

            mDecoder.FsaDecoderProcessImage(
                    data,
                    decRes,
                    imageWidth,
                    imageHeight

            );
            boolean cancelQRCode = false;

            // 如果检测到的码为二维码且未启用二维码功能
            if (!qrCodeEnable && decRes != null && decRes.length>0 &&decRes.codeId==115){
                cancelQRCode = true;
            }


            // An empty or filtered result is still dispatched, as an empty string with empty
            // bounds, so listeners can react to a miss, for example by clearing an overlay.
            if (decRes==null||decRes.length<=0 || cancelQRCode){
                if (decoderHelperListenerList != null) {
                    dispatchOnOneDecoderHelpListener("", new LabeledBounds());
                }
                return;
            }

            DecoderResultBounds bounds = new DecoderResultBounds();

            mDecoder.FsaDecoderGetDecodingResultBounds(bounds);
            // Converts the first length bytes with the platform default charset.
            String resultStr = new String(decRes.byteBarcodeData,0,decRes.length);
            LabeledBounds labeledBounds = new LabeledBounds(bounds, imageWidth, imageHeight, prewAngle, isMirror);
            if (decoderHelperListenerList != null) {
                dispatchOnOneDecoderHelpListener(resultStr, labeledBounds);
            }
        }

    }

    /**
     * A multi-result pass. The returned count sets how many indexed results are read; each one
     * refills decRes and is then filtered the same way as in single mode.
     */
    public void FsaDecoderProcessImageMultiBarcode(byte[] data, boolean isPreview, boolean mirror, int maxNumResults) {
        if (mDecoder == null) {
            Log.e(TAG, "FsaDecoderProcessImage: 解码未初始化");
            dispatchUnInitListenerInit();
            return;
        }

        if (mirror) {
            YUVHelper.Mirror(data, imageWidth, imageHeight);
        }
        if (mDecoder != null) {

            int codeLength = mDecoder.FsaDecoderProcessImageMultiBarcode(
                    data,
                    imageWidth,
                    imageHeight,
                    maxNumResults);

            // Zero produces null lists. A negative count skips the loop and also ends in null
            // lists, through the size check below.
            if (codeLength == 0) {
                if (decoderHelperListenerList != null) {
                    dispatchOnMultiBarcodeListener(null, null);
                }
                return;
            }
            List<String> codeStrList = new ArrayList<>(codeLength);
            List<LabeledBounds> boundsList = new ArrayList<>(codeLength);
            for (int i = 0; i < codeLength; i++) {
                // If the decoder has been destroyed partway through, the frame ends here and
                // nothing is dispatched.
                if (mDecoder == null) {
                    return;
                }
                // Each index overwrites the shared decRes, which is why its bytes are copied into
                // a String before the next index is read.
                mDecoder.FsaDecoderGetMultiBarcodeResults(decRes, i);

                DecoderResultBounds bounds = new DecoderResultBounds();
                mDecoder.FsaDecoderGetDecodingResultBoundsIndex(bounds, i);

                boolean cancelQRCode = false;
                // 如果检测到的码为二维码且未启用二维码功能
                if (!qrCodeEnable && decRes!=null&& decRes.length>0 &&decRes.codeId==115){
                    cancelQRCode = true;
                }

                // Skipped entries are added to neither list, so strings and bounds stay aligned
                // index by index.
                if (decRes==null||decRes.length<=0 || cancelQRCode) {
                    continue;
                }
                String resultStr = new String(decRes.byteBarcodeData,0,decRes.length);
                LabeledBounds labeledBounds = new LabeledBounds(bounds, imageWidth, imageHeight, prewAngle, isMirror);
                codeStrList.add(resultStr);
                boundsList.add(labeledBounds);

            }

            // If every result was filtered out, the call matches the nothing-found case above.
            if (codeStrList.size() == 0) {
                dispatchOnMultiBarcodeListener(null, null);
            } else {
                dispatchOnMultiBarcodeListener(codeStrList, boundsList);
            }
        }

    }

}
