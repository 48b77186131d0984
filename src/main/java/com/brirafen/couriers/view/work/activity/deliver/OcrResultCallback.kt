/*
 * Passes each saved OCR photo, its file and any scanned barcode to the activity's view model for
 * upload. The view model is cast to CourierDeliverViewModel.
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.graphics.Bitmap
import app.ocr.OcrHandler.PhotoCallback
import java.io.File

class OcrResultCallback(private val activity: CourierHttpDeliverPhoneActivityV2) : PhotoCallback {

    override fun onPhotoSaved(bitmap: Bitmap?, path: File, barCode: String?) {
        (activity.getViewModel() as CourierDeliverViewModel).uploadDeliverPhoto(bitmap,barCode, path)
    }


}
