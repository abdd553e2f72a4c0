/*
 * Handles each sync status. Any status other than NOT_SYNCED or SYNC_IN_PROGRESS stops the timer,
 * ends idle, clears the manager's busy flag, resets the idle marks and restarts the timer. Every
 * status then goes to updateSyncState with the current loading value.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import app.sync.SyncStatus
import com.wellatec.myoperations.utility.ConsumableValue
import org.joda.time.DateTime

class SyncStateObserver(private val syncStateLiveData: MutableLiveData<ConsumableValue<Boolean>>,
                        private val viewModel: MapTabViewModel) : (SyncStatus) -> Unit {
    override fun invoke(syncState: SyncStatus) {
        if (syncState != SyncStatus.NOT_SYNCED &&
            syncState != SyncStatus.SYNC_IN_PROGRESS) {
            viewModel.stopTimer()
            viewModel.onIdleEnd()
            // The busy flag is cleared while holding the manager's monitor.
            synchronized(viewModel.myOpsMltManager) {
                viewModel.myOpsMltManager.isBusy = false
            }
            // restart idle tracking from now
            val idleTimer = viewModel.idleTimer
            // A single timestamp is read once so all three idle marks start equal before
            // startTimer runs.
            val millis = DateTime.now().millis
            idleTimer.lastEventMs = millis
            idleTimer.firstMarkMs = millis
            idleTimer.lastMarkMs = millis
            viewModel.startTimer()
        }

        viewModel.updateSyncState(syncStateLiveData, syncState, viewModel.isLoading.value)
    }
}
