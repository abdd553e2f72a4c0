/*
 * Fills one active-field row: boundary image, names, live beacon, progress bar and text, and one
 * child view per machine. For a null item, bind starts a skeleton over itemView. For an
 * ActiveFieldItem it sets every view and then stops the skeleton; any other item leaves the row
 * untouched. Holders are recycled, so each bind resets state left by the previous item, such as
 * beacon visibility and the click listener.
 */
package ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import coil.imageLoader
import coil.request.ImageRequest
import app.fieldimage.FieldBoundaryImageModel
import app.handlers.NavigationListener as TermsEventCallback
import app.map.UnitLabels
import app.ui.actions.ActionClickListener
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.FieldOperationFormatter
import com.wellatec.myoperations.utility.OperationColors
import com.wellatec.myoperations.view.PulsingBeacon
import com.google.android.material.progressindicator.LinearProgressIndicator
import machine.status.WorkType

class ActiveFieldViewHolder(view: View, @JvmField val navigationListener: TermsEventCallback) : ActiveFieldBaseViewHolder(view), SkeletonHost {
    /**
     * Must equal the number of ActiveFieldMachineView children in machineRows; bind updates it
     * right after adding or removing them, so a rebind only changes the difference.
     */
    private var shownMachineCount: Int = 0

    /**
     * Each view is looked up once, on first use, and then cached for the life of this holder.
     */
    private val boundaryImage: ImageView by lazy { itemView.findViewById(R.id.home_active_fields_field_boundary) }
    private val fieldName: TextView by lazy { itemView.findViewById(R.id.home_active_fields_field_name) }
    private val workName: TextView by lazy { itemView.findViewById(R.id.home_active_fields_work_name) }
    private val clientFarm: TextView by lazy { itemView.findViewById(R.id.home_active_fields_client_farm) }
    private val pulsingBeacon: PulsingBeacon by lazy { itemView.findViewById<PulsingBeacon>(R.id.home_active_fields_active_op_indicator) }
    private val progressAndLastUpdatedBold: TextView by lazy { itemView.findViewById(R.id.home_active_fields_progress_and_last_updated_bold) }
    private val progressAndLastUpdated: TextView by lazy { itemView.findViewById(R.id.home_active_fields_progress_and_last_updated) }
    private val progressBar: LinearProgressIndicator by lazy { itemView.findViewById(R.id.home_active_fields_progress_bar) }
    private val machineRows: LinearLayout by lazy { itemView.findViewById(R.id.home_active_fields_machines) }

    companion object {
        /**
         * One UnitLabels shared by every holder and passed to the operation label builder.
         */
        @JvmField
        public val periodFormatter: UnitLabels = UnitLabels()
    }

    override fun bind(item: ActiveFieldListItem?) {
        if (item == null) {
            startSkeleton {

            }
        } else if (item is ActiveFieldListItem.ActiveFieldItem) {
            val fieldOperation = item.fieldOperation
            val workType = WorkType.fromWorkName(fieldOperation.operationType)
            val boundary = item.boundary

            val boundaryModel = FieldBoundaryImageModel(boundary, workType)
            val imageView = boundaryImage
            val ctx = imageView.context
            val loader = ctx.imageLoader

            // The image loads asynchronously into boundaryImage, so the picture may appear after
            // the text below is already set.
            loader.enqueue(
                ImageRequest.Builder(ctx).apply {
                    data(boundaryModel)
                }.target(imageView).build()
            )

            val field = item.field
            fieldName.text = field.name

            // Null or blank parts are dropped: farm "North" with no client gives "North", both
            // present gives "North | Client", and neither gives empty text.
            clientFarm.text = listOf(field.farmName, field.clientName)
                .filter { !it.isNullOrBlank() }
                .joinToString(" | ")

            // Set on every bind so the listener carries the current item, not one from a recycled
            // row.
            itemView.setOnClickListener(ActionClickListener(this, item, 1))

            workName.text = FieldOperationFormatter.Helpers.buildOperationLabel(
                itemView.context, periodFormatter, fieldOperation)

            // Both branches set visibility and the animation, since a recycled holder may arrive
            // with the beacon running or hidden.
            if (fieldOperation.isActive) {
                pulsingBeacon.visibility = View.VISIBLE
                pulsingBeacon.start()
            } else {
                pulsingBeacon.stop()
                // Should I hide the indicator, or keep it but inactive so the area
                // is occupied (and matches the indicators on other views)?
                pulsingBeacon.visibility = View.GONE
            }

            progressBar.progress =
                FieldOperationFormatter.Helpers.computeCompletionPercent(fieldOperation, boundary)
            progressBar.setIndicatorColor(OperationColors.borderColorForCode(itemView.context, fieldOperation.operationType ?: ""))

            val bold: String
            val normal: String
            with (
                FieldOperationFormatter.Helpers.buildProgressText(
                    itemView.context,
                    fieldOperation,
                    boundary
                )
            ) {
                bold = first
                normal = second
            }
            progressAndLastUpdatedBold.text = bold
            progressAndLastUpdated.text = normal


            val machines = item.machines
            machineRows.visibility = if (machines.isEmpty()) View.GONE else View.VISIBLE

            // Remove excess machines first, otherwise we end up removing the ones we just added
            val toRemove = (shownMachineCount - machines.size).coerceAtLeast(0)
            // Example: 3 shown and 1 new gives toRemove 2 and toAdd 0; 1 shown and 3 new gives
            // toRemove 0 and toAdd 2, appended at the end.
            val toAdd = (machines.size - shownMachineCount).coerceAtLeast(0)

            repeat(toRemove) { machineRows.removeViewAt(0) }
            repeat(toAdd) {
                val layout = ActiveFieldMachineView(navigationListener, itemView.context)
                machineRows.addView(layout)
            }
            shownMachineCount = machines.size

            // Indexes assume the first children of machineRows are these machine views; a child of
            // another type is skipped by the safe cast.
            machines.forEachIndexed { index, machineWithMetric ->
                (machineRows[index] as? ActiveFieldMachineView)?.bind(machineWithMetric)
            }

            stopSkeleton {

            }
        }
    }

    override fun getSkeletonContainer(): ViewGroup {
        // Requires the row's root view to be a ViewGroup, otherwise the cast throws.
        return itemView as ViewGroup
    }

    override fun getSkeletonViews(): List<View> {
        return emptyList()
    }
}
