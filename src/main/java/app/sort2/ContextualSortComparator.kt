/*
 * Orders crop types by their context-formatted names, ascending when sortKey is 1 and descending
 * otherwise. Both branches place a crop with no name, from a null item or a null formatted name,
 * after named ones and return 0 for equal names.
 */
package app.sort2

import android.content.Context
import app.flags.sort.OrderedComparator
import app.model.CropTypeData

class ContextualSortComparator(order : Int, private val context: Context) : OrderedComparator<CropTypeData>(order) {
    override fun compare(left: CropTypeData?, right: CropTypeData?): Int {
        val leftName = (left as CropTypeData?)?.formatName(context)
        val rightName = (right as CropTypeData?)?.formatName(context)
        // 1 means ascending order
        if (sortKey == 1){
            val stringComparator = AscendingStringComparator<String>()
            if (leftName!= rightName){
                // Example: null against "Wheat" gives 1, so the unnamed crop sorts last; the
                // descending branch does the same because nulls are handled before the reversed
                // comparator.
                if (leftName == null){
                    return 1
                }
                if (rightName == null){
                    return -1
                }
                return stringComparator.compare(leftName, rightName)
            }
            return 0
        } else {
            val stringComparator = DescendingStringComparator<String>()
            if (leftName!= rightName){
                if (leftName == null){
                    return 1
                }
                if (rightName == null){
                    return -1
                }
                return stringComparator.compare(leftName, rightName)
            }
            return 0
        }

    }
}
