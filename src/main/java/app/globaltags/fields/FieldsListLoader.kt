/*
 * Builds the display rows for the fields list from the view model: the chosen org's fields, the
 * checked ids, both chip filter sections and the search query. The rows are recomputed on the
 * default dispatcher whenever any of these emits.
 */
package app.globaltags.fields

import androidx.lifecycle.asFlow
import app.fieldtags.DisplayItem
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

internal fun fieldsListFlow(
    viewModel: GlobalTagsFieldsViewModel
): Flow<List<DisplayItem>> {
    // flatMapLatest drops the previous org's field stream as soon as the org id changes.
    val fields = viewModel.selectedOrgId().flatMapLatest { orgId ->
        @Suppress("UNCHECKED_CAST")
        (viewModel.fieldsRepository.observeFields(orgId) as Flow<List<FieldWithBoundaryAndLastWorkType>>)
    }
    val fieldsWithSelection = combine(fields, viewModel.selectedFieldIds) { fieldList, checkedIds ->
        fieldList to checkedIds
    }
    // combine emits nothing until all four sources have emitted at least once.
    return combine(
        fieldsWithSelection,
        viewModel.fieldsSection.genericListFilter.selectedFiltersLiveData.asFlow(),
        viewModel.selectedSection.genericListFilter.selectedFiltersLiveData.asFlow(),
        viewModel.searchQuery,
    ) { (fieldList, checkedIds), fieldsSelection, selectedSelection, query ->
        FilteredFieldsMapper(SelectionInfoMapper(fieldList, checkedIds).map(), query, viewModel).map()
    }.flowOn(viewModel.dispatcherProvider.defaultDispatcher())
}
