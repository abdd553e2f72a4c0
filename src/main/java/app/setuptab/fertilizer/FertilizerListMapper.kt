/*
 * Turns a list of ChemicalEntity into fertilizer list rows sorted by name, with each entity's type
 * swapped for a string looked up through the view model's application.
 */
package app.setuptab.fertilizer

import app.model.ChemicalEntity
import app.resources.ResourceLookup
import androidx.arch.core.util.Function as ValueMapper

class FertilizerListMapper(private val viewModel: SetupTabProductsFertilizerViewModel) : ValueMapper<Any, Any> {
    override fun apply(obj: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val entities = obj as List<ChemicalEntity>
        return entities.map { SetupTabProductsFertilizersUIModel(it.id, it.name, ResourceLookup.findString(viewModel.application, it.type), it.companyName, it.category) }
                .sortedWith(FertilizerNameComparator())
    }
}
