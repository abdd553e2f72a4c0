package app.repository

import androidx.paging.PagingSource
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds

/**
 * Builds the paging source of an organization's active field operations; Pager calls it again
 * after each invalidation.
 */
class FieldOperationsPagingSourceFactory(
    private val repository: FieldOperationRepository,
    private val orgId: String
) : () -> PagingSource<Int, FieldOperationWithEmbeds> {

    override fun invoke(): PagingSource<Int, FieldOperationWithEmbeds> =
        repository.fieldOperationDao.loadOperation(orgId)!!
}
