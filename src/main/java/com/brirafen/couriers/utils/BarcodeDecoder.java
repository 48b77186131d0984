package com.brirafen.couriers.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class BarcodeDecoder {

    private static ta.a_2 barcodeOptions = new ta.a_2.a_3().b(256, 0).a();

    /**
     * The scan runs on the io scheduler and the result arrives on the main thread. The Single
     * always succeeds: "" means no barcode, a failed scan or an exception.
     */
    public static Single<String> decodeBitmap(Bitmap bitmap) {
        return Single.<String>create(emitter -> scanBitmap(bitmap, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void emitFirstResult(SingleEmitter emitter, List<va.a_2> barcodes) {
        // Only the first detected barcode is used, and an empty list yields "".
        if (barcodes.isEmpty()) {
            emitter.onSuccess("");
            return;
        }
        va.a_2 codeItem = barcodes.get(0);
        String result = codeItem.d();
        Log.i("TAG", "decodeQRCode: " + result);
        // RxJava 2 rejects null in onSuccess, so a null value is mapped to "".
        if (result == null || result.isEmpty()) {
            result = "";
        }
        emitter.onSuccess(result);
    }

    private static void closeScanner(BarcodeScanner scanner, p9.h_2 task) {
        scanner.close();
    }

    /**
     * 识别位图中的条码，失败时回调空字符串，结束后关闭扫描器
     */
    private static void scanBitmap(Bitmap bitmap, SingleEmitter<String> emitter) {
        try {
            ya.a_2 image = ya.a_2.a(bitmap, 0);
            BarcodeScanner scanner = ta.b_2.a(barcodeOptions);
            scanner.F(image)
                    .g(barcodes -> emitFirstResult(emitter, (List) barcodes))
                    .e(new ScanFailureCallback(emitter))
                    .c(task -> closeScanner(scanner, task));
        } catch (Exception e) {
            emitter.onSuccess("");
        }
    }

}
