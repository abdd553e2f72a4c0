package fertilizerbrandfilter

/**
 * Selects a brand in the [FertilizersBrandFilterViewModel].
 */
class BrandSelectedJob(
    /** The view model whose repository and filter state are used. */
    private val viewModel: FertilizersBrandFilterViewModel,
    /** The brand to select. */
    private val brandName: String
) {

    /**
     * Stores the brand as a filter of the view model's filter scope and
     * filter type.
     */
    suspend operator fun invoke() {
        // Stores this brand's key. Both lateinit properties must be assigned first, or reading
        // them throws.
        viewModel.filterRepository.insertFilters(viewModel
            .filterScope, viewModel
            .filterType, brandName)
    }
}
