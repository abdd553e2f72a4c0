/*
 * Disposable holding a request's Deferred result; volatile, so a reassigned job is visible across
 * threads.
 */
package app.lifecycle2

import kotlinx.coroutines.Deferred

internal class RequestJob(@Volatile var job: Deferred<ImageResult>) : RequestDisposable
