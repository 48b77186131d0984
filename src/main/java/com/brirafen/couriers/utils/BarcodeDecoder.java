/*
 * Scans a Bitmap for a barcode with ML Kit and delivers the decoded text through an RxJava Single.
 * decodeBitmap wraps scanBitmap, which builds an InputImage, creates a scanner from the shared
 * barcodeOptions and attaches three listeners to the scan task: emitFirstResult on success,
 * ScanFailureCallback on failure and closeScanner on completion. No path emits an error. An empty
 * result, a failed task and a thrown exception all resolve the Single with an empty string.
 */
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

    private static com.google.mlkit.vision.barcode.BarcodeScannerOptions barcodeOptions = new com.google.mlkit.vision.barcode.BarcodeScannerOptions.Builder().setBarcodeFormats(256, 0).build();

    public static Single<String> decodeBitmap(Bitmap bitmap) {
        // The scan starts on the io scheduler and the value is observed on the main thread, so
        // subscribers can update views directly.
        return Single.<String>create(emitter -> scanBitmap(bitmap, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void emitFirstResult(SingleEmitter emitter, List<com.google.mlkit.vision.barcode.common.Barcode> barcodes) {
        if (barcodes.isEmpty()) {
            emitter.onSuccess("");
            return;
        }
        // Only the first barcode in the list is used, and any others are ignored.
        com.google.mlkit.vision.barcode.common.Barcode codeItem = barcodes.get(0);
        String result = codeItem.getRawValue();
        Log.i("TAG", "decodeQRCode: " + result);
        if (result == null || result.isEmpty()) {
            result = "";
        }
        emitter.onSuccess(result);
    }

    private static void closeScanner(BarcodeScanner scanner, com.google.android.gms.tasks.Task task) {
        scanner.close();
    }

    /**
     * 识别位图中的条码，失败时回调空字符串，结束后关闭扫描器
     */
    private static void scanBitmap(Bitmap bitmap, SingleEmitter<String> emitter) {
        try {
            com.google.mlkit.vision.common.InputImage image = com.google.mlkit.vision.common.InputImage.fromBitmap(bitmap, 0);
            BarcodeScanner scanner = com.google.mlkit.vision.barcode.BarcodeScanning.getClient(barcodeOptions);
            scanner.process(image)
                    .addOnSuccessListener(barcodes -> emitFirstResult(emitter, (List) barcodes))
                    .addOnFailureListener(new ScanFailureCallback(emitter))
                    .addOnCompleteListener(task -> closeScanner(scanner, task));
        } catch (Exception e) {
            emitter.onSuccess("");
        }
    }

}
