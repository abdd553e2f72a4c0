/*
 * Adds one crop name as a filter under the view model's scope and type.
 */
package filtering.varietycrop

suspend fun VarietyCropFilterViewModel.selectCrop(cropName: String) {
    filterRepository.insertFilters(filterScope, filterType, cropName)
}
