/*
 * Carries the required name navigation argument and rebuilds it from a Bundle, failing when the
 * key is absent or holds null.
 */
package app.variety

import android.os.Bundle
import androidx.navigation.NavArgs

public data class VarietyCreationCropListFragmentArgs(
  public val name: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VarietyCreationCropListFragmentArgs {
      // Setting the class loader first lets the bundle unparcel its contents with this app's
      // classes.
      bundle.setClassLoader(VarietyCreationCropListFragmentArgs::class.java.classLoader)
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      return VarietyCreationCropListFragmentArgs(__name)
    }
  }
}
