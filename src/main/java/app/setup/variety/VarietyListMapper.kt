/*
 * Turns variety entities into list UI models, passing crop and company names through
 * ResourceLookup.findString with the application, then sorts them by variety name ignoring case.
 */
package app.setup.variety

import app.model.VarietyEntity
import app.resources.ResourceLookup.findString as getStringResourceByAPIKey
import androidx.arch.core.util.Function as ValueMapper

class VarietyListMapper(private val viewModel: SetupTabProductsVarietiesViewModel) :
    ValueMapper<List<VarietyEntity>, List<ProductsVarietyUiModel>> {
    override fun apply(input: List<VarietyEntity>): List<ProductsVarietyUiModel> {
        // An empty input gives an empty list; sorting happens after mapping because the comparator
        // reads the UI model's varietyName.
        return input.map {
            ProductsVarietyUiModel(
                id = it.id,
                varietyName = it.name,
                cropName = getStringResourceByAPIKey(viewModel.application, it.cropName),
                companyName = getStringResourceByAPIKey(viewModel.application, it.companyName),
            )
        }.sortedWith(VarietyNameComparator())
    }
}
