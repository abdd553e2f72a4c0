/*
 * Renders one season summary row: a radio button, a crop label, a "value of total" progress text
 * and a tinted progress bar. The child views are looked up once when the holder is built, and
 * bindSeason refills them from a SeasonSummary each time the row is reused. The type label, and
 * for a season other than the current one a season line, appear only when the crop name equals
 * "ALL_CROPS". The radio button's listener is removed before its checked state is restored and
 * attached again afterwards, so restoring the state is not reported as a user selection.
 */
package app.ui.listeners2

import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import kotlin.math.roundToInt
import app.calendar.ClickDispatcher
import app.observers.SeasonItemViewHolder
import app.observers.SeasonSummaryViewModel
import app.resources.ResourceLookup
import app.season.SeasonSummary
import app.seasondropdown.SeasonClickListener
import com.wellatec.myoperations.R
import org.apache.commons.lang3.StringUtils
import java.util.Locale

class SeasonViewHolder(view: View, listener: SeasonClickListener) :
    SeasonItemViewHolder(view, listener) {

    val seasonTitleView: TextView
    val typeView: TextView
    val cropNameView: TextView
    val progressView: TextView
    val radioButton: RadioButton
    val progressBar: ProgressBar

    /**
     * The views are resolved once per holder, so later binds do not search the layout again.
     */
    init {
        seasonTitleView = itemView.findViewById(R.id.tv_season_title)
        typeView = itemView.findViewById(R.id.tv_type)
        cropNameView = itemView.findViewById(R.id.tv_crop_name)
        progressView = itemView.findViewById(R.id.tv_progress)
        radioButton = itemView.findViewById(R.id.radio_button)
        progressBar = itemView.findViewById(R.id.season_progress_bar)
    }

    override fun bindSeason(
        model: SeasonSummary,
        viewModel: SeasonSummaryViewModel,
        currentSeason: String
    ) {
        // StringUtils.equals accepts null, so a null crop name counts as not "ALL_CROPS".
        val isAllCrops = StringUtils.equals(model.cropName, "ALL_CROPS")

        if (isAllCrops) {
            // The season line is hidden first because a recycled row may still be showing it from
            // an earlier bind.
            seasonTitleView.visibility = View.GONE
            typeView.text = model.getTypeLabel(itemView.context).uppercase(Locale.getDefault())

            // The season line is only shown for a season other than the current one.
            val cropSeason = model.cropSeason
            if (!StringUtils.equals(cropSeason, currentSeason)) {
                // The "{0}" placeholder in the template is replaced with the summary's crop
                // season.
                val seasonProgressText: String? = itemView.context
                    ?.getString(R.string.SEASON_WORK_PROGRESS)
                    ?.replace("{0}", cropSeason)

                seasonTitleView.text = seasonProgressText
                seasonTitleView.visibility = View.VISIBLE
            }
            typeView.visibility = View.VISIBLE
        } else {
            typeView.visibility = View.GONE
            seasonTitleView.visibility = View.GONE
        }
        // Falls back to the UNKNOWN string when getCropLabel returns null.
        cropNameView.text = model.getCropLabel(itemView.context) ?: itemView.context.getString(R.string.UNKNOWN)

        val resources = itemView.context
        val valueUnit: String = ResourceLookup.findString(resources, model.unit ?: "")
        // A null sum or total becomes 1.0; if both are null, the text reads "1 of 1" and the bar
        // shows 100.
        val value = model.sumValue2 ?: 1.0
        val total = model.secondaryValue2 ?: 1.0
        val valueString = "${value.roundToInt()} $valueUnit"
        val totalString = "${total.roundToInt()} $valueUnit"
        val progressText = itemView.context.getString(R.string.OF)
        val replacedText =
            progressText.replace("{0}", valueString)
        val replacedText2 =
            replacedText.replace("{1}", totalString)
        progressView.text = replacedText2
        // Uses the unrounded ratio and truncates it, so 30.4 of 120.6 shows "30" and "121" in the
        // text but a bar value of 25.
        progressBar.progress = ((value /  total) * 100).toInt()
        progressBar.progressTintList = model.tint
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = model.highlighted
        radioButton.setOnCheckedChangeListener(ItemCheckedListener(this, model, 0))
        // Besides the radio button, a click anywhere on the row is also dispatched, through
        // ClickDispatcher.
        itemView.setOnClickListener(
            ClickDispatcher(
                this,
                4
            )
        )
    }

    companion object {
        const val EMPTY_STATE: Int = 0
    }
}
