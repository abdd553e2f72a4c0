/*
 * Holds one season summary row: crop season, operation type, crop, value, unit and field count,
 * plus mutable display state such as tint, selection and highlight. Rows sort with the newest crop
 * season first, then by crop name through FunctionComparator. Localized labels are built from the
 * type and the crop name.
 */
package app.season

import android.content.Context
import android.content.res.ColorStateList
import app.map.UnitLabels
import app.model.FunctionComparator
import com.wellatec.myoperations.R

data class SeasonSummary(
    @JvmField val cropSeason: String,
    @JvmField val type: String,
    @JvmField val cropName: String?,
    @JvmField val value: Double,
    @JvmField val unit: String?,
    @JvmField val fieldCount: Int
) : Comparable<SeasonSummary> {
    private val mapType = UnitLabels()

    var rawValue: Double? = null
    var secondaryValue: Double? = null
    var tint: ColorStateList? = null
    val enabled = true
    @JvmField var selected: Boolean = false
    @JvmField var highlighted = false

    // NaN is reported as "no value"
    val sumValue2: Double?
        get() = if (rawValue?.isNaN() == true) null else rawValue

    val secondaryValue2: Double?
        get() = if (secondaryValue?.isNaN() == true) null else secondaryValue

    /**
     * Convenience constructor with value 0.0, no unit and a field count of 0.
     */
    constructor(cropSeason: String, type: String, cropName: String?) : this(cropSeason, type, cropName, 0.0,null, 0 )

    /**
     * The match is exact and case-sensitive, so any other string, including "Harvest", gives
     * UNKNOWN.
     */
    fun getTypeLabel(context: Context): String = when (type) {
        "contributed" -> context.getString(R.string.CONTRIBUTED)
        "tillage" -> context.getString(R.string.TILLAGE)
        "harvest" -> context.getString(R.string.HARVEST)
        "application" -> context.getString(R.string.APPLICATION)
        "seeding" -> context.getString(R.string.SEEDING)
        else -> context.getString(R.string.UNKNOWN)
    }

    /**
     * Different seasons compare descending, so "2024" sorts before "2023"; within one season,
     * FunctionComparator decides order using the crop-name comparator.
     */
    override fun compareTo(other: SeasonSummary): Int {
        return if (cropSeason != other.cropSeason) {
            CropSeasonDescComparator().compare(this, other)
        } else {
            FunctionComparator(CropNameComparator(), 1).compare(this, other)
        }
    }

    /**
     * value.compareTo makes NaN equal to NaN, and the NaN-to-null views make two NaN raw or
     * secondary values match. tint, selected and highlighted are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is SeasonSummary && cropSeason == other.cropSeason && type == other.type &&
                cropName == other.cropName && value.compareTo(other.value) == 0 &&
                unit == other.unit && fieldCount == other.fieldCount &&
                secondaryValue2 == other.secondaryValue2 && sumValue2 == other.sumValue2
    }

    /**
     * For example, a 2024 harvest gives "2024 <crop> - <Harvest>". Application or tillage has an
     * empty crop label and no dash, giving "2024 <Application>"; hideCropSeason drops the season
     * and its space.
     */
    fun getSummaryText(context: Context, hideCropSeason: Boolean): String {
        val sb = StringBuilder()
        sb.append(if (hideCropSeason) "" else cropSeason.toString() + " ")
        sb.append(getCropLabel(context))
        sb.append(if ("application".equals(this.type) || "tillage" == this.type) "" else " - ")
        sb.append(this.getTypeLabel(context))
        return sb.toString()
    }

    /**
     * Application and tillage have no crop label. "ALL_CROPS" maps to its own string, a null or
     * empty name maps to UNKNOWN, and any other name goes through UnitLabels.getUnitName.
     */
    fun getCropLabel(context: Context): String {
        if ("application" == this.type || "tillage" == this.type) {
            return ""
        }
        return if (this.cropName != null && !this.cropName.isEmpty()) {
            if ("ALL_CROPS" == this.cropName) context.getString(R.string.ALL_CROPS) else UnitLabels.getUnitName(
                context,
                this.cropName
            )
        } else context.getString(R.string.UNKNOWN)
    }

}
