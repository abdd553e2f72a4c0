/*
 * Kinds of add-equipment message; Gson matches each constant against its @SerializedName string,
 * such as add-equipment/success for EQUIPMENT_RECORD_ADDED.
 */
package com.wellatec.myoperations.setup_tab.equipment.add_equipment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class AddEquipmentMessageType(type: String) {
    @Expose
    @SerializedName("add-equipment/close")
    SHOULD_CLOSE ("add-equipment/close"),

    @Expose
    @SerializedName("add-equipment/success")
    EQUIPMENT_RECORD_ADDED("add-equipment/success")
}
