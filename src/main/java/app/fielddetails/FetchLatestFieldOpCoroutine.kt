/*
 * The ref is read at call time, not at construction, so the id of whatever operation it holds then
 * goes to fetchObneRio; a null element skips the fetch.
 */
package app.fielddetails

import app.model.FieldOperationSummary2
import kotlin.jvm.internal.Ref

class FetchLatestFieldOpCoroutine(
    private val fieldOpRef: Ref.ObjectRef<FieldOperationSummary2?>,
    private val viewModel: SharedMapFieldDetailsViewModel
) {
    suspend operator fun invoke() {
        fieldOpRef.element?.let { viewModel.obneRioRepository.fetchObneRio(it.id) }
    }
}
