/*
 * Inserts, deletes and reads ZalleVio preference change requests through Room. Inserts go through
 * an anonymous insertion adapter built in the constructor. Deleting a record and deleting by id
 * both match localZalleVioId, one through DeleteZalleVioPreferenceChangeRequestAdapter and one
 * through the shared DeleteZalleVioPreferenceByIdQuery statement. Reads build pooled queries, turn
 * the stored long date back into createdAt with the same DateConverter the insert adapter uses,
 * and always close the cursor and release the query.
 */
package app.changerequest.dao;

import android.database.Cursor;

import app.model2.KeyedUtcRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.time.DateConverter;

import java.util.ArrayList;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * DAO for ZalleVioPreferenceChangeRequestEntity rows. The record's key is stored in
 * localZalleVioId, text in serverPreferenceId, createdAt in date and kind in attempts. Inserts
 * and reads use this same mapping.
 */
public final class ZalleVioPreferenceChangeRequestDaoImpl implements ChangeRequestDao {
    public final RoomDatabase database;

    /**
     * Declared as a raw adapter type, so its bind receives Object and casts it to KeyedUtcRecord.
     */
    public final EntityInsertionAdapter insertAdapter;

    public final DeleteZalleVioPreferenceChangeRequestAdapter deleteAdapter;

    public final DeleteZalleVioPreferenceByIdQuery deleteByLocalIdQuery;

    public final DateConverter dateConverter = new DateConverter();

    public ZalleVioPreferenceChangeRequestDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous adapter reads dateConverter through the outer instance, which is set
        // before this constructor body runs.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `ZalleVioPreferenceChangeRequestEntity` (`localZalleVioId`,`serverPreferenceId`,`date`,`attempts`) VALUES (?,?,?,?)";
            }


            @Override
            public final void bind(SupportSQLiteStatement statement, Object t) {
                // The cast throws ClassCastException for any other type; insert passes only
                // KeyedUtcRecord values.
                final KeyedUtcRecord entity = (KeyedUtcRecord)t;
                if (entity.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.key);
                }
                if (entity.text == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.text);
                }

                // A null from the converter is bound as NULL, not 0, so getAll and getOne later
                // see a NULL date.
                Long _tmp = ZalleVioPreferenceChangeRequestDaoImpl.this.dateConverter.toTimestamp(entity.createdAt);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                statement.bindLong(4, entity.kind);
            }
        };

        this.deleteAdapter = new DeleteZalleVioPreferenceChangeRequestAdapter(database);
        this.deleteByLocalIdQuery = new DeleteZalleVioPreferenceByIdQuery(database);
    }

    @Override
    public long insert(KeyedUtcRecord entity) {
        // Guarded against use inside a suspending transaction; the insert commits only when
        // setTransactionSuccessful runs before endTransaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // With OR REPLACE, a row clashing on a key is replaced instead of failing, and the new
            // SQLite row id is returned.
            long _result = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void delete(KeyedUtcRecord entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Only the record's key is bound, so every row with that localZalleVioId is removed;
            // text, createdAt and kind are ignored.
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public ArrayList<KeyedUtcRecord> getAll(String orgId) {
        // The inner join drops requests whose localZalleVioId has no ZalleVioEntity; DESC puts the
        // newest dates first and NULL dates last, as SQLite ranks NULL lowest.
        final String sql = "SELECT ZalleVioPreferenceChangeRequestEntity.* FROM ZalleVioPreferenceChangeRequestEntity INNER JOIN ZalleVioEntity ON ZalleVioPreferenceChangeRequestEntity.localZalleVioId = ZalleVioEntity.id WHERE orgId = ? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;

        // orgId = NULL matches no row, so a null orgId returns an empty list.
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }


        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfLocalZalleVioId = CursorUtil.getColumnIndexOrThrow(_cursor, "localZalleVioId");
            final int _cursorIndexOfServerPreferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPreferenceId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
            // The list is sized to the cursor's row count before filling.
            final ArrayList<KeyedUtcRecord> _result = new ArrayList<>(_cursor.getCount());


            while (_cursor.moveToNext()) {
                KeyedUtcRecord _item;
                final String _tmpLocalZalleVioId;
                if (_cursor.isNull(_cursorIndexOfLocalZalleVioId)) {
                    _tmpLocalZalleVioId = null;
                } else {
                    _tmpLocalZalleVioId = _cursor.getString(_cursorIndexOfLocalZalleVioId);
                }

                // The key goes in through the constructor, while the other fields are set
                // afterwards.
                _item = new KeyedUtcRecord(_tmpLocalZalleVioId);

                final String _tmpServerPreferenceId;
                if (_cursor.isNull(_cursorIndexOfServerPreferenceId)) {
                    _tmpServerPreferenceId = null;
                } else {
                    _tmpServerPreferenceId = _cursor.getString(_cursorIndexOfServerPreferenceId);
                }

                _item.text = _tmpServerPreferenceId;

                final Long _tmp;
                // isNull is checked because getLong would read a NULL date as 0.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _item.createdAt = this.dateConverter.toDateTime(_tmp);

                // attempts is a plain int column read into kind, matching the fourth insert
                // argument.
                _item.kind = _cursor.getInt(_cursorIndexOfAttempts);

                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on any exception, so the cursor is closed and the pooled query
            // returned either way.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(String localId) {
        // Has the same effect as delete(entity) for the same key but takes the id directly; the
        // shared statement is bound before the transaction and released in finally even if
        // execution throws.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByLocalIdQuery.acquire();
        int _argIndex = 1;

        // A null localId binds NULL, which matches nothing, so no row is deleted.
        if (localId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localId);
        }


        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByLocalIdQuery.release(_stmt);
        }
    }

    @Override
    public KeyedUtcRecord getOne(String localId) {
        // Only the first matching row is read; the query sets no order, so with duplicates which
        // row wins is not fixed.
        final String sql = "SELECT * FROM ZalleVioPreferenceChangeRequestEntity WHERE localZalleVioId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;

        if (localId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localId);
        }


        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfLocalZalleVioId = CursorUtil.getColumnIndexOrThrow(_cursor, "localZalleVioId");
            final int _cursorIndexOfServerPreferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPreferenceId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");

            // Starts as null, so an empty cursor, including the case of a null localId, returns
            // null.
            KeyedUtcRecord _result = null;
            if (_cursor.moveToFirst()) {
                final String _tmpLocalZalleVioId;
                if (_cursor.isNull(_cursorIndexOfLocalZalleVioId)) {
                    _tmpLocalZalleVioId = null;
                } else {
                    _tmpLocalZalleVioId = _cursor.getString(_cursorIndexOfLocalZalleVioId);
                }
                _result = new KeyedUtcRecord(_tmpLocalZalleVioId);

                final String _tmpServerPreferenceId;
                if (_cursor.isNull(_cursorIndexOfServerPreferenceId)) {
                    _tmpServerPreferenceId = null;
                } else {
                    _tmpServerPreferenceId = _cursor.getString(_cursorIndexOfServerPreferenceId);
                }
                _result.text = _tmpServerPreferenceId;

                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }

                _result.createdAt = this.dateConverter.toDateTime(_tmp);

                _result.kind = _cursor.getInt(_cursorIndexOfAttempts);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
