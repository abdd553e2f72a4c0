/*
 * Stores and queries planned-work change requests in PlannedWorkChangeRequestEntity, mapping
 * ChangeRequestRecord title to orgId, description to localPlannedWorkId, requestType to
 * changeRequestType and kind to attempts. The request type is kept as JSON text, and the
 * jsonConverters field is shared with both adapters, so inserts, deletes and lookups all serialise
 * it the same way and SQL string equality matches. Writes run in explicit transactions; reads use
 * pooled queries released in finally blocks.
 */
package app.changerequest.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType;

import app.converter.ChangeRequestTypeJson;
import app.model2.ChangeRequestRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class PlannedWorkChangeRequestDaoImpl implements ChangeRequestRepository {
    public final RoomDatabase database;

    public final PlannedWorkChangeRequestInsertAdapter insertAdapter;

    public final PlannedWorkChangeRequestDeleteAdapter deleteAdapter;

    public final PlannedWorkChangeRequestDeleteQuery deleteByLocalIdQuery;

    public final ChangeRequestTypeJson jsonConverters = new ChangeRequestTypeJson();

    public PlannedWorkChangeRequestDaoImpl(AppDatabase kotlin_database) {
        this.database = kotlin_database;

        // Adapters receive this instance to use jsonConverters, which is already set since field
        // initialisers run before this body.
        this.insertAdapter = new PlannedWorkChangeRequestInsertAdapter(this, kotlin_database);
        this.deleteAdapter = new PlannedWorkChangeRequestDeleteAdapter(this, kotlin_database);
        this.deleteByLocalIdQuery = new PlannedWorkChangeRequestDeleteQuery(kotlin_database);
    }

    @Override
    public long insert(ChangeRequestRecord entity) {
        // Committed only after setTransactionSuccessful; an exception skips it, and endTransaction
        // then rolls the insert back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // OR REPLACE swaps out a row that conflicts on a key, and the SQLite row id of the new
            // row is returned.
            final long _result = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(ChangeRequestRecord entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Matches orgId, localPlannedWorkId and the JSON type together, so a record differing
            // in any of them deletes nothing.
            deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int count() {
        // COUNT(*) covers every row in the table, whatever its organisation.
        final String sql = "SELECT COUNT(*) FROM PlannedWorkChangeRequestEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);

        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChangeRequestRecord findByIdAndType(String localId, ChangeRequestType type) {
        // Both conditions must hold; the type is compared as the JSON text made by the same
        // converter that wrote it.
        final String sql = "SELECT * FROM PlannedWorkChangeRequestEntity WHERE PlannedWorkChangeRequestEntity.localPlannedWorkId = ? AND PlannedWorkChangeRequestEntity.changeRequestType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);

        int _argIndex = 1;
        // A null localId binds NULL, which equals nothing, so the method then returns null.
        if (localId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localId);
        }
        _argIndex = 2;
        final String _tmpNull = jsonConverters.toJson(type);
        if (_tmpNull == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmpNull);
        }

        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfLocalPlannedWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "localPlannedWorkId");
            final int _cursorIndexOfChangeRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeRequestType");
            final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
            final ChangeRequestRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new ChangeRequestRecord();

                final String _tmpOrgId;
                final String _tmpLocalPlannedWorkId;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                // A NULL orgId column fails this Kotlin non-null check and throws before the other
                // fields are read.
                Intrinsics.checkNotNullParameter(_tmpOrgId, "<set-?>");
                _result.title = (_tmpOrgId);

                if (_cursor.isNull(_cursorIndexOfLocalPlannedWorkId)) {
                    _tmpLocalPlannedWorkId = null;
                } else {
                    _tmpLocalPlannedWorkId = _cursor.getString(_cursorIndexOfLocalPlannedWorkId);
                }
                _result.description = _tmpLocalPlannedWorkId;

                final ChangeRequestType _tmpChangeRequestType;
                if (_cursor.isNull(_cursorIndexOfChangeRequestType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfChangeRequestType);
                }

                // Gson decodes the stored JSON with the converter's type token; a NULL column
                // gives Gson a null string, which yields null and reaches the exception below.
                final Type _tmpType = ChangeRequestTypeJson.changeRequestType;
                Intrinsics.checkNotNull(_tmpType, "TYPE_TOKEN");
                _tmpChangeRequestType = jsonConverters.getGson().fromJson(_tmp, _tmpType);
                // A row whose type decodes to null stops the read with IllegalStateException
                // instead of returning a record with no type.
                if (!(_tmpChangeRequestType != null)) {
                    throw new IllegalStateException("Expected non-null " + "com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType" + ", but it was null.");
                }

                _result.requestType = _tmpChangeRequestType;

                // attempts is read as an int into kind, mirroring the fourth insert argument.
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

    @Override
    public void deleteById(String localId) {
        // Removes every change request for the localPlannedWorkId whatever its orgId or type,
        // unlike delete, which needs all three to match.
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound outside the transaction, and release in
        // finally hands it back even if the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteByLocalIdQuery.acquire();
        int _argIndex = 1;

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


}
