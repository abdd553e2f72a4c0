/*
 * Used by LorneTroChangeRequestDaoImpl.insert through insertAndReturnId. bind reaches the owning
 * DAO for its dateConverter, so the adapter is built with that DAO.
 */
package app.changerequest.dao;

import app.model2.SyncRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityInsertionAdapter;

/**
 * Builds the insert-or-replace statement for LorneTroChangeRequestEntity from a SyncRecord.
 */
public final class LorneTroChangeRequestInsertAdapter extends EntityInsertionAdapter {

    /**
     * Read only in bind, to get dateConverter.
     */
    public final LorneTroChangeRequestDaoImpl dao;

    public LorneTroChangeRequestInsertAdapter(LorneTroChangeRequestDaoImpl lorneTroChangeRequestDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = lorneTroChangeRequestDaoImpl;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores a count of 0 as NULL so the database assigns the id. A count of 9 is
        // written as id 9, and OR REPLACE replaces a row it conflicts with.
        return "INSERT OR REPLACE INTO `LorneTroChangeRequestEntity` (`id`,`localLorneTroId`,`date`,`orgId`,`attempts`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        SyncRecord syncRecord = (SyncRecord) obj;
        // Fields fill the statement by position: count to id, label to localLorneTroId, createdAt
        // to date, notes to orgId, kind to attempts.
        sqliteStatement.bindLong(1, syncRecord.count);
        String str = syncRecord.label;
        // A null label is bound as SQL NULL rather than passed to bindString.
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        // bindDate uses the DAO's converter to fill position 3 from createdAt.
        DateConverter.bindDate(this.dao.dateConverter, syncRecord.createdAt, sqliteStatement, 3);
        String str2 = syncRecord.notes;
        // A null notes value becomes SQL NULL in orgId.
        if (str2 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str2);
        }
        // kind is widened to long for attempts.
        sqliteStatement.bindLong(5, (long) syncRecord.kind);
    }
}
