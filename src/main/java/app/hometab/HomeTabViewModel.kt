/*
 * Backs the home tab by turning the selected organisation's season summaries, season progress
 * records and boundary area into an ordered list of harvest and seeding cards, and by building a
 * stream of active machines with their metrics. Both pipelines start from getSelectedOrgId, so
 * every query is re-keyed when the selected organisation changes. selectedOrgState feeds into
 * getSeasons to choose which card is highlighted. getSeasons fills tint, rawValue and
 * secondaryValue on per-emission copies of the DAO summaries, and getCardColor supplies the tints.
 * Start-up work runs once from init on the io dispatcher.
 */
package app.hometab

import android.content.res.ColorStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.service.SeasonProgressApi
import app.links.LinkUtils
import app.managers.IotManager
import app.managers.NotificationsRepository
import app.model.SeasonProgressEntity
import app.observers.SeasonSummaryViewModel
import app.repository.BoundaryRepository
import app.repository.FieldOperationRepository
import app.repository.FieldsRepository
import app.repository.FilterRepository
import app.repository.MachinesRepository
import app.repository.SeasonProgressSaver
import app.repository.SettingsRepository
import app.repository.settingsDataStore
import app.season.SeasonSummary
import app.units3.MeasurementConverter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.BoundaryLocationHelper
import com.wellatec.myoperations.utility.CurrentLocationProvider
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import ui.home.MachineWithMetric
import kotlinx.coroutines.launch
import mapsettings.EquipmentStatusKey
import mapsettings.MachineStatusFormatter
import org.joda.time.DateTime
import snackbar.SnackbarQueue

/**
 * As a SeasonSummaryViewModel, it supplies getSeasons, getSeasonName, getSeasonLabel and
 * downloadMoreVisible to whatever displays season summaries.
 */
class HomeTabViewModel(
        val application: MyOperationApplication,
        val boundaryRepository: BoundaryRepository,
        val dispatcherProvider: DispatcherSource,
        val fieldsRepository: FieldsRepository,
        val fieldOperationsRepository: FieldOperationRepository,
        val machinesRepository: MachinesRepository,
        val notificationsRepository: NotificationsRepository,
        val seasonProgressRepository: SeasonProgressSaver,
        val settingsRepository: SettingsRepository,
        val boundaryLocationHelper: BoundaryLocationHelper,
        val uiMessageService: SnackbarQueue,
        val machineMetricsUtils: MachineStatusFormatter,
        val machineDataRepository: LinkUtils,
        val resourceHelper: CurrentLocationProvider,
        val filterRepository: FilterRepository,
) : ViewModel(), SeasonSummaryViewModel {

    /** The form MyOperationViewModelFactory builds, from the app's shared repositories. */
    constructor(application: MyOperationApplication) : this(
        application, IotManager.boundaryRepository, IotManager.dispatcherProvider, FieldsRepository(application),
        IotManager.fieldOperationsRepository, MachinesRepository.get(application), NotificationsRepository(application),
        SeasonProgressSaver(application, application.myOpsApiRetrofit.create(SeasonProgressApi::class.java), application.database.recordDao2(), Dispatchers.IO),
        SettingsRepository(application.settingsDataStore), BoundaryLocationHelper(IotManager.boundaryRepository), SnackbarQueue(),
        MachineStatusFormatter(), LinkUtils(), application.userLocationUtility,
        FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider)
    )

    /**
     * Holds a chosen SeasonSummary and starts as null. getSeasons combines it, so setting it
     * re-emits the list with the matching card highlighted, and null highlights the first card.
     */
    val selectedOrgState = MutableStateFlow<SeasonSummary?>(null)
    val summaryState = MutableStateFlow<GlobalFiltersState>(GlobalFiltersState())
    /**
     * Read-only view of summaryState, starting from a default GlobalFiltersState.
     */
    val summaryFlow: StateFlow<GlobalFiltersState> = summaryState.asStateFlow()
    val defaults: MeasurementConverter = MeasurementConverter

    init {
        // Runs HomeTabViewModelInitJob once per instance, and viewModelScope cancels it when the
        // ViewModel is cleared.
        viewModelScope.launch(dispatcherProvider.io) { HomeTabViewModelInitJob(this@HomeTabViewModel).run() }
    }

    override fun getSeasons(): LiveData<List<SeasonSummary>> {
        // Seeded area for one crop and season, taken from the first matching seeding progress
        // record. If no record matches, it falls back to all, which is the boundary area: with no
        // 2024 record for a crop, the boundary area is returned.
        fun seedingAmount(season: String, cropName: String?, seasonProgress: List<SeasonProgressEntity>, all: Double): Double {
            return seasonProgress.filter { it.crop == cropName }.filter { it.operationType == "seeding" }.firstOrNull { it.season == season }?.area ?: all
        }

        fun harvestAmount(season: String, cropName: String?, seasonHarvestViews: List<SeasonSummary>, seasonProgress: List<SeasonProgressEntity>): Double {
            // A harvest progress record for this crop and season wins outright, and the seeding
            // total b is used only without one.
            val a = seasonProgress.filter { it.crop == cropName }.filter { it.operationType == "harvest" }.firstOrNull { it.season == season }?.area
            // The fallback is the sum of this season's seeding summary values for the crop, or
            // across every crop when cropName is ALL_CROPS. For example, seeding values 40.0 and
            // 60.0 give 100.0 for ALL_CROPS, and no matching seeding summary gives 0.0.
            val b = if (seasonHarvestViews.any { it.cropSeason == season && (it.cropName == cropName || cropName == "ALL_CROPS") && it.type == "seeding" }) {
                seasonHarvestViews
                        .filter { it.type == "seeding" }
                        .filter { it.cropSeason == season }
                        .filter { it.cropName == cropName || cropName == "ALL_CROPS" }
                        .fold(0.0) { sum, view -> sum + view.value }
            } else {
                0.0
            }
            return a ?: b
        }

        // Builds one season's harvest cards: an ALL_CROPS total first, then one card per crop
        // whose harvest value is above 0.0.
        fun harvestSummaries(season: String, seasons: List<SeasonSummary>, seasonProgress1: List<SeasonProgressEntity>): List<SeasonSummary> {
            val color = getCardColor("harvest")
            val harvestCrops = seasons
                    .filter { it.cropSeason == season }
                    .filter { it.type == "harvest" }
                    .filter { it.value > 0.0 }
                    .map {
                        // These objects are this run's copies of the DAO result (see combine
                        // below) and are changed in place.
                        it.rawValue = it.value
                        it.tint = color
                        // The per-crop target comes from progress records first and seeding totals
                        // second, as harvestAmount decides.
                        it.secondaryValue = harvestAmount(season, it.cropName, seasons, seasonProgress1)
                        it
                    }
            // The total's unit is taken from the first summary of the whole list, whatever its
            // type or season.
            val harvestAll = SeasonSummary(season, "harvest", "ALL_CROPS", 0.0, seasons.firstOrNull()?.unit, 0).apply {
                tint = color
                // Null values from sumValue2 count as 0.0.
                rawValue = harvestCrops.fold(0.0) { sum, view -> sum + (view.sumValue2 ?: 0.0) }
                secondaryValue = harvestAmount(season, "ALL_CROPS", seasons, seasonProgress1)
            }

            // With no qualifying crop the total is dropped as well, so a season without harvest
            // adds no cards at all.
            return if (harvestCrops.isNotEmpty()) listOf(harvestAll).plus(harvestCrops) else emptyList()
        }

        // Each DAO source is keyed on the org id through flatMapLatest, so an org change cancels
        // the previous query. combine emits only once all four sources have emitted, then again
        // whenever any of them changes.
        return combine(
                getSelectedOrgId()
                        .flatMapLatest { (fieldOperationsRepository.fieldOperationDao.getSeasonSummaries(it) as LiveData<List<SeasonSummary>>).asFlow() }
                        .distinctUntilChanged(),
                getSelectedOrgId()
                        .flatMapLatest { seasonProgressRepository.seasonProgressCache.observeById(it) as Flow<List<SeasonProgressEntity>> }
                        .distinctUntilChanged(),
                getSelectedOrgId()
                        .flatMapLatest { boundaryRepository.boundaryDao.observeBoundaryById(it) as Flow<Double> }
                        .distinctUntilChanged(),
                selectedOrgState
        ) { seasons, seasonProgress, area, selected ->
                    // Each list gets its own copies of the DAO's summaries, which are changed below: a new target then
                    // gives new summaries, not the last list's ones changed in place (equal to themselves).
                    @Suppress("NAME_SHADOWING") val seasons = seasons.map { it.copy() }
                    // The newest season is the greatest cropSeason compared as text, or the
                    // current year when there are no summaries.
                    val season = seasons.maxOfOrNull { it.cropSeason } ?: DateTime.now().year.toString()
                    // season must parse as an integer, since toInt throws otherwise. For example,
                    // 2024 gives a lastSeason of 2023.
                    val lastSeason = (season.toInt() - 1).toString()
                    // True when the newest season has no harvest summary with a value above 0.0.
                    val noSeasons = seasons.none { it.cropSeason == season && it.type == "harvest" && it.value > 0.0 }
                    val result = mutableListOf<SeasonSummary>()

                    // Result order is the newest season's harvest cards, then its seeding cards,
                    // then the previous season's harvest cards, added only when the first step was
                    // skipped.
                    if (noSeasons.not()) result += harvestSummaries(season, seasons, seasonProgress)

                    val tilCropName = "ALL_CROPS"
                    val tillColor = getCardColor("seeding")
                    // Assigned inside also below, which runs even for an empty list, so it is set
                    // before being read.
                    lateinit var tillOfTheDay: SeasonSummary
                    val tillsOfTheYear = seasons.filter { it.cropSeason == season }.filter { it.type == "seeding" }
                            .map {
                                it.rawValue = 1.0 * it.value
                                it.tint = tillColor
                                // Seeding targets fall back to the boundary area, whereas harvest
                                // targets fall back to seeding totals.
                                it.secondaryValue = seedingAmount(season, it.cropName, seasonProgress, area)
                                it
                            }
                            .also { xs ->
                                tillOfTheDay = SeasonSummary(season, "seeding", tilCropName, 0.0, "", 0).apply {
                                    tint = tillColor
                                    secondaryValue = seedingAmount(season, tilCropName, seasonProgress, area)
                                    // The ALL_CROPS seeding total sums sumValue2 of the per-crop
                                    // seeding cards, counting null as 0.0.
                                    rawValue = xs.fold(0.0) { sum, view -> sum + (view.sumValue2 ?: 0.0) }
                                }
                            }

                    // The seeding total is added only alongside at least one per-crop seeding
                    // card.
                    result += if (tillsOfTheYear.isNotEmpty()) listOf(tillOfTheDay) + tillsOfTheYear else emptyList()

                    // Without a harvest in the latest season, fall back to the previous season's harvest
                    if (noSeasons) result += harvestSummaries(lastSeason, seasons, seasonProgress)

                    // With no selection the first card in result is highlighted. Otherwise the
                    // first card matching the selection's season, crop and type is highlighted,
                    // and if none matches, this step highlights nothing.
                    when (selected) {
                        null -> result.firstOrNull()?.highlighted = true
                        else -> result
                                .filter { it.cropSeason == selected.cropSeason }
                                .filter { it.cropName == selected.cropName }
                                .filter { it.type == selected.type }
                                .firstOrNull()?.highlighted = true
                    }
                    // The list is built on the default dispatcher and equal consecutive lists are
                    // dropped. The resulting LiveData collects only while it has active observers.
                    return@combine result
                }
                .flowOn(dispatcherProvider.defaultDispatcher())
                .distinctUntilChanged()
                .asLiveData()
    }

    /**
     * Every call builds a separate flow, so getSeasons' three calls collect selectedOrgLiveData
     * three times. Null organisations are skipped, and a repeated id is emitted only once.
     */
    fun getSelectedOrgId(): Flow<String> {
        return application.selectedOrgLiveData
                .asFlow()
                .filterNotNull()
                .map { it.id }
                .distinctUntilChanged()
    }

    /**
     * Always returns an empty name for every summary.
     */
    override fun getSeasonName(model: SeasonSummary): String {
        return ""
    }

    /**
     * Always returns an empty label for every summary.
     */
    override fun getSeasonLabel(model: SeasonSummary): String {
        return ""
    }

    /**
     * Starts and stays false, since nothing here ever sets it.
     */
    override val downloadMoreVisible: LiveData<Boolean> = MutableLiveData(false)

    /**
     * transformLatest restarts ActiveMachinesFlow for each new org id and cancels the previous
     * run.
     */
    fun getMachineStatusFlow(): Flow<List<MachineWithMetric>> = getSelectedOrgId()
            .transformLatest(ActiveMachinesFlow(this))
            .let {
                // Joins the machines with location, machine measurements, monitor data and the
                // equipment status key. Once all of them have emitted, the combiner is called
                // again whenever any one changes.
                combine(
                        it, resourceHelper.locationLiveData.asFlow(),
                        application.monitorMachineMeasurementsDataSource.monitorMachineMeasurementsLiveData.asFlow(),
                        application.monitorDataDataSource.monitorDataLiveData.asFlow(),
                        EquipmentStatusKey.create(settingsRepository),
                        ActiveMachinesWithMetricsCombiner(this)::invoke
                )
            }

    /**
     * Any type other than the four listed gets the transparent colour.
     */
    fun getCardColor(type: String): ColorStateList {
        val color = when (type) {
            "harvest" -> application.getColor(R.color.card_harvest_color_bg)
            "seeding" -> application.getColor(R.color.card_seed_color_bg)
            "application" -> application.getColor(R.color.card_apply_color_bg)
            "tillage" -> application.getColor(R.color.card_till_color_bg)
            else -> application.getColor(R.color.transparent)
        }
        // Checked, unchecked and default states all map to the same colour, so the card tint does
        // not change with its checked state.
        return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked), intArrayOf()),
                intArrayOf(color, color, color))
    }
}
