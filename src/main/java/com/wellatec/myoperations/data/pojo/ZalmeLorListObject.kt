/*
 * Turns one ZalmeLorWithEmbeds record into the display text for a plan list item: field name and
 * area, progress, tillage depth, work order, and guidance and equipment counts. Most text is built
 * once, by property initializers that run top to bottom while the object is built, so their order
 * matters. Chemical and variety lists are filled afterwards through the add methods, and
 * updateTillageDepth can swap in a prescription file name once files are known. getDetails reads
 * the saved tab index and returns ordered PlanItemData rows chosen by work type. The crop name and
 * the machine-plan texts are cached in mutable fields the first time they are asked for.
 */
package com.wellatec.myoperations.data.pojo

import android.content.Context
import android.location.Location
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.NumberFormatter
import app.settings.AppSettings
import features.FeatureFlag
import features.FeatureFlags
import formatting.formatAmount
import formatting.formatRounded
import model.equipment.EquipmentIconModel
import app.map.MapUtils2
import app.map.UnitLabels
import app.model.BoundaryEntity
import app.model.FieldEntity
import app.model.FileEntity
import app.model.ZalmeLorWithAssignments
import app.model.WorkPlanExecutionSummary2
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.plan.PlanItemData
import app.plan.PlanItemDataRow
import app.resources.ResourceLookup
import machine.status.WorkType
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * As a data class, equals, hashCode and copy use only these two constructor values; the mutable
 * display fields below take no part in equality.
 */
data class ZalmeLorListObject(
        val zalmeLorWithEmbeds: ZalmeLorWithEmbeds,
        val myOperationApplication: MyOperationApplication
) {
    fun getField(): FieldEntity? = zalmeLorWithEmbeds.field

    fun getActiveBoundary(): BoundaryEntity? = zalmeLorWithEmbeds.activeBoundary

    /**
     * When the embed holds no entity, a default-constructed ZalmeLorWithAssignments is returned so
     * callers never deal with null; each such call builds a fresh default object.
     */
    fun getZalmeLorEntity(): ZalmeLorWithAssignments = zalmeLorWithEmbeds.zalmeLorEntity ?: ZalmeLorWithAssignments()

    val zalmeLorEntity: ZalmeLorWithAssignments @JvmName("zalmeLorEntityValue") get() = getZalmeLorEntity()

    val field: FieldEntity? @JvmName("fieldValue") get() = getField()

    val activeBoundary: BoundaryEntity? @JvmName("activeBoundaryValue") get() = getActiveBoundary()

    /**
     * A null work type id is passed on as an empty string, so the lookup always gets a non-null
     * argument.
     */
    fun getWorkType() : WorkType = WorkType.fromDtiWorkType(getZalmeLorEntity().zalmeLor.workTypeId ?: "")

    val workType: WorkType @JvmName("workTypeValue") get() = getWorkType()

    /**
     * The first value formats only the target value and ignores prescription files;
     * updateTillageDepth later replaces it with a file name when a matching file exists.
     */
    internal var tillageDepth: String = LABEL_UTIL.formatUnitValue(
            tillageOperationInput()?.targetValue?.toSimpleUnitValue())

    var selectedTab: Int = 0

    var topText: String? = getField()?.name

    var secondaryTopText: String = generateSecondaryTopText()

    var middleText: String? = getField()?.describeWith(" | ")

    var fieldArea: String = generateFieldAreaText()

    val lastModifiedTimeStamp: DateTime? = getZalmeLorEntity().zalmeLor.executionSummary?.lastWorkedAt

    var machinePlanListTopText: String? = null

    var cropName: String? = null

    var machinePlanListMiddleText: String = getField()?.let { it.name + ", " + it.describe() } ?: ""

    private var machinePlanListBottomText: String? = null

    var localizedCropName: String? = null

    var isAutoPathAvailable = getZalmeLorEntity().zalmeLor.flagged

    /**
     * Uses completedFieldAcres when the summary records no area unit, and completedFieldArea when
     * it does.
     */
    var completedAcres: Double? =
            if (getZalmeLorEntity().zalmeLor.executionSummary?.completedFieldAreaUnit == null) {
                getZalmeLorEntity().zalmeLor.executionSummary?.completedFieldAcres
            } else {
                getZalmeLorEntity().zalmeLor.executionSummary?.completedFieldArea
            }

    /**
     * Must stay below completedAcres: initializers run in declaration order, so declaring this
     * earlier would make generateProgressText read completedAcres while it is still null.
     */
    var progressPercent = generateProgressText()

    val selectedOrg: OrgEntity = myOperationApplication.currentOrg
    var workOrder: String = LABEL_UTIL.formatText(getZalmeLorEntity().zalmeLor.workOrderName)
    /**
     * formatOptionalCount receives null when the plan has no guidance URI list, and the actual
     * size otherwise.
     */
    var guidance: String = NumberFormatter.formatOptionalCount(getZalmeLorEntity().zalmeLor.guidanceUris?.size)
    var equipment: String = NumberFormatter.formatOptionalCount(getZalmeLorEntity().workAssignments.size)

    var chemicalNames: MutableList<String>? = null

    var chemicalRates: MutableList<String>? = null

    var varietyNames: MutableList<String>? = null

    var varietyRates: MutableList<String>? = null

    val isDirectionsEnabled: Boolean
        get() = getActiveBoundary() != null

    /**
     * Both lists are created on the first non-null name, and a null name adds nothing to either,
     * so each name stays at the same index as its rate. The rate is a matching prescription file
     * name, or else the formatted target value.
     */
    fun addChemical(chemicalName: String?, operationInput: OperationInput?, files: List<FileEntity>) {
        if (chemicalName == null) return

        if (chemicalNames == null) {
            chemicalNames = ArrayList()
        }

        if (chemicalRates == null) {
            chemicalRates = ArrayList()
        }

        chemicalNames?.add(chemicalName)
        chemicalRates?.add(stringForOperationInput(operationInput, files))
    }

    /**
     * Works like addChemical and writes to the chemical lists, but formats the explicit
     * targetValue instead of the one held by operationInput.
     */
    fun addLorneTro(lorneTroName: String?, operationInput: OperationInput?, targetValue: TargetValue?, files: List<FileEntity>) {
        if (lorneTroName == null) return

        if (chemicalNames == null) {
            chemicalNames = ArrayList()
        }

        if (chemicalRates == null) {
            chemicalRates = ArrayList()
        }

        chemicalNames?.add(lorneTroName)
        chemicalRates?.add(stringForOperationInput(operationInput, targetValue, files))
    }

    /**
     * Fills the variety lists under the same pairing rule as addChemical; SEEDING shows both names
     * and rates, while HARVEST shows only the names.
     */
    fun addVariety(varietyName: String?, operationInput: OperationInput?, files: List<FileEntity>) {
        if (varietyName == null) return

        if (varietyNames == null) {
            varietyNames = ArrayList()
        }

        if (varietyRates == null) {
            varietyRates = ArrayList()
        }

        varietyNames?.add(varietyName)
        varietyRates?.add(stringForOperationInput(operationInput, files))
    }

    /**
     * As a side effect, selectedTab is loaded from shared preferences (default 0) on every call,
     * and that value decides whether the sent-status row is appended. Work types other than the
     * four handled below get only that status row.
     */
    fun getDetails(context: Context, autoPathOrgPref: Boolean): List<PlanItemData> {
        AppSettings.getInstance()
            .fetchSharedPreferences("myoperation.plantabfragment.prefs.file")
            .let { sharedPref -> selectedTab = sharedPref.getInt("myoperation.planTabfragment.lastOpenOperationTab.", 0) }
        val details = mutableListOf<PlanItemData>()
        // Progress is shown only when both a percentage and a boundary exist. The "{0}"
        // placeholder gets the rounded whole percent, so 31.25 becomes "31".
        val progressString = if (progressPercent != null && getActiveBoundary() != null) {
            context.getString(R.string.PERCENTAGE).replace("{0}", progressPercent?.roundToInt().toString())
        } else {
            "---"
        }
        val workOrderName = LABEL_UTIL.formatText(getZalmeLorEntity().zalmeLor.workOrderName)
        val lastModifiedDate = lastModifiedTimeStamp?.let { getFormattedLastUpdate(it) }
        // Row order inside each branch is the display order. TILLAGE and HARVEST place the work
        // order near the top, while SEEDING and APPLICATION place it last.
        when (getWorkType()) {
            WorkType.TILLAGE -> {
                details += PlanItemData(R.string.IWP_TILLAGE_DEPTH_LABEL, tillageDepth)
                details += PlanItemData(R.string.IWP_WORK_ORDER, workOrderName)

                // Progress and last-worked rows appear only when the feature flag is on and a
                // last-worked timestamp exists; in that case lastModifiedDate is non-null, so
                // "---" is only a fallback.
                if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE) && lastModifiedTimeStamp != null) {
                    details += PlanItemData(R.string.PROGRESS, progressString)
                    details += PlanItemData(R.string.LAST_WORKED, lastModifiedDate ?: "---")
                }

                details += getGuidanceItem(context, autoPathOrgPref)
                details += PlanItemData(R.string.IWP_EQUIPMENT_LABEL, equipment)
            }
            WorkType.SEEDING -> {
                // These list-valued rows may get null lists when no variety or chemical was added
                // before getDetails is called.
                details += PlanItemData(R.string.VARIETY_MAP, varietyNames, 0)
                details += PlanItemData(R.string.IWP_RATES, varietyRates, 0)
                details += PlanItemData(R.string.APPLICATION_CONTENTS_EDITING_TITLE, chemicalNames, 0)
                details += PlanItemData(R.string.IWP_RATE, chemicalRates, 0)
                if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE) && lastModifiedTimeStamp != null) {
                    details += PlanItemData(R.string.PROGRESS, progressString)
                    details += PlanItemData(R.string.LAST_WORKED, lastModifiedDate ?: "---")
                }
                details += getGuidanceItem(context, autoPathOrgPref)
                details += PlanItemData(R.string.IWP_EQUIPMENT_LABEL, equipment)
                details += PlanItemData(R.string.IWP_WORK_ORDER, workOrderName)
            }
            WorkType.APPLICATION -> {
                details += PlanItemData(R.string.APPLICATION_CONTENTS_EDITING_TITLE, chemicalNames, 0)
                details += PlanItemData(R.string.IWP_RATES, chemicalRates, 0)
                if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE) && lastModifiedTimeStamp != null) {
                    details += PlanItemData(R.string.PROGRESS, progressString)
                    details += PlanItemData(R.string.LAST_WORKED, lastModifiedDate ?: "---")
                }
                details += getGuidanceItem(context, autoPathOrgPref)
                details += PlanItemData(R.string.IWP_EQUIPMENT_LABEL, equipment)
                details += PlanItemData(R.string.IWP_WORK_ORDER, workOrderName)
            }
            WorkType.HARVEST -> {
                details += PlanItemData(R.string.VARIETY, varietyNames, 0)
                details += PlanItemData(R.string.IWP_WORK_ORDER, workOrderName)
                if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE) && lastModifiedTimeStamp != null) {
                    details += PlanItemData(R.string.PROGRESS, progressString)
                    details += PlanItemData(R.string.LAST_WORKED, lastModifiedDate ?: "---")
                }
                details += getGuidanceItem(context, autoPathOrgPref)
                details += PlanItemData(R.string.IWP_EQUIPMENT_LABEL, equipment)
            }
            else -> {}
        }
        // Appended only on tab 0, after all work-type rows, so it is always the last row.
        if (selectedTab == 0) {
            val sentStatus = LABEL_UTIL.formatText(
                    getZalmeLorEntity().zalmeLor.executionSummary?.localizedStatus(context))
            val workListSentStatus = when {
                // While the transfer is PROCESSING, a progress bar is shown instead of an icon.
                // Otherwise the icon is named after the transfer status, with an empty name when
                // there is no status and no icon when there is no execution summary.
                getZalmeLorEntity().zalmeLor.executionSummary?.getTransferStatus() == WorkPlanExecutionSummary2.WorkPlanStatus.PROCESSING -> {
                    listOf(PlanItemDataRow(sentStatus, showProgressBar = true))
                }
                else -> {
                    val iconModel = when (val executionSummary = getZalmeLorEntity().zalmeLor.executionSummary) {
                        null -> null
                        else -> EquipmentIconModel(
                                executionSummary.getTransferStatus()?.iconName ?: "", null, null, null)
                    }
                    listOf(PlanItemDataRow(sentStatus, iconModel))
                }
            }
            details += PlanItemData(R.string.IWP_WORK_LIST_SENT_STATUS, workListSentStatus)
        }
        return details
    }

    /**
     * Adds the auto-path label in front of the guidance count only when both the org preference
     * and the plan's flag are set, giving, for example, "<label> + 3".
     */
    private fun getGuidanceItem(context: Context, autoPathOrgPref: Boolean): PlanItemData {
        val autopathLabel = context.getString(R.string.AUTO_PATH_PREFERENCE)
        val autoPathEnabled = getZalmeLorEntity().zalmeLor.flagged
        return if (autoPathOrgPref && autoPathEnabled) {
            PlanItemData(R.string.GUIDANCE, "$autopathLabel + $guidance")
        } else {
            PlanItemData(R.string.GUIDANCE, guidance)
        }
    }

    /**
     * Call this once the file list is available so that a matching prescription file name replaces
     * the formatted target depth.
     */
    fun updateTillageDepth(files: List<FileEntity>) {
        tillageDepth = stringForOperationInput(tillageOperationInput(), files)
    }

    /**
     * Rounds half-up to one decimal, or to two when the area is strictly between 0 and 1. For
     * example, 12.34 gives "12.3" and 0.456 gives "0.46". SEEDING and HARVEST get a leading " | ";
     * a missing area gives "---", with that same prefix for those two types.
     */
    private fun generateFieldAreaText(): String {
        val workableArea = getActiveBoundary()?.workableArea
        val unit = getActiveBoundary()?.workableArea?.unit ?: ""
        val localizedUnit = ResourceLookup.findString(myOperationApplication.applicationContext, unit)
        var unitValue: String? = null
        getActiveBoundary()?.workableArea?.let { measure ->
            unitValue = measure.value.formatRounded(1, 1, RoundingMode.HALF_UP)
        }

        return if (workableArea == null) {
            when (getWorkType()) {
                WorkType.SEEDING, WorkType.HARVEST -> " | ---"
                else -> "---"
            }
        } else {
            // Areas below one unit get two decimals instead of one
            if (workableArea.value > 0.0 && workableArea.value < 1.0) {
                unitValue = getActiveBoundary()?.workableArea?.let {
                    it.value.formatRounded(2, 2, RoundingMode.HALF_UP)
                }
            }
            when (getWorkType()) {
                WorkType.SEEDING, WorkType.HARVEST -> " | $unitValue $localizedUnit"
                else -> "$unitValue $localizedUnit"
            }
        }
    }

    /**
     * Returns a percentage with two decimals. For example, 12.5 completed over a 40 area gives a
     * ratio of 0.3125, then 3125, then 31.25. It returns null only when both values are missing,
     * and 0.0 when the total is zero or either value alone is missing.
     */
    private fun generateProgressText(): Double? {
        if (completedAcres == null && getActiveBoundary()?.workableArea?.value == null) {
            return null
        }
        val totalArea = getActiveBoundary()?.workableArea?.value
        return if (totalArea == 0.0) {
            0.0
        } else {
            val ratio = totalArea?.let { area -> completedAcres?.div(area) } ?: 0.0
            // Percentage rounded to two decimals
            (ratio * 10000).roundToInt() / 100.0
        }
    }

    /**
     * Uses the same one- or two-decimal rounding as generateFieldAreaText, but always adds the " |
     * " prefix, so a missing area gives " | ---".
     */
    private fun generateSecondaryTopText(): String {
        val workableArea = getActiveBoundary()?.workableArea
        val unit = getActiveBoundary()?.workableArea?.unit ?: ""
        val localizedUnit = ResourceLookup.findString(myOperationApplication.applicationContext, unit)
        var unitValue: String? = null
        getActiveBoundary()?.workableArea?.let { measure ->
            unitValue = measure.value.formatRounded(1, 1, RoundingMode.HALF_UP)
        }

        return if (workableArea == null) {
            " | ---"
        } else {
            if (workableArea.value > 0.0 && workableArea.value < 1.0) {
                unitValue = getActiveBoundary()?.workableArea?.let {
                    it.value.formatRounded(2, 2, RoundingMode.HALF_UP)
                }
            }
            " | $unitValue $localizedUnit"
        }
    }

    /**
     * Takes the first operation whose type is tillage, then the first of its inputs that either
     * targets tillage depth or carries a prescription file id.
     */
    fun tillageOperationInput(): OperationInput? =
            getZalmeLorEntity().zalmeLor.operations
                    ?.firstOrNull { it.operationType?.instanceDomainId == WorkType.TILLAGE.dtiWorkType }
                    ?.operationInputs
                    ?.firstOrNull { it.targetValue?.valueRepresentationId == "vrTillageDepthTarget" || hasValidPrescriptionFile(it) }

    private fun stringForOperationInput(operationInput: OperationInput?, files: List<FileEntity>): String =
            stringForOperationInput(operationInput, operationInput?.targetValue, files)

    /**
     * Looks up the prescription file by server id. It falls back to the target value text when
     * there is no id, no file with that id, or a matching file without a name.
     */
    private fun stringForOperationInput(operationInput: OperationInput?, targetValue: TargetValue?, files: List<FileEntity>): String =
            operationInput
                    ?.prescriptionFileServerId
                    ?.let { prescriptionFileServerId -> files.firstOrNull { it.id == prescriptionFileServerId }?.name }
                    ?: stringForTargetValue(targetValue)

    private fun hasValidPrescriptionFile(operationInput: OperationInput): Boolean {
        return operationInput.prescriptionFileServerId != null
    }

    private fun stringForTargetValue(targetValue: TargetValue?): String {
        // A missing target value shows as "---"; otherwise the amount is followed by the unit
        // label looked up from the uom key.
        if (targetValue == null) return "---"
        val unitLabel = ResourceLookup.findString(myOperationApplication.applicationContext, targetValue.uom ?: "")
        return targetValue.value?.formatAmount() + " " + unitLabel
    }

    fun getFormattedLastUpdate(lastModifiedTimeStamp: DateTime?): String {
        // Prints with Joda's locale-dependent short date-time style, or "---" when there is no
        // timestamp.
        return lastModifiedTimeStamp?.let { dateFormatter.print(it) } ?: "---"
    }

    /**
     * Cached after the first call, so later calls ignore a changed context or mapType. The result
     * is the capitalized work name, preceded by the crop name and a space when a localized crop
     * name exists.
     */
    fun getMachinePlanListTopText(context: Context, mapType: UnitLabels = MAP_TYPE): String {
        if (machinePlanListTopText != null) return machinePlanListTopText!!
        var result = getWorkType().workName.capitalize(Locale.current)
        machinePlanListTopText = result
        localizedCropName(context, mapType)
                ?.let { cropName ->  machinePlanListTopText = "$cropName $result" }
        result = machinePlanListTopText ?: ""
        return result
    }

    /**
     * Cached like the top text. The result is the formatted workable area, preceded by "<crop> | "
     * when a localized crop name exists.
     */
    fun getMachinePlanListBottomText(context: Context, mapType: UnitLabels = MAP_TYPE): String {
        if (machinePlanListBottomText != null) return machinePlanListBottomText!!
        var result = NumberFormatter().formatMeasurement(getActiveBoundary()?.workableArea)
        machinePlanListBottomText = result
        localizedCropName(context, mapType)
                ?.let { cropName ->  machinePlanListBottomText = "$cropName | $result" }
        result = machinePlanListBottomText ?: ""
        return result
    }

    /**
     * Not cached: the location description is rebuilt on every call, and the no-value string is
     * used when either the user location or the boundary is missing. A localized crop name, when
     * present, is put in front with " | ".
     */
    fun getBottomText(context: Context, organization: OrgEntity?, userLocation: Location?,
                      googleMapMethods: MapUtils2 = GOOGLE_MAP_METHODS,
                      mapType: UnitLabels = MAP_TYPE): String {
        val boundary = getActiveBoundary()
        var result = if (userLocation != null && boundary != null) {
            MapUtils2.describeLocation(organization, boundary, userLocation)
        } else {
            context.getString(R.string.no_value)
        }

        localizedCropName(context, mapType)
                ?.let { cropName -> result = "$cropName | $result" }

        return result
    }

    /**
     * Only a non-null result is cached. Non-seeding and non-harvest types, or a crop name that is
     * still null, return null and are computed again on the next call, so a cropName set later
     * still takes effect.
     */
    fun localizedCropName(context: Context, mapType: UnitLabels = MAP_TYPE): String? {
        if (localizedCropName != null ) return localizedCropName

        localizedCropName = when {
            getWorkType() == WorkType.SEEDING || getWorkType() == WorkType.HARVEST -> {
                cropName?.let { UnitLabels.getUnitName(context, it) }
            }
            else -> null
        }
        return localizedCropName
    }

    /**
     * These formatter and map helper instances are shared by every list object.
     */
    companion object {
        private val GOOGLE_MAP_METHODS = MapUtils2()
        private val MAP_TYPE = UnitLabels()
        private val dateFormatter = DateTimeFormat.shortDateTime()
        private val LABEL_UTIL = NumberFormatter()
    }
}
