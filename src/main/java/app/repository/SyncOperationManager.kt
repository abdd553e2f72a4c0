/*
 * Runs sync work as coroutines on the supplied dispatcher and keeps their jobs in a list, so a
 * subclass can cancel everything at once. Each launch prunes completed jobs before adding the new
 * one. cancelAll cancels any unfinished jobs and empties the list.
 */
package app.repository

import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class SyncOperationManager(
    val dispatcherIO: CoroutineDispatcher
) {
    internal val jobs = ArrayList<Job>()
    abstract fun getTag(): String
    open fun cancelAll() {
        val jobIterator = jobs.iterator()
        while (jobIterator.hasNext()) {
            val aJob = jobIterator.next()
            if (!aJob.isCompleted) {
                AppLogger.logInfoReport(getTag(), "Canceling sync operation", true)
                aJob.cancel("All sync operations cancelled")
            }
            jobIterator.remove()
        }
    }

    fun launchSyncJob(blocking: suspend CoroutineScope.() -> Unit) {
        // The new job is added only after pruning, so it stays tracked even if it has already
        // completed.
        val aJob = GlobalScope.launch(dispatcherIO) {
            blocking()
        }
        // drop finished jobs before tracking the new one
        with (jobs.iterator()) {
            while (hasNext()) {
                if (next().isCompleted) {
                    remove()
                }         }
        }
        jobs.add(aJob)
    }

    /**
     * Wraps a plain function as a suspend block, so it runs on the same dispatcher and is tracked
     * the same way.
     */
    fun launchSyncJob(block: () -> Unit) {
        launchSyncJob(blocking = { block() })
    }
}
