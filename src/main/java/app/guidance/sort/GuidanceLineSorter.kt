/*
 * Persists the chosen guidance line sort under "guidanceLineListSortType" in the
 * "guidanceLineListSortPrefs" preferences and rebuilds a SortOptions from it. When nothing is
 * stored, or the stored text is not a SortType name, getSortOptions falls back to NAME.
 */
package app.guidance.sort

import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.guidance.sort.GuidanceLineSortBase.SortType
import app.settings.AppSettings

class GuidanceLineSorter : SortController() {
    val defaultSorterType: SortType = SortType.NAME

    override fun selectOption(option: TabSpec?) {
        val preferences = AppSettings.getInstance().fetchSharedPreferences("guidanceLineListSortPrefs")
        // A null option is stored as the text "null", which getSortOptions later maps back to the
        // default.
        preferences.edit().putString("guidanceLineListSortType", option.toString()).apply()
    }

    override fun getSortOptions(): SortOptions<*> {
        val sharedPreferences = AppSettings.getInstance().fetchSharedPreferences("guidanceLineListSortPrefs")
        val savedSort = sharedPreferences.getString("guidanceLineListSortType", defaultSorterType.toString())
        // valueOf throws IllegalArgumentException for an unknown name, which is caught so a bad
        // stored value still yields NAME.
        val selectedOption = try {
            savedSort?.let { SortType.valueOf(it) } ?: defaultSorterType
        } catch (e: IllegalArgumentException) {
            defaultSorterType
        }
        @Suppress("SpellCheckingInspection")
        return when (selectedOption) {
            SortType.NAME -> NameSorter()
        }
    }
}
