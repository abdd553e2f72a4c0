/*
 * Turns server summaries for one field into FieldOperationUiModel lists whose MapLayer children
 * carry display values and labeled detail entries. buildContributedLayers maps each
 * contributed-layer summary to one model, with one layer per contributed map layer that carries
 * its legend, extent, marketplace label and metadata entries. buildOperationLayers maps each field
 * operation in several steps. It picks a subtitle from the operation type, filters the operation's
 * measurement types to a per-type list, and builds one layer per kept measurement holding a value
 * text and type-specific entries followed by a machine list. It then appends layers from the
 * OperationLayerWithStats entry whose operationId matches. The two methods share only the injected
 * formatter and can be called independently, in any order.
 */
package app.maplayers

import android.app.Application
import app.map.UnitLabels
import app.model.FieldOperationSummary2
import app.model.MachineEntity
import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer
import app.operations2.OperationCategory
import app.ui3.LabeledEntry
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.ContributedMapLayerSummary
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.OperationLayerWithStats
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapExtentV3Response
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapLegendV3Response
import com.wellatec.myoperations.utility.MachineNameResolver
import machine.status.WorkType
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.StringUtils
import java.util.Arrays
import java.util.LinkedList

/**
 * Stateless apart from the formatter, which produces every formatted number, unit text and labeled
 * measurement entry in both builders.
 */
class LayerBuilder(val formatter: MeasurementFormatter) {
    /**
     * Never read below; the local vals also named mapTypes inside the measurement filters shadow
     * it.
     */
    val mapTypes = UnitLabels()
     /**
      * Produces one model per summary, in input order, so an empty list gives an empty result.
      * Each model gets category CONTRIBUTED, the summary title as subtitle, creation and
      * last-modified dates as start and end, a null area and version, and the marketplace logo (or
      * "") as icon.
      */
     fun buildContributedLayers(fieldServerId: String, contributedLayerSummaries: List<ContributedMapLayerSummary>, context: Application): ArrayList<FieldOperationUiModel> {
        val contributionResults = ArrayList<FieldOperationUiModel>()
        for (contributedMapLayerSummary in contributedLayerSummaries) {
            val id = contributedMapLayerSummary.id
            val category = WorkType.CONTRIBUTED
            var name = contributedMapLayerSummary.title
            // Only a null title falls back to the localized UNKNOWN text; an empty title is kept
            // as is, unlike the per-layer title below.
            if (name == null) {
                name = context.getString(R.string.UNKNOWN)
            }
            val dateTime = contributedMapLayerSummary.dateCreated
            val dateTime2 = contributedMapLayerSummary.lastModifiedDate
            // The crop season of a contributed layer is the year it was created
            val cropSeason = contributedMapLayerSummary.dateCreated?.year?.toString()
                    ?: context.getString(R.string.UNKNOWN)
            // Layers for this summary, one per entry of contributedMapLayers, in the same order; a
            // summary with no contributed layers gets an empty list.
            val layers = ArrayList<MapLayer>()
            for (contribLayer in contributedMapLayerSummary.contributedMapLayers) {
                // Product definition and summary metadata belong to the whole summary, so every
                // layer of the summary repeats the same marketplace label and summary metadata
                // entries.
                val product = contributedMapLayerSummary.contributionDefinition
                val machineList = contributedMapLayerSummary.metadata
                val mapLayer = MapLayer()
                // isEmpty treats null and "" alike, so both give the UNKNOWN name.
                if (!StringUtils.isEmpty(contribLayer.title)) {
                    mapLayer.name = (contribLayer.title)
                } else {
                    mapLayer.name = (context.getString(R.string.UNKNOWN))
                }
                mapLayer.id = (contribLayer.id)
                mapLayer.category = (OperationCategory.CONTRIBUTED)
                val layerInfo = ArrayList<LabeledEntry?>()
                // Legend and extent are wrapped in their response types only when present; a
                // missing one leaves the layer field null.
                mapLayer.legend = if (contribLayer.legends != null) MapLegendV3Response(contribLayer.legends) else null
                mapLayer.extent = if (contribLayer.extent != null) MapExtentV3Response(contribLayer.extent) else null
                // The marketplace name goes first as a label-only entry with a null value, and
                // only when the whole chain product → contributionProduct → marketPlaceName is
                // non-null and non-empty.
                if (null != product && null != product.contributionProduct && StringUtils.isNotEmpty(product.contributionProduct.marketPlaceName)) {
                    val label = product.contributionProduct.marketPlaceName
                    layerInfo.add(LabeledEntry(label, null, true))
                }
                // Summary-level metadata entries come before the layer's own metadata entries, so
                // the shown order is product name, summary metadata, layer metadata.
                layerInfo.addAll(formatter.metadataEntries(machineList))
                layerInfo.addAll(formatter.metadataEntries(contribLayer.metadata))
                mapLayer.entries = (layerInfo)
                layers.add(mapLayer)
            }
            val product2 = contributedMapLayerSummary.contributionDefinition
            // The logo stays null unless both the definition and its contributionProduct exist;
            // the model then stores "" as icon.
            var logo: String? = null
            if (product2 != null && product2.contributionProduct != null) {
                logo = product2.contributionProduct.marketPlaceLogo
            }
            val uiModel = FieldOperationUiModel(
                    fieldOperationId = id,
                    category = category,
                    subtitle = name,
                    startDate = dateTime,
                    endDate = dateTime2,
                    cropSeason = cropSeason,
                    layers = layers,
                    fieldId = fieldServerId,
                    area = null,
                    icon = logo ?: "",
                    version = null
            )
            contributionResults.add(uiModel)
        }
        return contributionResults
    }

    /**
     * Produces one model per field operation, in input order. Layers come from two sources: the
     * operation's own measurement types, filtered by operation type, and the UFO layer values
     * matched by operation id. Measurement layers are placed before UFO layers.
     */
    fun buildOperationLayers(fieldServerId: String, fieldOperations: List<FieldOperationSummary2>, ufoLayers2: List<OperationLayerWithStats>, context: Application): ArrayList<FieldOperationUiModel> {
        val operationResults = ArrayList<FieldOperationUiModel>()
        for (fieldOp in fieldOperations) {
            // If several entries share the operation id, only the first is used; with no match the
            // operation gets no UFO layers.
            val ufoResult = ufoLayers2.firstOrNull { it->it.operationId == fieldOp.id }
            val layerItems = ufoResult?.values ?: emptyList()
            // Subtitle and layers start empty and are overwritten below, subtitle by type and
            // layers at the end of the loop.
            val operationItem = FieldOperationUiModel(
                    fieldOperationId = fieldOp.id,
                    category = WorkType.fromWorkName(fieldOp.operationType),
                    subtitle = "",
                    startDate = fieldOp.startDate,
                    endDate = fieldOp.endDate,
                    cropSeason = fieldOp.cropSeason ?: "",
                    layers = emptyList(),
                    fieldId = fieldServerId,
                    area = fieldOp.area,
                    icon = "",
                    version = fieldOp.version
            )

            // Harvest, seeding and tillage show the crop name resolved through UnitLabels.
            // Application shows the product name, or UNKNOWN when the product or its name is
            // missing or blank. Any other type keeps the empty subtitle.
            val isHarvest = "harvest" == fieldOp.operationType
            if (isHarvest) {
                operationItem.subtitle = UnitLabels.getUnitName(context,fieldOp.cropName)
            } else if ("seeding" == fieldOp.operationType) {
                operationItem.subtitle =  UnitLabels.getUnitName(context,fieldOp.cropName)
            } else if ("tillage" == fieldOp.operationType) {
                operationItem.subtitle = UnitLabels.getUnitName(context,fieldOp.cropName)
            }else if ("application" == fieldOp.operationType) {
                operationItem.subtitle = context.getString(R.string.UNKNOWN)

                val product = fieldOp.product

                if (product != null) {
                    val productName = product.name;
                    if (productName != null && !productName.isBlank()) {
                        operationItem.subtitle = productName
                    }
                }


            }

            val aList = ArrayList<MapLayer>()
            // Null measurementTypes leave measurements null, so no measurement layers are built.
            // Otherwise when(true) takes the first matching branch in order: seeding, harvest, any
            // type other than application, and finally application. Input order is kept in every
            // branch.
            val measurements = fieldOp.measurementTypes.takeUnless { it==null }?.let { measurements->
                when (true) {
                    StringUtils.equals("seeding", fieldOp.operationType) -> {
                        // Seeding keeps only these six names; any other seeding measurement name
                        // is dropped.
                        val mapTypes: List<String> = Arrays.asList("Singulation", "SeedingRateTarget", "SeedingRateResult", "SeedingVarietiesTarget", "SeedingVarietiesResult", "SeedingSpeedResult")
                        val seedingTypes = LinkedList<FieldOperationMeasurement>()

                        // Variety targets are left out when variety results are present
                        val hasSeedingVarieties = fieldOp.measurementTypes.orEmpty().any {
                            it.measurementName == "SeedingVarietiesResult"
                        }
                        // Example: [SeedingRateResult, SeedingVarietiesTarget,
                        // SeedingVarietiesResult] becomes [SeedingRateResult,
                        // SeedingVarietiesResult]. Without a SeedingVarietiesResult, the
                        // SeedingVarietiesTarget is kept.
                        if (hasSeedingVarieties) {
                            for (m in fieldOp.measurementTypes.orEmpty()) {
                                if (m.measurementName != "SeedingVarietiesTarget" && mapTypes.contains(m.measurementName)) {
                                    seedingTypes.add(m)
                                }
                            }
                        } else  {
                            for (m in fieldOp.measurementTypes.orEmpty()) {
                                if (mapTypes.contains(m.measurementName)) {
                                    seedingTypes.add(m)
                                }
                            }
                        }
                        seedingTypes
                    }

                    StringUtils.equals("harvest", fieldOp.operationType) -> {
                        val mapTypes: List<String> = Arrays.asList("HarvestYieldResult", "HarvestMoistureResult", "HarvestSpeedResult", "HarvestYieldContourResult", "HarvestWetMassResult")
                        val harvestTypes: MutableList<FieldOperationMeasurement> = ArrayList()
                        for (m in fieldOp.measurementTypes.orEmpty()) {
                            // The five listed harvest names are always kept. The quality results
                            // are kept only when their matching average is non-null, so a
                            // HarvestStarchResult whose averageStarch is null is dropped.
                            if (mapTypes.contains(m.measurementName) ||
                                    "HarvestAdfResult" == m.measurementName && m.averageAcidDetergentFiber != null ||
                                    "HarvestNdfResult" == m.measurementName && m.averageNeutralDetergentFiber != null ||
                                    "HarvestStarchResult" == m.measurementName && m.averageStarch != null ||
                                    "HarvestSugarResult" == m.measurementName && m.averageSugar != null ||
                                    "HarvestTrashResult" == m.measurementName && m.averageTrash != null) {
                                harvestTypes.add(m)
                            }
                        }
                        harvestTypes
                    }



                    // Reached by tillage and by every other non-application type. This includes a
                    // null operationType, because StringUtils.equals(null, "application") is
                    // false.
                    !StringUtils.equals("application", fieldOp.operationType) -> {
                        if (StringUtils.equals("tillage", fieldOp.operationType)) {
                            val mapTypes: List<String> = Arrays.asList("TillageDepthResult", "TillageDepthTarget", "TillagePressureResult", "TillagePressureTarget", "TillageSpeedResult")
                            val tillageTypes: MutableList<FieldOperationMeasurement> = ArrayList()
                            for (m in fieldOp.measurementTypes.orEmpty()) {
                                if (mapTypes.contains(m.measurementName)) {
                                    tillageTypes.add(m)
                                }
                            }
                            tillageTypes
                        } else {
                            // Operation types other than seeding, harvest, tillage and application
                            // keep all their measurement types unfiltered.
                            fieldOp.measurementTypes
                        }
                    }

                    else -> {
                        // Application keeps only rate result, rate target and speed result.
                        val mapTypes: List<String> = Arrays.asList("ApplicationRateResult", "ApplicationRateTarget", "ApplicationSpeedResult")
                        val applicationTypes = ArrayList<FieldOperationMeasurement>()
                        for (m in fieldOp.measurementTypes.orEmpty()) {
                            if (mapTypes.contains(m.measurementName)) {
                                applicationTypes.add(m)
                            }
                        }
                        applicationTypes
                    }
                }
            }
            if (measurements != null) {
                for (measurement in measurements) {
                    // Every measurement layer of an operation gets the operation id as both id and
                    // operationId, so layers of one operation are told apart only by name, which
                    // is the measurement name.
                    val mapLayer = MapLayer()
                    mapLayer.name = (measurement.measurementName)
                    mapLayer.id = (fieldOp.id)
                    mapLayer.operationId = (fieldOp.id)
                    mapLayer.category = (OperationCategory.OPERATION)

                    // The value text is built from operation-level fields on fieldOp, not from the
                    // measurement itself, chosen by measurement name. HarvestYieldContourResult
                    // reuses harvestYield. Names with no branch, such as TillagePressureResult or
                    // SeedingVarietiesTarget, get a null value.
                    val layerInfo = when(measurement.measurementName){
                        "Singulation"-> {
                            formatter.unitValueText(fieldOp.getSingulation(), false)
                        }
                        "SeedingRateResult" -> {
                            formatter.unitValueText(fieldOp.rate, true)
                        }
                        "SeedingRateTarget" -> {
                            formatter.unitValueText(fieldOp.getRateTarget(),true)
                        }
                        "HarvestYieldResult"->{
                            formatter.unitValueText(fieldOp.harvestYield, false)
                        }
                        "HarvestYieldContourResult"->{
                            formatter.unitValueText(fieldOp.harvestYield, false)
                        }
                        "HarvestMoistureResult"->{
                            formatter.unitValueText(fieldOp.harvestMoisture, false)
                        }
                        "HarvestSpeedResult"->{
                            formatter.unitValueText(fieldOp.speed, false)
                        }
                        "HarvestWetMassResult"->{
                            formatter.unitValueText(fieldOp.wetMass, true)
                        }
                        "TillageSpeedResult"->{
                            formatter.unitValueText(fieldOp.speed, false)
                        }
                        "TillageDepthResult"->{
                            formatter.unitValueText(fieldOp.tillageDepth, false)
                        }
                        "TillageDepthTarget"->{
                            formatter.unitValueText(fieldOp.getTillageDepthTarget(), false)
                        }
                        "ApplicationRateResult"->
                        {
                            formatter.unitValueText(fieldOp.rate, false)
                        }
                        "ApplicationRateTarget"->{
                            formatter.unitValueText(fieldOp.getRateTarget(), false)
                        }
                        "ApplicationSpeedResult"->{
                            formatter.unitValueText(fieldOp.speed, false)
                        }

                        "HarvestStarchResult"->{
                            // The quality results look the measurement up again by name in
                            // measurementTypes and convert its average with a null unit. If that
                            // lookup finds nothing, a null unit value is passed on to the
                            // formatter.
                            val stats = FieldOperationSummary2.findMeasurement("HarvestStarchResult", fieldOp.measurementTypes)
                            formatter.unitValueText(stats?.let {  FieldOperationSummary2.toUnitValue(it.averageStarch, null) }, false)
                        }
                        "HarvestTrashResult"->{
                            val stats = FieldOperationSummary2.findMeasurement("HarvestTrashResult", fieldOp.measurementTypes)
                            formatter.unitValueText(stats?.let {  FieldOperationSummary2.toUnitValue(it.averageTrash, null) }, false)
                        }
                        "HarvestSugarResult"->{
                            val stats = FieldOperationSummary2.findMeasurement("HarvestSugarResult", fieldOp.measurementTypes)
                            formatter.unitValueText(stats?.let {  FieldOperationSummary2.toUnitValue(it.averageSugar, null) }, false)
                        }
                        "HarvestAdfResult"->{
                            val stats = FieldOperationSummary2.findMeasurement("HarvestAdfResult", fieldOp.measurementTypes)
                            formatter.unitValueText(stats?.let {  FieldOperationSummary2.toUnitValue(it.averageAcidDetergentFiber, null) }, false)
                        }
                        "HarvestNdfResult"->{
                            val stats = FieldOperationSummary2.findMeasurement("HarvestNdfResult", fieldOp.measurementTypes)
                            formatter.unitValueText(stats?.let {  FieldOperationSummary2.toUnitValue(it.averageNeutralDetergentFiber, null) }, false)
                        }

                        "SeedingVarietiesResult"->{
                            // The varieties layer shows the operation's variety label text instead
                            // of a formatted number.
                            fieldOp.getVarietyLabel()
                        }
                        "SeedingSpeedResult"->{
                            formatter.unitValueText(fieldOp.speed, false)
                        }

                        else->null
                    }
                    mapLayer.value = layerInfo

                    // Holds the detail entries for this layer. It allows nulls because the
                    // formatter's entries are nullable; nulls are dropped before the entries are
                    // stored.
                    val layerInfo2 = ArrayList<LabeledEntry?>()

                    // Every harvest measurement gets the same seven summary entries, whatever its
                    // name, each taken from that measurement's own fields.
                    if ("harvest" == fieldOp.operationType) {
                        val entries = ArrayList<LabeledEntry?>()
                        entries.add(formatter.measurementEntry(measurement.yield, context, context.getString(R.string.TOTAL_YIELD), true))
                        entries.add(formatter.measurementEntry(measurement.averageYield, context, context.getString(R.string.AVERAGE_YIELD), true))
                        entries.add(formatter.measurementEntry(measurement.averageMoisture, context, context.getString(R.string.AVG_MOISTURE), true))
                        entries.add(formatter.measurementEntry(measurement.area, context, context.getString(R.string.AREA_WORKED), true))
                        entries.add(formatter.measurementEntry(measurement.wetMass, context, context.getString(R.string.HarvestWetMassResult), true))
                        entries.add(formatter.measurementEntry(measurement.averageWetMass, context, context.getString(R.string.AVERAGE_WET_WEIGHT), true))
                        entries.add(formatter.measurementEntry(measurement.averageSpeed, context, context.getString(R.string.AVG_SPEED), true))

                        val totals = measurement.varietyTotals
                        // Adds a seed-varieties header, then two entries per variety: area and
                        // average yield. Both are labeled with the variety name indented by five
                        // spaces.
                        if (CollectionUtils.isNotEmpty(totals)) {
                            val varietyLabel = context.getString(R.string.seed_varieties)
                            entries.add(LabeledEntry(varietyLabel, "", true))
                            for (varietyTotal in totals) {
                                entries.add(formatter.measurementEntry(varietyTotal.area, context, "     " + varietyTotal.name, true))
                                entries.add(formatter.measurementEntry(varietyTotal.averageYield, context, "     " + varietyTotal.name, true))
                            }
                        }

                        layerInfo2.addAll(entries)
                    } else if ("tillage" == fieldOp.operationType) {
                        val entries = ArrayList<LabeledEntry?>()
                        // Tillage entries depend on the measurement name. Names outside these
                        // three groups add nothing here.
                        if ("TillageSpeedResult" == measurement.measurementName) {
                            entries.add(formatter.measurementEntry(measurement.area, context, context.getString(R.string.AREA_WORKED), true))
                            entries.add(formatter.measurementEntry(measurement.averageSpeed, context, context.getString(R.string.AVG_SPEED), true))
                        } else if ("TillageDepthResult" == measurement.measurementName
                                || "TillageDepthTarget" == measurement.measurementName) {
                            entries.add(formatter.measurementEntry(measurement.area, context, context.getString(R.string.AREA_WORKED), true))
                            entries.add(formatter.measurementEntry(measurement.averageDepth, context, context.getString(R.string.AVG_DEPTH), true))
                        } else if ("TillagePressureResult" == measurement.measurementName
                                || "TillagePressureTarget" == measurement.measurementName) {
                            entries.add(formatter.measurementEntry(measurement.area, context, context.getString(R.string.AREA_WORKED), true))
                            entries.add(formatter.measurementEntry(measurement.averagePressure, context, context.getString(R.string.AVERAGE_PRESSURE), true))
                        }
                        layerInfo2.addAll(entries)
                    } else if ("seeding" == fieldOp.operationType) {
                        val entries = ArrayList<LabeledEntry?>()
                        // Seeding results use the applied labels and targets use the target and
                        // planned-material labels. Variety totals are appended after these entries
                        // for any seeding measurement name.
                        if ("SeedingRateResult" == measurement.measurementName
                                || "SeedingVarietiesResult" == measurement.measurementName) {
                            entries.add(formatter.measurementEntry(measurement.averageMaterial, context, context.getString(R.string.field_details_average_applied), true))
                            entries.add(formatter.measurementEntry(measurement.area, context, context.getString(R.string.AREA_WORKED), true))
                            entries.add(formatter.measurementEntry(measurement.totalMaterial, context, context.getString(R.string.TOTAL_APPLIED), true))
                        } else if ("SeedingSpeedResult" == measurement.measurementName) {
                            entries.add(formatter.measurementEntry(measurement.averageSpeed, context, context.getString(R.string.AVERAGE_SPEED), true))
                            entries.add(formatter.measurementEntry(measurement.area, context, context.getString(R.string.AREA_WORKED), true))
                        } else if ("SeedingRateTarget" == measurement.measurementName
                                || "SeedingVarietiesTarget" == measurement.measurementName) {
                            entries.add(formatter.measurementEntry(measurement.averageMaterial, context, context.getString(R.string.field_details_average_target), true))
                            entries.add(formatter.measurementEntry(measurement.area, context, context.getString(R.string.AREA_WORKED), true))
                            entries.add(formatter.measurementEntry(measurement.totalMaterial, context, context.getString(R.string.TOTAL_PLANNED_MATERIAL), true))
                        } else if ("Singulation" == measurement.measurementName) {
                            entries.add(formatter.measurementEntry(measurement.area, context, context.getString(R.string.AREA_WORKED), true))
                            entries.add(formatter.measurementEntry(measurement.singulation.averageValue, context, context.getString(R.string.field_details_average_singulation), true))
                        }
                        val totals = measurement.varietyTotals
                        if (CollectionUtils.isNotEmpty(totals)) {
                            val varietyLabel = context.getString(R.string.seed_varieties)
                            entries.add(LabeledEntry(varietyLabel, "", true))
                            // Each variety gets a name line indented five spaces, followed by rate
                            // and total lines indented ten spaces.
                            for (productSummary in totals) {
                                val productName = "     " + productSummary.name
                                entries.add(LabeledEntry(productName, "", true))
                                entries.add(formatter.measurementEntry(productSummary.averageMaterial, context, "          " + context.getString(R.string.RATE), false))
                                entries.add(formatter.measurementEntry(productSummary.totalMaterial, context, "          " + context.getString(R.string.TOTAL_APPLIED), false))
                            }
                        }
                        layerInfo2.addAll(entries)
                    } else if ("application" == fieldOp.operationType) {
                        val entries = ArrayList<LabeledEntry?>()
                        // productTarget starts as an empty measurement, so its averageMaterial
                        // check below fails unless it is replaced. Rate and speed results use the
                        // operation's ApplicationRateTarget measurement, matched ignoring case. A
                        // rate target uses itself and switches the total label to planned
                        // material.
                        var productTarget = FieldOperationMeasurement()
                        var totalsLabel = context.getString(R.string.TOTAL_APPLIED)
                        if ("ApplicationRateResult" == measurement.measurementName
                                || "ApplicationSpeedResult" == measurement.measurementName) {
                            productTarget = fieldOp.measurementTypes.orEmpty()
                                    .firstOrNull { StringUtils.equalsIgnoreCase(it.measurementName, "ApplicationRateTarget") }?: FieldOperationMeasurement()

                        } else if ("ApplicationRateTarget" == measurement.measurementName) {
                            totalsLabel = context.getString(R.string.TOTAL_PLANNED_MATERIAL)
                            productTarget = measurement
                        }
                        if ("ApplicationRateResult" == measurement.measurementName
                                || "ApplicationRateTarget" == measurement.measurementName
                                || "ApplicationSpeedResult" == measurement.measurementName) {
                            entries.add(formatter.measurementEntry(measurement.averageMaterial, context, context.getString(R.string.AVERAGE), true))
                            entries.add(formatter.measurementEntry(measurement.averageSpeed, context, context.getString(R.string.AVG_SPEED), true))
                            entries.add(formatter.measurementEntry(measurement.area, context, context.getString(R.string.AREA_WORKED), true))
                            entries.add(formatter.measurementEntry(measurement.totalMaterial, context, totalsLabel, true))
                            // Target rate and target total are added only when the measurement has
                            // more than one product total; with one or none, only the product
                            // sections below follow.
                            if (measurement.productTotals != null && measurement.productTotals.size > 1) {
                                if (fieldOp.product != null) {
                                    entries.add(formatter.measurementEntry(fieldOp.product?.rate, context, context.getString(R.string.TARGET_RATE), true))
                                }
                                // Target total = area × rate. Example: area value 40 and rate
                                // value 2.5 give formatNumber(100.0), then the unit symbol of the
                                // measurement's totalMaterial. The operation product's rate is
                                // preferred, then the target measurement's averageMaterial, and
                                // otherwise UNKNOWN is shown.
                                if (fieldOp.product != null && fieldOp.product?.rate != null && measurement.area != null) {
                                    val goalLabel = context.getString(R.string.TARGET_TOTAL)
                                    val rate = fieldOp.product!!.rate.value
                                    val goal = formatter.formatNumber(measurement.area.value * rate) + " " + UnitLabels.getUnitSymbol(context, measurement.totalMaterial.unitId)
                                    entries.add(LabeledEntry(goalLabel, goal, true))
                                } else if (productTarget.averageMaterial != null && measurement.area != null) {
                                    val goalLabel = context.getString(R.string.TARGET_TOTAL)
                                    val rate = productTarget.averageMaterial.value
                                    // The unit comes from the target's totalMaterial, else the
                                    // measurement's totalMaterial, else "".
                                    val goal = formatter.formatNumber(measurement.area.value * rate) + " " + UnitLabels.getUnitSymbol(context, (productTarget.totalMaterial ?: measurement.totalMaterial)?.unitId ?: "")
                                    entries.add(LabeledEntry(goalLabel, goal, true))
                                } else {
                                    entries.add(LabeledEntry(context.getString(R.string.TARGET_TOTAL), context.getString(R.string.UNKNOWN), true))
                                }
                            }
                            // Two sections list the same products in the same order: first their
                            // average rates, then their totals. Carrier products get the localized
                            // carrier suffix in both sections.
                            if (CollectionUtils.isNotEmpty(measurement.productTotals)) {
                                entries.add(LabeledEntry(context.getString(R.string.product_rates), "", true))
                                for (productSummary in measurement.productTotals) {
                                    val productName = if (productSummary.isCarrier)
                                        productSummary.name + " " + context.getString(R.string.carrier_with_parentheses)
                                    else
                                        productSummary.name
                                    entries.add(formatter.measurementEntry(productSummary.averageMaterial, context, "     $productName", true))
                                }
                                entries.add(LabeledEntry(context.getString(R.string.PRODUCT_TOTALS), "", true))
                                for (productSummary in measurement.productTotals) {
                                    val productName = if (productSummary.isCarrier)
                                        productSummary.name + " " + context.getString(R.string.carrier_with_parentheses)
                                    else
                                        productSummary.name
                                    entries.add(formatter.measurementEntry(productSummary.totalMaterial, context, "     $productName", true))
                                }
                            }
                        }
                        layerInfo2.addAll(entries)
                    }

                    // A new resolver is created for each measurement layer. Machine names are
                    // resolved with the operation's orgId.
                    val machineNameResolver = MachineNameResolver()

                    // Machines are appended to every measurement layer of any operation type. A
                    // MachineEntity with an empty first argument is built only when
                    // machine.machine is non-null; otherwise a null entity is passed to the
                    // resolver.
                    if (CollectionUtils.isNotEmpty(fieldOp.fieldOperationMachines)) {
                        layerInfo2.add(LabeledEntry(context.getString(R.string.MACHINES), "",true))

                        for (machine in fieldOp.fieldOperationMachines.orEmpty()) {
                            val entity = machine.machine?.let { MachineEntity("",  machine.machine) }
                            val machineName = machineNameResolver.resolveMachineName(entity, machine, fieldOp.orgId)
                            layerInfo2.add(LabeledEntry("     ${machineName}","",true))
                        }
                    }
                    // A measurement layer is added only when it has at least one entry. For
                    // example, a measurement of an unlisted operation type on an operation without
                    // machines produces no layer. Nulls are removed after this check, so a list
                    // holding only nulls still yields a layer with empty entries.
                    if(!layerInfo2.isEmpty()) {
                        val items = ArrayList<LabeledEntry>()
                        for(it in layerInfo2){
                            if(it!=null){
                                items.add(it)
                            }
                        }
                        mapLayer.entries = (items)
                        aList.add(mapLayer)
                    }
                }
            }

            // The application context must be a MyOperationApplication, or the cast throws. The
            // current organization supplies the unit-system and organization preferences used for
            // UFO layer units.
            val app = context.applicationContext as MyOperationApplication
            val man = app.currentOrg
            // Every UFO value becomes a layer of category UFO and is always added, even when it
            // ends up with no entries and no value text.
            for (ufoResult in layerItems) {
                val entries = ArrayList<LabeledEntry?>()
                val mapLayer = MapLayer()
                mapLayer.name = (ufoResult.layerName)
                mapLayer.id = (fieldOp.id)
                mapLayer.category = (OperationCategory.UFO)
                var value: EventMeasurement? = null
                // The unit is set only when statistics and their average value exist. It is
                // derived from the average's variable representation and the organization's
                // unit-system preference.
                if (ufoResult.statistics != null) {
                    value = ufoResult.statistics.averageValue
                    if (value != null) {
                        val repId = value.variableRepresentation
                        val manOrg = man.getUnitOfMeasurePreference()
                        val unitSystem = UnitSystem.fromName(manOrg)
                        mapLayer.unit = (MeasurementConverter.unitForVariableRepId(repId,unitSystem, man.organizationPreferences))
                    }
                }
                // The equipment layer shows the number of machines used
                if ("Equipment" == ufoResult.layerName) {
                    // Replaces any statistic with the machine count and an empty unit id; three
                    // machines give value 3.0. A unit already set from statistics is left as it
                    // was.
                    value = EventMeasurement()
                    value.value = (fieldOp.fieldOperationMachines.orEmpty().size.toDouble())
                    value.unitId = ("")
                }
                // Without a value, and for WeedPressure even with one, only a Varieties layer gets
                // a value and an entry, namely the variety label. Other layers in this case stay
                // with a null value and empty entries.
                if (value == null || ufoResult.layerName == "WeedPressure") {
                    if ("Varieties" == ufoResult.layerName) {
                        mapLayer.value = "     " + fieldOp.getVarietyLabel()
                        entries.add(LabeledEntry(ufoResult.layerName, fieldOp.getVarietyLabel(), false))
                    }
                } else {
                    // The value text is indented by five spaces, while the entry repeats the same
                    // number and unit unindented, labeled with the layer name.
                    mapLayer.value = ("     " + formatter.formatNumber(value.value) + " " + UnitLabels.getUnitSymbol(context, value.unitId))
                    entries.add(LabeledEntry(ufoResult.layerName, formatter.formatNumber(value.value) + " " + UnitLabels.getUnitSymbol(context, value.unitId), false))
                }

                val items = ArrayList<LabeledEntry>()
                for(it in entries){
                    if(it!=null){
                        items.add(it)
                    }
                }
                mapLayer.entries = (items)
                aList.add(mapLayer)
            }

            // Replaces the empty layer list given at construction with measurement layers followed
            // by UFO layers.
            operationItem.layers = (aList)
            operationResults.add(operationItem)
        }
        return operationResults
    }

}
