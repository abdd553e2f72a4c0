/*
 * Fetches subfield statistics for the current organization and rewrites the numbers into that
 * organization's preferred unit system before returning them. fetchStatistics reads currentOrg and
 * passes its id and yield preference to the statistics service. It then hands the response and the
 * same org to convertUnits. MeasurementConverter converts each total, and each yield record's
 * area, rate and title value. The original value and unit are kept whenever the converter returns
 * null. Parse, network and HTTP failures each end in a logged warning and a null result.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsRequest
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsResponse
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.AppLogger
import com.fasterxml.jackson.databind.exc.InvalidFormatException
import api.service.SubfieldStatisticsApi
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import org.geojson.Polygon
import retrofit2.HttpException
import java.io.IOException

class SubfieldStatisticsRepository(
    private val application: MyOperationApplication,
    private val statisticsService: SubfieldStatisticsApi
) {
    private val unitConverter = MeasurementConverter

    // Converts totals and yield records into the organization's preferred units
    private fun convertUnits(statisticsResponse: StatisticsResponse, org: OrgEntity): StatisticsResponse {
        // The org's stored unit-of-measure name picks the target system; the same
        // organizationPreferences object is handed to every conversion below.
        val targetUnitSystem: UnitSystem = UnitSystem.fromName(org.getUnitOfMeasurePreference())
        val preferences = org.organizationPreferences

        val totals = statisticsResponse.totals.map { total ->
            val measurement = MeasurementAsDouble().apply {
                valueAsDouble = total.value
                unit = total.unit
                vrDomainId = total.variableRepresentation
            }
            val vr = total.variableRepresentation
            val result = unitConverter.convertMeasurementAsDouble(measurement, targetUnitSystem, vr, preferences)
            // A null result means the converter produced nothing, so the total keeps its original
            // value and unit unchanged.
            if (result != null) {
                total.copy(value = result.valueAsDouble, unit = result.unit)
            } else {
                total
            }
        }

        val yieldBys = statisticsResponse.yieldBys.map { yieldBy ->
            val yieldDataUnit = yieldBy.areaUnit
            val originalRateUnit = yieldBy.rateUnit

            // These group units are overwritten by each record, so the group ends with the last
            // record's converted units; a group with no records keeps both as empty strings.
            var rateUnitResult = ""
            var areaUnitResult = ""

            val yieldRecords = yieldBy.yieldRecords.map { record ->
                val areaMeasurement = MeasurementAsDouble().apply {
                    valueAsDouble = record.area
                    unit = yieldDataUnit
                }
                val areaConversion =
                    unitConverter.convertMeasurementAsDouble(areaMeasurement, targetUnitSystem, yieldBy.areaVariableRepresentation, preferences)
                val convertedAreaUnit = areaConversion?.unit ?: yieldDataUnit

                val rateMeasurement = MeasurementAsDouble().apply {
                    valueAsDouble = record.rate
                    unit = originalRateUnit
                }

                val rateConversion =
                    unitConverter.convertMeasurementAsDouble(rateMeasurement, targetUnitSystem, yieldBy.rateVariableRepresentation, preferences)
                val convertedRateUnit = rateConversion?.unit ?: originalRateUnit

                val titleYieldDataUnit = record.titleUnit
                val convertedTitleValueCandidate =
                    if (record.titleUnit != null && record.titleVariableRepresentation != null && record.titleValue != null) {
                        val titleMeasurement = MeasurementAsDouble().apply {
                            valueAsDouble = record.titleValue
                            unit = titleYieldDataUnit
                        }
                        unitConverter.convertMeasurementAsDouble(
                            titleMeasurement,
                            targetUnitSystem,
                            record.titleVariableRepresentation ?: "",
                            preferences
                        )?.valueAsDouble ?: record.titleValue
                    } else {
                        record.titleValue
                    }

                rateUnitResult = convertedRateUnit
                areaUnitResult = convertedAreaUnit

                // Value and unit fall back independently per measurement: if area converts but
                // rate does not, the record keeps its original rate next to a converted area.
                val convertedRate = rateConversion?.valueAsDouble ?: record.rate
                val convertedArea = areaConversion?.valueAsDouble ?: record.area

                record.copy(titleValue = convertedTitleValueCandidate, rate = convertedRate, area = convertedArea)
            }

            yieldBy.copy(rateUnit = rateUnitResult, areaUnit = areaUnitResult, yieldRecords = yieldRecords)
        }

        return statisticsResponse.copy(totals = totals, yieldBys = yieldBys)
    }

    suspend fun fetchStatistics(
        fieldId: String,
        cropId: String,
        startDate: String,
        endDate: String,
        polygon: Polygon
    ): StatisticsResponse? {
        // currentOrg is read once into a local, so the request id, the yield preference and the
        // unit conversion all use the same organization object.
        val org = application.currentOrg
        val yieldUnit = org.getYieldPreference()

        // convertUnits runs inside the try, so a failure while converting the response is not
        // caught by these handlers unless it is one of the three listed types.
        return try {
            convertUnits(
                statisticsService.calculateStatistics(
                    org.id,
                    fieldId,
                    yieldUnit,
                    StatisticsRequest(
                        startDate,
                        cropId,
                        endDate,
                        polygon
                    )
                ),
                org
            )
        } catch (e: InvalidFormatException) {
            // Every failure path logs a warning and returns null, so callers cannot tell parse,
            // network and HTTP errors apart from the result.
            AppLogger.logWarnDetailed("t3", "Could not parse statistics response", e, true)
            null
        } catch (e: IOException) {
            AppLogger.logWarnDetailed("t3", "Could not obtain statistics response", e, true)
            null
        } catch (e2: HttpException) {
            AppLogger.logWarnDetailed("t3", "Could not obtain statistics response", e2, true)
            null
        }
    }
}
