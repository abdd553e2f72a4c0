/*
 * Navigation action to the carrier list, carrying a name and the chosen chemical ids as Bundle
 * arguments under the keys name and chemicalIds.
 */
package app.tankmixcreation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R

class LorneTroChemicalToCarrierArgs(
  val name: String,
  val chemicalIds: Array<String>
) : NavDirections {
  override val actionId: Int = R.id.action_lorneTroCreationDaldeRixFragment_to_lorneTroCreationCarrierListFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LorneTroChemicalToCarrierArgs) return false
    if (name != other.name) return false
    // Arrays are compared by content, not identity, so two instances built from equal ids are
    // equal.
    if (!chemicalIds.contentEquals(other.chemicalIds)) return false
    return true
  }

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("name", this.name)
      result.putStringArray("chemicalIds", this.chemicalIds)
      return result
    }

  override fun hashCode(): Int {
    var result = name.hashCode()
    // Example: name "a" (hash 97) with an empty array (content hash 1) gives 31 * 97 + 1 = 3008.
    result = 31 * result + chemicalIds.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "ActionLorneTroCreationDaldeRixFragmentToLorneTroCreationCarrierListFragment(name=$name, chemicalIds=${chemicalIds.contentToString()})"
  }
}
