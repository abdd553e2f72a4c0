/*
 * Navigation direction from the crop list to the product company list. The bundle carries the
 * entered name and the chosen crop name, the two strings that
 * VarietyCreationProductCompanyListFragmentArgs.fromBundle requires.
 */
package app.variety

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R

data class ActionVarietyCreationCropListFragmentToVarietyCreationProductCompanyListFragment(
  val name: String,
  val cropName: String,
) : NavDirections {
  override val actionId: Int =
      R.id.action_varietyCreationCropListFragment_to_varietyCreationProductCompanyListFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("name", this.name)
      result.putString("cropName", this.cropName)
      return result
    }
}
