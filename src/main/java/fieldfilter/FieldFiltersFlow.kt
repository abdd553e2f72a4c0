/*
 * Builds a new pager of fields for one org, 50 per page, with sources from CardGroup. Every page
 * update is emitted until the caller cancels collection. The view model's scope, chip id and
 * search text are read once, when this function builds the pager.
 */
package fieldfilter

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.model.FieldEntity
import app.repository.CardGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<PagingData<FieldEntity>>.fieldFilters(
    viewModel: FieldFilterViewModel,
    orgId: String
) {
    val flow: Flow<PagingData<FieldEntity>> = Pager(
        config = PagingConfig(50),
        pagingSourceFactory = CardGroup(
            repository = viewModel.fieldsRepository,
            orgId = orgId,
            filterScope = viewModel.filterScope,
            fieldId = viewModel.searchChipId,
            query = viewModel.lastSearchText
        )
    ).flow

    return emitAll(flow)
}
