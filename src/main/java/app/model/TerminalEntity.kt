/*
 * Immutable Room entity for the "terminals" table, keyed per (id, orgId), that flattens an API
 * Terminal into columns. Being a data class, its equals, hashCode and copy cover every constructor
 * property. The secondary constructor does the conversion and turns nullable or wrapped API values
 * into the stored forms.
 */
package app.model

import androidx.room.Embedded
import androidx.room.Entity
import com.wellatec.api.axiom.generated.v3.Capability
import com.wellatec.api.axiom.generated.v3.CommunicationModule
import com.wellatec.api.axiom.generated.v3.DeviceMake
import com.wellatec.api.axiom.generated.v3.DeviceModel
import com.wellatec.api.axiom.generated.v3.DeviceType
import com.wellatec.api.axiom.generated.v3.ProductPackage
import com.wellatec.api.axiom.generated.v3.Subscription
import com.wellatec.api.axiom.generated.v3.Terminal
import org.joda.time.DateTime

@Entity(tableName = "terminals",
        primaryKeys = ["id", "orgId"])
/**
 * Device make, type and model are embedded with distinct column prefixes so that their inner
 * fields of the same name do not collide in one table.
 */
data class TerminalEntity(
        @JvmField val orgId: String,
        val id: String,
        @Embedded(prefix = "deviceMake_")
        @JvmField val deviceMake: DeviceMake,
        @Embedded(prefix = "deviceType_")
        @JvmField val deviceType: DeviceType,
        @Embedded(prefix = "deviceModel_")
        @JvmField val deviceModel: DeviceModel,
        @JvmField val serialNumber: String,
        @JvmField val type: String,
        @JvmField val hardwareType: String?,
        @JvmField val hardwareStatus: String?,
        @JvmField val firmwareVersion: String?,
        @JvmField val comarOrderNumber: String?,
        @JvmField val activeTransferDate: DateTime?,
        @JvmField val registrationDate: DateTime?,
        @JvmField val registrationStatus: String,
        @JvmField val productPackages: List<ProductPackage>,
        @JvmField val subscriptions: List<Subscription>,
        @JvmField val associatedMachineId: String?,
        @JvmField val communicationModules: List<CommunicationModule>,
        @JvmField val managed: Boolean,
        @JvmField val subscriptionModel: String?,
        @JvmField val decommissioned: Boolean,
        @JvmField val stolen: Boolean,
        @JvmField val capabilities: List<Capability>) {

    /**
     * Normalises the Terminal as it copies it. Firmware is reduced to its version number. A
     * missing subscriptions wrapper becomes an empty list. The machine id is turned into a string.
     * A null decommissioned or stolen flag becomes false, so a terminal with isStolen null is
     * stored as not stolen.
     */
    constructor(orgId: String,
                terminal: Terminal) : this(
            orgId,
            terminal.id,
            terminal.deviceMake,
            terminal.deviceType,
            terminal.deviceModel,
            terminal.serialNumber,
            terminal.type,
            terminal.hardwareType,
            terminal.hardwareStatus,
            terminal.firmwareVersion?.number,
            terminal.comarOrderNumber,
            terminal.activeTransferDate,
            terminal.registrationDate,
            terminal.registrationStatus,
            terminal.productPackages,
            terminal.subscriptions?.subscriptions ?: emptyList(),
            terminal.associatedMachineId?.toString(),
            terminal.communicationModules.communicationModules,
            terminal.isManaged,
            terminal.subscriptionModel,
            terminal.isDecommissioned ?: false,
            terminal.isStolen ?: false,
            terminal.capabilities
    )
}
