/*
 * Gathers items passed to enqueue and hands them to batchHandler in one batch every
 * intervalMillis. A loop started by beginProcessing drives this on scope's default dispatcher. The
 * mutex guards pending, and each flush takes and clears it in one step, so each item lands in
 * exactly one batch.
 */
package com.wellatec.myoperations.utility

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ThrottledQueueProcessor<T>(
    private val intervalMillis: Long,
    private val scope: DispatcherSource,
    private var batchHandler: suspend (List<T>) -> Unit
) {

    var job: Job? = null

    private val pending = ArrayList<T>()
    private val mutex = Mutex()

    fun beginProcessing() {
        // Cancels any earlier loop, so repeated calls leave just one loop running.
        job?.cancel()
        job = GlobalScope.launch(scope.defaultDispatcher()) {

            while(isActive) {
                delay(intervalMillis)
                flushBatch()
            }
        }
    }

    suspend fun enqueue(item: T) {
        mutex.withLock {
            pending.add(item)
        }
    }

    suspend fun flushBatch() {
        val batch = mutex.withLock {
            pending.toList().also { pending.clear() }
        }

        // Runs outside the lock and is called even when the batch is empty.
        batchHandler(batch)
    }
}
