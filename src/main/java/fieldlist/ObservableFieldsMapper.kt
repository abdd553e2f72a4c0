/*
 * Builds a FieldListObject for each field, holding its field and active boundary, then attaches
 * that field's own operations under each key of the operations map. A field is marked active when
 * its last operation ended within the past minute. Null fields give an empty list. Null operations
 * leave the objects without operation maps and with isActiveField untouched.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import org.joda.time.DateTime

internal fun mapObservableFields(
        fieldsWithBoundaries: List<FieldWithBoundaryAndLastWorkType>?,
        fieldOps: Map<String, List<FieldOperationLiteForFiltering>>?
): List<FieldListObject> {

    var result = mutableListOf<FieldListObject>()

    if (fieldsWithBoundaries != null) {
        result = fieldsWithBoundaries.map { fieldListObject ->
            FieldListObject()
                    .apply {
                        field = fieldListObject.field
                        activeBoundary = fieldListObject.activeBoundary
                    }
        }.toMutableList()

    }

    if (fieldOps != null) {
        // Each field scans every operation in every season, so the cost grows as fields times
        // total operations.
        for (fieldListItem in result) {
            val opsBySeason = HashMap<String, List<FieldOperationLiteForFiltering>>()
            for ((key, value1) in fieldOps) {
                val builtList = mutableListOf<FieldOperationLiteForFiltering>()
                value1.forEach {
                    // When operations are present, every item must have a field, or the !! throws.
                    if (it.fieldId == fieldListItem.field!!.serverId) {
                        builtList.add(it)
                    }
                }
                // Every key is kept for every field, even when its list is empty.
                opsBySeason[key] = builtList
            }
            fieldListItem.fieldOpsBySeason = opsBySeason
            val endTime = fieldListItem.lastFieldOperationEndDate()

            val oneMinuteAgo = DateTime().minusMinutes(1)

            // An operation that ended 30 seconds ago is after oneMinuteAgo, so the field is
            // active. One with no end date is inactive.
            fieldListItem.isActiveField = endTime != null && endTime.isAfter(oneMinuteAgo)
        }
    }
    return result
}
