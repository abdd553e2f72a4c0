/*
 * Binds one operation row of the edit list: the area field always, and yield, wet weight and
 * moisture only for harvest operations. Before text is set, each field's old watcher is removed;
 * afterwards a fresh AreaTextWatcher and focus listener are attached for the current item. The
 * area field also updates the item and its validation on every change, while the other fields only
 * report that editing happened. textWatchers remembers each field's current watcher, so a recycled
 * view can drop it on the next bind.
 */
package app.mapping2

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.map.UnitLabels
import com.wellatec.myoperations.R
import org.joda.time.format.DateTimeFormatter
import java.text.NumberFormat
import java.util.HashMap
import kotlin.math.abs

class FieldOperationViewHolder(view: View, val handler: EditingHandler, @JvmField val focusChangeHandler: FocusChangeHandler) : BaseOperationHolder(view) {

    interface FocusChangeHandler {
        fun onFocusChanged(position: Int, editText: EditText)
    }

    /**
     * Keyed by the EditText; attachListeners overwrites the entry on each bind.
     */
    private val textWatchers: HashMap<View, TextWatcher> = HashMap()
    private val areaValidationText: TextView = view.findViewById(R.id.area_validation_text)
    private val alertIcon: ImageView = view.findViewById(R.id.alert_icon)
    private val areaWorkedInput: EditText = view.findViewById(R.id.area_worked)
    private val areaUnitLabel: TextView = view.findViewById(R.id.area_unit)
    private val dryYieldInput: EditText? = view.findViewById(R.id.dry_yield)
    private val dryYieldUnitLabel: TextView? = view.findViewById(R.id.dry_yield_unit)
    private val wetWeightInput: EditText? = view.findViewById(R.id.wet_weight)
    private val wetWeightUnitLabel: TextView? = view.findViewById(R.id.wet_weight_unit)
    private val moistureInput: EditText? = view.findViewById(R.id.moisture)
    private val moistureTitle: TextView? = view.findViewById(R.id.moisture_title)
    private val editorActionListener = ClearFocusOnDoneListener()

    override fun bind(item: BelroZaItem, formatter: DateTimeFormatter, format: NumberFormat) {
        super.bind(item, formatter, format)
        areaWorkedInput.let {
            // Removing the watcher first keeps setText below from firing the previous item's
            // watcher, which would otherwise write the new text into the old item.
            removeWatcher(it)
            val fieldOperationWithEmbeds = item.fieldOperationWithEmbeds
            val fieldOperation = fieldOperationWithEmbeds.fieldOperation
            fieldOperation.area?.let { item ->
                it.setText(NumberFormat.getInstance().format(item.value))
            }
            updateValidation(item)
            val context = itemView.context
            fieldOperation.area?.let {
                it.unit?.let {
                    areaUnitLabel.text = UnitLabels.getUnitSymbol(context, it)
                }
            }
            // The first lambda goes to the focus listener. The second runs on each text change: it
            // updates the item and redraws the warning right away.
            attachListeners(it, item, { operation: BelroZaItem, value: Double -> handler.onAreaChanged(operation, value) }) { operation, value ->
                operation.updateValue(value)
                updateValidation(operation)
            }
        }
        // The non-area inputs may be absent from the layout, hence the nullable lookups and ?.let
        // guards.
        if (item.fieldOperationWithEmbeds.fieldOperation.operationType == "harvest") {
            dryYieldInput?.let { input ->
                removeWatcher(input)
                val fieldOperation = item.fieldOperationWithEmbeds.fieldOperation
                fieldOperation.getYield()?.let {
                    it.value.let { yField ->
                        input.setText(NumberFormat.getInstance().format(yField))
                        dryYieldUnitLabel?.text = UnitLabels.getUnitSymbol(itemView.context, it.unit)
                    }
                }
                // Passing null as the value setter means text changes here only call
                // onEditingDone; the value reaches the handler through the focus listener.
                attachListeners(input, item, {
                    operation: BelroZaItem, value: Double -> handler.onDepthChanged(operation, value) }, null)
            }
            wetWeightInput?.let { input ->
                removeWatcher(input)
                val fieldOperation = item.fieldOperationWithEmbeds.fieldOperation
                fieldOperation.wetMass?.let {
                    it.value.let { wField ->
                        input.setText(NumberFormat.getInstance().format(wField))
                        wetWeightUnitLabel?.text = UnitLabels.getUnitSymbol(itemView.context, it.unit)
                    }
                }
                attachListeners(input, item, {
                    operation: BelroZaItem, value: Double -> handler.onRateChanged(operation, value) }, null)
            }
            moistureInput?.let { input ->
                val fieldOperation = item.fieldOperationWithEmbeds.fieldOperation
                val moisture = fieldOperation.harvestMoisture
                // Without a moisture value, both the input and its title are hidden instead of
                // bound.
                if (moisture != null) {
                    removeWatcher(input)
                    input.visibility = View.VISIBLE
                    moistureTitle?.visibility = View.VISIBLE
                    input.setText(NumberFormat.getInstance().format(moisture.value))
                    attachListeners(input, item, {
                        operation: BelroZaItem, value: Double -> handler.onYieldChanged(operation, value) }, null)
                } else {
                    moistureTitle?.visibility = View.GONE
                    input.visibility = View.GONE
                }
            }
        }
    }

    private fun removeWatcher(editText: EditText) {
        textWatchers[editText]?.let {
            editText.removeTextChangedListener(it)
        }
    }

    private fun attachListeners(editText: EditText, operation: BelroZaItem, focusSetter: (BelroZaItem, Double) -> Unit, valueSetter: ((BelroZaItem, Double) -> Unit)?) {
        editText.setOnEditorActionListener(editorActionListener)
        editText.onFocusChangeListener = NumericFieldFocusListener(this, operation, focusSetter)
        val areaTextWatcher = AreaTextWatcher(this, operation, valueSetter)
        textWatchers[editText] = areaTextWatcher
        editText.addTextChangedListener(areaTextWatcher)
    }

    private fun updateValidation(item: BelroZaItem) {
        (item.percentChange ?: 0.0).let {
            // percentChange is a fraction: 0.15 or -0.12 shows the warning, while 0.05 or a
            // missing value hides it. The message's "{value}" becomes 0.10 formatted as a percent,
            // for example "10%".
            if (abs(it) > 0.100) {
                val errorText = itemView.context.getString(R.string.AREA_EDIT_VALIDATION_ERROR)
                val percentMax = NumberFormat.getPercentInstance().format(0.10)
                areaValidationText.text = errorText.replace("{value}", percentMax)
                areaValidationText.visibility = View.VISIBLE
                alertIcon.visibility = View.VISIBLE
            } else {
                areaValidationText.visibility = View.GONE
                alertIcon.visibility = View.GONE
            }
        }
    }
}
