/*
 * Describes where a filter selection is persisted: a shared-preferences file name and key, plus a
 * flag that turns saving on. saveFilters writes the set as JSON, and GenericListFilter reads it
 * back with the same gson, file and key. The object is Parcelable so it can travel inside a
 * parceled GenericListFilter.
 */
package app.filter5

import android.os.Parcel
import android.os.Parcelable
import app.settings.AppSettings
import com.wellatec.myoperations.generic_list.filter.Filter
import com.google.gson.Gson

class FilterStorage(
    val filterFileName: String?,
    val prefKey: String?,
    val persistent: Boolean = false,
    val gson: Gson = Gson()
) :
    Parcelable {
    fun saveFilters(filters: Set<Filter>) {
        // Nothing is written unless persistent is true; apply() commits the edit to disk
        // asynchronously.
        if (persistent) {
            val json = gson.toJson(filters)
            AppSettings.getInstance().fetchSharedPreferencesForFile(filterFileName!!)
                .edit().putString(prefKey, json)
                .apply()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the file name and key are written, in the order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterFileName)
        parcel.writeString(prefKey)
    }

    companion object CREATOR : Parcelable.Creator<FilterStorage> {
        val FILTER_PREFS_FILES = arrayOf(
            "machineListFilterPrefs_whole_filter",
            "evroRixPrefs_whole_filter",
            "flagListFilterPrefs_whole_filter",
            "operatorListFilterPrefs_whole_filter",
            "notificationListFilterPrefs_whole_filter",
            "workListFilterPrefs_whole_filter",
            "zalmeLorListFilterPrefs_whole_filter",
            "lorneTroListFilterPrefs_whole_filter",
            "varietyListFilterPrefs_whole_filter",
            "daldeRixFilterPrefs_whole_filter",
            "analyzeFilterPrefs_whole_filter",
            "machineEntityListFilterPrefs_whole_filter"
        )

        /**
         * A rebuilt instance gets the defaults, persistent false and a new Gson, because those two
         * fields are not parceled.
         */
        override fun createFromParcel(parcel: Parcel): FilterStorage {
            return FilterStorage(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FilterStorage?> {
            return arrayOfNulls(size)
        }
    }
}
