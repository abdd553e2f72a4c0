/*
 * Applies an edited flag as a background job. It first stores the flag document in the flag cache.
 * Each removed media link is then saved and queued as a file-resource change, and each added link
 * gets its own FlagLinkTask job. Last, a SessionRecord change for the flag is inserted and handed
 * to FlagSync while holding the sync manager's sessionRecordLock. FlagSyncTask and FlagUpdateTask
 * take the same lock, so flag pushes do not interleave.
 */
package app.repository;

import app.changerequest.dao.ChangeRequestBaseDao;
import app.changerequest.dao.FlagChangeRequestDao;
import app.data.dao.SyncCacheBase;
import app.model.GeoDocument;
import app.model.MediaFile;
import app.model2.SessionRecord;
import app.model2.UtcRecord;
import app.sync.FlagSync;
import app.sync.SyncManager;
import org.apache.commons.collections4.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public final class FlagApplyTask implements kotlin.jvm.functions.Function0 {
    public final FlagViewModel owner;
    public final GeoDocument flag;
    public final List linksToRemove;
    public final List linksToAdd;

    public FlagApplyTask(FlagViewModel owner, GeoDocument flag, List linksToRemove, List linksToAdd) {
        this.owner = owner;
        this.flag = flag;
        this.linksToRemove = linksToRemove;
        this.linksToAdd = linksToAdd;
    }

    @Override
    public final Object invoke() {
        FlagViewModel owner = this.owner;
        SyncCacheBase syncCacheBase = owner.flagRepo;
        GeoDocument geoDocument = this.flag;
        syncCacheBase.storeEntry(geoDocument);
        List linksToRemove = this.linksToRemove;
        // isNotEmpty is false for both a null list and an empty one, so either skips the removal
        // loop.
        if (CollectionUtils.isNotEmpty(linksToRemove)) {
            Iterator removeIterator = linksToRemove.iterator();
            while (removeIterator.hasNext()) {
                MediaFile mediaFile = (MediaFile) removeIterator.next();
                owner.resourceRepo.saveRecord(mediaFile);
                // Each removed link gets a UtcRecord holding its uuid in the file-resource
                // change-request DAO.
                UtcRecord utcRecord = new UtcRecord();
                utcRecord.text = mediaFile.uuid;
                owner.dataStore.insert(utcRecord);
            }
        }
        List linksToAdd = this.linksToAdd;
        // Only null is guarded here, because an empty list just runs zero iterations.
        if (linksToAdd != null) {
            Iterator addIterator = linksToAdd.iterator();
            while (addIterator.hasNext()) {
                // Each added link is processed in its own launched job rather than inline.
                owner.launchSyncJob(new FlagLinkTask(owner, (MediaFile) addIterator.next()));
            }
        }
        // The change record is keyed by the flag uuid; the lookup below finds it again by that
        // same uuid.
        SessionRecord sessionRecord = new SessionRecord();
        sessionRecord.text = geoDocument.uuid;
        owner.statusDao.insert(sessionRecord);
        SyncManager syncManager = owner.syncSession;
        String flagUuid = geoDocument.uuid;
        // The change is read back and pushed inside the lock, so no other holder of
        // sessionRecordLock runs in between.
        synchronized (syncManager.sessionRecordLock) {
            FlagSync flagSync = syncManager.syncer;
            flagSync.syncFlag(((FlagChangeRequestDao) ((ChangeRequestBaseDao) flagSync.store)).getByLocalFlagId(flagUuid));
        }
        return kotlin.Unit.INSTANCE;
    }
}
