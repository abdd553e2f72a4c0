/*
 * Builds a display summary from one FieldOperation and derives the values shown for it. The public
 * constructor copies the operation's fields, then picks a primary measurement name and an area by
 * operation type, trying fallback names in turn. It stamps loadedTime with the current UTC time
 * and assigns cropSeason last, because that setter can fall back to the year of startDate. The
 * derived getters search measurementTypes by name through findMeasurement on every call and
 * convert each hit with toUnitValue. The operation type is matched against four exact lowercase
 * strings, equality and hashing use only id, and liveSession and lastUpdated reuse version and
 * loadedTime.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.api.axiom.generated.v3.FieldOperationMachine
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import com.wellatec.api.axiom.generated.v3.Product
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.model.monitor_status.LiveStatusEnum
import java.util.Collections
import java.util.Objects
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class FieldOperationSummary2 {
    /**
     * Contains current live status of the operation.
     */
    var liveStatus: LiveStatusEnum = LiveStatusEnum.NOT_ACTIVE

    /** Id of the field operation. */
    lateinit var id: String

    /**
     * lateinit, like id and fieldId. The public constructor assigns all three. After the internal
     * constructor, reading one before assigning it throws UninitializedPropertyAccessException.
     */
    lateinit var orgId: String

    /** ADAPT machine type of the field operation. */
    var adaptMachineType: String? = null

    /** Area covered by the field operation. */
    var area: SimpleUnitValue? = null

    /** True, if the operation summary is marked as synced. */
    var isSynced: Boolean = false

    var cropName: String? = null
    /**
     * The setter parses the text as a Long. When the text is null or the number is outside
     * -3000..3000, it stores the year of startDate as text, or null if startDate is unset. For
     * example, "2021" is kept as is, while "5000" with a start date in 2019 is stored as "2019".
     */
    var cropSeason: String? = null
        set(cropSeason) {
            var year = cropSeason
            try {
                // a missing or out-of-range year falls back to the year of the start date
                val yearLong = if (year != null) java.lang.Long.parseLong(year) else null
                if (yearLong == null || yearLong < -3000 || yearLong > 3000) {
                    year = if (startDate != null && startDate!!.year() != null) startDate!!.year()
                            .asText else null
                }
            } catch (ex: NumberFormatException) {
                // Non-numeric text such as "abc" does not fall back to startDate; the season
                // becomes null.
                year = null
            }

            field = year
        }

    var endDate: DateTime? = null
    /**
     * Name  of the primary measurement (e.g. HarvestYieldResult, SeedingRateResult)
     */
    var primaryMeasurementName: String? = null

    var eventMeasurements: List<EventMeasurement>? = null
    var fieldOperationMachines: List<FieldOperationMachine>? = null
    @JvmField
    var fieldOperationObneRio: List<FieldOperationWorkNote>? = null
    lateinit var fieldId: String
    var label: String? = null
    /**
     * Set to the construction time in UTC by the public constructor, and returned again by
     * lastUpdated.
     */
    var loadedTime: DateTime? = null
    @JvmField
    var measurementTypes: List<FieldOperationMeasurement>? = null

    /** Last modified time received from the server. */
    var modifiedTime: DateTime? = null

    @JvmField
    var operationType: String? = null
    @JvmField
    var product: Product? = null
    var startDate: DateTime? = null
    var varieties: List<Product>? = null
    /**
     * Returned again by liveSession.
     */
    var version: String? = null

    /** Live session id (column liveId, held in version); non-null while the operation is streamed live. */
    val liveSession: String? get() = version

    /** Last update of the live operation (column fieldOperation-lastModified, held in loadedTime). */
    val lastUpdated: DateTime? get() = loadedTime

    // Java reads these four as fields (@JvmField) and also calls their accessors.
    fun getFieldOperationObneRio(): List<FieldOperationWorkNote>? = fieldOperationObneRio
    fun setFieldOperationObneRio(value: List<FieldOperationWorkNote>?) { fieldOperationObneRio = value }
    fun getMeasurementTypes(): List<FieldOperationMeasurement>? = measurementTypes
    fun setMeasurementTypes(value: List<FieldOperationMeasurement>?) { measurementTypes = value }
    fun getOperationType(): String? = operationType
    fun setOperationType(value: String?) { operationType = value }
    fun getProduct(): Product? = product
    fun setProduct(value: Product?) { product = value }

    /**
     * Leaves id, orgId and fieldId unassigned, so callers must set them before calling equals,
     * hashCode or getFieldValue("fieldId").
     */
    internal constructor()

    /**
     * The constructor for Field Operation Summary objects.
     *
     * @param fieldOperation the field operation.
     * @param fieldId        the id of the field that the operation took place in
     */
    constructor(orgId: String, fieldId: String?, fieldOperation: FieldOperation) {
        liveStatus = LiveStatusEnum.NOT_ACTIVE
        id = fieldOperation.id
        this.orgId = orgId
        // The !! throws NullPointerException when fieldId is null, so the parameter is nullable
        // only in its declared type.
        this.fieldId = fieldId!!
        operationType = fieldOperation.fieldOperationType
        adaptMachineType = fieldOperation.adaptMachineType
        modifiedTime = fieldOperation.modifiedTime
        startDate = fieldOperation.startDate
        endDate = fieldOperation.endDate
        cropName = fieldOperation.cropName
        product = fieldOperation.product
        varieties = fieldOperation.varieties
        measurementTypes = fieldOperation.measurementTypes
        fieldOperationMachines = fieldOperation.fieldOperationMachines
        fieldOperationObneRio = fieldOperation.fieldOperationObneRio

        //choose and set primary measurement
        var primaryMeasurementName: String? = null
        // Picks the primary measurement per type, preferring the first name that is present:
        // harvest tries yield, then moisture; application tries rate result, then target; seeding
        // tries rate result, then Singulation, then target; tillage tries depth, then speed. For
        // example, a seeding operation with only SeedingRateTarget ends on "SeedingRateTarget".
        if (isHarvest) {
            primaryMeasurementName = "HarvestYieldResult"
            if (findMeasurement(primaryMeasurementName,
                            fieldOperation.measurementTypes) == null) {
                primaryMeasurementName = "HarvestMoistureResult"
            }
        } else if (isApplication) {
            primaryMeasurementName = "ApplicationRateResult"
            if (findMeasurement(primaryMeasurementName,
                            fieldOperation.measurementTypes) == null) {
                primaryMeasurementName = "ApplicationRateTarget"
            }
        } else if (isSeeding) {
            primaryMeasurementName = "SeedingRateResult"
            if (findMeasurement(primaryMeasurementName,
                            fieldOperation.measurementTypes) == null) {
                primaryMeasurementName = "Singulation"
                if (findMeasurement(primaryMeasurementName,
                                fieldOperation.measurementTypes) == null) {
                    primaryMeasurementName = "SeedingRateTarget"
                }
            }
        } else if (isTillage) {
            primaryMeasurementName = "TillageDepthResult"
            if (findMeasurement(primaryMeasurementName,
                            fieldOperation.measurementTypes) == null) {
                primaryMeasurementName = "TillageSpeedResult"
            }
        }

        // The last fallback is not checked inside the chain, so this final lookup clears the name
        // when it is also absent. As a result, primaryMeasurementName is either null or the name
        // of a measurement in the list.
        if (findMeasurement(primaryMeasurementName, fieldOperation.measurementTypes) == null) {
            primaryMeasurementName = null
        }
        this.primaryMeasurementName = primaryMeasurementName

        //choose area
        var measurementTypeName: String? = null
        // The area uses its own fallback chain. Harvest tries only HarvestYieldResult, application
        // puts ApplicationSpeedResult between result and target, and seeding skips Singulation.
        // For any other type the name stays null.
        if (isHarvest) {
            measurementTypeName = "HarvestYieldResult"
        } else if (isApplication) {
            measurementTypeName = "ApplicationRateResult"
            if (findMeasurement(measurementTypeName, measurementTypes) == null) {
                measurementTypeName = "ApplicationSpeedResult"
                if (findMeasurement(measurementTypeName,
                                measurementTypes) == null) {
                    measurementTypeName = "ApplicationRateTarget"
                }
            }
        } else if (isTillage) {
            measurementTypeName = "TillageDepthResult"
            if (findMeasurement(measurementTypeName, measurementTypes) == null) {
                measurementTypeName = "TillageSpeedResult"
            }
        } else if (isSeeding) {
            measurementTypeName = "SeedingRateResult"
            if (findMeasurement(measurementTypeName, measurementTypes) == null) {
                // without a seeding rate result, the area is taken from the target rate
                measurementTypeName ="SeedingRateTarget"
            }
        }
        val measurement = findMeasurement(measurementTypeName, measurementTypes)
        // The area comes from the chosen measurement's own area value, unrounded, and is null when
        // no measurement was found.
        this.area = if (measurement != null) toUnitValue(measurement.area, null) else null

        this.loadedTime = DateTime(DateTimeZone.UTC)
        // Assigned after startDate so that the setter's fallback to the start year can see it.
        this.cropSeason = fieldOperation.cropSeason
    }

    /**
     * Retrieves a sorted list of result names (with priority).
     *
     * @return list of result names.
     */
    private val resultNames: ArrayList<String>
        get() {
            // Names are listed in priority order for getMaterialByName and getAreaByName.
            // Application gets two names and harvest gets one. Every other type, including tillage
            // and unknown types, gets SeedingRateResult.
            val resultNames = ArrayList<String>()
            if (isApplication) {
                resultNames.add("ApplicationRateResult")
                resultNames.add("ApplicationRateTarget")
            } else if (isHarvest) {
                resultNames.add("HarvestYieldResult")
            } else {
                resultNames.add("SeedingRateResult")
            }
            return resultNames
        }

    /**
     * Retrieves the primary measurements rate (rate)
     *
     * @return rate value.
     */
    val rate: SimpleUnitValue?
        get() {
            // Application reads averageMaterial from ApplicationRateResult and passes null
            // rounding. Every other type reads SeedingRateResult. There, a variableRepresentation
            // containing "Mass" passes null rounding, and any other representation, or a missing
            // one, passes roundingDigits 0.
            val rate: SimpleUnitValue?
            val rateName = if (isApplication) "ApplicationRateResult" else "SeedingRateResult"
            val rateMeasurement = findMeasurement(rateName, measurementTypes)
            if (rateMeasurement == null) {
                rate = null
            } else {
                if (isApplication) {
                    rate = toUnitValue(rateMeasurement.averageMaterial, null)
                } else if (rateMeasurement.averageMaterial != null &&
                        rateMeasurement.averageMaterial.variableRepresentation != null) {
                    // The "Mass" match is case-sensitive because ignoreCase is false.
                    if (rateMeasurement.averageMaterial.variableRepresentation.contains("Mass", false)) {
                        rate = toUnitValue(rateMeasurement.averageMaterial, null)
                    } else {
                        rate = toUnitValue(rateMeasurement.averageMaterial,
                                0)
                    }
                } else {
                    rate = toUnitValue(rateMeasurement.averageMaterial, 0)
                }
            }
            return rate
        }

    /**
     * Not limited to tillage: any operation with a TillageDepthResult measurement returns its
     * averageDepth.
     */
    val tillageDepth: SimpleUnitValue?
        get() = findMeasurement("TillageDepthResult",
                measurementTypes)?.let { toUnitValue(it.averageDepth, null) }

    /**
     * Not limited to harvest: the value is returned whenever a HarvestMoistureResult measurement
     * exists.
     */
    val harvestMoisture: SimpleUnitValue?
        get() {
            val rateMeasurement = findMeasurement("HarvestMoistureResult", measurementTypes)
            return if (rateMeasurement != null) {
                toUnitValue(rateMeasurement.averageMoisture, null)
            } else {
                null
            }
        }

    /**
     * Retrieves the primary measurements speed (speed)
     *
     * @return speed value.
     */
    val speed: SimpleUnitValue?
        get() {
            // Any type other than application, tillage or harvest, including an unknown or null
            // type, looks up SeedingSpeedResult.
            var speedName: String? = null
            if (isApplication) {
                speedName = "ApplicationSpeedResult"
            } else if (isTillage) {
                speedName = "TillageSpeedResult"
            } else if (isHarvest) {
                speedName = "HarvestSpeedResult"
            } else {
                speedName = "SeedingSpeedResult"
            }

            val speedMeasurement = findMeasurement(speedName, measurementTypes)
            var speed: SimpleUnitValue? = null
            if (speedMeasurement != null) {
                speed = toUnitValue(speedMeasurement.averageSpeed, null)
            }
            return speed
        }

    /**
     * Reads averageYield, while getYield reads the same measurement's getYield() value.
     */
    val harvestYield: SimpleUnitValue?
        get() {
            val yieldMeasurement = findMeasurement("HarvestYieldResult", measurementTypes)
            return if (yieldMeasurement != null) {
                toUnitValue(yieldMeasurement.averageYield, null)
            } else {
                null
            }
        }

    /**
     * Retrieves the field of the field operation.
     *
     * @param fieldName string representing the field of the object to return.
     * @return the field of the FieldOperationSummary object.
     */
    @Throws(NoSuchFieldException::class)
    fun getFieldValue(fieldName: String?): Any? {
        // Only four keys are supported, and a null cropName is returned as an empty string. A null
        // key or any other name throws NoSuchFieldException.
        if (fieldName != null) {
            when (fieldName) {
                "fieldId" -> return fieldId
                "operationTypeResource" -> return operationTypeResource
                "type" -> return operationType
                "cropName" -> return cropName ?: ""
            }
        }
        throw NoSuchFieldException()
    }

    /**
     * Retrieves the wet mass (wet mass).
     *
     * @return value.
     */
    val wetMass: SimpleUnitValue?
        get() {
            // Returns the wetMass of HarvestWetMassResult unrounded, or null when that measurement
            // is absent.
            val wetMassMeasurement =
                    findMeasurement("HarvestWetMassResult", measurementTypes)
            return if (wetMassMeasurement != null) {
                toUnitValue(wetMassMeasurement.wetMass, null)
            } else {
                null
            }
        }

    /**
     * Resolve operation type to a resource id
     */
    val operationTypeResource: Int
        get() {
            // The four type checks compare against distinct strings, so at most one can be true
            // and the order of the branches does not change the result.
            return if (isHarvest) {
                R.string.HARVEST
            } else if (isApplication) {
                R.string.APPLICATION
            } else if (isSeeding) {
                R.string.SEEDING
            } else if (isTillage) {
                R.string.TILLAGE
            } else {
                R.string.UNKNOWN
            }
        }

    /**
     * Retrieves map of average material (or average yield) values.
     *
     * @return map of average values by product or variety names.
     */
    fun getMaterialByName():  HashMap<String, SimpleUnitValue?> {
        // Walks resultNames in priority order and fills a map keyed by product or variety name. A
        // later entry with the same name overwrites an earlier one.
        val materialByName = hashMapOf<String, SimpleUnitValue?>()
        for (measurementName in this.resultNames) {
            val measurement =
                    findMeasurement(measurementName, measurementTypes)
            if (measurement != null) {
                // For application, a measurement's product totals are read only while the map is
                // still empty. Because of this, ApplicationRateTarget adds product entries only
                // when ApplicationRateResult added none.
                if (this.isApplication && materialByName.isEmpty()) {
                    for (product in measurement.productTotals) {
                        if (product.name != null && product.averageMaterial != null) {
                            val materialValue = toUnitValue(product.averageMaterial, null)
                            materialByName.put(product.name, materialValue)
                        }
                    }
                } else if (this.isHarvest) {
                    // Harvest entries hold each variety's averageYield, unrounded.
                    for (varietyTotal in measurement.varietyTotals) {
                        if (varietyTotal.name != null && varietyTotal.averageYield != null) {
                            val yieldValue = toUnitValue(varietyTotal.averageYield, null)
                            materialByName.put(varietyTotal.name, yieldValue)
                        }
                    }
                } else {
                    for (varietyTotal in measurement.varietyTotals) {
                        if (varietyTotal.name != null && varietyTotal.averageMaterial != null) {
                            val materialValue: SimpleUnitValue?
                            if (measurement.averageMaterial != null && measurement.averageMaterial.variableRepresentation != null) {
                                if(measurement.averageMaterial.variableRepresentation.contains("Mass", false)) {
                                    materialValue = toUnitValue(varietyTotal.averageMaterial, null)
                                    materialByName.put(varietyTotal.name, materialValue)
                                } else {
                                    materialValue = toUnitValue(varietyTotal.averageMaterial, 0)
                                    materialByName.put(varietyTotal.name, materialValue)
                                }
                            } else {
                                materialValue = toUnitValue(varietyTotal.averageMaterial, 0)
                                materialByName.put(varietyTotal.name, materialValue)
                            }
                        }
                    }
                }
            }
        }
        // Fallback for seeding when nothing was found and exactly one variety exists: the target
        // rate is stored under that variety's name. varieties is dereferenced only after the first
        // two checks pass, and a null list then throws NullPointerException. For example, with no
        // SeedingRateResult and varieties [X], the map becomes {X: target averageMaterial}.
        if (isSeeding && materialByName.size == 0 && varieties!!.size == 1) {
            val measurement = findMeasurement("SeedingRateTarget", measurementTypes)
            if (measurement != null) {
                val materialValue: SimpleUnitValue?
                if (measurement.averageMaterial != null
                        && measurement.averageMaterial.variableRepresentation != null) {
                    if(measurement.averageMaterial.variableRepresentation.contains("Mass", false)) {
                        materialValue = toUnitValue(measurement.averageMaterial, null)
                        materialByName.put(varieties!![0].name, materialValue)
                    } else {
                        materialValue = toUnitValue(measurement.averageMaterial, 0)
                        materialByName.put(varieties!![0].name, materialValue)
                    }
                } else {
                    materialValue = toUnitValue(measurement.averageMaterial,
                            0)
                    materialByName.put(varieties!![0].name, materialValue)
                }
            }
        }
        return materialByName
    }

    /**
     * Retrieves map of products by area.
     *
     * @return map of product area values by product names.
     */
    fun getAreaByName(): HashMap<String, SimpleUnitValue?>{
        // Keys follow the same rules as getMaterialByName, but the values differ by type.
        // Application stores each product's totalMaterial, harvest stores each variety's
        // getYield(), and other types store each variety's area.
        val areaByName = hashMapOf<String, SimpleUnitValue?>()
        for (measurementName in this.resultNames) {
            val measurement =
                    findMeasurement(measurementName, measurementTypes)
            if (measurement != null) {
                if (this.isApplication && areaByName.isEmpty()) {
                    for (product in measurement.productTotals) {
                        if (product.name != null && product.totalMaterial != null) {
                            val areaValue = toUnitValue(product.totalMaterial, null)
                            areaByName.put(product.name, areaValue)
                        }
                    }
                } else if (this.isHarvest) {
                    for (varietyTotal in measurement.varietyTotals) {
                        if (varietyTotal.name != null && varietyTotal.getYield() != null) {
                            val areaValue = toUnitValue(varietyTotal.getYield(), null)
                            areaByName.put(varietyTotal.name, areaValue)
                        }
                    }
                } else {
                    for (varietyTotal in measurement.varietyTotals) {
                        if (varietyTotal.name != null && varietyTotal.area != null) {
                            val areaValue = toUnitValue(varietyTotal.area, null)
                            areaByName.put(varietyTotal.name, areaValue)
                        }
                    }
                }
            }
        }
        // Same single-variety seeding fallback as getMaterialByName, taking SeedingRateTarget's
        // area unrounded.
        if (this.isSeeding && areaByName.size == 0 && varieties!!.size == 1) {
            val measurement = findMeasurement("SeedingRateTarget", measurementTypes)
            if (measurement != null) {
                val areaValue = toUnitValue(measurement.area, null)
                areaByName.put(varieties!![0].name, areaValue)
            }
        }
        return areaByName
    }

    /**
     * Retrieves the singulation of the field operation summary.
     *
     * @return singulation of the field operation.
     */
    fun getSingulation(): SimpleUnitValue? {
        val singulationMeasurement =
                findMeasurement("Singulation", measurementTypes)
        // Returns null for non-seeding operations even when a Singulation measurement exists. It
        // builds the value from singulation.averageValue directly rather than through toUnitValue.
        return if (this.isSeeding && singulationMeasurement != null) {
            val singulation = singulationMeasurement.singulation.averageValue
            SimpleUnitValue(singulation.value, singulation.getUnitId())
        } else {
            null
        }
    }

    /**
     * Returns the averageDepth of TillageDepthTarget unrounded, whatever the operation type.
     */
    fun getTillageDepthTarget(): SimpleUnitValue? = findMeasurement(
            "TillageDepthTarget",measurementTypes)?.let { toUnitValue(it.averageDepth, null) }



    /**
     * Retrieves the primary measurements target rate
     *
     * @return target rate value.
     */
    fun getRateTarget(): SimpleUnitValue? {
        // Follows the same rules as rate, but reads the Target measurements instead of the Result
        // ones.
        val rateName = if (isApplication)
            "ApplicationRateTarget"
        else
            "SeedingRateTarget"

        val rateMeasurement = findMeasurement(rateName, measurementTypes)
        return if (rateMeasurement == null) {
            null
        } else {
            if (isApplication) {
                toUnitValue(rateMeasurement.averageMaterial,null)
            } else if (rateMeasurement.averageMaterial != null &&
                    rateMeasurement.averageMaterial.variableRepresentation != null) {
                if (rateMeasurement.averageMaterial.variableRepresentation.contains("Mass",
                                                                    false)) {
                    toUnitValue(rateMeasurement.averageMaterial, null)
                } else {
                    toUnitValue(rateMeasurement.averageMaterial, 0)
                }
            } else {
                toUnitValue(rateMeasurement.averageMaterial, 0)
            }
        }
    }

    /**
     * Retrieves the total rate of the field operation.
     *
     * @return total rate of the field operation.
     */
    fun getTotalRate(): SimpleUnitValue? {
        // Follows the same rules as rate, but reads totalMaterial. The "Mass" check uses
        // totalMaterial's representation.
        val rateName = if (isApplication)
            "ApplicationRateResult"
        else
            "SeedingRateResult"
        val rateMeasurement = findMeasurement(rateName, measurementTypes)
        return if (rateMeasurement == null) {
            null
        } else {
            if (isApplication) {
                toUnitValue(rateMeasurement.totalMaterial,null)
            } else if (rateMeasurement.totalMaterial != null &&
                    rateMeasurement.totalMaterial.variableRepresentation != null) {
                if (rateMeasurement.totalMaterial.variableRepresentation.contains("Mass",
                                                            false)) {
                    toUnitValue(rateMeasurement.totalMaterial, null)
                } else {
                    toUnitValue(rateMeasurement.totalMaterial, 0)
                }
            } else {
                toUnitValue(rateMeasurement.totalMaterial, 0)
            }
        }
    }

    /**
     * Retrieves the yield of the field operation.
     *
     * @return yield of the field operation.
     */
    fun getYield(): SimpleUnitValue? {
        // Reads getYield() from HarvestYieldResult, while harvestYield reads averageYield from it.
        val yieldMeasurement = findMeasurement("HarvestYieldResult", measurementTypes)
        return if (yieldMeasurement != null) {
            toUnitValue(yieldMeasurement.getYield(), null)
        } else {
            null
        }
    }

    /**
     * Composes the label for the variety column in cell
     *
     * @return the first variety name followed by the count of the remaining varieties
     */
    fun getVarietyLabel(): String {
        val names = ArrayList<String>()
        // Looks for SeedingRateResult first and then HarvestYieldResult, whatever the operation
        // type.
        var measurement = findMeasurement("SeedingRateResult", measurementTypes)
        if (measurement == null) {
            measurement = findMeasurement("HarvestYieldResult", measurementTypes)
        }
        if (measurement != null) {
            // Collections.sort reorders the measurement's own varietyTotals list in place. That
            // list is reached through measurementTypes, so the new order stays for any later
            // reader.
            Collections.sort(measurement.varietyTotals,
                    FunctionComparator(
                            VarietyTotalAreaComparator.instance, 0))
            for (varietyTotal in measurement.varietyTotals) {
                // Only varieties that have both a name and an area count toward the label.
                if (varietyTotal.name != null && varietyTotal.area != null) {
                    names.add(varietyTotal.name)
                }
            }
        }
        // Builds the label from the counted names. With no names the result is empty, [A] gives
        // "A", and [A, B, C] gives "A + 2".
        if (names.size == 0) {
            return ""
        }
        val count = names.size
        val res = StringBuilder()
        res.append(names[0])
        if (count > 1) {
            res.append(" + ")
            res.append(count - 1)
        }
        return res.toString()
    }

    val isActive:Boolean
        get() = liveStatus == LiveStatusEnum.ACTIVE

    /**
     * This and the other type checks are exact, case-sensitive matches. A null operationType makes
     * all four false.
     */
    val isApplication:Boolean
        get() = "application" == operationType

    val isHarvest:Boolean
        get() ="harvest" == operationType

    val isSeeding:Boolean
        get() = "seeding" == operationType

    val isTillage:Boolean
        get() = "tillage" == operationType

    /**
     * Compares this FieldOperationSummary to another one for equality.
     *
     * @param other the other object.
     * @return true, if equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass means a subclass instance never equals a FieldOperationSummary2,
        // even with the same id.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val otherSummary = other as FieldOperationSummary2?
        return id == otherSummary!!.id
    }

    /**
     * Calculates hashcode of this FieldOperationSummary based on it's Id.
     *
     * @return the hash code value of this object.
     */
    override fun hashCode(): Int {
        // Hashes only id, which matches equals. Both throw if id was never assigned.
        return Objects.hash(id)
    }

    companion object {

        /**
         * Maps an EventMeasurement to a SimpleUnitValue
         * @param adaptValue Field value to be mapped
         * @return Returns SimpleUnitValue object with values from the EventMeasurement object or NULL if supplied argument is null
         */
        fun toUnitValue(adaptValue: EventMeasurement?, roundingDigits:Int?): SimpleUnitValue? {
            // A null input gives null. A null roundingDigits uses the two-argument SimpleUnitValue
            // constructor, and any number, 0 included, is passed to the three-argument one.
            if (adaptValue == null) {
                return null
            }

            return if (roundingDigits == null) {
                SimpleUnitValue(adaptValue.value, adaptValue.getUnitId())
            } else {
                SimpleUnitValue(adaptValue.value,adaptValue.getUnitId(), roundingDigits)
            }
        }

        /**
         * Finds the measurement with the given name
         *
         * @param category measurement name (e.g. HarvestYieldResult)
         * @param measurements model measurements collection
         */
        internal fun findMeasurement(category: String?, measurements: List<FieldOperationMeasurement>?): FieldOperationMeasurement? {
            // Scans the list in order and returns the first measurement whose name matches, using
            // StringUtils.equals, which treats two nulls as equal. A null list or no match gives
            // null. Each getter repeats this scan on every call.
            var rateMeasurement: FieldOperationMeasurement? = null
            if (measurements != null) {
                for (measurement in measurements) {
                    if (StringUtils.equals(category, measurement.measurementName)) {
                        rateMeasurement = measurement
                        break
                    }
                }
            }
            return rateMeasurement
        }

        /** findMeasurement for Java callers (the internal one has a mangled name there). */
        @JvmStatic
        @JvmName("findMeasurement")
        fun findMeasurementStatic(category: String?, measurements: List<FieldOperationMeasurement>?): FieldOperationMeasurement? =
            findMeasurement(category, measurements)

        /** toUnitValue under the name Java callers use. */
        @JvmStatic
        fun formatValue(adaptValue: EventMeasurement?, roundingDigits: Int?): SimpleUnitValue? =
            toUnitValue(adaptValue, roundingDigits)
    }
}
