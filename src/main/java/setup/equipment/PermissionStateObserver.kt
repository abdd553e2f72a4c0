/*
 * Switches the machines tab between its list and a no-permission state as the permission flag
 * changes. With permission, only the list is made visible; the chips, search box and messages keep
 * their current state. Without permission, the chips and search box are removed from layout, and
 * the empty-state layout is shown with its title, message and a no-permission message.
 */
package setup.equipment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.wellatec.myoperations.R
import com.google.android.material.chip.ChipGroup

internal class PermissionStateObserver(
    private val view: View,
    private val fragment: MachinesFragment
) : Observer<Boolean> {

      override fun onChanged(hasPermissionToViewEquipment: Boolean) {
        if (hasPermissionToViewEquipment) {
          fragment.machinesRecyclerView.visibility = View.VISIBLE
        } else {
          view.findViewById<ChipGroup>(R.id.setup_tab_equipment_machines_list_filter_chip_group).visibility =
              View.GONE
          view.findViewById<SearchView>(R.id.setup_tab_equipment_machines_list_search).visibility = View.GONE
          view.findViewById<ConstraintLayout>(R.id.setup_tab_equipment_machines_empty_content).visibility =
              View.VISIBLE
          // The {0} placeholder is filled by plain text replacement with the MACHINES string, not
          // by format arguments.
          view.findViewById<TextView>(R.id.setup_tab_equipment_machines_empty_title).text =
              fragment.getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION).replace(
                  "{0}",
                  fragment.getString(R.string.MACHINES)
              )
          view.findViewById<TextView>(R.id.setup_tab_equipment_machines_empty_message).text =
              fragment.getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION_TEXT)
          view.findViewById<TextView>(R.id.setup_tab_equipment_machines_no_perms_message).visibility =
              View.VISIBLE
        }
      }
    }
