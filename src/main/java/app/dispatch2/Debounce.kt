package app.dispatch2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes on the source's value once it has stayed unchanged for [timeoutMs]; each new value
 * restarts the wait, so fast typing yields one search.
 */
fun <T> debounce(source: LiveData<T>, scope: CoroutineScope, timeoutMs: Long = 300L): LiveData<T> =
    MediatorLiveData<T>().apply {
        var pending: Job? = null
        addSource(source) { value ->
            pending?.cancel()
            pending = scope.launch {
                delay(timeoutMs)
                this@apply.value = value
            }
        }
    }
