/*
 * Tells ListAdapter how to match old and new alert rows when a new list is submitted.
 * areItemsTheSame counts two rows as the same item only when they are the same subtype and equal.
 * areContentsTheSame then compares headers and empty states by equality, notification rows by
 * entity id and custom rows by alertId.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import androidx.recyclerview.widget.DiffUtil

class MachineAlertDiffCallback : DiffUtil.ItemCallback<MachineAlertRow>() {
    override fun areItemsTheSame(
        oldItem: MachineAlertRow, newItem: MachineAlertRow
    ): Boolean {

        // Each safe cast yields null for the other subtypes, so rows of different subtypes fail on
        // the line where one side is non-null. For example, a DayHeader against an EmptyState
        // fails on the DayHeader line. Rows of the same subtype come down to their equals.
        if (oldItem as? MachineAlertRow.SectionHeader != newItem as? MachineAlertRow.SectionHeader ||
            oldItem as? MachineAlertRow.DayHeader != newItem as? MachineAlertRow.DayHeader ||
            oldItem as? MachineAlertRow.EmptyState != newItem as? MachineAlertRow.EmptyState ||
            oldItem as? MachineAlertRow.NotificationAlertItem != newItem as? MachineAlertRow.NotificationAlertItem ||
            oldItem as? MachineAlertRow.CustomAlertItem != newItem as? MachineAlertRow.CustomAlertItem
        ) {
            return false
        }


        return true
    }

    override fun areContentsTheSame(
        oldItem: MachineAlertRow, newItem: MachineAlertRow
    ): Boolean {

        if (oldItem as? MachineAlertRow.SectionHeader != newItem as? MachineAlertRow.SectionHeader ||
            oldItem as? MachineAlertRow.DayHeader != newItem as? MachineAlertRow.DayHeader ||
            oldItem as? MachineAlertRow.EmptyState != newItem as? MachineAlertRow.EmptyState) {
            return false
        }

        val oldNotification = oldItem as? MachineAlertRow.NotificationAlertItem
        val newNotification = newItem as? MachineAlertRow.NotificationAlertItem
        // Two rows that are not notifications both give null ids and pass this check. Two
        // notification rows fail only when their entity ids differ.
        if (oldNotification?.notificationsEntity?.id != newNotification?.notificationsEntity?.id) {
            return false
        }

        val oldCustom = oldItem as? MachineAlertRow.CustomAlertItem
        val newCustom = newItem as? MachineAlertRow.CustomAlertItem
        if (oldCustom?.alertId != newCustom?.alertId) {
            return false
        }

        return true
    }

    override fun getChangePayload(
        oldItem: MachineAlertRow, newItem: MachineAlertRow
    ): Any? {
        // A non-null payload lets RecyclerView's default animator rebind the same holder for a
        // change instead of cross-fading to a new one.
        return Any()
    }

}
