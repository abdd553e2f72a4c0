/*
 * Field selector that returns null for every FieldListObject.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject

object NullFieldSelector : (FieldListObject) -> Any? {
    override fun invoke(it: FieldListObject): Any? = null
}
