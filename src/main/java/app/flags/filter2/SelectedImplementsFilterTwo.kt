package app.flags.filter2

import entity.ImplementEntity

class SelectedImplementsFilterTwo(
    private val viewModel: ImplementListViewModel,
) : (MutableList<ImplementEntity>?) -> Unit {
    /**
     * Uses the view model's selected ids. A null allMachines posts null rather than an empty list.
     */
    override fun invoke(allMachines: MutableList<ImplementEntity>?) {
        with(viewModel) {
            selectedImplementsLiveData.postValue(allMachines?.filter { selectedImplements.contains(it.serverId) })
        }
    }
}
