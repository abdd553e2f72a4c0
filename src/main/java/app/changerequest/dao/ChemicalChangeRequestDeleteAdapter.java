/*
 * Deletes one ChemicalChangeRequestEntity row by id, taking the id from a DraftRecord's count. The
 * DAO's delete runs it through handle inside a transaction.
 */
package app.changerequest.dao;

import app.model2.DraftRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ChemicalChangeRequestDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ChemicalChangeRequestDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ChemicalChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // count is widened to long for the single id placeholder.
        sqliteStatement.bindLong(1, (long) ((DraftRecord) obj).count);
    }
}
