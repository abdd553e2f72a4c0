package app.changerequest.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType;

import app.converter.ChangeRequestTypeJson;
import app.model2.ChangeRequestRecord;

import c5.f_2;

import hp.k_2;

import java.lang.reflect.Type;

import app.oblanex.transfer.f1_2;

import q.b_2;

import v4.f0_2;
import v4.y_2;

/**
 * DAO for PlannedWorkChangeRequestEntity. title maps to orgId, description to localPlannedWorkId,
 * requestType to changeRequestType as JSON, and kind to attempts.
 */
public final class PlannedWorkChangeRequestDaoImpl implements ChangeRequestRepository {
    public final y_2 database;

    public final PlannedWorkChangeRequestInsertAdapter insertAdapter;

    public final PlannedWorkChangeRequestDeleteAdapter deleteAdapter;

    public final PlannedWorkChangeRequestDeleteQuery deleteByLocalIdQuery;

    /**
     * Both adapters read this instance, so a type has the same JSON text on insert, delete and
     * lookup.
     */
    public final ChangeRequestTypeJson jsonConverters = new ChangeRequestTypeJson();

    public PlannedWorkChangeRequestDaoImpl(AppDatabase kotlin_database) {
        this.database = kotlin_database;

        this.insertAdapter = new PlannedWorkChangeRequestInsertAdapter(this, kotlin_database);
        this.deleteAdapter = new PlannedWorkChangeRequestDeleteAdapter(this, kotlin_database);
        this.deleteByLocalIdQuery = new PlannedWorkChangeRequestDeleteQuery(kotlin_database);
    }

    @Override
    public long insert(ChangeRequestRecord entity) {
        database.b();
        database.c();
        try {
            final long _result = this.insertAdapter.i(entity);
            this.database.r();
            return _result;
        } finally {
            this.database.l();
        }
    }

    @Override
    public void delete(ChangeRequestRecord entity) {
        database.b();
        database.c();
        try {
            deleteAdapter.e(entity);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public int count() {
        final String sql = "SELECT COUNT(*) FROM PlannedWorkChangeRequestEntity";
        final f0_2 _statement = f0_2.a_2.a(0, sql);

        database.b();
        final Cursor _cursor = b_2.G(database, _statement, false);
        try {
            final int _result;
            // COUNT(*) always yields one row. The else branch only falls back to 0.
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
        // The type is matched by its exact JSON text. A type serialized differently from insert
        // time finds no row.
        final String sql = "SELECT * FROM PlannedWorkChangeRequestEntity WHERE PlannedWorkChangeRequestEntity.localPlannedWorkId = ? AND PlannedWorkChangeRequestEntity.changeRequestType = ?";
        final f0_2 _statement = f0_2.a_2.a(2, sql);

        int _argIndex = 1;
        if (localId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, localId);
        }
        _argIndex = 2;
        final String _tmpNull = jsonConverters.toJson(type);
        if (_tmpNull == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, _tmpNull);
        }

        database.b();
        final Cursor _cursor = b_2.G(database, _statement, false);
        try {
            final int _cursorIndexOfOrgId = f1_2.h(_cursor, "orgId");
            final int _cursorIndexOfLocalPlannedWorkId = f1_2.h(_cursor, "localPlannedWorkId");
            final int _cursorIndexOfChangeRequestType = f1_2.h(_cursor, "changeRequestType");
            final int _cursorIndexOfAttempts = f1_2.h(_cursor, "attempts");
            final ChangeRequestRecord _result;
            // Only the first matching row is read. No match returns null.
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
                k_2.h(_tmpOrgId, "<set-?>");
                _result.title = (_tmpOrgId);

                if (_cursor.isNull(_cursorIndexOfLocalPlannedWorkId)) {
                    _tmpLocalPlannedWorkId = null;
                } else {
                    _tmpLocalPlannedWorkId = _cursor.getString(_cursorIndexOfLocalPlannedWorkId);
                }
                _result.setDescription(_tmpLocalPlannedWorkId);

                final ChangeRequestType _tmpChangeRequestType;
                if (_cursor.isNull(_cursorIndexOfChangeRequestType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfChangeRequestType);
                }

                // The stored text is parsed back with Gson using TYPE_TOKEN, the reverse of toJson
                // on insert.
                final Type _tmpType = ChangeRequestTypeJson.TYPE_TOKEN;
                k_2.g(_tmpType, "TYPE_TOKEN");
                _tmpChangeRequestType = jsonConverters.gson.fromJson(_tmp, _tmpType);
                // A NULL changeRequestType column, or text that parses to null, fails the read
                // with IllegalStateException. No record is returned without a type.
                if (!(_tmpChangeRequestType != null)) {
                    throw new IllegalStateException("Expected non-null " + "com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType" + ", but it was null.");
                }

                _result.requestType = _tmpChangeRequestType;

                _result.kind = _cursor.getInt(_cursorIndexOfAttempts);

            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the statement are released even if parsing the type throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes the rows for every request type of that local planned work id.
     */
    @Override
    public void deleteById(String localId) {
        this.database.b();
        final f_2 _stmt = this.deleteByLocalIdQuery.a();
        int _argIndex = 1;

        // A null localId matches no row, so nothing is deleted.
        if (localId == null) {
            _stmt.A0(_argIndex);
        } else {
            _stmt.g0(_argIndex, localId);
        }


        this.database.c();
        try {
            _stmt.t();
            this.database.r();
        } finally {
            this.database.l();
            this.deleteByLocalIdQuery.c(_stmt);
        }
    }


}
