/*
 * Holds the values a machine's map icon was built from, so two snapshots can be compared field by
 * field. Equality and hashing cover every constructor value plus the three sidecar properties set
 * after construction. As a result, changing sidecarShown, sidecarValue, sidecarUnit, or the var
 * properties filterStatus and latestLocation, changes what equals and hashCode return.
 */
package app.map

import app.model.BreadcrumbEntity
import app.model.MachineEntity
import machine.status.EquipmentStatus

class MachineIconCachedData(
    /**
     * The cached machine
     */
    val machine: MachineEntity,
    /**
     * The cached current filter statuses
     */
    var filterStatus: FilterStatus,
    /**
     * The cached sidecar view type
     */
    val sidecarView: MachineSidecarView,
    /**
     * The cached machine name view type
     */
    val machineNameView: MachineNameView,

    /**
     * The cached latest known location of the machine
     */
    var latestLocation: BreadcrumbEntity?,

    /**
     * The cached machine state
     */
    val machineState: EquipmentStatus
) {
    /**
     * Whether the sidecar is shown
     */
    var sidecarShown = false

    /**
     * The sidecar's value
     */
    var sidecarValue: String? = null

    /**
     * The sidecar's unit
     */
    var sidecarUnit: String? = null

    /**
     * Equal only when all nine values match; the same instance short-circuits to true, and any
     * other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MachineIconCachedData) return false

        if (machine != other.machine) return false
        if (filterStatus != other.filterStatus) return false
        if (sidecarView != other.sidecarView) return false
        if (machineNameView != other.machineNameView) return false
        if (sidecarShown != other.sidecarShown) return false
        if (latestLocation != other.latestLocation) return false
        if (sidecarValue != other.sidecarValue) return false
        if (sidecarUnit != other.sidecarUnit) return false
        if (machineState != other.machineState) return false

        return true
    }

    /**
     * Folds the same nine values that equals compares, multiplying by 31 at each step;
     * sidecarShown adds 1 or 0. The nullable values use Kotlin's null-safe hashCode, which gives 0
     * for null.
     */
    override fun hashCode(): Int {
        var result = machine.hashCode()
        result = 31 * result + filterStatus.hashCode()
        result = 31 * result + sidecarView.hashCode()
        result = 31 * result + machineNameView.hashCode()
        result = 31 * result + (if (sidecarShown) 1 else 0)
        result = 31 * result + latestLocation.hashCode()
        result = 31 * result + sidecarValue.hashCode()
        result = 31 * result + sidecarUnit.hashCode()
        result = 31 * result + machineState.hashCode()
        return result
    }

    /**
     * Lists all nine values in the same order that equals compares them.
     */
    override fun toString(): String {
        return "MachineIconCachedData(machine=$machine, filterStatus=$filterStatus, sidecarView=$sidecarView, machineNameView=$machineNameView, sidecarShown=$sidecarShown, latestLocation=$latestLocation, sidecarValue=$sidecarValue, sidecarUnit=$sidecarUnit, machineState=$machineState)"
    }
}
