/*
 * Shows one machine's figures for a single day. It gets a view model from the application's
 * factory, inflates the layout and builds the binding by looking up each child view, then reads
 * the machine id and day from the arguments and gives them to the view model. Three observers,
 * tied to the view lifecycle, fill the screen. The summary sets the tiles, the utilization bar and
 * the visible group. Hours of operation become one stacked bar, and daily productivity rebuilds
 * the rows of work totals.
 */
package app.machine.monitor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.UnitOfMeasureUtils
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.button.MaterialButton
import databinding.MachineTodayBinding
import org.joda.time.DateTime
import app.handlers.MyOperationViewModelFactory
import java.util.Collections.singletonList

class MachineTodayFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MachineTodayBinding

    /**
     * Scoped to this fragment as owner, so the same instance is returned on later view creations
     * of this fragment.
     */
    lateinit var machineTodayViewModel: MachineMeasurementViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException unless the application object is a
        // MyOperationApplication.
        machineTodayViewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(this.requireContext().applicationContext as MyOperationApplication)
        ).get(
            MachineMeasurementViewModel::class.java
        )
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.fragment_machine_today, container, false)

        // Finds a child of the inflated layout, failing with the resource name when it is missing
        fun <T : View> requireChildView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These results are discarded; each call only makes a missing view fail early, with its
        // resource name in the message.
        requireChildView<TextView>(R.id.data_age_disclaimer)
        requireChildView<HorizontalScrollView>(R.id.engine_load_metrics_scroll)
        requireChildView<TextView>(R.id.equipment_performance_title)
        requireChildView<TextView>(R.id.equipment_utilization_title)
        requireChildView<HorizontalScrollView>(R.id.fuel_rate_metrics_scroll)
        requireChildView<TextView>(R.id.hours_of_operation_title)
        requireChildView<LinearLayout>(R.id.hours_of_ops_item_views)
        requireChildView<NestedScrollView>(R.id.nested_scroll_view)
        requireChildView<TextView>(R.id.no_activity_message)
        requireChildView<TextView>(R.id.no_activity_title)
        requireChildView<ConstraintLayout>(R.id.utilization_section)
        requireChildView<MaterialButton>(R.id.work_history_button)
        requireChildView<LinearLayout>(R.id.working_item_views)

        // Arguments are matched by position to the binding's parameters, and each view type is
        // inferred from them. The root cast assumes the layout's root is a ConstraintLayout.
        binding = MachineTodayBinding(
            view as ConstraintLayout,
            requireChildView(R.id.empty_group),
            requireChildView(R.id.engine_load_transport_metric),
            requireChildView(R.id.engine_load_working_metric),
            requireChildView(R.id.fuel_rate_transport_metric),
            requireChildView(R.id.fuel_rate_working_metric),
            requireChildView(R.id.idle_item_view),
            requireChildView(R.id.loading_progress),
            requireChildView(R.id.non_empty_group),
            requireChildView(R.id.off_item_view),
            requireChildView(R.id.on_item_view),
            requireChildView(R.id.test_chart),
            requireChildView(R.id.total_fuel_item),
            requireChildView(R.id.total_time_item),
            requireChildView(R.id.transport_item_view),
            requireChildView(R.id.unavailable_item_view),
            requireChildView(R.id.utilization_bar),
            requireChildView(R.id.work_totals_view),
            requireChildView(R.id.working_item_view)
        )

        // A missing id stops view creation with IllegalArgumentException instead of loading data
        // for no machine.
        val machineServerId: String =
            requireArguments().getString("machine server id") ?: throw IllegalArgumentException(
                "Please provide machine server id"
            )
        // getLong yields 0 when the key is absent, so "no date" and an explicit 0 are handled the
        // same way.
        val dateMillis = requireArguments().getLong("date millis")

        // For example, 0 gives the current moment, and 1700000000000 gives that instant in the
        // default time zone.
        machineTodayViewModel.dayForMeasurements = (if (dateMillis == 0L) {
            DateTime()
        } else {
            DateTime(dateMillis)
        })

        // The day is assigned above, before the trigger receives the id, so it is already set when
        // the trigger value changes.
        machineTodayViewModel.dayTrigger.value = machineServerId
        machineTodayViewModel.machineId = machineServerId

        // A null summary changes nothing, so the loading indicator stays visible until real data
        // arrives.
        machineTodayViewModel.summary.observe(viewLifecycleOwner) { machineSummary ->
            if (machineSummary != null) {
                binding.loadingProgress.visibility = View.GONE
                binding.emptyGroup.visibility = View.INVISIBLE
                // The filled group is shown first and is swapped out again below when the summary
                // reports no data.
                binding.nonEmptyGroup.visibility = View.VISIBLE

                binding.utilizationBar.utilizationData = machineSummary.utilizationBarData

                binding.fuelRateWorkingMetric.title = machineSummary.fuelRateWorkingTitle
                binding.fuelRateWorkingMetric.value = machineSummary.fuelRateWorkingValue
                binding.fuelRateWorkingMetric.unit = (
                    MachineMeasurements2.getVolumeUnitLabel(
                        context
                    )
                )

                binding.fuelRateTransportMetric.title = machineSummary.fuelRateTransportTitle
                binding.fuelRateTransportMetric.value = machineSummary.fuelRateTransportValue
                binding.fuelRateTransportMetric.unit = (
                    MachineMeasurements2.getVolumeUnitLabel(
                        context
                    )
                )

                binding.totalFuelItem.titleText = getString(R.string.FUEL_REPORT_TOTAL_FUEL)
                // Metric organizations get the litre label and others the gallon label. For
                // example, a value of "12.5" shows as "12.5" plus a space and that label.
                val fuelUnit: String = requireContext().getString(if (UnitOfMeasureUtils.isMetric((requireContext().applicationContext as MyOperationApplication).currentOrg)) R.string.l else R.string.gal)
                binding.totalFuelItem.valueText = machineSummary.totalFuelValue + " " + fuelUnit

                binding.engineLoadWorkingMetric.title = machineSummary.engineLoadWorkingTitle
                binding.engineLoadWorkingMetric.value = machineSummary.engineLoadWorkingValue
                binding.engineLoadWorkingMetric.unit = machineSummary.engineLoadUnit

                binding.engineLoadTransportMetric.title = machineSummary.engineLoadTransportTitle
                binding.engineLoadTransportMetric.value = machineSummary.engineLoadTransportValue
                binding.engineLoadTransportMetric.unit = machineSummary.engineLoadUnit

                // The colour resource id is passed as is; resolving it is left to the item view.
                binding.workingItemView.indicatorColor = R.color.equipment_working_color
                binding.workingItemView.titleText = getString(R.string.FLEET_OPTIMIZATION_WORKING)
                binding.workingItemView.valueText = machineSummary.workingTime

                binding.transportItemView.indicatorColor = R.color.equipment_transport_color
                binding.transportItemView.titleText = getString(R.string.FLEET_OPTIMIZATION_TRANSPORT)
                binding.transportItemView.valueText = machineSummary.transportTime

                binding.idleItemView.indicatorColor = R.color.equipment_idle_color
                binding.idleItemView.titleText = getString(R.string.FLEET_OPTIMIZATION_IDLE)
                binding.idleItemView.valueText = machineSummary.idleTime

                // The on, off and unavailable items get only a colour and a title here; no value
                // is set for them.
                binding.onItemView.indicatorColor = R.color.equipment_key_on_color
                binding.onItemView.titleText = getString(R.string.ON)

                binding.offItemView.indicatorColor = R.color.equipment_key_off_color
                binding.offItemView.titleText = getString(R.string.OFF)

                binding.unavailableItemView.indicatorColor = R.color.equipment_key_unknown_color
                binding.unavailableItemView.titleText = getString(R.string.UNAVAILABLE)

                binding.totalTimeItem.titleText = getString(R.string.TOTAL_TIME)
                binding.totalTimeItem.valueText = machineSummary.totalTime

                // No data logic
                if (machineSummary.isEmpty) {
                    // The tiles above are still filled, but only the empty-state group remains
                    // visible.
                    binding.nonEmptyGroup.visibility = View.INVISIBLE
                    binding.emptyGroup.visibility = View.VISIBLE
                }
            }
        }

        // hiding the description
        binding.testChart.description.setText("") // just an empty string
        // Chart styling is applied once, before any data arrives. The x axis is hidden and
        // vertical zoom and drag are disabled.
        binding.testChart.legend.setTextSize(12f)
        binding.testChart.xAxis.setDrawLabels(false)
        binding.testChart.xAxis.setDrawGridLines(false)
        binding.testChart.xAxis.setDrawAxisLine(false)
        binding.testChart.setScaleYEnabled(false)
        binding.testChart.setDragYEnabled(false)
        binding.testChart.axisLeft.setTextSize(12f)
        binding.testChart.axisLeft.setLabelCount(5)
        binding.testChart.axisRight.setDrawLabels(false)
        binding.testChart.axisRight.setDrawGridLines(false)

        machineTodayViewModel.hoursOfOperationFlow
            .asLiveData()
            .observe(viewLifecycleOwner) { hoursOfOperationList ->
                binding.testChart.legend.setEnabled(false) // disable legend
                // first() throws NoSuchElementException on an empty list. The left-axis labels are
                // formatted relative to the first segment's start time.
                binding.testChart.axisLeft.valueFormatter = ShortTimeAxisFormatter(hoursOfOperationList.first().startDate.millis)
                // Each segment's duration in milliseconds becomes one stack value. For example, a
                // one-hour segment and a half-hour segment give 3600000f and 1800000f.
                val values = hoursOfOperationList.map { it.durationMillis().toFloat() }.toFloatArray()

                val colorResources: List<Int> = hoursOfOperationList.map {
                    // States without a colour fall back to semi-transparent gray, so the colours
                    // stay index-aligned with the values.
                    it.state.colorRes ?: R.color.semi_transparent_gray
                }

                val colors = colorResources.map {
                    // requireContext throws if the fragment is detached when an emission arrives.
                    requireContext().getColor(it)
                }

                // One entry at x = 0 with an array of y values makes a single stacked bar. The
                // i-th colour paints the i-th duration.
                val barEntry = BarEntry(
                    0f,
                    values
                )
                val dataSet = BarDataSet(singletonList(barEntry), "").apply {
                    this.colors = colors
                    setDrawIcons(false)
                    setDrawValues(false)
                }
                val data = BarData(dataSet)
                // Each emission replaces the chart's data entirely rather than adding to it.
                binding.testChart.data = data
                binding.testChart.invalidate() // refresh
            }

        machineTodayViewModel.dailyProductivity
            .asLiveData()
            .observe(viewLifecycleOwner) { dailyProductivity ->
                binding.workTotalsView.removeAllViews()
                // The container is cleared first, so repeated emissions do not pile up rows. One
                // params object is shared by every row added below.
                val viewParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The margins are raw pixels, not density-independent units, so the 16 px top gap
                // shrinks visually on dense screens.
                viewParams.setMargins(0, 16, 0, 0)
                // A null map leaves the container empty. Each entry's key and the two halves of
                // its pair become one MachineMeasurementView, added in the map's iteration order.
                dailyProductivity?.forEach {
                    binding.workTotalsView.addView(
                        MachineMeasurementView(
                            this@MachineTodayFragment.requireContext(),
                            it.key,
                            it.value.first,
                            it.value.second
                        ),
                        viewParams
                    )
                }
            }

        // The returned root is the same view that backs the binding and that the observers update.
        return view
    }
}
