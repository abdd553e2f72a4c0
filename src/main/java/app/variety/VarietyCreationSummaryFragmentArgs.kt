/*
 * Rebuilds the three navigation arguments, name, cropName and brandName, from a Bundle, and
 * requires each key to be present with a non-null string.
 */
package app.variety

import android.os.Bundle
import androidx.navigation.NavArgs

data class VarietyCreationSummaryFragmentArgs(
	val name: String,
	val cropName: String,
	val brandName: String
) : NavArgs {
	@Suppress("CanBeVal", "UNCHECKED_CAST")
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): VarietyCreationSummaryFragmentArgs {
			// The bundle is set to unparcel with this class's loader before any value is read.
			bundle.classLoader = VarietyCreationSummaryFragmentArgs::class.java.classLoader
			val __name: String?
			if (bundle.containsKey("name")) {
				__name = bundle.getString("name")
				if (__name == null) throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
			} else {
				throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
			}
			val __cropName: String?
			if (bundle.containsKey("cropName")) {
				__cropName = bundle.getString("cropName")
				if (__cropName == null) throw IllegalArgumentException("Argument \"cropName\" is marked as non-null but was passed a null value.")
			} else {
				throw IllegalArgumentException("Required argument \"cropName\" is missing and does not have an android:defaultValue")
			}
			val __brandName: String?
			if (bundle.containsKey("brandName")) {
				__brandName = bundle.getString("brandName")
				if (__brandName == null) throw IllegalArgumentException("Argument \"brandName\" is marked as non-null but was passed a null value.")
			} else {
				throw IllegalArgumentException("Required argument \"brandName\" is missing and does not have an android:defaultValue")
			}

			return VarietyCreationSummaryFragmentArgs(__name, __cropName, __brandName)
		}
	}
}
