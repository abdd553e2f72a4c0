/*
 * Collects global filter summaries and renders them on a button. It picks a label template by
 * display state, fills the {0} field count and {1} equipment count placeholders, and shows or
 * hides the button.
 */
package app.hometab

import android.view.View
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.FlowCollector

class FilterLabelCollector<T>(
        private val button: MaterialButton,
        private val fragment: HomeTabFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The type parameter is unchecked here: any emitted value that is not a GlobalFiltersState
        // throws ClassCastException.
        val summary = value as GlobalFiltersState

        val equipmentSelected = summary.totalEquipmentCount
        val fieldsSelected = summary.appliedFieldFilterCount

        when (summary.displayState) {
            DisplayState.FIELDS_AND_EQUIPMENT -> {
                // Placeholders are replaced as plain text, and each visible branch sets VISIBLE
                // again because an earlier HIDDEN emission may have set GONE.
                button.text =
                        fragment.getString(R.string.GLOBAL_FILTERS)
                                .replace("{0}", fieldsSelected.toString())
                                .replace("{1}", equipmentSelected.toString())
                button.visibility = View.VISIBLE
            }
            DisplayState.ALL_FIELDS_AND_EQUIPMENT -> {
                button.text =
                        fragment.getString(R.string.GLOBAL_FILTERS_ALL_FIELDS)
                                .replace("{1}", equipmentSelected.toString())
                button.visibility = View.VISIBLE
            }
            DisplayState.FIELDS_AND_ALL_EQUIPMENT -> {
                button.text =
                        fragment.getString(R.string.GLOBAL_FILTERS_ALL_EQUIPMENT)
                                .replace("{0}", fieldsSelected.toString())
                button.visibility = View.VISIBLE
            }
            // Hiding leaves the previous label text untouched.
            DisplayState.HIDDEN -> {
                button.visibility = View.GONE
            }
        }
    }
}
