/*
 * Binds a machine work-history entry into a card that can expand and collapse. bind casts the item
 * to MachineItem and fills the title, the field, client and farm line, the area progress, the
 * start and end times and the measurements. It then shows or hides the detail section according to
 * isExpanded. The expanded field keeps the last bound state, and a tap on the card sends the
 * operation id with the opposite state to the SelectionListener, so the new look appears only when
 * the card is bound again. The detail and analyze buttons pass the operation id and the current
 * title text to MachineWorkListener.
 */
package app.workhistory

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.fieldimage.FieldBoundaryImageModel
import app.map.UnitLabels
import coil.Coil
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import machine.status.WorkType
import org.joda.time.format.DateTimeFormat

/**
 * Card for a WorkHistoryItem. It tracks whether the card is expanded so a tap can ask the
 * listener for the opposite state.
 */
class ExpandedWorkHistoryViewHolder(
    view: View,
    private val expandedListener: SelectionListener,
    @JvmField val buttonsClickedListener: MachineWorkListener
) : WorkHistoryViewHolder(view) {

    private val titleText: MaterialTextView
    private val subtitleTopText: MaterialTextView
    private val subtitleBottomText: MaterialTextView
    private val expandedLayout: ConstraintLayout
    private val boundaryImage: ImageView
    private val startTimeText: MaterialTextView
    private val endTimeText: MaterialTextView
    private val detailsButton: MaterialButton
    private val analyzeButton: MaterialButton
    private val chevronIcon: ImageView
    private val machineCountText: MaterialTextView
    private val machineCountLayout: ConstraintLayout
    private val speedText: MaterialTextView
    private val workPercentageText: MaterialTextView
    private val engineRpmText: MaterialTextView

    private val mapType = UnitLabels()

    /**
     * Written only by bind, from isExpanded. The card's click handler sends its negation as the
     * state it asks for.
     */
    @JvmField var expanded = false

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Replaces every "{0}" with value and every "{1}" with label. With a template of "{0}
         * {1}", the value "Corn" and the label "Harvest", the result is "Corn Harvest".
         */
        fun formatTitle(context: Context, value: String, label: String): String {
            val template = context.getString(R.string.FIELD_OPERATION_CARD_TITLE)
            return template.replace("{0}", value)
                    .replace("{1}", label)
        }
    }

    override fun bind(item: WorkHistoryItem, isExpanded: Boolean) {

        // Precondition: the adapter must pass a MachineItem here, or this cast throws
        // ClassCastException.
        item as WorkHistoryItem.MachineItem

        val model = item.operation
        val boundary = model.boundaryEntity
        val workableArea = boundary?.workableArea
        // This may be null. The area line below needs both this symbol and workableArea, or it
        // falls back to dashes.
        val unitSymbol = UnitLabels.getUnitSymbol(itemView.context, workableArea?.unit)

        // The type strings must match exactly and are case-sensitive. Any other value, including
        // null, gives the UNKNOWN title.
        titleText.text = when (model.operationType) {
            "tillage" -> itemView.context.getString(R.string.TILLAGE)
            "harvest" -> {
                val crop = UnitLabels.getUnitName(itemView.context, model.cropName)
                formatTitle(itemView.context, crop, itemView.context.getString(R.string.HARVEST))
            }
            "application" -> {
                // An application with no product, or with a product that has no name, is titled
                // with the UNKNOWN string.
                val productName = model.product?.name ?: itemView.context.getString(R.string.UNKNOWN)
                formatTitle(itemView.context, productName, itemView.context.getString(R.string.APPLICATION))
            }

            "seeding" -> {
                val crop = UnitLabels.getUnitName(itemView.context, model.cropName)
                formatTitle(itemView.context, crop, itemView.context.getString(R.string.SEEDING))
            }

            else -> itemView.context.getString(R.string.UNKNOWN)
        }

        // The work type comes from the operation type. Coil's enqueue loads the image
        // asynchronously into boundaryImage, so this bind does not wait for it.
        val boundaryModel = FieldBoundaryImageModel(boundary, WorkType.fromWorkName(model.operationType))
        Coil.imageLoader(boundaryImage.context).enqueue(ImageRequest.Builder(boundaryImage.context).data(boundaryModel).target(boundaryImage).build())

        subtitleTopText.text = "${model.fieldName}, ${model.clientName}, ${model.farmName}"

        // Example: areaCovered 12.5 and a workable area of 40 fill {0} with "12.50" and {2} with
        // "40.00". %.2f uses the default locale, so the decimal separator may be a comma.
        subtitleBottomText.text =
            if (workableArea != null && unitSymbol != null) {
                var placeholderText = itemView.context.getString(R.string.FRACTION_COMPLETED_OF_WHOLE)
                placeholderText = placeholderText.replace("{0}", "%.2f".format(model.areaCovered))
                placeholderText = placeholderText.replace("{1}", unitSymbol)
                placeholderText.replace("{2}", "%.2f".format(workableArea.value))
            } else {
                "---"
            }

        val formatter = DateTimeFormat.shortDateTime()
        startTimeText.text = formatter.print(model.startDate)
        endTimeText.text = formatter.print(model.endDate)

        val measurements = item.measurements

        // Without measurements, all three values show the default dashes, so text left over from
        // an earlier bind of this reused holder does not stay on screen.
        if (measurements != null) {
            speedText.text = measurements.speed
            engineRpmText.text = measurements.engineRPM
            workPercentageText.text = measurements.workPercentage
        } else {
            speedText.text = itemView.context.getString(R.string.default_dashes)
            engineRpmText.text = itemView.context.getString(R.string.default_dashes)
            workPercentageText.text = itemView.context.getString(R.string.default_dashes)
        }

        // Rotating the chevron 180 degrees about the X axis flips it upside down to mark the
        // expanded state. The collapsed branch resets it to 0.
        if (isExpanded) {
            expanded = true
            expandedLayout.visibility = View.VISIBLE
            chevronIcon.rotationX = 180f
            this.expanded = true
        } else {
            expanded = false
            expandedLayout.visibility = View.GONE
            chevronIcon.rotationX = 0f
            expanded = false
        }

        val machineCount = model.fieldOpMachineCount
        // The count badge appears only for two or more machines. A count of 0 or 1 hides it.
        if (machineCount > 1) {
            machineCountText.text = machineCount.toString()
            machineCountLayout.visibility = View.VISIBLE
        } else {
            machineCountLayout.visibility = View.GONE
        }


        // The listeners are set again on every bind so that they use the current item, because
        // holders are recycled. For example, a collapsed card (expanded false) asks for true.
        itemView.setOnClickListener {
            expandedListener.onToggle(item.operation.fieldOperationId, !expanded)
        }
        detailsButton.setOnClickListener {
            // The title is read when the button is clicked, so it sends the label that bind has
            // already shown.
            buttonsClickedListener.openWork(item.operation.fieldOperationId, titleText.text?.toString())
        }
        analyzeButton.setOnClickListener {
            buttonsClickedListener.openAnalyze(item.operation.fieldOperationId, titleText.text?.toString())
        }
    }

    /**
     * Each view is looked up once when the holder is created. bind only updates the views.
     */
    init {
        titleText = itemView.findViewById(R.id.tv_card_title)
        subtitleTopText = itemView.findViewById(R.id.tv_card_subtitle_top)
        subtitleBottomText = itemView.findViewById(R.id.tv_card_subtitle_bottom)
        expandedLayout = itemView.findViewById(R.id.machine_work_item_expanded)
        boundaryImage = itemView.findViewById(R.id.iv_boundary)
        startTimeText = itemView.findViewById(R.id.start_time_value)
        endTimeText = itemView.findViewById(R.id.end_time_value)
        detailsButton = itemView.findViewById(R.id.details_button)
        analyzeButton = itemView.findViewById(R.id.analyze_button)
        chevronIcon = itemView.findViewById(R.id.iv_chevron)
        machineCountText = itemView.findViewById(R.id.machine_count)
        machineCountLayout = itemView.findViewById(R.id.machine_count_layout)
        speedText = itemView.findViewById(R.id.speed_value)
        workPercentageText = itemView.findViewById(R.id.work_percentage_value)
        engineRpmText = itemView.findViewById(R.id.engine_rpm_value)
    }

    /** The chevron, the expanded part and the toggle listener under the names the click dispatcher reads. */
    @JvmField val expandArrow: View = chevronIcon
    /**
     * Kotlin runs these initialisers after the init block above because they come later in the
     * source. That order is why chevronIcon and expandedLayout are already assigned when they are
     * read here.
     */
    @JvmField val detailsContainer: View = expandedLayout
    @JvmField val expandListener: SelectionListener = expandedListener
}
