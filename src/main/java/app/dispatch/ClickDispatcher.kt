/*
 * Dispatches one object's callbacks to the target it wraps, with kind choosing the onItemClick
 * branch for crop and implement list clicks. Kind 2 forwards a crop click to the parent fragment,
 * 3 toggles a checkbox inside the target view, and every other kind removes the crop from the
 * summary's selected ids. The remaining callbacks ignore kind and cast target to what each needs:
 * a click host, a radial time layout, the data editing activity, the map tab or a Calendar.
 */
package app.dispatch

import android.view.View
import android.widget.CheckBox
import app.calendar.CalendarDay
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity
import app.croplist.CropListFragment
import app.croplist.CropListItemClickListener
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.chip.ChipGroup
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import androidx.fragment.app.FragmentManager
import actions.ActionHost
import app.function.Predicate2
import app.dispatch4.ItemActionListener
import app.map.MapTabFragment
import app.model.CropTypeData
import java.util.concurrent.Callable
import java.util.Calendar

/**
 * Polymorphic click/selection handler. [kind] chooses the branch run by [onItemClick].
 * Also covers predicates, polyline picks, chip checks and time picker validation.
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Predicate2<Any?>,
    ChipGroup.OnCheckedChangeListener,
    ItemActionListener<CropTypeData>,
    GoogleMap.OnPolylineClickListener,
    SummaryAnalysisTableHeader.ColumnSortListener,
    Callable<Any?> {

    override fun onItemClick(item: CropTypeData?) {
        when (kind) {
            2 -> {
                val fragment = target as CropListFragment
                val crop = item as CropTypeData
                (fragment.requireParentFragment() as CropListItemClickListener)
                    .onCropListItemClicked(crop)
            }

            3 -> (target as View)
                .findViewById<CheckBox>(R.id.implement_checked).toggle()

            else -> {
                val fragment = target as LorneTroCreationSummaryFragment
                val cropId = (item as CropTypeData).id
                // This branch only removes ids; writing the same list back to the LiveData is what
                // notifies observers.
                val selectedCropIds = fragment.viewModel.selectedCropIds
                val value = selectedCropIds.value
                if (value != null) {
                    value.remove(cropId)
                    selectedCropIds.value = value
                }
            }
        }
    }

    override fun call(): Any? {
        (target as ActionHost).handleClick()
        // handleClick returns nothing, so the Callable always yields null.
        return null
    }

    /**
     * Tells whether an hour picked on the clock face can be selected. The picker's own hour
     * validator is not public, so the dialog is reached through the layout's fragment.
     */
    fun g(value: Int): Boolean {
        val radialPickerLayout = target as RadialPickerLayout
        val current = radialPickerLayout.time
        val picker = FragmentManager.findFragment<TimePickerDialog>(radialPickerLayout)
        var hour = value
        // Map the picked hour onto the half of the day currently shown.
        if (!picker.is24HourMode() && radialPickerLayout.getIsCurrentlyAmOrPm() == 1) {
            if (hour < 12) {
                hour = (hour + 12) % 24
            }
        }
        if (!picker.is24HourMode() && radialPickerLayout.getIsCurrentlyAmOrPm() == 0) {
            if (hour >= 12) {
                hour = hour % 12
            }
        }
        // The dialog checks the hour at its own precision (seconds, minutes or hours).
        return !picker.isOutOfRange(Timepoint(hour, current.minute, current.second), 0)
    }

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val activity = target as DataEditingSummaryActivity
        val adapter = activity.binding.materialClassificationChipSourceSelection.adapter
        // checkedId is used as an index into ChemicalMaterialClassification, so the chips must be
        // in enum order; ids outside the adapter's count are ignored.
        if (adapter != null && checkedId >= 0 && checkedId < adapter.count) {
            val dataEditingSummaryViewModel = activity.viewModel
            val materialClassification = ChemicalMaterialClassification.values()[checkedId].toString()
            val product = dataEditingSummaryViewModel.selectedProduct
            val value = product.value
            if (value != null) {
                value.materialClassification = materialClassification
                // The flag is set before the product is written back, so observers fired by that
                // write already see it as true.
                dataEditingSummaryViewModel.isSubmitting = true
                product.value = value
            }
        }
    }

    override fun onPolylineClick(polyline: Polyline) {
        (target as MapTabFragment).selectMachine(polyline.tag as String?, false, false)
    }

    override fun test(item: Any?): Boolean =
        (item as CalendarDay).date == target as Calendar
}
