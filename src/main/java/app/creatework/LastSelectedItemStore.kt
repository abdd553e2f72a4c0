/*
 * Keeps the last selected item per work type in a named preferences file, keyed by work name; a
 * later save for that work type overwrites it, written asynchronously.
 */
package app.creatework

import app.settings.AppSettings as PreferencesProvider
import machine.status.WorkType

object LastSelectedItemStore {
    //function to save the last selected item
    @JvmStatic
    fun saveLastSelectedItem(workType: WorkType,
                             lastSelectedItem: String) {
        val sharedPreferences = PreferencesProvider.getInstance().fetchSharedPreferences("lastSelectedItemPrefs")
        sharedPreferences.edit().putString(workType.workName, lastSelectedItem).apply()
    }
}
