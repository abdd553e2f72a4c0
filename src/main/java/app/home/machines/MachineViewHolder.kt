/*
 * Binds each kind of MachineListItem to its inflated row: ActiveMachinesAdapter picks one of four
 * holder subclasses by layout id, then calls bind with the item at that position. Holders are
 * recycled, so the active-machine bind sets view visibility in both branches and replaces the
 * click listener on every call. The active-machine holder is also a skeleton host: a null item
 * starts the skeleton with a no-op callback, and a bound machine stops it. Every holder keeps the
 * navigation listener, and click handlers are built on each bind with the holder passed in.
 */
package app.home.machines

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ClickListener
import app.handlers.NavigationListener as TermsEventCallback
import app.mapping2.ClickActionListener
import app.ui.lists.SkeletonHost
import coil.load
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.NumberFormatter
import machine.status.EquipmentStatus
import model.equipment.EquipmentIconModel

/**
 * Base ViewHolder class for all machine-related views in the ActiveMachinesAdapter.
 * 
 * This sealed class hierarchy provides a type-safe way to handle different view types
 * in the RecyclerView, with each subclass responsible for binding a specific type of
 * MachineListItem to its corresponding view layout.
 * 
 * @param view The root view of this ViewHolder
 * @param navigationListener Callback for handling navigation events from machine interactions
 */
sealed class MachineViewHolder(view: View, 
                               @JvmField val navigationListener: TermsEventCallback)
    : RecyclerView.ViewHolder(view) {

    /**
     * The item is nullable, and each subclass treats items it does not expect in its own way. The
     * active holder shows a skeleton for null, the header holder ignores the call, the All
     * Machines holder binds regardless, and the No Machines holder does nothing.
     */
    abstract fun bind(machineListItem: MachineListItem?)

    class ActiveMachineViewHolder(view: View,
                                  navigationListener: TermsEventCallback) : MachineViewHolder(view, navigationListener),
        SkeletonHost {
        // Views are looked up once, at construction, and assigned to non-null properties. A layout
        // without one of these ids therefore fails when the holder is created, not when it is
        // bound.
        val machineIcon: ImageView = view.findViewById(R.id.home_tab_active_machine_icon)
        val distanceText: TextView = view.findViewById(R.id.home_tab_active_machines_distance)
        val machineNameText: TextView = view.findViewById(R.id.home_tab_active_machine_name)
        val stateIcon: ImageView = view.findViewById(R.id.home_tab_active_machine_state_icon)
        val stateText: TextView = view.findViewById(R.id.home_tab_active_machine_state_text)
        val fuelText: TextView = view.findViewById(R.id.home_tab_active_machine_fuel_text)
        val defText: TextView = view.findViewById(R.id.home_tab_active_machine_def_text)

        // Cached formatter
        companion object {
            // One instance is created with the class and shared by every active-machine holder.
            @JvmField
            val numberFormatter = NumberFormatter()
        }

        // The skeleton is drawn over the row's root view, so the inflated layout's root must be a
        // ViewGroup or this cast throws.
        override fun getSkeletonContainer(): ViewGroup = itemView as ViewGroup
        override fun getSkeletonViews(): List<View> = emptyList()

        // For a wrapper, the order is icon, name, distance, click, state visibility, state text,
        // color, state icon and percentages, and the skeleton is stopped last. The text color
        // changes only when the state supplies one, so a recycled row otherwise keeps its earlier
        // color.
        override fun bind(machineListItem: MachineListItem?) {
            if (machineListItem == null) {
                // No other view is touched for null, so a recycled row keeps its previous content
                // under the skeleton.
                startSkeleton(ClearStateFunction)
            }
            if (machineListItem is MachineListItem.ActiveMachineWrapper) {
                // Update machine icon
                val machine = machineListItem.machine
                val icon = machine.icon
                val model = EquipmentIconModel(icon)
                machineIcon.load(model)

                // Update machine name
                val name = machine.name
                machineNameText.text = name

                // Show/hide distance based on availability
                val distance = machineListItem.distanceLabel
                if (distance == null) {
                    distanceText.visibility = View.GONE
                } else {
                    distanceText.visibility = View.VISIBLE
                    distanceText.text = distance
                }

                // Set click listener
                val clickListener = ClickActionListener(this, machine, 1)
                // The listener is rebuilt on every bind so that a recycled row opens the machine
                // it now shows.
                itemView.setOnClickListener(clickListener)

                // Update machine state
                val machineState = machineListItem.machineState
                // For UNKNOWN, the state text is still filled in below but stays hidden.
                if (machineState == EquipmentStatus.UNKNOWN) {
                    stateIcon.visibility = View.GONE
                    stateText.visibility = View.GONE
                } else {
                    stateIcon.visibility = View.VISIBLE
                    stateText.visibility = View.VISIBLE
                }

                // Handle metric display
                val metric = machineListItem.machineMetrics
                val unit = metric.unit
                val value = metric.value
                
                // Example: IDLE with no unit and value "3h" shows "3h". WORKING with value "12"
                // and unit "km/h" shows "12 km/h". IDLE with a unit, or any state with a blank
                // value, falls back to the state's display string.
                if (machineState == EquipmentStatus.IDLE && unit.isNullOrBlank() && 
                    value != null && !value.isBlank()) {
                    stateText.text = value
                } else if (unit != null && !unit.isBlank() && 
                          value != null && !value.isBlank() && 
                          machineState != EquipmentStatus.IDLE) {
                    val displayText = "$value $unit"
                    stateText.text = displayText
                } else {
                    stateText.text = machineState.displayString(itemView.context)
                }
                
                // Set state color
                machineState.color(itemView.context)?.let { color ->
                    stateText.setTextColor(color)
                }

                // Load state icon
                machineState.iconModel?.let { iconModel ->
                    stateIcon.load(iconModel)
                }

                // Update fuel and DEF percentages
                val fuelPercent = NumberFormatter.formatPercent(machine.latitude)
                // Both texts come from latitude and longitude, the fields the diff callback
                // compares for content, so a change in either rebinds the row.
                fuelText.text = fuelPercent
                
                val defPercent = NumberFormatter.formatPercent(machine.longitude)
                defText.text = defPercent

                // Stop skeleton when content is bound
                stopSkeleton(ResetStateFunction)
            }
        }
    }

    class StateHeaderViewHolder(view: View,
                                navigationListener: TermsEventCallback) : MachineViewHolder(view, navigationListener) {
        private val stateHeaderText: TextView = view.findViewById(R.id.home_tab_active_machines_state_header_text)

        override fun bind(machineListItem: MachineListItem?) {
            if (machineListItem is MachineListItem.ActiveMachineStateHeader) {
                val context = itemView.context
                // Each "{0}" in the string resource is replaced by the count. For example,
                // "Transport ({0})" with 3 becomes "Transport (3)".
                val transportHeaderText = context.getString(machineListItem.stateStringRes)
                    .replace("{0}", machineListItem.numberOfMachinesInState.toString())
                stateHeaderText.text = transportHeaderText
            }
        }
    }

    class AllMachinesViewHolder(view: View,
                                navigationListener: TermsEventCallback) : MachineViewHolder(view, navigationListener) {

        /**
         * The item is ignored, and a fresh listener replaces any earlier one on each bind.
         */
        override fun bind(machineListItem: MachineListItem?) {
            val clickListener = ClickListener(this, 7)
            itemView.setOnClickListener(clickListener)
        }

        companion object {
            const val placeholderId = 0
        }
    }

    class NoMachinesViewHolder(view: View,
                               navigationListener: TermsEventCallback) : MachineViewHolder(view, navigationListener) {

        override fun bind(machineListItem: MachineListItem?) {
            // This view holder shows a message indicating no machines are available
            // No additional binding logic is needed for display purposes
        }
    }

}
