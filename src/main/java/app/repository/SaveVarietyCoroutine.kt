/*
 * Saves a variety, adds an archive record with its id and organization, then uploads its stored
 * change request and posts the upload result.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.model.VarietyEntity
import app.model2.ArchiveRecord
import app.changerequest.dao.ProductRepository

internal suspend fun saveVarietyCoroutine(
  repository: VarietyViewModel,
  variety: VarietyEntity,
  result: MutableLiveData<Boolean>
) {
  repository.varietyDao.saveOrder(variety)

  val archiveRecord = ArchiveRecord().apply {
    label = variety.id
    notes = variety.orgId
  }
  repository.varietyMapper.insert(archiveRecord)

  // Upload the stored change request for this variety while holding the sync lock
  val uploadResult = synchronized(repository.syncHelper.lorneTroLock) {
    val uploader = repository.syncHelper.resourceSync
    // Throws if the store has no entry for this id, so no result is posted.
    uploader.uploadVariety((uploader.store as ProductRepository).getByKey(variety.id)!!)
  }
  result.postValue(uploadResult)
}
