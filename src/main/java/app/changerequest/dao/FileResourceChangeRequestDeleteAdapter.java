package app.changerequest.dao;

import app.model2.UtcRecord;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

/**
 * Deletes by id alone; only code is read, the same field the insert adapter writes into id.
 */
public final class FileResourceChangeRequestDeleteAdapter extends i_2 {
    public FileResourceChangeRequestDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `FileResourceChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object obj) {
        sqliteStatement.n0(1, (long) ((UtcRecord) obj).code);
    }
}
