package app.workhistory

import androidx.lifecycle.Observer
import com.wellatec.myoperations.data.local.entity.OrgEntity

class OrgEntityObserver(
  private val viewModel: WorkHistoryViewModel): Observer<OrgEntity?> {
  /**
   * Runs on every current-org change; a null org loads nothing.
   */
  override fun onChanged(orgEntity: OrgEntity?) {
    // Reload work definitions for the new org.
    viewModel.loadWorkDefinitions(orgEntity)
  }
}
