/*
 * Does the same as NoOpZalmeLorAction: it discards the ZalmeLorListObject it receives.
 */
package app.zalmelor

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

object NoOpZalmeLorConsumer : (ZalmeLorListObject) -> Unit {
    override fun invoke(zalmeLor: ZalmeLorListObject) {
        return
    }
}
