/*
 * Reads and writes the operator list sort choice in its own SharedPreferences file. getSortOptions
 * maps the stored enum name to a new sorter instance, and selectOption stores the toString of the
 * chosen option.
 */
package operatorsort

import android.content.SharedPreferences
import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.settings.AppSettings
import operatorsort.OperatorSorter.SortType

class SortPreferenceStore : SortController() {

    val sortType: SortType = SortType.NAME

    override fun getSortOptions(): SortOptions<*> {
        val prefs: SharedPreferences = AppSettings.getInstance().fetchSharedPreferences(OPERATOR_LIST_SORT_PREFS)

        val typeString: String = prefs.getString(OPERATOR_LIST_SORT_TYPE, sortType.toString())
            ?: sortType.toString()

        // A stored name that matches no constant makes valueOf throw, and NAME is used instead, so
        // a stale value never breaks loading.
        val type: SortType = try {
            SortType.valueOf(typeString)
        } catch (e: IllegalArgumentException) {
            sortType
        }

        return when (type) {
            SortType.NAME -> NameSorter()
            SortType.DATE_MODIFIED -> DateModifiedSorter()
        }
    }

    override fun selectOption(option: TabSpec?) {
        // The write is asynchronous. A null option is saved as "null", which valueOf later
        // rejects, so loading falls back to NAME.
        AppSettings.getInstance().fetchSharedPreferences(OPERATOR_LIST_SORT_PREFS).edit()
                .putString(OPERATOR_LIST_SORT_TYPE, option.toString())
                .apply()
    }

    companion object {
        private const val OPERATOR_LIST_SORT_PREFS = "operatorListSortPrefs"
        private const val OPERATOR_LIST_SORT_TYPE = "operatorListSortType"
    }
}
