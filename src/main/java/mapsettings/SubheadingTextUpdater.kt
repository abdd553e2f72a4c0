/*
 * Copies the given text into the row's second subheading view.
 */
package mapsettings

internal class SubheadingTextUpdater(private val views: MapSettingsItemView) : (String) -> Unit {
    override fun invoke(subheadingText: String) {
        views.subheadingTwo.text = subheadingText
    }
}
