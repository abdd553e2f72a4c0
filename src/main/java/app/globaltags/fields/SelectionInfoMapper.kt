/*
 * Turns stored fields and their active boundaries into list models. A model is marked checked when
 * its server id is among the selected ids, and the result is sorted by field name.
 */
package app.globaltags.fields

import app.fieldtags.GlobalTagsFieldsModel
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType

class SelectionInfoMapper(val fields: List<FieldWithBoundaryAndLastWorkType>, val selectedIds: List<String>) {
    fun map(): List<GlobalTagsFieldsModel> {
        return fields
            .map { f ->
                val field = f.field
                GlobalTagsFieldsModel(
                    fieldId = field.serverId,
                    activeBoundary = f.activeBoundary,
                    fieldName = field.name,
                    farmName = field.farmName,
                    clientName = field.clientName,
                    isChecked = selectedIds.contains(field.serverId)
                )
            }.sortedWith(FieldModelComparator)
    }

    private object FieldModelComparator : Comparator<GlobalTagsFieldsModel> {
        override fun compare(a: GlobalTagsFieldsModel, b: GlobalTagsFieldsModel): Int {
            // compareValues places a null name before any non-null one.
            return compareValues(a.fieldName, b.fieldName)
        }
    }

}
