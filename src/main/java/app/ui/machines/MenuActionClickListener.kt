/*
 * Routes a click to one of several actions on a target object, picked by actionId, so one listener
 * class serves many screens. Each caller pairs a target with the id whose branch expects its type.
 * That branch casts target to the type, and a mismatch throws ClassCastException only when the
 * view is clicked. Ids 0 to 17 have their own branches, and any other id treats the target as a
 * time picker dialog. Two extension functions on companion objects at the end hold the logic for
 * the RDA dialog and the picker dial.
 */
package app.ui.machines

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import analyze.AnalyzeFragment
import analyze.ExportDialogListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.equipment.details.SetupTabEquipmentDetailsInfoFragment
import devices.EquipmentDevicesFragment
import app.lifecycle.observer.ProductRateFragment
import app.orgselection.AnalyticsOptInDialogFragment
import app.plan.GuidanceLinesFragment
import app.plan.PlanViewActions
import app.ui.harvest.ConnectedHarvestSettingsFragment
import app.layers.filter.ItemViewHolder
import app.ui.listeners.NotificationSettingsFragment
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment
import app.machine.monitor.UnavailableRdaDialogFragment
import com.wellatec.myoperations.map.machine_details.alerts.CustomAlertSectionViewHolder
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.MachineAdjustActivity
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity
import com.wellatec.myoperations.plan.PlanWorkListFragment
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog as f_2
import notifications.NotificationListFragment
import setup.equipment.MachinesFragment
import setuptab.equipment.ClearMachineTypeFiltersAction
import setuptab.landfields.SaveFragment
import setuptab.landfields.SelectClientFragment
import weather.WeatherFragment

/**
 * target and actionId are fixed at construction and never checked, so a wrong pairing fails only
 * at click time.
 */
class MenuActionClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    /**
     * Only branches 4 and 5 use view, passing it on as given, and it may be null.
     */
    override fun onClick(view: View?) {
        when (/* discriminant */actionId) {
            0 -> {
                val fragment = target as SupportSubMenuFragment
                val defaultValue = SupportSubMenuFragment.DEFAULT_VALUE
                // menuListener casts the host activity on each access, so the activity must
                // implement SupportMenuListener.
                fragment.menuListener.openDealerLocator()
            }

            1 -> {
                val fragment = target as LorneTroCreationSummaryFragment
                val r = LorneTroCreationSummaryFragment.unsetValue
                fragment.openCropSelection(true)
            }

            2 -> {
                val a1 = target as ConnectedHarvestSettingsFragment
                val z = ConnectedHarvestSettingsFragment.DEFAULT_VALUE
                val context = a1.context
                val a2 = a1.machineId
                val w1 = MachineAdjustActivity.DEFAULT_INDEX
                // The machine id and VIN travel as intent extras, and the result returns to this
                // fragment with request code 1001.
                val intent = Intent(context, MachineAdjustActivity::class.java)
                intent.putExtra("machineId", a2)
                intent.putExtra("machineVin", a1.viewModel.machineVin)
                a1.startActivityForResult(intent, 1001)
                // The analytics event is logged after the activity is launched. The application
                // must be a MyOperationApplication or the cast throws.
                val bundle = Bundle()
                bundle.putString("nav_method", "machine_details")
                val application: Application = a1.viewModel.getApplication()
                (application as MyOperationApplication).analyticsManager.logEvent(bundle, "adjust_button_tapped")
            }

            3 -> {
                val a1 = target as WeatherFragment
                a1.weatherViewModel.loadWeatherData()
            }

            4 -> NorsaVoFragment.onCategoryButtonClicked(target as NorsaVoFragment, view)
            5 -> MachineDetailsFragment.onRdaRequestClick(target as MachineDetailsFragment, view)
            6 -> {
                val h = target as CustomAlertSectionViewHolder
                val criteria = h.speedCriteria
                // The threshold name is written before serializing so that it appears in the JSON.
                // When speedCriteria is null nothing is set, and Gson writes the literal null.
                criteria?.thresholdName = "vehicle-speed"
                val s = Gson().toJson(h.speedCriteria)
                val s1 = Gson().toJson(h.idleCriteria)
                val a1 = h.listener3
                val s2 = h.subtitle
                val s3 = h.machineId
                // The idle JSON comes last, after the subtitle and machine id, not next to the
                // speed JSON.
                a1.openEditor(s, "vehicle-speed", s2, s3, s1)
            }

            7 -> {
                val button = target as CheckBox
                val g = ItemViewHolder.DEFAULT_VIEW_TYPE
                // setChecked runs any OnCheckedChangeListener on the box when the state flips,
                // just as a direct tap would.
                button.setChecked(!button.isChecked())
            }

            8 -> {
                val fragment = target as NotificationListFragment
                // A new dialog is created on each click and shown without a tag on the child
                // fragment manager, so it is tied to this fragment.
                NotificationSettingsFragment().show(fragment.childFragmentManager, null as String?)
            }

            9 -> {
                val b = target as PlanWorkListFragment
                val a03 = PlanWorkListFragment.DEFAULT_INDEX4
                b.closePlanList()
            }

            10 -> {
                val fragment = target as GuidanceLinesFragment
                val t = fragment.requireActivity()
                // The navigating-back flag is set only when the host is a
                // CreatePlannedWorkActivity, which the assignment shows is a PlanViewActions. Any
                // other host just gets the back press.
                var activity: CreatePlannedWorkActivity? = null
                if (t is CreatePlannedWorkActivity) {
                    activity = t
                }
                val planActions: PlanViewActions? = activity
                if (planActions != null) {
                    activity?.setNavigatingBack(true)
                }
                // The back press runs for every host, flagged or not.
                fragment.requireActivity().onBackPressed()
            }

            11 -> {
                val fragment = target as ProductRateFragment
                val t = fragment.requireActivity()
                // Only a host that implements PlanViewActions is dismissed. With any other host
                // the tap does nothing.
                val planActions = if (t is PlanViewActions) t else null
                planActions?.dismiss()
            }

            12 -> {
                val a1 = target as AnalyticsOptInDialogFragment
                val e = AnalyticsOptInDialogFragment.DEFAULT_VALUE
                a1.completeSetup(false)
            }

            13 -> {
                val view1 = target as LinearLayout
                val d2 = SetupTabEquipmentDetailsInfoFragment.UNSET_ID
                view1.visibility = 8
            }

            14 -> (target as EquipmentDevicesFragment).showFilterDialog(0)
            15 -> {
                val d = target as MachinesFragment
                val a2 = d.equipmentViewModel
                // The filter clearing runs on the IO dispatcher inside viewModelScope, so it is
                // cancelled if the view model is cleared first.
                a2.viewModelScope.launch(a2.dispatcherProvider.io()) { ClearMachineTypeFiltersAction(a2)() }
            }

            16 -> {
                val q = target as SaveFragment
                val bundle = Bundle()
                // The current client and farm ids go to the picker as arguments, so they survive
                // the dialog being recreated.
                bundle.putString("clientId", q.viewModel.clientId)
                bundle.putString("farmId", q.viewModel.farmId)
                val selectClientFragment = SelectClientFragment()
                selectClientFragment.setArguments(bundle)
                selectClientFragment.show(q.childFragmentManager, "setup tab select client fragment tag")
            }

            17 -> {
                val j = target as AnalyzeFragment
                // The tab position is read at click time and fixed into the export listener, so
                // switching tabs while the dialog is open does not change it.
                val selectedTabPosition = j.groupByTabLayout.getSelectedTabPosition()
                // With no analysis loaded, the click does nothing.
                if (j.viewModel.analysisLive.value != null) {
                    val title = AlertDialog.Builder(j.context).setTitle(R.string.EXPORT_DATA)
                    // Item order sets the index the listener receives: 0 is PDF and 1 is CSV.
                    val strArr = arrayOf<String?>(
                        j.requireContext().getString(R.string.PDF),
                        j.requireContext().getString(R.string.CSV)
                    )
                    title.setItems(strArr, ExportDialogListener(j, selectedTabPosition)).create().show()
                }
            }

            else -> {
                // Any id outside 0 to 17 lands here, so its target must be a time picker dialog.
                val picker = target as f_2
                // Index 1 selects the minute dial, and the haptic tick follows the switch.
                picker.z0(1, true, false, true)
                picker.tryVibrate()
            }
        }
    }
}

/** The RDA button of a machine without RDA: the fragment's unavailable-RDA dialog, logged as its own click does. */
private fun MachineDetailsFragment.Companion.onRdaRequestClick(fragment: MachineDetailsFragment, view: View?) {
    // The dialog is shown without a tag on the fragment's child manager. The event then records
    // the capability as Unavailable.
    UnavailableRdaDialogFragment().show(fragment.childFragmentManager, null)
    (fragment.requireActivity().application as MyOperationApplication).analyticsManager
        .logEvent(Bundle().apply { putString("RDA_CAPABILITY", "Unavailable") }, "CLICK_MACHINE_DETAILS_RDA_BUTTON")
}

/** Shows the picker's hour (0) or minute (1) dial through its own label, the only public way in. */
private fun f_2.z0(index: Int, animateCircle: Boolean, delayLabelAnimate: Boolean, announce: Boolean) {
    // Any index other than 1 picks the hour label. If the dialog has no view yet, the null checks
    // turn this into a no-op.
    view?.findViewById<View>(if (index == 1) com.wdullaer.materialdatetimepicker.R.id.mdtp_minutes else com.wdullaer.materialdatetimepicker.R.id.mdtp_hours)?.performClick()
}
