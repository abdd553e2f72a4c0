/*
 * Returns, on each invoke, a new paging source for one field operation with its embeds, so it can
 * serve as a no-argument factory.
 */
package app.repository

import androidx.paging.PagingSource
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds

class FieldOperationLookupLambda(repository: FieldOperationRepository,
                                 fieldOperationId: String,)
    : Function0<PagingSource<Int, FieldOperationWithEmbeds>> {
    val repository: FieldOperationRepository = repository
    val fieldOperationId = fieldOperationId

    /**
     * The !! turns a null from the dao into a NullPointerException.
     */
    override fun invoke(): PagingSource<Int, FieldOperationWithEmbeds> = repository.fieldOperationDao.findWithEmbeds(fieldOperationId)!!
}
