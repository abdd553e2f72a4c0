/*
 * A predicate that is true for a job already cancelled.
 */
package app.managers

import kotlinx.coroutines.Job

object CancelledJobFilter : (Job) -> Boolean {
    override fun invoke(job: Job): Boolean {
        return job.isCancelled
    }

}
