/*
 * Posts as selectedItems the emitted implements whose server id is in the view model's
 * selectedNames; a null emission posts null.
 */
package app.flags.filter2

import app.model.MachineInfo as ImplementEntity

class SelectedImplementsFilterTwo(
    private val viewModel: ImplementListViewModel,
) : (List<ImplementEntity>?) -> Unit {
    override fun invoke(allMachines: List<ImplementEntity>?) {
        with(viewModel) {
            selectedItems.postValue(allMachines?.filter { selectedNames.contains(it.serverId) })
        }
    }
}
