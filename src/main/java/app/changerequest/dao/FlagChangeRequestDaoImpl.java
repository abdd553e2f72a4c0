/*
 * Reads and writes FlagChangeRequestEntity rows through Room, mapping each row to a SessionRecord:
 * id to code, localFlagId to text, date to timestamp and attempts to kind. Inserts and deletes go
 * through two statement adapters, each run inside its own transaction. The two reads build pooled
 * queries, walk the cursor and turn the stored long date back into a timestamp with the
 * dateConverter field. The insert adapter reads that same converter from this object, so both
 * directions convert dates the same way.
 */
package app.changerequest.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model2.SessionRecord;

import app.time.DateConverter;

import java.util.ArrayList;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class FlagChangeRequestDaoImpl implements FlagChangeRequestDao {
    
    public final RoomDatabase database;

    public final FlagChangeRequestInsertAdapter insertAdapter;

    public final FlagChangeRequestDeleteAdapter deleteAdapter;

    public final DateConverter dateConverter = new DateConverter();

    public FlagChangeRequestDaoImpl(AppDatabase kotlin_database) {
        this.database = kotlin_database;

        // The insert adapter gets this instance so it can reach dateConverter, which is already
        // set because field initialisers run before the constructor body.
        this.insertAdapter = new FlagChangeRequestInsertAdapter(this, kotlin_database);
        this.deleteAdapter = new FlagChangeRequestDeleteAdapter(kotlin_database);

    }

    @Override
    public long insert(SessionRecord entity) {
        // Room rejects this blocking call inside a suspending transaction; the explicit
        // transaction commits only if setTransactionSuccessful is reached, and endTransaction in
        // finally rolls back otherwise.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // Returns the SQLite row id of the new row; with OR REPLACE a duplicate key replaces
            // the old row instead of failing.
            long _result = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(SessionRecord entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Deletes by id only, so the record's other fields are ignored, and an id matching no
            // row deletes nothing.
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArrayList<SessionRecord> getAllByOrgId(String orgId) {
        // The inner join keeps only requests whose localFlagId matches an existing FlagEntity id;
        // DESC puts the newest dates first and, as SQLite ranks NULL lowest, NULL dates last.
        final String sql = "SELECT FlagChangeRequestEntity.* FROM FlagChangeRequestEntity " +
                            "INNER JOIN FlagEntity ON FlagChangeRequestEntity.localFlagId = FlagEntity.id " +
                            "WHERE orgId = ? " +
                            "ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);

        int _argIndex = 1;
        // orgId = NULL is never true in SQL, so a null orgId gives an empty list.
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }

        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Column indexes are looked up by name once per query, and a missing column throws
            // instead of reading the wrong slot.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocalFlagId = CursorUtil.getColumnIndexOrThrow(_cursor, "localFlagId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
            final ArrayList<SessionRecord> _result = new ArrayList<>(_cursor.getCount());

            SessionRecord _item;
            while (_cursor.moveToNext()) {
                _item = new SessionRecord();
                final int _tmpId;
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
                // Checked before getLong, which would turn a NULL date into 0; the boxed null is
                // passed to the converter instead.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }

                _item.timestamp = dateConverter.toDateTime(_tmp);

                // attempts lands in kind, matching what the insert adapter writes from kind.
                _item.kind = _cursor.getInt(_cursorIndexOfAttempts);

                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and returning the pooled query happen even when a lookup or read
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SessionRecord getByLocalFlagId(String localId) {
        // Only the first matching row is used; the query sets no order, so with duplicate
        // localFlagId values which row comes first is not fixed.
        final String sql = "SELECT * FROM FlagChangeRequestEntity WHERE localFlagId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;

        if (localId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localId);
        }


        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocalFlagId = CursorUtil.getColumnIndexOrThrow(_cursor, "localFlagId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
            final SessionRecord _result;
            // No row, including the case of a null localId that matches nothing, yields null
            // rather than an empty record.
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
