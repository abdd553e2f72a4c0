/*
 * Shows staff rows where at most one radio button is checked, and tracks the selected id itself. A
 * row click goes to the holder's listener, which is this adapter. The adapter updates selectedId,
 * whose observer redraws the old and new rows, and then forwards the staff member to the listener
 * it was built with.
 */
package app.stafflist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.model.StaffEntity
import com.wellatec.myoperations.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StaffListAdapter(private val selectedListener: StaffSelectedListener, initialId:String?) :
    ListAdapter<StaffEntity, StaffViewHolder>(StaffDiffCallback()),
    StaffSelectedListener {

    private val selectedIdProperty = SelectedIdProperty(initialId)

    private var selectedId:String? by selectedIdProperty

    /**
     * The rows that lost and gained selection are redrawn here; the match is by staffId in currentList.
     */
    private inner class SelectedIdProperty(initialValue:String?) : ObservableProperty<String?>(initialValue) {
        /**
         * indexOfFirst gives -1 when the id is null or no longer in the list, so no row is
         * notified. For example, moving the selection from row 0 to row 3 redraws both rows so
         * their radio buttons rebind.
         */
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            val oldPos = currentList.indexOfFirst { it.id == oldValue }
            if (oldPos >= 0) notifyItemChanged(oldPos)
            val newPos = currentList.indexOfFirst { it.id == newValue }
            if (newPos >= 0) notifyItemChanged(newPos)
        }
    }

    override fun onStaffSelected(staffEntity:StaffEntity) {
        selectedId = staffEntity.id
        selectedListener.onStaffSelected(staffEntity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StaffViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.staff_list_viewholder, parent, false), this
    )

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        val staff = getItem(position)
        // The radio state is recomputed on every bind, so the observer only has to call
        // notifyItemChanged.
        val isSelected = staff.id == selectedId

        holder.nameTextView.text = "${staff.givenName} ${staff.familyName}"
        holder.radioButton.isChecked = isSelected
        holder.itemView.setOnClickListener { holder.selectedListener.onStaffSelected(staff) }

    }
}
