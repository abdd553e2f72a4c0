/*
 * One-shot observer that wraps loaded operations as edit rows, sorts them by field name, posts
 * them to editingOperations, and then detaches the given source.
 */
package app.mapping2

import androidx.lifecycle.LiveData
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds

internal class FieldOperationsMapper(private val viewModel: BelroZaOperationEditViewModel,
                                     private val source: LiveData<List<FieldOperationWithEmbeds>>) : (List<FieldOperationWithEmbeds>) -> Unit {

    override fun invoke(fieldOperations: List<FieldOperationWithEmbeds>) {
        viewModel.editingOperations.postValue(fieldOperations.map { BelroZaItem(it) }.sortedWith(FieldNameComparator()))
        viewModel.editingOperations.removeSource(source)
    }

}
