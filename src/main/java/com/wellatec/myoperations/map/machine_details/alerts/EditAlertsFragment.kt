/*
 * A bottom sheet for adding, editing or deleting a machine's speed or idle-time alert. newInstance
 * packs five strings into the arguments, and onCreateView reads them back and decodes the two
 * alert JSON strings with Gson. It then picks a starting value, wires five button listeners, and
 * fills titles, unit and value text by alert type. The listeners share one Ref.DoubleRef, so a
 * change that any of them makes to the current value is seen by the others.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import app.handlers.MyOperationViewModelFactory
import kotlin.jvm.internal.Ref
import app.alerts.AlertClickListener as DecrementAlertClickListener
import machinealerts.AlertThresholds
import machinealerts.CloseAlertClickListener
import machinealerts.DeleteAlertClickListener
import machinealerts.IncrementAlertClickListener
import machinealerts.SaveAlertClickListener
import app.resources.ResourceLookup
import app.units3.MeasurementConverter
import app.units3.UnitSystem

/**
 * Bottom sheet that lets the user save/update an alert, or delete the current alert.
 */
class EditAlertsFragment : BottomSheetDialogFragment() {

    /**
     * These lateinit fields are assigned only in onCreateView, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cancelButton: Button
    lateinit var saveButton: Button
    lateinit var alertValueText: TextView
    lateinit var plusButton: ImageButton
    lateinit var minusButton: ImageButton
    lateinit var alertDescription: TextView
    lateinit var alertMeasurement: TextView
    lateinit var alertTitle: TextView
    lateinit var viewModel: AlertThresholds
    lateinit var deleteButton: Button

    @Keep
    companion object {
        /**
         * These keys are exactly the ones onCreateView reads back. ALERT and SECOND_ALERT hold
         * CustomAlertCriteria JSON or null, and machineId is the only argument that cannot be
         * null.
         */
        fun newInstance(
            alertToEdit: String?,
            alertType: String?,
            machineId: String,
            alertId: String?,
            secondAlert: String?
        ): EditAlertsFragment {
            val args = Bundle().apply {
                putString("ALERT", alertToEdit)
                putString("ALERT_TYPE", alertType)
                putString("MACHINE_ID", machineId)
                putString("ALERT_ID", alertId)
                putString("SECOND_ALERT", secondAlert)
            }
            return EditAlertsFragment().apply {
                arguments = args
            }
        }

        val TAG: String = EditAlertsFragment::class.java.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_edit_alerts, container, false)

        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        viewModel = ViewModelProvider(this, factory).get(AlertThresholds::class.java)

        cancelButton = view.findViewById(R.id.btn_cancel)
        saveButton = view.findViewById(R.id.btn_save)
        plusButton = view.findViewById(R.id.btn_plus)
        minusButton = view.findViewById(R.id.btn_minus)
        alertValueText = view.findViewById(R.id.alert_value)
        alertDescription = view.findViewById(R.id.alert_description)
        alertMeasurement = view.findViewById(R.id.alert_measurment)
        alertTitle = view.findViewById(R.id.edit_alert_title)
        deleteButton = view.findViewById(R.id.delete_alert_button)

        // Gson returns null for a null string, so a missing ALERT leaves customAlertDataObj null.
        // That null is what puts the sheet in add mode instead of edit mode below.
        val customAlertDataObj = Gson().fromJson(
            requireArguments().getString("ALERT"),
            CustomAlertCriteria::class.java
        )
        val secondAlertDataObj = Gson().fromJson(
            requireArguments().getString("SECOND_ALERT"),
            CustomAlertCriteria::class.java
        )

        val originalValueAndAlertId = requireArguments().getString("ALERT_ID")
        val machineId = requireArguments().getString("MACHINE_ID").toString()

        //get value & alert type
        val alertType: String? = requireArguments().getString("ALERT_TYPE")
        // shared with the click listeners below
        val currentValue = Ref.DoubleRef()
        // The starting value is the view model's threshold for a matching type, or 0.0 for any
        // other type. A null ALERT_TYPE makes let return null and the !! throw, so a type is
        // required.
        val originalValue: Double = alertType?.let {
            when (it) {
                viewModel.speedAlertType -> {
                    viewModel.speedThreshold
                }

                viewModel.idleAlertType -> {
                    viewModel.idleThreshold
                }

                else -> {
                    0.0
                }
            }
        }!!
        currentValue.element = originalValue
        //when editing an existing alert, pass current valueAsDouble
        if (customAlertDataObj != null) {
            // In edit mode the saved alert's value replaces the default, which needs details to be
            // non-null. The delete button is visible only in this case.
            currentValue.element = customAlertDataObj.details!!.valueAsDouble.toDouble()
            deleteButton.visibility = View.VISIBLE
        } else {
            deleteButton.visibility = View.GONE
        }
        // The cast works only when the fragment is shown as a dialog, because
        // BottomSheetDialogFragment then supplies a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        val behavior = dialog.behavior
        behavior.state = 3

        deleteButton.setOnClickListener(
            DeleteAlertClickListener(
                this,
                alertType,
                originalValueAndAlertId,
                machineId,
                secondAlertDataObj
            )
        )
        // Cancel receives both the shared live value and the untouched originalValue.
        cancelButton.setOnClickListener(
            CloseAlertClickListener(currentValue, originalValue, this)
        )
        saveButton.setOnClickListener(
            SaveAlertClickListener(
                this,
                alertType,
                currentValue,
                machineId,
                secondAlertDataObj,
                originalValueAndAlertId
            )
        )
        plusButton.setOnClickListener(
            IncrementAlertClickListener(this, alertType, currentValue)
        )
        minusButton.setOnClickListener(
            DecrementAlertClickListener(1, this, alertType, currentValue)
        )

        // Both enabled states are computed here from the starting value and alert type, using
        // static checks on AlertThresholds.
        plusButton.isEnabled = AlertThresholds.isWithinLimit(currentValue.element, alertType)
        minusButton.isEnabled = AlertThresholds.isAboveLimit(currentValue.element, alertType)

        // This branch matches literal type strings, whereas originalValue was chosen by the view
        // model's type names. Any other type leaves the title, description, unit and value at
        // their layout text.
        when (alertType) {
            "vehicle-speed" -> {
                alertTitle.text = getString(R.string.ADD_SPEED_ALERT_TITLE)
                if (customAlertDataObj != null) {
                    alertTitle.text = getString(R.string.EDIT_SPEED_ALERT_TITLE)
                }
                alertDescription.text = getString(R.string.ADD_SPEED_ALERT_DETAILS)

                val userCtx: android.content.Context? = context

                // get the unit for this alert's variable rep
                val application = requireContext().applicationContext as MyOperationApplication
                val org: OrgEntity = application.currentOrg
                // The organization's unit preference picks the unit system. MeasurementConverter
                // then maps the speed variable to a unit ID using that system and the
                // organization's preferences.
                val unit = UnitSystem.fromName(org.getUnitOfMeasurePreference())

                val unitId = MeasurementConverter.unitForVariableRepId(
                    "vrVehicleSpeed",
                    unit,
                    org.organizationPreferences
                )

                // translate it
                val unitLabel: String = ResourceLookup.getStringResourceByAPIKey(application, unitId)

                // The unit ID is first looked up with the application context to get unitLabel,
                // and that result is looked up again with the fragment's context before it is
                // shown.
                alertMeasurement.text = ResourceLookup.getStringResourceByAPIKey(userCtx, unitLabel)
                // Speed is shown in its Double form, so a value of 25 appears as "25.0".
                alertValueText.text = currentValue.element.toString()
            }
            "equipment-idle-time" -> {
                alertTitle.text = getString(R.string.ADD_IDLE_ALERT_TITLE)
                if (customAlertDataObj != null) {
                    alertTitle.text = getString(R.string.EDIT_IDLE_ALERT_TITLE)
                }
                alertDescription.text = getString(R.string.ADD_IDLE_ALERT_DETAILS)
                alertMeasurement.setText(R.string.MINUTES)
                // Idle time is truncated for display, so 15.9 appears as "15" while the shared
                // value stays 15.9.
                alertValueText.text = currentValue.element.toInt().toString()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view must be focusable in touch mode, or requestFocus cannot give it focus
        // while the device is in touch mode.
        this.view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
    }
}
