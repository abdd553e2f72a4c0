/*
 * Orders doubles from largest to smallest by swapping compareValues arguments.
 */
package app.sorting

internal class DescendingDoubleComparator : Comparator<Double> {
    override fun compare(o1: Double, o2: Double): Int {
        return compareValues(o2, o1)
    }
}
