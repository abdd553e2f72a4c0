package app.plan

import com.wellatec.myoperations.MyOperationApplication
import model.equipment.EquipmentIconModel

/**
 * One titled detail of a planned work row: the title's string resource and the rows shown under
 * it.
 */
class PlanItemData(val titleRes: Int, val dataRows: List<PlanItemDataRow>) {
    constructor(titleRes: Int, value: String) : this(titleRes, listOf(PlanItemDataRow(value)))

    /**
     * One row per value; a null or empty list shows a single "--" row. The Int only sets this
     * overload apart from the one taking rows.
     */
    constructor(titleRes: Int, values: List<String>?, @Suppress("UNUSED_PARAMETER") listMarker: Int) :
        this(titleRes, values.orEmpty().ifEmpty { listOf("--") }.map { PlanItemDataRow(it) })

    val localizedTitle: String
        get() = MyOperationApplication.appContext.getString(titleRes)
}

/** One line of a detail: its text, an optional status icon, or a progress bar instead. */
data class PlanItemDataRow(
    val text: String,
    val iconModel: EquipmentIconModel? = null,
    val showProgressBar: Boolean = false
)
