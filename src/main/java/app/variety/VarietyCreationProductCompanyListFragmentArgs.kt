/*
 * Typed arguments for the product company list, rebuilt from the bundle that the crop list
 * direction writes. Both name and cropName are required strings. A missing key or a null value
 * throws IllegalArgumentException, so neither has a default.
 */
package app.variety

import android.os.Bundle
import androidx.navigation.NavArgs

public data class VarietyCreationProductCompanyListFragmentArgs(
  public val name: String,
  public val cropName: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VarietyCreationProductCompanyListFragmentArgs {
      bundle.setClassLoader(VarietyCreationProductCompanyListFragmentArgs::class.java.classLoader)
      val __name : String?
      if (bundle.containsKey("name")) {
        // getString returns null both for an explicit null and for a non-string value under the
        // key, and the check below rejects either case.
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __cropName : String?
      if (bundle.containsKey("cropName")) {
        __cropName = bundle.getString("cropName")
        if (__cropName == null) {
          throw IllegalArgumentException("Argument \"cropName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cropName\" is missing and does not have an android:defaultValue")
      }
      return VarietyCreationProductCompanyListFragmentArgs(__name, __cropName)
    }
  }
}
