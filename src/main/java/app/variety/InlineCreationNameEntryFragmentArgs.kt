/*
 * Typed arguments for the name entry screen, rebuilt from a navigation Bundle by fromBundle. Each
 * required key is checked for presence, and each string also for null. Any failure throws
 * IllegalArgumentException rather than returning a partly filled object. Only type is optional,
 * and when its key is absent it falls back to VARIETY, the same default as the constructor.
 */
package app.variety

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.wellatec.myoperations.data.pojo.InlineCreationType
import java.io.Serializable

public data class InlineCreationNameEntryFragmentArgs(
  public val name: String,
  public val creationFlowType: String,
  public val isFromSetupTab: Boolean,
  public val type: InlineCreationType = InlineCreationType.VARIETY,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InlineCreationNameEntryFragmentArgs {
      // The loader is set before any read so that an InlineCreationType stored in the bundle can
      // be unmarshalled with the app's own classes.
      bundle.setClassLoader(InlineCreationNameEntryFragmentArgs::class.java.classLoader)
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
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
      val __isFromSetupTab : Boolean
      // A boolean cannot be null, so only presence is checked. Reading without this check would
      // quietly give false for a missing key.
      if (bundle.containsKey("isFromSetupTab")) {
        __isFromSetupTab = bundle.getBoolean("isFromSetupTab")
      } else {
        throw IllegalArgumentException("Required argument \"isFromSetupTab\" is missing and does not have an android:defaultValue")
      }
      val __type : InlineCreationType?
      if (bundle.containsKey("type")) {
        // The check is made at runtime on the class itself. When it passes, the raw value is cast,
        // and a value of another type under "type" would throw ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(InlineCreationType::class.java) ||
            Serializable::class.java.isAssignableFrom(InlineCreationType::class.java)) {
          __type = bundle.get("type") as InlineCreationType?
        } else {
          throw UnsupportedOperationException(InlineCreationType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        __type = InlineCreationType.VARIETY
      }
      return InlineCreationNameEntryFragmentArgs(__name, __creationFlowType, __isFromSetupTab,
          __type)
    }
  }
}
