/*
 * LiveData that polls a source function on a coroutine while it has active observers: onActive
 * launches a loop in the given scope and context, onInactive cancels it, and the next activation
 * starts a new loop.
 */
package com.wellatec.myoperations.utility

import androidx.lifecycle.MutableLiveData as m0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PollingLiveData<T>(
    private val data: List<*>,
    private val intervalMs: Long,
    private val source: () -> T?,
    private val coroutineScope: CoroutineScope,
    private val context: CoroutineContext
) : m0_2<T?>() {

    private var pollingJob: Job? = null
    private var firstEmit = true

    override fun onActive() {
        super.onActive()
        pollingJob = coroutineScope.launch(context) {
            while (isActive) {
                val currentValue = source()
                // Posts on the first poll, then only when the polled result differs from the
                // current value.
                if (firstEmit || (value == null && currentValue != null) || (value != null && value != currentValue)) {
                    firstEmit = false
                    postValue(currentValue)
                }
                delay(intervalMs)
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        pollingJob?.cancel()
    }
}
