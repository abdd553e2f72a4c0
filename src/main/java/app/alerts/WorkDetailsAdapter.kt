/*
 * Feeds a list of machine rows mixed with title rows, taken from one flat list of UI models in
 * which isHeader marks the title entries. That flag picks the holder type for each position and
 * also drives the sticky header queries, which walk back to the nearest preceding title. Equipment
 * binding fills in names, icons, four measurement rows, and five harvest settings with their
 * units, and wires the details, adjust and info controls to the activity and the listener. The
 * only expansion state is selectedIds: a tap toggles the machine's id there and rebinds every row,
 * and each bind reads it back.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.monitor.mapping.MonitorMeasurementMapper
import app.resources.ResourceLookup
import app.ui2.StickyHeaderAdapter
import app.workdetails.WorkDetailsMachineUiModel
import coil.load
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import model.equipment.EquipmentIconModel
import operationdetails2.AdjustSettingValues
import org.joda.time.DateTime
import ui.holder.TitleViewHolder
import java.util.Locale

/*internal*/ class WorkDetailsAdapter(
    val activity: MainActivity,
    val adjustListener: AdjustListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter {
  /*internal*/ var items: List<WorkDetailsMachineUiModel> = listOf()
  /**
   * Ids of expanded machines, owned by the adapter so they survive holder recycling. Replacing
   * items does not clear it, so a machine stays expanded across updates while its id still
   * appears.
   */
  val selectedIds: MutableList<String?> = ArrayList()
  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemViewType(position: Int): Int {
    return if (items[position].isHeader) {
      VIEW_TYPE_HEADER
    } else {
      VIEW_TYPE_ITEM
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    if (viewType == VIEW_TYPE_HEADER) {
      val view = inflater.inflate(R.layout.work_details_equipment_header, parent, false)
      return HeaderViewHolder(view)
    }
    val view = inflater.inflate(R.layout.field_details_equipment_view, parent, false)
    return EquipmentViewHolder(view)
  }

  override fun isHeaderPosition(position: Int): Boolean {
    return items[position].isHeader
  }

  /**
   * Walks backwards from position until it reaches a header entry. Example: with headers at 0 and
   * 3, position 5 checks 5 and 4, then stops at 3; position 2 stops at 0.
   */
  override fun getHeaderPosition(position: Int): Int {
    var headerPosition = position
    do {
      if (isHeaderPosition(headerPosition)) {
        break
      }
      headerPosition -= 1
    } while (headerPosition >= 0)
    // Fall back to the first position when no header precedes this one
    return if (headerPosition < 0) 0 else headerPosition
  }

  override fun invalidateHeaders() {}
  /**
   * A new TitleViewHolder wraps the given view on each call; only its title is set, from the entry
   * at position.
   */
  override fun bindHeader(position: Int, view: View) {
    val holder = TitleViewHolder(view)
    holder.titleView.text = items[position].displayTitle
  }

  override fun getHeaderLayoutId(): Int = R.layout.work_details_header

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is EquipmentViewHolder) {
      bindEquipment(holder, items[position], activity, adjustListener)
    } else if (holder is HeaderViewHolder) {
      holder.titleText.text = items[position].displayTitle
    }
  }

  private fun bindEquipment(
    holder: EquipmentViewHolder,
    model: WorkDetailsMachineUiModel,
    clickListener: MainActivity,
    adjustListener: AdjustListener
  ) {
    // Assigned first because setExpanded, called near the end of this method, reads the harvest
    // flag from holder.model.
    holder.model = model
    holder.nameText.text = model.displayTitle
    holder.statusText.text = model.workStateText
    holder.statusText.setTextColor(model.workStateTextColor)
    val statusImageUrl = model.workStateIcon
    // A null or blank URL hides the icon rather than asking Coil to load it.
    if (statusImageUrl.isNullOrBlank()) {
      holder.statusIcon.visibility = View.GONE
    } else {
      holder.statusIcon.visibility = View.VISIBLE
      holder.statusIcon.load(EquipmentIconModel(statusImageUrl, null, null, null))
    }
    val equipmentIcon = model.icon
    if (equipmentIcon != null) {
      holder.machineIcon.visibility = View.VISIBLE
      holder.machineIcon.load(EquipmentIconModel(equipmentIcon))
    } else {
      holder.machineIcon.visibility = View.GONE
    }

    // Each measurement row shows its title and the second entry of its values
    val speed = model.speed
    // A missing measurement leaves its title and value blank instead of hiding the row.
    holder.speedItem.titleText = speed?.label ?: ""
    holder.speedItem.setValueText(speed?.values?.get(1) ?: "")
    val engineLoad = model.engineLoad
    holder.engineLoadItem.titleText = engineLoad?.label ?: ""
    holder.engineLoadItem.setValueText(engineLoad?.values?.get(1) ?: "")
    val engineRpm = model.engineRPM
    holder.engineRpmItem.titleText = engineRpm?.label ?: ""
    holder.engineRpmItem.setValueText(engineRpm?.values?.get(1) ?: "")
    val workPercentage = model.workPercentage
    holder.workPercentageItem.titleText = workPercentage?.label ?: ""
    holder.workPercentageItem.setValueText(workPercentage?.values?.get(1) ?: "")

    // Hidden for an unknown work state, even though its text and color were set above.
    holder.statusText.visibility = if (!model.isUnknownWorkState) View.VISIBLE else View.GONE
    holder.chevronIcon.visibility = if (model.shouldShowDetails) View.VISIBLE else View.GONE
    // Machine details open on the map tab: its bottom sheet shows the selected machine.
    holder.detailsButton.setOnClickListener { clickListener.showMachineOnMap(model.machineServerId) }
    // The button stays in place but disabled when adjusting is not allowed, and the capability
    // info view is shown only in that case.
    holder.adjustButton.isEnabled = model.isAdjustEnabled
    holder.capabilityInfoView.visibility = if (!model.isAdjustEnabled) View.VISIBLE else View.GONE

    // Settings are mapped from the monitor measurements on every bind; a null unit key becomes an
    // empty string before ResourceLookup resolves it.
    val settings = MonitorMeasurementMapper.toAdjustSettingValues(model.monitorMeasurements)
    val context = holder.itemView.context
    val dashes = context.getString(R.string.default_dashes)
    holder.threshingClearanceValue.text = AdjustSettingValues.formatValue(dashes, settings.threshingClearance)
    holder.threshingSpeedValue.text = AdjustSettingValues.formatValue(dashes, settings.threshingSpeed)
    holder.cleaningFanSpeedValue.text = AdjustSettingValues.formatValue(dashes, settings.cleaningFanSpeed)
    holder.chaferClearanceValue.text = AdjustSettingValues.formatValue(dashes, settings.chaferClearance)
    holder.sieveClearanceValue.text = AdjustSettingValues.formatValue(dashes, settings.sieveClearance)
    holder.threshingClearanceUnit.text = ResourceLookup.findString(context, settings.threshingClearanceUnit.orEmpty())
    holder.threshingSpeedUnit.text = ResourceLookup.findString(context, settings.threshingSpeedUnit.orEmpty())
    holder.cleaningFanSpeedUnit.text = ResourceLookup.findString(context, settings.cleaningFanSpeedUnit.orEmpty())
    holder.chaferClearanceUnit.text = ResourceLookup.findString(context, settings.chaferClearanceUnit.orEmpty())
    holder.sieveClearanceUnit.text = ResourceLookup.findString(context, settings.sieveClearanceUnit.orEmpty())

    // The last-updated time is shown only when all five settings are present. If any one is null,
    // the no-recent-activity text appears instead, uppercased with the root locale so the result
    // does not depend on the device language.
    val hasAllValues = settings.threshingClearance != null &&
        settings.threshingSpeed != null &&
        settings.cleaningFanSpeed != null &&
        settings.chaferClearance != null &&
        settings.sieveClearance != null
    if (hasAllValues) {
      val lastUpdatedLabel = context.getString(R.string.LAST_UPDATED)
      holder.timeDifferenceText.setTimeDifferenceText(DateTime(settings.lastUpdated), lastUpdatedLabel)
    } else {
      val noActivityLabel = context.getString(R.string.NO_RECENT_ACTIVITY)
      holder.timeDifferenceText.text = noActivityLabel.uppercase(Locale.ROOT)
    }

    // Listeners are set on every bind so that a recycled holder's buttons act on the machine now
    // bound.
    holder.adjustButton.setOnClickListener { adjustListener.onAdjustClicked(model.machineServerId) }
    holder.itemView.findViewById<View>(R.id.iv_info_icon).setOnClickListener { adjustListener.onInfoClicked() }
    holder.setExpanded(selectedIds.contains(model.machineServerId))
    // Example: with machine A selected, tapping A's row removes its id and the rebind collapses
    // it; a second tap adds the id back. Rows without details lose their listener and become
    // unclickable, so a tap never adds their id.
    if (model.shouldShowDetails) {
      holder.itemView.setOnClickListener {
        if (selectedIds.contains(model.machineServerId)) {
          selectedIds.remove(model.machineServerId)
        } else {
          selectedIds.add(model.machineServerId)
        }
        // Rebinds the whole list rather than the tapped item alone.
        notifyDataSetChanged()
      }
    } else {
      holder.itemView.setOnClickListener(null)
      holder.itemView.isClickable = false
    }
  }

  /**
   * Callbacks for the machine adjust button and the adjust requirements info icon.
   */
  interface AdjustListener {
    fun onAdjustClicked(machineServerId: String)
    fun onInfoClicked()
  }

  companion object {
    private const val VIEW_TYPE_ITEM = 0
    private const val VIEW_TYPE_HEADER = 1
  }
}
