/*
 * Runs a bound Room query over chemical rows and fills a new ChemicalEntity through setters for
 * each row, returning the list in cursor order. Column positions are looked up by name once, so
 * the query must select all fourteen columns read here, or getColumnIndexOrThrow throws
 * IllegalArgumentException before any row is read. Text columns keep NULL as null, the three flag
 * columns become booleans, and modifiedTime goes through the static DateConverter. The cursor is
 * closed at the end of each call, but the query is released only in finalize, so call can run
 * again on the same bound query.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.ChemicalEntity;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class DaldeRixQuery3 implements Callable {
    public final ChemicalDaoImpl database;

    public final RoomSQLiteQuery query;

    public DaldeRixQuery3(ChemicalDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    public Object call() {
        final ChemicalDaoImpl dao = this.database;
        // The DAO's database runs the query; the DAO is also the source of the date converter used
        // below.
        final Cursor _cursor = DBUtil.query(dao.__db, this.query, false);
        try {
            final int _cursorIndexOfLocalChemicalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localChemicalId");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorIndexOfMaterialClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "materialClassification");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final int _cursorIndexOfRestrictedUse = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedUse");
            final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
            final int _cursorIndexOfEpaRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "epaRegistration");
            // Presized to the row count; no rows gives an empty list, never null.
            final List<ChemicalEntity> _result = new ArrayList<ChemicalEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A fresh entity per row, so the returned objects share no state.
                final ChemicalEntity _item = new ChemicalEntity();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfLocalChemicalId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfLocalChemicalId);
                }
                // The localChemicalId column feeds setId, not a field named after that column.
                _item.setId(_tmpId);
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                _item.setServerId(_tmpServerId);
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                _item.setOrgId(_tmpOrgId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final String _tmpCompanyName;
                if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                    _tmpCompanyName = null;
                } else {
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                }
                _item.setCompanyName(_tmpCompanyName);
                final String _tmpMaterialClassification;
                if (_cursor.isNull(_cursorIndexOfMaterialClassification)) {
                    _tmpMaterialClassification = null;
                } else {
                    _tmpMaterialClassification = _cursor.getString(_cursorIndexOfMaterialClassification);
                }
                _item.setMaterialClassification(_tmpMaterialClassification);
                // Read with getLong even if the column is NULL, then boxed; fromMillis therefore
                // always receives a number here.
                final Long _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                dao.__dateConverter.getClass();
                _item.setModifiedTime(DateConverter.fromMillis(_tmpModifiedTime));
                // The flags are stored as integers: 1 becomes true, 0 false, and any other
                // non-zero value also true.
                _item.setCarrier(_cursor.getInt(_cursorIndexOfCarrier) != 0);
                _item.setArchived(_cursor.getInt(_cursorIndexOfArchived) != 0);
                _item.setRestrictedUse(_cursor.getInt(_cursorIndexOfRestrictedUse) != 0);
                final String _tmpReferenceId;
                if (_cursor.isNull(_cursorIndexOfReferenceId)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
                }
                _item.setReferenceId(_tmpReferenceId);
                final String _tmpEpaRegistration;
                if (_cursor.isNull(_cursorIndexOfEpaRegistration)) {
                    _tmpEpaRegistration = null;
                } else {
                    _tmpEpaRegistration = _cursor.getString(_cursorIndexOfEpaRegistration);
                }
                _item.setEpaRegistration(_tmpEpaRegistration);
                _result.add(_item);
            }
            // Rows come out in the order the query's SQL gives; nothing here sorts them.
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Runs at garbage collection and hands the query back to Room's pool; call must not run after
     * that.
     */
    public void finalize() {
        query.release();
    }
}
