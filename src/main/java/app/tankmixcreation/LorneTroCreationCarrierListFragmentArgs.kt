/*
 * Rebuilds the carrier list screen's two required arguments, a name and an array of chemical IDs,
 * from a Bundle. If either key is missing or holds null, fromBundle throws
 * IllegalArgumentException naming that argument.
 */
package app.tankmixcreation

import android.os.Bundle
import androidx.navigation.NavArgs

data class LorneTroCreationCarrierListFragmentArgs(
  val name: String,

  val chemicalIds: Array<String>
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LorneTroCreationCarrierListFragmentArgs {
      // The class loader is set before any value is read, so the bundle unpacks with this class's
      // loader.
      bundle.classLoader = LorneTroCreationCarrierListFragmentArgs::class.java.classLoader
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        // A key that is present but maps to null is rejected just like a missing key.
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __chemicalIds : Array<String>?
      if (bundle.containsKey("chemicalIds")) {
        __chemicalIds = bundle.getStringArray("chemicalIds")
        if (__chemicalIds == null) {
          throw IllegalArgumentException("Argument \"chemicalIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chemicalIds\" is missing and does not have an android:defaultValue")
      }
      return LorneTroCreationCarrierListFragmentArgs(__name, __chemicalIds)
    }
  }
}
