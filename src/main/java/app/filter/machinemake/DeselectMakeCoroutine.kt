/*
 * Removes this make from the applied filters, deleting it as a one-element list under the view
 * model's filter scope and type.
 */
package app.filter.machinemake

class DeselectMakeCoroutine(private val viewModel: MachineMakeFilterViewModel, private val make: String) {

    suspend fun run() {
        val filterRepository = this.viewModel.filterRepository
        val string = this.viewModel.filterScope
        val string2 = this.viewModel.filterType
        filterRepository.deleteFilters(string, string2, listOf(this.make))
    }
}
