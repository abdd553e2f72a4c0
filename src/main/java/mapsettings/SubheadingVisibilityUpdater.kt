/*
 * When the flag is true, shows the second subheading and checks the toggle. When it is false,
 * hides the subheading with GONE and unchecks the toggle.
 */
package mapsettings

import android.view.View

internal class SubheadingVisibilityUpdater(private val view: MapSettingsItemView) :
    Function1<Boolean, Unit> {
    override fun invoke(usesMetric: Boolean) {
        if (usesMetric) {
            view.subheadingTwo.visibility = View.VISIBLE
        } else {
            view.subheadingTwo.visibility = View.GONE
        }
        view.toggle.isChecked = usesMetric
    }
}
