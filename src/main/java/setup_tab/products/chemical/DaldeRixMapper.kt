/*
 * Converts chemical entities into UI models and returns them sorted case-insensitively by name
 * through ChemicalNameComparator; an empty input gives an empty list.
 */
package setup_tab.products.chemical

import androidx.arch.core.util.Function
import app.model.ChemicalEntity
import app.resources.ResourceLookup.getStringResourceByAPIKey
import kotlin.collections.sortedWith

class DaldeRixMapper(private val viewModel: ChemicalsViewModel) :
    Function<List<ChemicalEntity>, List<ChemicalUiModel>> {
    override fun apply(list: List<ChemicalEntity>): List<ChemicalUiModel> {
        return list.map { singleChemical ->
            val id = singleChemical.id
            val name = singleChemical.name
            // The stored type is an API key, resolved to a display string using the application.
            // All other fields pass through unchanged.
            val type = getStringResourceByAPIKey(viewModel.application, singleChemical.type)
            val company = singleChemical.companyName
            val category = singleChemical.category

            ChemicalUiModel(
                id = id,
                name = name,
                type = type,
                companyName = company,
                category = category
            )
        }.sortedWith(ChemicalNameComparator())
    }
}
