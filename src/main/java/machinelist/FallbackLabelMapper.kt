/*
 * Maps a null name to the view model's otherMakeLabel and passes other names through unchanged.
 */
package machinelist

class FallbackLabelMapper(
    private val viewModel: MachineListViewModel
) {
    fun map(value: String?): String {
        return value ?: viewModel.otherMakeLabel
    }
}
