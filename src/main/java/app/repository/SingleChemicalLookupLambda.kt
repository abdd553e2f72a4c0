/*
 * Defers creating a paging source of inactive field operations with embeds for one chemical id.
 * The non-null assertion throws if the DAO returns null.
 */
package app.repository

import androidx.paging.PagingSource
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds

class SingleChemicalLookupLambda(
    private val repository: FieldOperationRepository,
    private val chemicalId: String
) : Function0<PagingSource<Int, FieldOperationWithEmbeds>> {
    override fun invoke(): PagingSource<Int, FieldOperationWithEmbeds> {
        return repository.fieldOperationDao.findInactiveWithEmbeds(chemicalId)!!
    }
}
