/*
 * Saves a chemical locally and queues a draft record for it. It then uploads the stored item while
 * holding the sync lock and posts uploadRecord's Boolean result.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.model.ChemicalEntity
import app.model2.DraftRecord
import app.changerequest.dao.ItemRepository

class SaveChemicalTask(
    private val repository: ProductViewModel,
    private val chemical: ChemicalEntity,
    private val liveData: MutableLiveData<Boolean>
) {
    fun run() {
        repository.chemicalDao.saveSummary(chemical)

        val draftRecord = DraftRecord().apply {
            label = chemical.id
            notes = chemical.orgId
        }
        repository.chemicalSyncHelper.insert(draftRecord)

        val syncHelper = repository.syncHelper
        val chemicalId = chemical.id
        // The store is only read while holding the sync helper's lock
        val isSynced = synchronized(syncHelper.lorneTroLock) {
            val store = syncHelper.contributionSync
            // Reads the item just saved, by chemical id. The cast and the non-null assertion throw
            // if the store is another type or lacks that key.
            store.uploadRecord((store.store as ItemRepository).getByKey(chemicalId)!!)
        }
        liveData.postValue(isSynced)
    }
}
