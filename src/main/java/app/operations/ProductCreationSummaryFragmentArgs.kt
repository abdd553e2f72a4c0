/*
 * Rebuilds the summary screen's five arguments from a Bundle, under the keys that
 * ActionProductCreationFormListFragmentToProductCreationSummaryFragment writes. Strings are read
 * with getString. The two object values are read with an untyped get and a cast, after checking
 * that their class implements Parcelable or Serializable. Any absent key, null value or
 * unsupported type throws, and the first failure in the order name, type, brandName,
 * creationFlowType, form is the one reported.
 */
package app.operations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.EvsaNia
import java.io.Serializable

data class ProductCreationSummaryFragmentArgs(
  val name: String,
  @JvmField
  val type: EvsaNia,
  @JvmField
  val brandName: String,
  val creationFlowType: String,
  @JvmField
  val form: ChemicalMaterialClassification
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductCreationSummaryFragmentArgs {
      // The class loader is set before any read so the stored EvsaNia and
      // ChemicalMaterialClassification values resolve with this app's classes.
      bundle.classLoader = ProductCreationSummaryFragmentArgs::class.java.classLoader
      // Absent and null are separate checks with separate messages. The first means the key was
      // never put; the second means it was put with null or, for getString, with a non-String
      // value.
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __type : EvsaNia?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(EvsaNia::class.java) ||
            Serializable::class.java.isAssignableFrom(EvsaNia::class.java)) {
          // A value under "type" that is not an EvsaNia fails this cast with ClassCastException,
          // which is not caught here.
          __type = bundle.get("type") as EvsaNia?
        } else {
          throw UnsupportedOperationException(EvsaNia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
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
      val __form : ChemicalMaterialClassification?
      if (bundle.containsKey("form")) {
        // form is read like type; the interface test looks at the class, so it passes or fails the
        // same way for every bundle.
        if (Parcelable::class.java.isAssignableFrom(ChemicalMaterialClassification::class.java) ||
            Serializable::class.java.isAssignableFrom(ChemicalMaterialClassification::class.java)) {
          __form = bundle.get("form") as ChemicalMaterialClassification?
        } else {
          throw UnsupportedOperationException(ChemicalMaterialClassification::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__form == null) {
          throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
      }
      // Reached only with all five values non-null.
      return ProductCreationSummaryFragmentArgs(__name, __type, __brandName,
          __creationFlowType, __form)
    }
  }
}
