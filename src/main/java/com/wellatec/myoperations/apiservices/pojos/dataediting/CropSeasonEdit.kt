/*
 * A crop season change for one field operation that can be passed between Android components as a
 * Parcelable. writeToParcel writes the three strings in the same order that the parcel constructor
 * reads them back, so both must change together.
 */
package com.wellatec.myoperations.apiservices.pojos.dataediting

import android.os.Parcel
import android.os.Parcelable

class CropSeasonEdit(val fieldOperationId: String, val cropSeason: String,
                     val cropName: String?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CropSeasonEdit> {
        override fun createFromParcel(parcel: Parcel): CropSeasonEdit {
            return CropSeasonEdit(parcel)
        }

        override fun newArray(size: Int): Array<CropSeasonEdit?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both of the first two reads use !!, so a missing string throws here, while cropName may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldOperationId)
        parcel.writeString(cropSeason)
        parcel.writeString(cropName)
    }

    override fun describeContents(): Int {
        return 0
    }

}
