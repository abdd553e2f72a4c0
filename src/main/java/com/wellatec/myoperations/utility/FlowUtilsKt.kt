@file:JvmName("FlowUtilsKt")
package com.wellatec.myoperations.utility

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Creates new flow which polls various source of data.
 *
 * @param intervalMs Interval in milliseconds which is used as pause between polling data source.
 * @param block Polling data source.
 * @return Flow of data from polling data source provided as method [block]. Polling starts when
 * any collector is observing and stops when it's cancelled or there is no any collector observing.
 */
fun <T> pollingFlow(intervalMs: Long, block: () -> T): Flow<T> {
    // The flow is cold, so each collector runs its own polling loop.
    return flow {
        while (currentCoroutineContext().isActive) {
            emit(block.invoke())
            // Delay follows emit, so the first value arrives at once and later ones after
            // intervalMs plus the run time of block.
            delay(intervalMs)
        }
    }
}
