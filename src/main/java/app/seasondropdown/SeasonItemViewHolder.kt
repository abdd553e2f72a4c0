/*
 * Selectable season row that shows a type-colored indicator, two texts from the view model and a
 * radio button that mirrors model.highlighted. The views are looked up once in init, which runs
 * during construction, so they are assigned before bindSeason can run. Each bind resets the
 * indicator, checked state and listeners, so a recycled row carries nothing over from its previous
 * season.
 */
package app.seasondropdown

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import app.fields.holders.CheckedChangeListener
import app.handlers.ClickListener
import app.season.SeasonSummary
import app.observers.SeasonSummaryViewModel
import app.observers.SeasonItemViewHolder as SeasonViewHolder
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.OperationColors

class SeasonItemViewHolder(
    itemView: View,
    private val colorUtils: OperationColors,
    listener: SeasonClickListener
) :
    SeasonViewHolder(
        itemView,
        listener
    ) {
    private val cropSeasonText: TextView
    private val acresText: TextView
    private val operationTypeIndicator: View
    @JvmField val radioButton: RadioButton
    override fun bindSeason(
        model: SeasonSummary,
        viewModel: SeasonSummaryViewModel,
        currentSeason: String
    ) {
        // Rebuilt on every bind from model.type, so a recycled row takes the new season's color.
        operationTypeIndicator.background =
            colorUtils.createTintedBackground(operationTypeIndicator.context, model.type)
        // Detaching first means setting isChecked below cannot fire the previous listener, which
        // still holds the old model; the new listener is attached afterward.
        radioButton.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
        radioButton.isChecked = model.highlighted
        radioButton.setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                model,
                1
            )
        )
        itemView.setOnClickListener(ClickListener(this, 21))
        acresText.text = viewModel.getSeasonName(model)
        cropSeasonText.text = viewModel.getSeasonLabel(model)
    }

    companion object {
        const val TYPE_ITEM = 0
    }

    init {
        cropSeasonText = itemView.findViewById(R.id.tv_crop_season)
        acresText = itemView.findViewById(R.id.tv_acres)
        operationTypeIndicator = itemView.findViewById(R.id.operation_type_indicator)
        radioButton = itemView.findViewById(R.id.radio_button)
    }
}
