/*
 * Saves an edited category and queues it for upload. The entry is stored first. A LocalRecord and
 * a KeyedUtcRecord are then inserted into two change-request DAOs, both keyed by the entry's uuid.
 * Last, the SyncManager is asked to sync that uuid under the given category key.
 */
package app.repository;

import app.data.dao.SaveableDao;
import app.model.FlagEntry;
import app.model2.KeyedUtcRecord;
import app.model2.LocalRecord;
import app.sync.SyncManager;

public final class ZalleVioUpdateTask implements kotlin.jvm.functions.Function0 {
    public final FlagViewModel owner;
    public final FlagEntry flag;
    public final String categoryKey;

    public ZalleVioUpdateTask(FlagViewModel owner, FlagEntry entry, String categoryKey) {
        this.owner = owner;
        this.flag = entry;
        this.categoryKey = categoryKey;
    }

    @Override
    public final Object invoke() {
        FlagViewModel owner = this.owner;
        SaveableDao saveableDao = owner.categoryRepo;
        FlagEntry flag = this.flag;
        saveableDao.save(flag);
        // FlagSyncTask reads these same two DAOs for pending categories and preferences when it
        // pushes an org's changes.
        LocalRecord localRecord = new LocalRecord();
        localRecord.text = flag.uuid;
        owner.categoryPrefDao.insert(localRecord);
        KeyedUtcRecord keyedUtcRecord = new KeyedUtcRecord(flag.uuid);
        owner.extraDao.insert(keyedUtcRecord);
        SyncManager syncManager = owner.syncSession;
        String flagUuid = flag.uuid;
        // This runs after both change records exist, so the sync can find them by uuid.
        syncManager.syncZalleVio(this.categoryKey, flagUuid);
        return kotlin.Unit.INSTANCE;
    }
}
