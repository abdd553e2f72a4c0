/*
 * Provides a shared callback that takes a ZalmeLorListObject and ignores it.
 */
package app.zalmelor

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

object NoOpZalmeLorAction : (ZalmeLorListObject) -> Unit {
    override fun invoke(zalmeLor: ZalmeLorListObject) {
        return
    }
}
