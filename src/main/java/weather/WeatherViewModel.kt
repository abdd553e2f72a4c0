/*
 * Loads hourly weather reports for one field operation from two sources, third party and
 * equipment, on dispatcherIO, and publishes the results as LiveData for a view. loadWeatherData
 * starts both loads at once. Only the third-party result feeds processReports, which picks one
 * report per start time and calls selectTime for the first time. selectTime builds the value
 * labels and calls buildDataPoints for the chart points. currentReports, startTimes and
 * reportsByTime are shared state that these calls replace in that order.
 * measurementNameToDomainTag must be assigned before any of these calls, or they throw.
 */
package weather

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.map.UnitLabels

import app.model.FieldOperationSummary2 as FieldOperationSummary

import app.repository.FieldOperationRepository
import app.repository.WeatherRepository

import com.wellatec.api.axiom.generated.v3.Point
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.weather.BaseMeasurement
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherDataPoint
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherMeasurementPercentiles
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherMeasurementTerm
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherReport
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherReportCollection
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.data.pojo.LoadedWithError
import com.google.android.gms.maps.model.LatLngBounds

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import androidx.lifecycle.viewModelScope

/**
 * All repository calls run on dispatcherIO, while the LiveData updates are posted back from
 * viewModelScope.
 */
class WeatherViewModel(
    application: Application,
    val dispatcherIO: CoroutineDispatcher,
    val dataCollectionRepository: WeatherRepository,
    val fieldOperationsRepository: FieldOperationRepository
) : AndroidViewModel(application) {
    // For MyOperationViewModelFactory, which passes only the application
    constructor(application: MyOperationApplication) : this(
        application, kotlinx.coroutines.Dispatchers.IO, WeatherRepository(application), app.managers.IotManager.fieldOperationsRepository
    )

    /**
     * Second choice for the query point, used only when the operation's boundary gives no extent
     * center.
     */
    var selectedFieldOpBounds: LatLngBounds? = null
    var orgId: String = ""
    var selectedMeasurementName: String? = null
    /**
     * Maps display names to domain tags, and selectTime fills in labels for every tag in it; the
     * lateinit throws if it is read before it is assigned.
     */
    lateinit var measurementNameToDomainTag: Map<String, String>
    lateinit var fieldOperationWithEmbeds: FieldOperationWithEmbeds
    /** Whether an operation was set yet (reading the unset lateinit throws). */
    val hasFieldOperation: Boolean get() = this::fieldOperationWithEmbeds.isInitialized
    /**
     * Distinct report start times, in the order processReports first meets them; each
     * processReports call clears it first.
     */
    val startTimes: ArrayList<DateTime> = ArrayList()

    // LiveData is what the view is going to observe
    val loading = MutableLiveData<Boolean>()
    val sourceLabel = MutableLiveData<String>()
    /**
     * Keyed by domain tag; each value is a formatted label, or "--" when the start conditions
     * lacked that tag.
     */
    val measurementValues = MutableLiveData<HashMap<String, String?>>()
    val selectedTime2 = MutableLiveData<DateTime?>()
    val selectMeasurement2 = MutableLiveData<String?>()
    /**
     * One entry per same-day visualization report, null where no measurement object was chosen.
     */
    val dataPoints = MutableLiveData<List<WeatherDataPoint?>?>()
    /**
     * Only the equipment load sets this: true when it returned a non-empty list of reports.
     */
    val loadSucceeded = MutableLiveData(false)
    val hasMultipleTimes = MutableLiveData<Boolean>(false)
    val thirdPartyLoading = MutableLiveData(false)
    val equipmentLoading = MutableLiveData(true)
    /**
     * Filled with the first report seen for each start time; processReports adds entries but never
     * removes old ones.
     */
    val reportsByTime = HashMap<DateTime?, WeatherReport?>()

    @JvmField val thirdPartyReports = WeatherReportCollection()
    @JvmField val equipmentReports = WeatherReportCollection()
    /**
     * loadWeatherData resets this to an empty collection and processReports replaces it;
     * selectTime reads it.
     */
    var currentReports = WeatherReportCollection()

    /** Display names of the offered measurements, as the field details screen sets them. */
    val domainNames = MutableLiveData<List<String>>()

    /** Makes [fieldOperationId] (of the current org) the operation whose weather is shown. */
    suspend fun loadWeather(fieldOperationId: String) = SetFieldOperationIdCoroutine(this, fieldOperationId).invokeSuspend()

    fun getMeasurementNames(): List<String> {
        // wind direction is not offered as a selectable measurement
        return measurementNameToDomainTag.filterValues { it != "1004" }.keys.toList()
    }

    /**
     * Calls the repository inside the suspend block, always assigns collection.values, then
     * resumes with a LoadedWithError whose first flag is always true. The second flag is true when
     * no reports arrived. For example, three reports give (true, false), and an unset operation
     * gives an empty list and (true, true).
     */
    private suspend fun fetchWeatherCollection(collection : WeatherReportCollection, source: String): LoadedWithError =
        suspendCoroutine { continuation ->
            val reports = if (this::fieldOperationWithEmbeds.isInitialized) {
                val fieldOperationSummary: FieldOperationSummary = fieldOperationWithEmbeds.fieldOperation
                // Picks the query point in order: the center of the boundary extent, then the
                // center of selectedFieldOpBounds, then a default Point().
                val point = fieldOperationWithEmbeds.boundary?.extent?.center()?.let { c -> Point().apply { lat = c.lat; lon = c.lon } } ?: selectedFieldOpBounds?.center?.let {
                    Point().apply {
                        lat = it.latitude
                        lon = it.longitude
                    }
                }
                ?: Point()
                // Both dates are moved into the org's time zone. A missing date falls back to now,
                // so an operation with no dates asks for a window of almost zero length at the
                // current moment.
                val timezone = (getApplication<Application>() as MyOperationApplication).currentOrg.getTimeZone()
                val timeZone = DateTimeZone.forID(timezone)
                val fieldOpId = fieldOperationSummary.id
                val startTime = fieldOperationSummary.startDate?.withZone(timeZone) ?: DateTime.now()
                val endTime = fieldOperationSummary.endDate?.withZone(timeZone) ?: DateTime.now()
                dataCollectionRepository.getWeatherReports(
                    fieldOpId,
                    startTime,
                    endTime,
                    point.lat,
                    point.lon,
                    "hourly",
                    source
                )
            } else {
                null
            }
            val values = reports?.values
            // The collection is overwritten even when nothing came back, so values from an earlier
            // load don't survive a failed one.
            collection.values = values ?: emptyList()

            // no reports (no operation set yet, or no body) end the load as failed
            if (values != null) {
                continuation.resume(LoadedWithError(true, values.isEmpty()))
            } else {
                continuation.resume(LoadedWithError(true, true))
            }
        }

    /**
     * Unknown or null tags give a new empty BaseMeasurement rather than null.
     */
    private fun selectMeasurement(report: WeatherReport, domainTag: String?): BaseMeasurement? {
        return when (domainTag) {
            "64" -> report.temperatureStats
            "1004" -> report.windDirection
            "65" -> report.windSpeedStats
            "63" -> report.relativeHumidityStats
            else -> BaseMeasurement()
        }
    }

    /**
     * Starts two separate coroutines that may finish in either order. Resetting currentReports
     * first means selectTime sees no reports from a previous load until the new third-party
     * reports are processed.
     */
    fun loadWeatherData() {
        currentReports = WeatherReportCollection()

        // load third party async
        viewModelScope.launch {
            val thirdPartyResult = async(dispatcherIO) {
                thirdPartyLoading.postValue(true)
                fetchWeatherCollection(thirdPartyReports, "thirdParty")
            }
            val didLoadThirdParty = thirdPartyResult.await()
            if (didLoadThirdParty.didLoad()) {
                // An empty or missing result only clears the loading flags; no label or data
                // points are posted.
                if (didLoadThirdParty.didError()) {
                    loading.postValue(false)
                    thirdPartyLoading.postValue(false)
                } else {
                    // post a source label from the first report
                    if (thirdPartyReports.values.isNotEmpty()) {
                        val firstReport = thirdPartyReports.values[0]
                        // Takes the first non-null source in this order: humidity, temperature,
                        // wind speed, wind direction. It falls back to an empty string.
                        val measurementWithLabel = firstReport?.relativeHumidityStats?.source
                            ?: firstReport?.temperatureStats?.source
                            ?: firstReport?.windSpeedStats?.source
                            ?: firstReport?.windDirection?.source
                        sourceLabel.postValue((measurementWithLabel) ?: "")

                        processReports(thirdPartyReports)
                    }

                    // set state to enable UI
                    equipmentLoading.postValue(false)
                    loading.postValue(true)
                    thirdPartyLoading.postValue(false)
                }
            }
        }

        // load equipment async
        viewModelScope.launch {
            val equipmentResult = async(dispatcherIO) {
                fetchWeatherCollection(equipmentReports, "equipment")
            }

            val didLoadEquipment = equipmentResult.await()

            // update the UI accordingly
            if (didLoadEquipment.didLoad()) loadSucceeded.postValue(!didLoadEquipment.didError())
        }
    }

    /**
     * The labels come from the first "startConditions" report in currentReports, whatever the
     * selected time. The chart points use selectMeasurement2.value, which may not yet show a value
     * just posted.
     */
    fun selectTime(selectedTime: DateTime) {
        val startCondition = currentReports.values.find { weatherReport ->
            weatherReport.weatherReportType == "startConditions"
        }

        if (startCondition != null) {
            val map = HashMap<String, String?>()
            // Each label is stored under its measurement's domain tag, so if two measurements
            // share a tag, the later one wins.
            putMeasurementLabel(startCondition.windDirection, map)
            putMeasurementLabel(startCondition.windSpeedStats, map)
            putMeasurementLabel(startCondition.temperatureStats, map)
            putMeasurementLabel(startCondition.relativeHumidityStats, map)

            // add any missing keys
            measurementNameToDomainTag.values.forEach { value ->
                if (!map.containsKey(value)) {
                    map[value] = "--"
                }
            }

            measurementValues.postValue(map)
        }
        buildDataPoints(selectMeasurement2.value, selectedTime, currentReports)
        selectedTime2.postValue(selectedTime)
    }

    /**
     * Keeps the first report for each formatted start time and drops later reports that format the
     * same. For example, three reports where two share a start time give two startTimes,
     * hasMultipleTimes true, and a selectTime call for the first time.
     */
    fun processReports(reports: WeatherReportCollection) {
        // dedupe weather report so that there's only one data point per time
        currentReports = reports
        val dedupedTimes: MutableSet<String> = mutableSetOf()
        startTimes.clear()
        reports.values.forEach { weatherReport ->
            val startTimeString = weatherReport.timeInterval.startTime
            // withOffsetParsed keeps the offset written in each string instead of converting to
            // the default zone. An unparseable string throws out of this loop.
            val dateFormat = DateTimeFormat.forPattern("").withOffsetParsed()
            val startTime: DateTime = dateFormat.parseDateTime(startTimeString)
            val keyString = startTime.toString("")

            if (!dedupedTimes.contains(keyString)) {
                this.reportsByTime[startTime] = weatherReport
                dedupedTimes.add(keyString)
                startTimes.add(startTime)
            }
        }

        // With no reports, nothing is posted and the previous selection stays in the LiveData.
        if (startTimes.size > 0) {
            hasMultipleTimes.postValue((startTimes.size > 1))
            selectTime(startTimes[0])
        }
    }

    /**
     * Keeps only visualization reports that start on the same day as selectedTime and maps each
     * one to a WeatherDataPoint. A null selectedTime yields an empty list.
     */
    fun buildDataPoints(domainTag: String?, selectedTime: DateTime?, newCollection: WeatherReportCollection) {
        selectMeasurement2.postValue(domainTag)
        // A missing key gives null here, and selectMeasurement then returns an empty
        // BaseMeasurement.
        val mtName = this.measurementNameToDomainTag[domainTag]

        // get the visualization reports
        val selectedWeatherReports = newCollection.values.filter { weatherReport ->
            val startTimeString = weatherReport.timeInterval.startTime
            val dateFormat = DateTimeFormat.forPattern("").withOffsetParsed()
            val startTime: DateTime = dateFormat.parseDateTime(startTimeString)
            // isEqual compares instants, so each day start is taken in its own DateTime's zone
            // before the comparison.
            selectedTime?.withTimeAtStartOfDay()?.isEqual(startTime.withTimeAtStartOfDay()) == true &&
                weatherReport.weatherReportType == "visualization"
        }

        val results = selectedWeatherReports.map { report ->
            val bm = selectMeasurement(report, mtName)
            val xVal = report.timeInterval.startTime

            if (bm != null) {
                // Wind speed points also carry the wind direction from the same report; all other
                // measurements get null there.
                if (bm.domainTag == "65") {
                    // get the wind direction for this wind observation
                    val windDirObj =
                        selectMeasurement(report, "1004") as WeatherMeasurementTerm?
                    val windDir =
                        windDirObj?.let {
                            // The direction is the leading piece of the first bucket's key, parsed
                            // as an Int.
                            it.buckets[0].key
                                .split(*charArrayOf())[0].toInt()
                        }
                    WeatherDataPoint(xVal, bm, windDir)
                } else {
                    WeatherDataPoint(xVal, bm, null)
                }
            } else {
                null
            }
        }

        dataPoints.postValue(results)
    }

    /**
     * For percentile measurements the label is the median, rounded half-up to one decimal, plus a
     * unit symbol; for example, 12.25 becomes "12.3" and 7.0 becomes "7". For term measurements it
     * is the first word of the first bucket key. Any other type gets an empty label.
     */
    private fun putMeasurementLabel(bm: BaseMeasurement?, map: HashMap<String, String?>) {
        if (bm != null) {
            val key = bm.domainTag
            val label = when (bm) {
                is WeatherMeasurementPercentiles -> {
                    val fiftiethPercentile = bm.fiftiethPercentile
                    val formattedNumber =
                        try {
                            val format = DecimalFormat("#.#")
                            format.setRoundingMode(RoundingMode.HALF_UP)
                            format.format(fiftiethPercentile)
                        } catch (e: IllegalArgumentException){
                            fiftiethPercentile.toString()
                        }
                    val symbol = UnitLabels.getUnitSymbol(getApplication(), bm.unitOfMeasure)
                    String.format("", formattedNumber, symbol)
                }
                is WeatherMeasurementTerm -> {
                    bm.buckets[0].key.split(" ").firstOrNull()
                }
                else -> ""
            }
            map[key] = label
        }
    }
}
