/*
 * Predicate over FieldListObject that rejects every item.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject

object AlwaysFalse : (FieldListObject) -> Boolean {
    override fun invoke(it: FieldListObject): Boolean = false
}
