/*
 * Feeds the machine alert list. Each MachineAlertRow subtype maps to a view type number,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder passes the row and its
 * expanded flag to that holder's bind. New row lists arrive through ListAdapter, which diffs them
 * with MachineAlertDiffCallback. Expanded state lives here in expandedIds, written by
 * ExpandedStateListener when a notification row is toggled, so it survives holder recycling. The
 * map navigator and editor launcher given to the constructor go on to the notification and custom
 * alert holders.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import machinealerts.AlertViewHolder
import app.map.MapExtentNavigator

class MachineAlertAdapter(
    private val zoomToExtentListener: MapExtentNavigator,
    launcher: EditAlertsDialogLauncher
) : ListAdapter<MachineAlertRow, RecyclerView.ViewHolder>(
    MachineAlertDiffCallback()
) {
    private val customAlertSheetListener: CustomAlertSectionViewHolder.CustomAlertSheetListener = launcher

    /**
     * Holds the ids of expanded notification rows. Ids of rows that leave the list are not
     * removed.
     */
    val expandedIds: MutableSet<String> = mutableSetOf()
    private val expandedStateListener = ExpandedStateListener(this)

    /**
     * These numbers must match the branches in onCreateViewHolder. Any other row subtype throws
     * IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MachineAlertRow.SectionHeader -> 0
        is MachineAlertRow.DayHeader -> 1
        is MachineAlertRow.NotificationAlertItem -> 2
        is MachineAlertRow.EmptyState -> 3
        is MachineAlertRow.CustomAlertItem -> 4
        else -> throw IllegalStateException("Unknown machine alert ui model type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as AlertViewHolder
        val row = getItem(position)
        // Only notification rows have an id to look up. Every other row, and any notification
        // whose entity id is null, binds collapsed.
        val id = (row as? MachineAlertRow.NotificationAlertItem)?.notificationsEntity?.id
        val expanded = when {
            id != null -> expandedIds.contains(id)
            else -> false
        }

        holder.bind(row, expanded)
    }

    /**
     * viewType comes from getItemViewType, and an unknown value throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> SectionHeaderViewHolder(
                inflater.inflate(
                    R.layout.machine_alert_section_header_viewholder, parent, false
                )
            )
            1 -> AlertDateViewHolder(
                inflater.inflate(
                    R.layout.machine_alert_day_header_viewholder, parent, false
                )
            )
            2 -> MachineAlertItemViewHolder(
                inflater.inflate(
                    R.layout.machine_alert_item_viewholder, parent, false
                ),
                expandedStateListener, zoomToExtentListener
            )
            3 -> AlertEmptyViewHolder(
                inflater.inflate(
                    R.layout.machine_alert_empty_section_viewholder, parent, false
                )
            )
            4 -> CustomAlertSectionViewHolder(
                inflater.inflate(
                    R.layout.machine_alert_custom_alerts_section_viewholder, parent, false
                ), parent.context, customAlertSheetListener
            )
            else -> throw IllegalArgumentException("Unknown machine alert ui model type")
        }
    }
}
