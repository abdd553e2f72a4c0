/*
 * Predicate matching list objects whose zalmeLor uuid equals the target's, ignoring every other
 * field.
 */
package app.viewmodel.mapping

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

class ZalmeLorIdMatcher(private val target: ZalmeLorListObject) : (ZalmeLorListObject) -> Boolean {
    override fun invoke(it: ZalmeLorListObject): Boolean {
        return it.getZalmeLorEntity().zalmeLor.uuid == target.getZalmeLorEntity().zalmeLor.uuid
    }
}
