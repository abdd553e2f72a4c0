/*
 * Navigation action from the carrier list to the solution rates screen. It carries a name, the
 * chosen chemical IDs and a carrier ID.
 */
package app.tankmixcreation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R

data class ActionLorneTroCreationCarrierListFragmentToLorneTroCreationSolutionRatesFragment(
  val name: String,

  val chemicalIds: Array<String>,

  val carrierId: String
) : NavDirections {
  override val actionId: Int = R.id.action_lorneTroCreationCarrierListFragment_to_lorneTroCreationSolutionRatesFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      // Each read of arguments builds a new Bundle, with one string key per property.
      val result = Bundle()
      result.putString("name", this.name)
      result.putStringArray("chemicalIds", this.chemicalIds)
      result.putString("carrierId", this.carrierId)
      return result
    }
}
