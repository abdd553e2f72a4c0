/*
 * A holder for the empty-state row of the machine alert list that shows the row's emptyMessage in
 * a single TextView. The selected flag is ignored.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R
import machinealerts.AlertViewHolder

class AlertEmptyViewHolder(view: View) : AlertViewHolder(view) {

    val emptyMessageText: TextView = view.findViewById(R.id.machine_alert_empty_message)

    override fun bind(row: MachineAlertRow, selected: Boolean) {
        // Rows of any other type fail this cast.
        val emptyState: MachineAlertRow.EmptyState = row as MachineAlertRow.EmptyState
        this.emptyMessageText.text = emptyState.emptyMessage
    }
}
