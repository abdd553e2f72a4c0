/*
 * Binds an ArchiveRecord into an insert-or-replace of VarietyChangeRequestEntity, converting
 * createdAt with the owning DAO's dateConverter.
 */
package app.changerequest.dao;

import app.model2.ArchiveRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityInsertionAdapter;

public final class VarietyChangeRequestInsertAdapter extends EntityInsertionAdapter {

    /**
     * Kept only so bind can reach the DAO's dateConverter.
     */
    public final VarietyChangeRequestDaoImpl dao;

    public VarietyChangeRequestInsertAdapter(VarietyChangeRequestDaoImpl varietyChangeRequestDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = varietyChangeRequestDaoImpl;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a count of 0 into NULL so the database assigns the id. Count 4 is
        // written as id 4 and replaces a conflicting row.
        return "INSERT OR REPLACE INTO `VarietyChangeRequestEntity` (`id`,`localVarietyId`,`date`,`orgId`,`attempts`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        ArchiveRecord archiveRecord = (ArchiveRecord) obj;
        sqliteStatement.bindLong(1, archiveRecord.count);
        String str = archiveRecord.label;
        // A null label is bound as SQL NULL instead of passed to bindString.
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        // Position 3 is filled from createdAt through the DAO's converter.
        DateConverter.bindDate(this.dao.dateConverter, archiveRecord.createdAt, sqliteStatement, 3);
        String str2 = archiveRecord.notes;
        if (str2 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str2);
        }
        // kind is widened to long for attempts.
        sqliteStatement.bindLong(5, (long) archiveRecord.kind);
    }
}
