/*
 * A single LiveData Observer serves many screens. The constructor pairs a source object with an
 * integer kind. On each emission, onChanged casts the source and the value to the types that kind
 * expects, then pushes the value into that source's views, adapter, chart or state. Pairing a kind
 * with the wrong source or value type fails with ClassCastException at the first emission. Kinds 0
 * to 12 have their own branches, and any other kind is handled as a redirect for a
 * ForegroundActivity. The instance holds no state beyond source and kind.
 */
package app.dispatch4

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.Observer
import analyze.AnalyzeFragment
import com.github.mikephil.charting.data.Entry as ChartEntry
import com.github.mikephil.charting.data.LineData as LineChartData
import com.github.mikephil.charting.data.LineDataSet as LineSeries
import com.github.mikephil.charting.utils.Utils as ChartMath
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherDataPoint
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherMeasurementPercentiles
import com.wellatec.myoperations.data.pojo.DataEditingType
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.generic_list.guidance_list.GuidanceLineListFragment
import com.wellatec.myoperations.map.LegendFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoViewModel
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.UnitOfMeasureUtils
import com.okta.webauthenticationui.ForegroundActivity
import androidx.core.content.ContextCompat as DrawableLoader
import app.zallevio.ZalleVioAdapter
import app.zallevio.ZalleVioListFragment
import app.format.StringArrayFormatter
import app.ui.harvest.ConnectedHarvestSettingsFragment
import app.creatework.CreateWorkFragment
import app.creatework.RateEntryViewModel
import app.map.MapImageOverlay
import app.map.UnitLabels
import app.model.GeoDocument
import operationdetails2.AdjustSettingValues
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.plan.FieldSelectionFragment
import redirect.RedirectResult
import redirect.RedirectViewModel
import app.resources.ResourceLookup
import app.ui2.ToggleButtonGroupView
import unitselection.UnitSelectionFragment
import weather.UnitValueFormatter
import weather.WeatherFragment
import java.util.Locale
import kotlin.coroutines.resume

/** Shared observer whose behaviour for [source] is selected by [kind]. */
class ChangeObserver(val source: Any, val kind: Int) : Observer<Any?> {
    /**
     * kind is fixed at construction, so a given instance takes the same branch on every emission;
     * LiveData calls this on the main thread.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // Expects a GenericListFragment2 source and a Boolean? value; false also turns the
            // setting off, because only an exact true enables it.
            0 -> {
                val genericListFragment: GenericListFragment2<*> = source as GenericListFragment2<*>
                // A null value clears the setting.
                val unmatchedSelectable: Boolean? = value as Boolean?
                genericListFragment.unmatchedSelectable = unmatchedSelectable == true
            }
            // The emitted value is ignored; any change just makes the list view model recount its
            // excluded items.
            1 -> {
                val listViewModel: ListViewModel<*> = source as ListViewModel<*>
                listViewModel.updateExcludedCount()
            }
            // Expects a ZalleVioListFragment whose adapter is a ZalleVioAdapter; the value
            // switches edit mode on or off.
            2 -> {
                val zalleVioListFragment: ZalleVioListFragment = source as ZalleVioListFragment
                // The cast is to a non-null Boolean, so a null emission throws here.
                val show: Boolean = value as Boolean
                val categoryAdapter = zalleVioListFragment.adapter as ZalleVioAdapter
                categoryAdapter.showCheckBoxes = show
                // A full refresh is used because the checkbox flag changes how every row is drawn.
                categoryAdapter.notifyDataSetChanged()
                // In edit mode the button offers done with a checkmark icon; outside it, the
                // button offers edit with an edit icon.
                val buttonText = if (show) R.string.keyboard_done else R.string.edit
                zalleVioListFragment.editButton.setText(buttonText)
                val buttonIcon = if (show) R.drawable.icon_checkmark_colors_white_avg
                else R.drawable.icon_edit_colors_gray_white_avg
                zalleVioListFragment.editButton.setIcon(
                    DrawableLoader.getDrawable(zalleVioListFragment.requireContext(), buttonIcon))
            }
            // The value is ignored; each emission rebuilds the quick filter chips.
            3 -> {
                val lines: GuidanceLineListFragment = source as GuidanceLineListFragment
                lines.addQuickFilterChips()
            }
            // The value is the new rates list; if the adapter has not been created yet, the
            // emission is dropped rather than stored.
            4 -> {
                val fragment: UnitSelectionFragment = source as UnitSelectionFragment
                val newRates: List<String?> = value as List<String?>
                if (fragment.adapter != null) {
                    fragment.adapter!!.rates = newRates
                }
                // After the list is replaced, every row is rebound, since any position may have
                // changed.
                if (fragment.adapter != null) {
                    fragment.adapter!!.notifyDataSetChanged()
                }
            }
            // Applies a RateFieldState to the create-work form; binding!! throws if the fragment's
            // view is already gone.
            5 -> {
                val fragment: CreateWorkFragment = source as CreateWorkFragment
                val rateState: RateEntryViewModel.RateFieldState = value as RateEntryViewModel.RateFieldState
                // The rate-and-unit row and its title share rateVisibility, while the moisture
                // field follows rateEntryFieldVisibility instead.
                fragment.binding!!.enterRateAndUnit.titleTextView.setVisibility(rateState.rateVisibility)
                fragment.binding!!.enterRateAndUnit.setVisibility(rateState.rateVisibility)
                // The moisture field's title, unit and error text are reassigned on every
                // emission, not set once.
                fragment.binding!!.averageMoisturePercentage.title = R.string.AVERAGE_MOISTURE_CSV_HEADER
                fragment.binding!!.averageMoisturePercentage.unit = UnitOfMeasureUtils.percent
                fragment.binding!!.averageMoisturePercentage.errorString = R.string.MOISTURE_ERROR_MESSAGE
                fragment.binding!!.averageMoisturePercentage.setVisibility(rateState.rateEntryFieldVisibility)
                // The unit picker stays hidden, because the unit is always percent.
                fragment.binding!!.averageMoisturePercentage.selectUnitButton.setVisibility(View.GONE)
                // For example, a rate of "14.5" is shown as "14.5%", while a null or empty rate
                // shows an empty field rather than a lone "%".
                if (!rateState.rate.isNullOrEmpty()) {
                    fragment.binding!!.averageMoisturePercentage.rate = rateState.rate + "%"
                } else {
                    fragment.binding!!.averageMoisturePercentage.rate = ""
                }
            }
            // Expects a non-null MapImageOverlay and hands it straight to the legend.
            6 -> {
                val legendFragment: LegendFragment = source as LegendFragment
                val it = value as MapImageOverlay
                legendFragment.updateSelectedMapLayerImage(it)
            }
            // A null AdjustSettingValues leaves every field and label as it was.
            7 -> {
                val fragment: ConnectedHarvestSettingsFragment = source as ConnectedHarvestSettingsFragment
                val values = value as AdjustSettingValues?
                if (values != null) {
                    // The dashes string is loaded once and passed as the first argument to all
                    // five formatValue calls.
                    val defaultEmptyValue: String = fragment.getString(R.string.default_dashes)
                    fragment.thresholdClearanceValue.setText(
                        AdjustSettingValues.formatValue(
                            defaultEmptyValue,
                            values.threshingClearance)
                    )
                    fragment.threshingSpeedValue.setText(
                        AdjustSettingValues.formatValue(
                            defaultEmptyValue,
                            values.threshingSpeed)
                    )
                    fragment.cleaningFanSpeedValue.setText(
                        AdjustSettingValues.formatValue(
                            defaultEmptyValue,
                            values.cleaningFanSpeed)
                    )
                    fragment.chaferClearanceValue.setText(
                        AdjustSettingValues.formatValue(
                            defaultEmptyValue,
                            values.chaferClearance)
                    )
                    fragment.sieveClearanceValue.setText(
                        AdjustSettingValues.formatValue(
                            defaultEmptyValue,
                            values.sieveClearance)
                    )
                    // Each unit label is resolved by ResourceLookup from the unit value stored
                    // with that setting.
                    fragment.threshingClearanceUom.setText(
                        ResourceLookup.findString(
                            fragment.requireContext(), values.threshingClearanceUom))
                    fragment.threshingSpeedUom.setText(
                        ResourceLookup.findString(
                            fragment.requireContext(), values.threshingSpeedUom))
                    fragment.cleaningFanSpeedUom.setText(
                        ResourceLookup.findString(
                            fragment.requireContext(), values.cleaningFanSpeedUom))
                    fragment.chaferClearanceUom.setText(
                        ResourceLookup.findString(
                            fragment.requireContext(), values.chaferClearanceUom))
                    fragment.sieveClearanceUom.setText(
                        ResourceLookup.findString(
                            fragment.requireContext(), values.sieveClearanceUom))
                    // If any one of the five settings is null, the header shows NO_RECENT_ACTIVITY
                    // upper-cased in the default locale; only when all five are present is the
                    // timestamp passed on as a Joda DateTime with the LAST_UPDATED text.
                    if (values.threshingClearance == null ||
                        values.threshingSpeed == null ||
                        values.cleaningFanSpeed == null ||
                        values.chaferClearance == null ||
                        values.sieveClearance == null) {
                        fragment.timeDifferenceView.setText(
                            fragment.getString(R.string.NO_RECENT_ACTIVITY).uppercase(Locale.getDefault()))
                    } else {
                        fragment.timeDifferenceView.setTimeDifferenceText(
                            DateTime(values.timestamp),
                            fragment.getString(R.string.LAST_UPDATED)
                        )
                    }
                }
            }
            // Builds at most one line series for the weather chart from the emitted points and
            // replaces the chart's data with it.
            8 -> {
                val fragment: WeatherFragment = source as WeatherFragment
                val weatherDataPoints: List<WeatherDataPoint?> = value as List<WeatherDataPoint?>
                // The unit, the domain tag and the primary source all come from the first element;
                // an empty list or a null first element gives an empty unit, a null tag and an
                // empty source.
                var yAxisUnits: String = weatherDataPoints.firstOrNull()?.y?.unitOfMeasure ?: ""
                // A blank unit skips the symbol lookup, so the value formatter receives an empty
                // string.
                if (!yAxisUnits.isBlank()) {
                    yAxisUnits = UnitLabels.getUnitSymbol(fragment.context, yAxisUnits)
                }
                val tag: String? = weatherDataPoints.firstOrNull()?.y?.domainTag
                val labels: ArrayList<String> = ArrayList<String>()
                // The same wind icon is loaded twice and tinted with two different colors, so
                // points whose source matches fragment.dataSource can be drawn differently from
                // the others.
                val gray: Int = DrawableLoader.getColor(
                    fragment.requireContext(),
                    R.color.equipmentDataDirectionIndicatorColor
                )
                val equipmentRotatedDrawable: Drawable? = DrawableLoader.getDrawable(
                    fragment.requireContext(), R.drawable.icon_wind_direction_avg)
                equipmentRotatedDrawable?.setTint(gray)
                val blue: Int = DrawableLoader.getColor(
                    fragment.requireContext(),
                    R.color.accuWeatherDirectionIndicatorColor
                )
                val weatherDirectionIndicator: Drawable? = DrawableLoader.getDrawable(
                    fragment.requireContext(), R.drawable.icon_wind_direction_avg)
                weatherDirectionIndicator?.setTint(blue)
                val dataSets: MutableList<LineSeries> = ArrayList<LineSeries>()
                val seriesEntries: MutableList<ChartEntry> = ArrayList<ChartEntry>()
                var primarySource: String = ""
                val firstSource: String? = weatherDataPoints.firstOrNull()?.y?.source
                if (firstSource != null) {
                    primarySource = firstSource
                }
                // Looping by index makes each entry's x its position in the list; a null point
                // adds neither an entry nor a label.
                for (i in weatherDataPoints.indices) {
                    val datapoint: WeatherDataPoint? = weatherDataPoints[i]
                    if (datapoint != null) {
                        // Every non-null point's y must be a WeatherMeasurementPercentiles, or the
                        // cast throws; only its fiftieth percentile is plotted.
                        val percentiles = datapoint.y as WeatherMeasurementPercentiles
                        val percentileValue: Float = percentiles.fiftiethPercentile.toFloat()
                        // withOffsetParsed keeps the offset from the text, so the hour label is
                        // printed in that offset; for example, 14:00 in that offset prints as "2
                        // PM".
                        val time: DateTime = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            .withOffsetParsed()
                            .parseDateTime(datapoint.x)
                        labels.add(DateTimeFormat.forPattern("h a").print(time))
                        // Only points whose tag is "65" carry a rotated direction icon; points
                        // with any other tag are plotted without one.
                        if (tag == "65") {
                            var rotatedDrawable: Drawable? = null
                            // A point uses the second-tinted icon when its source equals
                            // fragment.dataSource, and the first-tinted icon when the source
                            // differs or dataSource is null; additionalData is passed as the
                            // rotation input.
                            if (fragment.dataSource != null) {
                                if (datapoint.y.source == fragment.dataSource) {
                                    rotatedDrawable = fragment.rotateDrawable(
                                        weatherDirectionIndicator, datapoint.additionalData)
                                } else {
                                    rotatedDrawable = fragment.rotateDrawable(
                                        equipmentRotatedDrawable, datapoint.additionalData)
                                }
                            } else {
                                rotatedDrawable = fragment.rotateDrawable(
                                    equipmentRotatedDrawable, datapoint.additionalData)
                            }
                            seriesEntries.add(ChartEntry(i.toFloat(), percentileValue, rotatedDrawable))
                        } else {
                            seriesEntries.add(ChartEntry(i.toFloat(), percentileValue))
                        }
                    }
                }
                // The series color and legend name follow the primary source. If it matches
                // dataSource, dataSource is the name and the gray color is used; otherwise
                // EQUIPMENT_LIST is the name and the equipment blue is used. The color stays null
                // when the fragment has no context.
                val color: Int?
                var deviceName: String? = null
                if (fragment.dataSource != null) {
                    if (primarySource == fragment.dataSource) {
                        deviceName = fragment.dataSource
                        color = if ((fragment.context != null)) DrawableLoader.getColor(fragment.requireContext(),
                            R.color.accuWeatherGrayColor) else null
                    } else {
                        deviceName = fragment.getString(R.string.EQUIPMENT_LIST)
                        color = if ((fragment.context != null)) DrawableLoader.getColor(fragment.requireContext(),
                            R.color.equipmentDataBlueColor) else null
                    }
                } else {
                    deviceName = fragment.getString(R.string.EQUIPMENT_LIST)
                    color = if ((fragment.context != null)) DrawableLoader.getColor(fragment.requireContext(),
                        R.color.equipmentDataBlueColor) else null
                }
                // With no color, dataSets stays empty, and the chart below is still given an empty
                // LineData, which replaces what it showed before.
                if (color != null) {
                    val dataSet: LineSeries = LineSeries(seriesEntries, deviceName)
                    dataSet.mode = LineSeries.Mode.CUBIC_BEZIER
                    dataSet.valueTextSize = ChartMath.convertDpToPixel(12f)
                    dataSet.setDrawCircles(true)
                    dataSet.setDrawFilled(true)
                    dataSet.setDrawValues(true)
                    dataSet.circleRadius = ChartMath.convertDpToPixel(9f)
                    dataSet.setDrawCircleHole(false)
                    dataSet.circleHoleColor = color
                    // Each color list is emptied and refilled with one value, so every circle and
                    // segment shares it; the circle color 0 is fully transparent in ARGB.
                    if (dataSet.circleColors == null) {
                        dataSet.circleColors = ArrayList()
                    }
                    dataSet.circleColors.clear()
                    dataSet.circleColors.add(0)
                    if (dataSet.colors == null) {
                        dataSet.colors = ArrayList()
                    }
                    dataSet.colors.clear()
                    dataSet.colors.add(color)
                    val context = fragment.context
                    // The blue fade is used only when the series color equals the equipment blue,
                    // so a series whose source matches dataSource, drawn in gray, gets the gray
                    // fade.
                    dataSet.fillDrawable = if (context != null &&
                        DrawableLoader.getColor(context, R.color.equipmentDataBlueColor) == color
                    ) fragment.context?.let { DrawableLoader.getDrawable(it, R.drawable.fade_blue) }
                    else fragment.context?.let { DrawableLoader.getDrawable(it, R.drawable.fade_gray) }
                    dataSet.setValueFormatter(UnitValueFormatter(yAxisUnits))
                    dataSets.add(dataSet)
                }
                val numDataPoints: Int = weatherDataPoints.size
                // The axis labels are indexed by position through StringArrayFormatter, matching
                // the index-based x values.
                fragment.dataChart.getXAxis().valueFormatter = StringArrayFormatter(labels)
                fragment.dataChart.setData(LineChartData(dataSets))
                // Each data set recalculates its bounds from the new entries before invalidate
                // redraws the chart.
                for (periodSet in (fragment.dataChart.getData() as LineChartData).dataSets) {
                    periodSet.notifyDataSetChanged()
                }
                fragment.dataChart.invalidate()
                // This is applied after setData so that it acts on the new data; for example, 24
                // points show six x units at a time, and the rest are reached by scrolling.
                if (numDataPoints > 6) {
                    fragment.dataChart.setVisibleXRangeMaximum(6.0f)
                }
            }
            // A null document is skipped, so flagStateSource keeps the last document it was given.
            9 -> {
                val fragment: NorsaVoViewModel = source as NorsaVoViewModel
                val document: GeoDocument? = value as GeoDocument?
                if (document != null) {
                    fragment.flagStateSource.setValue(document)
                }
            }
            // The value must be a non-null Int, and it becomes the selected button index.
            10 -> {
                val buttonGroupView: ToggleButtonGroupView = source as ToggleButtonGroupView
                val selectedIndex: Int = value as Int
                buttonGroupView.setSelectedButtonIndex(selectedIndex)
            }
            // A null text is passed through to setText; fieldNameText maps to the binding's
            // subTitle view.
            11 -> {
                val fragment: FieldSelectionFragment = source as FieldSelectionFragment
                val text: String? = value as String?
                fragment.binding!!.fieldNameText.setText(text)
            }
            // Only a non-null result from consume() reaches handleEditResult.
            12 -> {
                val analyzeFragment: AnalyzeFragment = source as AnalyzeFragment
                val durationResult: ConsumableValue<DataEditingType?> =
                    value as ConsumableValue<DataEditingType?>
                val result: DataEditingType? = durationResult.consume()
                if (result != null) {
                    analyzeFragment.handleEditResult(result)
                }
            }
            else -> {
                // Any kind not listed above treats the source as a ForegroundActivity and the
                // value as a RedirectViewModel.State.
                val activity: ForegroundActivity = source as ForegroundActivity
                val state: RedirectViewModel.State = value as RedirectViewModel.State
                // Finished closes the activity with no further steps.
                if (state == RedirectViewModel.State.Finished) {
                    activity.finish()
                } else if (state is RedirectViewModel.State.LaunchBrowser) {
                    val viewModel = activity.viewModel
                    val redirectUrl = state.url
                    // The state is set to AwaitingBrowser before the launch, and that state falls
                    // into an empty branch in this observer.
                    viewModel.state.setValue(RedirectViewModel.State.AwaitingBrowser)
                    val coordinator = RedirectViewModel.coordinatorProvider.coordinator
                    val listener = coordinator.redirectListener
                    // The listener is taken off the coordinator before it is called, so it serves
                    // at most one launch.
                    coordinator.redirectListener = null
                    val performed: Boolean
                    if (listener != null) {
                        // A null error means the launch went ahead, and the activity stays open.
                        val error = listener.launchBrowser(activity, redirectUrl)
                        if (error == null) {
                            performed = true
                        } else {
                            // The continuation is read before reset() is called, then resumed with
                            // a Failure that wraps the error; a null continuation is simply not
                            // resumed.
                            val failure = RedirectResult.Failure(error)
                            val continuation = coordinator.continuation
                            coordinator.reset()
                            continuation?.resume(failure)
                            performed = false
                        }
                    } else {
                        // When no listener is set, the same failure path runs with an
                        // IllegalStateException.
                        val failure = RedirectResult.Failure(
                            IllegalStateException("RedirectListener has not been initialized."))
                        val continuation = coordinator.continuation
                        coordinator.reset()
                        continuation?.resume(failure)
                        performed = false
                    }
                    // On either failure path, the activity finishes after the waiting continuation
                    // has been resumed.
                    if (!performed) {
                        activity.finish()
                    }
                } else if (state == RedirectViewModel.State.Idle) {
                } else if (state == RedirectViewModel.State.AwaitingBrowser) {
                }
            }
        }
    }
}

/** The field selection header names the field in its sub title. */
private val app.ui.FieldSelectionBinding.fieldNameText get() = subTitle
