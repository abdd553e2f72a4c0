/*
 * Turns incoming field operation summaries into stored per-product analysis records on top of an
 * abstract data-access layer. processFieldOperations inserts the batch, copies measurement data or
 * machines from stored operations when the update leaves them out, rebuilds records for each
 * summary and then updates the whole batch. buildRecords clears an operation's measurement
 * records, then walks its measurements. Harvest, application and tillage rows are saved inside the
 * loop, while the seeding measurement is only remembered and written afterwards with the seeding
 * speed. Every record comes from createRecord, which links it to the operation and field and gives
 * it a random id.
 */
package app.data.dao

import app.model.FieldOperationSummary
import app.model.FieldOperationSummary2
import app.model.PendingFieldOperation
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import com.wellatec.myoperations.data.pojo.FieldOperationLiteMachineDetailsModel
import com.wellatec.myoperations.data.pojo.FieldOperationMachineWrapper
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import androidx.lifecycle.LiveData as AsyncResult
import java.util.UUID
import app.data.dao.FieldOperationEmbedsMapper as OperationDetailsResult
import app.data.dao.FieldOperationEmbedsMapper as OperationSummaryResult
import app.data.dao.FieldOperationEmbedsMapper as OperationTotalsResult

/**
 * Concrete methods below persist only by calling the abstract members, which a subclass
 * implements.
 */
abstract class FieldOperationReportBuilder {
    @JvmSuppressWildcards
    abstract fun insertOperations(fieldOperationSummaryList: List<FieldOperationSummary2>)

    @JvmSuppressWildcards
    abstract fun updateAll(fieldOperationSummaryList: List<FieldOperationSummary2>): Int

    abstract fun saveRecord(record: FieldOperationSummary)

    @JvmSuppressWildcards
    abstract fun insertAllOperationSummary(fieldOperationSummaries: List<FieldOperationSummary2>)

    abstract fun updateOperationSummary(summary: FieldOperationSummary2)

    abstract fun saveReport(report: PendingFieldOperation)

    abstract fun updateReport(report: PendingFieldOperation)

    abstract fun deleteOperations(sourceOpIds: List<String>)

    abstract fun deleteDataBeforeDateOfField(cutoffDate: DateTime, fieldId: String): Int

    @JvmSuppressWildcards
    abstract fun observeOperations(fieldId: String): Flow<List<FieldOperationSummary2>>

    @JvmSuppressWildcards
    abstract fun observeOperationsBetween(fieldId: String, startDate: DateTime, endDate: DateTime): Flow<List<FieldOperationSummary2>>

    @JvmSuppressWildcards
    abstract fun observeOperationIds(fieldId: String) : Flow<List<String>>

    @JvmSuppressWildcards
    abstract fun findByDateRange(fieldId: String, dateFilter: String, yesterdayRangeStart: DateTime) : ArrayList<com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel>

    @JvmSuppressWildcards
    abstract fun searchOperations(fieldId: String, opType: String, harvestCrop: String, startDate: DateTime, endDate: DateTime, productName: String, machineName: String): ArrayList<app.model.FieldOperationSummary2>

    @JvmSuppressWildcards
    abstract fun listOperationIds(fieldId: String): ArrayList<String>

    @JvmSuppressWildcards
    abstract fun listForFiltering(fieldId: String): ArrayList<com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering>

    @JvmSuppressWildcards
    abstract fun findOperation(operationId: String): FieldOperationSummary2?

    abstract fun findOperationByField(operationId: String?, opType: String): FieldOperationSummary2

    /**
     * AsyncResult is the androidx LiveData type imported under another name, and here both the
     * holder and its value may be null.
     */
    abstract fun getSeasonSummaries(operationId: String): AsyncResult<FieldOperationSummary2?>?

    abstract fun observeOperationByField(operationId: String, opType: String): AsyncResult<FieldOperationSummary2?>

    @JvmSuppressWildcards
    abstract fun findReport(operationId: String): PendingFieldOperation?

    @JvmSuppressWildcards
    abstract fun listPending(fieldId: String): ArrayList<app.model.PendingFieldOperation>?

    @JvmSuppressWildcards
    abstract fun observeLatest(fieldId: String): AsyncResult<FieldOperationSummary2>

    /**
     * Flow<*> leaves the element type open, so collectors must cast each emitted value.
     */
    abstract fun observeWorklistCount(operationId: String): Flow<*>

    @JvmSuppressWildcards
    abstract fun clearAll()

    @JvmSuppressWildcards
    abstract fun observeByIds(ids: List<String>): AsyncResult<List<FieldOperationSummary>>

    abstract fun clearMeasurements(operationId: String)

    abstract fun deleteOperationById(operationId: String)

    /**
     * OperationDetailsResult, OperationSummaryResult and OperationTotalsResult are all import
     * aliases of FieldOperationEmbedsMapper, so findWithEmbeds, findInactiveWithEmbeds and
     * loadOperation share one return type.
     */
    abstract fun findWithEmbeds(id: String): OperationDetailsResult?

    abstract fun observeOperationByDate(id: String, type: String, date: DateTime): AsyncResult<*>

    abstract fun findMachines(operationId: String): FieldOperationMachineWrapper?

    abstract fun updateObneRio(operationId: String, obneRio: List<FieldOperationWorkNote>): Int

    abstract fun findInactiveWithEmbeds(id: String): OperationSummaryResult?

    abstract fun findOperationWithEmbeds(operationId: String, fieldId: String): FieldOperationWithEmbeds?

    abstract fun listOperations(fieldId: String, opType: String): ArrayList<*>

    abstract fun loadOperation(id: String): OperationTotalsResult?

    abstract fun findOperationName(id: String): String?

    abstract fun findMachineDetails(operationId: String, machineId: String, date: DateTime): FieldOperationLiteMachineDetailsModel?

    @JvmSuppressWildcards
    fun processFieldOperations(fieldOperationSummaries: List<FieldOperationSummary2>, validOpTypes: Collection<String>) {
        // Operations are inserted before any stored state is read back or merged. The list insert
        // keeps stored rows (INSERT OR IGNORE); insertOperations is the list delete.
        this.insertAllOperationSummary(fieldOperationSummaries)

        // The merge runs unless validOpTypes names both measurementTypes and
        // fieldOperationMachines. For example, with only measurementTypes listed, stored machines
        // are copied but measurement data is kept from the update.
        if (!(validOpTypes.contains("measurementTypes") && validOpTypes.contains("fieldOperationMachines"))) {
            // Parts not included in this update are taken over from the stored operation.
            for (summary in fieldOperationSummaries) {
                // This lookup happens after the batch insert, so what it returns depends on how
                // insertAllOperationSummary treats an id that is already stored. A null result
                // leaves the incoming summary untouched.
                val savedSummary: FieldOperationSummary2? = this.findOperation(summary.id)
                if (savedSummary != null) {
                    if (!validOpTypes.contains("measurementTypes")) {
                        // Measurement list, primary measurement name and area travel as one group,
                        // so none of the three comes from the update when measurementTypes is not
                        // listed.
                        summary.measurementTypes = savedSummary.measurementTypes
                        summary.primaryMeasurementName = savedSummary.primaryMeasurementName
                        summary.area = savedSummary.area
                    }

                    if (!validOpTypes.contains("fieldOperationMachines")) {
                        summary.fieldOperationMachines = savedSummary.fieldOperationMachines
                    }

                    // Inside this branch the synced flag is always taken from the stored row,
                    // whatever validOpTypes holds. When both parts are listed the branch is
                    // skipped and the incoming flag stays.
                    summary.isSynced = savedSummary.isSynced
                }
            }
        }


        // Records are rebuilt from the merged summaries, so a copied measurement list is what
        // buildRecords turns into records. This loop must therefore follow the merge loop.
        for (summary in fieldOperationSummaries) {
            buildRecords(summary)
        }

        // Update full operation
        this.updateAll(fieldOperationSummaries)
    }


    /**
     * Replaces an operation's analysis records from its measurement list. A null list returns
     * before clearMeasurements runs, so nothing is cleared or saved.
     */
    fun buildRecords(summary: FieldOperationSummary2){
        if (summary.measurementTypes == null) {
            return
        }
        // Clearing runs before any save. Since createRecord gives every record a new random id,
        // saves alone would not overwrite records from an earlier run.
        this.clearMeasurements(summary.id)

        // Holds the seeding rate measurement chosen in the loop. If several match, the last one
        // wins because each match overwrites it.
        var depthForecastResult: FieldOperationMeasurement? = null
        // Kept so the seeding records written after the loop can take the seeding speed. A later
        // SeedingSpeedResult overwrites an earlier one.
        var seedingSpeedResult: FieldOperationMeasurement? = null
        // Measurements are handled in list order. Each one goes only to the first when branch that
        // fits, and names matching no branch are ignored.
        for (m in summary.measurementTypes) {
            // Measurements with no area, or an area of zero or less, produce no record. So m.area
            // is non-null and positive in every branch below, including the seeding one used after
            // the loop.
            if (m.area == null || !(m.area.value.toDouble() > 0.0)) {
                continue
            }

            when {
                // HARVEST YIELD RESULT
                m.measurementName == "HarvestYieldResult" -> {
                    // When the variety list is non-empty, one row is written per variety
                    // total; otherwise a single placeholder row is written.
                    if (m.varietyTotals.size >= 1) {
                        // Each variety total becomes its own record named after the variety. The
                        // measurement-level yield and area are not used in this path.
                        for (varietyTotal in m.varietyTotals) {
                            val record = createRecord(summary, varietyTotal.name)
                            if (varietyTotal.area != null) {
                                record.areaValue = varietyTotal.area.value.toDouble()
                                record.areaUnit = varietyTotal.area.unitId
                            }
                            // Trimming with it <= ' ' drops leading and trailing control
                            // characters as well as spaces.
                            record.summaryProductName  = varietyTotal.name.trim { it <= ' ' }
                            if (varietyTotal.yield != null) {
                                record.totalYield = varietyTotal.yield.value.toDouble()
                                record.totalYieldUnit = varietyTotal.yield.unitId
                            }
                            if (varietyTotal.averageYield != null) {
                                record.averageYieldUnit = varietyTotal.averageYield.unitId
                            }
                            if (varietyTotal.averageMoisture != null) {
                                // A missing wet mass counts as 0.0, so the moisture total becomes
                                // 0 rather than being left unset.
                                val wm = if (varietyTotal.wetMass != null) varietyTotal.wetMass.value.toDouble() else 0.0
                                // Moisture is stored weighted by wet mass, e.g. 1000 wet mass at
                                // 15 average moisture gives 15000.
                                record.totalMoisture = wm * varietyTotal.averageMoisture.value
                            }
                            if (summary.endDate != null) {
                                // Dates are cut to the start of the day in the DateTime's own
                                // zone, so operations on one day share one date.
                                record.lastOperationDate = summary.endDate!!.withTimeAtStartOfDay()
                            }
                            if (varietyTotal.wetMass != null) {
                                record.wetMass = varietyTotal.wetMass.value.toDouble()
                                record.wetMassUnit = varietyTotal.wetMass.unitId
                            }
                            if (varietyTotal.averageWetMass != null) {
                                record.averageWetMassUnit = varietyTotal.averageWetMass.unitId
                            }
                            // weightedSpeed is speed times the variety's area, e.g. speed 8 over
                            // 20 area units gives 160. It is set only when both values exist.
                            val speed = summary.speed
                            if (speed != null && varietyTotal.area != null) {
                                record.weightedSpeed = speed.value * varietyTotal.area.value.toDouble()
                                record.weightedSpeedUnit = speed.unit
                            }
                            saveRecord(record)

                        }
                    } else {
                        // With no variety totals, one record carries the measurement-level figures
                        // under the "---" name.
                        val record = createRecord(summary, "---")
                        record.summaryProductName = "---"
                        if (m.area != null) {
                            record.areaValue = m.area.value.toDouble()
                            record.areaUnit = m.area.unitId
                        }
                        if (m.yield != null) {
                            record.totalYield = m.yield.value.toDouble()
                            record.totalYieldUnit = m.yield.unitId
                        }
                        if (m.averageYield != null) {
                            record.averageYieldUnit = m.averageYield.unitId
                        }
                        if (m.averageMoisture != null) {
                            val wm = if (m.wetMass != null) m.wetMass.value.toDouble() else 0.0
                            record.totalMoisture = wm * m.averageMoisture.value
                        }
                        if (summary.endDate != null) {
                            record.lastOperationDate = summary.endDate!!.withTimeAtStartOfDay()
                        }

                        // Unlike the variety path, wet mass here comes from the summary rather
                        // than from the measurement.
                        val wetMass = summary.wetMass
                        if (wetMass != null) {
                            record.wetMass = wetMass.value
                            record.wetMassUnit = wetMass.unit
                        }

                        // get summary mass for HarvestResult
                        val mHYieldResult = FieldOperationSummary2.findMeasurement(
                            "HarvestYieldResult",
                            summary.measurementTypes
                        )

                        // The HarvestYieldResult found through findMeasurement is converted with
                        // toUnitValue, and only its unit is kept. No value is stored for average
                        // wet mass.
                        val sumWetMass =  if(mHYieldResult != null)
                            FieldOperationSummary2.toUnitValue(mHYieldResult.averageWetMass, null) else null
                        if (sumWetMass != null) {
                            record.averageWetMassUnit = sumWetMass.unit
                        }
                        val sumSpeed = summary.speed
                        if (sumSpeed != null) {
                            // m.area needs no null check here because the area filter at the top
                            // of the loop already skipped measurements without one.
                            record.weightedSpeed = sumSpeed.value * m.area.value.toDouble()
                            record.weightedSpeedUnit = sumSpeed.unit
                        }
                        saveRecord(record)
                    }
                }

                // SEEDING GROUP
                m.measurementName == "SeedingRateResult" ||
                        (m.measurementName == "SeedingRateTarget" &&
                                !hasMeasurement("SeedingRateResult", summary.measurementTypes!!)) ->   depthForecastResult = m


                // SEEDING SPEED RESULT
                m.measurementName == "SeedingSpeedResult" ->   seedingSpeedResult = m


                // APPLICATION GROUP
                m.measurementName == "ApplicationRateResult" ||
                        ( m.measurementName == "ApplicationRateTarget" &&
                                !hasMeasurement("ApplicationRateResult", summary.measurementTypes!!) ) -> {

                    // A Target measurement reaches this branch only when the list holds no
                    // ApplicationRateResult. With no product totals, a single "---" record gets
                    // the whole area and material in both the pass-level and product-level fields.
                    if (m.productTotals.size < 1) {
                        val record = createRecord(summary, "---")
                        record.summaryProductName = "---"
                        if (m.area != null) {
                            record.areaValue = m.area.value.toDouble()
                            record.areaUnit = m.area.unitId
                            record.areaSliceValue = m.area.value.toDouble()
                            record.productAreaValue = m.area.value.toDouble()
                            record.productAreaUnit = m.area.unitId
                        }
                        if (m.totalMaterial != null) {
                            record.totalMaterialValue = m.totalMaterial.value.toDouble()
                            record.totalMaterialUnit = m.totalMaterial.unitId
                            record.productTotalMaterial = m.totalMaterial.value.toDouble()
                            record.productTotalMaterialUnit = m.totalMaterial.unitId
                            record.totalMaterialSliceValue = m.totalMaterial.value.toDouble()
                        }
                        if (m.averageMaterial != null) {
                            record.averageMaterialUnit = m.averageMaterial.unitId
                            record.productAverageMaterialUnit = m.averageMaterial.unitId
                        }
                        if (summary.product != null) {
                            // passName comes from the summary's product and is left unset when
                            // there is none.
                            record.passName = summary.product!!.name
                        }
                        if (summary.endDate != null) {
                            record.lastOperationDate = summary.endDate!!.withTimeAtStartOfDay()
                        }
                        val speed = summary.speed
                        if (speed != null) {
                            record.weightedSpeed = speed.value * m.area.value.toDouble()
                            record.weightedSpeedUnit = speed.unit
                        }
                        saveRecord(record)

                    } else {
                        // Each product total gets a record with an equal slice of the
                        // measurement's area and material. For example, area 30 and total material
                        // 90 across 3 products give productAreaValue 10 and
                        // totalMaterialSliceValue 30 per record.
                        for (total in m.productTotals) {

                            // The "---" name is replaced further down by the product total's
                            // trimmed name.
                            val record = createRecord(summary, "---")
                            if (m.area != null) {
                                record.areaValue = m.area.value.toDouble()
                                record.areaUnit = m.area.unitId
                                record.areaSliceValue = m.area.value.toDouble()
                                record.productAreaValue = m.area.value / m.productTotals.size
                                record.productAreaUnit = m.area.unitId
                            }
                            if (m.totalMaterial != null) {
                                // The slice is the measurement total divided evenly, while
                                // productTotalMaterial below holds the product's own total when
                                // present.
                                record.totalMaterialSliceValue = m.totalMaterial.value / m.productTotals.size
                                record.totalMaterialValue = m.totalMaterial.value.toDouble()
                                record.totalMaterialUnit = m.totalMaterial.unitId
                            }
                            if (m.averageMaterial != null) {
                                record.averageMaterialUnit = m.averageMaterial.unitId
                            }
                            if (summary.product != null) {
                                record.passName = summary.product!!.name
                            }
                            record.summaryProductName = total.name.trim { it <= ' ' }
                            if (total.averageMaterial != null) {
                                record.productAverageMaterialUnit = total.averageMaterial.unitId
                            }
                            if (total.totalMaterial != null) {
                                record.productTotalMaterial = total.totalMaterial.value.toDouble()
                                record.productTotalMaterialUnit = total.totalMaterial.unitId
                            }
                            if (summary.endDate != null) {
                                record.lastOperationDate = summary.endDate!!.withTimeAtStartOfDay()
                            }
                            val speed = summary.speed
                            if (speed != null) {
                                // Speed is weighted by the product's area slice: area 30, 3
                                // products and speed 6 give 60 per record, or 180 across all
                                // three.
                                record.weightedSpeed = ( m.area.value / m.productTotals.size ) * speed.value
                                record.weightedSpeedUnit = speed.unit
                            }
                            saveRecord(record)

                        }
                    }
                }

                // TILLAGE GROUP
                (m.measurementName == "TillageDepthResult" ) ||
                        (m.measurementName == "TillageDepthTarget" &&
                                !hasMeasurement("TillageDepthResult", summary.measurementTypes!!)) -> {
                    // Tillage writes one record named "tillage". A TillageDepthTarget is used only
                    // when no TillageDepthResult exists in the list.
                    val record = createRecord(summary, "tillage")
                    if (m.area != null) {
                        record.areaValue = m.area.value.toDouble()
                        record.areaUnit = m.area.unitId
                        // A target depth is never written as weightedDepth; only a result depth
                        // is, as area times depth, e.g. 12 area units at depth 20 give 240.
                        if (m.averageDepth != null && m.measurementName !=  "TillageDepthTarget") {
                            record.weightedDepth = m.area.value * m.averageDepth.value.toDouble()
                            record.averageDepthUnit = m.averageDepth.unitId
                        }
                    }
                    if (summary.endDate != null) {
                        record.lastOperationDate = summary.endDate!!.withTimeAtStartOfDay()
                    }
                    saveRecord(record)
                }

            }

        }

        // Seeding records are built after the loop so that the seeding speed measurement can be applied.
        if (depthForecastResult != null) {
            // With no variety totals one combined record is written. The other branch writes one
            // record per variety total instead.
            if (depthForecastResult.varietyTotals.size < 1) {

                val record = createRecord(summary, "---")
                if (depthForecastResult.area != null) {
                    record.areaValue = depthForecastResult.area.value.toDouble()
                    record.areaUnit = depthForecastResult.area.unitId
                    record.productAreaValue = depthForecastResult.area.value.toDouble()
                    record.productAreaUnit = depthForecastResult.area.unitId
                    record.areaSliceValue = depthForecastResult.area.value.toDouble()
                }

                // When the summary names varieties but no totals exist, the combined record gets
                // an empty product name, the names joined with ";" (A and B give "A;B") and a
                // computed material total.
                if (summary.varieties != null && !summary.varieties!!.isEmpty()) {
                    record.summaryProductName = ""
                    if (depthForecastResult.area != null && depthForecastResult.averageMaterial != null) {
                        // Average rate times area takes precedence over the measured total, e.g.
                        // 50 per area unit over 10 units gives 500.
                        record.productTotalMaterial = depthForecastResult.averageMaterial.value * depthForecastResult.area.value.toDouble()
                    } else if (depthForecastResult.totalMaterial != null) {
                        record.productTotalMaterial = depthForecastResult.totalMaterial.value.toDouble()
                    }
                    record.hasVarieties = true
                    record.varietyNames = summary.varieties!!.joinToString(separator = ";", transform = { it.name })
                    // Each named variety also gets a bare record holding only its name, ids, type
                    // and area unit. These are saved before the combined record.
                    for (p in summary.varieties!!) {
                        // Save a record per variety
                        val varietyRec = createRecord(summary, p.name)
                        varietyRec.areaUnit = record.areaUnit
                        saveRecord(varietyRec)
                    }
                } else {
                    // Without varieties the record uses the "---" name and the measured material
                    // total, if any.
                    record.summaryProductName = "---"
                    if (depthForecastResult.totalMaterial != null) {
                        record.productTotalMaterial = depthForecastResult.totalMaterial.value.toDouble()
                    }
                }

                if (depthForecastResult.totalMaterial != null) {
                    record.totalMaterialSliceValue = depthForecastResult.totalMaterial.value.toDouble()
                    record.totalMaterialValue = depthForecastResult.totalMaterial.value.toDouble()
                    record.totalMaterialUnit = depthForecastResult.totalMaterial.unitId
                    record.productTotalMaterialUnit = depthForecastResult.totalMaterial.unitId
                }
                if (depthForecastResult.averageMaterial != null) {
                    record.averageMaterialUnit = depthForecastResult.averageMaterial.unitId
                    record.productAverageMaterialUnit = depthForecastResult.averageMaterial.unitId
                }
                if (summary.endDate != null) {
                    record.lastOperationDate = summary.endDate!!.withTimeAtStartOfDay()
                }

                // depthForecastResult.area is non-null here because only measurements that passed
                // the area filter are assigned to it. Speed times area, e.g. 7 over 10 units,
                // gives 70.
                if (seedingSpeedResult != null && seedingSpeedResult.averageSpeed != null) {
                    record.weightedSpeed = seedingSpeedResult.averageSpeed.value * depthForecastResult.area.value.toDouble()
                    record.weightedSpeedUnit = seedingSpeedResult.averageSpeed.unitId
                }
                saveRecord(record)

            } else {
                // Each variety total gets a record whose area slice is the measurement area
                // divided evenly, e.g. 40 over 4 varieties gives 10. productAreaValue holds the
                // variety's own area when present.
                for (varietyTotal in depthForecastResult.varietyTotals) {

                    // Add Total Record for each variety
                    val record = createRecord(summary, varietyTotal.name)
                    if (depthForecastResult.area != null) {
                        record.areaSliceValue = depthForecastResult.area.value / depthForecastResult.varietyTotals.size
                        record.areaValue = depthForecastResult.area.value.toDouble()
                        record.areaUnit = depthForecastResult.area.unitId
                    }
                    if (varietyTotal.totalMaterial != null) {
                        record.totalMaterialSliceValue = varietyTotal.totalMaterial.value.toDouble()
                        record.totalMaterialValue = varietyTotal.totalMaterial.value.toDouble()
                    }
                    if (depthForecastResult.totalMaterial != null) {
                        // The material unit is taken from the measurement, even though the value
                        // above comes from the variety total.
                        record.totalMaterialUnit = depthForecastResult.totalMaterial.unitId
                    }
                    if (depthForecastResult.averageMaterial != null) {
                        record.averageMaterialUnit = depthForecastResult.averageMaterial.unitId
                    }
                    if (varietyTotal.area != null) {
                        record.productAreaValue = varietyTotal.area.value.toDouble()
                        record.productAreaUnit = varietyTotal.area.unitId
                    }
                    record.summaryProductName = varietyTotal.name.trim { it <= ' ' }
                    if (varietyTotal.averageMaterial != null) {
                        record.productAverageMaterialUnit = varietyTotal.averageMaterial.unitId
                    }
                    if (varietyTotal.totalMaterial != null) {
                        record.productTotalMaterial = varietyTotal.totalMaterial.value.toDouble()
                        record.productTotalMaterialUnit = varietyTotal.totalMaterial.unitId
                    }
                    if (summary.endDate != null) {
                        record.lastOperationDate = summary.endDate!!.withTimeAtStartOfDay()
                    }
                    // Speed is weighted here by the variety's own area rather than the even slice.
                    // It is skipped when the variety has no area.
                    if (seedingSpeedResult != null && seedingSpeedResult.averageSpeed != null && varietyTotal.area != null) {
                        record.weightedSpeed = seedingSpeedResult.averageSpeed.value * varietyTotal.area.value.toDouble()
                        record.weightedSpeedUnit = seedingSpeedResult.averageSpeed.unitId
                    }
                    saveRecord(record)
                }
            }
        }
    }


    companion object {
        /**
         * Creates a new [FieldOperationSummary] record for the specified product name using data from the given summary.
         *
         * @param summary The source [FieldOperationSummary2] which provides the operation and field IDs.
         * @param productName The name of the product associated with this record.
         * @return A new [FieldOperationSummary] record with a random ID.
         */
        @JvmStatic
        fun createRecord(summary: FieldOperationSummary2, productName: String?): FieldOperationSummary {
            val record = FieldOperationSummary()
            record.summaryProductName = productName
            // A random UUID means each call creates a distinct record, even for the same operation
            // and product name.
            record.id = UUID.randomUUID().toString()
            record.fieldOperationId = summary.id
            record.fieldId = summary.fieldId
            // The analysis type is the operation's type (harvest, application, seeding, tillage).
            record.type = summary.operationType
            return record
        }

        /**
         * Determines if a measurement of the specified type exists within the given list of [FieldOperationMeasurement].
         *
         * @param measurementName The name of the measurement type to search for (e.g., "SeedingRateResult").
         * @param measurements A list of [FieldOperationMeasurement] instances to search within.
         * @return True if a measurement with the specified type is found, otherwise false.
         */
        @JvmStatic
        fun hasMeasurement(measurementName: String?, measurements: List<FieldOperationMeasurement?>): Boolean {
            // Returns on the first match, and returns false for an empty list. A null
            // measurementName matches elements whose name is null.
            for (m in measurements) {
                // The !! throws NullPointerException if an element checked before a match is null.
                if (m!!.measurementName == measurementName) {
                    return true
                }
            }
            return false
        }

    }
}
