/*
 * Orders nullable strings ascending, with null before any string.
 */
package app.sorting

internal class AscendingStringComparator: Comparator<String?> {
    override fun compare(s1: String?, s2: String?): Int {
        return compareValues(s1, s2)
    }
}
