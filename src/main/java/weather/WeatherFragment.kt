/*
 * Shows weather for the setup tab: a line chart, daily summary values, a date picker row and a
 * source chip group, all driven by a WeatherViewModel shared through the parent fragment. onCreate
 * builds the source list and obtains the view model. onCreateView binds the views, styles the
 * chart, then subscribes observers that toggle visibility and text as the view model's LiveData
 * changes. Choices made in bottom sheets come back through onItemSelected, which asks the view
 * model to rebuild data points or select a time. The retry button and an equipmentLoading value of
 * true both call loadWeatherData.
 */
package weather

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.handlers.MyOperationViewModelFactory
import app.creatework.ListChipAdapter
import app.setuptab.ui.SetupTabFragment
import app.selection.ui.DateSelectionSheet
import app.selection.ui.SelectionBottomSheet
import app.selection.ui.StringSelectionSheet
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.manual_documentation.ChipSelectionView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.github.mikephil.charting.components.Legend as e_2
import com.github.mikephil.charting.components.XAxis as h_2
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * UI for the Weather tab
 */
class WeatherFragment : SetupTabFragment(), SelectionBottomSheet.ItemSelectedListener<Any> {
    // Shared ViewModel
    lateinit var weatherViewModel: WeatherViewModel
    /**
     * Holds the latest sourceLabel value from the view model; stays null until that LiveData emits
     * while the view exists.
     */
    var dataSource: String? = null
    lateinit var dataChart: LineChart
    lateinit var progressBar: ProgressBar
    lateinit var weatherRetryButton: Button
    lateinit var errorLayout: LinearLayout
    lateinit var weatherView: LinearLayout
    /**
     * Read-only aliases of lateinit views; reading them before onCreateView assigns the views
     * throws UninitializedPropertyAccessException.
     */
    val progressIndicator: ProgressBar get() = progressBar
    val weatherErrorLayout: LinearLayout get() = errorLayout
    lateinit var dateButton: LinearLayout
    lateinit var dateText: TextView
    lateinit var currentDataText: TextView
    /** The date text view under the name Java observers read (app/mapping2/ValueObserver kind 6). */
    lateinit var selectedDateText: TextView
    lateinit var temperatureView: TextView
    lateinit var windSpeedView: TextView
    lateinit var windDirectionView: TextView
    lateinit var humidityView: TextView
    lateinit var sourceSelectionChipSelectionView: ChipSelectionView
    /**
     * Pairs of chip label and enabled flag; built in onCreate, so it exists before
     * setupSourceChips runs in onCreateView.
     */
    lateinit var sourceToStateList: ArrayList<Pair<String, Boolean>>
    /** The third-party weather source last reported by the view model (FragmentObserver kind 6). */
    @JvmField var thirdPartySource: String? = null

    /**
     * Returns the input unchanged when degrees is a multiple of 360, so 0, 360 or -720 add no
     * wrapper. Otherwise the drawable becomes the single layer of a LayerDrawable whose draw
     * rotates the canvas about half the original's bounds width and height: 48x48 bounds at 90
     * degrees rotate about (24, 24), and a null drawable rotates about (0, 0). save and restore
     * keep the rotation from affecting whatever the canvas draws next.
     */
    fun rotateDrawable(drawable: Drawable?, degrees: Int): Drawable? {
        var result = drawable
        // Wrap the drawable so that it is drawn rotated around its center
        if (degrees % 360 != 0) {
            result = object : LayerDrawable(arrayOf(drawable)) {
                override fun draw(canvas: Canvas) {
                    canvas.save()
                    val centerX = (drawable?.bounds?.width() ?: 0) / 2
                    val centerY = (drawable?.bounds?.height() ?: 0) / 2
                    canvas.rotate(degrees.toFloat(), centerX.toFloat(), centerY.toFloat())
                    super.draw(canvas)
                    canvas.restore()
                }
            }
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The only source is the equipment list entry, flagged false, so setupSourceChips disables
        // its chip.
        sourceToStateList = arrayListOf(
            Pair(
                getString(R.string.EQUIPMENT_LIST),
                false
            )
        )
        val weatherViewModelFactory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        // Scoping to requireParentFragment shares one WeatherViewModel with other children of the
        // same parent; the cast in the factory line throws ClassCastException if the application
        // is not a MyOperationApplication.
        weatherViewModel = ViewModelProvider(requireParentFragment(), weatherViewModelFactory).get(WeatherViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.weather_fragment, container, false)
        sourceSelectionChipSelectionView = view.findViewById(R.id.chip_source_selection)
        // Must follow the findViewById above, because setupSourceChips writes to the lateinit chip
        // view.
        setupSourceChips()

        // Set up all weather views
        val dailySummary: View = view.findViewById(R.id.weather_daily_summary)
        val scrollView: NestedScrollView = view.findViewById(R.id.weather_nested_scroll_view)
        temperatureView = dailySummary.findViewById(R.id.temperature)
        windSpeedView = dailySummary.findViewById(R.id.wind_speed)
        humidityView = dailySummary.findViewById(R.id.humidity)
        windDirectionView = dailySummary.findViewById(R.id.wind_direction)
        dataChart = view.findViewById(R.id.data_chart)

        // Chart formatting
        dataChart.description.isEnabled = false
        dataChart.setExtraBottomOffset(5f)
        dataChart.setExtraTopOffset(15f)
        dataChart.setExtraLeftOffset(28f)
        dataChart.setExtraRightOffset(28f)
        // With Y scaling off, pinch zoom only scales the X axis; both Y axes are hidden, leaving
        // only the bottom X labels.
        dataChart.isScaleYEnabled = false
        val legend: e_2 = dataChart.legend
        legend.setWordWrapEnabled(true)
        legend.verticalAlignment = e_2.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = e_2.LegendHorizontalAlignment.RIGHT
        legend.orientation = e_2.LegendOrientation.HORIZONTAL
        legend.form = e_2.LegendForm.CIRCLE
        legend.formSize = 10f
        legend.textSize = 14f
        legend.setDrawInside(false)
        val xAxis: h_2 = dataChart.xAxis
        xAxis.position = h_2.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 14f
        xAxis.setSpaceMin(0.5f)
        xAxis.setDrawLabels(true)
        dataChart.axisRight.isEnabled = false
        dataChart.axisLeft.isEnabled = false
        progressBar = view.findViewById(R.id.weather_progress_bar)
        weatherRetryButton = view.findViewById(R.id.weather_retry)
        val dailySummaryBackground: ConstraintLayout = view.findViewById(R.id.hourly_weather_summary)
        errorLayout = view.findViewById(R.id.weather_error_layout)
        weatherView = view.findViewById(R.id.weather_view)
        val currentData: LinearLayout = view.findViewById(R.id.current_data_button)
        // Dialog id 0 opens the measurement picker; any other id, here 1 from the date button,
        // opens the date picker.
        currentData.setOnClickListener { view: View? -> showSelectionDialog(0) }
        val currentDateIcon: ImageView = view.findViewById(R.id.current_date_icon)
        currentDataText = view.findViewById(R.id.current_data_text)
        dateButton = view.findViewById(R.id.current_date_button)
        dateButton.setOnClickListener { showSelectionDialog(1) }
        dateText = view.findViewById(R.id.current_date_text)
        // selectedDateText refers to the same TextView as dateText, so writes through either name
        // change one view.
        selectedDateText = dateText
        val currentDataIcon: ImageView = view.findViewById(R.id.current_data_icon)
        weatherRetryButton.setOnClickListener { weatherViewModel.loadWeatherData() }
        // Null or empty measurement values collapse the whole weather content view.
        weatherViewModel.measurementValues.observe(viewLifecycleOwner) { values ->
            weatherView.visibility = if (values.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // A null time, or one on today's local date, shows the today string; any other date is
        // printed in Joda's short date style for the default locale.
        weatherViewModel.selectedTime2.observe(viewLifecycleOwner) { time: DateTime? ->
            dateText.text = if (time == null || time.toLocalDate() == DateTime.now().toLocalDate()) getString(R.string.today) else DateTimeFormat.shortDate().print(time)
        }
        // Only a redraw is requested here; this observer does not set chart data.
        weatherViewModel.dataPoints.observe(viewLifecycleOwner) { dataChart.invalidate() }
        weatherViewModel.selectMeasurement2.observe(viewLifecycleOwner) { s: String? -> currentDataText.text = s }
        // Show/hide the date selection depending on if there are multiple times to load
        weatherViewModel.hasMultipleTimes.observe(viewLifecycleOwner) { multipleTimes: Boolean ->
            if (multipleTimes) {
                dateButton.visibility = View.VISIBLE
            } else {
                dateButton.visibility = View.GONE
            }
        }
        // Handle whether loading spinner is shown
        weatherViewModel.loading.observe(
            viewLifecycleOwner
        ) { loading: Boolean? -> progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE }
        weatherViewModel.sourceLabel.observe(viewLifecycleOwner) { label: String ->
            dataSource = label
        }
        // Handle the state of third party configuration of the weather data
        weatherViewModel.thirdPartyLoading.observe(viewLifecycleOwner) { configured: Boolean? ->
            errorLayout.visibility = if (configured == false) View.VISIBLE else View.GONE
        }
        // This observer and the thirdPartyLoading observer both set errorLayout visibility, so the
        // later emission wins; only an explicit false shows the error, while true or null hides
        // it.
        weatherViewModel.loadSucceeded.observe(viewLifecycleOwner) { succeeded: Boolean? ->
            errorLayout.visibility = if (succeeded == false) View.VISIBLE else View.GONE
        }

        // Only a true (a newly set operation) triggers a fetch; the load itself posts false.
        weatherViewModel.equipmentLoading.observe(viewLifecycleOwner) {
            if (it == true) weatherViewModel.loadWeatherData()
        }

        // Hide the description when language is not English
        if (Locale.getDefault().displayLanguage != "English") {
            // displayLanguage is localized (a German default yields Deutsch), so only an English
            // default keeps the hourly breakdown text visible.
            val description = view.findViewById<TextView>(R.id.hourly_breakdown_text)
            description.visibility = View.GONE
        }
        return view
    }

    fun setupSourceChips() {
        // Each chip is labeled with the first element of its pair.
        sourceSelectionChipSelectionView.adapter = ListChipAdapter(sourceToStateList) { it.first }
        sourceSelectionChipSelectionView.setSelectionRequired(true)
        sourceSelectionChipSelectionView.setOnCheckedChangeListener { group: ChipGroup, checkedId: Int ->
            val checkedChip: Chip? = group.findViewById(checkedId)
            // A null chip or no selected measurement skips the rebuild; otherwise data points are
            // rebuilt for the current measurement, selected time and currentReports, whichever
            // chip was checked.
            if (checkedChip != null) {
                weatherViewModel.selectMeasurement2.value?.let { measurementType ->
                    weatherViewModel.buildDataPoints(measurementType, weatherViewModel.selectedTime2.value, weatherViewModel.currentReports)
                }
            }
        }
        // Applies each pair's flag to its chip by label; with the list built in onCreate, this
        // disables the single chip.
        for (item in sourceToStateList) {
            sourceSelectionChipSelectionView.setItemsEnabled(listOf(item.first), item.second)
        }
    }

    /**
     * String items come from the measurement sheet and rebuild the data for that measurement at
     * the selected time; DateTime items come from the date sheet and change the selected time.
     * Items of any other type are ignored.
     */
    override fun onItemSelected(tag: Bundle?, index: Int, item: Any) {
        if (item is String) {
            weatherViewModel.buildDataPoints(item, weatherViewModel.selectedTime2.value, weatherViewModel.currentReports)
        } else if (item is DateTime) {
            weatherViewModel.selectTime(item)
        }
    }

    fun showSelectionDialog(viewID: Int) {
        val selectionBottomSheet: SelectionBottomSheet<*>
        selectionBottomSheet = if (viewID == 0) {
            // Show current data types
            val context = requireContext()
            val items: List<String> = weatherViewModel.getMeasurementNames()
            // indexOf yields -1 when no measurement is selected or the current one is not among
            // the names, and -1 is then passed as the selected index.
            val selectedIndex: Int = weatherViewModel.getMeasurementNames().indexOf(weatherViewModel.selectMeasurement2.value)
            val args = Bundle()
            args.putString("title", context.getString(R.string.SELECT_DATA_TO_VIEW))
            args.putStringArrayList("items", ArrayList<String>(items))
            args.putInt("selected index", selectedIndex)
            StringSelectionSheet().also { it.arguments = args }
        } else { // Show current time options
            val context = requireContext()
            val times: List<DateTime> = weatherViewModel.startTimes
            val args = Bundle()
            args.putString("title", context.getString(R.string.SELECT_DATE_TO_VIEW))
            args.putSerializable("items", ArrayList<DateTime>(times))
            // The date sheet always gets -1 as the selected index, even when a time is already
            // chosen.
            args.putInt("selected index", -1)
            DateSelectionSheet().also { it.arguments = args }
        }
        // Shown through childFragmentManager, so the sheet is a child of this fragment.
        selectionBottomSheet.show(childFragmentManager, selectionBottomSheet.tag)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
