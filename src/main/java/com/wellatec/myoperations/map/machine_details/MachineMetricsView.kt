/*
 * Shows machine metrics in a vertical list under a date range header, with back, forward and
 * calendar controls. The host pushes loading, error and metric state into the shared adapter, and
 * each push makes the whole list rebind. It also sets the date text directly. Clicks and adapter
 * callbacks go back to the host through one optional Listener.
 */
package com.wellatec.myoperations.map.machine_details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import common.app.core.machines.metrics.MachineMetric
import common.app.core.machines.metrics.MetricsAdapter
import common.app.icons.IconBitmapFactory

import com.wellatec.myoperations.R

class MachineMetricsView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet), View.OnClickListener,
        MetricsAdapter.AdapterListener {

    interface Listener {

        fun onForwardClicked()

        fun onBackClicked()

        fun onRetryRequested()

        fun onCalendarClicked()
    }

    /**
     * Null by default; until a host assigns it, every click and adapter callback is dropped.
     */
    var listener: Listener? = null

    private lateinit var machineMetricsRecyclerView: RecyclerView
    private lateinit var dateRangeTextView: TextView
    private lateinit var backButton: ImageView
    private lateinit var forwardButton: ImageView

    /**
     * Created with the view, so it exists before init attaches it to the list and registers this
     * view as its listener.
     */
    private val metricsAdapter = MetricsAdapter()

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_machine_metrics, this)
        machineMetricsRecyclerView = findViewById(R.id.machine_metrics_recyclerview)
        machineMetricsRecyclerView.layoutManager = LinearLayoutManager(context)
        machineMetricsRecyclerView.adapter = metricsAdapter
        metricsAdapter.adapterListener = this
        val calendarIcon = findViewById<ImageView>(R.id.calendar_icon)
        // The calendar icon comes from the bitmap that IconBitmapFactory returns for the name
        // icon-calendar, not from a drawable resource.
        calendarIcon.setImageBitmap(IconBitmapFactory(context, "icon-calendar").invoke())
        dateRangeTextView = findViewById(R.id.date_range_textview)
        findViewById<View>(R.id.calendar_button).setOnClickListener(this)
        backButton = findViewById(R.id.back_button)
        backButton.setOnClickListener(this)
        forwardButton = findViewById(R.id.forward_button)
        forwardButton.setOnClickListener(this)
    }

    /**
     * Loading and error are independent flags, so both can be true at once; setting one never
     * clears the other.
     */
    fun setLoading(loading: Boolean) {
        metricsAdapter.isLoading = loading
        metricsAdapter.notifyDataSetChanged()
    }

    fun setError(hasError: Boolean) {
        metricsAdapter.hasError = hasError
        metricsAdapter.notifyDataSetChanged()
    }

    fun setMetrics(metrics: List<MachineMetric>) {
        metricsAdapter.metrics = metrics
        metricsAdapter.notifyDataSetChanged()
    }

    fun setDateString(dateString: String) {
        dateRangeTextView.text = dateString
    }

    /**
     * Dispatches by view id; a null view, any other id or a missing listener does nothing.
     */
    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.calendar_button -> listener?.onCalendarClicked()
            R.id.back_button -> listener?.onBackClicked()
            R.id.forward_button -> listener?.onForwardClicked()
        }
    }

    /**
     * Turns the adapter's callback into a retry request for the host; this view fetches no data
     * itself.
     */
    override fun onAdapterChanged() {
        listener?.onRetryRequested()
    }
}
