/*
 * Describes the navigation step from the solution-rates screen to the crop list. It carries a
 * name, a carrier id, the overall selection bundle and an array of per-solution bundles. Each read
 * of arguments builds a new Bundle under fixed keys, and the target screen must read those same
 * keys back.
 */
package app.tankmixcreation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.wellatec.myoperations.R
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionSelectionBundle

import java.io.Serializable

data class SolutionRatesToCropListAction(
  val name: String,

  val carrierId: String,

  val overallSolutionRate: LorneTroCreationSolutionSelectionBundle,

  val solutionRates: Array<LorneTroCreationSolutionSelectionBundle>,
) : NavDirections {
  override val actionId: Int = R.id.action_lorneTroCreationSolutionRatesFragment_to_lorneTroCreationCropListFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("name", this.name)
      result.putString("carrierId", this.carrierId)
      // When the bundle class implements both interfaces, Parcelable wins. When it implements
      // neither, the exception is thrown only once arguments is read.
      if (Parcelable::class.java.isAssignableFrom(LorneTroCreationSolutionSelectionBundle::class.java)) {
        result.putParcelable("overallSolutionRate", this.overallSolutionRate as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LorneTroCreationSolutionSelectionBundle::class.java)) {
        result.putSerializable("overallSolutionRate", this.overallSolutionRate as Serializable)
      } else {
        throw UnsupportedOperationException(LorneTroCreationSolutionSelectionBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The array has no Serializable fallback and is always stored as a parcelable array.
      result.putParcelableArray("solutionRates", this.solutionRates as Array<Parcelable>)
      return result
    }

  /**
   * The array is printed element by element through contentToString.
   */
  override fun toString(): String {
    return "ActionLorneTroCreationSolutionRatesFragmentToLorneTroCreationCropListFragment(name=" + name +
        ", carrierId=" + carrierId + ", overallSolutionRate=" + overallSolutionRate +
        ", solutionRates=" + solutionRates.contentToString() + ")"
  }
}
