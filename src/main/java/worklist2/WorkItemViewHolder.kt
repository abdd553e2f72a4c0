/*
 * Binds one row of a RecyclerView work list: a header with a field operation's boundary thumbnail,
 * label, field/farm/client line, active beacon and progress bar, and an expandable panel with two
 * navigation buttons and six metric tiles. The caller passes bindItem an item plus the expansion
 * state it wants. A null item resets the row to placeholders through unbindItem and starts a
 * skeleton. A work item fills the header, applies the expansion state, rewires click listeners,
 * fills the tiles by operation kind and stops the skeleton. Header taps flip the expanded flag
 * through expand()/collapse() and report the new state to expandedListener.
 */
package worklist2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.api.axiom.generated.v3.Product
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.operations.operationdetails.WorkDetailsItemView
import com.wellatec.myoperations.utility.FieldOperationFormatter.Helpers as FieldOperationFormatter
import com.wellatec.myoperations.utility.OperationColors
import com.wellatec.myoperations.view.PulsingBeacon
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.fieldimage.FieldBoundaryImageModel
import app.model.FieldOperationSummary2
import app.handlers.NavigationListener as TermsEventCallback
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import app.ui.lists.SkeletonHost
import app.map.UnitLabels as MapType2
import app.workitems.DocListItem
import worklist.SelectionListener
import machine.status.WorkType

/**
 * Views are looked up once at construction and reused on every bind as RecyclerView recycles the
 * holder. expandedListener receives header toggles, and navigationListener receives the two button
 * taps with the field's name and server id.
 */
class WorkItemViewHolder(
    view: View,
    @JvmField val expandedListener: SelectionListener,
    @JvmField val navigationListener: TermsEventCallback
) : WorkItemViewHolderBase(view), SkeletonHost {

    /**
     * Shared by every holder instance, so these objects are not rebuilt per row.
     */
    companion object {
        /**
         * One instance handed to buildOperationLabel when each row's title is composed.
         */
        @JvmField
        val unitSettings = MapType2()
        val colorUtils = OperationColors
        /**
         * Joda short-style date-time formatter used for the start and end tiles; Joda formatters
         * are immutable, so one instance serves all rows.
         */
        val dateFormatter: DateTimeFormatter = DateTimeFormat.shortDateTime()
    }

    private val headerContent = view.findViewById<View>(R.id.work_list_work_header_content)
    private val fieldBoundaryImage = view.findViewById<ImageView>(R.id.work_list_work_field_boundary)
    private val titleText = view.findViewById<TextView>(R.id.work_list_work_title)
    private val farmFieldText = view.findViewById<TextView>(R.id.work_list_work_client_farm_field)
    private val activeBeacon = view.findViewById<PulsingBeacon>(R.id.work_list_work_active_op_indicator)
    private val progressBoldText = view.findViewById<TextView>(R.id.work_list_work_progress_and_last_updated_bold)
    private val progressText = view.findViewById<TextView>(R.id.work_list_work_progress_and_last_updated)
    private val progressBar = view.findViewById<LinearProgressIndicator>(R.id.work_list_work_progress_bar)
    private val expandChevron = view.findViewById<ImageView>(R.id.work_list_work_expand_chevron)

    /**
     * Hidden by collapse() and shown by expand(); holds the two buttons and the six metric tiles.
     */
    private val expandedContent = view.findViewById<View>(R.id.work_list_work_expanded_content)
    private val viewOnMapButton = view.findViewById<MaterialButton>(R.id.work_list_view_work_on_map)
    private val viewInAnalyzeButton = view.findViewById<MaterialButton>(R.id.work_list_view_work_in_analyze)

    /**
     * Six generic tiles whose titles and values are reassigned on each bind by operation kind, so
     * a given tile means different things in tillage, seeding, application and harvest rows.
     */
    private val metricView1 = view.findViewById<WorkDetailsItemView>(R.id.work_list_work_metric_1)
    private val metricView2 = view.findViewById<WorkDetailsItemView>(R.id.work_list_work_metric_2)
    private val metricView3 = view.findViewById<WorkDetailsItemView>(R.id.work_list_work_metric_3)
    private val metricView4 = view.findViewById<WorkDetailsItemView>(R.id.work_list_work_metric_4)
    private val metricView5 = view.findViewById<WorkDetailsItemView>(R.id.work_list_work_metric_5)
    private val metricView6 = view.findViewById<WorkDetailsItemView>(R.id.work_list_work_metric_6)

    /**
     * Current expansion state of this holder. bindItem overwrites it from the caller's isExpanded,
     * and header taps flip it through expand()/collapse().
     */
    @JvmField
    var expanded = false

    /**
     * Assumes the item layout's root is a ViewGroup; the cast throws otherwise.
     */
    override fun getSkeletonContainer(): ViewGroup {
        return itemView as ViewGroup
    }

    /**
     * Only the chevron is listed here; the progress bar is hidden and shown by the lambdas passed
     * to startSkeleton and stopSkeleton instead.
     */
    override fun getSkeletonViews(): List<View> {
        return listOf<View>(
            expandChevron
        )
    }

    /**
     * isExpanded from the caller always replaces the holder's previous expanded value, which on a
     * recycled holder may belong to another row.
     */
    override fun bindItem(workItem: DocListItem?, isExpanded: Boolean) {
        // A null item gets the placeholder state first, then a skeleton whose setup lambda hides
        // the chevron and progress bar.
        if (workItem == null) {
            unbindItem()
            startSkeleton {
                expandChevron.visibility = View.INVISIBLE
                progressBar.visibility = View.INVISIBLE
            }
            return
        }
        // Any other DocListItem subtype gets only the placeholder content, with no skeleton
        // started and no tiles filled.
        if (workItem !is DocListItem.WorkItem) {
            unbindItem()
            return
        }

        val operationSummary = workItem!!.fieldOperation
        val workType = WorkType.fromWorkName(operationSummary.operationType)
        // header
        // boundary image
        val boundaryModel = FieldBoundaryImageModel(workItem.boundary, workType)
        // Coil loads the model into the image view asynchronously; the model pairs the boundary
        // geometry with the work type derived from the operation's type name.
        fieldBoundaryImage.load(boundaryModel)
        // title
        val operationLabel = FieldOperationFormatter.buildOperationLabel(itemView.context, unitSettings, operationSummary)
        titleText.text = operationLabel
        // field name, farm name, client name; blank parts are skipped
        val field = workItem.field
        // For example, name "North", farm null and client "Smith" give "North | Smith"; if all
        // three are null or blank, the text is empty.
        farmFieldText.text = listOf<String?>(field.name, field.farmName, field.clientName)
            .filterNotNull()
            .filterNot { it.isBlank() }
            .joinToString(" | ")
        // animated indicator
        updateBeacon(operationSummary)
        // progress and last updated
        val boundary = workItem.boundary
        // Percent and text both come from the summary together with the boundary; the returned
        // pair is destructured into the bold lead and the plain remainder.
        val percent = FieldOperationFormatter.computeCompletionPercent(operationSummary, boundary)
        val (boldText, updatedText) = FieldOperationFormatter.buildProgressText(itemView.context, operationSummary, boundary)
        progressBoldText.text = boldText
        progressText.text = updatedText
        // Bar colour follows the operation type code; a missing type is passed as an empty code,
        // the same value unbindItem uses.
        progressBar.setIndicatorColor(colorUtils.borderColorForCode(itemView.context, operationSummary.operationType ?: ""))
        progressBar.progress = percent
        // expansion row
        if (isExpanded) {
            expand()
        } else {
            collapse()
        }

        // The row toggles first and then reports, so the listener gets the new state: tapping a
        // collapsed row calls expand() and then onItemSelected(id, true).
        headerContent.setOnClickListener {
            if (expanded) collapse() else expand()
            expandedListener.onItemSelected(workItem.fieldOperation.id, expanded)
        }
        // Each lambda captures this workItem and passes its field's name and server id; the next
        // bind replaces the lambdas, and unbindItem clears them.
        viewOnMapButton.setOnClickListener { navigationListener.onResult(workItem.field.name, workItem.field.serverId) }
        viewInAnalyzeButton.setOnClickListener { navigationListener.onLinkOpened(workItem.field.name, workItem.field.serverId) }

        val operation = workItem.fieldOperation
        // Operation kinds are tested in this order, and only the first matching flag fills the
        // tiles. Every branch puts the start time in tile 5 and the end date in tile 6.
        if (operation.isTillage) {
            run {
                val jobsDepth: String = itemView.context.getString(R.string.jobs_depth)
                metricView1.titleText = (jobsDepth)
                metricView1.displayValue = operation.tillageDepth ?: SimpleUnitValue()
                val speed: String = itemView.context.getString(R.string.speed)
                metricView2.titleText = (speed)
                metricView2.displayValue = operation.speed ?: SimpleUnitValue()
                val targetDepth: String = itemView.context.getString(R.string.TARGET_DEPTH)
                metricView3.titleText = (targetDepth)
                metricView3.displayValue = operation.getTillageDepthTarget() ?: SimpleUnitValue()
                // Tillage has no fourth metric, so this tile is blanked rather than left with an
                // earlier row's content.
                metricView4.titleText = ("")
                metricView4.setValueText("")
                metricView5.titleText = (itemView.context.getString(R.string.START_TIME))
                metricView5.setValueText(dateFormatter.print(operation.startDate))
                // The title depends on activity: for an active operation the same endDate value is
                // labelled as last worked rather than end time.
                metricView6.titleText = (
                    if (operationSummary.isActive)
                        itemView.context.getString(R.string.LAST_WORKED)
                    else
                        itemView.context.getString(R.string.END_TIME)
                )
                metricView6.setValueText(dateFormatter.print(operation.endDate))
            }
        } else if (operation.isSeeding) {
            run {
                val appliedRate: String = itemView.context.getString(R.string.APPLIED_RATE)
                metricView1.titleText = (appliedRate)
                metricView1.displayValue = operation.rate ?: SimpleUnitValue()
                val rate: SimpleUnitValue? = operation.rate
                if (rate != null) {
                    // Precision is set only when the rate carries its own decimal count; the
                    // target rate below follows the same rule.
                    val rateDecimals = rate.numberOfDecimalPlaces
                    if (rateDecimals != null) {
                        metricView1.numberOfDecimals = (rateDecimals)
                    }
                }
                val targetRate: String = itemView.context.getString(R.string.TARGET_RATE)
                metricView2.titleText = (targetRate)
                metricView2.displayValue = operation.getRateTarget() ?: SimpleUnitValue()
                val rateTarget: SimpleUnitValue? = operation.getRateTarget()
                if (rateTarget != null) {
                    val rateTargetDecimals = rateTarget.numberOfDecimalPlaces
                    if (rateTargetDecimals != null) {
                        metricView2.numberOfDecimals = (rateTargetDecimals)
                    }
                }
                val speed: String = itemView.context.getString(R.string.speed)
                metricView3.titleText = (speed)
                metricView3.displayValue = operation.speed ?: SimpleUnitValue()
                val varietyMap: String = itemView.context.getString(R.string.VARIETY_MAP)
                metricView4.titleText = (varietyMap)
                // Only the first variety is named. With no varieties, or a first variety without a
                // name, the tile shows "---".
                val variety: Product? = operation.varieties?.firstOrNull()
                val varietyName: String? = variety?.name
                metricView4.setValueText(varietyName ?: "---")
                metricView5.titleText = (itemView.context.getString(R.string.START_TIME))
                metricView5.setValueText(dateFormatter.print(operation.startDate))
                metricView6.titleText = (
                    if (operationSummary.isActive)
                        itemView.context.getString(R.string.LAST_WORKED)
                    else
                        itemView.context.getString(R.string.END_TIME)
                )
                metricView6.setValueText(dateFormatter.print(operation.endDate))
            }
        } else if (operation.isApplication) {
            run {
                val appliedRate: String = itemView.context.getString(R.string.APPLIED_RATE)
                metricView1.titleText = (appliedRate)
                metricView1.displayValue = operation.rate ?: SimpleUnitValue()
                val targetRate: String = itemView.context.getString(R.string.TARGET_RATE)
                metricView2.titleText = (targetRate)
                metricView2.displayValue = operation.getRateTarget() ?: SimpleUnitValue()
                val speed: String = itemView.context.getString(R.string.speed)
                metricView3.titleText = (speed)
                metricView3.displayValue = operation.speed ?: SimpleUnitValue()
                val targetTotal: String = itemView.context.getString(R.string.TARGET_TOTAL)
                metricView4.titleText = (targetTotal)
                // The fourth tile shows the total material of a target measurement found by name
                // among the operation's measurement types; when none matches, an empty
                // SimpleUnitValue is shown.
                val measurementTypes = operation.measurementTypes
                val str: String
                if (!operationSummary.isApplication) {
                    str = "SeedingRateTarget"
                } else {
                    str = "ApplicationRateTarget"
                }
                val measurementForVarRep: FieldOperationMeasurement? =
                    FieldOperationSummary2.findMeasurement(str, measurementTypes)
                val targetTotalValue: SimpleUnitValue? = if (measurementForVarRep != null) {
                    if (!operationSummary.isApplication) {
                        // mass totals keep their own precision, everything else is shown without decimals
                        if (measurementForVarRep.totalMaterial != null &&
                            measurementForVarRep.totalMaterial.variableRepresentation != null &&
                            measurementForVarRep.totalMaterial.variableRepresentation.contains("Mass", false)
                        ) {
                            FieldOperationSummary2.toUnitValue(measurementForVarRep.totalMaterial, null)
                        } else {
                            FieldOperationSummary2.toUnitValue(measurementForVarRep.totalMaterial, 0)
                        }
                    } else {
                        FieldOperationSummary2.toUnitValue(measurementForVarRep.totalMaterial, null)
                    }
                } else {
                    null
                }
                metricView4.displayValue = targetTotalValue ?: SimpleUnitValue()
                metricView5.titleText = (itemView.context.getString(R.string.START_TIME))
                metricView5.setValueText(dateFormatter.print(operation.startDate))
                metricView6.titleText = (
                    if (operationSummary.isActive)
                        itemView.context.getString(R.string.LAST_WORKED)
                    else
                        itemView.context.getString(R.string.END_TIME)
                )
                metricView6.setValueText(dateFormatter.print(operation.endDate))
            }
        } else if (operation.isHarvest) {
            run {
                // Harvest is the only kind whose fourth tile holds speed; tiles 1 to 3 show yield,
                // moisture and total yield.
                val yield: String = itemView.context.getString(R.string.YIELD)
                metricView1.titleText = (yield)
                metricView1.displayValue = operation.harvestYield ?: SimpleUnitValue()
                val moisture: String = itemView.context.getString(R.string.MOISTURE)
                metricView2.titleText = (moisture)
                metricView2.displayValue = operation.harvestMoisture ?: SimpleUnitValue()
                val totalYield: String = itemView.context.getString(R.string.TOTAL_YIELD)
                metricView3.titleText = (totalYield)
                metricView3.displayValue = operation.getYield() ?: SimpleUnitValue()
                val speed: String = itemView.context.getString(R.string.speed)
                metricView4.titleText = (speed)
                metricView4.displayValue = operation.speed ?: SimpleUnitValue()
                metricView5.titleText = (itemView.context.getString(R.string.START_TIME))
                metricView5.setValueText(dateFormatter.print(operation.startDate))
                metricView6.titleText = (
                    if (operationSummary.isActive)
                        itemView.context.getString(R.string.LAST_WORKED)
                    else
                        itemView.context.getString(R.string.END_TIME)
                )
                metricView6.setValueText(dateFormatter.print(operation.endDate))
            }
        }
        // Reached only for work items; the lambda restores the chevron and progress bar that the
        // null-item skeleton hid.
        stopSkeleton {
            expandChevron.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * A null summary counts as inactive. The beacon is made visible before pulsing starts, and
     * pulsing stops before the beacon is removed from layout with GONE.
     */
    private fun updateBeacon(fieldOp: FieldOperationSummary2?) {
        val isActive = fieldOp != null && fieldOp.isActive
        if (isActive) {
            activeBeacon.visibility = View.VISIBLE
            activeBeacon.startPulsing()
        } else {
            activeBeacon.stopPulsing()
            activeBeacon.visibility = View.GONE
        }
    }

    /**
     * Puts the row into placeholder state: unknown-field icon, generic strings, beacon off, a
     * fixed bar fill and "---" in every tile. bindItem also calls it at the start of a null bind,
     * before the skeleton.
     */
    fun unbindItem() {
        fieldBoundaryImage.load(R.drawable.icon_unknown_field_avg)
        titleText.setText(R.string.WORK)
        farmFieldText.setText(R.string.farm_and_field_information)
        updateBeacon(null)
        progressBoldText.text = ""
        progressText.setText(R.string.WORK_PROGRESS)
        progressBar.setIndicatorColor(colorUtils.borderColorForCode(itemView.context, ""))
        progressBar.progress = 50
        // The placeholder header still expands and collapses, but with no item id nothing is
        // reported to expandedListener.
        headerContent.setOnClickListener {
            if (expanded) collapse() else expand()
        }
        // Removing the button listeners drops lambdas that captured the previously bound item.
        viewOnMapButton.setOnClickListener(null)
        viewInAnalyzeButton.setOnClickListener(null)
        metricView1.titleText = ("---")
        metricView1.setValueText("---")
        metricView2.titleText = ("---")
        metricView2.setValueText("---")
        metricView3.titleText = ("---")
        metricView3.setValueText("---")
        metricView4.titleText = ("---")
        metricView4.setValueText("---")
        metricView5.titleText = ("---")
        metricView5.setValueText("---")
        metricView6.titleText = ("---")
        metricView6.setValueText("---")
    }

    /**
     * rotationX 0 leaves the chevron in its layout orientation; expand() flips it 180 degrees
     * around the horizontal axis.
     */
    fun collapse() {
        expanded = false
        expandChevron.rotationX = 0f
        expandedContent.visibility = View.GONE
    }

    /**
     * Updates only this holder's views and flag; the header tap listener notifies expandedListener
     * itself.
     */
    fun expand() {
        expanded = true
        expandChevron.rotationX = 180f
        expandedContent.visibility = View.VISIBLE
    }
}
