/*
 * Opens the alert editor as a dialog. openEditor builds an EditAlertsFragment from the five values
 * and shows it through the child fragment manager of the wrapped MachineAlertsFragment.
 */
package com.wellatec.myoperations.map.machine_details.alerts

class EditAlertsDialogLauncher(private val fragment: MachineAlertsFragment) :
    CustomAlertSectionViewHolder.CustomAlertSheetListener {

    override fun openEditor(
        speed: String?,
        speedUnits: String?,
        machineId: String,
        idle: String?,
        idleUnits: String?
    ) {
        val fragment = EditAlertsFragment.newInstance(speed, speedUnits, machineId, idle, idleUnits)
        fragment.show(this.fragment.childFragmentManager, fragment.tag)
    }
}
