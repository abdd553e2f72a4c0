/*
 * Holds the state of a screen that lists group-by entries for picking, with a search text and a
 * set of chosen keys. Giving groupByFieldOperationsLiveData a list starts a query for the summary
 * rows of all the field operation ids in that list. Each result becomes copies of the groups whose
 * subtitles carry their summed area and material amount. filteredOperations joins that list with
 * searchQuery through the two filter classes. Chosen keys live in selectedKeysLiveData, and the
 * ids in selectedFieldIds are handed out once each through chosenFieldIds.
 */
package app.belroza

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.sqlite.db.SimpleSQLiteQuery
import app.model.FieldOperationSummary
import app.repository.FieldOperationRepository
import com.wellatec.myoperations.data.pojo.SummaryAnalysisModelWithEmbeds
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.OperationColors

class BelroZaGroupBySelectionViewModel(
    application: Application,
    fieldOperationsRepository: FieldOperationRepository
) : AndroidViewModel(application) {

    val helper = OperationColors
    /**
     * Only assigning a value emits. Adding to or removing from the set in place leaves
     * selectedKeysSet and hasSelection unchanged until the set is assigned again.
     */
    val selectedKeysLiveData = MutableLiveData<MutableSet<String>>(mutableSetOf())
    var groupByPath: String? = null
    val selectedKeysSet: LiveData<Set<String>> =
        selectedKeysLiveData.map { it }
    val hasSelection: LiveData<Boolean> = selectedKeysSet.map { it.isNotEmpty() }

    val searchQuery = MutableLiveData("")
    val groupByFieldOperationsLiveData = MutableLiveData<List<DataEditingGroupByFieldOperation>>()
    /**
     * switchMap drops the query for the previous group list, so only rows for the newest list
     * reach the map below.
     */
    val fieldOperationsSource: LiveData<List<DataEditingGroupByFieldOperation>> =
        groupByFieldOperationsLiveData.switchMap { groupByFieldOperations ->
            fieldOperationsRepository.loadSummaryAnalysis(
                groupByFieldOperations.mapFieldOperationIds()
            )
        }.map { summaryAnalysisList ->
            groupByFieldOperationsLiveData.value.orEmpty().map { operation ->
                val matchingSummaryAnalysis = summaryAnalysisList.filter {
                    // A row counts toward every group whose ids contain its fieldOperationId. The
                    // query removes duplicate ids, but groups that share an id each add that row.
                    operation.fieldOperationIds.contains(
                        it.fieldOperationId
                    )
                }
                // Because of the width and distance mapping below, this adds up areaValue. For
                // example, rows with 1.5 and 2.25 give 3.75, shown as "3.75 ha".
                val area = matchingSummaryAnalysis.sumOf {
                    it.averageWorkingWidth?.valueInMeter
                        ?.times(it.distance?.valueInMeter ?: 0.0) ?: 0.0
                }
                val amount = matchingSummaryAnalysis.sumOf { it.cumulativeAmount?.value ?: 0.0 }
                // The unit is taken from the first matching row only. Rows in other units are
                // still added into the same amount.
                val unit = matchingSummaryAnalysis.firstOrNull()?.cumulativeAmount?.unitOfMeasure
                // imageModel is copied separately because the constructor does not take it.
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
     * Each source calls a filter that reads the other source's current value, so a new search text
     * or a new list re-filters. Both use postValue, so the result arrives later on the main
     * thread.
     */
    val filteredOperations = MediatorLiveData<List<DataEditingGroupByFieldOperation>>().apply {
        addSource(searchQuery, Observer(SearchQueryFilter(this@BelroZaGroupBySelectionViewModel)))
        addSource(fieldOperationsSource, Observer(ListSearchFilter(this@BelroZaGroupBySelectionViewModel)))
    }

    val selectedFieldIds = MediatorLiveData<List<String>>()
    /** The chosen field operation ids, to be taken once, as FragmentUpdateDispatcher kind 1 moves on with them. */
    val chosenFieldIds: LiveData<ConsumableValue<List<String>?>> = selectedFieldIds.map { ConsumableValue(it) }

    private fun List<DataEditingGroupByFieldOperation>.mapFieldOperationIds(): List<List<String>> =
        mapTo(mutableListOf()) { it.fieldOperationIds.toList() }

    /**
     * Rounds half up at two places. For example, 12.3456 becomes 12.35.
     */
    private fun Double.roundTo(decimals: Int): Double =
        java.math.BigDecimal(this).setScale(decimals, java.math.RoundingMode.HALF_UP).toDouble()
}

/** The summary rows (SummaryAnalysisEntity) of every field operation of the groups. */
@Suppress("UNCHECKED_CAST")
private fun FieldOperationRepository.loadSummaryAnalysis(groupIds: List<List<String>>): LiveData<List<FieldOperationSummary>> {
    // An id shared by several groups is bound only once.
    val ids = groupIds.flatten().distinct()
    // One "?" per id keeps the placeholder count equal to the bound ids.
    val query = SimpleSQLiteQuery("SELECT * FROM SummaryAnalysisEntity WHERE fieldOperationId IN (${ids.joinToString { "?" }})", ids.toTypedArray())
    // The query result is observed, so changes to the table produce a new list. Rows without a
    // summary entity are dropped.
    return application.database.analysisQueryBuilder().observeAnalysisQuery(query)
        .map { rows -> (rows as List<SummaryAnalysisModelWithEmbeds>).mapNotNull { it.summaryAnalysisEntity } }
}

/** Worked amount of a summary row: its total material and that total's unit. */
private class SummaryAmount(val value: Double, val unitOfMeasure: String?)
private val FieldOperationSummary.cumulativeAmount get() = SummaryAmount(totalMaterialValue, totalMaterialUnit)

/** A summary row keeps the worked area, not its width and length: the width reads as that area and the distance as 1. */
private class SummaryLength(val valueInMeter: Double)
/**
 * For example, areaValue 3.5 reads as width 3.5 and distance 1.0, so width times distance gives
 * 3.5.
 */
private val FieldOperationSummary.averageWorkingWidth get() = SummaryLength(areaValue)
private val FieldOperationSummary.distance get() = SummaryLength(1.0)
