package app.tankmixcreation

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Navigation arguments for the solution-rates screen, consisting of a name, a carrier id and an
 * array of chemical ids. fromBundle reads them in the order name, chemicalIds, carrierId. The
 * first key that is missing or holds null throws IllegalArgumentException, so a bundle is accepted
 * only when all three are present and non-null. hashCode and toString are overridden to use the
 * array's contents instead of its identity, so two instances holding equal id lists hash alike and
 * print their elements.
 */
data class SolutionRatesFragmentArgs(
  val name: String,

  val carrierId: String,

  val chemicalIds: Array<String>,
) : NavArgs {

  override fun hashCode(): Int {
    var result = name.hashCode()
    // The combining order is name, chemicalIds, carrierId. Reordering these lines changes every
    // hash value.
    result = 31 * result + chemicalIds.contentHashCode()
    result = 31 * result + carrierId.hashCode()
    return result
  }

  override fun toString(): String {
    return "LorneTroCreationSolutionRatesFragmentArgs(name=" + name + ", chemicalIds=" +
        chemicalIds.contentToString() + ", carrierId=" + carrierId + ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SolutionRatesFragmentArgs {
      // The class loader is set before any read so that values in the bundle unmarshal with this
      // app's classes.
      bundle.classLoader = SolutionRatesFragmentArgs::class.java.classLoader
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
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
      val __carrierId : String?
      if (bundle.containsKey("carrierId")) {
        __carrierId = bundle.getString("carrierId")
        if (__carrierId == null) {
          throw IllegalArgumentException("Argument \"carrierId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"carrierId\" is missing and does not have an android:defaultValue")
      }
      // The constructor order is name, carrierId, chemicalIds, which differs from the order the
      // keys are read in.
      return SolutionRatesFragmentArgs(__name, __carrierId, __chemicalIds)
    }
  }
}
