package setuptab.landfields

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The save that SaveFragment's save button launches (through app.operations.ClickHandler) for the
 * selected org; addField reports progress and result through the view model's events.
 */
class SaveFieldsCoroutine(
    private val viewModel: AddFieldViewModel,
    private val orgId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) = viewModel.addField(orgId)
}
