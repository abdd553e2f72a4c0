/*
 * When the Compose effect starts, begins observing data for owner and copies each value into state
 * through DispatchObserver kind 0.
 */
package observers

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

class ObserveEffect(
    private val data: LiveData<Any>,
    private val owner: LifecycleOwner,
    private val state: MutableState<Any?>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * The returned ObserverRemover detaches this same observer when the effect is disposed.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = DispatchObserver(state, 0)
        data.observe(owner, observer)
        return ObserverRemover(data, observer)
    }
}
