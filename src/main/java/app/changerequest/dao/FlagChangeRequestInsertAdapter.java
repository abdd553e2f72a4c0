package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model2.SessionRecord;

import c5.f_2;

import v4.i_2;

public final class FlagChangeRequestInsertAdapter extends i_2<SessionRecord> {

    public final FlagChangeRequestDaoImpl flagChangeRequestDao;

    public FlagChangeRequestInsertAdapter(FlagChangeRequestDaoImpl flagChangeRequestDao, AppDatabase database) {
        super(database, 1);
        this.flagChangeRequestDao = flagChangeRequestDao;
    }

    @Override
    public final String b() {
        // nullif turns a code of 0 into NULL, so 0 is never written as an id. Any other code
        // replaces the row holding that id.
        return "INSERT OR REPLACE INTO `FlagChangeRequestEntity` (`id`,`localFlagId`,`date`,`attempts`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(f_2 statement, SessionRecord entity) {
        // code goes to id and text to localFlagId. Parameter order must match the column list.
        statement.n0(1, entity.code);
        if (entity.text == null) {
            statement.A0(2);
        } else {
            statement.g0(2, entity.text);
        }
        final Long _tmp = flagChangeRequestDao.dateConverter.toTimestamp(entity.timestamp);
        if (_tmp == null) {
            statement.A0(3);
        } else {
            statement.n0(3, _tmp);
        }
        statement.n0(4, entity.kind);
    }
}
