package dataediting

import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import com.wellatec.myoperations.data.pojo.DataEditingType

/**
 * An edit the work details screen asks for: the field name and title to show, the editing types
 * allowed, and the operations grouped for editing.
 */
data class DataEditingRequest(
    val fieldName: String,
    val title: String,
    val types: List<DataEditingType>?,
    val operations: List<DataEditingGroupByFieldOperation>
)
