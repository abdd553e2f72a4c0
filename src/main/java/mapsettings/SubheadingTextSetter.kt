/*
 * Copies each received string into the item view's second subheading.
 */
package mapsettings

internal class SubheadingTextSetter(private val view: MapSettingsItemView) :
    Function1<String, Unit> {
    override fun invoke(subheading: String) {
        view.subheadingTwo.text = subheading
    }
}
