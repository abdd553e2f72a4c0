/*
 * Saves a LorneTro entity with its component links, queues a sync record for it, runs its sync and
 * posts the resulting status to the given LiveData.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.model.LorneTroComponentLink
import app.model2.SyncRecord

internal class SaveLorneTroCall(
    private val repository: LorneTroRepository,
    private val lorneTro: app.model.LorneTroEntity,
    private val components: List<LorneTroComponentLink>,
    private val resultLiveData: MutableLiveData<Boolean>
) {
    suspend operator fun invoke() {
        repository.lorneTroDao.insertWork(lorneTro)
        repository.lorneTroDao.insertWorks(components)

        val changeRequest = SyncRecord()
        changeRequest.label = lorneTro.uuid
        changeRequest.notes = lorneTro.orgId

        repository.lorneTroChangeRequestDao.insert(changeRequest)

        val currentSyncStatus = repository.lorneTroSync.syncLorneTro(lorneTro.uuid)
        // postValue lets this suspend function deliver the status from any thread; observers
        // receive it later on the main thread.
        resultLiveData.postValue(currentSyncStatus)
    }
}
