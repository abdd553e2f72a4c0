package app.handlers

import app.filter4.SortModePreference

/**
 * Returns Any, so callers must cast. A new instance is made per call.
 */
object SortModePreferenceProvider : () -> Any {
    override fun invoke(): Any = SortModePreference()
}
