/*
 * Extends the base row with a season value, an optional crop value and subtract and add buttons.
 * It keeps the EditingHandler so listeners built from this holder can reach it. bind runs the base
 * binding first, then fills the season and crop. It then replaces every listener with ones holding
 * the current item, so a recycled row never acts on its previous item.
 */
package app.mapping2

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.map.UnitLabels
import com.wellatec.myoperations.R
import java.text.NumberFormat
import org.joda.time.format.DateTimeFormatter

class SeasonEditHolder(
    itemView: View,
    handler: EditingHandler
) : BaseOperationHolder(itemView) {

    val seasonValue: TextView = itemView.findViewById(R.id.season_value)
    /**
     * This is nullable because not every layout given to this holder may contain the id. When it
     * is absent, the crop text and tap listener are skipped.
     */
    val cropValue: TextView? = itemView.findViewById(R.id.crop_value)
    val subtractButton: ImageButton = itemView.findViewById(R.id.season_subtract_button)
    val addButton: ImageButton = itemView.findViewById(R.id.season_add_button)

    /**
     * This is public because OperationClickListener reads it from the holder for kind 0.
     */
    val handler: EditingHandler = handler

    override fun bind(
        fieldOperationWithEmbeds: BelroZaItem,
        dateFormat: DateTimeFormatter,
        numberFormat: NumberFormat
    ) {
        super.bind(fieldOperationWithEmbeds, dateFormat, numberFormat)

        val item = fieldOperationWithEmbeds.fieldOperationWithEmbeds
        seasonValue.text = item.fieldOperation.cropSeason

        cropValue?.let {
            // the instance itself is not used
            UnitLabels()
            it.text = UnitLabels.getUnitName(itemView.context, item.fieldOperation.cropName)
            // With kind 0, tapping the crop value calls handler.onFieldTapped with this row's
            // item.
            it.setOnClickListener(OperationClickListener(this, fieldOperationWithEmbeds, 0))
        }

        subtractButton.setOnClickListener(ClickActionListener(this, fieldOperationWithEmbeds, 0))
        addButton.setOnClickListener(OpenSheetClickListener(this, fieldOperationWithEmbeds, 0))
    }

}
