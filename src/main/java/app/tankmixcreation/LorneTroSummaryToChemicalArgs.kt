/*
 * Navigation action from the tank mix summary to chemical selection. It carries the ids of the
 * chemicals already chosen and three flags (overallRate, create, multiSelect) as Bundle arguments.
 */
package app.tankmixcreation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R

class LorneTroSummaryToChemicalArgs(
  val existingChemicalIds: Array<String>,
  val overallRate: Boolean,
  val create: Boolean,
  val multiSelect: Boolean
) : NavDirections {
  override val actionId: Int = R.id.action_lorneTroCreationSummaryFragment_to_daldeRixFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LorneTroSummaryToChemicalArgs) return false
    if (!existingChemicalIds.contentEquals(other.existingChemicalIds)) return false
    if (overallRate != other.overallRate) return false
    if (create != other.create) return false
    if (multiSelect != other.multiSelect) return false
    return true
  }

  override val arguments: Bundle
    get() {
      // A new Bundle is built on each read, so editing a returned Bundle does not change later
      // reads.
      val result = Bundle()
      result.putStringArray("existingChemicalIds", this.existingChemicalIds)
      result.putBoolean("overallRate", this.overallRate)
      result.putBoolean("create", this.create)
      result.putBoolean("multiSelect", this.multiSelect)
      return result
    }

  override fun hashCode(): Int {
    var result = existingChemicalIds.contentHashCode()
    // Each boolean adds 1 or 0. Example: empty ids (hash 1) with overallRate true, create false
    // and multiSelect true give 32, then 992, then 30753.
    result = 31 * result + (if (overallRate) 1 else 0)
    result = 31 * result + (if (create) 1 else 0)
    result = 31 * result + (if (multiSelect) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ActionLorneTroCreationSummaryFragmentToDaldeRixFragment(existingChemicalIds=${existingChemicalIds.contentToString()}, overallRate=$overallRate, create=$create, multiSelect=$multiSelect)"
  }
}
