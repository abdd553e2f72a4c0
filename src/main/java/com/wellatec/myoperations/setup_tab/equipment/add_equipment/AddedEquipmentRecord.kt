package com.wellatec.myoperations.setup_tab.equipment.add_equipment

/**
 * This record is used for communicating with the web-view.
 */
class AddedEquipmentRecord {
    /**
     * Starts empty; onEquipmentAdded in AddEquipmentWebViewActivity overwrites it before the
     * activity finishes.
     */
    var equipmentId: String = ""
}
