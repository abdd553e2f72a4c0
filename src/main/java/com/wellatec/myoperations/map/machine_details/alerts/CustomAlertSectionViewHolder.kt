/*
 * Shows one list row with a machine's two custom alert thresholds, one for speed and one for idle,
 * each with a description and an add or edit button. The adapter creates this holder for view type
 * 4 and calls bind. bind fills the texts, colours, clickability and visibility from the row's
 * criteria and its edit permission. It also writes the criteria and machineId into internal
 * fields, which the click handlers created in the constructor with this holder can read when a
 * button is pressed.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria
import machinealerts.AlertViewHolder
import app.resources.ResourceLookup

class CustomAlertSectionViewHolder(
    view: View,
    private val context: Context,
    private val showCustomAlertBottomSheetModalListener: CustomAlertSheetListener
) :
    AlertViewHolder(view, null) {

    private val speedDescriptionText: TextView = itemView.findViewById(R.id.speed_alert_desc)
    private val idleDescriptionText: TextView = itemView.findViewById(R.id.idle_alert_desc)
    private val editSpeedButton: Button = itemView.findViewById(R.id.edit_speed_alert_button)
    private val editIdleButton: Button = itemView.findViewById(R.id.edit_idle_alert_button)
    private val speedLayout: ConstraintLayout = itemView.findViewById(R.id.speed_alert_layout)
    private val idleLayout: ConstraintLayout = itemView.findViewById(R.id.idle_alert_layout)
    internal var subtitle: String = ""
    /**
     * The last bound speed criteria. Null means the row has no speed alert, and the button then
     * offers to add one instead of editing it.
     */
    internal var speedCriteria: CustomAlertCriteria? = null
    internal var idleCriteria: CustomAlertCriteria? = null
    /**
     * Because this is lateinit, bind must run before any click handler reads it, or the access
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var machineId: String

    /** The editor listener, for the shared click dispatchers that open the editor from this row. */
    internal val listener3: CustomAlertSheetListener get() = showCustomAlertBottomSheetModalListener

    init {
        editSpeedButton.setOnClickListener {
            speedCriteria?.let { criteria ->
                showCustomAlertBottomSheetModalListener.openEditor(
                    criteria.details?.valueAsDouble?.toString(),
                    ResourceLookup.findString(itemView.context, criteria.details?.unit),
                    machineId,
                    "",
                    ""
                )
            }
        }

        editIdleButton.setOnClickListener {
            idleCriteria?.let { criteria ->
                showCustomAlertBottomSheetModalListener.openEditor(
                    "",
                    "",
                    machineId,
                    criteria.details?.valueAsDouble?.toInt()
                        ?.toString(),
                    ResourceLookup.findString(itemView.context, criteria.details?.unit)
                )
            }
        }
    }

    init {
        // The editor reads (criteria JSON, alert type, machine id, alert id, other criteria JSON),
        // the form in which the shared click dispatchers open it for this row.
        editSpeedButton.setOnClickListener(app.ui.machines.MenuActionClickListener(this, 6))
        editIdleButton.setOnClickListener(app.dispatch4.ActionClickListener(this, 7))
    }

    /**
     * The cast is unchecked, so only CustomAlertItem rows may reach this holder. The adapter
     * routes only those rows to this holder, through view type 4.
     */
    override fun bind(row: MachineAlertRow, isExpanded: Boolean) {
        val row = row as MachineAlertRow.CustomAlertItem
        // machineId takes the row's alertId and falls back to an empty string when that is null,
        // so the lateinit field is always set once bind has run.
        machineId = row.alertId ?: ""
        subtitle = row.machineId

        // Both criteria are stored on every bind, nulls included, so a recycled holder never keeps
        // the previous row's criteria.
        speedCriteria = row.speedAlert
        idleCriteria = row.idleAlert

        // With a speed criteria, the row shows its value and unit and a green EDIT button. Without
        // edit permission that button is hidden rather than disabled.
        if (row.speedAlert != null) {
            val value = row.speedAlert.details?.valueAsDouble
            val unit = ResourceLookup.findString(
                itemView.context,
                speedCriteria?.details?.unit
            )
            // The Double is printed as it is. For example, 25.0 with a resolved unit of km/h reads
            // "25.0 km/h".
            speedDescriptionText.text = "$value $unit"
            editSpeedButton.text = context.getText(R.string.EDIT)
            editSpeedButton.setTextColor(context.getColor(R.color.john_wellatec_green))
            editSpeedButton.isClickable = true
            if (!row.editCustomAlertPerms) {
                editSpeedButton.visibility = View.GONE
            } else {
                editSpeedButton.visibility = View.VISIBLE
            }
            speedDescriptionText.visibility = View.VISIBLE
        } else {
            speedDescriptionText.text = ""
            editSpeedButton.visibility = View.VISIBLE
            if (!row.editCustomAlertPerms) {
                editSpeedButton.setTextColor(context.getColor(R.color.gray600))
                editSpeedButton.isClickable = false
            } else {
                editSpeedButton.text = context.getText(R.string.ADD)
                editSpeedButton.setTextColor(context.getColor(R.color.john_wellatec_green))
                editSpeedButton.isClickable = true
            }
            speedDescriptionText.visibility = View.GONE
        }

        if (row.idleAlert != null) {
            // The idle value is truncated to an Int, so 15.9 shows as 15.
            val value = row.idleAlert.details?.valueAsDouble?.toInt()
            val unit = ResourceLookup.findString(itemView.context, idleCriteria?.details?.unit)
            idleDescriptionText.text = "$value $unit"
            editIdleButton.text = context.getText(R.string.EDIT)
            editIdleButton.setTextColor(context.getColor(R.color.john_wellatec_green))
            editIdleButton.isClickable = true
            if (!row.editCustomAlertPerms) {
                editIdleButton.visibility = View.GONE
            } else {
                editIdleButton.visibility = View.VISIBLE
            }
            idleDescriptionText.visibility = View.VISIBLE
        } else {
            idleDescriptionText.text = ""
            editIdleButton.visibility = View.VISIBLE
            if (!row.editCustomAlertPerms) {
                editIdleButton.setTextColor(context.getColor(R.color.gray600))
                editIdleButton.isClickable = false
            } else {
                editIdleButton.text = context.getText(R.string.ADD)
                editIdleButton.setTextColor(context.getColor(R.color.john_wellatec_green))
                editIdleButton.isClickable = true
            }
            idleDescriptionText.visibility = View.GONE
        }

        // The idle section is hidden entirely when the row disables idle alerts, whatever state
        // the criteria branch above set.
        val enableIdleAlerts = row.enableIdleAlert
        if (enableIdleAlerts) {
            idleLayout.visibility = View.VISIBLE
        } else {
            idleLayout.visibility = View.GONE
        }
            val enableSpeedAlerts = row.enableIdleAlert

            if (enableSpeedAlerts) {
                speedLayout.visibility = View.VISIBLE
            } else {
                speedLayout.visibility = View.GONE
            }

    }

    /**
     * The nullable parameters let a caller fill only the speed pair or only the idle pair.
     * EditAlertsDialogLauncher forwards all five values unchanged to
     * EditAlertsFragment.newInstance.
     */
    interface CustomAlertSheetListener {
        fun openEditor(
            speed: String?,
            speedUnits: String?,
            machineId: String,
            idle: String?,
            idleUnits: String?
        )
    }
}
