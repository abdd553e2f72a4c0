/*
 * Orders fields by the crop name of their last field operation. The order is ascending when
 * sortKey is 1 and descending for any other value. Both branches handle missing names the same way
 * and differ only in which string comparator they call.
 */
package app.sorting

import app.flags.sort.OrderedComparator
import com.wellatec.myoperations.data.pojo.FieldListObject

internal class CropNameComparator(sortOrder: Int) : OrderedComparator<FieldListObject>(sortOrder) {
    override fun compare(field1: FieldListObject?, field2: FieldListObject?): Int {
        val fieldOne = field1 as FieldListObject?
        val fieldTwo = field2 as FieldListObject?

        val fieldOneCropName = fieldOne?.lastFieldOperationCropName()
        val fieldTwoCropName = fieldTwo?.lastFieldOperationCropName()
        // 1 sorts ascending; missing crop names always go last
        if (sortKey == 1) {
            val c: Comparator<String?> =
                AscendingStringComparator()
            // If both names are null, the identity check returns 0. Equal strings that are
            // different objects fall through to the comparator, which also returns 0.
            return if (fieldOneCropName === fieldTwoCropName) {
                0
            } else if (fieldOneCropName == null) {
                1
            } else if (fieldTwoCropName == null) {
                -1
            } else {
                // For example, "Barley" against "Wheat" is negative, so Barley comes first.
                c.compare(
                    fieldOneCropName,
                    fieldTwoCropName
                )
            }
        } else {
            val c: Comparator<String?> =
                DescendingStringComparator()
            return if (fieldOneCropName === fieldTwoCropName) {
                0
            } else if (fieldOneCropName == null) {
                1
            } else if (fieldTwoCropName == null) {
                -1
            } else {
                c.compare(
                    fieldOneCropName,
                    fieldTwoCropName
                )
            }
        }
    }


}
