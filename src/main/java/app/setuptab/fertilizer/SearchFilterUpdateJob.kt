/*
 * Sends every query state value to the search filter; run suspends for as long as that collection
 * lasts.
 */
package app.setuptab.fertilizer

class SearchFilterUpdateJob(private val viewModel: SetupTabProductsFertilizerViewModel) {
    suspend fun run() {
        viewModel.queryState.collect(SearchFilterCollector(viewModel))
    }
}
