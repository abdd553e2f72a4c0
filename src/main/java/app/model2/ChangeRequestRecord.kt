/*
 * Mutable change request record; requestType stays null until set, and both text fields start
 * empty.
 */
package app.model2

import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType

class ChangeRequestRecord : BaseRecord() {
    @JvmField var requestType: ChangeRequestType? = null
    @JvmField var description: String = ""
    @JvmField var title: String = ""
}
