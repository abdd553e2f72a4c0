/*
 * Binds one crop entry into a list row. It shows the crop's display name and, depending on two
 * flags, shows a checkbox for multi-select, a radio button for single-select, or neither. The
 * selection state is copied into both controls. Clicks on the shown control go to a listener from
 * the base holder's createClickListener. bind runs the base bind before its own work, and the
 * final bindItem logs a crop-list click event carrying the crop id.
 */
package app.croplist

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.map.UnitLabels
import app.model.CropTypeData
import com.wellatec.myoperations.R

open class CropItemViewHolder(
    view: View,
    clickListener: ItemActionListener<CropTypeData>
) : ItemViewHolder<CropTypeData>(
    view, clickListener
) {
    /**
     * Nullable because a row layout may lack this control, so every use below is null-checked.
     */
    private val radioButton: RadioButton? =
        itemView.findViewById<RadioButton>(
            R.id.radio_button
        )

    private val checkBox: CheckBox? =
        itemView.findViewById<CheckBox>(
            R.id.checkbox
        )

    /**
     * Declared non-null, so a layout without this id fails as soon as the holder is constructed.
     */
    private val contentText: TextView =
        itemView.findViewById<TextView>(
            R.id.content_text
        )

    /**
     * isModuleEnabled decides whether any selection control is shown, and useCheckBox then picks
     * the checkbox over the radio button.
     */
    fun bind(
        item: CropTypeData,
        mapType: UnitLabels,
        isModuleEnabled: Boolean,
        isSelected: Boolean,
        useCheckBox: Boolean
    ) {
        super.bind(item)

        // Set text
        val displayName = UnitLabels.getUnitName(
            itemView.context,
            item.name
        )
        contentText.text = displayName

        // Initialize states
        radioButton?.isChecked = isSelected
        // Both controls get the state even when one will be hidden, so whichever is shown already
        // matches.
        checkBox?.isChecked = isSelected

        if (isModuleEnabled) {
            if (useCheckBox) {
                // Multi select mode
                radioButton?.visibility = View.GONE

                // checkBox is a private val, so this null check lets the block use it as non-null.
                if (checkBox != null) {
                    checkBox.visibility = View.VISIBLE
                    checkBox.setOnClickListener(
                        createClickListener(
                            item
                        )
                    )
                }
            } else {
                // Single select mode
                checkBox?.visibility =
                    View.GONE

                if (radioButton != null) {
                    radioButton.visibility =
                        View.VISIBLE

                    radioButton.setOnClickListener(
                        createClickListener(item)
                    )
                }
            }
        } else {
            // Hide controls completely
            radioButton?.visibility =
                View.GONE

            checkBox?.visibility =
                View.GONE
        }
    }

    /**
     * Final so subclasses keep this logging; the crop id goes into the Bundle under CROP_ID and is
     * sent through the app component's logEvent.
     */
    final override fun bindItem(
        item: CropTypeData
    ) {
        val clickData =
            Bundle()

        if (item != null) {
            clickData.putString(
                "CROP_ID",
                item.id
            )
        }

        getAppComponent().logEvent(
            clickData,
            "CLICK_CROP_IN_CROP_LIST"
        )
    }
}
