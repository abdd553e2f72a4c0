package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mappers.Prescription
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
    /** Local store of the prescription files (FileEntityDaoImpl). */
    val prescriptionDao: ItemRepository get() = localDao ?: prescriptionDownSyncer.fieldLocalDao

    /**
     * Prescriptions found beside the stored ones. The down-sync already writes every server
     * prescription to the local store, so this list stays empty.
     */
    fun getPrescriptions(orgId: String): LiveData<List<Prescription>> = MutableLiveData(emptyList())

    /** The prescription service side: its API and stores. */
    val remoteDataSource: PrescriptionDownSyncer get() = prescriptionDownSyncer


    companion object {
        @JvmField
        val syncStatus = MutableLiveData(SyncStatus.NOT_SYNCED)

        @JvmField
        var job: Job? = null
    }
}
