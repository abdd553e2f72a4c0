/*
 * Flattens a Machine from the generated v3 API into mutable fields, taking the owning organization
 * from the machine's links and falling back to alternate names or empty strings where the API
 * leaves values null. The no-argument constructor leaves every lateinit field unset, and the
 * secondary constructor fills all of them but never sets latitude or longitude. equals and
 * hashCode read those lateinit fields, so they need an entity built from a non-null Machine, or
 * one whose fields were set one by one first.
 */
package app.model

import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.Alerts
import com.wellatec.api.axiom.generated.v3.Displays
import com.wellatec.api.axiom.generated.v3.EquipmentIcon
import com.wellatec.api.axiom.generated.v3.Machine
import com.wellatec.api.axiom.generated.v3.MachineCapability
import com.wellatec.api.axiom.generated.v3.Terminals
import java.util.Locale
import java.util.Objects

class MachineEntity() {
    /**
     * Neither constructor assigns the coordinates, so they stay -1.0 until set.
     */
    var latitude: Double = -1.0
    var longitude: Double = -1.0
    var displayName = "generic"

    lateinit var serverId: String
    lateinit var organizationId: String
    lateinit var name: String
    lateinit var guid: String
    var vin: String? = null
    lateinit var visualizationCategory: String
    var modelYear: String? = null
    var productKey: String? = null
    var engineSerialNumber: String? = null
    lateinit var telematicsState: String
    lateinit var capabilities: List<MachineCapability>
    var categoryName: String? = null
    var makeName: String? = null
    var modelName: String? = null

    var alerts : Alerts? = null
    @JvmField var equipmentTypeName: String? = null
    lateinit var icon: EquipmentIcon
    lateinit var terminals : Terminals
    lateinit var displays : Displays
    var apexCategory: String? = null

    var linkUtils: LinkUtils = LinkUtils()

    /**
     * A null machine returns at once, leaving an object whose lateinit fields throw when read.
     */
    constructor(organizationId: String, machine: Machine?) : this() {
        if (machine == null) {
            return
        }
        serverId = machine.id
        // The last path segment of the organizations link wins over the passed id, which is used
        // only when no such link exists.
        val orgId = LinkUtils.findLinkLastSegment("organizations", machine.links)
        if (orgId != null) {
            this.organizationId = orgId
        } else {
            this.organizationId = organizationId!!
        }
        name = machine.name
        vin = machine.vin
        guid = machine.guid
        visualizationCategory = machine.visualizationCategory ?: ""
        modelYear = machine.modelYear
        productKey = machine.productKey
        engineSerialNumber = machine.engineSerialNumber
        telematicsState = machine.telematicsState
        capabilities = machine.capabilities
        categoryName = machine.category?.name
        // Make and model each try the plain field first and fall back to the equipment variant, so
        // both can still end up null.
        makeName = machine.make?.name ?: machine.equipmentMake?.name
        modelName = machine.model?.name ?: machine.equipmentModel?.name
        alerts = machine.alerts
        equipmentTypeName = if (machine.equipmentType != null) machine.equipmentType.name else ""
        icon = machine.icon
        terminals = machine.terminals
        displays = machine.displays

        val equipmentApexType = machine.equipmentApexType
        // Lowercased with the default locale; a missing apex type or a missing category gives an
        // empty string, never null.
        apexCategory = if (equipmentApexType == null || equipmentApexType.category == null) "" else equipmentApexType.category.lowercase(
            Locale.getDefault()
        )

        // Category name, or the icon name when the category is missing, lowercased: a category of
        // Tractor gives tractor. The initial generic value survives only when machine is null.
        displayName = (categoryName ?: icon.name).lowercase(Locale.getDefault())

    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val m = o as MachineEntity

        // Capabilities, alerts, terminals and displays count as equal when their sizes match, so
        // different contents of the same length still compare equal; icon and linkUtils are not
        // compared.
        return (latitude == m.latitude
                && longitude == m.longitude
                && serverId == m.serverId
                && organizationId == m.organizationId
                && name == m.name
                && vin == m.vin
                && guid == m.guid
                && visualizationCategory == m.visualizationCategory
                && modelYear == m.modelYear
                && productKey == m.productKey
                && engineSerialNumber == m.engineSerialNumber
                && telematicsState == m.telematicsState
                && capabilities.size == m.capabilities.size
                && categoryName == m.categoryName
                && makeName == m.makeName
                && modelName == m.modelName
                && alerts?.alerts?.size == m.alerts?.alerts?.size
                && equipmentTypeName == m.equipmentTypeName
                && terminals.terminals.size == m.terminals.terminals.size
                && displays.displaies.size == m.displays.displaies.size
                && apexCategory == m.apexCategory
                && displayName == m.displayName)
    }

    override fun hashCode(): Int {

        // Hashes the same fields that equals compares, list sizes included, so equal entities hash
        // alike.
        return Objects.hash(
            serverId,
            organizationId,
            name,
            vin,
            guid,
            visualizationCategory,
            modelYear,
            productKey,
            engineSerialNumber,
            telematicsState,
            capabilities.size,
            categoryName,
            makeName,
            modelName,
            latitude,
            longitude,
            alerts?.alerts?.size,
            equipmentTypeName,
            terminals.terminals.size,
            displays.displaies.size,
            apexCategory,
            displayName
        )
    }

}
