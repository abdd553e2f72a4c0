/*
 * Reads and writes the implement-list sort choice in the "implementListSortPrefs" shared
 * preferences. getSortOptions parses the stored enum name back into a sorter, and selectOption
 * stores the option's toString so a later read can parse it.
 */
package app.listsort

import app.settings.AppSettings

class ImplementListSortSetting : app.dispatch4.SortController() {
    private val defaultSortType = ImplementListSorter.SortType.NAME

    override fun getSortOptions(): app.dispatch4.SortOptions<*> {

        val prefs = AppSettings.getInstance()
            .fetchSharedPreferences("implementListSortPrefs")

        val value: String =
            prefs.getString("implementListSortType", defaultSortType.toString()) ?: defaultSortType.toString()
        // A stored name that is not a SortType, such as "null" written for a null option, makes
        // valueOf throw, so NAME is used instead.
        val sortType = try {
            ImplementListSorter.SortType.valueOf(value)
        } catch (e: IllegalArgumentException) {
            defaultSortType
        }


        return when (sortType) {
            ImplementListSorter.SortType.NAME -> NameSorter()
        }
    }

    override fun selectOption(option: app.dispatch4.TabSpec?) {
        val prefs =
            AppSettings.getInstance().fetchSharedPreferences("implementListSortPrefs")
        prefs.edit().putString("implementListSortType", option.toString())
            .apply()
    }

}
