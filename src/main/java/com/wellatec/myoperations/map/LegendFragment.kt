/*
 * Shows the legend of the selected map layer in a panel that slides between a collapsed and an
 * expanded MotionLayout state. Legend data arrives from a SharedMapFieldDetailsViewModel scoped to
 * the parent fragment; each update rebuilds the entry rows and, if the panel was open, sends it to
 * its open state again. The chevron follows the finger while dragged and toggles on a tap or quick
 * horizontal swipe, and clicking the list toggles it too.
 */
package com.wellatec.myoperations.map

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapLegendItemV3Response
import app.map.MapImageOverlay
import app.fielddetails.SharedMapFieldDetailsViewModel
import app.ui2.LegendEntryView
import app.ui2.SegmentPosition
import app.handlers.MyOperationViewModelFactory
import extensions.dpToPx
import java.text.DecimalFormat
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

class LegendFragment : Fragment() {

    companion object {
        const val FRAGMENT_TAG = "LegendFragment"
        val TAG: String = LegendFragment::class.java.simpleName
    }

    private lateinit var motionLayout: MotionLayout
    private lateinit var inflatedView: View
    private lateinit var scrollView: ScrollView
    lateinit var legendLinearLayout: LinearLayout
    private lateinit var chevronImageView: ImageView
    private lateinit var sharedMapFieldDetailsViewModel: SharedMapFieldDetailsViewModel

    private var motionLayoutWidth: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = MyOperationViewModelFactory(requireActivity().application)
        // Scoped to the parent fragment so fragments under it share one instance; this requires a
        // parent fragment. LiveData delivers only once the fragment is started, which comes after
        // onCreateView has set the views the observer uses.
        sharedMapFieldDetailsViewModel = ViewModelProvider(this.requireParentFragment(), factory).get(SharedMapFieldDetailsViewModel::class.java)
        sharedMapFieldDetailsViewModel.mergedLayerData.observe(this) { updateSelectedMapLayerImage(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflatedView = inflater.inflate(R.layout.fragment_map_legend, container, false)
        motionLayout = inflatedView.findViewById(R.id.legend_motion_layout)
        legendLinearLayout = inflatedView.findViewById(R.id.legend_scrollview_contents)
        scrollView = inflatedView.findViewById(R.id.legend_scrollview)
        chevronImageView = inflatedView.findViewById(R.id.legend_chevron)
        // Listeners are attached after the views are found, since SwipeTouchListener reads
        // motionLayout.currentState when it is constructed.
        setupSwipeListeners()
        calculateMotionWidth()
        return inflatedView
    }

    /**
     * Also false while a transition sits between the two states.
     */
    fun isLegendExpanded() = motionLayout.currentState == R.id.legend_transition_end

    private fun calculateMotionWidth() {
        //Calculate the appropriate motion width in correspondence to the horizontal
        //end of the motion layout
        motionLayoutWidth = 150.dpToPx(requireContext())
    }

    internal fun updateSelectedMapLayerImage(it: MapImageOverlay?) {
        it?.mapImage?.mapLegend?.apply {
            generateMapLegendEntries(this.ranges, isLegendExpanded())
        }
    }

    fun generateMapLegendEntries(items: List<MapLegendItemV3Response>, isExpanded: Boolean) {
        // Old rows are removed so each update replaces the legend instead of adding to it.
        legendLinearLayout.removeAllViews()
        items.forEachIndexed { index, mapLegendItem ->
            val legendEntry = LegendEntryView(requireContext())
            legendEntry.setColorAndPosition(mapLegendItem.hexColor, getBackgroundType(index, items.size))
            legendEntry.setText(getLegendLabel(mapLegendItem, index))
            legendLinearLayout.addView(legendEntry)
        }
        // The caller reads the expanded state before the rebuild, and the panel is then driven to
        // its end state again.
        if (isExpanded)
            transitionToExpandedState()
    }

    /**
     * Picks the row shape by position: with 3 items, indexes 0, 1 and 2 give TOP, MIDDLE and
     * BOTTOM; a lone item gets SINGLE.
     */
    private fun getBackgroundType(iteration: Int, size: Int) = when {
        size == 1 -> SegmentPosition.SINGLE
        iteration == 0 -> SegmentPosition.TOP
        iteration == size - 1 -> SegmentPosition.BOTTOM
        else -> SegmentPosition.MIDDLE
    }

    private fun getLegendLabel(mapLegendItem: MapLegendItemV3Response, iteration: Int): String {
        var legendItemLabel = mapLegendItem.label
        // With no label in the response, the first row shows "> minimum"; the others show "minimum
        // - maximum", or one number when both are equal, e.g. 2.5 and 5.0 give "2.5 - 5".
        if (legendItemLabel == null) {
            legendItemLabel = when {
                (iteration == 0) -> "> ${formatLegendDecimal(mapLegendItem.minimum)}"
                mapLegendItem.minimum != mapLegendItem.maximum -> "${formatLegendDecimal(mapLegendItem.minimum)} - ${formatLegendDecimal(mapLegendItem.maximum)}"
                else -> formatLegendDecimal(mapLegendItem.minimum)
            }
        }
        return legendItemLabel
    }

    private fun formatLegendDecimal(value: Double): String {
        // Up to two decimals with trailing zeros dropped: 3.0 gives "3" and 0.456 gives "0.46".
        return DecimalFormat("#0.##").format(value)
    }

    private fun setupSwipeListeners() {
        legendLinearLayout.setOnClickListener(ToggleClickListener())
        chevronImageView.setOnTouchListener(SwipeTouchListener())
    }

    private fun transitionToCollapsedState() {
        motionLayout.transitionToStart()
    }

    private fun transitionToExpandedState() {
        motionLayout.transitionToEnd()
    }

    private fun getExpandingProgress(event: MotionEvent): Float {
        //Buffer value used to get the new motionLayout position by dividing it by the target width
        return ((Resources.getSystem().displayMetrics.widthPixels - event.rawX) / motionLayoutWidth).let { result ->
            if (result > 1) {
                return@let 1.0f
            } else {
                return@let result
            }
        }
    }

    /**
     * True when progress is below 0.5, since 0.5 rounds up to 1.
     */
    private fun isCloserToStart() = motionLayout.progress.roundToInt() == 0

    /**
     * Expands only from the start state; any other state id collapses.
     */
    private fun transitionToNextState(transitionToNextState: Int = motionLayout.currentState) {
        if (transitionToNextState == R.id.legend_transition_start) {
            transitionToExpandedState()
        } else {
            transitionToCollapsedState()
        }
    }

    /**
     * Check if a slide or click action is triggered
     * If it's a click, toggle the slide
     * Otherwise, wait for the finger to be released to either snap to the next closest state
     * or complete the transition
     */
    private inner class SwipeTouchListener : View.OnTouchListener {
        var startRawX: Float = 0f
        var startRawY: Float = 0f
        var touchStartTime: Date = Date()
        var startState: Int = motionLayout.currentState

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startRawX = event.rawX
                    startRawY = event.rawY
                    touchStartTime = Date()
                    // The state at press time sets the direction of a tap or swipe toggle,
                    // whatever progress the drag reached.
                    startState = motionLayout.currentState
                }
                MotionEvent.ACTION_UP -> {
                    val endRawX = event.rawX
                    val endRawY = event.rawY
                    val deltaX = abs(startRawX.toInt() - endRawX.toInt())
                    val deltaY = abs(startRawY.toInt() - endRawY.toInt())
                    val currentTime = Date()
                    val elapsedTime = currentTime.time - touchStartTime.time
                    // A tap (under 5 px each way) or a quick horizontal swipe (over 80 px across
                    // and under 100 px down), each within 500 ms, toggles from the starting state.
                    if (deltaX < 5 && deltaY < 5 && elapsedTime < 500 || deltaX > 80 && deltaY < 100 && elapsedTime < 500) {
                        transitionToNextState(startState)
                        return true
                    }
                    // A slower drag snaps to whichever end the progress is nearer.
                    if (isCloserToStart()) {
                        motionLayout.transitionToStart()
                    } else {
                        motionLayout.transitionToEnd()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // The panel follows the finger directly while it moves.
                    motionLayout.progress = getExpandingProgress(event)
                }
            }
            // Every event is consumed so the chevron keeps receiving the whole gesture.
            return true
        }

    }

    private inner class ToggleClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Toggles from the current state.
            transitionToNextState()
        }
    }
}
