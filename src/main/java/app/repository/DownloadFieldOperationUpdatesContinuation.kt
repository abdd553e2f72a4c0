/*
 * Holds the resume state (result, label, block) for
 * FieldOperationRepository.downloadAndSaveFieldOperationUpdates. On resumption it stores the
 * result, sets label's high bit, and calls that method again with null arguments and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DownloadFieldOperationUpdatesContinuation(
    val repository: FieldOperationRepository,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return repository.downloadAndSaveFieldOperationUpdates(null, null, null, this)
    }

    var block: Function3<*, *, *, *>? = null
    var result: Any? = null
    var label: Int = 0

}
