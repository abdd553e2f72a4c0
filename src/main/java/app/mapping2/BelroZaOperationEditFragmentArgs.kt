/*
 * Rebuilds the edit screen's four navigation arguments from a Bundle and fails fast when any of
 * them is absent or null. fromBundle reads editType, fieldOperationIds, operationType and
 * groupByTypeTitle in that order, so the exception names the first bad key. An instance is
 * returned only when all four are present and non-null.
 */
package app.mapping2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.wellatec.myoperations.data.pojo.DataEditingType
import java.io.Serializable

data class BelroZaOperationEditFragmentArgs(
    val editType: DataEditingType,
    val fieldOperationIds: Array<String>,
    val operationType: String,
    val groupByTypeTitle: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BelroZaOperationEditFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel app-defined types such as
            // DataEditingType; without it, the later get could fail to find the class.
            bundle.setClassLoader(BelroZaOperationEditFragmentArgs::class.java.classLoader)
            val __editType : DataEditingType?
            if (bundle.containsKey("editType")) {
                // Enum classes pass this test because every Kotlin enum extends java.lang.Enum,
                // which is Serializable, so the else branch is reached only for a type that is
                // none of these.
                if (Parcelable::class.java.isAssignableFrom(DataEditingType::class.java) ||
                        Serializable::class.java.isAssignableFrom(DataEditingType::class.java)) {
                    __editType = bundle.get("editType") as DataEditingType?
                } else {
                    throw UnsupportedOperationException(DataEditingType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__editType == null) {
                    throw IllegalArgumentException("Argument \"editType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"editType\" is missing and does not have an android:defaultValue")
            }
            val __fieldOperationIds : Array<String>?
            if (bundle.containsKey("fieldOperationIds")) {
                // getStringArray also yields null when the key holds a value of another type, so a
                // wrong type ends in the same non-null error. An empty array is accepted.
                __fieldOperationIds = bundle.getStringArray("fieldOperationIds")
                if (__fieldOperationIds == null) {
                    throw IllegalArgumentException("Argument \"fieldOperationIds\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fieldOperationIds\" is missing and does not have an android:defaultValue")
            }
            val __operationType : String?
            if (bundle.containsKey("operationType")) {
                __operationType = bundle.getString("operationType")
                if (__operationType == null) {
                    throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            }
            val __groupByTypeTitle : String?
            if (bundle.containsKey("groupByTypeTitle")) {
                __groupByTypeTitle = bundle.getString("groupByTypeTitle")
                if (__groupByTypeTitle == null) {
                    throw IllegalArgumentException("Argument \"groupByTypeTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"groupByTypeTitle\" is missing and does not have an android:defaultValue")
            }
            // The arguments here must stay in the constructor's declared order.
            return BelroZaOperationEditFragmentArgs(__editType, __fieldOperationIds, __operationType, __groupByTypeTitle)
        }
    }
}
