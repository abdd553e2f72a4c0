/*
 * Mutable holder for a machine's identifying and descriptive fields. All are optional except name,
 * which is lateinit and throws if read before it is set; organizationId starts empty rather than
 * null.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.EquipmentIcon

class MachineInfo {
    @JvmField var serverId: String? = null
    @JvmField var organizationId: String = ""
    lateinit var name: String
    @JvmField var icon: EquipmentIcon? = null
    @JvmField var guid: String? = null
    @JvmField var visualizationCategory: String? = null
    @JvmField var modelYear: String? = null
    @JvmField var productKey: String? = null
    @JvmField var equipmentMakeName: String? = null
    @JvmField var equipmentModelName: String? = null
    @JvmField var equipmentTypeName: String? = null
    @JvmField var vin: String? = null
}
