/*
 * Shows a field as a checkable list row: the init block hides the work-selection button and
 * distance text and shows the checkbox, and bind sets the checkbox to the given selection state
 * before attaching a change listener for the bound field.
 */
package fieldlist

import android.location.Location
import android.view.View
import app.callback.CallbackDispatcher
import app.callback3.ValueCallback
import app.chemicalbrand.CheckedChangeListener
import app.dispatch4.TabSpec
import com.wellatec.myoperations.data.pojo.FieldListObject

public class CheckableFieldViewHolder(view: View, locationConsentGranted: Boolean, 
                                     val selectionListener2: ValueCallback<FieldListObject>) : FieldListViewHolder(view, app.dispatch4.ItemActionListener<FieldListObject> { view.findViewById<android.widget.CheckBox>(com.wellatec.myoperations.R.id.field_checkbox).toggle() }, null, locationConsentGranted) { // a row tap toggles its checkbox
    
    companion object {
        const val VIEW_TYPE = 0
    }
    
    init {
        this.workSelectionButton.visibility = View.GONE
        this.checkBox.visibility = View.VISIBLE
        this.distanceOrUpdatedText.visibility = View.GONE
    }

    override fun bind(fieldListObject: FieldListObject, queryParams: TabSpec, location: Location?, selected: Boolean, showCheckBox: Boolean) {
        super.bind(fieldListObject, queryParams, location, selected, showCheckBox)
        // Removing the listener first stops the isChecked update below from firing it, so
        // rebinding a recycled row does not report a change the user never made.
        this.checkBox.setOnCheckedChangeListener(null)
        this.checkBox.isChecked = selected
        this.checkBox.setOnCheckedChangeListener(CheckedChangeListener(this, fieldListObject, 3))
    }
}
