/*
 * Turns each joined field row into a SetupTabLandFieldsModel. It takes the boundary and last
 * operation type from the join and the remaining values from its field, and MappedFieldFlow
 * applies it to each paged item.
 */
package setuptab.landfields

import app.setup.SetupTabLandFieldsModel
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType

internal class FieldItemMapper : suspend (FieldWithBoundaryAndLastWorkType) -> SetupTabLandFieldsModel {
    override suspend fun invoke(joined: FieldWithBoundaryAndLastWorkType): SetupTabLandFieldsModel {
        return joined.field.run {
            SetupTabLandFieldsModel(
                serverId,
                joined.activeBoundary,
                joined.lastFieldOperationType,
                name,
                farmName,
                clientName,
                isArchived
            )
        }
    }
}
