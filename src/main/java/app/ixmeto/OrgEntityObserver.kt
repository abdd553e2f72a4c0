package app.ixmeto

import androidx.lifecycle.Observer
import com.wellatec.myoperations.data.local.entity.OrgEntity

class OrgEntityObserver(
  private val viewModel: IxmeToViewModel): Observer<OrgEntity?> {
  /**
   * Runs on every current-org change; a null org loads nothing.
   */
  override fun onChanged(orgEntity: OrgEntity?) {
    // Reload work definitions for the new org.
    viewModel.loadWorkDefinitions(orgEntity)
  }
}
