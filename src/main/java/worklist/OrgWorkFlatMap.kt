/*
 * For each org id, builds a Pager of 50-item pages over the field operation repository and emits
 * its PagingData stream to the transformLatest collector.
 */
package worklist

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.repository.SingleChemicalLookupLambda
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds as DocDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the paged work of the given organization.
 */
internal class OrgWorkFlatMap(private val viewModel: WorkListViewModel) :
    suspend (FlowCollector<PagingData<DocDto>>, String) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<PagingData<DocDto>>,
        orgId: String
    ) {
        val fieldOperationRepository = viewModel.fieldOperationsRepository
        // The factory runs for every new PagingSource, including after invalidation, and each one
        // is bound to the same orgId.
        val pager = Pager(
            PagingConfig(pageSize = 50),
            pagingSourceFactory = SingleChemicalLookupLambda(fieldOperationRepository, orgId)
        )

        // emitAll suspends while the pager lives; a new org id cancels it through transformLatest,
        // which drops this pager.
        collector.emitAll(pager.flow)
    }
}
