/*
 * Binds one list item. The item's views are looked up once at construction; calls then set the
 * progress readout, the pulsing beacon, the selection highlight and whether the details panel is
 * open. A tap goes through toggleDetails: if anything is selected it passes the item to the click
 * listener to change the selection, and otherwise it flips the holder's expanded flag, turns the
 * chevron and reports to ExpandListener. The companion rebuilds ConstraintSets for the item's
 * start margin and for placing the edit and maps buttons side by side or the edit button alone.
 */
package app.plan

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.settings.AppSettings as PreferencesProvider
import app.model.BoundaryEntity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.view.PulsingBeacon
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import machine.status.WorkType
import org.apache.commons.lang3.StringUtils as StringUtils2
import kotlin.math.roundToInt

class ZalmeLorHolder(
    viewToUse: View,
    val zalmeLorItemClickListener: ItemActionListener<ZalmeLorListObject>,
    val planItemListener: ZalmeLorListener,
    val expandListener: ExpandListener,
    val hasNetworkConnection: () -> Boolean,
    val showOfflineAlert: () -> Unit
) : ItemViewHolder<ZalmeLorListObject>(viewToUse, zalmeLorItemClickListener) {
    /**
     * Only toggleDetails flips this flag and setChevronAnimatedState reads it, so the flag must
     * change before the chevron and details panel are redrawn.
     */
    var expanded: Boolean = false
    val topText: TextView = viewToUse.findViewById(R.id.generic_item_text_top)
    /**
     * Forced visible once at construction, and no code here hides it again.
     */
    val topSecondaryText: TextView = viewToUse.findViewById<TextView>(R.id.generic_item_text_top_secondary)
        .apply { visibility = View.VISIBLE }
    val middleText: TextView = viewToUse.findViewById(R.id.generic_item_text_middle)
    val bottomText: TextView = viewToUse.findViewById(R.id.generic_item_text_bottom)
    val bottomSecondaryText: TextView = viewToUse.findViewById(R.id.generic_item_text_bottom_secondary)
    val sentStatusImage: ImageView = viewToUse.findViewById(R.id.sent_status_image_view)
    val sentStatusText: TextView = viewToUse.findViewById(R.id.sent_status_text_view)
    val beacon = viewToUse.findViewById<PulsingBeacon>(R.id.plan_tab_work_active_op_indicator)
    val progressPercentText: TextView = viewToUse.findViewById(R.id.plan_tab_work_card_progress_percent)
    val progressBar = viewToUse.findViewById<LinearProgressIndicator>(R.id.plan_tab_work_progress_bar)
    val checkbox: CheckBox = viewToUse.findViewById(R.id.generic_item_checkbox)
    val chevron: ImageView = viewToUse.findViewById(R.id.generic_item_chevron)
    val itemImage: ImageView = viewToUse.findViewById(R.id.generic_item_image)
    val dragHandle: ImageView = viewToUse.findViewById(R.id.drag_drop_handle)
    val thirdBottomText: TextView = viewToUse.findViewById(R.id.generic_item_third_text_bottom)
    val distanceToFieldText: TextView = viewToUse.findViewById(R.id.generic_item_text_distance_to_field)
    val leftCheckbox: CheckBox = viewToUse.findViewById(R.id.generic_item_checkbox_left)
    val itemLayout: ConstraintLayout = viewToUse.findViewById(R.id.generic_item)
    val detailsLayout = viewToUse.findViewById<ConstraintLayout>(R.id.iwp_card_details)
    /**
     * Ten value slots in layout order. Index i pairs with the title at the same index in
     * dataTitleViews, so both lists must keep the same length and order.
     */
    val dataValueViews: List<LinearLayout> = listOf(
        viewToUse.findViewById(R.id.iwp_data_item_value_1),
        viewToUse.findViewById(R.id.iwp_data_item_value_2),
        viewToUse.findViewById(R.id.iwp_data_item_value_3),
        viewToUse.findViewById(R.id.iwp_data_item_value_4),
        viewToUse.findViewById(R.id.iwp_data_item_value_5),
        viewToUse.findViewById(R.id.iwp_data_item_value_6),
        viewToUse.findViewById(R.id.iwp_data_item_value_7),
        viewToUse.findViewById(R.id.iwp_data_item_value_8),
        viewToUse.findViewById(R.id.iwp_data_item_value_9),
        viewToUse.findViewById(R.id.iwp_data_item_value_10)
    )
    val dataTitleViews: List<TextView> = listOf(
        viewToUse.findViewById(R.id.iwp_data_item_title_1),
        viewToUse.findViewById(R.id.iwp_data_item_title_2),
        viewToUse.findViewById(R.id.iwp_data_item_title_3),
        viewToUse.findViewById(R.id.iwp_data_item_title_4),
        viewToUse.findViewById(R.id.iwp_data_item_title_5),
        viewToUse.findViewById(R.id.iwp_data_item_title_6),
        viewToUse.findViewById(R.id.iwp_data_item_title_7),
        viewToUse.findViewById(R.id.iwp_data_item_title_8),
        viewToUse.findViewById(R.id.iwp_data_item_title_9),
        viewToUse.findViewById(R.id.iwp_data_item_title_10),
    )
    val editButton = viewToUse.findViewById<MaterialButton>(R.id.plan_edit_button)
    val directionsButton = viewToUse.findViewById<Button>(R.id.plan_directions_button)
    val mapsButton = viewToUse.findViewById<Button>(R.id.plan_maps_button)
    var isPendingUpdate = false
    val percentageLabel: String = viewToUse.context.getString(R.string.PERCENTAGE)
    /**
     * Each holder reads this once, from a named preferences file, through the settings singleton.
     */
    val prefs: SharedPreferences = PreferencesProvider.getInstance()
        .fetchSharedPreferences("myoperation.plantabfragment.prefs.file")

    companion object {

        // Zero. It serves as the top margin below the fields barrier and as the progress value
        // when no completed total is known.
        const val DEFAULT_OFFSET = 0

        // The set is cloned from the layout first, so only the start margin of generic_item
        // changes. The dp value is scaled by display density and truncated: 10dp at density 2.625
        // gives 26.25, so the margin is 26 px.
        fun setItemStartMargin(context: Context, startDp: Float, layout: ConstraintLayout) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            constraintSet.setMargin(
                R.id.generic_item,
                ConstraintSet.START,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    startDp,
                    context.resources.displayMetrics
                ).toInt()
            )
            constraintSet.applyTo(layout)
        }

        // When expanded, the edit and maps buttons sit on either side of mapsBarrier.
        fun applyButtonConstraints(
            expanded: Boolean,
            editButton: MaterialButton,
            mapsButton: Button,
            constraintLayout: ConstraintLayout,
            mapsBarrier: Barrier,
            fieldsBarrier: Barrier,
        ) {
            // Starts empty rather than cloned from the layout, so it holds only the constraints
            // set below.
            val constraintSet = ConstraintSet()
            // getConstraint answers null for an id the set has no entry for: the edit button gets its entry first, the maps button only when expanded.
            constraintSet.constrainHeight(editButton.id, ConstraintSet.WRAP_CONTENT); if (expanded) constraintSet.constrainHeight(mapsButton.id, ConstraintSet.WRAP_CONTENT)
            if (expanded) {
                constraintSet.getConstraint(editButton.id).layout.mHeight =
                    ConstraintSet.WRAP_CONTENT
                // A width of 0 means match-constraints, so the button stretches between whatever
                // its start and end sides connect to.
                constraintSet.getConstraint(editButton.id).layout.mWidth = 0
                constraintSet.connect(
                    editButton.id,
                    ConstraintSet.START,
                    constraintLayout.id,
                    ConstraintSet.START,
                    16
                )
                constraintSet.connect(
                    editButton.id,
                    ConstraintSet.END,
                    constraintLayout.id,
                    ConstraintSet.END,
                    16
                )
                constraintSet.connect(
                    editButton.id,
                    ConstraintSet.TOP,
                    constraintLayout.id,
                    ConstraintSet.TOP,
                    0
                )
                // A side holds one connection, so this replaces the end-to-parent link above. The
                // button now ends 8 px before the barrier's start instead of 16 px from the
                // parent's end.
                constraintSet.connect(
                    editButton.id,
                    ConstraintSet.END,
                    mapsBarrier.id,
                    ConstraintSet.START,
                    8
                )
                // Likewise replaces the top-to-parent link, so the button sits directly under the
                // fields barrier.
                constraintSet.connect(
                    editButton.id,
                    ConstraintSet.TOP,
                    fieldsBarrier.id,
                    ConstraintSet.BOTTOM,
                    DEFAULT_OFFSET
                )
                // Pushes the edit-button constraints to the layout before the maps-button ones are
                // added. The final applyTo applies the whole set again.
                constraintSet.applyTo(constraintLayout)
                constraintSet.getConstraint(mapsButton.id).layout.mHeight =
                    ConstraintSet.WRAP_CONTENT
                constraintSet.getConstraint(mapsButton.id).layout.mWidth = 0
                constraintSet.connect(
                    mapsButton.id,
                    ConstraintSet.START,
                    constraintLayout.id,
                    ConstraintSet.START,
                    16
                )
                constraintSet.connect(
                    mapsButton.id,
                    ConstraintSet.END,
                    constraintLayout.id,
                    ConstraintSet.END,
                    16
                )
                constraintSet.connect(
                    mapsButton.id,
                    ConstraintSet.TOP,
                    constraintLayout.id,
                    ConstraintSet.TOP,
                    0
                )
                // Replaces the start-to-parent link, so the maps button begins 8 px after the
                // barrier and mirrors the edit button on the barrier's other side.
                constraintSet.connect(
                    mapsButton.id,
                    ConstraintSet.START,
                    mapsBarrier.id,
                    ConstraintSet.END,
                    8
                )
                constraintSet.connect(
                    mapsButton.id,
                    ConstraintSet.TOP,
                    fieldsBarrier.id,
                    ConstraintSet.BOTTOM,
                    DEFAULT_OFFSET
                )
            } else {
                // Collapsed: only the edit button is constrained, spanning the parent with 16 px
                // margins on each side. The maps button gets no entry.
                constraintSet.getConstraint(editButton.id).layout.mHeight =
                    ConstraintSet.WRAP_CONTENT
                constraintSet.getConstraint(editButton.id).layout.mWidth = 0
                constraintSet.connect(
                    editButton.id,
                    ConstraintSet.START,
                    constraintLayout.id,
                    ConstraintSet.START,
                    16
                )
                constraintSet.connect(
                    editButton.id,
                    ConstraintSet.END,
                    constraintLayout.id,
                    ConstraintSet.END,
                    16
                )
                constraintSet.connect(
                    editButton.id,
                    ConstraintSet.TOP,
                    constraintLayout.id,
                    ConstraintSet.TOP,
                    0
                )
                // Replaces the top-to-parent link above, as in the expanded branch.
                constraintSet.connect(
                    editButton.id,
                    ConstraintSet.TOP,
                    fieldsBarrier.id,
                    ConstraintSet.BOTTOM,
                    DEFAULT_OFFSET
                )
            }
            constraintSet.applyTo(constraintLayout)
        }

    }

    /**
     * The beacon is made visible before startPulsing runs, and pulsing is stopped before it is
     * hidden.
     */
    fun setBeaconActive(active: Boolean) {
        with(beacon) {
            if (active) {
                visibility = View.VISIBLE
                startPulsing()
            } else {
                stopPulsing()
                visibility = View.GONE
            }
        }
    }

    fun updateSelectionState(item: ZalmeLorListObject, selectionSet: Set<String>) {
        val zalmeLorId = item.zalmeLorEntity.zalmeLor.uuid
        // Absent id: the row gets the selected color, then the click listener is told.
        if (!selectionSet.contains(zalmeLorId)) {
            itemLayout.setBackgroundColor(itemView.context.getColor(R.color.selected_work_item))
            zalmeLorItemClickListener.onItemClick(item)
            // This checks the set as passed in, not one updated by the click, so empty means
            // nothing was selected before. toggleDetails only calls in with a non-empty set, so
            // this fires only when a caller passes an empty one.
            if (selectionSet.size == 0) {
                expandListener.onSelectionCleared(zalmeLorId)
            }
        } else {
            // Present id: the row goes back to white and the same click callback fires, so the
            // listener alone decides how the selection changes.
            itemLayout.setBackgroundColor(itemView.context.getColor(R.color.white))
            zalmeLorItemClickListener.onItemClick(item)
        }
    }

    /**
     * Reads expanded rather than taking it as an argument, so callers flip the flag first. The
     * chevron turns to -180 degrees when open and back to 0 when closed.
     */
    private fun setChevronAnimatedState(
        zalmeLorId: String,
        completedPublishSubject: ExpandListener
    ) {
        if (expanded) {
            chevron.animate().rotation(-180f)
            detailsLayout.visibility = View.VISIBLE
            completedPublishSubject.onExpanded(zalmeLorId)
        } else {
            chevron.animate().rotation(0f)
            detailsLayout.visibility = View.GONE
            completedPublishSubject.onCollapsed(zalmeLorId)
        }
    }

    fun toggleDetails(
        item: ZalmeLorListObject,
        selectedMap: Set<String>,
    ) {
        // While any item is selected, a tap edits the selection instead of expanding. With an
        // empty set, two taps on an item open and then close its details.
        when {
            selectedMap.size >= 1 -> updateSelectionState(
                item,
                selectedMap
            )

            selectedMap.size <= 0 -> {
                expanded = !expanded
                setChevronAnimatedState(item.zalmeLorEntity.zalmeLor.uuid, expandListener)
            }
        }

    }

    fun bindProgress(
        visibility: Int,
        totalAcresCompleted: Double?,
        acresNotComplete: String,
        workTypeIndicator: WorkType?,
        boundaryEntity: BoundaryEntity?,
    ) {
        // The given visibility always goes to the percent text. The bar uses it only when both the
        // completed total and the boundary exist; otherwise the bar is gone and the text stays
        // ---.
        progressPercentText.visibility = visibility
        var percentOfAcresCompleted = "---"
        with(progressBar) {
            if (totalAcresCompleted != null && boundaryEntity != null) {
                this.visibility = visibility
                // acresNotComplete is a template whose {0} is replaced with the rounded total. For
                // example, "{0} %" with 42.6 gives "43 %".
                percentOfAcresCompleted =
                    StringUtils2.replace(
                        acresNotComplete,
                        "{0}",
                        totalAcresCompleted.roundToInt().toString()
                    )
            } else {
                this.visibility = View.GONE
            }

            // Tillage and application show the text bare. Every other type, null included, gets a
            // " | " separator before the text and before the third line's placeholder.
            if (workTypeIndicator == WorkType.TILLAGE || workTypeIndicator == WorkType.APPLICATION) {
                progressPercentText.text = percentOfAcresCompleted
                thirdBottomText.text = "---"
            } else {
                progressPercentText.text =  " | $percentOfAcresCompleted "
                thirdBottomText.text = " | ---"
            }

            // Set even when the bar is hidden because the boundary is missing. A null total falls
            // back to zero.
            progress =
                if (totalAcresCompleted != null) totalAcresCompleted.roundToInt()
                else DEFAULT_OFFSET
        }
    }

    override fun bindItem(item: ZalmeLorListObject) {
    }

    /**
     * Callbacks keyed by the item's uuid. onExpanded and onCollapsed come from
     * setChevronAnimatedState, and onSelectionCleared comes from updateSelectionState.
     */
    interface ExpandListener {
        fun onExpanded(zalmeLorId: String)
        fun onCollapsed(zalmeLorId: String)
        fun onSelectionCleared(zalmeLorId: String)
    }
}
