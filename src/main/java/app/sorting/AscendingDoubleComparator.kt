/*
 * Orders doubles from smallest to largest using Kotlin's compareValues.
 */
package app.sorting

internal class AscendingDoubleComparator : Comparator<Double> {
    override fun compare(o1: Double, o2: Double): Int {
        return compareValues(o1, o2)
    }
}
