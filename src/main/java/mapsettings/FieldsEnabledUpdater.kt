/*
 * Applies the fields-enabled state to a settings row, showing the second subheading only when
 * enabled and setting the toggle to match.
 */
package mapsettings

import android.view.View.GONE
import android.view.View.VISIBLE

internal class FieldsEnabledUpdater(private val views: MapSettingsItemView) : (Boolean) -> Unit {
    override fun invoke(fieldsEnabled: Boolean) {
        if (fieldsEnabled) views.subheadingTwo.visibility = VISIBLE else views.subheadingTwo.visibility = GONE
        views.toggle.isChecked = fieldsEnabled
    }
}
