package app.changerequest.dao;

import app.model2.SyncRecord;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

/**
 * Builds the insert-or-replace statement for LorneTroChangeRequestEntity from a SyncRecord.
 */
public final class LorneTroChangeRequestInsertAdapter extends i_2 {

    public final LorneTroChangeRequestDaoImpl dao;

    public LorneTroChangeRequestInsertAdapter(LorneTroChangeRequestDaoImpl lorneTroChangeRequestDaoImpl, AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.dao = lorneTroChangeRequestDaoImpl;
    }

    @Override
    public final String b() {
        // nullif(?, 0) sends an id of 0 on as NULL. Example: count 0 gives NULL, never 0; count 7
        // gives 7.
        return "INSERT OR REPLACE INTO `LorneTroChangeRequestEntity` (`id`,`localLorneTroId`,`date`,`orgId`,`attempts`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object obj) {
        SyncRecord syncRecord = (SyncRecord) obj;
        // Fields fill the statement by position: count to id, label to localLorneTroId, createdAt
        // to date, notes to orgId, kind to attempts.
        sqliteStatement.n0(1, syncRecord.count);
        String str = syncRecord.label;
        if (str == null) {
            sqliteStatement.A0(2);
        } else {
            sqliteStatement.g0(2, str);
        }
        com.amazonaws.regions.a_2.c(this.dao.dateConverter, syncRecord.createdAt, sqliteStatement, 3);
        String str2 = syncRecord.notes;
        if (str2 == null) {
            sqliteStatement.A0(4);
        } else {
            sqliteStatement.g0(4, str2);
        }
        sqliteStatement.n0(5, (long) syncRecord.kind);
    }
}
