package app.operations2

import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import machine.status.WorkType
import org.joda.time.DateTime
import java.io.Serializable

/**
 * A field operation or contributed layer summary as the operation lists and the map show it.
 */
open class FieldOperationUiModel(
    val fieldOperationId: String?,
    val category: WorkType,
    var subtitle: String?,
    val startDate: DateTime?,
    val endDate: DateTime?,
    val cropSeason: String,
    var layers: List<MapLayer>,
    @JvmField val fieldId: String,
    val area: SimpleUnitValue?,
    val icon: String,
    val version: String?
) : Serializable {
    val id: String? get() = fieldOperationId
    val workType: WorkType get() = category
}
