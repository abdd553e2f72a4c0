/*
 * Section-divider row in the equipment list that shows the title from a
 * GlobalTagsEquipmentTitleDividerModel.
 */
package app.tags.equipment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellatec.myoperations.R.id as IdResources
import globaltags.EquipmentModelBase
import globaltags.GlobalTagsEquipmentTitleDividerModel

class EquipmentDividerViewHolder(equipmentDividerView: View) :
	EquipmentViewHolderBase(equipmentDividerView) {

	val dividerText: TextView =
		equipmentDividerView.findViewById(IdResources.global_tags_dialog_equipment_divider_text)

	/**
	 * Uses the whole item view as the skeleton container, so the layout root must be a ViewGroup
	 * or the cast throws.
	 */
	override fun getSkeletonContainer(): ViewGroup {
		return itemView as ViewGroup
	}

	override fun bind(equipment: EquipmentModelBase?, expanded: Boolean) {
		// Any other model, including null, leaves the text unchanged.
		if (equipment is GlobalTagsEquipmentTitleDividerModel) {
			val title = equipment.title
			dividerText.setText(title)
		}
	}
}
