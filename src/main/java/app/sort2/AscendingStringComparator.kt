/*
 * Compares values cast to String in natural ascending, case-sensitive order.
 */
package app.sort2

class AscendingStringComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return compareValues(left as String, right as String)
    }
}
