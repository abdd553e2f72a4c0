/*
 * Records which notification rows are expanded by adding or removing their ids in the adapter's
 * expandedIds set. onBindViewHolder reads that set to restore each row's state when it is bound
 * again.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import machinealerts.AlertToggleListener

class ExpandedStateListener(private val adapter: MachineAlertAdapter) : AlertToggleListener {
    override fun onAlertToggled(notificationId: String, expanded: Boolean) {
        if (expanded) {
            adapter.expandedIds += notificationId
        } else {
            adapter.expandedIds -= notificationId
        }
    }
}
