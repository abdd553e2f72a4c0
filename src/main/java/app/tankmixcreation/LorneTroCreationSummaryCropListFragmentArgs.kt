/*
 * Rebuilds the summary crop list screen's arguments, the existing crop type strings and a create
 * flag, from a Bundle. It throws IllegalArgumentException when either is missing or when the array
 * is null.
 */
package app.tankmixcreation

import android.os.Bundle
import androidx.navigation.NavArgs

data class LorneTroCreationSummaryCropListFragmentArgs(
  val existingCropTypes: Array<String>,

  val create: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LorneTroCreationSummaryCropListFragmentArgs {
      bundle.classLoader = LorneTroCreationSummaryCropListFragmentArgs::class.java.classLoader
      val __existingCropTypes : Array<String>?
      if (bundle.containsKey("existingCropTypes")) {
        __existingCropTypes = bundle.getStringArray("existingCropTypes")
        // An empty array is accepted; only null fails.
        if (__existingCropTypes == null) {
          throw IllegalArgumentException("Argument \"existingCropTypes\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"existingCropTypes\" is missing and does not have an android:defaultValue")
      }
      val __create : Boolean
      // The containsKey check matters here because getBoolean alone returns false for an absent
      // key, which would hide a missing argument.
      if (bundle.containsKey("create")) {
        __create = bundle.getBoolean("create")
      } else {
        throw IllegalArgumentException("Required argument \"create\" is missing and does not have an android:defaultValue")
      }
      return LorneTroCreationSummaryCropListFragmentArgs(__existingCropTypes, __create)
    }
  }
}
