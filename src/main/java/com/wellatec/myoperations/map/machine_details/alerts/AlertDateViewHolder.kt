/*
 * A holder for day-header rows in the machine alert list that copies the row's dateText into one
 * TextView. The selected flag is not used.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R
import machinealerts.AlertViewHolder

class AlertDateViewHolder(view: View) : AlertViewHolder(view) {

    val dateText = view.findViewById<TextView>(R.id.machine_alert_date_text)

    override fun bind(row: MachineAlertRow, selected: Boolean) {
        // Any row other than DayHeader fails this cast with a ClassCastException.
        val dayHeader: MachineAlertRow.DayHeader = row as MachineAlertRow.DayHeader
        this.dateText.text = dayHeader.dateText
    }
}
