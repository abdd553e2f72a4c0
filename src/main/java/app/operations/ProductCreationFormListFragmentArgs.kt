/*
 * Rebuilds the form list screen's four arguments from a Bundle, using the keys that
 * ActionProductCreationBrandListFragmentToProductCreationFormListFragment writes. The keys are
 * read in the order name, typeName, brandName, creationFlowType. The first absent or null one ends
 * the call with an exception, so later keys are never checked, and none has a default.
 */
package app.operations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.wellatec.myoperations.data.pojo.EvsaNia
import java.io.Serializable

data class ProductCreationFormListFragmentArgs(
  val name: String,
  val typeName: EvsaNia,
  val brandName: String,
  val creationFlowType: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductCreationFormListFragmentArgs {
      // The class loader is set before reading so the stored EvsaNia can be resolved with
      // this app's classes.
      bundle.classLoader = ProductCreationFormListFragmentArgs::class.java.classLoader
      val __name : String?
      if (bundle.containsKey("name")) {
        // getString returns null both for a stored null and for a value that is not a String, so
        // both cases surface as the non-null message.
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __typeName : EvsaNia?
      if (bundle.containsKey("typeName")) {
        // The value comes from an untyped get and a cast; a EvsaNia implementing neither
        // Parcelable nor Serializable throws UnsupportedOperationException here.
        if (Parcelable::class.java.isAssignableFrom(EvsaNia::class.java) ||
            Serializable::class.java.isAssignableFrom(EvsaNia::class.java)) {
          // Casting to the nullable type lets a stored null reach the explicit null check below
          // instead of failing in the cast.
          __typeName = bundle.get("typeName") as EvsaNia?
        } else {
          throw UnsupportedOperationException(EvsaNia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__typeName == null) {
          throw IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeName\" is missing and does not have an android:defaultValue")
      }
      val __brandName : String?
      if (bundle.containsKey("brandName")) {
        __brandName = bundle.getString("brandName")
        if (__brandName == null) {
          throw IllegalArgumentException("Argument \"brandName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"brandName\" is missing and does not have an android:defaultValue")
      }
      val __creationFlowType : String?
      if (bundle.containsKey("creationFlowType")) {
        __creationFlowType = bundle.getString("creationFlowType")
        if (__creationFlowType == null) {
          throw IllegalArgumentException("Argument \"creationFlowType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"creationFlowType\" is missing and does not have an android:defaultValue")
      }
      // Only returns once all four are present. For example, a Bundle holding name, typeName and
      // brandName but no creationFlowType throws at the last check, after the other three were
      // read.
      return ProductCreationFormListFragmentArgs(__name, __typeName, __brandName,
          __creationFlowType)
    }
  }
}
