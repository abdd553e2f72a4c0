package app.model

import com.wellatec.api.axiom.generated.v3.EquipmentIcon

class MachineInfo {
    var serverId: String? = null
    var organizationId: String = ""
    /**
     * lateinit: reading name before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var name: String
    var icon: EquipmentIcon? = null
    var guid: String? = null
    var visualizationCategory: String? = null
    var modelYear: String? = null
    var productKey: String? = null
}
