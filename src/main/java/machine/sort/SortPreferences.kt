/*
 * Saves and restores the machine list sort choice in a shared-preferences file. getSortOptions
 * reads the stored key name, maps it to a SortKey and builds the matching SortOption subclass.
 * selectOption writes a key's string form back under the same entry, so both methods must keep
 * using the same file name and key string.
 */
package machine.sort

import android.content.SharedPreferences
import app.settings.AppSettings

class SortPreferences : app.dispatch4.SortController() {

    override fun getSortOptions(): app.dispatch4.SortOptions<*> {
        val prefs: SharedPreferences = AppSettings.getInstance().fetchSharedPreferences("machineEntityListSortPrefs")
        val storedSortType = machine.sort.SortPreferences.defaultSortType
        val selection = prefs.getString("machineEntityListSortType", storedSortType.toString())
        // An unknown stored name makes valueOf throw, and the code then falls back to NAME. For
        // example, a stored "COLOR" yields NameSort.
        val parsed = try { machine.sort.SortOption.SortKey.valueOf(selection!!) } catch (e: IllegalArgumentException) { storedSortType }
        // The when covers all five keys without an else branch, so adding a SortKey requires a new
        // branch here before the code compiles.
        return when (parsed) {
            machine.sort.SortOption.SortKey.NAME -> machine.sort.NameSort()
            machine.sort.SortOption.SortKey.MODEL -> machine.sort.ModelSort()
            machine.sort.SortOption.SortKey.TYPE -> machine.sort.TypeSort()
            machine.sort.SortOption.SortKey.FUEL -> machine.sort.FuelSort()
            machine.sort.SortOption.SortKey.DEF -> machine.sort.DefaultSort()
        }
    }

    override fun selectOption(sortType: app.dispatch4.TabSpec) {
        val prefs: SharedPreferences = AppSettings.getInstance().fetchSharedPreferences("machineEntityListSortPrefs")
        // For a SortKey, toString gives the enum name, which valueOf in getSortOptions parses
        // back. apply updates memory at once and writes to disk in the background.
        prefs.edit().putString("machineEntityListSortType", sortType.toString()).apply()
    }

    companion object {
        val defaultSortType = machine.sort.SortOption.SortKey.NAME
    }
}
