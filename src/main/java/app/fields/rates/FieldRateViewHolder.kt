/*
 * Holds one row's views and listens to its rate input view; the adapter fills item, rate,
 * pendingCallback and the callbacks on each bind. When input is done, the pending save action
 * runs. A validation change parses the typed text into the rate model using the unit's locale and
 * reports it through BackgroundTask and onRateValid. It then posts focus back to the unit button
 * on prescription rows, or to the rate field otherwise.
 */
package app.fields.rates

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.BackgroundTask
import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException

class FieldRateViewHolder(
    view: View
) : RecyclerView.ViewHolder(view), EnterRateAndUnitView.RateListener {
    val fieldMapIcon = itemView.findViewById<ImageView>(R.id.field_map_icon)
    var item: Pair<FieldListObject, PlannedWorkRateModel>? = null
    val fieldNameText = itemView.findViewById<TextView>(R.id.field_name)
    var rate: PlannedWorkRateModel? = null
    val farmNameText = itemView.findViewById<TextView>(R.id.farm_name)
    val rateAndUnitView = itemView.findViewById<EnterRateAndUnitView>(R.id.rate_and_unit_view)
    /**
     * Null until the first bind, and until then onDone does nothing.
     */
    var pendingCallback: (() -> Unit)? = null
    var onRateValid: ((Boolean) -> Unit)? = null
    val assignPrescriptionLabel = itemView.findViewById<TextView>(R.id.assign_prescription_label)
    val prescriptionIcon = itemView.findViewById<ImageView>(R.id.prescription_icon)
    val prescriptionView = itemView.findViewById<View>(R.id.prescription_view)
    val rxNameText = itemView.findViewById<TextView>(R.id.rx_name)
    var onRateTextChange: ((PlannedWorkRateModel, String) -> Unit)? = null
    val rateState = EnterRateAndUnitView.RateInputFilter()
    /**
     * Set by the adapter; chooses which view gets focus after validation.
     */
    var prescriptionAssigned = false

    init {
        fieldNameText.apply {
            rateAndUnitView.listener = this@FieldRateViewHolder
            rateAndUnitView.title = R.string.TITLE
        }
    }

    override fun onDone() {
        pendingCallback?.invoke()
    }

    override fun onValidationChanged(
        valid: Boolean,
        noormattedRate: EnterRateAndUnitView
    ) {
        if (!noormattedRate.rate.isNullOrEmpty()) {
            val decimalValueFormat = NumberFormat.getInstance(rate?.unit?.locale) as DecimalFormat?

            decimalValueFormat?.let {
                // This return, like the one in the catch below, leaves onValidationChanged
                // entirely, so no validity is reported and no focus is posted.
                if (noormattedRate.rate == decimalValueFormat.negativePrefix) {
                    // Only the minus sign is typed, so
                    // do not format this.
                    return
                }

                // Normalize to unit of measures locale.
                val normalizedRate = noormattedRate.rate?.replace(
                    Regex("[,.]"), decimalValueFormat
                        .decimalFormatSymbols.decimalSeparator.toString()
                )
                // For example, in a locale whose decimal separator is a comma, typed 2.5 is
                // normalized to 2,5 and parsed as 2.5.
                rate?.rate = try {
                    decimalValueFormat.parse(normalizedRate).toDouble()
                } catch (e: ParseException) {
                    // Input such as a lone separator is not a number yet.
                    return
                }
                // Reports the new rate with the row's field (onRateTextChange).
                BackgroundTask(this, 2).run()
            }
            // Reports the validator's flag only after the rate was stored.
            onRateValid?.invoke(valid)
        } else if (noormattedRate.enterRateEditText.hasFocus()) {
            // An empty rate is stored as null
            rate?.rate = null
            // An empty field without focus changes nothing and reports nothing.
            BackgroundTask(this, 2).run()
            // and counts as valid.
            onRateValid?.invoke(true)
        }

        // Posted to the main looper so that focus is requested after the current callback ends;
        // prescription rows hide the rate field, so the unit button gets focus there.
        Handler(Looper.getMainLooper()).post {
            if (prescriptionAssigned) {
                rateAndUnitView.selectUnitButton.requestFocus()
            } else {
                rateAndUnitView.enterRateEditText.requestFocus()
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
