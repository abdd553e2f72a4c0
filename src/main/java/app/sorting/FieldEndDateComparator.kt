/*
 * Orders fields by the end date of their last field operation. The order is ascending when sortKey
 * is 1 and descending otherwise. In both cases, fields without an end date are placed after all
 * dated fields.
 */
package app.sorting

import app.flags.sort.OrderedComparator
import com.wellatec.myoperations.data.pojo.FieldListObject
import org.joda.time.DateTime

internal class FieldEndDateComparator(sortOrder: Int) : OrderedComparator<FieldListObject>(sortOrder) {
    override fun compare(field1: FieldListObject?, field2: FieldListObject?): Int {
        val fieldOne: FieldListObject? = field1 as FieldListObject?
        val fieldTwo: FieldListObject? = field2 as FieldListObject?

        val fieldOneCropEndDate = fieldOne?.lastFieldOperationEndDate()
        val fieldTwoCropEndDate = fieldTwo?.lastFieldOperationEndDate()
        // 1 sorts ascending; missing end dates always go last
        if (sortKey == 1) {
            val c: Comparator<DateTime?> = AscendingDateTimeComparator()
            // Both dates null, or the same object, yields 0. Distinct but equal instants reach the
            // comparator and also give 0.
            return if (fieldOneCropEndDate === fieldTwoCropEndDate) {
                0
            } else if (fieldOneCropEndDate == null) {
                1
            } else if (fieldTwoCropEndDate == null) {
                -1
            } else {
                c.compare(
                    fieldOneCropEndDate,
                    fieldTwoCropEndDate
                )
            }
        } else {
            // In this branch, an end date in March sorts before one in January, because the
            // comparator swaps its arguments.
            val c: Comparator<DateTime?> = DescendingDateTimeComparator()
            return if (fieldOneCropEndDate === fieldTwoCropEndDate) {
                0
            } else if (fieldOneCropEndDate == null) {
                1
            } else if (fieldTwoCropEndDate == null) {
                -1
            } else {
                c.compare(
                    fieldOneCropEndDate,
                    fieldTwoCropEndDate
                )
            }
        }
    }


}
