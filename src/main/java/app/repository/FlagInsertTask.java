/*
 * Runs FlagInsertAndCleanTask in one database transaction. A SQLiteConstraintException is logged
 * instead of being propagated to the caller.
 */
package app.repository;

import android.database.sqlite.SQLiteConstraintException;

import com.wellatec.myoperations.utility.AppLogger;

import java.util.ArrayList;
import java.util.List;

public final class FlagInsertTask implements Runnable {
    public final SyncTaskContext holder;
    public final List entities;
    public final boolean skipCleanup;
    public final String key;

    public FlagInsertTask(SyncTaskContext holder, ArrayList entities, String key) {
        this.holder = holder;
        this.entities = entities;
        // This constructor always enables the cleanup step, so the keyed row is deleted after the
        // insert.
        this.skipCleanup = false;
        this.key = key;
    }

    @Override
    public final void run() {
        List entities = this.entities;
        boolean skipCleanup = this.skipCleanup;
        String key = this.key;
        SyncTaskContext holder = this.holder;
        try {
            // Insert and delete are wrapped in one runInTransaction call, so they commit together.
            holder.app.database.runInTransaction(new FlagInsertAndCleanTask(holder, entities, skipCleanup, key));
        } catch (SQLiteConstraintException e) {
            // Only constraint failures are caught and logged; any other exception still propagates
            // out of run.
            AppLogger.logErrorDetailed("i", "Failed to insert due to foreign key constraint failure", e, true);
        }
    }
}
