/*
 * Chooses the chemical sort option from a stored sort type and stores the one the user selects.
 * getSortOptions reads the type name from the "daldeRixSortPrefs" preferences, defaulting to NAME,
 * and maps it to NameSortOption or CompanySortOption. selectOption writes the option's toString
 * under the key that getSortOptions reads.
 */
package dalderix.sort

import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.handlers.PreferencesProvider
import app.settings.AppSettings

class ChemicalSortPreference : SortController() {

    val sortType = ChemicalSortType.NAME

    override fun getSortOptions(): SortOptions<*> {
        val sharedPreferences = PreferencesProvider
            .getPreferences("daldeRixSortPrefs", "getInstance().fetchShare…le(daldeRixSortPrefs)")
        var selectedType = sortType
        val storedType = sharedPreferences.getString("daldeRixSortType", selectedType.toString())
            ?: "daldeRixSortType"
        // An unknown stored value keeps the default sort type
        try {
            // A name that matches no enum constant, for example a TabSpec whose toString is not a
            // constant name, makes valueOf throw, and NAME is kept.
            selectedType = ChemicalSortType.valueOf(storedType)
        } catch (e: IllegalArgumentException) {
        }
        return when (selectedType) {
            ChemicalSortType.NAME -> NameSortOption()
            ChemicalSortType.COMPANY -> CompanySortOption()
        }
    }

    override fun selectOption(option: TabSpec?) {
        AppSettings.getInstance().fetchSharedPreferences("daldeRixSortPrefs").edit()
            .putString("daldeRixSortType", option.toString())
            .apply()
    }
}
