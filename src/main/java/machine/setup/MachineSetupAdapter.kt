/*
 * Shows machine setup rows from its own items property rather than from a list submitted to
 * ListAdapter: getItemCount, getItemViewType and onBindViewHolder all index items. Each assignment
 * to items goes through ItemsObservable, which calls notifyDataSetChanged, so the whole list
 * rebinds. View types are plain ints that getItemViewType and onCreateViewHolder must agree on.
 */
package machine.setup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A straight-forward static [ListAdapter] for machine setup items
 */
class MachineSetupAdapter : ListAdapter<MachineSetupItem, RecyclerView.ViewHolder>(
    MachineSetupDiffCallback()
) {
    private val itemsDelegate = ItemsObservable()
    var items: List<MachineSetupItem> by itemsDelegate

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it compiles only while it covers every MachineSetupItem
     * subtype. The mapping is id header 0, section header 1, terminal 2 and display 3.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is MachineSetupItem.MachineSetupIdHeader -> 0
            is MachineSetupItem.MachineSetupSectionHeader -> 1
            is MachineSetupItem.MachineSetupTerminalModel -> 2
            is MachineSetupItem.MachineSetupDisplayModel -> 3
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as MachineSetupViewHolder
        myHolder.bind(items[position])
    }

    /**
     * Each int from getItemViewType picks one layout and holder; any value outside 0 to 3 throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.machine_setup_section_header_viewholder, parent, false)
                SectionHeaderViewHolder(view)
            }
            0 -> {
                val view = inflater.inflate(R.layout.machine_setup_id_viewholder, parent, false)
                MachineIdViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.machine_setup_terminal_viewholder, parent, false)
                TerminalViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.machine_setup_display_viewholder, parent, false)
                MachineSetupDisplayViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown machine setup ui model type")
        }
    }

    /**
     * The class is inner so that afterChange can reach the adapter's notifyDataSetChanged. It
     * starts as an empty list, so the count is 0 until the first assignment. It fires on every
     * set, even when the new list equals the old one.
     */
    inner class ItemsObservable : ObservableProperty<List<MachineSetupItem>>(emptyList()) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<MachineSetupItem>,
            newValue: List<MachineSetupItem>
        ) {
            notifyDataSetChanged()
        }
    }
}
