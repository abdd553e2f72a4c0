/*
 * Orders nullable strings descending, with null after any string.
 */
package app.sorting

internal class DescendingStringComparator : Comparator<String?> {
    override fun compare(s1: String?, s2: String?): Int {
        return compareValues(s2, s1)
    }
}
