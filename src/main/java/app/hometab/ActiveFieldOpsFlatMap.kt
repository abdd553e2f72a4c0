/*
 * Builds a paged stream of one organization's field operations, loading 50 per page from a source
 * factory built on the view model's repository.
 */
package app.hometab

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.repository.FieldOperationsPagingSourceFactory

class ActiveFieldOpsFlatMap(val viewModel: HomeTabViewModel, val orgId: String) {

    // Pages of 50 field operations of the organization
    fun flow() = Pager(
        PagingConfig(pageSize = 50),
        pagingSourceFactory = FieldOperationsPagingSourceFactory(viewModel.fieldOperationsRepository, orgId)
    ).flow
}
