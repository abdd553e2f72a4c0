package app.dispatch

import android.view.View
import android.widget.CheckBox
import calendar.CalendarDay
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity
import app.croplist.CropListFragment
import com.wellatec.myoperations.generic_list.crop_list.CropListItemClickListener
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.chip.ChipGroup
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.d_2
import com.wdullaer.materialdatetimepicker.time.f_2
import com.wdullaer.materialdatetimepicker.time.g_2
import control.ActionHost
import functional.Predicate2
import app.dispatch4.ItemActionListener
import mapview.MapScreenFragment
import app.model.CropTypeData
import task.TaskRunner
import java.util.Calendar

/**
 * Polymorphic click/selection handler. [kind] chooses the branch run by [onItemAction].
 * Also covers predicates, polyline picks, chip checks and time picker validation.
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Predicate2<Any?>,
    ChipGroup.OnCheckedChangeListener,
    ItemActionListener,
    GoogleMap.OnPolylineClickListener,
    SummaryAnalysisTableHeader.ColumnSortListener,
    TaskRunner.Callback,
    d_2.b_2 {

    /**
     * Kind 2 throws unless the parent fragment implements CropListItemClickListener. Kind 3
     * toggles the checkbox inside the clicked row view. Every other kind only removes the crop id
     * and never adds it.
     */
    override fun onItemAction(item: Any?) {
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
                val selectedCropIds = fragment.viewModel.selectedCropIds
                val value = selectedCropIds.value
                if (value != null) {
                    value.remove(cropId)
                    // Assigning the mutated set back to the value is what notifies observers.
                    // Changing it in place alone would not.
                    selectedCropIds.value = value
                }
            }
        }
    }

    override fun call(): Any? {
        (target as ActionHost).handler.run()
        return null
    }

    override fun g(value: Int): Boolean {
        val radialPickerLayout = target as RadialPickerLayout
        val current = radialPickerLayout.q
        val timepoint = g_2(value, current.d, current.e)
        // Map the picked hour onto the half of the day currently shown.
        if (!radialPickerLayout.r && radialPickerLayout.getIsCurrentlyAmOrPm() == 1) {
            val hour = timepoint.a
            // A picked 3 while PM is shown becomes 15. The % 24 keeps the result within 0..23.
            if (hour < 12) {
                timepoint.a = (hour + 12) % 24
            }
        }
        if (!radialPickerLayout.r && radialPickerLayout.getIsCurrentlyAmOrPm() == 0) {
            val hour = timepoint.a
            // A picked 15 while AM is shown becomes 3.
            if (hour >= 12) {
                timepoint.a = hour % 12
            }
        }
        val picker = radialPickerLayout.g as f_2
        // The precision is SECOND when L is set, then MINUTE when M is set, otherwise HOUR. The
        // result is the negation of K0.
        return !picker.U.K0(
            timepoint,
            0,
            if (picker.L) g_2.c_2.SECOND else if (picker.M) g_2.c_2.MINUTE else g_2.c_2.HOUR,
        )
    }

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val activity = target as DataEditingSummaryActivity
        val adapter = activity.binding.classificationList.adapter
        // A cleared ChipGroup reports -1, so this check skips it. checkedId is also used as an
        // index into ChemicalMaterialClassification.values(), so the chip ids must follow the enum
        // order.
        if (adapter != null && checkedId >= 0 && checkedId < adapter.count) {
            val dataEditingSummaryViewModel = activity.dataEditingSummaryViewModel
            val materialClassification = ChemicalMaterialClassification.values()[checkedId].toString()
            val product = dataEditingSummaryViewModel.product
            val value = product.value
            if (value != null) {
                value.setMaterialClassification(materialClassification)
                dataEditingSummaryViewModel.isEdited = true
                // The edited flag is set before the reassignment, so observers already see it when
                // they are notified.
                product.value = value
            }
        }
    }

    override fun onPolylineClick(polyline: Polyline) {
        (target as MapScreenFragment).selectPolyline(polyline.tag as String?, false, false)
    }

    /**
     * This uses Calendar.equals, which compares the time zone and week settings as well as the
     * instant.
     */
    override fun test(item: Any?): Boolean =
        (item as CalendarDay).calendar == target as Calendar
}
