/*
 * Receives JSON messages posted by the add-equipment web page, parses them with Gson and routes
 * them by message type to the event handler. Only two message types lead to a handler call; every
 * other type is ignored.
 */
package addequipment

import android.webkit.JavascriptInterface
import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddEquipmentMessage
import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddEquipmentMessageType
import com.google.gson.Gson

internal class JsBridge(
    private val jsEventHandler: JsEventHandler
    ) {

    /**
     * This function listens to events from the Web App.
     */
    @JavascriptInterface
    fun postMessage(body: String) {
        val gson = Gson()
        val addEquipmentMessage = gson.fromJson(body, AddEquipmentMessage::class.java)

        when (addEquipmentMessage.type) {
            AddEquipmentMessageType.EQUIPMENT_RECORD_ADDED -> {
                val equipmentRecordId = addEquipmentMessage.equipmentData?.equipmentId
                // A missing equipmentData, null id or blank id means the added event is dropped
                // without notice.
                if (!equipmentRecordId.isNullOrBlank()) {
                    jsEventHandler.onEquipmentAdded(equipmentRecordId)
                }
            }
            AddEquipmentMessageType.SHOULD_CLOSE -> jsEventHandler.onClose()
            else -> {}
        }
    }
}
