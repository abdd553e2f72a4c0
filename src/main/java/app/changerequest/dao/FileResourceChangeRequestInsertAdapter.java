/*
 * Binds a UtcRecord into an insert-or-replace of FileResourceChangeRequestEntity. Its column list
 * has four entries and no orgId. The date is turned into a timestamp with the owning DAO's
 * converter.
 */
package app.changerequest.dao;

import app.time.DateConverter;
import app.model2.UtcRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityInsertionAdapter;

import org.joda.time.DateTime;

public final class FileResourceChangeRequestInsertAdapter extends EntityInsertionAdapter {

    public final FileResourceChangeRequestDaoImpl dao;

    public FileResourceChangeRequestInsertAdapter(FileResourceChangeRequestDaoImpl fileResourceChangeRequestDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = fileResourceChangeRequestDaoImpl;
    }

    @Override
    public final String createQuery() {
        // A code of 0 becomes NULL through nullif so the database picks the id. Code 12, for
        // example, is written as id 12 and replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `FileResourceChangeRequestEntity` (`id`,`localFileResourceId`,`date`,`attempts`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        UtcRecord utcRecord = (UtcRecord) obj;
        sqliteStatement.bindLong(1, utcRecord.code);
        String str = utcRecord.text;
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        DateConverter dateConverter = this.dao.converter;
        DateTime dateTime = utcRecord.createdAt;
        // getClass only fails on a null converter; toTimestamp itself is called statically.
        dateConverter.getClass();
        Long timestamp = DateConverter.toTimestamp(dateTime);
        // When toTimestamp yields null, the date column gets SQL NULL instead of a number.
        if (timestamp == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindLong(3, timestamp.longValue());
        }
        // kind is widened to long for the attempts column.
        sqliteStatement.bindLong(4, (long) utcRecord.kind);
    }
}
