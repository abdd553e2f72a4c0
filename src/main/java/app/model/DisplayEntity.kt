/*
 * Immutable snapshot of a display device tied to an organization id, built either field by field
 * or by copying from a Display. Equality and hashing come from the data class over all ten
 * properties.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.DeviceMake
import com.wellatec.api.axiom.generated.v3.DeviceModel
import com.wellatec.api.axiom.generated.v3.DeviceType
import com.wellatec.api.axiom.generated.v3.Display
import com.wellatec.api.axiom.generated.v3.Monitor

data class DisplayEntity(
    @JvmField val orgId: String,
    val id: String,
    @JvmField val deviceMake: DeviceMake,
    @JvmField val deviceType: DeviceType,
    @JvmField val deviceModel: DeviceModel,
    val associatedMachineId: String?,
    @JvmField val serialNumber: String,
    val type: String,
    @JvmField val firmwareVersion: String,
    @JvmField val monitors: List<Monitor>
) {
    /**
     * A missing machine gives a null associatedMachineId, and a missing firmware version becomes
     * an empty string.
     */
    constructor(orgId: String, display: Display) : this(
        orgId,
        display.getId(),
        display.getDeviceMake(),
        display.getDeviceType(),
        display.getDeviceModel(),
        display.getMachine()?.id,
        display.getSerialNumber(),
        display.getType(),
        display.getFirmwareVersion()?.number ?: "",
        display.getMonitors().monitors
    ) {
    }
}
