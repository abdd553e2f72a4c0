/*
 * Keeps the chosen sort type for the LorneTro list in preferences and builds the matching sort
 * option. Reads go through PreferencesProvider and writes through AppSettings, each under
 * lorneTroListSortPrefs.
 */
package app.tankmixsort

import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.handlers.PreferencesProvider
import app.settings.AppSettings

internal class LorneTroSortSetting : SortController() {
    val sortType = LorneTroSortType.NAME
    private val sortStringKey = "lorneTroListSortType"
    private val sortPrefName = "lorneTroListSortPrefs"

    override fun getSortOptions(): SortOptions<*> {
        val prefs = PreferencesProvider.getPreferences("lorneTroListSortPrefs", "getInstance().fetchShare\u2026ile(lorneTroListSortPrefs)")
        // With no stored value, the default is NAME. A null result falls back to the key text,
        // which is no constant, so valueOf throws and the catch returns NAME.
        val sortString: String = prefs.getString(sortStringKey, sortType.toString()) ?: sortStringKey

        // With a single constant, this when is exhaustive without an else branch.
        return when (try { LorneTroSortType.valueOf(sortString) } catch (@Suppress("UNUSED_EXPRESSION") iae:IllegalArgumentException) { sortType }) {
            LorneTroSortType.NAME -> NameSortOption()
        }
    }

    @Suppress("DuplicatedCode")
    override fun selectOption(option: TabSpec) {
        with (AppSettings.getInstance().fetchSharedPreferences(sortPrefName)) {
            // For LorneTroSortType, toString gives the constant name, which valueOf reads back.
            edit().putString(sortStringKey, option.toString()).apply()
        }
    }

}
