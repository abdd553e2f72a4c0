/*
 * Navigation direction from the product company list to the summary. It forwards the name and crop
 * from earlier steps and adds the chosen brand name, all as string bundle arguments.
 */
package app.variety

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R

data class ActionVarietyCreationProductCompanyListFragmentToVarietyCreationSummaryFragment(
  val name: String,
  val cropName: String,
  val brandName: String,
) : NavDirections {
  override val actionId: Int =
      R.id.action_varietyCreationProductCompanyListFragment_to_varietyCreationSummaryFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("name", this.name)
      result.putString("cropName", this.cropName)
      result.putString("brandName", this.brandName)
      return result
    }
}
