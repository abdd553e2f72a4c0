/*
 * Fetches aggregated, merged weather reports for a field operation's time span at one point. It
 * turns one non-null report into labelled table sections and posts them to the view model's
 * layerMapImagesLiveData. Wind speed, wind direction, humidity and temperature measurements are
 * gathered into a map, and each key becomes a section led by a weather-source header row.
 * Percentile measurements show their 75th percentile with a unit symbol, and term measurements
 * show their first bucket's key. An empty list is posted when nothing usable comes back.
 */
package app.fielddetails

import com.wellatec.api.axiom.generated.v3.Point
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.weather.BaseMeasurement
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherMeasurementPercentiles
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherMeasurementTerm
import app.operations2.FieldOperationUiModel
import app.ui3.LabeledEntry
import app.map.UnitLabels
import app.fielddetails.DomainTagMapping as WeatherReportMapper
import app.fielddetails.FieldDetailsViewModel2 as FieldPdfViewModel
import java.math.RoundingMode
import java.text.DecimalFormat
import org.apache.commons.collections4.CollectionUtils
import org.joda.time.DateTime

class WeatherFetchCoroutine(
    private val viewModel: FieldPdfViewModel,
    private val fieldState: FieldOperationUiModel,
    private val point: Point
) {
    suspend operator fun invoke() {
        // A missing operation id is sent as empty text, and missing start or end dates are sent as
        // the epoch instant.
        val value = viewModel.dataCollectionRepository.getWeatherReports(
                fieldState.fieldOperationId.orEmpty(),
                fieldState.startDate ?: DateTime(0L),
                fieldState.endDate ?: DateTime(0L),
                point.lat,
                point.lon,
                "aggregated",
                "merged"
        )
        val mapper = viewModel.fieldDetailsHelper
        val entries = ArrayList<List<LabeledEntry>>()
        // A null response or empty values skips straight to posting the empty list.
        if (value != null && CollectionUtils.isNotEmpty(value.values)) {
            // Nulls are filtered out and any remaining report is taken; further reports are
            // ignored.
            val report = value.values.stream().filter { it != null }.findAny().orElse(null)
            if (report != null) {
                // A HashMap, so the order of sections in the output is not fixed.
                val measurements = HashMap<String, List<BaseMeasurement>>()
                WeatherReportMapper.addMeasurements(report.windSpeedStats, measurements)
                WeatherReportMapper.addMeasurements(report.windDirection, measurements)
                WeatherReportMapper.addMeasurements(report.relativeHumidityStats, measurements)
                WeatherReportMapper.addMeasurements(report.temperatureStats, measurements)
                for ((key, measurementList) in measurements) {
                    val rows = ArrayList<LabeledEntry>()
                    val context = mapper.context
                    // Header row naming the weather source
                    rows.add(LabeledEntry(context.getString(R.string.WEATHER_SOURCE), key, true))
                    for (measurement in measurementList) {
                        val labels = WeatherReportMapper.domainTagToResourceStringId
                        val row = when (measurement) {
                            is WeatherMeasurementPercentiles -> {
                                val labelRes = labels[measurement.domainTag]
                                // Only the 75th percentile is shown, not the other statistics.
                                val percentile = measurement.seventyFifthPercentile
                                var formatted = percentile.toString()
                                // DecimalFormat.format throws IllegalArgumentException for values
                                // it cannot format as a number; the toString text is kept in that
                                // case.
                                try {
                                    // At most two decimals, rounded half up. For example, 12.345
                                    // becomes "12.35" and 3.0 becomes "3".
                                    val format = DecimalFormat("#.##")
                                    format.roundingMode = RoundingMode.HALF_UP
                                    formatted = format.format(percentile)
                                } catch (e: IllegalArgumentException) {
                                    // keeps the unformatted value
                                }
                                val text = String.format(
                                        "%s %s",
                                        formatted,
                                        UnitLabels.getUnitSymbol(context, measurement.unitOfMeasure)
                                )
                                // The leading spaces indent the row under its section header.
                                // labelRes!! throws when the domain tag has no entry in the label
                                // mapping.
                                LabeledEntry("     " + context.getString(labelRes!!), text, true)
                            }
                            is WeatherMeasurementTerm -> {
                                val labelRes = labels[measurement.domainTag]
                                // Only the first bucket is shown; a null or empty bucket list
                                // yields no row.
                                val bucket = if (CollectionUtils.isNotEmpty(measurement.buckets)) {
                                    measurement.buckets[0]
                                } else {
                                    null
                                }
                                if (bucket != null) {
                                    LabeledEntry("     " + context.getString(labelRes!!), bucket.key, true)
                                } else {
                                    null
                                }
                            }
                            else -> null
                        }
                        // Measurements of other types, or terms without buckets, produce null and
                        // are left out.
                        if (row != null) {
                            rows.add(row)
                        }
                    }
                    // A section is added even if only its header row was produced.
                    entries.add(rows)
                }
            }
        }
        // postValue is used so this works from a background coroutine. An empty list is also
        // posted, replacing any earlier table.
        viewModel.layerMapImagesLiveData.postValue(entries)
    }
}
