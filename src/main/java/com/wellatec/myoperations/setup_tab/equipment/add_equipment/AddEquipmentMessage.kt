/*
 * Gson mapping for an add-equipment message: an equipment record that callers can only read, and a
 * type that defaults to SHOULD_CLOSE when the JSON omits it.
 */
package com.wellatec.myoperations.setup_tab.equipment.add_equipment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddEquipmentMessage {
    @SerializedName("equipmentData")
    @Expose
    var equipmentData: AddedEquipmentRecord? = null
        private set
    @SerializedName("type")
    @Expose
    val type: AddEquipmentMessageType = AddEquipmentMessageType.SHOULD_CLOSE
}
