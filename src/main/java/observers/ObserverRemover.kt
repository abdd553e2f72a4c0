/*
 * When the Compose effect is disposed, removes the observer it was given from its LiveData.
 */
package observers

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserverRemover(
    private val liveData: LiveData<Any>,
    observer: DispatchObserver,
) : DisposableEffectResult {
    private val observer: Observer<Any?> = observer

    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
