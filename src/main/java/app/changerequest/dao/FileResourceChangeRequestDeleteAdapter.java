/*
 * Deletes one FileResourceChangeRequestEntity row whose id equals a UtcRecord's code, run through
 * handle by its caller.
 */
package app.changerequest.dao;

import app.model2.UtcRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class FileResourceChangeRequestDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public FileResourceChangeRequestDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FileResourceChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // The key comes from code here, widened to long for the single placeholder.
        sqliteStatement.bindLong(1, (long) ((UtcRecord) obj).code);
    }
}
