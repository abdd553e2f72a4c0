package app.changerequest.dao;

import app.converter.DateConverter;
import app.model2.UtcRecord;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

import org.joda.time.DateTime;

/**
 * This table has no orgId column, so four values are bound: code to id, text to
 * localFileResourceId, createdAt to date, kind to attempts.
 */
public final class FileResourceChangeRequestInsertAdapter extends i_2 {

    public final FileResourceChangeRequestDaoImpl dao;

    public FileResourceChangeRequestInsertAdapter(FileResourceChangeRequestDaoImpl fileResourceChangeRequestDaoImpl, AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.dao = fileResourceChangeRequestDaoImpl;
    }

    @Override
    public final String b() {
        // nullif(?, 0) sends a code of 0 on as NULL. Example: code 0 gives NULL, never 0; code 7
        // gives 7.
        return "INSERT OR REPLACE INTO `FileResourceChangeRequestEntity` (`id`,`localFileResourceId`,`date`,`attempts`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object obj) {
        UtcRecord utcRecord = (UtcRecord) obj;
        sqliteStatement.n0(1, utcRecord.code);
        String str = utcRecord.text;
        if (str == null) {
            sqliteStatement.A0(2);
        } else {
            sqliteStatement.g0(2, str);
        }
        DateConverter dateConverter = this.dao.dateConverter;
        DateTime dateTime = utcRecord.createdAt;
        dateConverter.getClass();
        Long timestamp = DateConverter.toTimestamp(dateTime);
        // A null timestamp takes its own branch; calling longValue() on it would throw.
        if (timestamp == null) {
            sqliteStatement.A0(3);
        } else {
            sqliteStatement.n0(3, timestamp.longValue());
        }
        sqliteStatement.n0(4, (long) utcRecord.kind);
    }
}
