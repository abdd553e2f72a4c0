/*
 * Single-row adapter that shows a header with the active-field count and an expand chevron.
 * Setting numberOfActiveFields rebinds the row through its delegate. Setting isExpanded passes the
 * new state to listener, the toggle handler supplied at construction. The header's chevron clicks
 * go through ExpandToggleListener into isExpanded, which relays them to that handler.
 */
package app.home.activefields

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometab.ToggleHandler
import com.wellatec.myoperations.R

internal class ActiveFieldsAdapter(toggleHandler: ToggleHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>
    () {
    /**
     * The handler passed to the constructor, also notified of every isExpanded assignment.
     */
    internal val listener: ExpandListener = toggleHandler

    /**
     * Exactly one item: the header.
     */
    override fun getItemCount(): Int = 1

    internal var numberOfActiveFields: Int by NumberOfActiveFieldsDelegate(DEFAULT_ACTIVE_FIELDS, this)

    /**
     * Starts expanded. Assigning it notifies the listener but does not rebind the row.
     */
    internal var isExpanded: Boolean by IsExpandedDelegate(true, this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val headerView = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_tab_active_fields_header_view_holder, parent, false)

        val expandListener = ExpandToggleListener(this)
        return ActiveFieldsHeaderViewHolder(headerView, expandListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activeFieldsHeaderViewHolder = holder as ActiveFieldsHeaderViewHolder

        val fieldsActiveText = activeFieldsHeaderViewHolder.itemView
            .context
            .getString(R.string.ACTIVE_WORK_N)

        // Fills the "{0}" placeholder of the localized text with the count, for example 3 in place
        // of {0}.
        val replacedString = fieldsActiveText.replace("{0}", numberOfActiveFields.toString())

            holder.labelView.text = replacedString

        val chevronButton = holder.chevronButton
        // Copies the state into the holder so the next click toggles from what is shown. 180
        // degrees marks expanded, 0 collapsed.
        if (isExpanded) {
            holder.expanded = true
            chevronButton.rotationX = 180f
        } else {
            holder.expanded = false
            chevronButton.rotationX = 0f
        }
    }

    companion object {
        private const val DEFAULT_ACTIVE_FIELDS = 0
    }
}
