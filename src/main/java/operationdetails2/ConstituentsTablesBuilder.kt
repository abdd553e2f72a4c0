/*
 * Turns one field operation's harvest measurements and its layer statistics into a map of row
 * lists. invoke first walks the operation's measurement types and then the layer statistics. For
 * each recognised name it resolves a string resource through the view model and passes the average
 * value, that label, the shared map and an optional Int to
 * OperationDetailsViewModel.addMeasurement. Both passes feed the same map. A final pass sorts each
 * non-empty list with ConstituentSortComparator and puts a header row on top, whose unit text is
 * rewritten from the map key.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import java.util.LinkedHashMap

/**
 * Builds the constituent measurement rows from operation embeds and layer statistics.
 */
class ConstituentsTablesBuilder(private val viewModel: OperationDetailsViewModel) {

    /**
     * Returns a map from key to rows, and a null operation gives an empty map. isHarvestPresent
     * only gates the LengthOfCut and DryMatter layers. The returned lists are mutable, and each
     * non-empty one already carries its header row at index 0.
     */
    fun invoke(
        operationWithEmbeds: FieldOperationWithEmbeds?,
        layerStatistics: List<FieldOperationLayerStatistics>,
        isHarvestPresent: Boolean
    ): Map<String, MutableList<WorkDetailsTableRowModel>> {
        // LinkedHashMap keeps keys in insertion order, so the final loop and the caller see the
        // tables in the order their keys were first added.
        val tables: MutableMap<String, MutableList<WorkDetailsTableRowModel>> = LinkedHashMap()
        
        // Without an operation there is nothing to show
        if (operationWithEmbeds == null) {
            // The caller gets an empty map rather than null, and layerStatistics is not read in
            // this case.
            return tables // Returns empty LinkedHashMap
        }

        // Process measurements
        val measurements = operationWithEmbeds.fieldOperation.measurementTypes
        // A null measurementTypes list only skips this pass; the layer statistics below are still
        // processed.
        if (measurements != null) {
            for (measurement in measurements) {
                // A measurement without a name cannot be matched, so it is skipped.
                val measurementName = measurement.measurementName ?: continue
                
                // Each known measurement name reads its own average field; any other name falls to
                // the empty else branch and adds nothing.
                when (measurementName) {
                    "HarvestSugarResult" -> {
                        val averageSugar = measurement.averageSugar
                        val sugarRes = viewModel.getStringRes(R.string.SUGAR)
                        // Every measurement-type row passes null as the last argument, as do the
                        // percentage and energy layers below.
                        OperationDetailsViewModel.addMeasurement(averageSugar, sugarRes, tables, null)
                    }

                    "HarvestStarchResult" -> {
                        val averageStarch = measurement.averageStarch
                        val starchMapRes = viewModel.getStringRes(R.string.STARCH_MAP)
                        OperationDetailsViewModel.addMeasurement(averageStarch, starchMapRes, tables, null)
                    }

                    "HarvestTrashResult" -> {
                        val averageTrash = measurement.averageTrash
                        val trashRes = viewModel.getStringRes(R.string.TRASH)
                        OperationDetailsViewModel.addMeasurement(averageTrash, trashRes, tables, null)
                    }

                    "HarvestNdfResult" -> {
                        val averageNDF = measurement.averageNeutralDetergentFiber
                        val ndfRes = viewModel.getStringRes(R.string.NEUTRAL_DETERGENT_FIBER_MAP)
                        OperationDetailsViewModel.addMeasurement(averageNDF, ndfRes, tables, null)
                    }

                    "HarvestCrudeProteinResult" -> {
                        val averageProtein = measurement.averageCrudeProtein
                        val proteinRes = viewModel.getStringRes(R.string.ConstituentCrudeProtein_prcnt)
                        OperationDetailsViewModel.addMeasurement(averageProtein, proteinRes, tables, null)
                    }

                    "HarvestAdfResult" -> {
                        val averageACF = measurement.averageAcidDetergentFiber
                        val adfRes = viewModel.getStringRes(R.string.ACID_DETERGENT_FIBER_MAP)
                        OperationDetailsViewModel.addMeasurement(averageACF, adfRes, tables, null)
                    }

                    else -> {}
                }
            }
        }

        // Process layer statistics
        for (layer in layerStatistics) {
            // A layer with a null name is skipped, the same way as an unnamed measurement above.
            val layerName = layer.layerName ?: continue
            
            // Each layer name selects a label resource and a fixed last argument; any other name
            // hits the else branch and is skipped.
            when (layerName) {
                "CrudeFat" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.ConstituentCrudeFat_prcnt)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, null)
                }

                "AppRateAmmoniumMassMeasuredPerVolume" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRateAmmoniumMassMeasuredPerVolume_kg_per_m3)
                    // The app-rate layers pass Int values from 0 to 7, and several pairs share one
                    // value. 0 is used here and for nitrogen measured, 1 for nitrogen per-volume
                    // and target, 2 for potassium per-volume and ammonium measured, and 3 for
                    // phosphorus per-volume and ammonium target.
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 0)
                }

                "AppRatePotassiumMassMeasured" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRatePotassiumMassMeasured_kg_per_ha)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 6)
                }

                "AppRatePhosphorusMassMeasuredPerVolume" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRatePhosphorusMassMeasuredPerVolume_kg_per_m3)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 3)
                }

                "AppRatePhosphorusMassTarget" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRatePhosphorusMassTarget_kg_per_ha)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 5)
                }

                "LengthOfCut" -> {
                    // Check: isHarvestPresent == false → skip
                    if (!isHarvestPresent) {
                        // continue moves on to the next layer, so a LengthOfCut row is only added
                        // when isHarvestPresent is true.
                        continue
                    }
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.LengthOfCut_mm)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, null)
                }

                "CrudeFiber" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.ConstituentCrudeFiber_prcnt)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, null)
                }

                "AppRatePhosphorusMassMeasured" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRatePhosphorusMassMeasured_kg_per_ha)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 4)
                }

                "AppRatePotassiumMassMeasuredPerVolume" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRatePotassiumMassMeasuredPerVolume_kg_per_m3)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 2)
                }

                "AppRateNitrogenMassMeasuredPerVolume" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRateNitrogenMassMeasuredPerVolume_kg_per_m3)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 1)
                }

                "AppRateAmmoniumMassTarget" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRateAmmoniumMassTarget_kg_per_ha)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 3)
                }

                "Ash" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.ConstituentAsh_prcnt)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, null)
                }

                "Oil" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.ConstituentOil_prcnt)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, null)
                }

                "MetabolizableEnergy" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRateMetabolizableEnergyPerMass_MJ_per_kg)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, null)
                }

                "AppRateNitrogenMassTarget" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRateNitrogenMassTarget_kg_per_ha)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 1)
                }

                "AppRatePotassiumMassTarget" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRatePotassiumMassTarget_kg_per_ha)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 7)
                }

                "DryMatter" -> {
                    // Check: isHarvestPresent == false → skip
                    if (!isHarvestPresent) {
                        // This uses the same gate as LengthOfCut: without a harvest, DryMatter
                        // statistics produce no row.
                        continue
                    }
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.DryMatter_prcnt)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, null)
                }

                "AppRateNitrogenMassMeasured" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRateNitrogenMassMeasured_kg_per_ha)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 0)
                }

                "AppRateAmmoniumMassMeasured" -> {
                    val avgValue = layer.statistics.averageValue
                    val key = viewModel.getStringRes(R.string.AppRateAmmoniumMassMeasured_kg_per_ha)
                    OperationDetailsViewModel.addMeasurement(avgValue, key, tables, 2)
                }

                else -> continue
            }
        }

        // Post-processing: Sort and add table headers
        for ((key, rowList) in tables) {
            // An empty list stays in the map but gets neither sorting nor a header.
            if (rowList.isNotEmpty()) {
                // Sort rows if size > 1
                if (rowList.size > 1) {
                    // Sorting happens before the header is inserted, so the header never takes
                    // part in the comparison and stays first. ConstituentSortComparator compares
                    // sortOrder as a string and falls back to productColumn when sortOrder is
                    // null.
                    rowList.sortWith(ConstituentSortComparator())
                }

                // Create header row using regex patterns to transform units
                val metricLabel = viewModel.getStringRes(R.string.MACHINE_INSIGHTS_REPORT_UOM_METRIC)
                // Both labels are resolved again for every non-empty table; only the unit part of
                // the header differs from one table to the next.
                val valueLabel = viewModel.getStringRes(R.string.VALUE)
                
                // Format the unit key: [x2] → x², [x3] → x³, a1b-1 → a/b, prcnt → %
                val transformedKey = key
                    .replace("(\\[)(\\w*)(2\\])".toRegex(), "$2²")
                    .replace("(\\[)(\\w*)(3\\])".toRegex(), "$2³")
                    .replace("(\\w*)1(\\w*[²³]?)-1".toRegex(), "$1/$2")
                    .replace("prcnt".toRegex(), "%")
                
                // As a worked example of the unit rewrite above, the key kg1[m3]-1 first becomes
                // kg1m³-1 through the cube pattern. The 1…-1 pattern then yields kg/m³, so the
                // header value is the VALUE label followed by (kg/m³). Any prcnt in a key becomes
                // %. The header row puts the metric label in its first column and this text in its
                // second, with the last two fields null.
                val headValue = "$valueLabel ($transformedKey)"
                
                // Insert header at position 0
                rowList.add(0, WorkDetailsTableRowModel(metricLabel, headValue, null, null))
            }
        }

        // The same map built above is returned, including the header rows inserted in place.
        return tables
    }
}
