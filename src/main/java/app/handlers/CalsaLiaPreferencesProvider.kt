package app.handlers

import app.flag.sort.CalsaLiaPreferences

/**
 * Returns Any, so callers must cast. A new instance is made per call.
 */
object CalsaLiaPreferencesProvider : () -> Any {
    override fun invoke(): Any = CalsaLiaPreferences()
}
