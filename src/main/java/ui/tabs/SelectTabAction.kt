/*
 * Click handler that writes its fixed tab index into the shared selected-tab state.
 */
package ui.tabs

import j0.n1_2

class SelectTabAction(
    private val selectedState: n1_2<Int>,
    private val index: Int
) : Function0<Unit> {
    override operator fun invoke() {
        selectedState.value = index
    }
}
