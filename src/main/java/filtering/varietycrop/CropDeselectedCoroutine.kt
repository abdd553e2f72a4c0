/*
 * Removes one crop name from the filters under the view model's scope and type.
 */
package filtering.varietycrop

suspend fun VarietyCropFilterViewModel.deselectCrop(cropName: String) {
    val list = listOf(cropName)
    filterRepository.deleteFilters(filterScope, filterType, list)
}
