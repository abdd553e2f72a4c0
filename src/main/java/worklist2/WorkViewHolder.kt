/*
 * Binds one work list row. A null item gets placeholder content under a loading skeleton, a
 * TempManualDocWorkItem fills the boundary image, title, location line, progress text and colored
 * bar, and any other item gets placeholder content only. The expanded flag holds the row's state,
 * and expand and collapse keep it in step with the chevron and the expanded section. On a real
 * item, a header tap toggles the row and reports the field operation id and the new state to the
 * listener.
 */
package worklist2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.fieldimage.FieldBoundaryImageModel
import formatting.formatAmount as formatValue
import app.map.UnitLabels
import app.ui.lists.SkeletonHost
import app.workitems.DocListItem
import coil.load
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.utility.FieldOperationFormatter
import com.wellatec.myoperations.utility.OperationColors
import com.google.android.material.progressindicator.LinearProgressIndicator
import machine.status.WorkType
import worklist.SelectionListener

class WorkViewHolder(
    view: View,
    expandedListener: SelectionListener
) : WorkItemViewHolderBase(view), SkeletonHost {

    /**
     * Typed as ItemSelectionListener, so the SelectionListener passed in must be a subtype of it.
     */
    @JvmField val listener: ItemSelectionListener = expandedListener

    /**
     * Only expand and collapse change it; header taps read it to decide which one to call.
     */
    @JvmField var expanded = false

    private val headerContent: View =
        view.findViewById(R.id.work_list_temp_manual_doc_work_header_content)
    private val boundary: ImageView =
        view.findViewById(R.id.work_list_temp_manual_doc_work_field_boundary)
    private val title: TextView =
        view.findViewById(R.id.work_list_temp_manual_doc_work_title)
    private val clientFarmField: TextView =
        view.findViewById(R.id.work_list_temp_manual_doc_work_client_farm_field)
    private val progressText: TextView =
        view.findViewById(R.id.work_list_temp_manual_doc_work_progress_and_last_updated)
    private val progressBar: LinearProgressIndicator =
        view.findViewById(R.id.work_list_temp_manual_doc_work_progress_bar)
    private val expandChevron: ImageView =
        view.findViewById(R.id.work_list_temp_manual_doc_work_expand_chevron)
    private val expandedContent: View =
        view.findViewById(R.id.work_list_temp_manual_doc_work_expanded_content)

    override fun getSkeletonContainer() = itemView as ViewGroup
    override fun getSkeletonViews(): List<View> = listOf(expandChevron)

    override fun bindItem(item: DocListItem?, isExpanded: Boolean) {
        when {
            // Placeholder content is bound first, then the skeleton starts with a block that hides
            // the chevron and the bar.
            item == null -> {
                showEmptyState()
                startSkeleton {
                    expandChevron.isInvisible = true
                    progressBar.isInvisible = true
                }
            }

            item is DocListItem.TempManualDocWorkItem -> {
                val work = item.fieldOperation
                val workName = work.operationType
                val workType = WorkType.fromWorkName(workName)

                val boundaryModel = FieldBoundaryImageModel(item.boundary, workType)
                boundary.load(boundaryModel)

                val context = itemView.context
                val name = work.cropName
                val unit = UnitLabels.getUnitName(context, name)
                // hasUnit is false only when the lookup returns text equal to the UNKNOWN string.
                val hasUnit = context.getString(R.string.UNKNOWN) != unit
                var label = context.getString(work.operationTypeResource)
                val productName = work.product?.name ?: ""
                val tillage = work.isTillage
                // The unit wins, then a product name for non-tillage work, else the bare label;
                // for example, no unit, product "X" and no tillage gives "X " followed by the
                // label.
                label = when {
                    hasUnit -> "$unit $label"
                    !productName.isBlank() && !tillage -> "$productName $label"
                    else -> label
                }
                title.text = label

                val field = item.field
                // Null or blank parts are dropped, so a field with no farm name shows "Field A |
                // Client B" with no empty slot.
                val lines = listOf(field.name, field.farmName, field.clientName).filter { !it.isNullOrBlank() }
                clientFarmField.text = lines.joinToString(" | ")

                val area = work.area
                val totalArea = item.boundary?.workableArea
                // A missing worked area counts as 0.0; for example, 40 workable with 12 worked
                // leaves remainingArea at 28.
                val value = area?.value ?: 0.0

                val remaining = FieldOperationFormatter.Helpers.formatTimeRemaining(work)
                val remainingArea =  (totalArea?.value ?: 0.0) - value
                // Active work with a time estimate and a known total shows the time and area left,
                // a known total alone shows worked of workable area, and no total shows "---".
                val status2 = when {
                    work.isActive && remaining != null && totalArea != null ->{
                        // {0} is replaced with the time remaining and {1} with remaining area and
                        // unit.
                        val msg = context.getString(R.string.TIME_TO_FINISH_AREA).replace("{0}", remaining).replace("{1}", SimpleUnitValue(remainingArea, totalArea.unit).getValueWithUnitAsString(true))
                        remaining to msg
                    }
                    totalArea != null ->{
                        // {0} is the formatted worked area, {1} gets the unit and {2} the formatted
                        // workable total.
                        val msg = context.getString(R.string.FRACTION_COMPLETED_OF_WHOLE).replace("{0}", value.formatValue().toString()).replace("{1}",totalArea.unit).replace("{2}",totalArea.value.formatValue().toString())
                        "" to msg
                    }
                    else -> "" to "---"
                }
                progressText.text = status2.second
                // A null operation type asks for the color of an empty code, the same call the
                // placeholder state makes.
                progressBar.setIndicatorColor(colorHelper.borderColorForCode(itemView.context, workName ?: ""))
                val progress = FieldOperationFormatter.Helpers.computeCompletionPercent(work, item.boundary)
                progressBar.progress = progress

                // Set from the adapter's state on every bind, so a recycled holder does not keep
                // the previous row's expansion.
                if (isExpanded) expand() else collapse()
                headerContent.setOnClickListener {
                    if (expanded) collapse() else expand()
                    // The toggle above runs first, so the listener receives the state after the
                    // tap.
                    listener.onItemSelected(item.fieldOperation.id, expanded)
                }
                // Ending the skeleton shows the chevron and the bar again after loading hid them.
                stopSkeleton {
                    expandChevron.isVisible = true
                    progressBar.isVisible = true
                }
            }

            else -> showEmptyState()
        }
    }

    /**
     * Used for null and unsupported items; its header tap toggles the row but never notifies the
     * listener.
     */
    private fun showEmptyState() {
        val unknownFieldImageResource = R.drawable.icon_unknown_field_avg
        boundary.load(unknownFieldImageResource)

        title.setText(R.string.WORK)
        clientFarmField.setText(R.string.farm_and_field_information)
        progressText.setText(R.string.WORK_PROGRESS)
        progressBar.setIndicatorColor(colorHelper.borderColorForCode(itemView.context, ""))
        progressBar.progress = 50
        headerContent.setOnClickListener {
            if (expanded) collapse() else expand()
        }
    }

    fun collapse() {
        expanded = false
        // Rotating about the X axis flips the chevron vertically: 0 degrees when collapsed, 180
        // when expanded.
        expandChevron.rotationX = 0f
        // isGone removes the section from layout, not just from view.
        expandedContent.isGone = true
    }

    fun expand() {
        expanded = true
        expandChevron.rotationX = 180f
        expandedContent.isVisible = true
    }

    companion object {
        private val stringHelper = UnitLabels()
        private val colorHelper = OperationColors
    }
}
