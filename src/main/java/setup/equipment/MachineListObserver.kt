/*
 * Submits each filtered machine list to the fragment's adapter and hides the empty-state layout
 * once the list has items; an empty list leaves that layout's visibility unchanged.
 */
package setup.equipment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.wellatec.myoperations.R

internal class MachineListObserver(
    private val view: View,
    private val fragment: MachinesFragment
) : Observer<List<MachineUiModel>> {

      override fun onChanged(newMachineList: List<MachineUiModel>) {
        if (newMachineList.isNotEmpty()) {
          view.findViewById<ConstraintLayout>(R.id.setup_tab_equipment_machines_empty_content)
              .visibility = View.INVISIBLE
        }
        fragment.adapter.submitList(newMachineList)
      }
    }
