package features

import app.settings.AppSettings

/**
 * Reads a feature toggle: the override stored under the flag's key, else its default.
 */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(flag: FeatureFlag): Boolean =
        AppSettings.getPreferences().getBoolean(flag.value, flag.defaultState)
}
