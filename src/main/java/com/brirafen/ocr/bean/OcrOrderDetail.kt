/*
 * Holds the recognised recipient and waybill fields of one label, each as a list of candidate
 * values with their scores, and implements Parcelable. The lists start as null and exist only
 * after resetList is called.
 */
package com.brirafen.ocr.bean

import android.os.Parcel
import android.os.Parcelable

class OcrOrderDetail() : Parcelable {

    /**
     * Null until resetList runs, so a null-safe add on a fresh instance stores nothing.
     */
    var RecipientName: ArrayList<OcrResponse>? = null // name
    var RecipientPhoneNumber: ArrayList<OcrResponse>? = null // phone
    var RecipientAddress: ArrayList<OcrResponse>? = null // addr
    var ExpressNumbersBarcode: ArrayList<OcrResponse>? = null // barcode
    var VirtualFaceSingles: ArrayList<OcrResponse>? = null // virtual

    /**
     * Replaces all five lists with new empty ones, discarding any earlier entries.
     */
    fun resetList() {
        RecipientPhoneNumber = ArrayList<OcrResponse>()
        RecipientName = ArrayList<OcrResponse>()
        RecipientAddress = ArrayList<OcrResponse>()
        ExpressNumbersBarcode = ArrayList<OcrResponse>()
        VirtualFaceSingles = ArrayList<OcrResponse>()
    }

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OcrOrderDetail> {
        override fun createFromParcel(parcel: Parcel): OcrOrderDetail {
            return OcrOrderDetail(parcel)
        }

        override fun newArray(size: Int): Array<OcrOrderDetail?> {
            return arrayOfNulls(size)
        }
    }
}
