/*
 * Writes the given status text into the row's second subheading.
 */
package mapsettings

internal class StatusTextUpdater(private val views: MapSettingsItemView) : (String) -> Unit {
    override fun invoke(statusText: String) {
        views.subheadingTwo.text = statusText
    }
}
