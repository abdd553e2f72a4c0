/*
 * Navigation direction from name entry to the product creation type list. It packs the name, the
 * creation flow type and the setup-tab flag into the argument bundle.
 */
package app.variety

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R

data class ActionNameEntryToProductCreationTypeListFragment(
  val name: String,
  val creationFlowType: String,
  val isFromSetupTab: Boolean,
) : NavDirections {
  override val actionId: Int = R.id.action_nameEntry_to_productCreationTypeListFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("name", this.name)
      result.putString("creationFlowType", this.creationFlowType)
      // Stored as a boolean, so the reading side must use getBoolean with this same key.
      result.putBoolean("isFromSetupTab", this.isFromSetupTab)
      return result
    }
}
