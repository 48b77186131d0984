/*
 * Holds a sign-out type's Id, Name and Value and passes it between Android components as a
 * Parcelable; CREATOR rebuilds it through the parcel constructor, which must read the strings in
 * the same order writeToParcel writes them.
 */
package com.brirafen.couriers.bean

import android.os.Parcel
import android.os.Parcelable

class SignOutTypeBean(var Id: String = "", var Name: String = "", var Value: String = "") : Parcelable {
    constructor(parcel: Parcel) : this(
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString())
    )

    /**
     * Joins Name and Value with no separator and leaves out Id, so Name "A" with Value "1" gives
     * "A1".
     */
    fun getUID(): String {
        return Name + Value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(Name)
        parcel.writeString(Value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignOutTypeBean> {
        override fun createFromParcel(parcel: Parcel): SignOutTypeBean {
            return SignOutTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<SignOutTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
