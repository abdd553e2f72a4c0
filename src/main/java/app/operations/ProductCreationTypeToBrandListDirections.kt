/*
 * Navigation action from the type list to the brand list, carrying the name, the chosen EvsaNia
 * type and the creation flow type. Every read of arguments builds a fresh Bundle.
 */
package app.operations

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.EvsaNia

import java.io.Serializable

data class ProductCreationTypeToBrandListDirections(
  val name: String,
  val typeName: EvsaNia,
  val creationFlowType: String
) : NavDirections {
  override val actionId: Int = R.id.action_productCreationTypeListFragment_to_productCreationBrandListFragment

  override val arguments: Bundle
    get() {
      val __outBundle = Bundle()
      __outBundle.putString("name", this.name)
      // EvsaNia is an enum, and JVM enums are Serializable, so unless it implements Parcelable the
      // Serializable branch is taken and the throw is never reached.
      if (Parcelable::class.java.isAssignableFrom(EvsaNia::class.java)) {
        __outBundle.putParcelable("typeName", this.typeName as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EvsaNia::class.java)) {
        __outBundle.putSerializable("typeName", this.typeName as Serializable)
      } else {
        throw UnsupportedOperationException(EvsaNia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      __outBundle.putString("creationFlowType", this.creationFlowType)
      return __outBundle
    }

  /**
   * The string names the navigation action rather than the class and lists the three values.
   */
  override fun toString(): String =
    "ActionProductCreationTypeListFragmentToProductCreationBrandListFragment(name=" + name +
      ", typeName=" + typeName + ", creationFlowType=" + creationFlowType + ")"
}
