/*
 * Fills one field row: title, client and farm text, a boundary thumbnail loaded through Coil, the
 * work-selection button, a distance or last-updated label with a pulsing beacon, and the acreage.
 * After that, every listed view is enabled or disabled from the shouldDisable predicate. bindItem
 * does not touch views; it only logs a click analytics event carrying the field's server id. The
 * secondary constructor never disables rows and gives no alternative acre label. All holders share
 * one NumberFormatter.
 */
package fieldlist

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch4.ClickHandler
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.dispatch4.TabSpec as SortType
import app.fieldimage.FieldBoundaryImageModel
import app.map.MapUtils2
import coil.Coil
import coil.request.ImageRequest
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.utility.DurationFormatter
import com.wellatec.myoperations.utility.NumberFormatter
import com.wellatec.myoperations.view.PulsingBeacon
import fieldlistsort.FieldListSort.FieldSortOption as FieldListSort
import machine.status.WorkType

open class FieldListViewHolder constructor(
        view: View,
        listener: ItemActionListener<FieldListObject>?,
        val selectionListener: FieldSelectionListener?,
        private val withWorkType: Boolean,
        private val shouldDisable: (FieldListObject) -> Boolean,
        private val alternativeAcreLabel: (FieldListObject) -> String?
) : ItemViewHolder<FieldListObject>(view, listener) {
    /**
     * Defaults: no field is disabled, and no alternative acre label is used, so the area always
     * comes from the boundary.
     */
    constructor(view: View,
                listener: ItemActionListener<FieldListObject>?,
                selectionListener: FieldSelectionListener?,
                withWorkType: Boolean) : this(view, listener, selectionListener, withWorkType, { false }, { null })

    /**
     * The application context must be a MyOperationApplication, and the org is read only once,
     * when the holder is built.
     */
    private val org = (view.context.applicationContext as MyOperationApplication).currentOrg

    private val titleText = view.findViewById<TextView>(R.id.field_title_text)
    private val boundaryImage = view.findViewById<ImageView>(R.id.boundary_image)
    /**
     * The inflated root must be a ConstraintLayout, or this cast throws.
     */
    val rootLayout = view as ConstraintLayout
    val workSelectionButton = view.findViewById<ImageButton>(R.id.field_work_selection)
    val distanceOrUpdatedText =
            view.findViewById<TextView>(R.id.field_list_item_distance_or_last_updated)
    private val beacon = view.findViewById<PulsingBeacon>(R.id.field_list_lda_beacon)
    val clientAndFarmText = view.findViewById<TextView>(R.id.field_list_client_and_farm_label)
    private val acresLabel = view.findViewById<TextView>(R.id.field_list_item_acres_label)
    val checkBox = view.findViewById<CheckBox>(R.id.field_checkbox)

    final override fun bindItem(item: FieldListObject?) {

        val bundle = Bundle()
        val fieldId = item?.field?.serverId
        // A null item or a field without a server id logs a null FIELD_ID.
        bundle.putString("FIELD_ID", fieldId)
        appComponent.logEvent(bundle, "CLICK_FIELD_IN_FIELD_LIST")
    }

    open fun bind(item: FieldListObject, sortType: SortType, location: Location?, isSelected: Boolean, showBeacon: Boolean) {

        titleText.text = item.field?.name

        val describeField = item.field?.describe()

        clientAndFarmText.text = utils.formatText(describeField)

        val boundary = item.activeBoundary

        // The last operation type is used only when withWorkType is set; otherwise null goes to
        // WorkType.fromWorkName.
        val workTypeToDisplay = if (withWorkType)
            item.lastFieldOperationType()
        else
            null

        val workType = WorkType.fromWorkName(workTypeToDisplay)

        val imageModel = FieldBoundaryImageModel(boundary, workType)

        // The thumbnail request is queued to run asynchronously, with the view as its target. The
        // model combines the boundary with the work type.
        Coil
                .imageLoader(boundaryImage.context)
                .enqueue(ImageRequest.Builder(boundaryImage.context).data(imageModel).target(boundaryImage).build())

        bindSelection(item)

        // The sort option is compared by identity. In distance mode the beacon is always hidden,
        // and the label shows the distance from the location to the boundary, or no_value if
        // either one is missing.
        if (sortType === FieldListSort.DISTANCE) {
            val workableBoundary = item.activeBoundary
            // Holders are recycled, so every branch resets the beacon so an earlier row's
            // animation does not carry over.
            beacon.visibility = View.GONE
            beacon.stop()
            if (location != null && workableBoundary != null) {
                distanceOrUpdatedText.text = MapUtils2.describeLocation(org,workableBoundary, location)
            } else {
                distanceOrUpdatedText.setText(R.string.no_value)
            }
        } else {
            // The label starts as no_value and keeps it if the field has no operation end date.
            distanceOrUpdatedText.setText(R.string.no_value)
            beacon.visibility = View.GONE
            beacon.stop()
            item.lastFieldOperationEndDate()?.let {
                // This counts as updating when the end is less than 60 seconds ago. For example,
                // an end 30 seconds ago plus 60 seconds lies 30 seconds in the future, so the
                // label shows UPDATING. An end 90 seconds ago gets the time-ago text instead. End
                // dates in the future also count as updating.
                if (it.plusSeconds(60).isAfterNow) {
                    distanceOrUpdatedText.setText(R.string.UPDATING)
                    if (showBeacon) {
                        beacon.visibility = View.VISIBLE
                        beacon.start()
                    }
                } else {
                    distanceOrUpdatedText.text = DurationFormatter.formatTimeAgo(itemView.context, it)
                }
            }

        }

        val workableBoundary = item.activeBoundary
        val alternativeLabel = alternativeAcreLabel(item)

        // A non-null alternative label takes precedence over the boundary's workable area.
        when {
            alternativeLabel != null -> {
                acresLabel.text = alternativeLabel
            }
            workableBoundary != null -> {
                val workableArea = SimpleUnitValue().apply {
                    unit = workableBoundary.workableArea?.unit
                    // A missing area value becomes 0.0, which takes the default formatting branch
                    // below.
                    value = workableBoundary.workableArea?.value ?: 0.0
                }
                // Values strictly between 0 and 1, such as 0.45, use the overload with the extra
                // argument 2. Values of 0, 1 or more use the default overload.
                if (workableArea.value < 1.0 && workableArea.value > 0.0) {
                    acresLabel.text =
                            utils.formatText(workableArea.getValueWithUnitAsString(false, 2))
                } else {
                    acresLabel.text =
                            utils.formatText(workableArea.getValueWithUnitAsString(false))
                }
            }
            else -> {
                acresLabel.setText(R.string.no_value)
            }
        }


        // Runs last, so the enabled state applies to views whose content is already set.
        customizeEnabledAndDisabled(item)
    }

    private fun customizeEnabledAndDisabled(item: FieldListObject) {
        // This is true when shouldDisable returns false, and it is written straight to isEnabled,
        // so a row the predicate flags has every listed view disabled.
        val disabled = !shouldDisable(item)

        itemView.isEnabled = disabled
        titleText.isEnabled = disabled
        clientAndFarmText.isEnabled = disabled
        boundaryImage.isEnabled = disabled
        acresLabel.isEnabled = disabled
        workSelectionButton.isEnabled = disabled
        distanceOrUpdatedText.isEnabled = disabled
        checkBox.isEnabled = disabled
    }

    /**
     * With a listener, a click handler wraps the item, this holder and 1. Without one, the button
     * is hidden.
     */
    open fun bindSelection(item: FieldListObject) {
        if (this.selectionListener != null) {
            workSelectionButton.setOnClickListener(ClickHandler(item, this, 1))
        } else {
            workSelectionButton.visibility = View.GONE
        }
    }

    interface FieldSelectionListener {
        fun onSelected(fieldName: String)
    }

    companion object {
        /**
         * One formatter instance is shared by every holder.
         */
        val utils = NumberFormatter()
    }

}
