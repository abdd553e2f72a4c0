package app.repository

import androidx.lifecycle.MutableLiveData
import app.sync.FileDownSyncer
import app.sync.PrescriptionDownSyncer
import app.sync.PrescriptionUpSyncer
import app.sync.SyncStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import app.data.dao.ItemRepository

class PrescriptionRepository(
    val fileDownSyncer: FileDownSyncer,

    val prescriptionDownSyncer: PrescriptionDownSyncer,

    val prescriptionUpSyncer: PrescriptionUpSyncer,

    val localDao: ItemRepository?,
    val dispatcherIO: CoroutineDispatcher
) {

    companion object {
        @JvmField
        val syncStatus = MutableLiveData(SyncStatus.NOT_SYNCED)

        @JvmField
        var job: Job? = null
    }
}
