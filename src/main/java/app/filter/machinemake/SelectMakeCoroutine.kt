/*
 * Adds this make as an applied filter under the view model's filter scope and type; run suspends,
 * so it needs a coroutine.
 */
package app.filter.machinemake

class SelectMakeCoroutine(private val viewModel: MachineMakeFilterViewModel, private val make: String) {

    suspend fun run() {
        val filterRepository = this.viewModel.filterRepository
        val string = this.viewModel.filterScope
        val string2 = this.viewModel.filterType
        filterRepository.insertFilters(string, string2, this.make)
    }
}
