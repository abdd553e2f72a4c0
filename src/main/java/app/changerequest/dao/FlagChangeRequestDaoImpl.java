package app.changerequest.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model2.SessionRecord;

import j1.DateConverter;

import java.util.ArrayList;

import app.oblanex.transfer.f1_2;

import q.b_2;

import v4.f0_2;
import v4.y_2;

/**
 * DAO for FlagChangeRequestEntity. code maps to id, text to localFlagId, timestamp to date and
 * kind to attempts.
 */
public final class FlagChangeRequestDaoImpl implements FlagChangeRequestDao {
    
    public final y_2 database;

    public final FlagChangeRequestInsertAdapter insertAdapter;

    public final FlagChangeRequestDeleteAdapter deleteAdapter;

    /**
     * FlagChangeRequestInsertAdapter uses this converter too, so writes and reads turn dates into
     * numbers the same way.
     */
    public final DateConverter dateConverter = new DateConverter();

    public FlagChangeRequestDaoImpl(AppDatabase kotlin_database) {
        this.database = kotlin_database;

        this.insertAdapter = new FlagChangeRequestInsertAdapter(this, kotlin_database);
        this.deleteAdapter = new FlagChangeRequestDeleteAdapter(kotlin_database);

    }

    @Override
    public long insert(SessionRecord entity) {
        database.b();
        database.c();

        try {
            long _result = insertAdapter.i(entity);
            database.r();
            return _result;
        } finally {
            database.l();
        }
    }

    @Override
    public void delete(SessionRecord entity) {
        database.b();
        database.c();
        try {
            deleteAdapter.e(entity);
            database.r();
        } finally {
            database.l();
        }
    }

    @Override
    public ArrayList<SessionRecord> getAllByOrgId(String orgId) {
        // The inner join keeps only requests whose flag row exists, filtered by orgId. Results are
        // newest first, with NULL dates last.
        final String sql = "SELECT FlagChangeRequestEntity.* FROM FlagChangeRequestEntity " +
                            "INNER JOIN FlagEntity ON FlagChangeRequestEntity.localFlagId = FlagEntity.id " +
                            "WHERE orgId = ? " +
                            "ORDER BY date DESC";
        final f0_2 _statement = f0_2.a_2.a(1, sql);

        int _argIndex = 1;
        // A null orgId yields an empty list, because NULL never compares equal.
        if (orgId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, orgId);
        }

        database.b();
        final Cursor _cursor = b_2.G(database, _statement, false);
        try {
            final int _cursorIndexOfId = f1_2.h(_cursor, "id");
            final int _cursorIndexOfLocalFlagId = f1_2.h(_cursor, "localFlagId");
            final int _cursorIndexOfDate = f1_2.h(_cursor, "date");
            final int _cursorIndexOfAttempts = f1_2.h(_cursor, "attempts");
            final ArrayList<SessionRecord> _result = new ArrayList<>(_cursor.getCount());

            SessionRecord _item;
            while (_cursor.moveToNext()) {
                _item = new SessionRecord();
                final int _tmpId;
                // id is read as an int with no null check.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.code = _tmpId;

                final String _tmpLocalFlagId;
                if (_cursor.isNull(_cursorIndexOfLocalFlagId)) {
                    _tmpLocalFlagId = null;
                } else {
                    _tmpLocalFlagId = _cursor.getString(_cursorIndexOfLocalFlagId);
                }
                _item.text = _tmpLocalFlagId;
                
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }

                _item.timestamp = dateConverter.toDateTime(_tmp);

                _item.kind = _cursor.getInt(_cursorIndexOfAttempts);

                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the statement are released even if reading a row fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SessionRecord getByLocalFlagId(String localId) {
        // Only the first row matching localFlagId is returned. With none, the result is null.
        final String sql = "SELECT * FROM FlagChangeRequestEntity WHERE localFlagId = ?";
        final f0_2 _statement = f0_2.a_2.a(1, sql);
        int _argIndex = 1;

        if (localId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, localId);
        }


        database.b();
        final Cursor _cursor = b_2.G(database, _statement, false);
        try {
            final int _cursorIndexOfId = f1_2.h(_cursor, "id");
            final int _cursorIndexOfLocalFlagId = f1_2.h(_cursor, "localFlagId");
            final int _cursorIndexOfDate = f1_2.h(_cursor, "date");
            final int _cursorIndexOfAttempts = f1_2.h(_cursor, "attempts");
            final SessionRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new SessionRecord();
                _result.code = _cursor.getInt(_cursorIndexOfId);

                final String _tmpLocalFlagId;
                if (_cursor.isNull(_cursorIndexOfLocalFlagId)) {
                    _tmpLocalFlagId = null;
                } else {
                    _tmpLocalFlagId = _cursor.getString(_cursorIndexOfLocalFlagId);
                }
                _result.text = _tmpLocalFlagId;

                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }

                _result.timestamp = dateConverter.toDateTime(_tmp);

                _result.kind = _cursor.getInt(_cursorIndexOfAttempts);

            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
