/*
 * Saves the chosen prescription sort in a shared preferences file and turns the saved name back
 * into a sorter. Reading and writing use the same file and key, so a stored choice is picked up on
 * the next read.
 */
package prescription.sort

import android.content.SharedPreferences
import androidx.core.content.edit
import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import mappers.Prescription
import app.settings.AppSettings

class PrescriptionSortProvider : SortController() {
    val defaultSorterType: PrescriptionSorter.SorterType = PrescriptionSorter.SorterType.NAME

    override fun getSortOptions(): SortOptions<Prescription> {
        val sharedPreferences: SharedPreferences = AppSettings.getInstance().fetchSharedPreferences("prescriptionListSortPrefs")
        // A missing key gives the default's name, NAME.
        val storedType = sharedPreferences.getString("prescriptionListSortType", defaultSorterType.toString())
                ?: defaultSorterType.toString()
        // Unknown stored values fall back to the default sorter
        val type = try {
            // A stored name that is no enum constant, such as "DATE", makes valueOf throw, so NAME
            // is used.
            PrescriptionSorter.SorterType.valueOf(storedType)
        } catch (e: IllegalArgumentException) {
            defaultSorterType
        }
        // Exhaustive over the single constant, so each new SorterType needs its own branch here.
        return when (type) {
            PrescriptionSorter.SorterType.NAME -> NameSorter()
        }
    }

    override fun selectOption(spec: TabSpec?) {
        val mSharedPreferences: SharedPreferences = AppSettings.getInstance().fetchSharedPreferences("prescriptionListSortPrefs")
        mSharedPreferences.edit {
            // Stores the spec's toString, which for a SorterType is its name, so valueOf reads it
            // back. A null spec stores "null", which later falls back to NAME.
            putString("prescriptionListSortType", spec.toString())
        }
    }

}
