/*
 * Persists the organization list's sort order in the shared preferences file orgListSortPrefs
 * under key orgListSortType. getSortOptions turns the stored name into an alphabetical or
 * last-selected sorter, and selectOption stores the chosen tab's string form for the next read.
 */
package app.orglistsort

import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.settings.AppSettings

class OrgListSortPreferenceStore : SortController() {
    val sortType = OrgSorter.SortType.LAST_SELECTED

    override fun getSortOptions(): SortOptions<*> {
        val fileName = "orgListSortPrefs"
        val prefs = AppSettings.getInstance().fetchSharedPreferences(fileName)
        val sortStr = prefs.getString("orgListSortType", sortType.toString()) ?: sortType.toString()

        // A stored string that names no SortType, such as "null" from a null option, falls back to
        // LAST_SELECTED.
        val useType = try {
            OrgSorter.SortType.valueOf(sortStr)
        } catch (e: IllegalArgumentException) {
            sortType
        }

        return when (useType) {
            OrgSorter.SortType.ALPHABETICAL -> AlphabeticalOrgSorter()
            OrgSorter.SortType.LAST_SELECTED -> LastSelectedOrgSorter()
        }
    }

    override fun selectOption(option: TabSpec?) {
        val fileName = "orgListSortPrefs"
        val prefs = AppSettings.getInstance().fetchSharedPreferences(fileName)
        prefs.edit().putString("orgListSortType", option.toString()).apply()
    }
}
