/*
 * Callback that writes each received flag into the view model's refreshRequested value.
 */
package app.map

internal class RefreshRequestedSetter(private val viewModel: MapTabViewModel): Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        viewModel.refreshRequested.value = p1
    }
}
