/*
 * Navigation directions from the product creation brand list to its form list: the four
 * constructor values become a Bundle under keys that match their property names, and actionId
 * names the navigation action to run.
 */
package productcreation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.EvsaNia

import java.io.Serializable

data class ProductCreationBrandListDirections(
  val name: String,
  val typeName: EvsaNia,
  val brandName: String,
  val creationFlowType: String
) : NavDirections {
  override val actionId: Int = R.id.action_productCreationBrandListFragment_to_productCreationFormListFragment

  override val arguments: Bundle
    get() {
      val __outBundle = Bundle()
      __outBundle.putString("name", this.name)
      // The branch is chosen from the declared class EvsaNia, not from the instance. An enum class
      // takes the Serializable branch, and a class with neither interface throws each time
      // arguments is read.
      if (Parcelable::class.java.isAssignableFrom(EvsaNia::class.java)) {
        __outBundle.putParcelable("typeName", this.typeName as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EvsaNia::class.java)) {
        __outBundle.putSerializable("typeName", this.typeName as Serializable)
      } else {
        throw UnsupportedOperationException(EvsaNia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      __outBundle.putString("brandName", this.brandName)
      __outBundle.putString("creationFlowType", this.creationFlowType)
      return __outBundle
    }
}
