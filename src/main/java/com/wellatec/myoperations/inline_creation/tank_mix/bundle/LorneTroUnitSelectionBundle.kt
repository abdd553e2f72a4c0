package com.wellatec.myoperations.inline_creation.tank_mix.bundle

import android.os.Parcel
import android.os.Parcelable

import com.wellatec.myoperations.data.pojo.UnitOfMeasure

/**
 * Bundle to transfer the selected [UnitOfMeasure], whether it belongs to the application rate
 * (overallrate) or to a chemical item, and the id of that chemical
 */
class LorneTroUnitSelectionBundle(val unitOfMeasure: UnitOfMeasure, val overallRate: Boolean, val chemicalId: String) : Parcelable {
    /**
     * Must read in the order writeToParcel writes: unit, flag byte, then chemical id. A missing
     * unit becomes a default UnitOfMeasure and a missing id an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UnitOfMeasure::class.java.classLoader) ?: UnitOfMeasure(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(unitOfMeasure, flags)
        parcel.writeByte(if (overallRate) 1 else 0)
        parcel.writeString(chemicalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LorneTroUnitSelectionBundle> {
        override fun createFromParcel(parcel: Parcel): LorneTroUnitSelectionBundle {
            return LorneTroUnitSelectionBundle(parcel)
        }

        override fun newArray(size: Int): Array<LorneTroUnitSelectionBundle?> {
            return arrayOfNulls(size)
        }
    }
}
