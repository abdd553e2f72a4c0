package app.changerequest.dao;

import app.model2.ArchiveRecord;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

/**
 * Deletes by id alone; only the record's count is read, as the key.
 */
public final class VarietyChangeRequestDeleteAdapter extends i_2 {
    public VarietyChangeRequestDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `VarietyChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object obj) {
        sqliteStatement.n0(1, (long) ((ArchiveRecord) obj).count);
    }
}
