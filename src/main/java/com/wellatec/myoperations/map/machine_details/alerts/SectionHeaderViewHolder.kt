/*
 * Binds a section header row by setting its bold title and gray subtitle from the row. The adapter
 * creates it for view type 0, and its unchecked cast accepts only SectionHeader rows.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R
import machinealerts.AlertViewHolder

class SectionHeaderViewHolder(headerItem: View) : AlertViewHolder(headerItem, null) {
    private val boldTitleText: TextView = itemView.findViewById(R.id.machine_alert_section_bold)
    private val grayText: TextView = itemView.findViewById(R.id.machine_alert_section_gray)

    override fun bind(row: MachineAlertRow, isExpanded: Boolean) {
        val row = row as MachineAlertRow.SectionHeader

        boldTitleText.text = row.boldedText
        grayText.text = row.grayText
    }
}
