/*
 * Saves a work entity and its component links to the local database, queues a sync record for it,
 * then runs a sync and posts the result to the LiveData.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.model.LorneTroComponentLink
import app.model.LorneTroEntity
import app.model2.SyncRecord
import kotlinx.coroutines.CoroutineScope

class SaveLorneTroContinuation(
    val repository: LorneTroRepository,
    val lorneTro: LorneTroEntity,
    val components: List<LorneTroComponentLink>,
    val liveData: MutableLiveData<Boolean>
) :  suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.lorneTroDao.insertWork(lorneTro)

        repository.lorneTroDao.insertWorks(components)
        // The sync record stores the entity's uuid as its label and its organization id as its
        // notes.
        val syncRecord = SyncRecord()
        syncRecord.label = lorneTro.uuid
        syncRecord.notes = lorneTro.orgId
        repository.lorneTroChangeRequestDao.insert(syncRecord)
        // postValue can be called from a background thread; observers get the value later on the
        // main thread.
        liveData.postValue(repository.lorneTroSync.syncLorneTro(lorneTro.uuid))
    }

}
