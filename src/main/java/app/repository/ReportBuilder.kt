package app.repository

import androidx.lifecycle.LiveData
import app.chart.config.ChartConfig
import app.chart.model.AnalysisEntry
import app.season.FieldSummaryModel
import app.season.SeasonSummary
import app.season.SliceSummaryModel
import app.solbelor.SolbeLorManagerImpl
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.generic_list.filter.Filter
import android.text.format.DateFormat

/**
 * Analyze tab reports. Summaries are read from SummaryAnalysisEntity joined with
 * FieldOperationEntity through the DAOs; the per-chart rows are built by [SummaryQueryBuilder].
 */
class ReportBuilder(private val application: MyOperationApplication) {
    private val summaryQueryBuilder = SummaryQueryBuilder(application)
    @JvmField val queryBuilder = QueryBuilder()
    @JvmField val filterListBuilder = FilterListBuilder()
    /** The drill-in entries of the analyze screen (its view model's selectedFilters), applied to every report. */
    @JvmField var selectedFilters: List<AnalysisEntry> = emptyList()

    inner class QueryBuilder {
        /** One summary row for the crop season, crop and operation type of the org. */
        @Suppress("UNCHECKED_CAST")
        fun loadFieldSummary(orgId: String, cropSeason: String?, cropName: String?, type: String?): LiveData<FieldSummaryModel> =
            application.database.analysisQueryBuilder().observeAnalysisFiltered(orgId, cropSeason, cropName, type) as LiveData<FieldSummaryModel>
    }

    inner class FilterListBuilder {
        /** Summary rows grouped by columnName (the config's grouping key when empty). */
        fun getAnalysisHeaders(orgId: String, cropSeason: String, columnName: String, operationType: String, config: ChartConfig): LiveData<List<SliceSummaryModel>> =
            buildReport(orgId, cropSeason, null, operationType, config, columnName.ifEmpty { config.selectedKey }, true)
    }

    /** Re-queries the season's analysis of the given operation type from the local tables. */
    fun getAnalysis(orgId: String, cropSeason: String?, isCrop: Boolean, type: String?): LiveData<FieldSummaryModel> =
        queryBuilder.loadFieldSummary(orgId, cropSeason, null, type)

    /** Summary rows of the config's current columns, grouped by its selected key. */
    fun getSummaryReport(orgId: String, cropSeason: String, cropName: String?, isCrop: Boolean, operationType: String,
                         config: ChartConfig, grouped: Boolean, aggregate: Boolean): LiveData<List<SliceSummaryModel>> =
        buildReport(orgId, cropSeason, cropName, operationType, config, config.selectedKey, aggregate)

    /**
     * The config's filterSets are either the entries to apply (a list) or the filter menus' choices
     * (a map, applied with the drill-in entries); dates of entries read in the device's format, as
     * the rows show them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildReport(orgId: String, cropSeason: String, cropName: String?, operationType: String, config: ChartConfig,
                            groupBy: String, aggregate: Boolean): LiveData<List<SliceSummaryModel>> =
        summaryQueryBuilder.buildSummaryLiveData(orgId, cropName, cropSeason, operationType, config.currentColumns,
            config.filterSets as? List<AnalysisEntry> ?: selectedFilters,
            (config.filterSets as? Map<String, Set<Filter>>)?.values?.flatten()?.toSet() ?: emptySet(),
            groupBy, if (aggregate) config.aggregates else emptyList(), DateFormat.getDateFormat(application)) as LiveData<List<SliceSummaryModel>>

    /**
     * Fetches the season's field operations from the server (the historical download of the current
     * org), which fills the summary tables; the returned progress emits once the download runs.
     */
    fun getExternalSummary(orgId: String, cropSeason: String?, fieldId: String?, cropName: String?, isCrop: Boolean,
                           refresh: Boolean, type: String?): LiveData<Int> {
        val org = application.currentOrg
        if (org != null && org.id == orgId) SolbeLorManagerImpl.run(org, refresh)
        return SolbeLorManagerImpl.getDownloadStates()
    }

    /** Crop season, crop and type of every summarized operation of the org. */
    @Suppress("UNCHECKED_CAST")
    fun getUniqueSeasonYears(orgId: String): LiveData<List<SeasonSummary>> =
        application.database.fieldOperationReportBuilder().getSeasonSummaries(orgId) as LiveData<List<SeasonSummary>>
}
