package app.changerequest.dao;

import android.database.Cursor;

import app.model2.KeyedUtcRecord;

import c5.f_2;

import j1.DateConverter;

import java.util.ArrayList;

import app.oblanex.transfer.f1_2;

import q.b_2;

import v4.f0_2;
import v4.i_2;
import v4.y_2;

/**
 * DAO for ZalleVioPreferenceChangeRequestEntity rows. The record's key is stored in
 * localZalleVioId, text in serverPreferenceId, createdAt in date and kind in attempts. Inserts
 * and reads use this same mapping.
 */
public final class ZalleVioPreferenceChangeRequestDaoImpl implements ZalleVioPreferenceChangeRequestDao {
    public final y_2 database;

    public final i_2 insertAdapter;

    public final DeleteZalleVioPreferenceChangeRequestAdapter deleteAdapter;

    public final DeleteZalleVioPreferenceByIdQuery deleteByLocalIdQuery;

    public final DateConverter dateConverter = new DateConverter();

    public ZalleVioPreferenceChangeRequestDaoImpl(y_2 database) {
        this.database = database;
        this.insertAdapter = new i_2(database, 1) {
            @Override
            public final String b() {
                // A row that clashes with an existing row on a unique column replaces it instead
                // of failing. Inserting the same record twice leaves one row holding the newest
                // values.
                return "INSERT OR REPLACE INTO `ZalleVioPreferenceChangeRequestEntity` (`localZalleVioId`,`serverPreferenceId`,`date`,`attempts`) VALUES (?,?,?,?)";
            }


            @Override
            public final void d(f_2 statement, Object t) {
                // Parameter indexes 1 to 4 must stay in the order of the column list in the
                // statement above.
                final KeyedUtcRecord entity = (KeyedUtcRecord)t;
                if (entity.key == null) {
                    statement.A0(1);
                } else {
                    statement.g0(1, entity.key);
                }
                if (entity.text == null) {
                    statement.A0(2);
                } else {
                    statement.g0(2, entity.text);
                }

                // When the converter gives null, date is stored as NULL. Such rows sort last under
                // ORDER BY date DESC in getAll.
                Long _tmp = ZalleVioPreferenceChangeRequestDaoImpl.this.dateConverter.toTimestamp(entity.createdAt);
                if (_tmp == null) {
                    statement.A0(3);
                } else {
                    statement.n0(3, _tmp);
                }
                // attempts has no null branch, so kind is always bound as a number.
                statement.n0(4, entity.kind);
            }
        };

        this.deleteAdapter = new DeleteZalleVioPreferenceChangeRequestAdapter(database);
        this.deleteByLocalIdQuery = new DeleteZalleVioPreferenceByIdQuery(database);
    }

    @Override
    public long insert(KeyedUtcRecord entity) {
        this.database.b();
        this.database.c();

        try {
            long _result = this.insertAdapter.i(entity);
            this.database.r();
            return _result;
        } finally {
            this.database.l();
        }

    }

    @Override
    public void delete(KeyedUtcRecord entity) {
        this.database.b();
        this.database.c();
        try {
            this.deleteAdapter.e(entity);
            this.database.r();
        } finally {
            this.database.l();
        }

    }

    @Override
    public ArrayList<KeyedUtcRecord> getAll(String orgId) {
        // The inner join drops requests whose category row is missing. Only categories belonging
        // to orgId count, and the newest date comes first.
        final String sql = "SELECT ZalleVioPreferenceChangeRequestEntity.* FROM ZalleVioPreferenceChangeRequestEntity INNER JOIN ZalleVioEntity ON ZalleVioPreferenceChangeRequestEntity.localZalleVioId = ZalleVioEntity.id WHERE orgId = ? ORDER BY date DESC";
        final f0_2 _statement = f0_2.a_2.a(1, sql);
        int _argIndex = 1;

        // A null orgId binds NULL. NULL never equals a column value, so the list comes back empty.
        if (orgId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, orgId);
        }


        this.database.b();
        final Cursor _cursor = b_2.G(this.database, _statement, false);
        try {
            // Columns are looked up by name, so the table's column order does not matter here.
            final int _cursorIndexOfLocalZalleVioId = f1_2.h(_cursor, "localZalleVioId");
            final int _cursorIndexOfServerPreferenceId = f1_2.h(_cursor, "serverPreferenceId");
            final int _cursorIndexOfDate = f1_2.h(_cursor, "date");
            final int _cursorIndexOfAttempts = f1_2.h(_cursor, "attempts");
            // The row count is used as the initial capacity. No matching rows gives an empty list,
            // never null.
            final ArrayList<KeyedUtcRecord> _result = new ArrayList<>(_cursor.getCount());


            while (_cursor.moveToNext()) {
                KeyedUtcRecord _item;
                final String _tmpLocalZalleVioId;
                if (_cursor.isNull(_cursorIndexOfLocalZalleVioId)) {
                    _tmpLocalZalleVioId = null;
                } else {
                    _tmpLocalZalleVioId = _cursor.getString(_cursorIndexOfLocalZalleVioId);
                }

                _item = new KeyedUtcRecord(_tmpLocalZalleVioId);

                final String _tmpServerPreferenceId;
                if (_cursor.isNull(_cursorIndexOfServerPreferenceId)) {
                    _tmpServerPreferenceId = null;
                } else {
                    _tmpServerPreferenceId = _cursor.getString(_cursorIndexOfServerPreferenceId);
                }

                _item.text = _tmpServerPreferenceId;

                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _item.createdAt = this.dateConverter.toDateTime(_tmp);

                _item.kind = _cursor.getInt(_cursorIndexOfAttempts);

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes by local category id without needing a full record. This matches the rows
     * delete(entity) would remove for that key.
     */
    @Override
    public void delete(String localId) {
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
            // The statement is handed back in finally, whether or not the delete succeeded.
            this.deleteByLocalIdQuery.c(_stmt);
        }
    }

    @Override
    public KeyedUtcRecord getOne(String localId) {
        // Only the first matching row is used. With no match the method returns null.
        final String sql = "SELECT * FROM ZalleVioPreferenceChangeRequestEntity WHERE localZalleVioId = ?";
        final f0_2 _statement = f0_2.a_2.a(1, sql);
        int _argIndex = 1;

        if (localId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, localId);
        }


        this.database.b();
        final Cursor _cursor = b_2.G(this.database, _statement, false);
        try {
            final int _cursorIndexOfLocalZalleVioId = f1_2.h(_cursor, "localZalleVioId");
            final int _cursorIndexOfServerPreferenceId = f1_2.h(_cursor, "serverPreferenceId");
            final int _cursorIndexOfDate = f1_2.h(_cursor, "date");
            final int _cursorIndexOfAttempts = f1_2.h(_cursor, "attempts");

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
