/*
 * Navigation action from the summary to the crop list, carrying the ids of the crop types already
 * chosen and the create flag.
 */
package app.tankmixcreation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R

class LorneTroSummaryToCropListArgs(
  val existingCropTypes: Array<String>,
  val create: Boolean
) : NavDirections {
  override val actionId: Int = R.id.action_lorneTroCreationSummaryFragment_to_lorneTroCreationSummaryCropListFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LorneTroSummaryToCropListArgs) return false
    // Compared by content, so equal ids held in separate arrays still match.
    if (!existingCropTypes.contentEquals(other.existingCropTypes)) return false
    if (create != other.create) return false
    return true
  }

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putStringArray("existingCropTypes", this.existingCropTypes)
      result.putBoolean("create", this.create)
      return result
    }

  override fun hashCode(): Int {
    var result = existingCropTypes.contentHashCode()
    // Example: an empty array (hash 1) with create true gives 31 * 1 + 1 = 32.
    result = 31 * result + (if (create) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ActionLorneTroCreationSummaryFragmentToLorneTroCreationSummaryCropListFragment(existingCropTypes=${existingCropTypes.contentToString()}, create=$create)"
  }
}
