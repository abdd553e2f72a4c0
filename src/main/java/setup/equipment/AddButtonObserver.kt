/*
 * Hides the add button and the empty-list add prompt once the observed flag reports adding
 * disabled; a false value changes nothing, so anything hidden earlier stays hidden.
 */
package setup.equipment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.wellatec.myoperations.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

internal class AddButtonObserver(
    private val view: View,
    private val addFab: ExtendedFloatingActionButton
) : Observer<Boolean> {

      override fun onChanged(isAddButtonDisabled: Boolean) {
        if (isAddButtonDisabled) {
          addFab.visibility = View.GONE
          view.findViewById<TextView>(R.id.setup_tab_equipment_machines_empty_add_message)
              .visibility = View.INVISIBLE
        }
      }
    }
