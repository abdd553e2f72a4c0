/*
 * Shows one header row with the active machine count and a chevron that expands or collapses it.
 * Setting numberOfActiveMachines redraws the row through MachineCountProperty. Setting isExpanded
 * reports the new state to callbacks through IsExpandedProperty. Chevron clicks in
 * HeaderViewHolder reach isExpanded through ExpandedStateSetter.
 */
package app.home.activemachines

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class ActiveMachinesAdapter(val callbacks: ExpandedStateListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Every assignment triggers notifyDataSetChanged, even when the value is the same.
     */
    var numberOfActiveMachines: Int by MachineCountProperty(0, this)

    /**
     * Assigning this only notifies callbacks. The row changes only when it is rebound.
     */
    var isExpanded: Boolean by IsExpandedProperty(true, this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_tab_active_machines_header_view_holder, parent, false)
        val callback = ExpandedStateSetter(this)
        return HeaderViewHolder(view, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val header = holder as HeaderViewHolder
        val machineCount = numberOfActiveMachines
        val expanded = isExpanded
        val message = holder.itemView.context.getString(R.string.ACTIVE_EQUIPMENT_N)
        val formattedMessage = message.replace("{0}", machineCount.toString())
        header.label.text = formattedMessage

        val chevron = header.chevron
        // Copies the adapter's state into the holder, so the holder's next click toggles from this
        // value.
        if (expanded)
        {
            header.expanded = true
            chevron.rotationX = 180F
        }
        else
        {
            header.expanded = false
            chevron.rotationX = 0F
        }
    }

    override fun getItemCount(): Int
    {
        return 1
    }
}
