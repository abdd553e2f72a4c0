/*
 * Sets the row's second subheading to the location-history-on or location-history-off string,
 * according to the flag it receives.
 */
package mapsettings

import com.wellatec.myoperations.R

class HistoryEnabledListener internal constructor(
    private val itemView: MapSettingsItemView
) : (Boolean) -> Unit {
    override fun invoke(historyEnabled: Boolean) {
        if (historyEnabled) {
            itemView.subheadingTwo.setText(R.string.LOCATION_HISTORY_ON)
        } else {
            itemView.subheadingTwo.setText(R.string.LOCATION_HISTORY_OFF)
        }
    }
}
