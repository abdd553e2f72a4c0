/*
 * Keeps one "id" string in a SharedPreferences store that is fetched from PreferencesProvider on
 * each access.
 */
package app.autofill

import android.content.SharedPreferences
import app.handlers.PreferencesProvider

object AutoFillPreferences {
    /**
     * Empty when nothing was stored.
     */
    val id: String
        get() = preferences.getString("id", "")
            ?: ""

    val preferences: SharedPreferences
        get() = PreferencesProvider.getPreferences(
            "manual_doc_auto_fill",
            "getInstance().fetchShare…Util.AUTO_FILL_FILE_NAME)"
        )

    fun setId(id: String) {
        // apply() updates memory at once and writes to disk asynchronously.
        preferences.edit().putString("id", id).apply()
    }
}
