/*
 * Lists the kinds of data edits, each tied to a display string resource. An entry crosses a Parcel
 * as nothing more than its ordinal.
 */
package com.wellatec.myoperations.data.pojo

import android.os.Parcel
import android.os.Parcelable
import com.wellatec.myoperations.R

/**
 * oldStyle defaults to false; only VARIETY_EDIT and PRODUCT_EDIT set it to true.
 */
enum class DataEditingType(val stringResourceId: Int, val oldStyle: Boolean = false) : Parcelable {
  VARIETY_EDIT(R.string.VARIETY, true),
  PRODUCT_EDIT(R.string.APPLICATION, true),
  CROP_AND_SEASON_EDIT(R.string.EDIT_DATA_ACTION_CROP_SEASON),
  SEASON_EDIT(R.string.SEASON),
  HARVEST_POST_CAL(R.string.EDIT_DATA_ACTION_AREA_POST_CAL),
  SEEDING_AREA_EDIT(R.string.AREA_SEEDED),
  APPLICATION_AREA_EDIT(R.string.AREA_APPLIED),
  TILLAGE_AREA_EDIT(R.string.AREA_TILLED);

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(ordinal)
  }

  companion object CREATOR : Parcelable.Creator<DataEditingType> {
    override fun createFromParcel(parcel: Parcel): DataEditingType {
      // The ordinal is used as an index into values(), so reordering or inserting entries changes
      // what a parcelled value reads back as.
      return values()[parcel.readInt()]
    }

    override fun newArray(size: Int): Array<DataEditingType?> {
      return arrayOfNulls(size)
    }
  }
}
