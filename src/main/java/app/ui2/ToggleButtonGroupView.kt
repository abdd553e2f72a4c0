/*
 * Builds a row of outlined Material toggle buttons from a list of models, each holding a title and
 * a checked state. Each button gets an id equal to its index in the group, which lets
 * setSelectedButtonIndex map an index straight to a button id. The selection listener is attached
 * only after the initial checks, so building the view does not report them.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import mapsettings.ToggleSelectionListener

class ToggleButtonGroupView(context: Context, buttonUiModels: ArrayList<ToggleButtonUIModel>, listener: ToggleSelectionListener) :
    ConstraintLayout(context) {

    private lateinit var buttonToggleGroup: MaterialButtonToggleGroup

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.button_toggle_group_layout, this, true)
        buttonToggleGroup = root.findViewById(R.id.button_toggle_group)

        // One template params instance, copied per button: zero width with weight 1 makes every button take an equal
        // share of the row.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            setMargins(0, 0, 0, 0)
        }

        buttonUiModels.forEach { uiModel ->
            val newButton = LayoutInflater.from(context).inflate(R.layout.custom_material_button_outlined, null) as MaterialButton
            // childCount before adding is the new button's index, so ids run 0, 1, 2 in list
            // order.
            newButton.id = buttonToggleGroup.childCount
            newButton.layoutParams = LinearLayout.LayoutParams(params)
            newButton.setText(uiModel.buttonTitleRes)
            buttonToggleGroup.addView(newButton)
            if (uiModel.checked) {
                buttonToggleGroup.check(newButton.id)
            }
        }
        buttonToggleGroup.run { addOnButtonCheckedListener(listener) }
    }

    fun setSelectedButtonIndex(index: Int) {
        // The index must be within the button count, because getChildAt returns null outside it.
        val selectedButton = buttonToggleGroup.getChildAt(index)
        buttonToggleGroup.check(selectedButton.id)
    }

    data class ToggleButtonUIModel(@StringRes val buttonTitleRes: Int, val checked: Boolean = false)
}
