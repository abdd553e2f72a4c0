/*
 * Passes a crop id and a create flag between Android components as a Parcelable, writing and
 * reading the two fields in the same order.
 */
package com.wellatec.myoperations.inline_creation.tank_mix.bundle

import android.os.Parcel
import android.os.Parcelable

class LorneTroCropSelectionBundle(val cropId: String, val create: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cropId)
        // The flag travels as a byte, 1 or 0, and reading treats any nonzero byte as true.
        parcel.writeByte(if (create) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LorneTroCropSelectionBundle> {
        override fun createFromParcel(parcel: Parcel): LorneTroCropSelectionBundle {
            return LorneTroCropSelectionBundle(parcel)
        }

        override fun newArray(size: Int): Array<LorneTroCropSelectionBundle?> {
            return arrayOfNulls(size)
        }
    }
}
