/*
 * Stand-in for the browser redirect state of the web-authentication-ui sign-in library (not
 * served): the redirect's state and the coordinator that holds the browser launcher and the caller
 * waiting for the result.
 */
package redirect

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation

class RedirectViewModel : ViewModel() {
    val state = MutableLiveData<State>(State.Idle)

    sealed class State {
        object Idle : State()
        object AwaitingBrowser : State()
        object Finished : State()
        class LaunchBrowser(val url: String) : State()
    }

    /** Opens the browser at url; returns the failure, or null when the browser was launched. */
    fun interface RedirectListener {
        fun launchBrowser(context: Context, url: String): Exception?
    }

    class Coordinator {
        var redirectListener: RedirectListener? = null
        var continuation: Continuation<RedirectResult>? = null

        fun reset() {
            redirectListener = null
            continuation = null
        }
    }

    class CoordinatorProvider {
        val coordinator = Coordinator()
    }

    companion object {
        val coordinatorProvider = CoordinatorProvider()
    }
}
