/*
 * Rebuilds the type-list screen's three navigation arguments from a Bundle. It throws
 * IllegalArgumentException as soon as any key is missing or either string is null, so a fragment
 * never gets a partial set.
 */
package app.operations

import android.os.Bundle

import androidx.navigation.NavArgs

data class ProductCreationTypeListFragmentArgs(
  val name : String,
  val creationFlowType : String,
  val isFromSetupTab : Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(__bundle: Bundle): ProductCreationTypeListFragmentArgs {
      // The class loader is set so that the bundle unparcels its contents with this app's classes.
      __bundle.classLoader = ProductCreationTypeListFragmentArgs::class.java.classLoader
      val __name : String?
      if (__bundle.containsKey("name")) {
        __name = __bundle.getString("name")
        // A key that is present but holds null gets its own message, separate from a missing key.
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __creationFlowType : String?
      if (__bundle.containsKey("creationFlowType")) {
        __creationFlowType = __bundle.getString("creationFlowType")
        if (__creationFlowType == null) {
          throw IllegalArgumentException("Argument \"creationFlowType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"creationFlowType\" is missing and does not have an android:defaultValue")
      }
      val __isFromSetupTab : Boolean?
      if (__bundle.containsKey("isFromSetupTab")) {
        // getBoolean returns a primitive, so only the presence of the key needs checking.
        __isFromSetupTab = __bundle.getBoolean("isFromSetupTab")
      } else {
        throw IllegalArgumentException("Required argument \"isFromSetupTab\" is missing and does not have an android:defaultValue")
      }
      // The earlier null checks let the nullable locals smart-cast to the non-null constructor
      // parameters.
      return ProductCreationTypeListFragmentArgs(__name, __creationFlowType, __isFromSetupTab)
    }
  }
}
