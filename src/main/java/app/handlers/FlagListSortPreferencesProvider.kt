/*
 * Supplies a new FlagListSortPreferences on each invoke.
 */
package app.handlers

import app.flag.sort.FlagListSortPreferences

object FlagListSortPreferencesProvider : () -> Any {
    override fun invoke(): Any = FlagListSortPreferences()
}
