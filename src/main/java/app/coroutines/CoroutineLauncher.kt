package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Java entry to [CoroutineScope.launch]: a null start means [CoroutineStart.DEFAULT]; defaults is
 * the mask of the omitted Kotlin arguments that the Java callers pass along.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT, block)
}
