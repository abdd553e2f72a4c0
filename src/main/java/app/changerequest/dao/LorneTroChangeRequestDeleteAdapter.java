/*
 * Deletes one LorneTroChangeRequestEntity row by id, taking the id from a SyncRecord's count. The
 * DAO's delete calls it through handle inside a transaction.
 */
package app.changerequest.dao;

import app.model2.SyncRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class LorneTroChangeRequestDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public LorneTroChangeRequestDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `LorneTroChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // count is widened to long for the single id placeholder.
        sqliteStatement.bindLong(1, (long) ((SyncRecord) obj).count);
    }
}
