/*
 * Holds the views of one machine row, looked up once from the inflated layout so binding code can
 * set them directly, and switches the row between collapsed and expanded. The adapter assigns
 * model before it calls setExpanded, because whether the harvest adjust section appears when the
 * row is expanded depends on a flag read from that model.
 */
package app.alerts

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.workdetails.WorkDetailsMachineUiModel
import com.wellatec.myoperations.R
import com.wellatec.myoperations.customviews.TimeDifferenceTextView
import com.wellatec.myoperations.operations.operationdetails.WorkDetailsItemView
import com.google.android.material.button.MaterialButton

/*internal*/ internal class EquipmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  /*internal*/ var model: WorkDetailsMachineUiModel? = null
  /*internal*/ val nameText: TextView = itemView.findViewById(R.id.tv_machine_name)
  /*internal*/ val machineIcon: ImageView = itemView.findViewById(R.id.machine_icon)
  /*internal*/ val statusIcon: ImageView = itemView.findViewById(R.id.field_details_equipment_status_image)
  /*internal*/ val statusText: TextView = itemView.findViewById(R.id.field_details_equipment_status_text)
  /*internal*/ val expandedSection: View = itemView.findViewById(R.id.expanded_section)
  /*internal*/ val speedItem: WorkDetailsItemView = itemView.findViewById(R.id.field_details_equipment_speed)
  /*internal*/ val workPercentageItem: WorkDetailsItemView = itemView.findViewById(R.id.work_percentage)
  /*internal*/ val engineLoadItem: WorkDetailsItemView = itemView.findViewById(R.id.engine_load)
  /*internal*/ val engineRpmItem: WorkDetailsItemView = itemView.findViewById(R.id.engine_rpm)
  /*internal*/ val detailsButton: MaterialButton = itemView.findViewById(R.id.details_button)
  /*internal*/ val chevronIcon: View = itemView.findViewById(R.id.iv_chevron)

  //Harvest fields
  /*internal*/ val adjustSection: View = itemView.findViewById(R.id.harvest_adjust_section)
  /*internal*/ val adjustButton: Button = itemView.findViewById(R.id.btn_adjust_settings)
  /*internal*/ val threshingClearanceValue = itemView.findViewById<TextView>(R.id.tv_threshing_clearance_value)
  /*internal*/ val threshingSpeedValue = itemView.findViewById<TextView>(R.id.tv_threshing_speed_value)
  /*internal*/ val cleaningFanSpeedValue = itemView.findViewById<TextView>(R.id.tv_cleaning_fan_speed_value)
  /*internal*/ val chaferClearanceValue = itemView.findViewById<TextView>(R.id.tv_chafer_clearance_value)
  /*internal*/ val sieveClearanceValue = itemView.findViewById<TextView>(R.id.tv_sieve_clearance_value)
  /*internal*/ val threshingClearanceUnit = itemView.findViewById<TextView>(R.id.tv_threshing_clearance_uom)
  /*internal*/ val threshingSpeedUnit = itemView.findViewById<TextView>(R.id.tv_threshing_speed_uom)
  /*internal*/ val cleaningFanSpeedUnit = itemView.findViewById<TextView>(R.id.tv_cleaning_fan_speed_uom)
  /*internal*/ val chaferClearanceUnit = itemView.findViewById<TextView>(R.id.tv_chafer_clearance_uom)
  /*internal*/ val sieveClearanceUnit = itemView.findViewById<TextView>(R.id.tv_sieve_clearance_uom)
  /*internal*/ val timeDifferenceText = itemView.findViewById<TimeDifferenceTextView>(R.id.tv_op_time_difference)
  /*internal*/ val capabilityInfoView = itemView.findViewById<View>(R.id.capability_info_view)
  /**
   * Expanded state is not kept here; the caller passes it on every bind, so a recycled holder
   * takes whatever state its new row needs. Example: a row whose harvest flag is false shows
   * expandedSection when expanded but keeps adjustSection gone.
   */
  fun setExpanded(isExpanded: Boolean) {
    // A null model, as before the first bind, counts as false and keeps the adjust section hidden.
    val shouldShowHarvestFiveSettings = model?.shouldShowHarvestFiveSettings == true
    if (isExpanded) {
      // Turning the chevron 180 degrees around its X axis flips it upside down while the row is
      // expanded; 0 below restores it.
      chevronIcon.rotationX = 180f
      adjustSection.visibility = if (shouldShowHarvestFiveSettings) View.VISIBLE else View.GONE
    } else {
      chevronIcon.rotationX = 0f
      // Collapsing hides the adjust section whatever the flag, so it is visible only when the row
      // is both expanded and flagged.
      adjustSection.visibility = View.GONE
    }
    // The main expanded section depends on isExpanded alone.
    expandedSection.visibility = if (isExpanded) View.VISIBLE else View.GONE
  }
}
