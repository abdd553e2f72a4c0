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

    /**
     * A display is excluded unless the machine lists can send to it: a Gen 4 display or one of the
     * G5 family (the rule of findCompatibleDisplay in app.lazylist.LayoutUtils).
     */
    @JvmStatic
    fun isExcludedDisplay(display: com.wellatec.api.axiom.generated.v3.Display): Boolean {
        val type = display.type ?: return true
        return !(type.startsWith("Gen4") || Regex("^G5(Plus|e)*_.*Display$").matches(type))
    }
}
