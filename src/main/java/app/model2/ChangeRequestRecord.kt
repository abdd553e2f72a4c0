package app.model2

import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType

/**
 * requestType stays null until set; the text fields default to empty strings.
 */
class ChangeRequestRecord : BaseRecord() {
    var requestType: ChangeRequestType? = null
    var description: String = ""
    var title: String = ""
}
