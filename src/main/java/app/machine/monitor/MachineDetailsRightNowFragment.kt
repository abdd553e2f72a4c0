/*
 * Shows the live state of one machine. It displays an operation card with a boundary image and
 * progress, and engine load, speed and fuel metrics split into working and transport. It also
 * shows current speed and a set of measurement panels that appear only when they have data. The
 * machine server id comes from the fragment arguments and is pushed into the view model in
 * onCreateView. After that, each section is driven by its own LiveData observer tied to the view
 * lifecycle, so each emission overwrites whatever the previous one showed. A child settings
 * fragment covering the last hour is built when the machine arrives and is attached or removed as
 * the breadcrumb flag changes. The binding, the spinning sync animator and the child fragment
 * reference exist only between onCreateView and onDestroyView.
 */
package app.machine.monitor

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.fieldimage.FieldBoundaryImageModel
import app.handlers.MyOperationViewModelFactory
import app.mapping2.OperationClickListener
import app.resources.ResourceLookup
import app.ui.MachineDetailsRightNowBinding
import app.ui.harvest.ConnectedHarvestSettingsFragment
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import coil.load
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.applicationRateMetrics
import com.wellatec.myoperations.data.pojo.caneLossDisplay
import com.wellatec.myoperations.data.pojo.downforceMetrics
import com.wellatec.myoperations.data.pojo.estimateTimeUntilEmpty
import com.wellatec.myoperations.data.pojo.groundContactDisplay
import com.wellatec.myoperations.data.pojo.measurementDrawable
import com.wellatec.myoperations.data.pojo.moisture
import com.wellatec.myoperations.data.pojo.productDisplay
import com.wellatec.myoperations.data.pojo.productivityDisplay
import com.wellatec.myoperations.data.pojo.residueDisplay
import com.wellatec.myoperations.data.pojo.rideQualityDisplay
import com.wellatec.myoperations.data.pojo.seedSpacingDisplay
import com.wellatec.myoperations.data.pojo.seedingRateMetrics
import com.wellatec.myoperations.data.pojo.singulationMetrics
import com.wellatec.myoperations.data.pojo.sugarCaneMetrics
import com.wellatec.myoperations.data.pojo.tankVolume
import com.wellatec.myoperations.data.pojo.throughput
import com.wellatec.myoperations.data.pojo.trashDisplay
import com.wellatec.myoperations.data.pojo.varietyDisplay
import com.wellatec.myoperations.data.pojo.yield
import machine.status.WorkType
import operationdetails2.WorkTotalsAdapter
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormat

/**
 * Must be hosted as a child of another fragment, since onCreate asks requireParentFragment for the
 * shared view model, and must receive the machine id argument or view creation throws.
 */
class MachineDetailsRightNowFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the observers can dereference it with
     * !! because they are registered on the view lifecycle owner, which detaches them before
     * onDestroyView clears it.
     */
    private var binding: MachineDetailsRightNowBinding? = null
    /**
     * Built on each machine emission but attached only by the breadcrumb observer; if that
     * observer fires with true before any machine has arrived, this is still null and nothing is
     * attached until the flag is emitted again.
     */
    private var operationFragment: ConnectedHarvestSettingsFragment? = null
    /**
     * Tag under which the child fragment is added, letting later emissions find, skip or remove
     * the instance already held by the child fragment manager.
     */
    private val fragmentTag = "fiveSettingsFragmentTag"

    /**
     * Holds the running rotation of the sync arrows while the empty state is shown, so it can be
     * cancelled when data arrives, when a new empty emission restarts it, or when the view goes
     * away.
     */
    private var syncAnimator: ObjectAnimator? = null

    /**
     * Assigned in onCreate, which runs before onCreateView, so the observers set up there always
     * find it initialised.
     */
    private lateinit var machineDetailsRightNowViewModel: FleetOptimizationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the application object is MyOperationApplication; any other application
        // class throws ClassCastException here.
        val app = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(app)
        // Scoped to this fragment, so it survives configuration changes but is cleared when the
        // fragment itself is destroyed for good.
        machineDetailsRightNowViewModel =
            ViewModelProvider(this, factory).get(FleetOptimizationViewModel::class.java)
        // Scoped to the parent fragment, so the same MonitorViewModel instance is shared with the
        // parent and its other children; requireParentFragment throws IllegalStateException if
        // this fragment is attached directly to an activity.
        val activityViewModel = ViewModelProvider(requireParentFragment(), factory).get(
            MonitorViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the framework adds the returned root to the
        // container itself.
        val rootView = inflater.inflate(R.layout.machine_details_right_now, container, false)
        binding = MachineDetailsRightNowBinding.bind(rootView)

        // Placeholder titles, dashes and units are shown until the first non-empty rightNowModel
        // emission replaces them; only the three working metrics get placeholders here, while the
        // transport ones are filled only from the model.
        binding!!.equipmentPerformance.engineLoadWorkingMetric.title = (
            buildStateLabel(R.string.AVERAGE_ENGINE_LOAD_FACTOR)
        )
        binding!!.equipmentPerformance.engineLoadWorkingMetric.value = getString(R.string.default_dashes)
        binding!!.equipmentPerformance.engineLoadWorkingMetric.unit = getString(R.string.prcnt)

        binding!!.equipmentPerformance.engineSpeedWorkingMetric.title = (
            buildStateLabel(R.string.ENGINE_SPEED)
        )
        binding!!.equipmentPerformance.engineSpeedWorkingMetric.value = getString(R.string.default_dashes)
        binding!!.equipmentPerformance.engineSpeedWorkingMetric.unit = getString(R.string.RPM)

        binding!!.equipmentPerformance.fuelRateWorkingMetric.title = (
            buildStateLabel(R.string.FUEL)
        )
        binding!!.equipmentPerformance.fuelRateWorkingMetric.value = getString(R.string.default_dashes)
        // The fuel unit label is resolved from the metric view's own context by the same call the
        // model observer uses, so the placeholder and the live values show the same unit.
        binding!!.equipmentPerformance.fuelRateWorkingMetric.unit = (
            MachineMeasurements2.getVolumeUnitLabel(binding!!.equipmentPerformance.fuelRateWorkingMetric.getContext())
        )

        // A missing argument fails at view creation with IllegalStateException instead of leaving
        // the view model without a selection.
        val machineId = requireArguments().getString("machine server id")
            ?: throw IllegalStateException("Must supply machine id")
        // Set before the observers below are registered; each of them receives the current value
        // of its LiveData once it starts observing and the view lifecycle is active.
        machineDetailsRightNowViewModel.selectedMachineId.value = machineId

        // Prepare the settings fragment for the last hour of the machine's work
        machineDetailsRightNowViewModel.machineByServerId.observe(getViewLifecycleOwner()) { machine ->
            if (machine != null) {
                // The window is recomputed on every emission, so a machine update at 14:30 gives
                // start 13:30 and end 14:30, both passed as epoch milliseconds; the two now()
                // calls may differ by a few milliseconds.
                val startDate = DateTime.now().minusHours(1)
                val endDate = DateTime.now()
                val b = Bundle()
                b.putString("bundleKeyMachineServerId", machine.serverId)
                // The VIN key is left out of the bundle entirely, rather than stored as null, when
                // the machine has none.
                if (machine.vin != null) {
                    b.putString("bundleKeyMachineVin", machine.vin)
                }
                b.putLong("bundleKeyOperationStartDate", startDate.millis)
                b.putLong("bundleKeyOperationEndDate", endDate.millis)
                // A fresh instance replaces the reference on each emission, but one already added
                // to the child fragment manager stays attached; only the breadcrumb observer adds
                // or removes fragments.
                operationFragment = ConnectedHarvestSettingsFragment()
                operationFragment!!.setArguments(b)
            }
        }

        // Drives both the holder's visibility and the child fragment's presence, so a false value
        // hides the holder and also removes the fragment, and a later true value adds it again.
        machineDetailsRightNowViewModel.breadcrumbMachine.observe(getViewLifecycleOwner()) { shouldShow ->
            binding!!.fiveSettingsHolder.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)
            if (!shouldShow) {
                // Looked up by tag rather than through operationFragment, because the instance in
                // the manager need not be the one the field currently points to.
                val f = getChildFragmentManager().findFragmentByTag(fragmentTag)
                if (f != null) {
                    val transaction = getChildFragmentManager().beginTransaction()
                    transaction.remove(f)
                    transaction.commit()
                }
                return@observe
            }

            val fragment = getChildFragmentManager().findFragmentByTag(fragmentTag)
            // Adding only when nothing with the tag is present, or it is not added, keeps repeated
            // true emissions from stacking several settings fragments in the holder.
            if (fragment == null || !fragment.isAdded) {
                if (operationFragment != null) {
                    val transaction = getChildFragmentManager().beginTransaction()
                    transaction.add(
                        binding!!.fiveSettingsHolder.id,
                        operationFragment!!,
                        fragmentTag
                    )
                    transaction.commit()
                }
            }
        }

        // A null model is ignored and whatever is on screen stays; a non-empty model shows the
        // metrics panel and an empty one shows the empty state, and both hide the error state.
        machineDetailsRightNowViewModel.rightNowModel.observe(getViewLifecycleOwner()) { model ->
            if (model == null) return@observe
            if (!model.isEmpty) {
                // Cancelling first stops the arrows that an earlier empty emission may have left
                // spinning.
                syncAnimator?.cancel()
                syncAnimator = null
                // Every non-empty emission rewrites all six working and transport metrics,
                // replacing the placeholder titles set at view creation.
                binding!!.equipmentPerformance.root.setVisibility(View.VISIBLE)
                binding!!.noDataEmptyState.setVisibility(View.GONE)
                binding!!.noDataErrorState.setVisibility(View.GONE)
                binding!!.equipmentPerformance
                    .engineLoadWorkingMetric.title = model.engineLoadWorkingTitle
                binding!!.equipmentPerformance
                    .engineLoadWorkingMetric.value = model.engineLoadWorkingValue
                binding!!.equipmentPerformance
                    .engineLoadWorkingMetric.unit = model.engineLoadUnit
                binding!!.equipmentPerformance
                    .engineSpeedWorkingMetric.title = model.engineSpeedWorkingTitle
                binding!!.equipmentPerformance
                    .engineSpeedWorkingMetric.value = model.engineSpeedWorkingValue
                // Speed units are always RPM regardless of the model, while the load unit comes
                // from the model and the fuel unit from MachineMeasurements2.
                binding!!.equipmentPerformance
                    .engineSpeedWorkingMetric.unit = getString(R.string.RPM)
                binding!!.equipmentPerformance
                    .fuelRateWorkingMetric.title = model.fuelRateWorkingTitle
                binding!!.equipmentPerformance
                    .fuelRateWorkingMetric.value = model.fuelRateWorkingValue
                binding!!.equipmentPerformance
                    .fuelRateWorkingMetric.unit = MachineMeasurements2.getVolumeUnitLabel(binding!!.equipmentPerformance.fuelRateWorkingMetric.getContext())
                binding!!.equipmentPerformance
                    .engineLoadTransportMetric.title = model.engineLoadTransportTitle
                binding!!.equipmentPerformance
                    .engineLoadTransportMetric.value = model.engineLoadTransportValue
                binding!!.equipmentPerformance
                    .engineLoadTransportMetric.unit = model.engineLoadUnit
                binding!!.equipmentPerformance
                    .engineSpeedTransportMetric.title = model.engineSpeedTransportTitle
                binding!!.equipmentPerformance
                    .engineSpeedTransportMetric.value = model.engineSpeedTransportValue
                binding!!.equipmentPerformance
                    .engineSpeedTransportMetric.unit = getString(R.string.RPM)
                binding!!.equipmentPerformance
                    .fuelRateTransportMetric.title = model.fuelRateTransportTitle
                binding!!.equipmentPerformance
                    .fuelRateTransportMetric.value = model.fuelRateTransportValue
                binding!!.equipmentPerformance
                    .fuelRateTransportMetric.unit = MachineMeasurements2.getVolumeUnitLabel(binding!!.equipmentPerformance.fuelRateTransportMetric.getContext())
            } else {
                binding!!.equipmentPerformance.root.setVisibility(View.GONE)
                binding!!.noDataErrorState.setVisibility(View.GONE)
                binding!!.noDataEmptyState.setVisibility(View.VISIBLE)
                // Keep the sync arrows spinning while there is no data
                syncAnimator?.cancel()
                // Each 1500 ms cycle turns the arrows from 0 to 180 degrees at constant speed;
                // with the default restart repeat mode, the rotation jumps back to 0 at the start
                // of every repeat.
                val animator = ObjectAnimator.ofFloat(
                    binding!!.syncArrows, View.ROTATION,
                    0f, 180f
                )
                animator.interpolator = LinearInterpolator()
                animator.repeatCount = ValueAnimator.INFINITE
                animator.duration = 1500
                animator.start()
                syncAnimator = animator
            }
        }

        // Only a true value acts; false or null leaves the panels as they are, so the error state
        // stays until a later rightNowModel emission hides it.
        machineDetailsRightNowViewModel.metricsState.observe(getViewLifecycleOwner()) { hasMetricsError ->
            if (hasMetricsError == true) {
                binding!!.equipmentPerformance.root.setVisibility(View.GONE)
                binding!!.noDataEmptyState.setVisibility(View.GONE)
                binding!!.noDataErrorState.setVisibility(View.VISIBLE)
            }
        }

        machineDetailsRightNowViewModel.selectedMachineSummary.observe(getViewLifecycleOwner()) { summary ->
            if (summary == null) return@observe
            // Speed is rounded to one decimal in the default locale, so 7.26 becomes 7.3, or 7,3
            // where a comma is the decimal separator; a null speed shows dashes, while the unit
            // label is still set.
            val speed = summary.speed?.let {
                "%.1f".format(it)
            } ?: getString(R.string.default_dashes)

            val app = requireContext().applicationContext as MyOperationApplication
            // The unit follows the current organisation's measurement preference:
            // MeasurementConverter maps the vehicle speed variable to a unit id for that system,
            // and ResourceLookup turns the id into display text.
            val unitSystem =
                UnitSystem.fromName(app.currentOrg.getUnitOfMeasurePreference())
            val variableRepId = MeasurementConverter.unitForVariableRepId(
                "vrVehicleSpeed",
                unitSystem,
                app.currentOrg.organizationPreferences
            )
            val unit =
                ResourceLookup.findString(requireContext(), variableRepId)

            // The same speed text goes to both the operation card and the equipment panel; the
            // machineLabel observer decides which of the two copies is visible.
            binding!!.rightNowOperation.speedValue.setText(speed)
            binding!!.rightNowOperation.speedUnit.setText(unit)
            binding!!.equipmentPerformance.workingSpeedValue.setText(speed)
            binding!!.equipmentPerformance.workingSpeedUnit.setText(unit)
        }

        // Without label details, the operation card is hidden and the equipment panel takes the
        // working title and shows speed itself; with details, the card carries the speed and the
        // panel's copy is hidden.
        machineDetailsRightNowViewModel.machineLabel.observe(getViewLifecycleOwner()) { machineLabelDetails ->
            if (machineLabelDetails == null) {
                binding!!.rightNowOperation.root.setVisibility(View.GONE)
                binding!!.equipmentPerformance.equipmentPerformanceTitle.setText(
                    getString(R.string.FLEET_OPTIMIZATION_WORKING)
                )
                binding!!.equipmentPerformance.workingSpeedUnit.setVisibility(View.VISIBLE)
                binding!!.equipmentPerformance.workingSpeedValue.setVisibility(View.VISIBLE)
            } else {
                val operation = machineLabelDetails.model
                // The rectangle and the progress bar share the border colour that the label's
                // colour helper picks for the operation type.
                binding!!.rightNowOperation.operationColorRectangle.setBackgroundTintList(
                    ColorStateList.valueOf(
                        machineLabelDetails.colorUtils.getBorderColor(
                            requireContext(),
                            operation.operationType
                        )
                    )
                )
                // The match is exact string equality, so any other type, including one of these
                // names in different case, falls back to the unknown label.
                binding!!.rightNowOperation.operationTypeLabel.setText(
                    when (operation.operationType) {
                        "harvest" -> requireContext().getString(R.string.HARVESTING)
                        "application" -> requireContext().getString(R.string.Applying)
                        "seeding" -> requireContext().getString(R.string.SEEDING)
                        "tillage" -> requireContext().getString(R.string.TILLAGE)
                        else -> requireContext().getString(R.string.UNKNOWN)
                    }
                )

                val rightNowOperationCard = binding!!.rightNowOperation.operationCardRightNow
                rightNowOperationCard.typeProvider.setText(
                    machineLabelDetails.operationLabel(
                        requireContext()
                    )
                )
                val target = rightNowOperationCard.ivBoundary
                // The image model pairs the field boundary with a work type parsed from the same
                // operation type string, and Coil loads it into the card image.
                val boundaryModel = FieldBoundaryImageModel(
                    operation.boundaryEntity,
                    WorkType.fromWorkName(operation.operationType)
                )
                target.load(boundaryModel)
                rightNowOperationCard.endProvider.setText(machineLabelDetails.title)
                rightNowOperationCard.startProvider.setText(machineLabelDetails.areaText(requireContext()))
                // The template's {0} is replaced with the progress value's toString, so a progress
                // of 42 puts 42 where the placeholder was.
                rightNowOperationCard.rangeProvider.setText(
                    getString(R.string.PERCENTAGE).replace(
                        "{0}",
                        machineLabelDetails.progress.toString()
                    )
                )
                rightNowOperationCard.metaProvider.setProgressTintList(
                    ColorStateList.valueOf(
                        machineLabelDetails.colorUtils.getBorderColor(
                            requireContext(), operation.operationType
                        )
                    )
                )
                rightNowOperationCard.metaProvider.setProgress(machineLabelDetails.progress)

                rightNowOperationCard.contextProvider.setOnClickListener(
                    OperationClickListener(machineLabelDetails, this, 3)
                )

                binding!!.rightNowOperation.root.setVisibility(View.VISIBLE)
                binding!!.equipmentPerformance.equipmentPerformanceTitle.setText(
                    getString(R.string.EQUIPMENT_PERFORMANCE)
                )
                binding!!.equipmentPerformance.workingSpeedUnit.setVisibility(View.GONE)
                binding!!.equipmentPerformance.workingSpeedValue.setVisibility(View.GONE)
            }
        }

        // Each measurement panel gets its own adapter, created once per view; the measurements
        // observer below captures these references and only swaps items and backgrounds on each
        // emission.
        val productivityAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.productivity.setAdapter(productivityAdapter)
        val singulationAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.singulation.setAdapter(singulationAdapter)
        val downForceAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.downforce.setAdapter(downForceAdapter)
        val seedingRateAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.seedingRateMetrics.setAdapter(seedingRateAdapter)
        val applicationRateAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.applicationRateMetrics.setAdapter(applicationRateAdapter)
        val sugarCaneAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.sugarCane.setAdapter(sugarCaneAdapter)
        val sugarCaneLossAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.sugarCaneLoss.setAdapter(sugarCaneLossAdapter)
        val yieldAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.`yield`.setAdapter(yieldAdapter)
        val moistureAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.moisture.setAdapter(moistureAdapter)
        val throughputAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.throughput.setAdapter(throughputAdapter)
        val tankVolumeAdapter = WorkTotalsAdapter()
        binding!!.rightNowMeasurements.tankVolume.setAdapter(tankVolumeAdapter)

        // A null measurements object hides the whole panel; otherwise each section below is shown
        // only when its value or list is present and hidden when it is not, so a section emptied
        // by a later emission disappears.
        machineDetailsRightNowViewModel.monitorMeasurements.observe(getViewLifecycleOwner()) { measurements ->
            if (measurements == null) {
                binding!!.rightNowMeasurements.root.setVisibility(View.GONE)
                return@observe
            }

            val app = requireContext().applicationContext as MyOperationApplication
            binding!!.rightNowMeasurements.root.setVisibility(View.VISIBLE)

            // The estimate is treated as seconds from now and printed as hours, minutes and
            // seconds: 3725 seconds prints roughly as 1 hour, 2 minutes and 5 seconds in English,
            // and because the period type has no days, 90000 seconds prints as 25 hours.
            val etu = measurements.estimateTimeUntilEmpty()
            if (etu != null) {
                val startDate = DateTime.now()
                val estimatedEnd = startDate.plusSeconds(etu.value.toInt())
                val duration = Duration(startDate, estimatedEnd)
                val etuFormatted = periodFormatter
                    .print(duration.toPeriod().normalizedStandard(timePeriodType))
                binding!!.rightNowMeasurements.estimatedTimeEmpty.setVisibility(
                    View.VISIBLE
                )
                binding!!.rightNowMeasurements.eteValue.setText(etuFormatted)
                binding!!.rightNowMeasurements.eteValue.setTypeface(
                    Typeface.DEFAULT_BOLD
                )
                // The locale's short clock time of the estimated end is written into the EMPTY_AT
                // template's {0}.
                binding!!.rightNowMeasurements.bottomLabel.setText(
                    getString(R.string.EMPTY_AT).replace(
                        "{0}",
                        estimatedTimeFormatter.print(estimatedEnd)
                    )
                )
            } else {
                binding!!.rightNowMeasurements.estimatedTimeEmpty.setVisibility(
                    View.GONE
                )
            }

            val workTotal = measurements.tankVolume()
            if (workTotal != null) {
                // Single-value panels wrap their value in one pair of label resource and value,
                // while list panels receive the whole list built by the measurement extension
                // functions.
                tankVolumeAdapter.setItems(
                    listOf(Pair(R.string.TANK_FILL, workTotal))
                )
                tankVolumeAdapter.setBackground(
                    measurementDrawable(
                        app,
                        measurements.machineMeasurements.vrTankVolume
                    )
                )
                binding!!.rightNowMeasurements.tankVolume.setVisibility(View.VISIBLE)
            } else {
                binding!!.rightNowMeasurements.tankVolume.setVisibility(View.GONE)
            }

            val operator = measurements.machine.currentOperator
            if (operator != null) {
                val name = operator.name
                // The operator row appears only for a non-blank name, though the text and bold
                // typeface are set either way.
                binding!!.rightNowMeasurements.operator.setVisibility(
                    if (!name.isBlank()) View.VISIBLE else View.GONE
                )
                binding!!.rightNowMeasurements.operator.setValueText(name)
                binding!!.rightNowMeasurements.operator.valueLabel.setTypeface(
                    Typeface.DEFAULT_BOLD
                )
            } else {
                binding!!.rightNowMeasurements.operator.setVisibility(View.GONE)
            }

            val seedingTotals = measurements.seedingRateMetrics()
            if (!seedingTotals.isEmpty()) {
                binding!!.rightNowMeasurements.seedingRateMetrics.setVisibility(View.VISIBLE)
                seedingRateAdapter.setItems(seedingTotals)
                // The background uses the seeds-measured variable when present and falls back to
                // the mass-measured one; application rate below does the same with volume, then
                // mass.
                seedingRateAdapter.setBackground(
                    measurementDrawable(
                        app,
                        measurements.machineMeasurements.vrSeedRateSeedsMeasured ?: measurements.machineMeasurements.vrSeedRateMassMeasured
                    )
                )
            } else {
                binding!!.rightNowMeasurements.seedingRateMetrics.setVisibility(View.GONE)
            }

            val applicationTotals = measurements.applicationRateMetrics()
            if (!applicationTotals.isEmpty()) {
                binding!!.rightNowMeasurements.applicationRateMetrics.setVisibility(View.VISIBLE)
                applicationRateAdapter.setItems(applicationTotals)
                applicationRateAdapter.setBackground(
                    measurementDrawable(
                        app,
                        measurements.machineMeasurements.vrAppRateVolumeMeasured ?: measurements.machineMeasurements.vrAppRateMassMeasured
                    )
                )
            } else {
                binding!!.rightNowMeasurements.applicationRateMetrics.setVisibility(View.GONE)
            }

            val productivityItem = measurements.productivityDisplay()
            if (productivityItem != null) {
                productivityAdapter.setItems(
                    listOf(Pair(R.string.PRODUCTIVITY, productivityItem))
                )
                productivityAdapter.setBackground(
                    measurementDrawable(
                        app,
                        measurements.machineMeasurements.vrAreaProductivity
                    )
                )
                binding!!.rightNowMeasurements.productivity.setVisibility(View.VISIBLE)
            } else {
                binding!!.rightNowMeasurements.productivity.setVisibility(View.GONE)
            }

            val varietyItem = measurements.varietyDisplay()
            if (varietyItem != null) {
                binding!!.rightNowMeasurements.variety.setValueText(varietyItem)
                binding!!.rightNowMeasurements.variety.setVisibility(View.VISIBLE)
                binding!!.rightNowMeasurements.variety.valueLabel.setTypeface(
                    Typeface.DEFAULT_BOLD
                )
            } else {
                binding!!.rightNowMeasurements.variety.setVisibility(View.GONE)
            }

            val prod = measurements.productDisplay()
            if (prod != null) {
                binding!!.rightNowMeasurements.product.setValueText(prod)
                binding!!.rightNowMeasurements.product.setVisibility(View.VISIBLE)
                binding!!.rightNowMeasurements.product.valueLabel.setTypeface(
                    Typeface.DEFAULT_BOLD
                )
            } else {
                binding!!.rightNowMeasurements.product.setVisibility(View.GONE)
            }

            val singulationTotals = measurements.singulationMetrics()
            if (!singulationTotals.isEmpty()) {
                binding!!.rightNowMeasurements.singulation.setVisibility(View.VISIBLE)
                singulationAdapter.setItems(singulationTotals)
                singulationAdapter.setBackground(
                    measurementDrawable(
                        app,
                        measurements.machineMeasurements.vrPlantingSingulation
                    )
                )
            } else {
                binding!!.rightNowMeasurements.singulation.setVisibility(View.GONE)
            }

            val seedSpacing = measurements.seedSpacingDisplay()
            if (seedSpacing != null) {
                binding!!.rightNowMeasurements.seedSpacing.setVisibility(View.VISIBLE)
                binding!!.rightNowMeasurements.seedSpacing.setValueText(
                    seedSpacing.getValueWithUnitAsString(
                        false,
                        2
                    )
                )
            } else {
                binding!!.rightNowMeasurements.seedSpacing.setVisibility(View.GONE)
            }

            val downforceTotals = measurements.downforceMetrics()
            if (!downforceTotals.isEmpty()) {
                binding!!.rightNowMeasurements.downforce.setVisibility(View.VISIBLE)
                downForceAdapter.setItems(downforceTotals)
                downForceAdapter.setBackground(
                    measurementDrawable(
                        app,
                        measurements.machineMeasurements.vrDownForceApplied
                    )
                )
            } else {
                binding!!.rightNowMeasurements.downforce.setVisibility(View.GONE)
            }

            // Ground contact and ride quality share one container. It is hidden only when
            // neither value is present.
            val groundContact = measurements.groundContactDisplay()
            // Ground contact sets the shared visibility first, so with ground contact missing and
            // ride quality present, the container is hidden here and shown again just below.
            if (groundContact != null) {
                binding!!.rightNowMeasurements.rideQualityGroundContact.setVisibility(
                    View.VISIBLE
                )
                binding!!.rightNowMeasurements.groundContact.setValueText(
                    groundContact.getValueAsString(false)
                )
            } else {
                binding!!.rightNowMeasurements.rideQualityGroundContact.setVisibility(
                    View.GONE
                )
            }

            val rideQuality = measurements.rideQualityDisplay()
            if (rideQuality != null) {
                binding!!.rightNowMeasurements.rideQualityGroundContact.setVisibility(
                    View.VISIBLE
                )
                binding!!.rightNowMeasurements.rideQuality.setValueText(
                    rideQuality.getValueAsString(false)
                )
            } else if (groundContact == null) {
                // Hidden only when ground contact has no value either.
                binding!!.rightNowMeasurements.rideQualityGroundContact.setVisibility(View.GONE)
            }

            val sugarCaneTotals = measurements.sugarCaneMetrics()
            if (!sugarCaneTotals.isEmpty()) {
                binding!!.rightNowMeasurements.sugarCane.setVisibility(View.VISIBLE)
                sugarCaneAdapter.setItems(sugarCaneTotals)
                sugarCaneAdapter.setBackground(
                    measurementDrawable(
                        app,
                        measurements.machineMeasurements.vrCaneWetMassProductivity
                    )
                )
            } else {
                binding!!.rightNowMeasurements.sugarCane.setVisibility(View.GONE)
            }

            val trash = measurements.trashDisplay()
            if (trash != null) {
                binding!!.rightNowMeasurements.trash.setVisibility(View.VISIBLE)
                binding!!.rightNowMeasurements.trash.setValueText(trash.getValueAsString(false))
            } else {
                binding!!.rightNowMeasurements.trash.setVisibility(View.GONE)
            }

            val caneLossItem = measurements.caneLossDisplay()
            if (caneLossItem != null) {
                sugarCaneLossAdapter.setItems(
                    listOf(Pair(R.string.LOSS, caneLossItem))
                )
                sugarCaneLossAdapter.setBackground(
                    measurementDrawable(
                        app,
                        measurements.machineMeasurements.vrCaneBilletLossMassPerArea
                    )
                )
                binding!!.rightNowMeasurements.sugarCaneLoss.setVisibility(View.VISIBLE)
            } else {
                binding!!.rightNowMeasurements.sugarCaneLoss.setVisibility(View.GONE)
            }

            val residue = measurements.residueDisplay()
            if (residue != null) {
                binding!!.rightNowMeasurements.residue.setVisibility(View.VISIBLE)
                binding!!.rightNowMeasurements.residue.setValueText(
                    residue.getValueAsString(false)
                )
            } else {
                binding!!.rightNowMeasurements.residue.setVisibility(View.GONE)
            }

            val yieldItem = measurements.`yield`()
            if (yieldItem != null) {
                yieldAdapter.setItems(
                    listOf(Pair(R.string.YIELD, yieldItem))
                )
                // Yield, moisture and throughput pass no measurement variable, so their background
                // comes from the harvest work type alone.
                yieldAdapter.setBackground(
                    measurementDrawable(
                        app,
                        null,
                        WorkType.HARVEST
                    )
                )
                binding!!.rightNowMeasurements.`yield`.setVisibility(View.VISIBLE)
            } else {
                binding!!.rightNowMeasurements.`yield`.setVisibility(View.GONE)
            }

            val moistureItem = measurements.moisture()
            if (moistureItem != null) {
                moistureAdapter.setItems(
                    listOf(Pair(R.string.Moisture, moistureItem))
                )
                moistureAdapter.setBackground(
                    measurementDrawable(
                        app,
                        null,
                        WorkType.HARVEST
                    )
                )
                binding!!.rightNowMeasurements.moisture.setVisibility(View.VISIBLE)
            } else {
                binding!!.rightNowMeasurements.moisture.setVisibility(View.GONE)
            }

            val throughputItem = measurements.throughput()
            if (throughputItem != null) {
                throughputAdapter.setItems(
                    listOf(Pair(R.string.THROUGHPUT, throughputItem))
                )
                throughputAdapter.setBackground(
                    measurementDrawable(
                        app,
                        null,
                        WorkType.HARVEST
                    )
                )
                binding!!.rightNowMeasurements.throughput.setVisibility(View.VISIBLE)
            } else {
                binding!!.rightNowMeasurements.throughput.setVisibility(View.GONE)
            }
        }

        // All observers are registered before the view is returned; LiveData delivers their values
        // once the view lifecycle reaches the started state.
        return binding!!.root
    }

    /**
     * The infinite animation is cancelled so it stops driving a discarded view; binding and
     * operationFragment are dropped so the next onCreateView starts fresh and rebuilds the child
     * fragment from the next machine emission.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        syncAnimator?.cancel()
        syncAnimator = null
        binding = null
        operationFragment = null
    }

    // Fills the machine state template: {0} is the measurement name, {1} the working state
    private fun buildStateLabel(stringResId: Int): String {
        // The replacements run in order, so a measurement name that itself contains {1} would also
        // be filled by the second call.
        val machineStateTemplate = getString(R.string.MACHINE_MEASUREMENT_LABEL_MACHINE_STATE)
        val stateName = getString(stringResId)
        val workingName = getString(R.string.FLEET_OPTIMIZATION_WORKING)
        return machineStateTemplate
            .replace("{0}", stateName)
            .replace("{1}", workingName)
    }

    companion object {
        @JvmField val timePeriodType: PeriodType = PeriodType.time().withMillisRemoved()
        /**
         * Joda formatters are immutable and thread-safe, so one shared instance of each serves
         * every emission.
         */
        private val periodFormatter = PeriodFormat.wordBased()
        private val estimatedTimeFormatter = DateTimeFormat.shortTime()
    }
}
