/*
 * Callable that, on each invocation, launches a coroutine on the given scope to scroll the given
 * ScrollState to its maximum offset.
 */
package app.workorder

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AutoPathLauncher(
	private val listState: ScrollState,
	private val scope: CoroutineScope
) : (Boolean) -> Unit
{
	override fun invoke(isAutoPath: Boolean) {
		scope.launch {
			listState.scrollTo(listState.maxValue)
		}
	}
}
