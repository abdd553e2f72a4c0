/*
 * Shows prescriptions as rows with a name and a radio button, and checks the row whose file id
 * equals selectedFileId. Binding that checked row also passes its preview URI and resource id to
 * the two callbacks given at construction. The host is therefore asked to reload them each time
 * that row is bound. Clicks on the button go through the holder's click listener to the item
 * action listener.
 */
package mappers

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ValueBox
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R

/**
 * Adapter to display Prescriptions using recycler view.
 */
internal class PrescriptionAdapter(
        listener: ItemActionListener<*>,
        private val loadPreview: (String) -> Unit,
        private val loadRxLegends: (String) -> Unit
) : GenericListAdapter<Prescription>() {
    /**
     * Set by the host and read only during binding, so rows reflect a new value only after they
     * are rebound.
     */
    var selectedFileId: String? = null
    private val listener: ItemActionListener<Prescription> = listener as ItemActionListener<Prescription>

    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_string_with_radiobutton, parent, false)
        return PrescriptionViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is PrescriptionViewHolder) {
            val item = (items[position] as ValueBox<*>).value as Prescription
            val isSelected = item.file?.let { selectedFileId == it.id } ?: false
            if (isSelected) {
                item.details?.previewUri?.let {
                    loadPreview(it)
                }
                item.details?.resourceId?.let {
                    loadRxLegends(it)
                }
            }
            holder.bind(item)
            holder.contentText.text = item.file?.name
            holder.radioButton?.let { button ->
                button.setOnClickListener(holder.createClickListener(item))
                // Set on every bind because recycled holders keep the check state of the row they
                // showed before.
                button.isChecked = isSelected
            }
        }
    }
}
