package app.sort2

import app.compose.helpers.NoopMigrationCallback

/**
 * Casts both arguments to String, so any other T throws ClassCastException.
 */
class AscendingStringComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return NoopMigrationCallback.compareStrings(left as String, right as String)
    }
}
