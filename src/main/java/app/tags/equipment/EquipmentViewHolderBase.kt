/*
 * Base for the equipment list rows: each one binds a possibly null model with an expanded flag and
 * acts as a skeleton host.
 */
package app.tags.equipment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import globaltags.EquipmentModelBase

abstract class EquipmentViewHolderBase(view: View) : RecyclerView.ViewHolder(view),
	SkeletonHost {
	abstract fun bind(equipment: EquipmentModelBase?, expanded: Boolean)

	companion object {
		const val VIEW_TYPE = 0
	}

	/**
	 * No skeleton views by default; TagEquipmentViewHolder overrides this.
	 */
	override fun getSkeletonViews(): List<View> {
		return emptyList()
	}
}
