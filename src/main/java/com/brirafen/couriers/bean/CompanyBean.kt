/*
 * Carries a courier company name and id through an Android Parcel. The Parcel constructor reads
 * the string and then the int, in the order writeToParcel writes them, and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.brirafen.couriers.bean

import android.os.Parcel
import android.os.Parcelable

class CompanyBean() : Parcelable {

    var ExpressName: String = ""
    var ExpressId: Int = 0

    constructor(parcel: Parcel) : this() {
        // A null string read here becomes the text "null" through toString.
        ExpressName = parcel.readString().toString()
        ExpressId = parcel.readInt()
    }

    constructor(ExpressName: String, ExpressId: Int) : this() {
        this.ExpressName = ExpressName
        this.ExpressId = ExpressId
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ExpressName)
        parcel.writeInt(ExpressId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompanyBean> {
        override fun createFromParcel(parcel: Parcel): CompanyBean {
            return CompanyBean(parcel)
        }

        override fun newArray(size: Int): Array<CompanyBean?> {
            return arrayOfNulls(size)
        }
    }


}
