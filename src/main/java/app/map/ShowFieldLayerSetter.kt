/*
 * Callback that writes each received flag into the view model's showFieldLayer value.
 */
package app.map

internal class ShowFieldLayerSetter(private val viewModel: MapTabViewModel): Function1<Boolean, Unit> {
    override fun invoke(p: Boolean) {
        viewModel.showFieldLayer.value = p
    }
}
