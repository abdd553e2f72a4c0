/*
 * Orders fields by the workable area of their active boundary. A null at any step of that chain
 * counts as a missing area. The constructor always passes -1 to OrderedComparator.
 */
package app.sorting

import app.flags.sort.OrderedComparator
import com.wellatec.myoperations.data.pojo.FieldListObject

internal class FieldAreaComparator : OrderedComparator<FieldListObject>(-1) {
    override fun compare(field1: FieldListObject?, field2: FieldListObject?): Int {
        val fieldOne = field1 as FieldListObject?
        val fieldTwo = field2 as FieldListObject?

        val fieldOneArea = fieldOne?.activeBoundary?.workableArea?.value
        val fieldTwoArea = fieldTwo?.activeBoundary?.workableArea?.value
        // 1 sorts ascending; missing areas always go last
        if (sortKey == 1) {
            val c: Comparator<Double> =
                AscendingDoubleComparator()
            // Boxed areas that are equal but separate objects fail this identity check. The
            // comparator then returns 0 for them.
            return if (fieldOneArea === fieldTwoArea) {
                0
            } else if (fieldOneArea == null) {
                1
            } else if (fieldTwoArea == null) {
                -1
            } else {
                // For example, 12.5 against 8.0 gives a positive result, so 8.0 sorts first.
                c.compare(
                    fieldOneArea,
                    fieldTwoArea
                )
            }
        } else {
            val c: Comparator<Double> =
                DescendingDoubleComparator()
            return if (fieldOneArea === fieldTwoArea) {
                0
            } else if (fieldOneArea == null) {
                1
            } else if (fieldTwoArea == null) {
                -1
            } else {
                c.compare(
                    fieldOneArea,
                    fieldTwoArea
                )
            }
        }
    }

}
