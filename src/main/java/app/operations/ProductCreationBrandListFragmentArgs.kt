/*
 * Rebuilds the brand list screen's three arguments, name, typeName and creationFlowType, from a
 * Bundle. Every key is required and non-null, with no defaults. fromBundle reads the keys in order
 * and stops at the first problem, so one call reports one argument.
 */
package app.operations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.wellatec.myoperations.data.pojo.EvsaNia
import java.io.Serializable

data class ProductCreationBrandListFragmentArgs(
  val name: String,
  val typeName: EvsaNia,
  val creationFlowType: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductCreationBrandListFragmentArgs {
      // The class loader is set before reading so the EvsaNia value stored in the bundle can
      // be resolved with this app's classes.
      bundle.classLoader = ProductCreationBrandListFragmentArgs::class.java.classLoader
      // An absent key and a key present with a null value are separate failures, each throwing
      // IllegalArgumentException with its own message.
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __typeName : EvsaNia?
      if (bundle.containsKey("typeName")) {
        // EvsaNia is read with an untyped get and cast; if it implements neither Parcelable
        // nor Serializable, this throws even when the key is present.
        if (Parcelable::class.java.isAssignableFrom(EvsaNia::class.java) ||
            Serializable::class.java.isAssignableFrom(EvsaNia::class.java)) {
          // The interface test looks at the class, not the stored value, so a value of another
          // type under this key fails here with ClassCastException instead.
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
      val __creationFlowType : String?
      if (bundle.containsKey("creationFlowType")) {
        __creationFlowType = bundle.getString("creationFlowType")
        if (__creationFlowType == null) {
          throw IllegalArgumentException("Argument \"creationFlowType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"creationFlowType\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three values are non-null, which the smart casts into the non-null
      // constructor rely on.
      return ProductCreationBrandListFragmentArgs(__name, __typeName, __creationFlowType)
    }
  }
}
