/*
 * Holds the suspended state of AutoPathRepository.performRowMapsSearch: receiver, query, filter,
 * sort key, link helper, item list and iterator, plus result and label. Resuming stores the
 * result, sets label's high bit and calls the search again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import app.links.LinkUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PerformRowMapsSearchContinuation(
    val repository: AutoPathRepository,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return repository.performRowMapsSearch(null, null, null, null, null, this)
    }

    var receiver: AutoPathRepository? = null
    var query: String? = null
    var filter: String? = null
    var sortKey: String? = null
    var linkUtils: LinkUtils? = null
    var items: List<*>? = null
    var iterator: Iterator<*>? = null
    var result: Any? = null
    var label: Int = 0

}
