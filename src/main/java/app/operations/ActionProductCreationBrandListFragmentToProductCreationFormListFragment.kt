/*
 * Describes the navigation step from the brand list to the form list. It is an action id plus a
 * Bundle of four arguments, under the same keys that
 * ProductCreationFormListFragmentArgs.fromBundle reads.
 */
package app.operations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.EvsaNia
import java.io.Serializable

data class ActionProductCreationBrandListFragmentToProductCreationFormListFragment(
  val name: String,
  val typeName: EvsaNia,
  val brandName: String,
  val creationFlowType: String
) : NavDirections {
  override val actionId: Int =
      R.id.action_productCreationBrandListFragment_to_productCreationFormListFragment

  override val arguments: Bundle
    get() {
      // A fresh Bundle is built on every read of arguments.
      val result = Bundle()
      result.putString("name", this.name)
      // Parcelable is tested first, so a type implementing both interfaces is stored with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(EvsaNia::class.java)) {
        result.putParcelable("typeName", this.typeName as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EvsaNia::class.java)) {
        result.putSerializable("typeName", this.typeName as Serializable)
      } else {
        throw UnsupportedOperationException(EvsaNia::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("brandName", this.brandName)
      result.putString("creationFlowType", this.creationFlowType)
      return result
    }
}
