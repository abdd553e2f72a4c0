/*
 * Parcelable group of field operation ids under a key, title and subtitle, so it can pass between
 * Android components. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.wellatec.myoperations.data.pojo

import android.os.Parcel
import android.os.Parcelable

class DataEditingGroupByFieldOperation(
    val key: String,
    var fieldOperationIds: List<String>,
    val title: String,
    val subTitle: String
) : Parcelable {

    /**
     * Not written to the parcel, so it comes back null after unparceling.
     */
    var imageModel: Any? = null

    /**
     * Reads in the order writeToParcel writes; a null string or list becomes an empty value.
     */
    constructor(parcel: Parcel) : this(
        key = parcel.readString() ?: "",
        fieldOperationIds = parcel.createStringArrayList() ?: listOf(),
        title = parcel.readString() ?: "",
        subTitle = parcel.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(key)
            writeStringList(fieldOperationIds)
            writeString(title)
            writeString(subTitle)
        }
    }

    companion object CREATOR : Parcelable.Creator<DataEditingGroupByFieldOperation> {
        override fun createFromParcel(parcel: Parcel) =
            DataEditingGroupByFieldOperation(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DataEditingGroupByFieldOperation?>(size)
    }
}
