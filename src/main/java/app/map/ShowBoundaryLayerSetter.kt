/*
 * Callback that writes each received flag into the view model's showBoundaryLayer value.
 */
package app.map

internal class ShowBoundaryLayerSetter(private val viewModel: MapTabViewModel): Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        viewModel.showBoundaryLayer.value = p1
    }
}
