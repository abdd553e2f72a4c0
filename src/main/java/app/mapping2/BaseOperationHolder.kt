/*
 * Fills the views shared by every editing-list row from one BelroZaItem. These are the field name,
 * a client and farm description, a boundary image loaded by Coil, the start date, and one
 * attribute title and value chosen by operation type. Subclasses override bind, call it first,
 * then fill their own views. The caller supplies the date and number formats, so all rows of a
 * list format alike.
 */
package app.mapping2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fieldimage.FieldBoundaryImageModel
import app.map.UnitLabels
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import machine.status.WorkType
import java.text.NumberFormat
import app.text.StringConcat
import org.joda.time.format.DateTimeFormatter

abstract class BaseOperationHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * These are declared non-null, so if the inflated layout lacks one of these ids, building the
     * holder throws rather than bind failing later.
     */
    val fieldName: TextView = itemView.findViewById(R.id.field_name)
    val fieldDescription: TextView = itemView.findViewById(R.id.field_description)
    val boundaryImage: ImageView = itemView.findViewById(R.id.boundary_image)
    val attributeTitle : TextView = itemView.findViewById(R.id.attribute_title)
    val attributeLabel : TextView = itemView.findViewById(R.id.attribute_label)
    val dateLabel : TextView = itemView.findViewById(R.id.date_label)

    open fun bind(
        fieldOperationWithEmbeds: BelroZaItem,
        dateFormat: DateTimeFormatter,
        numberFormat: NumberFormat
    ) {
        val item = fieldOperationWithEmbeds.fieldOperationWithEmbeds
        fieldName.text = item.field.name
        // The separator is appended to the client name before the call, not passed as its own
        // argument.
        fieldDescription.text = StringConcat.concat(
            item.field.clientName +
            " | ",
            item.field.farmName
        )
        // Coil gets this model as its request data, so the drawn image depends on both the
        // boundary and the work type derived from the operation type string.
        val model = FieldBoundaryImageModel(
            item.boundary,
            WorkType.Companion.fromWorkName(item.fieldOperation.operationType)
        )
        val engine: ImageLoader = Coil.imageLoader(boundaryImage.context)
        val request = ImageRequest.Builder(boundaryImage.context)
            .data(model)
            .target(boundaryImage)
            .build()
        // Loading runs asynchronously. When a row is recycled, Coil replaces the earlier request
        // aimed at this same ImageView.
        engine.enqueue(request)

        dateLabel.text = dateFormat.print(item.fieldOperation.startDate)

        // Only these operation types set the attribute title and label; other types leave both
        // views empty.
        attributeTitle.text = ""
        // Both views are cleared first because holders are reused; otherwise a row rebound to
        // another operation could keep the previous item's title or value.
        attributeLabel.text = ""
        when (item.fieldOperation.operationType) {
            "harvest" -> {
                attributeTitle.text = itemView.context.getString(R.string.AVERAGE_DRY_YIELD_PER_FIELD)
                item.fieldOperation.harvestYield?.let {
                    // With the adapter's one-fraction-digit format, a value of 182.46 shows as
                    // "182.5", a space, then the unit symbol. Harvest has no target fallback, so a
                    // missing yield leaves the label empty.
                    attributeLabel.text = numberFormat.format(it.value) + " " + UnitLabels.getUnitSymbol(itemView.context, it.unit)

                }
            }
            "application", "seeding" -> {
                attributeTitle.text = itemView.context.getString(R.string.AVERAGE_RATE_APPLIED_TO_FIELD)
                item.fieldOperation.rate?.let {
                    attributeLabel.text = numberFormat.format(it.value) + " " + UnitLabels.getUnitSymbol(itemView.context, it.unit)
                } ?: item.fieldOperation.getRateTarget()?.let{
                    attributeLabel.text = numberFormat.format(it.value) + " " + UnitLabels.getUnitSymbol(itemView.context, it.unit)

                }
            }
            "tillage" -> {
                attributeTitle.text = itemView.context.getString(R.string.AVERAGE_DEPTH)
                item.fieldOperation.tillageDepth?.let {
                    attributeLabel.text = numberFormat.format(it.value) + " " + UnitLabels.getUnitSymbol(itemView.context, it.unit)
                } ?: item.fieldOperation.getTillageDepthTarget()?.let{
                    attributeLabel.text = numberFormat.format(it.value) + " " + UnitLabels.getUnitSymbol(itemView.context, it.unit)

                }
            }
        }
    }

}
