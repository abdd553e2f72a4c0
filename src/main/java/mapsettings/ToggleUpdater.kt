/*
 * Sets the row's toggle to the given state and shows the second subheading only while checked.
 */
package mapsettings

import android.view.View

internal class ToggleUpdater(private val views: MapSettingsItemView) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) = views.toggle.also { it.isChecked = isChecked }.run {
        views.subheadingTwo.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
