package app.workhistory

import android.app.Application
import androidx.lifecycle.Observer
import app.model.MachineEntity
import com.wellatec.myoperations.MyOperationApplication

class OrgSourceObserver(
  private val viewModel: WorkHistoryViewModel,
  private val application: Application): Observer<MachineEntity?> {
  /**
   * The emitted machine is not used; loadWorkDefinitions reads zalmeLorTrigger itself and
   * takes the org from the application.
   */
  override fun onChanged(machine: MachineEntity?) {
    // Reload work definitions for the current org.
    viewModel.loadWorkDefinitions((application as MyOperationApplication).currentOrgLiveData.value)
  }
}
