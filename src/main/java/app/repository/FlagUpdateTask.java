/*
 * Deletes a flag locally and queues the deletion for upload. The flag is removed from the cache by
 * uuid, and a SessionRecord change with the same uuid is inserted. That record is then read back
 * and handed to FlagSync while holding sessionRecordLock.
 */
package app.repository;

import app.changerequest.dao.ChangeRequestBaseDao;
import app.changerequest.dao.FlagChangeRequestDao;
import app.data.dao.SyncCacheBase;
import app.model.GeoDocument;
import app.model2.SessionRecord;
import app.sync.FlagSync;
import app.sync.SyncManager;

public final class FlagUpdateTask implements kotlin.jvm.functions.Function0 {
    public final FlagViewModel owner;
    public final GeoDocument flag;

    public FlagUpdateTask(FlagViewModel owner, GeoDocument flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        FlagViewModel owner = this.owner;
        SyncCacheBase syncCacheBase = owner.flagRepo;
        GeoDocument geoDocument = this.flag;
        // Only the uuid is needed after this, so it is read from the passed flag, not from the
        // cache.
        syncCacheBase.deleteById(geoDocument.uuid);
        SessionRecord sessionRecord = new SessionRecord();
        sessionRecord.text = geoDocument.uuid;
        owner.statusDao.insert(sessionRecord);
        SyncManager syncManager = owner.syncSession;
        String flagUuid = geoDocument.uuid;
        // FlagSyncTask holds the same lock for its org-wide push, so this single-flag push cannot
        // run in the middle of it.
        synchronized (syncManager.sessionRecordLock) {
            FlagSync flagSync = syncManager.syncer;
            flagSync.syncFlag(((FlagChangeRequestDao) ((ChangeRequestBaseDao) flagSync.store)).getByLocalFlagId(flagUuid));
        }
        return kotlin.Unit.INSTANCE;
    }
}
