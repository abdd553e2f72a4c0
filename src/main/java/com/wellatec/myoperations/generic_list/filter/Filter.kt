package com.wellatec.myoperations.generic_list.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.resources.ResourceLookup

/**
 * Filter object for filtering list results.
 *
 * @param filterString The filtering string, also used to look up the display string.
 * @param displayString The string displayed for the filter.
 * @property analyzeQueryPath The analyze query path of the filter.
 * @property switchText The switch text of the filter.
 * @property cropSeason The crop season of the filter.
 */
data class Filter(
    val filterString: String,
    val displayString: String,
    val analyzeQueryPath: String,
    val switchText: String?,
    val cropSeason: String?,
) : Parcelable {

    /**
     * The display string comes from a resource lookup keyed by filterString, and cropSeason is
     * null.
     */
    constructor(context: Context, filterString: String) : this(context, filterString, null)

    /**
     * analyzeQueryPath defaults to an empty string, and switchText and cropSeason to null.
     */
    constructor(filterString: String, displayString: String) : this(filterString, displayString, "", null, null)

    constructor(filterString: String, displayString: String, analyzeQueryPath: String)
            : this(filterString, displayString, analyzeQueryPath, null, null)

    constructor(filterString: String, displayString: String, analyzeQueryPath: String, switchText: String?)
            : this(filterString, displayString, analyzeQueryPath, switchText, null)

    /**
     * Constructor for determining the display string automatically
     * from a resource lookup.
     */
    constructor(context: Context, filterString: String, cropSeason: String?)
            : this(filterString, ResourceLookup.findString(context, filterString), "", null, cropSeason)

    /**
     * Constructor for determining the display string automatically
     * from a resource lookup.
     */
    constructor(context: Context, filterString: String, @StringRes displayStringRes: Int, cropSeason: String? = null)
            : this(filterString, context.getString(displayStringRes), "", null, cropSeason)

    /**
     * Fields must be read in the same order writeToParcel writes them. A null read back for a
     * non-null field becomes an empty string; switchText and cropSeason keep their nulls.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Keep this order in step with the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filterString)
        dest.writeString(displayString)
        dest.writeString(analyzeQueryPath)
        dest.writeString(switchText)
        dest.writeString(cropSeason)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Filter the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter = Filter(parcel)

        override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
    }
}
