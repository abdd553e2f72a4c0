/*
 * Shows one operation type's measurement as a card. It inflates a layout into itself, checks each
 * required text view, wraps them in a binding, then fills in the label, the value and an optional
 * consumption row. The background comes from backgroundProvider, which holds this view and reads
 * its operation.
 */
package app.machine.monitor

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.MonitorMachineMeasurementViewBinding as StatsBinding
import views.ViewBindingUtils as ViewFinder
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.utility.NumberFormatter
import machine.status.WorkType

class MachineMeasurementView(context: Context, operationType: String, value: SimpleUnitValue, consumption: SimpleUnitValue?): ConstraintLayout(context) {
    /**
     * WorkType looked up from the raw name; its colorRes tints the background and its stringRes
     * gives the label text.
     */
    val operation = WorkType.fromWorkName(operationType)
    val binding: StatsBinding
    val backgroundProvider = BackgroundDrawableFunction(context, this)

    init {
        val formatter = NumberFormatter()
        // Inflated with attachToRoot false and then added by hand, so the inflated root is a child
        // of this view, and the binding can take it as its ConstraintLayout root.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.monitor_machine_measurement_view, this, false)
        addView(inflatedView)
        // a missing child view fails with the name of its resource id
        fun requireTextView(id: Int): TextView =
            ViewFinder.findChildViewById(id, inflatedView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
        val measurementOperationLabel = requireTextView(R.id.measurement_operation_label)
        val unit1Label = requireTextView(R.id.tv_unit1)
        val unit2label = requireTextView(R.id.tv_unit2)
        val value1 = requireTextView(R.id.tv_value1)
        val value2 = requireTextView(R.id.tv_value2)
        binding = StatsBinding(inflatedView as ConstraintLayout, measurementOperationLabel, unit1Label, unit2label, value1, value2)

        // Safe to call here because property initializers run in declaration order before this
        // init block, so operation is already set when backgroundProvider reads it.
        binding.root.background = backgroundProvider()
        binding.measurementOperationLabel.text = context.getString(operation.stringRes)

        binding.tvValue1.text = formatter.formatDecimal(value.value)
        binding.tvUnit1.text = value.unitAsString
        // Without consumption, the second value and unit are GONE rather than blank, so they take
        // no space in the layout.
        if(consumption != null) {
            binding.tvValue2.text = formatter.formatDecimal(consumption.value)
            binding.tvValue2.visibility = VISIBLE
            binding.tvUnit2.text = consumption.unitAsString
            binding.tvUnit2.visibility = VISIBLE
        } else {
            binding.tvValue2.visibility = GONE
            binding.tvUnit2.visibility = GONE
        }
    }

}
