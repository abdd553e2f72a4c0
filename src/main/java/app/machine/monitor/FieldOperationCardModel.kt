/*
 * Turns one field operation's details into the text and progress that a card shows. Title and
 * progress are computed once, when the object is built. The area and operation labels need a
 * Context, because they fill string resources by plain text replacement of {n} placeholders. The
 * trailing getters and functions return the same values under other names.
 */
package app.machine.monitor

import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldOperationLiteMachineDetailsModel
import com.wellatec.myoperations.utility.OperationColors
import app.map.UnitLabels
import kotlin.math.roundToInt

class FieldOperationCardModel(val fieldOpDataModel: FieldOperationLiteMachineDetailsModel)
{
    private val mapType =                   UnitLabels()
    private val formatter =    OperationColors

    val title = "${fieldOpDataModel.fieldName}, ${fieldOpDataModel.clientName}, ${fieldOpDataModel.farmName}"

    /**
     * Gives the covered area as a whole-number percentage of the workable area, capped at 100. It
     * is 0 when there is no boundary or no workable area. For example, 45.6 of 120 gives 38.0,
     * which rounds to 38; 130 of 120 gives 108.33, which rounds to 108 and is capped at 100.
     */
    val percentComplete = fieldOpDataModel.boundaryEntity?.workableArea?.let { (fieldOpDataModel.areaCovered / it.value) * 100 }?.roundToInt()?.let { percent -> if (percent <= 100) percent else 100 } ?: 0

    val fieldServerId = fieldOpDataModel.fieldServerId

    val fieldOperationId = fieldOpDataModel.fieldOperationId

    fun getAreaText(context: Context): String
    {
        val areaUnit = UnitLabels.getUnitSymbol(context, fieldOpDataModel.boundaryEntity?.workableArea?.unit)
        return if (fieldOpDataModel.boundaryEntity?.workableArea != null)
            // Both areas print with two decimals in the default locale. For example, 12.5 covered
            // of 40 with unit symbol "ac" fills {0}=12.50, {1}=ac, {2}=40.00.
            context.getString(R.string.FRACTION_COMPLETED_OF_WHOLE).replace("{0}", "%.2f".format(fieldOpDataModel.areaCovered)).replace("{1}", areaUnit).replace("{2}", "%.2f".format(fieldOpDataModel.boundaryEntity?.workableArea?.value))
        else
            "---"
    }

    fun getOperationLabel(context: Context): String
    {
        // Matches the raw type string exactly, so any other spelling or case, like a null type,
        // yields the UNKNOWN string. Only tillage has no second item in its label.
        return fieldOpDataModel.operationType?.let { type ->

                when (type)
                {
                    "harvest" ->
                    {
                        val cropName = UnitLabels.getUnitName(context, fieldOpDataModel.cropName)
                        val operationName = context.getString(R.string.HARVEST)
                        formatTitle(context, cropName, operationName)
                    }

                    "tillage" -> context.getString(R.string.TILLAGE)

                    "application" ->
                    {
                        val operationName = context.getString(R.string.APPLICATION)
                        val product = fieldOpDataModel.product?.name ?: context.getString(R.string.UNKNOWN)
                        formatTitle(context, product, operationName)
                    }

                    "seeding" ->
                    {
                        val crop = UnitLabels.getUnitName(context, fieldOpDataModel.cropName)
                        val operationName = context.getString(R.string.SEEDING)
                        formatTitle(context, crop, operationName)
                    }

                    else -> null
                }
            } ?: context.getString(R.string.UNKNOWN)
    }

    // The names the right-now card (MachineDetailsRightNowFragment) reads.
    val model get() = fieldOpDataModel
    val colorUtils get() = formatter
    val progress get() = percentComplete
    fun operationLabel(context: Context) = getOperationLabel(context)
    fun areaText(context: Context) = getAreaText(context)

    companion object
    {
        // Puts item1 into {0} and item2 into {1}; callers pass the crop or product first and the
        // operation name second.
        fun formatTitle(context: Context, item1: String, item2: String): String { return context.getString(R.string.FIELD_OPERATION_CARD_TITLE).replace("{0}", item1).replace("{1}", item2) }
    }
}
