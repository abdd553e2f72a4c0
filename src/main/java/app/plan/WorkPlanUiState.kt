package app.plan

import com.wellatec.myoperations.data.pojo.FieldListObject

/**
 * The plan screen's view of the selection: the plan's fields, how many guidance lines are chosen
 * over them, whether every guidance line is chosen, and the plan's crop.
 */
data class WorkPlanUiState(
    val selectedFields: List<FieldListObject> = emptyList(),
    val guidanceLineCount: Int = 0,
    val allGuidanceIncluded: Boolean = false,
    val cropName: String = "",
)
