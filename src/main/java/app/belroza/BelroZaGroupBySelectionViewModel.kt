package app.belroza

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.repository.FieldOperationRepository
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.OperationColors

class BelroZaGroupBySelectionViewModel(
    application: Application,
    fieldOperationsRepository: FieldOperationRepository
) : AndroidViewModel(application) {

    val helper = OperationColors
    /**
     * Starts as an empty set, so hasSelection is false until a key is added.
     */
    val selectedKeysLiveData = MutableLiveData<MutableSet<String>>(mutableSetOf())
    var groupByPath: String? = null
    val selectedKeysSet: LiveData<Set<String>> =
        selectedKeysLiveData.map { it }
    val hasSelection: LiveData<Boolean> = selectedKeysSet.map { it.isNotEmpty() }

    val searchQuery = MutableLiveData("")
    val groupByFieldOperationsLiveData = MutableLiveData<List<DataEditingGroupByFieldOperation>>()
    /**
     * When the groups change, switchMap drops the previous repository load and observes a new one
     * built from each group's ids.
     */
    val fieldOperationsSource: LiveData<List<DataEditingGroupByFieldOperation>> =
        groupByFieldOperationsLiveData.switchMap { groupByFieldOperations ->
            fieldOperationsRepository.loadSummaryAnalysis(
                groupByFieldOperations.mapFieldOperationIds()
            )
        }.map { summaryAnalysisList ->
            groupByFieldOperationsLiveData.value.orEmpty().map { operation ->
                val matchingSummaryAnalysis = summaryAnalysisList.filter {
                    operation.fieldOperationIds.contains(
                        it.fieldOperationId
                    )
                }
                // A missing width adds 0, and a missing distance makes that summary's product 0.
                // For example, width 12.0 and distance 500.0 add 6000.0.
                val area = matchingSummaryAnalysis.sumOf {
                    it.averageWorkingWidth?.valueInMeter
                        ?.times(it.distance?.valueInMeter ?: 0.0) ?: 0.0
                }
                val amount = matchingSummaryAnalysis.sumOf { it.cumulativeAmount?.value ?: 0.0 }
                // The unit comes from the first matching summary only. With no match it is null,
                // and the label then contains "null".
                val unit = matchingSummaryAnalysis.firstOrNull()?.cumulativeAmount?.unitOfMeasure
                DataEditingGroupByFieldOperation(
                    operation.key,
                    operation.fieldOperationIds,
                    operation.title,
                    mapOf(
                        "%s" to "${area.roundTo(2)} ha",
                        "%d" to "${amount.roundTo(2)} $unit"
                    ).entries.fold(operation.subTitle) { text, (k, v) -> text.replace(k, v) }
                ).also { it.imageModel = operation.imageModel }
            }
        }
    /**
     * Recomputed when either the query or the loaded list changes. Both filters use postValue, so
     * only the last posted list before dispatch is delivered.
     */
    val filteredOperations = MediatorLiveData<List<DataEditingGroupByFieldOperation>>().apply {
        addSource(searchQuery, Observer(SearchQueryFilter(this@BelroZaGroupBySelectionViewModel)))
        addSource(fieldOperationsSource, Observer(ListSearchFilter(this@BelroZaGroupBySelectionViewModel)))
    }

    val selectedFieldIds = MediatorLiveData<List<String>>()

    /**
     * Produces one id list per group, in the same order as the groups.
     */
    private fun List<DataEditingGroupByFieldOperation>.mapFieldOperationIds(): List<List<String>> =
        mapTo(mutableListOf()) { it.fieldOperationIds.toList() }

    private fun Double.roundTo(decimals: Int): Double =
        java.math.BigDecimal(this).setScale(decimals, java.math.RoundingMode.HALF_UP).toDouble()
}
