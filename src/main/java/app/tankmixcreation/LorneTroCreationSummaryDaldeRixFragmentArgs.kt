/*
 * Rebuilds the summary chemical list screen's four required arguments from a Bundle: the existing
 * chemical IDs plus the overallRate, create and multiSelect flags. fromBundle reads them in
 * declaration order and throws IllegalArgumentException on the first one that is missing. For
 * example, a bundle lacking both create and multiSelect reports only create.
 */
package app.tankmixcreation

import android.os.Bundle
import androidx.navigation.NavArgs

data class LorneTroCreationSummaryDaldeRixFragmentArgs(
  val existingChemicalIds: Array<String>,

  val overallRate: Boolean,

  val create: Boolean,

  val multiSelect: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LorneTroCreationSummaryDaldeRixFragmentArgs {
      // The class loader is set first, before any value is read from the bundle.
      bundle.classLoader = LorneTroCreationSummaryDaldeRixFragmentArgs::class.java.classLoader
      val __existingChemicalIds : Array<String>?
      if (bundle.containsKey("existingChemicalIds")) {
        __existingChemicalIds = bundle.getStringArray("existingChemicalIds")
        // A null array is rejected even when its key exists.
        if (__existingChemicalIds == null) {
          throw IllegalArgumentException("Argument \"existingChemicalIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"existingChemicalIds\" is missing and does not have an android:defaultValue")
      }
      val __overallRate : Boolean
      // Each flag is checked with containsKey because getBoolean alone would read an absent flag
      // as false instead of failing.
      if (bundle.containsKey("overallRate")) {
        __overallRate = bundle.getBoolean("overallRate")
      } else {
        throw IllegalArgumentException("Required argument \"overallRate\" is missing and does not have an android:defaultValue")
      }
      val __create : Boolean
      if (bundle.containsKey("create")) {
        __create = bundle.getBoolean("create")
      } else {
        throw IllegalArgumentException("Required argument \"create\" is missing and does not have an android:defaultValue")
      }
      val __multiSelect : Boolean
      if (bundle.containsKey("multiSelect")) {
        __multiSelect = bundle.getBoolean("multiSelect")
      } else {
        throw IllegalArgumentException("Required argument \"multiSelect\" is missing and does not have an android:defaultValue")
      }
      return LorneTroCreationSummaryDaldeRixFragmentArgs(__existingChemicalIds, __overallRate, __create,
          __multiSelect)
    }
  }
}
