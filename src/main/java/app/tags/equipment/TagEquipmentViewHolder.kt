/*
 * Row for one equipment tag in a RecyclerView. It shows the tag's name, machine count, icon and
 * checkbox, plus an expandable list of the tag's machines sorted by name. bind shows a skeleton
 * placeholder when the model is not a GlobalTagsEquipmentModel; otherwise it stops the skeleton
 * and fills every view. The expanded field tracks the open state and changes only through collapse
 * and expand. The click handlers created in bind receive this holder together with the model.
 */
package app.tags.equipment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.handlers.ClickDispatcher
import app.compose.helpers.ImageLoading
import app.editing.ClickHandler
import app.globaltags.equipment.TagSelectionListener
import app.listeners2.StringFlagListener
import coil.Coil
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import com.wellatec.myoperations.R.id as IdResources
import com.google.android.material.checkbox.MaterialCheckBox
import globaltags.EquipmentModelBase
import globaltags.GlobalTagsEquipmentModel
import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.TagType
import model.equipment.EquipmentIconModel

class TagEquipmentViewHolder(
	view: View,
	val listener: TagSelectionListener,
	val checkboxListener: StringFlagListener
) : EquipmentViewHolderBase(view) {

	companion object {
		val VIEW_TYPE3 = 0
	}

	val tagName: TextView =
		view.findViewById(IdResources.global_tags_equipment_list_item_tag_name)

	val checkBox: MaterialCheckBox =
		view.findViewById(IdResources.global_tags_equipment_list_item_checkbox)

	val totalMachines: TextView =
		view.findViewById(IdResources.global_tags_equipment_list_item_total_machines)

	val expandButton: ImageView =
		view.findViewById(IdResources.global_tags_equipment_list_item_expand_button)

	val expandedContent: LinearLayout =
		view.findViewById(IdResources.global_tags_equipment_list_expanded_content)

	val collapsedContent: ConstraintLayout =
		view.findViewById(IdResources.global_tags_equipment_list_collapsed_content)

	val icon: ImageView =
		view.findViewById(IdResources.global_tags_equipment_list_item_icon)

	/**
	 * Open state, written only by collapse and expand.
	 */
	var expanded = true

	override fun getSkeletonContainer(): ViewGroup {
		return itemView as ViewGroup
	}

	/**
	 * The expand arrow is the one view the skeleton treats, unlike the base class's empty list.
	 */
	override fun getSkeletonViews(): List<View> {
		return listOf(expandButton)
	}

	override fun bind(equipment: EquipmentModelBase?, expanded: Boolean) {
		// Hidden first so placeholder rows never show the arrow; it reappears below only when the
		// tag has machines.
		expandButton.visibility = View.INVISIBLE

		if (equipment !is GlobalTagsEquipmentModel) {
			startSkeleton {
			}
			return
		}

		stopSkeleton {
			// The flag picks the opposite state: true calls collapse() and false calls expand().
			if (expanded) collapse() else expand()
			if (equipment.equipment.isEmpty()) {
				expandButton.visibility = View.INVISIBLE
			} else {
				expandButton.visibility = View.VISIBLE
			}
			tagName.text = equipment.tagName
			// For example, three machines give "3 " followed by the MACHINES string.
			totalMachines.text = "${equipment.equipment.size} ${itemView.context.getString(R.string.MACHINES)}"

			// A favorite gets the star icon whatever its tag type; otherwise ORG and USER get
			// their own icons, and other types load nothing.
			if (equipment.isFavorite) {
				ImageLoading.load(
					ImageRequest.Builder(icon.context)
						.data(R.drawable.icon_star_colors_white_yellow_avg),
					icon,
					Coil.imageLoader(icon.context)
				)
			} else {
				when (equipment.tagType) {
					TagType.ORG -> ImageLoading.load(
						ImageRequest.Builder(icon.context)
							.data(R.drawable.icon_partners_colors_white_avg),
						icon,
						Coil.imageLoader(icon.context)
					)
					TagType.USER -> ImageLoading.load(
						ImageRequest.Builder(icon.context)
							.data(R.drawable.icon_staff_colors_white_avg),
						icon,
						Coil.imageLoader(icon.context)
					)
					else -> {
						// no icon set
					}
				}
			}

			expandButton.setOnClickListener(
				ClickDispatcher(this, equipment, 1)
			)
			collapsedContent.setOnClickListener (
				ClickHandler(this, equipment, 3)
			)

			// The old listener is removed first, so setting isChecked from the model does not fire
			// it as if the user had tapped.
			checkBox.setOnCheckedChangeListener(null)
			checkBox.isChecked = equipment.isChecked
			checkBox.setOnCheckedChangeListener(
				CheckItemListener(
					this,
					equipment,
					0
				)
			)

			if (checkBox.isChecked) {
				itemView.setBackgroundColor(
					itemView.context.getColor(R.color.background_green))
			} else {
				itemView.setBackgroundColor(
					itemView.context.getColor(R.color.transparent))
			}

			// Cleared first because a recycled holder would otherwise keep the machine rows of its
			// previous tag.
			expandedContent.removeAllViews()
			val sortedEquipment = equipment
				.equipment.sortedWith(EquipmentComparator())
				.map {
					// Inflated without a parent; each view is attached by addView below, in sorted
					// order.
					val view = View.inflate(
						itemView.context,
						R.layout.global_tags_dialog_equipment_list_item_equipment_view,
						null
					)

					val equipmentTitle =
						view.findViewById<TextView>(IdResources.global_tags_equipment_list_item_equipment_content_name)

					val equipmentVin =
						view.findViewById<TextView>(IdResources.global_tags_equipment_list_item_equipment_content_pin)

					val machineIcon =
						view.findViewById<ImageView>(IdResources.global_tags_equipment_list_item_equipment_content_icon)

					// Child rows take the same background as the tag row's checked state.
					if (equipment.isChecked) {
						view.setBackgroundColor(
							itemView.context.getColor(R.color.background_green))
					} else {
						view.setBackgroundColor(
							itemView.context.getColor(R.color.transparent))
					}

					equipmentTitle.text = it.name
					equipmentVin.text = it.vin
					val model = EquipmentIconModel(it.icon)
					// Enqueued, so the machine icon loads asynchronously into machineIcon.
					Coil.imageLoader(machineIcon.context).enqueue(
						ImageRequest.Builder(machineIcon.context)
							.data(model).target(machineIcon).build()
					)

					view
				}

			sortedEquipment.forEach {
				expandedContent.addView(it)
			}
		}
	}

	fun collapse() {
		expanded = false
		expandButton.rotationX = 0f
		expandedContent.visibility = View.GONE
	}

	/**
	 * Rotating the arrow 180 degrees on X flips it; collapse resets it to 0 and hides the content
	 * with GONE, so the content takes no space.
	 */
	fun expand() {
		expanded = true
		expandButton.rotationX = 180f
		expandedContent.visibility = View.VISIBLE
	}
}
