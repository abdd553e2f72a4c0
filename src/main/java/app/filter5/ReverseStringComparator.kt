/*
 * Reverse natural string order, with null after every string.
 */
package app.filter5

// descending
internal class ReverseStringComparator : Comparator<String?> {
    override fun compare(o1: String?, o2: String?): Int {
        return compareValues(o2, o1)
    }
}
