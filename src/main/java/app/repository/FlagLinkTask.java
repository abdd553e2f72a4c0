/*
 * Detaches one media link. Its entry is cleared from the local file-backed cache. If the link has
 * a server file name, a delete request is queued from that file name and the parent flag's name
 * and path, then the pending delete request for that file name is looked up and sent on the
 * network executor.
 */
package app.repository;

import app.changerequest.dao.ChangeRequestBaseDao;
import app.changerequest.dao.FileResourceDeleteChangeRequestDao;
import app.data.dao.LocalFileBackedCache;
import app.model.GeoDocument;
import app.model.MediaFile;
import app.model2.AddressRecord;
import app.sync.FileResourceSyncTask;
import app.sync.SyncManager;
import app.map.DeleteTask;
import org.apache.commons.lang3.StringUtils;

public final class FlagLinkTask implements kotlin.jvm.functions.Function0 {
    public final FlagViewModel owner;
    public final MediaFile link;

    public FlagLinkTask(FlagViewModel owner, MediaFile link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        FlagViewModel owner = this.owner;
        LocalFileBackedCache localFileBackedCache = owner.resourceRepo;
        MediaFile mediaFile = this.link;
        localFileBackedCache.clearEntry(mediaFile.uuid);
        // A blank file name ends the task once the cache entry is cleared.
        if (StringUtils.isNotBlank(mediaFile.fileName)) {
            // The link's title holds the parent flag id. The flag must exist, since its name and
            // path are read without a null check.
            GeoDocument geoDocument = owner.flagRepo.findById(mediaFile.title);
            AddressRecord addressRecord = new AddressRecord();
            addressRecord.city = mediaFile.fileName;
            addressRecord.street = geoDocument.name;
            addressRecord.country = geoDocument.path;
            owner.linkDao.insert(addressRecord);
            SyncManager syncManager = owner.syncSession;
            String fileName = mediaFile.fileName;
            FileResourceSyncTask fileResourceSyncTask = syncManager.linkSync;
            // The request is looked up by file name; a null result means nothing is sent.
            AddressRecord deleteRequest = ((FileResourceDeleteChangeRequestDao) ((ChangeRequestBaseDao) fileResourceSyncTask.store)).getByServerId(fileName);
            if (deleteRequest != null) {
                // The delete is dispatched asynchronously, so this task returns before it runs.
                fileResourceSyncTask.application.appExecutors.networkExecutor.execute(new DeleteTask(fileResourceSyncTask, deleteRequest, 1));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
