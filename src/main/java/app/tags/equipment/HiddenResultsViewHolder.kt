/*
 * Footer row that tells how many tags are hidden and offers a clear button. bind fills it only for
 * a GlobalTagsEquipmentFooterModel.
 */
package app.tags.equipment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.calendar.ViewClickListener
import app.listeners2.ClearSearchListener as HiddenResultsListener
import com.wellatec.myoperations.R
import com.wellatec.myoperations.R.id as IdResources
import com.google.android.material.button.MaterialButton
import globaltags.EquipmentModelBase
import globaltags.GlobalTagsEquipmentFooterModel

class HiddenResultsViewHolder(
	view: View,
	val listener: HiddenResultsListener
	) : EquipmentViewHolderBase(view) {

	companion object {
		val VIEW_TYPE2 = 0
	}

	val titleText: TextView = view.findViewById(IdResources.hidden_results_equipment_title)

	val clearButton: MaterialButton =
		view.findViewById(IdResources.clear_filters_button_equipment)

	override fun getSkeletonContainer(): ViewGroup {
		return itemView as ViewGroup
	}

	override fun bind (equipment: EquipmentModelBase?, expanded: Boolean) {
		if (equipment is GlobalTagsEquipmentFooterModel) {
			// The click listener is replaced on every bind, so a recycled holder never keeps an
			// earlier one.
			clearButton.setOnClickListener(
				ViewClickListener(this, 7)
			)

			val resources = itemView.context
			val template = resources.getString(R.string.HIDDEN_RESULTS)

			// Puts the hidden count in place of the {0} placeholder; for example, a template "{0}
			// hidden" with count "4" gives "4 hidden".
			val title = template.replace(
				"{0}",
				equipment.numTagsNotShowing
			)

			titleText.text = title
		}
	}
}
