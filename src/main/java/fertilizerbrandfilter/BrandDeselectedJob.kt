package fertilizerbrandfilter

/**
 * Deselects a brand in the [FertilizersBrandFilterViewModel].
 */
class BrandDeselectedJob(
    /** The view model whose repository and filter state are used. */
    private val viewModel: FertilizersBrandFilterViewModel,
    /** The brand to deselect. */
    private val brandName: String
) {

    /**
     * Removes the brand from the filters stored for the view model's
     * filter scope and filter type.
     */
    suspend operator fun invoke() {
        // Only this brand's key is removed. Both lateinit properties must be assigned first, or
        // reading them throws.
        viewModel.filterRepository.deleteFilters(viewModel
            .filterScope, viewModel
            .filterType, listOf(brandName))
    }
}
