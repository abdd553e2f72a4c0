/*
 * Holds three version strings read from JSON under the given Gson names and passes them between
 * Android components as a Parcelable.
 */
package com.wellatec.myoperations.utility

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MachineDisplayVersion(
    @SerializedName("bundleVersion") val bundleVersion: String = "",
    @SerializedName("detailedVersion") val detailedVersion: String = "",
    @SerializedName("displayVersion") val displayVersion: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: bundle, then detailed, then
     * display.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bundleVersion)
        parcel.writeString(detailedVersion)
        parcel.writeString(displayVersion)
    }

    companion object CREATOR : Parcelable.Creator<MachineDisplayVersion> {
        /**
         * A null read becomes "", so the fields are never null.
         */
        override fun createFromParcel(parcel: Parcel) = MachineDisplayVersion(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

        override fun newArray(size: Int): Array<MachineDisplayVersion?> = arrayOfNulls(size)
    }
}
