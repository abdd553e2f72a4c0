/*
 * Callback contract for reacting when a field list row is clicked.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject

interface FieldListItemClickListener {
    fun onFieldListItemClicked(fieldListObject: FieldListObject)
}
