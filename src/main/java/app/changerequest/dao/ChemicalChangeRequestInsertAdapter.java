package app.changerequest.dao;

import app.model2.DraftRecord;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

/**
 * Builds the insert-or-replace statement for ChemicalChangeRequestEntity from a DraftRecord.
 */
public final class ChemicalChangeRequestInsertAdapter extends i_2 {

    public final ChemicalChangeRequestDaoImpl dao;

    public ChemicalChangeRequestInsertAdapter(ChemicalChangeRequestDaoImpl chemicalChangeRequestDaoImpl, AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.dao = chemicalChangeRequestDaoImpl;
    }

    @Override
    public final String b() {
        // nullif(?, 0) sends an id of 0 on as NULL. Example: count 0 gives NULL, never 0; count 7
        // gives 7.
        return "INSERT OR REPLACE INTO `ChemicalChangeRequestEntity` (`id`,`localChemicalId`,`date`,`orgId`,`attempts`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object obj) {
        DraftRecord draftRecord = (DraftRecord) obj;
        // Fields fill the statement by position: count to id, label to localChemicalId, createdAt
        // to date, notes to orgId, kind to attempts.
        sqliteStatement.n0(1, draftRecord.count);
        String str = draftRecord.label;
        if (str == null) {
            sqliteStatement.A0(2);
        } else {
            sqliteStatement.g0(2, str);
        }
        com.amazonaws.regions.a_2.c(this.dao.dateConverter, draftRecord.createdAt, sqliteStatement, 3);
        String str2 = draftRecord.notes;
        if (str2 == null) {
            sqliteStatement.A0(4);
        } else {
            sqliteStatement.g0(4, str2);
        }
        sqliteStatement.n0(5, (long) draftRecord.kind);
    }
}
