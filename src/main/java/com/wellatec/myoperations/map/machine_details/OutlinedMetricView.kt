/*
 * A compound view that shows a metric as title, value and unit text, inflated from its own layout
 * in init. Binding stops with a NullPointerException that names the first missing child. After
 * that, each of the three String properties copies its new value straight into the matching
 * TextView.
 */
package com.wellatec.myoperations.map.machine_details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.R
import app.ui.OutlinedMetricViewBinding as ManagerFactory
import views.ViewBindingUtils

class OutlinedMetricView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ManagerFactory

    /**
     * Setters run only on assignment, so the TextViews keep their layout text until a property is
     * first set.
     */
    var title: String = ""
        set(value) {
            field = value
            (binding.metricTitle as TextView).text = value
        }

    var value: String = ""
        set(value) {
            field = value
            (binding.metricValue as TextView).text = value
        }

    var unit: String = ""
        set(value) {
            field = value
            (binding.metricUnit as TextView).text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.outlined_metric_view, this)

        // Bind the child views, remembering the ID of the first one that is missing
        var missingId = R.id.metric_title
        var boundViews: ManagerFactory? = null
        // The lookups run in the order title, unit, value, which matches the ManagerFactory
        // constructor after the root view. missingId follows the same order.
        val metricTitle = ViewBindingUtils.findChildViewById(R.id.metric_title, this) as TextView?
        if (metricTitle != null) {
            missingId = R.id.metric_unit
            val metricUnit = ViewBindingUtils.findChildViewById(R.id.metric_unit, this) as TextView?
            if (metricUnit != null) {
                missingId = R.id.metric_value
                val metricValue = ViewBindingUtils.findChildViewById(R.id.metric_value, this) as TextView?
                if (metricValue != null) {
                    boundViews = ManagerFactory(this, metricTitle, metricUnit, metricValue)
                }
            }
        }
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
}
