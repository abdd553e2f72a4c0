/*
 * Describes the navigation step from the form list to the summary screen. actionId names the
 * action, and arguments packs name, type, brandName, creationFlowType and form under the keys that
 * ProductCreationSummaryFragmentArgs.fromBundle expects. Each of the two object values takes the
 * Bundle write its class supports, chosen by class rather than by value.
 */
package app.operations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.EvsaNia
import java.io.Serializable

data class ActionProductCreationFormListFragmentToProductCreationSummaryFragment(
  val name: String,
  val type: EvsaNia,
  val brandName: String,
  val creationFlowType: String,
  val form: ChemicalMaterialClassification
) : NavDirections {
  override val actionId: Int =
      R.id.action_productCreationFormListFragment_to_productCreationSummaryFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("name", this.name)
      // The test is on the class, so every call takes the same branch; a type with neither
      // interface makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(EvsaNia::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EvsaNia::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(EvsaNia::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("brandName", this.brandName)
      result.putString("creationFlowType", this.creationFlowType)
      // form follows the same rule; if it throws, the partly filled local Bundle is simply
      // dropped.
      if (Parcelable::class.java.isAssignableFrom(ChemicalMaterialClassification::class.java)) {
        result.putParcelable("form", this.form as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ChemicalMaterialClassification::class.java)) {
        result.putSerializable("form", this.form as Serializable)
      } else {
        throw UnsupportedOperationException(ChemicalMaterialClassification::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
