/*
 * Describes the navigation action from field selection to area editing and packs its four values
 * into the argument bundle under fixed string keys. The bundle is built again on each read of
 * arguments.
 */
package app.belroza

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.DataEditingType
import java.io.Serializable

data class ActionBelroZaFieldSelectionFragmentToBelroZaAreaEditFragment(
    val editType: DataEditingType,
    val fieldOperationIds: Array<String>,
    val operationType: String,
    val groupByTypeTitle: String
) : NavDirections {
    override val actionId = R.id.action_belroZaFieldSelectionFragment_to_belroZaAreaEditFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check picks the Bundle call. An enum is Serializable, so it takes the
            // second branch. A type that is neither Parcelable nor Serializable fails on every
            // read of arguments.
            if (Parcelable::class.java.isAssignableFrom(DataEditingType::class.java)) {
                result.putParcelable("editType", editType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DataEditingType::class.java)) {
                result.putSerializable("editType", editType as Serializable)
            } else {
                throw UnsupportedOperationException(DataEditingType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The value is passed as it stands: changes made to the array after this call still
            // reach the bundle.
            result.putStringArray("fieldOperationIds", fieldOperationIds)
            result.putString("operationType", operationType)
            result.putString("groupByTypeTitle", groupByTypeTitle)
            return result
        }
}
