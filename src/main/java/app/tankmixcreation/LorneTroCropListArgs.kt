/*
 * Rebuilds the crop list screen's arguments from a navigation Bundle and gives them value
 * semantics. fromBundle reads four required keys in order: name, carrierId, overallSolutionRate
 * and solutionRates. It throws IllegalArgumentException for the first one that is missing or null,
 * so nothing is built from a partial Bundle. equals, hashCode and toString treat the rate array by
 * content.
 */
package app.tankmixcreation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionSelectionBundle
import java.io.Serializable

class LorneTroCropListArgs(
  val name: String,
  val carrierId: String,
  val overallSolutionRate: LorneTroCreationSolutionSelectionBundle,
  val solutionRates: Array<LorneTroCreationSolutionSelectionBundle>
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LorneTroCropListArgs {
      // The class loader is set before any read so the custom Parcelable bundle classes can be
      // unmarshalled.
      bundle.setClassLoader(LorneTroCropListArgs::class.java.classLoader)
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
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
      val __overallSolutionRate : LorneTroCreationSolutionSelectionBundle?
      if (bundle.containsKey("overallSolutionRate")) {
        // This check depends only on the declared class, not on the stored value, so it either
        // always passes or always throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(LorneTroCreationSolutionSelectionBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(LorneTroCreationSolutionSelectionBundle::class.java)) {
          __overallSolutionRate =
                  bundle.get("overallSolutionRate") as LorneTroCreationSolutionSelectionBundle?
        } else {
          throw UnsupportedOperationException(LorneTroCreationSolutionSelectionBundle::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__overallSolutionRate == null) {
          throw IllegalArgumentException("Argument \"overallSolutionRate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"overallSolutionRate\" is missing and does not have an android:defaultValue")
      }
      val __solutionRates : Array<LorneTroCreationSolutionSelectionBundle>
      if (bundle.containsKey("solutionRates")) {
        // A present key holding a null array is rejected below; an empty array is accepted and
        // gives zero solution rates.
        val __array : Array<Parcelable>? = bundle.getParcelableArray("solutionRates")
        if (__array != null) {
          // Elements are cast one by one into a new typed array because the returned Parcelable
          // array cannot itself be cast to the bundle array type; an element of any other class
          // throws ClassCastException.
          __solutionRates = __array.mapTo(ArrayList<LorneTroCreationSolutionSelectionBundle>())
          {
            it as LorneTroCreationSolutionSelectionBundle
          }.toTypedArray()
        } else {
          throw IllegalArgumentException("Argument \"solutionRates\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"solutionRates\" is missing and does not have an android:defaultValue")
      }
      return LorneTroCropListArgs(__name, __carrierId, __overallSolutionRate, __solutionRates)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LorneTroCropListArgs) return false
    if (name != other.name) return false
    if (carrierId != other.carrierId) return false
    // The single bundle is compared with its own equals, while the array needs contentEquals.
    if (overallSolutionRate != other.overallSolutionRate) return false
    if (!solutionRates.contentEquals(other.solutionRates)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + carrierId.hashCode()
    result = 31 * result + overallSolutionRate.hashCode()
    result = 31 * result + solutionRates.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "LorneTroCreationCropListFragmentArgs(name=$name, carrierId=$carrierId, overallSolutionRate=$overallSolutionRate, solutionRates=${solutionRates.contentToString()})"
  }
}
