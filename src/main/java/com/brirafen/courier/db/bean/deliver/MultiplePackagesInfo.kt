/*
 * Carries the identifiers of one package among several, such as its express id, cell and smart
 * box, so Android can pass it between components as a Parcelable. writeToParcel stores the
 * thirteen string fields in constructor order, and CREATOR rebuilds an instance by reading them
 * back by position in that same order.
 */
package com.brirafen.courier.db.bean.deliver

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
//多件
data class MultiplePackagesInfo(var mobile: String? = null,
                                var ExpressId: String? = null,
                                var InType: String? = null,
                                var BoxOrderId: String? = null,
                                var CellCode: String? = null,
                                var CellTypeName: String? = null,
                                var SmartBoxSn: String? = null,
                                var desc: String? = null,
                                var CellId: String? = null,
                                var CustomerSN: String? = null,
                                var SubsidiaryCode: String? = null,
                                var SubsidiaryBoxCode: String? = null,
                                var NewCellName: String? = null
) : Parcelable {
    /**
     * The write order here must match the constructor parameter order read in createFromParcel;
     * adding, removing or reordering a field on only one side shifts every later value into the
     * wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(ExpressId)
        parcel.writeString(InType)
        parcel.writeString(BoxOrderId)
        parcel.writeString(CellCode)
        parcel.writeString(CellTypeName)
        parcel.writeString(SmartBoxSn)
        parcel.writeString(desc)
        parcel.writeString(CellId)
        parcel.writeString(CustomerSN)
        parcel.writeString(SubsidiaryCode)
        parcel.writeString(SubsidiaryBoxCode)
        parcel.writeString(NewCellName)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiplePackagesInfo> {
        override fun createFromParcel(parcel: Parcel): MultiplePackagesInfo {
            return MultiplePackagesInfo(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MultiplePackagesInfo?> {
            // Returns an array of nulls of the requested size for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
