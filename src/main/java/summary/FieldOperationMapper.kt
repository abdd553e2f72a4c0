package summary

import analyze.AnalyzeViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.FieldOperationSummary2
import app.season.FieldSummaryModel

/**
 * Maps the field operation opened on the analyze tab to the summary of its crop season, crop and
 * type, loaded the same way as a season picked in the season list. Without an operation or a
 * current org it maps to a LiveData that never emits.
 */
class FieldOperationMapper(
    private val viewModel: AnalyzeViewModel,
    private val time: String,
    private val mode: Int
) : (FieldOperationSummary2?) -> LiveData<FieldSummaryModel> {

    override fun invoke(operation: FieldOperationSummary2?): LiveData<FieldSummaryModel> {
        val org = viewModel.currentOrg
        if (operation == null || org == null) return MutableLiveData()
        return viewModel.repository.queryBuilder.loadFieldSummary(
            org.id, operation.cropSeason ?: time, operation.cropName, operation.operationType
        )
    }
}
