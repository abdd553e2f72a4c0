/*
 * Writes a SessionRecord into FlagChangeRequestEntity with INSERT OR REPLACE, converting its
 * timestamp to a long through the converter held by the owning flag DAO.
 */
package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model2.SessionRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

public final class FlagChangeRequestInsertAdapter extends EntityInsertionAdapter<SessionRecord> {

    public final FlagChangeRequestDaoImpl flagChangeRequestDao;

    public FlagChangeRequestInsertAdapter(FlagChangeRequestDaoImpl flagChangeRequestDao, AppDatabase database) {
        super(database);
        this.flagChangeRequestDao = flagChangeRequestDao;
    }

    @Override
    public final String createQuery() {
        // nullif turns a code of 0 into NULL, so code 0 inserts without an explicit id, while code
        // 7 writes id 7 and replaces any row already holding it.
        return "INSERT OR REPLACE INTO `FlagChangeRequestEntity` (`id`,`localFlagId`,`date`,`attempts`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SessionRecord entity) {
        statement.bindLong(1, entity.code);
        if (entity.text == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.text);
        }
        final Long _tmp = flagChangeRequestDao.dateConverter.toTimestamp(entity.timestamp);
        // A null from the converter is bound as NULL rather than as 0.
        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, _tmp);
        }
        statement.bindLong(4, entity.kind);
    }
}
