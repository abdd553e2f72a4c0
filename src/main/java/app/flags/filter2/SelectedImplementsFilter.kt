/*
 * Posts as selectedItems the current items whose server id is in the set, or null while items has
 * no value.
 */
package app.flags.filter2

class SelectedImplementsFilter(
    private val viewModel: ImplementListViewModel,
) : (Set<String?>) -> Unit {
    override fun invoke(selectedIds: Set<String?>) {
        with(viewModel) {
            selectedItems.postValue(items.value?.filter { selectedIds.contains(it.serverId) })
        }
    }
}
