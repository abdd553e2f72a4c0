/*
 * Writes the given text into the row's first subheading and serves as the setter of
 * subheadingText.
 */
package mapsettings

class SubheadingTextListener internal constructor(
    private val itemView: MapSettingsItemView
) : (String) -> Unit {
    override fun invoke(safeName: String) {
        itemView.subheadingOne.text = safeName
    }
}
