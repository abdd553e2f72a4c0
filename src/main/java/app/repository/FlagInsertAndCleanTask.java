/*
 * Insert step that FlagInsertTask runs inside a database transaction. It inserts every given
 * entity through the activity DAO and then, unless skipCleanup is set, deletes the row with the
 * given key.
 */
package app.repository;

import app.data.dao.ActivityDao;

import java.util.List;

public final class FlagInsertAndCleanTask implements Runnable {
    public final SyncTaskContext holder;
    public final List entities;
    public final boolean skipCleanup;
    public final String key;

    public FlagInsertAndCleanTask(SyncTaskContext holder, List entities, boolean skipCleanup, String key) {
        this.holder = holder;
        this.entities = entities;
        this.skipCleanup = skipCleanup;
        this.key = key;
    }

    @Override
    public final void run() {
        SyncTaskContext holder = this.holder;
        ActivityDao activityDao = holder.flagStore;
        activityDao.insertAll(this.entities);
        // The delete always comes after the insert, inside the same transaction.
        if (!this.skipCleanup) {
            activityDao.deleteById(this.key);
        }
    }
}
