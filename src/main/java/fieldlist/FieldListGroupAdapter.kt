/*
 * Sorts field list items into two groups, active and inactive, based on isActiveField. Each group
 * is keyed by its string resource id, and getElementNameAt turns that id into the header text. The
 * comparator lists the active id before the inactive id. convertValue always returns a new empty
 * FieldListObject, and isValueAcceptable rejects every item.
 */
package fieldlist

import android.content.Context
import app.lazylist.LayoutUtils
import app.dispatch4.IntIndexComparator
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.utility.AbstractDecoder

internal class FieldListGroupAdapter(private val context: Context) : AbstractDecoder<Any>() {
    /**
     * pos is a string resource id from getEnumIndex, not a list position.
     */
    override fun getElementNameAt(pos: Int): String = context.getString(pos)

    /**
     * Any item that is not a FieldListObject makes the cast throw.
     */
    override fun getEnumIndex(item: Any): Int =
        if ((item as FieldListObject).isActiveField) {
            R.string.ACTIVE_FIELDS
        } else {
            R.string.INACTIVE_FIELDS
        }


    override fun getImageLoader(): IntIndexComparator =
        IntIndexComparator(
            LayoutUtils.listOfElements(
                *arrayOf(
                    R.string.ACTIVE_FIELDS,
                    R.string.INACTIVE_FIELDS
                )
            )
        )

    override fun convertValue(item: Any): Any = FieldListObject()

    override fun isValueAcceptable(item: Any): Boolean = false

}
