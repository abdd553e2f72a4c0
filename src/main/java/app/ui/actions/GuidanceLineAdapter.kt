/*
 * Binds guidance line rows in a RecyclerView. createExtraViewHolder inflates guidance_list_item
 * and hands both toggle callbacks to a GuidanceLineViewHolder. onBindViewHolder looks in items2
 * for a state with the same line id and falls back to the row's own state. It then fills the name,
 * type label and icon, the two checkboxes and their listeners. editable and priorityVisible are
 * read on each bind, and editable is also copied into the holder's companion field that all
 * holders share.
 */
package app.ui.actions

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox
import app.editing.ClickHandler
import app.viewmodel.mapping.ZalmeLorState
import com.wellatec.myoperations.R

class GuidanceLineAdapter(
    private val onGuidanceLineToggled: Function1<ZalmeLorState, Unit>,
    private val onPriorityToggled: Function1<ZalmeLorState, Unit>
) : GenericListAdapter<ZalmeLorState>() {
    /**
     * States matched to rows by line id during binding. Left empty, every row binds its own
     * wrapped state.
     */
    var items2: List<ZalmeLorState> = emptyList()
    /**
     * Only takes effect for selected lines, since unselected rows always hide the priority
     * checkbox.
     */
    var priorityVisible: Boolean = false
    /**
     * Read fresh on each bind, so a change shows only on rows bound after it is set.
     */
    var editable: Boolean = true

    override fun createExtraViewHolder(
        inflater: LayoutInflater,
        parent: RecyclerView
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            com.wellatec.myoperations.R.layout.guidance_list_item,
            parent,
            false
        )
        val editable = GuidanceLineViewHolder.editable
        return GuidanceLineViewHolder(
            view,
            onGuidanceLineToggled,
            onPriorityToggled
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is GuidanceLineViewHolder) {
            // Each row bound to this holder holds a ValueBox wrapping its state.
            val item = items[position] as ValueBox<ZalmeLorState>
            val wdId = item.value.zalmeLor?.id
            // Prefer the matching state from items2 so selection and priority are kept.
            var queryState: ZalmeLorState? = null
            // Linear scan where the first match wins. A row whose line or id is null matches the
            // first items2 entry whose line or id is also null.
            for (element in items2) {
                if (element.zalmeLor?.id == wdId) {
                    queryState = element
                    break
                }
            }
            // Without a match the row's own state is bound.
            val state = queryState ?: item.value
            val isEditable = this.editable
            val isPriority = this.priorityVisible
            holder.bind(state)
            // The field is shared by every holder, so the most recent bind decides its value.
            GuidanceLineViewHolder.editable = isEditable
            holder.nameText.setText(state.zalmeLor?.name)
            // A missing or unknown description falls back to ABLine's label and icon.
            val typeInfo = GuidanceLineType.fromType(state.zalmeLor?.description)

            val view = holder.itemView
            val checkbox = holder.favoriteCheckBox
            val checkbox2 = holder.guidanceCheckBox
            holder.typeText.setText(view.context.getString(typeInfo.label))
            holder.iconView.setImageResource(typeInfo.icon)
            checkbox2.isChecked = state.selected
            // Listeners are set again on each bind because a recycled holder still carries the
            // previous row's listener.
            checkbox2.setOnClickListener(ClickHandler(holder, state, 1))
            // Example: selected = true with priorityVisible = false hides the box but still sets
            // its checked state and listener.
            if (state.selected) {
                checkbox.visibility = if (isPriority) View.VISIBLE else View.GONE
                checkbox.isChecked = state.priority
                checkbox.setOnClickListener(ActionClickListener(holder, state, 0))
            } else {
                checkbox.visibility = View.GONE
            }
            // Found again by id in the same row view, so these are the holder's guidanceCheckBox
            // and favoriteCheckBox.
            val guidanceCheckbox = view.findViewById<CheckBox>(R.id.guidance_checked)
            guidanceCheckbox.isEnabled = isEditable
            val favoriteCheckbox = view.findViewById<CheckBox>(R.id.favorite_checkbox)
            favoriteCheckbox.isEnabled = isEditable
        }
    }
}
