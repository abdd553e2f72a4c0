/*
 * Binds one field-operation row: title, date, area, a boundary thumbnail and one inflated row per
 * map layer, each with a radio button. Tapping the collapsed content or the expand button toggles
 * the row and reports the new state, with the operation id, to the ExpandedStateListener. The
 * layer radio buttons are separate views, so RadioSelectListener keeps them acting as one group
 * and forwards each selection to the WorkItemSelectionListener. A null item or one that is not a
 * work item turns the row into a skeleton placeholder with its click handlers removed.
 */
package app.click

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.SquareImageModel
import coil.imageLoader
import coil.request.ImageRequest
import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer
import app.ui.lists.SkeletonHost
import app.layersort.WorkTypeComparator
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.OperationColors
import machine.status.WorkType
import org.joda.time.format.DateTimeFormat
import ui.worklist.ListItem
import workitems.WorkItemSelectionListener

class FieldWorkItemViewHolder(
    itemView: View,
    val expandedListener: ExpandedStateListener,
    private val fieldWorkSelectedListener: WorkItemSelectionListener
) : FieldWorkViewHolder(itemView), SkeletonHost {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val titleText                                   = itemView.findViewById<TextView>(R.id.crop_and_op_type)
    private val dateText                                    = itemView.findViewById<TextView>(R.id.work_date)
    private val acresText                                   = itemView.findViewById<TextView>(R.id.work_acres)
    private val expandButton                                = itemView.findViewById<ImageView>(R.id.expand_button)
    private val collapsedContent                            = itemView.findViewById<ConstraintLayout>(R.id.field_work_list_collapsed_content)
    private val expandedContent                             = itemView.findViewById<LinearLayout>(R.id.expanded_content)
    private val boundaryImage                               = itemView.findViewById<ImageView>(R.id.field_boundary)
    /**
     * Holds the radio buttons from the current bind only. It is cleared and refilled on each bind,
     * so a selection unchecks only this row's buttons.
     */
    private val checkButtons                                = ArrayList<RadioButton>()
    /**
     * Mirrors the visual state, and only expand and collapse change it. The click handlers read it
     * to decide which way to toggle.
     */
    var expanded                                            = false
    override fun getSkeletonContainer(): ViewGroup          = itemView as ViewGroup
    override fun getSkeletonViews(): List<View>             = listOf(expandButton)

    override fun bind(
        item        : ListItem?,
        expanded    : Boolean,
        selected    : Boolean,
        selectedLabel: String?
    ) {
        if (item is ListItem.WorkListItem) {
            val fieldOp = item.fieldOpModel
            // Contributed operations show their start date; every other type shows its end date.
            val endDate = when (fieldOp.workType) {
                WorkType.CONTRIBUTED -> fieldOp.startDate
                else -> fieldOp.endDate
            }
            // Joda's short date-time style, formatted for the default locale.
            val displayDate = DateTimeFormat.shortDateTime().print(endDate)

            dateText.text = displayDate
            acresText.text = fieldOp.area?.getValueWithUnitAsString(false)
            var titleString: String = itemView.context.getString(fieldOp.workType.stringRes)

            // Builds the title by work type. For example, with subtitle "Corn" and a type string
            // "Harvest", the title is "Corn: Harvest". Tillage shows the type string alone, NONE
            // shows nothing, and contributed work shows only the subtitle, or an empty title when
            // it is null.
            titleString = when (fieldOp.workType) {
                WorkType.TILLAGE -> titleString
                WorkType.APPLICATION -> "${fieldOp.subtitle}: $titleString"
                WorkType.NONE -> ""
                WorkType.SEEDING -> "${fieldOp.subtitle}: $titleString"
                WorkType.HARVEST -> "${fieldOp.subtitle}: $titleString"
                WorkType.CONTRIBUTED -> fieldOp.subtitle.orEmpty()
            }

            titleText.text = titleString

            // A recycled holder keeps the previous row's expansion, so the state the adapter
            // passes in is applied on every bind.
            if (expanded) expand()
            else collapse()

            // Both handlers are replaced on each bind so they capture the current fieldOp. A null
            // id is reported as an empty string.
            collapsedContent.setOnClickListener {
                if (this.expanded) collapse()
                else expand()
                expandedListener.setExpanded(fieldOp.id.orEmpty(), this.expanded)
            }

            expandButton.setOnClickListener {
                if (this.expanded) collapse()
                else expand()
                expandedListener.setExpanded(fieldOp.id.orEmpty(), this.expanded)
            }

            val fillColor   = OperationColors.fillColorFor(itemView.context, fieldOp.workType)
            val borderColor = OperationColors.borderColorFor(itemView.context, fieldOp.workType)
            val imageModel  = SquareImageModel(fillColor, borderColor)

            // Coil renders a square from the work type's fill and border colors and loads it into
            // the view asynchronously.
            boundaryImage.run {
                val imageLoader = context.imageLoader
                val request = ImageRequest.Builder(context)
                request.data(imageModel)
                imageLoader.enqueue(request.target(this).build())
            }

            // Without this clear, layer rows from earlier binds would pile up in a recycled
            // holder.
            expandedContent.removeAllViews()
            checkButtons.clear()
            // Layers are ordered by WorkTypeComparator, keyed on the operation's work name, and
            // each one is inflated into its own measurement row.
            val viewGroups = fieldOp
                .layers
                .sortedWith(WorkTypeComparator(itemView.context, fieldOp.workType.workName))
                .map {
                    val editViewHolder = View.inflate(itemView.context, R.layout.field_work_list_item_measurement, null)
                    with(editViewHolder) {
                        val layerName = findViewById<TextView>(R.id.measurement_name)
                        val layerValue = findViewById<TextView>(R.id.measurement_value_text)
                        val layerSelectedButton = findViewById<RadioButton>(R.id.layer_selected_button)
                        layerName.text = it.name
                        layerValue.text = it.value
                        // Only the layer whose id equals selectedLabel is pre-checked, and only
                        // when selected is true. The check happens before the listener is
                        // attached, so it does not fire a selection callback.
                        if (selected && selectedLabel == it.id)
                            layerSelectedButton.isChecked = true
                        layerSelectedButton.setOnCheckedChangeListener(
                            RadioSelectListener(fieldOp, it)
                        )
                        // tapping the whole row selects its layer
                        editViewHolder.setOnClickListener { layerSelectedButton.isChecked = true }
                        checkButtons.add(layerSelectedButton)
                    }
                    editViewHolder
                }
            viewGroups.forEach { expandedContent.addView(it) }
            // For a real item, the expand button is made visible inside the skeleton-stopping
            // block.
            stopSkeleton {
                expandButton.visibility = View.VISIBLE
            }
        } else {
            // For a placeholder, the row is collapsed, both click handlers are dropped and the
            // button is hidden, keeping its layout space.
            startSkeleton {
                collapse()
                collapsedContent.setOnClickListener(null)
                expandButton.setOnClickListener(null)
                expandButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Transparent background, arrow not flipped, layer list hidden. It does not notify the expand
     * listener; the click handlers do that after calling it.
     */
    fun collapse() {
        itemView.setBackgroundColor(itemView.context.getColor(R.color.transparent))
        expanded = false
        expandButton.rotationX = 0f
        expandedContent.visibility = View.GONE
    }

    /**
     * Green background, arrow flipped 180 degrees about the X axis, layer list shown.
     */
    fun expand() {
        itemView.setBackgroundColor(itemView.context.getColor(R.color.background_green))
        expanded = true
        expandButton.rotationX = 180f
        expandedContent.visibility = View.VISIBLE
    }

    /**
     * Makes the separately inflated radio buttons behave as a single group and reports the chosen
     * layer of this operation.
     */
    inner class RadioSelectListener(
        private val fieldOp: FieldOperationUiModel,
        private val measurement: MapLayer,
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                // Buttons are told apart by reference. Unchecking them fires this listener again
                // with isChecked false, which does nothing, so each selection notifies only once.
                val uncheckedButtons = checkButtons.filter { it != button }
                uncheckedButtons.forEach { it.isChecked = false }
                fieldWorkSelectedListener.onWorkItemSelected(
                    fieldOp,
                    measurement
                )
            }
        }
    }
}
