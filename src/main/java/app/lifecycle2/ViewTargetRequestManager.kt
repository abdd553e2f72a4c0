package app.lifecycle2

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

internal class ViewTargetRequestManager(view: View):View.OnAttachStateChangeListener{
    var delegate: ViewTargetRequestDelegate? = null
    var disposable: RequestJob? = null
    var job: Job? = null
    /**
     * Set to 'true' when the view is attached again and its request is enqueued once more.
     */
    var isRestartedView = false

    /**
     * On the main thread after a reattach, the existing RequestJob takes the new job, so holders
     * of the old disposable follow the restarted request. Otherwise any pending job is cancelled
     * and a fresh RequestJob replaces it.
     */
    @Synchronized
    fun updateDisposable(newJob: Deferred<ImageResult>): RequestJob {
        // Update the current request if it's being restarted.
        if (disposable != null &&
            Looper.myLooper() == Looper.getMainLooper() &&
            isRestartedView ) {
            isRestartedView = false
            disposable?.job = newJob
            return disposable!!
        }

        // Cancel the pending job, if any.
        job?.cancel()
        job = null
        disposable = RequestJob(newJob)

        return disposable!!
    }
    override fun onViewAttachedToWindow(v: View) {
        val delegate = delegate ?: return
        // Set before enqueueing so the next main-thread updateDisposable call reuses the current
        // disposable.
        isRestartedView = true
        delegate.a.enqueue(delegate.d)
    }

    /**
     * Detaching cancels and unregisters the delegate but keeps it set, so a later reattach can
     * enqueue it again.
     */
    override fun onViewDetachedFromWindow(v: View) {
        val delegate = delegate
        if (delegate != null) {
            delegate.o.cancel()
            val target = delegate.e
            val lifecycle = delegate.g
            if (target is LifecycleObserver) lifecycle.removeObserver(target)
            lifecycle.removeObserver(delegate)
        }
    }
}
