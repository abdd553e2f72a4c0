/*
 * A predicate that is true once a job has finished, including jobs that finished through
 * cancellation.
 */
package app.managers

import kotlinx.coroutines.Job

object CompletedJobFilter : (Job) -> Boolean {
    override fun invoke(job: Job): Boolean = job.isCompleted

}
