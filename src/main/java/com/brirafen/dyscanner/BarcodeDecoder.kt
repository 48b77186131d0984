/*
 * Wraps an ML Kit barcode scanner that decodes NV21 camera frames and reports the results to the
 * success or failure listener given at construction. setBarcodeFormats must run before decode,
 * because it is what creates the scanner. Calling it again closes the current scanner and builds a
 * new one, and reconfigure only forwards to it.
 */
package com.brirafen.dyscanner

import android.graphics.ImageFormat
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeDecoder(
  private val successListener: OnSuccessListener<List<Barcode>>,
  private val failureListener:OnFailureListener) {
  private var scanner: BarcodeScanner? = null

  fun decode(data: ByteArray, previewWidth: Int, previewHeight: Int, rotation: Int) {
    val image = InputImage.fromByteArray(
      data,
      previewWidth,
      previewHeight,
      rotation,
      ImageFormat.NV21
    )
    // While scanner is null the frame is dropped and neither listener is called; otherwise ML Kit
    // processes the frame asynchronously and reports through the attached listeners.
    scanner?.process(image)
      ?.addOnSuccessListener(successListener)
      ?.addOnFailureListener(failureListener)
  }


  fun setBarcodeFormats(allFormats: Boolean = false) {
    // The old client is closed first so it is released before the reference is overwritten.
    scanner?.close()
    // true adds the four 2D formats QR, Data Matrix, PDF417 and Aztec to the nine 1D formats,
    // giving 13 in all.
    if (allFormats) {
      val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
          Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E,
          Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODABAR,
          Barcode.FORMAT_ITF, Barcode.FORMAT_QR_CODE, Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_PDF417,
          Barcode.FORMAT_AZTEC
        )
        .build()
      scanner = BarcodeScanning.getClient(options)
    } else {
      val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
          Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E,
          Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODABAR,
          Barcode.FORMAT_ITF
        )
        .build()
      scanner = BarcodeScanning.getClient(options)
    }
  }

  fun reconfigure(allFormats: Boolean) {
    setBarcodeFormats(allFormats)
  }

}
