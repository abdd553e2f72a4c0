/*
 * Binds a DraftRecord into an insert-or-replace of ChemicalChangeRequestEntity. The date column is
 * bound with the owning DAO's dateConverter.
 */
package app.changerequest.dao;

import app.model2.DraftRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityInsertionAdapter;

public final class ChemicalChangeRequestInsertAdapter extends EntityInsertionAdapter {

    /**
     * Held only so bind can reach the DAO's dateConverter.
     */
    public final ChemicalChangeRequestDaoImpl dao;

    public ChemicalChangeRequestInsertAdapter(ChemicalChangeRequestDaoImpl chemicalChangeRequestDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = chemicalChangeRequestDaoImpl;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) sends a count of 0 as NULL so the database assigns the id. Any other count
        // is written as the id, and OR REPLACE replaces a row it conflicts with.
        return "INSERT OR REPLACE INTO `ChemicalChangeRequestEntity` (`id`,`localChemicalId`,`date`,`orgId`,`attempts`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        DraftRecord draftRecord = (DraftRecord) obj;
        sqliteStatement.bindLong(1, draftRecord.count);
        String str = draftRecord.label;
        // Null strings are bound as SQL NULL rather than passed to bindString.
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        DateConverter.bindDate(this.dao.dateConverter, draftRecord.createdAt, sqliteStatement, 3);
        String str2 = draftRecord.notes;
        if (str2 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str2);
        }
        sqliteStatement.bindLong(5, (long) draftRecord.kind);
    }
}
