package fieldlist

import app.dispatch4.SortOptions
import app.filter5.BaseGenericListFilter
import com.wellatec.myoperations.data.pojo.FieldListObject

class FilteredDataBuilder(
    private val viewModel: FieldListViewModel,
    private val fields: List<FieldListObject>,
    private val filterQuery: String,
    private val resultSink: SortOptions<FieldListObject>,
) {

    /**
     * A field is kept only if every filterer keeps it when tested alone; with no filterers, every
     * field passes this step.
     */
    suspend fun build() = fields
        .filter { field ->
            (viewModel.sources as List<BaseGenericListFilter<FieldListObject>>).all { filterer ->
                filterer.filterItems(listOf(field)).any()
            }
        }
        .filter { field ->
            when {
                // Don't bother with doing anything else if the query is blank.
                filterQuery.isBlank() -> true

                // Check if any of the search terms in the search space match the query.
                else -> viewModel.getSearchableStrings(field).any { term ->
                    term.contains(filterQuery, ignoreCase = true)
                }
            }
        }
        // copy into a new list so we can perform the sort and return it
        .toMutableList()
        .also(resultSink::sort)
}
