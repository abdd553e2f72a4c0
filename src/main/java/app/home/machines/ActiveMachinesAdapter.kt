package app.home.machines

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.handlers.NavigationListener as TermsEventCallback
import com.wellatec.myoperations.R

/**
 * Manages the display of active machines and related UI elements in the Home tab.
 * 
 * This adapter handles different types of machine list items:
 * - Active machines
 * - State headers showing count per machine state
 * - All Machines entry
 * - No Machines message when no active machines exist
 * 
 * Uses ListAdapter with DiffUtil for efficient updates when machine data changes.
 * 
 * @param navigationListener Callback for handling navigation events from machine interactions
 */
class ActiveMachinesAdapter(private val navigationListener: TermsEventCallback)
    : ListAdapter<MachineListItem, RecyclerView.ViewHolder>(ActiveMachineDiffCallback()) {

    /**
     * Layout ids double as view types, so onCreateViewHolder can map each one straight to its
     * layout and holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = this.getItem(position)
        return when (item) {
            is MachineListItem.ActiveMachineWrapper -> R.layout.home_tab_active_machines_machine_view_holder
            is MachineListItem.AllMachinesItem -> R.layout.home_tab_all_machines_view_holder
            is MachineListItem.NoMachinesItem -> R.layout.home_tab_active_machines_no_machines_view_holder
            is MachineListItem.ActiveMachineStateHeader -> R.layout.home_tab_active_machines_state_header_view_holder
            else -> R.layout.home_tab_active_machines_machine_view_holder
        }
    }

    /**
     * The cast holds because onCreateViewHolder only returns MachineViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MachineViewHolder).bind(this.getItem(position))
    }

    /**
     * viewType must be one of the four layout ids returned by getItemViewType. Any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every holder receives the same navigation listener given to the adapter.
        val listener = this.navigationListener
        return when (viewType) {
            R.layout.home_tab_active_machines_machine_view_holder -> {
                val machineView = inflater.inflate(R.layout.home_tab_active_machines_machine_view_holder, parent, false)
                MachineViewHolder.ActiveMachineViewHolder(machineView, listener)
            }

            R.layout.home_tab_active_machines_no_machines_view_holder -> {
                val noMachinesView = inflater.inflate(R.layout.home_tab_active_machines_no_machines_view_holder, parent, false)
                MachineViewHolder.NoMachinesViewHolder(noMachinesView, listener)
            }

            R.layout.home_tab_active_machines_state_header_view_holder -> {
                val headerView = inflater.inflate(R.layout.home_tab_active_machines_state_header_view_holder, parent, false)
                MachineViewHolder.StateHeaderViewHolder(headerView, listener)
            }

            R.layout.home_tab_all_machines_view_holder -> {
                val allMachinesView = inflater.inflate(R.layout.home_tab_all_machines_view_holder, parent, false)
                MachineViewHolder.AllMachinesViewHolder(allMachinesView, listener)
            }

            else -> throw RuntimeException("Unknown home tab machine type!")
        }
    }
}
