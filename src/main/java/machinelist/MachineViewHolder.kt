/*
 * Holds the views of one machine row and reacts to its RDA and location buttons. Clicks reach
 * onClick, which reads the row's MachineListItem from the owning MachineListFragment's adapter at
 * the holder's current position, so the callbacks passed in must be that fragment. The location
 * button stores the row's machine in MltManager and starts the location settings check. The RDA
 * button opens RdaActivity or an unavailability dialog and logs which one it chose, and bindItem
 * only logs a click event for the bound machine.
 */
package machinelist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.callbacks.BundleUtils
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.dispatch4.ValueBox
import app.machine.monitor.UnavailableRdaDialogFragment
import app.managers.LocationSettingsCallback
import app.managers.MltManager
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.RdaActivity
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.R

/**
 * View holder that displays a machine list item in [MachineListFragment].
 */
internal class MachineViewHolder constructor(
    itemView: View,
    machineListener: ItemActionListener<MachineListItem>,
    val rdaClickedListener: MachineListAdapter.Callbacks,
    val breadcrumbEnabled: Boolean,
    val showDistance: Boolean,
) : ItemViewHolder<MachineListItem>(itemView, machineListener), View.OnClickListener {
    /**
     * Each view is looked up once when the holder is built. The properties are non-null, so a
     * layout lacking one of these ids makes construction fail.
     */
    val iconView: ImageView = itemView.findViewById(R.id.iv_machine_item_icon)
    val titleText: TextView = itemView.findViewById(R.id.machine_title_text)
    val fuelText: TextView = itemView.findViewById(R.id.machine_list_fuel_text)
    val defText: TextView = itemView.findViewById(R.id.machine_list_def_text)
    val stateImage: ImageView = itemView.findViewById(R.id.machine_list_state_image)
    val stateText: TextView = itemView.findViewById(R.id.machine_list_state_text)
    val rdaButton: ImageView = itemView.findViewById(R.id.rda_button)
    val locationButton: ImageView = itemView.findViewById(R.id.location_button)
    val lastUpdatedText: TextView = itemView.findViewById(R.id.last_updated_time)
    val distanceLabel: TextView = itemView.findViewById(R.id.machine_distance_label)
    val radioButton: RadioButton = itemView.findViewById(R.id.radio_button)
    val separatorView: View = itemView.findViewById(R.id.separator_view)
    val fuelImage: ImageView = itemView.findViewById(R.id.machine_list_fuel_image)
    val defImage: ImageView = itemView.findViewById(R.id.machine_list_def_image)
    val orgEntity: OrgEntity? // null once a logout (e.g. the environment switch) has cleared the org

    fun isBreadcrumbMissing(rawItem: MachineWithBreadcrumb): Boolean {
        var result = false
        if (breadcrumbEnabled) {
            val breadcrumb = rawItem.mostRecentBreadcrumb
            result = breadcrumb == null || breadcrumb.eventTimestamp == null
        }
        return result
    }

    override fun onClick(v: View) {
        // A negative adapterPosition means the holder is not tied to a row, and indexing the
        // adapter's items with it would throw.
        if (adapterPosition < 0) return
        // The location button shares the phone's location as the row's machine, once the location
        // settings allow it (MachineListFragment hands their results to LocationSettingsCallback).
        if (v.id == R.id.location_button) {
            val machineListFragment = rdaClickedListener as MachineListFragment
            // Adapter items are ValueBox wrappers, and the cast to MachineListItem throws if the
            // row holds another kind of value.
            MltManager.breadcrumbStore = ((machineListFragment.adapter.items[adapterPosition] as ValueBox<*>).value as MachineListItem).machine.machine
            MltManager.locationSettingsHelper.checkAndRequestRequiredSettings(machineListFragment, LocationSettingsCallback(machineListFragment))
        }
        if (v.id == R.id.rda_button) {
            val position = adapterPosition
            val machineListFragment = rdaClickedListener as MachineListFragment
            val item = (machineListFragment.adapter.items[position] as ValueBox<*>).value as MachineListItem
            val machineWithBreadcrumb = item.machine
            val machine = machineWithBreadcrumb.machine
            // This flag alone picks the outcome: capable machines open RdaActivity with their
            // server id, and others get UnavailableRdaDialogFragment. Both paths log the same
            // event name, told apart by the RDA_CAPABILITY value.
            val rdaAvailable = isRdaCapable(machine)
            if (!isRdaCapable(machine)) {
                val capabilities = machine.capabilities
                for (capability in capabilities) {
                    if ("RDA" == capability.type) {
                        break
                    }
                }
            }
            if (rdaAvailable) {
                val intent = Intent(machineListFragment.context, RdaActivity::class.java)
                intent.putExtra("machine_id_key_for_bundle_bop", machine.serverId)
                // The activity is started from the fragment's host activity, and requireActivity
                // throws if the fragment is detached.
                machineListFragment.requireActivity().startActivity(intent)
                val bundle = Bundle()
                bundle.putString("RDA_CAPABILITY", "Capable")
                machineListFragment.getFirebaseAnalytics().logEvent(bundle, "CLICK_MACHINE_LIST_RDA_BUTTON")
            } else {
                val unavailableRdaDialogFragment = UnavailableRdaDialogFragment()
                unavailableRdaDialogFragment.show(
                    machineListFragment.childFragmentManager,
                    null
                )
                val bundle = Bundle()
                bundle.putString("RDA_CAPABILITY", "Unavailable")
                machineListFragment.getFirebaseAnalytics().logEvent(bundle, "CLICK_MACHINE_LIST_RDA_BUTTON")
            }
        }
    }

    override fun bindItem(itemParam: MachineListItem?) {
        val machine = itemParam?.machine?.machine
        if (machine != null) {
            // A null item, or an item without a machine, logs nothing.
            val bundle = BundleUtils.createBundle("MACHINE_ID", machine.serverId)
            appComponent.logEvent(bundle, "CLICK_MACHINE_IN_MACHINE_LIST")
        }
    }

    init {
        val context = itemView.context
        // The cast requires the application object to be MyOperationApplication. The org is read
        // once here, when the holder is created, and is not refreshed afterwards.
        val myOperationApplication = context.applicationContext as MyOperationApplication
        orgEntity = myOperationApplication.currentOrg
        // The RDA and location buttons are wired to this holder's onClick, which checks for their ids.
        rdaButton.setOnClickListener(this)
        locationButton.setOnClickListener(this)
    }
}
