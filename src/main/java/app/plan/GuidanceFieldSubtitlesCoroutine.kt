/*
 * Turns a field list into one subtitle per field, each paired with that field's guidance-line
 * count. The subtitle shows the guidance-line count and the well-known-line count for the field.
 */
package app.plan

import android.app.Application
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import app.model.FieldEntity

class GuidanceFieldSubtitlesCoroutine(
    private val viewModel: WorkPlanViewModel
) {

    suspend operator fun invoke(
        fieldList: List<FieldListObject>,
        fieldToGuidanceLines: Map<String, List<*>>,
        wellKnownLineMap: Map<String, List<*>>
    ): List<Pair<String, Int>> {
        val fields = mutableListOf<FieldEntity>()
        // Entries without a field entity are skipped, so the result can be shorter than fieldList.
        fieldList.forEach { field ->
            field.field?.let {
                fields.add(it)
            }
        }

        return fields.map { field ->
            val pfLineCount = fieldToGuidanceLines[field.serverId]?.size ?: 0
            val wellKnownLinesCount = wellKnownLineMap[field.serverId]?.size ?: 0
            val app = viewModel.getApplication<Application>() as MyOperationApplication
            // The template placeholders are filled in order. For example, 3 guidance lines and 5
            // well-known lines set {0} to 3 and {1} to 5.
            val subtitle = app.getString(R.string.IWP_SELECTED_OF)
                .replace("{0}", pfLineCount.toString())
                .replace("{1}", wellKnownLinesCount.toString())
            subtitle to pfLineCount
        }
    }
}
