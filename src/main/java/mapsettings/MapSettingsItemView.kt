/*
 * A settings row that inflates its layout into itself and fills the title, icon and first
 * subheading from constructor arguments. It shows a switch only when a toggle callback is given.
 * Property setters hand writes to ToggleUpdater and SubheadingTextListener, so callers can update
 * the row after it is built. The second subheading starts empty and hidden until setRightText or a
 * listener fills it.
 */
package mapsettings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.wellatec.myoperations.R

internal class MapSettingsItemView(
    context: Context,
    settingName: String,
    settingIconRes: Int,
    settingSubheading: String,
    onItemClicked: () -> Unit,
    onToggleSwitchClicked: ((Boolean) -> Unit)?
) : ConstraintLayout(context) {

    lateinit var itemIcon: ImageView
    lateinit var title: TextView
    lateinit var subheadingOne: TextView
    lateinit var subheadingTwo: TextView
    lateinit var toggle: Switch

    var isToggleChecked: Boolean
        get() = toggle.isChecked
        set(value) = ToggleUpdater(this)(value)
    var subheadingText: String
        get() = subheadingOne.text.toString()
        set(value) = SubheadingTextListener(this)(value)
    /**
     * The getter treats only VISIBLE as visible; the setter hides with GONE, so the hidden line
     * frees its space.
     */
    var isSubheadingVisible: Boolean
        get() = subheadingOne.visibility == View.VISIBLE
        set(value) { subheadingOne.visibility = if (value) View.VISIBLE else View.GONE }

    fun setRightText(text: String) = SubheadingTextUpdater(this)(text)

    /**
     * Puts the drawable at the end side at its intrinsic size: right in left-to-right layouts,
     * left in right-to-left ones. The zeros clear the other positions.
     */
    fun setEndDrawable(drawableRes: Int) = subheadingTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)

    init {
        // With attachToRoot true, inflate returns this view itself, so the click listener covers
        // the whole row.
        LayoutInflater.from(context).inflate(R.layout.map_settings_item, this, true)
            .setOnClickListener { onItemClicked() }
        // The chevron is made visible on every row, whatever arguments are passed.
        findViewById<View>(R.id.chevron).visibility = View.VISIBLE

        // The title id comes from a different R class than the other views, and it must still
        // exist in map_settings_item.
        title = findViewById(com.wellatec.mlt.R.id.title)
        itemIcon = findViewById(R.id.item_icon)
        subheadingOne = findViewById(R.id.subheading_1)
        subheadingTwo = findViewById(R.id.subheading_2)
        toggle = findViewById(R.id.toggle)

        //add a custom name
        title.text = settingName
        //add a custom icon
        settingIconRes?.let {
            // Coil loads the drawable resource into the icon asynchronously.
            itemIcon.load(it)
        }
        //custom subtext
        subheadingOne.text = settingSubheading
        // Blank covers both empty and whitespace-only text, so a subheading of "  " is hidden too.
        if (settingSubheading.isBlank()) {
            subheadingOne.visibility = View.GONE
        } else {
            subheadingOne.visibility = View.VISIBLE
        }

        subheadingTwo.text = null
        subheadingTwo.visibility = View.GONE

        onToggleSwitchClicked?.let {
            // The switch reports both taps and programmatic isChecked changes to the callback.
            toggle.setOnCheckedChangeListener { _, isChecked ->
                it.invoke(isChecked)
            }
            toggle.visibility = View.VISIBLE
        } ?: run {
            // Without a callback the switch is hidden, but setting isToggleChecked still changes
            // its state.
            toggle.visibility = View.GONE
        }
    }
}
