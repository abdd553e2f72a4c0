/*
 * Tears down session state: stops the session manager and destroys its data, releases the
 * managers, then clears the last session.
 */
package app.handlers

import android.app.Application
import app.managers.MltManager

class ClearManagersJob(val viewModel:MainViewModel) {
    fun clearManagers() {
        val myApplication = viewModel.getApplication<Application>()
        MltManager.mltSessionManager.sessionManager.stopAndDestroyData()
        MltManager.releaseManagers(myApplication)
        MltManager.lastSession = null
    }
}
