/*
 * Row view holder that binds a field entry through the base holder, then hides the client and
 * farm, machine title and distance texts and pins the machine title's bottom to the parent when
 * the row has a field whose server id is empty. The layout constraints are worked out again on
 * every bind.
 */
package fieldlist2

import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import app.dispatch4.ItemActionListener
import app.dispatch4.TabSpec as MachineRef
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import fieldlist.FieldListViewHolder as BaseFieldListViewHolder

class FieldListViewHolder(
    view: View,
    clickListener: ItemActionListener<FieldListObject>,
    fieldSelectionListener: BaseFieldListViewHolder.FieldSelectionListener?
) : BaseFieldListViewHolder(
    view,
    clickListener,
    fieldSelectionListener,
    true
) {

    private val machineTitleText = view.findViewById<TextView>(R.id.machine_title_text)

    // Hides the view when the object has a field without a field id
    private fun TextView.setVisibilityForMissingField(fieldListObject: FieldListObject?) {
        val field = fieldListObject?.field
        // A null field counts as present, so its views stay visible.
        val entityMissing = field != null && field.serverId.isEmpty()

        visibility = if (entityMissing) View.GONE else View.VISIBLE
    }

    override fun bind(
        fieldListObject: FieldListObject,
        machine: MachineRef,
        location: Location?,
        setupSelectionMode: Boolean,
        preventSelectionMorph: Boolean
    ) {
        // First call the parent implementation to handle standard binding
        super.bind(
            fieldListObject,
            machine,
            location,
            setupSelectionMode,
            preventSelectionMorph
        )
        // Apply visibility rules to all views
        clientAndFarmText.setVisibilityForMissingField(fieldListObject)
        machineTitleText.setVisibilityForMissingField(fieldListObject)
        distanceOrUpdatedText.setVisibilityForMissingField(fieldListObject)
        // Cloning the current constraints keeps the base layout and changes only the machine
        // title's bottom edge.
        val set = ConstraintSet()
        val layout = rootLayout
        set.clone(layout)

        val field = fieldListObject.field
        val entityMissing = field != null && field.serverId.isEmpty()

        if (entityMissing) {
            set.connect(
                R.id.machine_title_text,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else {
            // Holders are reused, so clearing the bottom constraint undoes a connection left by an
            // earlier row whose field was missing.
            set.clear(R.id.machine_title_text, ConstraintSet.BOTTOM)
        }

        set.applyTo(layout)
    }


    override fun bindSelection(fieldListObject: FieldListObject) {
        // The base implementation is not called, so the work selection button is hidden for every
        // row.
        workSelectionButton.visibility = View.GONE
    }

}
