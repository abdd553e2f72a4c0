/*
 * Rebuilds the group-by selection screen's five arguments from a navigation Bundle through
 * fromBundle. The arguments are read in a fixed order: editType, the group array, operationType,
 * groupByPath, groupByTypeTitle. Every argument is required and non-null. A missing key or a
 * stored null throws IllegalArgumentException naming the first argument that fails, so later
 * arguments are not checked. Nothing else is stored; callers get back a plain data object.
 */
package app.belroza

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import com.wellatec.myoperations.data.pojo.DataEditingType
import java.io.Serializable

data class BelroZaGroupBySelectionFragmentArgs(
    val editType: DataEditingType,
    val groupByFieldOperationIds: Array<DataEditingGroupByFieldOperation>,
    val operationType: String,
    val groupByPath: String,
    val groupByTypeTitle: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BelroZaGroupBySelectionFragmentArgs {
            // The bundle needs this class loader so that app-defined Parcelable and Serializable
            // values can be unmarshalled.
            bundle.classLoader = BelroZaGroupBySelectionFragmentArgs::class.java.classLoader

            val editType: com.wellatec.myoperations.data.pojo.DataEditingType?
            if (bundle.containsKey("editType")) {
                // Enums pass through the Serializable test. Any other type must be Parcelable or
                // Serializable, or the read throws UnsupportedOperationException even when the key
                // is present.
                if (Parcelable::class.java.isAssignableFrom(DataEditingType::class.java) ||
                    Serializable::class.java.isAssignableFrom(DataEditingType::class.java)
                ) {
                    // A value of another type under this key fails here with ClassCastException,
                    // not with the IllegalArgumentException used for missing values.
                    editType =
                        bundle.get("editType") as com.wellatec.myoperations.data.pojo.DataEditingType?
                    if (editType == null) {
                        throw IllegalArgumentException("Argument \"editType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DataEditingType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"editType\" is missing and does not have an android:defaultValue")
            }

            val groupByFieldOperationIds: Array<DataEditingGroupByFieldOperation>
            if (bundle.containsKey("groupByFieldOperationIds")) {
                // getParcelableArray gives back an Array<Parcelable>, not the typed array.
                val lgroupByFieldOperationIds =
                    bundle.getParcelableArray("groupByFieldOperationIds")
                groupByFieldOperationIds = if (lgroupByFieldOperationIds != null) {
                    // Each element is cast one by one. A single element of another Parcelable type
                    // throws ClassCastException. An empty stored array is accepted and yields an
                    // empty array.
                    lgroupByFieldOperationIds.map { it as DataEditingGroupByFieldOperation }
                        .toTypedArray()
                } else {
                    throw IllegalArgumentException(
                        "Argument \"groupByFieldOperationIds\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"groupByFieldOperationIds\" is missing and does not have an android:defaultValue")
            }

            val operationType: String
            if (bundle.containsKey("operationType")) {
                // The key can be present with a null value. The elvis throw treats that the same
                // as a missing key, but with its own message.
                operationType = bundle.getString("operationType")
                    ?: throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            }

            val groupByPath: String
            if (bundle.containsKey("groupByPath")) {
                groupByPath = bundle.getString("groupByPath")
                    ?: throw IllegalArgumentException("Argument \"groupByPath\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"groupByPath\" is missing and does not have an android:defaultValue")
            }

            val groupByTypeTitle: String
            if (bundle.containsKey("groupByTypeTitle")) {
                groupByTypeTitle = bundle.getString("groupByTypeTitle")
                    ?: throw IllegalArgumentException("Argument \"groupByTypeTitle\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"groupByTypeTitle\" is missing and does not have an android:defaultValue")
            }

            return BelroZaGroupBySelectionFragmentArgs(
                editType,
                groupByFieldOperationIds,
                operationType,
                groupByPath,
                groupByTypeTitle
            )
        }
    }
}
