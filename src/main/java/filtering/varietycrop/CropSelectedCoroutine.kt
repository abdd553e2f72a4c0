package filtering.varietycrop

suspend fun VarietyCropFilterViewModel.selectCrop(cropName: String) {
    // Adds one crop under the current scope and type.
    filterRepository.insertFilter(filterScope, filterType, cropName)
}
