/*
 * Carries a machine, its status, metric and optional distance label into
 * ActiveFieldMachineView.bind.
 */
package ui.home

import app.model.MachineEntity
import machine.status.EquipmentStatus
import mapsettings.DisplayedMachineMetric

data class MachineWithMetric(
    val machine: MachineEntity,
    val state: EquipmentStatus,
    val metric: DisplayedMachineMetric,
    val distanceLabel: String?
)
