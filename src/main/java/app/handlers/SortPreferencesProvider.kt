package app.handlers

import machine.sort.SortPreferences

/**
 * Returns Any, so callers must cast. A new instance is made per call.
 */
object SortPreferencesProvider : () -> Any {
    override fun invoke(): Any = SortPreferences()
}
