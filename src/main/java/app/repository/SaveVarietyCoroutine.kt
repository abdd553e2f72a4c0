package app.repository

import androidx.lifecycle.MutableLiveData
import app.model.VarietyEntity
import app.model2.ArchiveRecord

/**
 * Inserts the variety, records an archive entry for it, then uploads its stored row and posts the
 * upload result.
 */
internal suspend fun saveVarietyCoroutine(
  repository: VarietyViewModel,
  variety: VarietyEntity,
  result: MutableLiveData<Boolean>
) {
  repository.varietyDao.insert(variety)

  val archiveRecord = ArchiveRecord().apply {
    label = variety.id
    notes = variety.orgId
  }
  repository.varietyMapper.add(archiveRecord)

  // Upload the stored change request for this variety while holding the sync lock
  val uploadResult = synchronized(repository.syncHelper.lock) {
    val uploader = repository.syncHelper.varietyUploader
    // The row is read back by id inside the lock, just before it is uploaded.
    uploader.upload(uploader.dao.findById(variety.id))
  }
  result.postValue(uploadResult)
}
