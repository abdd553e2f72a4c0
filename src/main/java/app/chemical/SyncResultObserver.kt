package app.chemical

import androidx.lifecycle.MediatorLiveData
import app.sync.SyncStatus

/**
 * Sets the flag true when sync has ended, whether in success or failure, and false for any other
 * status or null.
 */
class SyncResultObserver(val flagLiveData: MediatorLiveData<Boolean>) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val value1 = value as SyncStatus?
        flagLiveData.value = (
                value1 === SyncStatus.SYNC_SUCCESS || value1 === SyncStatus.SYNC_FAILURE)
    }
}
