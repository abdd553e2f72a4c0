/*
 * Implements the OrderDao operations against the VarietyEntity table of a Room database. Writes go
 * through the adapters or the two prepared statements built once in the constructor, and each runs
 * inside its own transaction on the shared __db. Synchronous reads acquire a RoomSQLiteQuery, bind
 * it, map the cursor and release both in finally. Observable reads instead hand the bound query to
 * a callable wrapped in LiveData or a Flow, which re-runs whenever the listed tables change, so
 * those queries are not released here. Every synchronous method asserts that it is not inside a
 * suspending transaction before it touches the database.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.util.CursorUtil;
import app.model.VarietyEntity;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class VarietyDao_Impl extends OrderDao {

    public final DateConverter __dateConverter = new DateConverter();
    public final RoomDatabase __db;
    public final VarietyInsertAdapter __insertionAdapterOfVarietyEntity;
    public final VarietyInsertAdapter2 __updateAdapterOfVarietyEntity;
    public final VarietyUpdateAdapter __deletionAdapterOfVarietyEntity;
    public final VarietyServerIdUpdateQuery __preparedStmtOfUpdateName;
    public final VarietyDeleteQuery __preparedStmtOfDelete;
    /**
     * Each adapter and prepared statement is created once here and tied to the given database, so
     * every method below reuses the same objects instead of building new ones per call.
     */
    public VarietyDao_Impl(AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVarietyEntity = new VarietyInsertAdapter(this, __db);
        this.__updateAdapterOfVarietyEntity = new VarietyInsertAdapter2(this, __db);
        this.__deletionAdapterOfVarietyEntity = new VarietyUpdateAdapter(this, __db);
        this.__preparedStmtOfUpdateName = new VarietyServerIdUpdateQuery(__db);
        this.__preparedStmtOfDelete = new VarietyDeleteQuery(__db);
    }

    /**
     * Writes one entity through the adapter held in __updateAdapterOfVarietyEntity.
     * setTransactionSuccessful is reached only if insert returns normally, so an exception leaves
     * endTransaction to roll the write back.
     */
    @Override
    public final void saveOrder(final VarietyEntity variety) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfVarietyEntity.insert(variety);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction, so either every entity is stored or, if insert
     * throws partway, none are; an empty list commits an empty transaction.
     */
    @Override
    public final void saveOrderLines(final List<? extends VarietyEntity> varieties) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfVarietyEntity.insert(varieties);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds localVarietyId to placeholder 1 and serverId to placeholder 2 of the shared statement
     * from VarietyServerIdUpdateQuery, mapping a null argument to SQL NULL, then executes it
     * inside a transaction.
     */
    @Override
    public final void linkOrder(final String localVarietyId, final String serverId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        if (localVarietyId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localVarietyId);
        }
        _argIndex = 2;
        if (serverId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serverId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is shared by every call, so it is handed back only after the
            // transaction ends, and in finally so that an exception during execution still returns
            // it.
            __preparedStmtOfUpdateName.release(_stmt);
        }
    }

    /**
     * Passes the list to handleMultiple on the adapter held in __deletionAdapterOfVarietyEntity,
     * all within one transaction, so a failure partway leaves no rows changed.
     */
    @Override
    public final void deleteOrderLines(final List<? extends VarietyEntity> varieties) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfVarietyEntity.handleMultiple(varieties);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds serverId as the single argument of the statement from VarietyDeleteQuery; a null
     * serverId is bound as SQL NULL.
     */
    @Override
    public final void deleteOrder(final String serverId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (serverId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serverId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Observable list of an organisation's varieties: the LiveData re-runs VarietyListQuery2
     * whenever VarietyEntity changes. A null orgId binds NULL, and orgId = NULL is never true in
     * SQL, so that case yields no rows.
     */
    @Override
    public final LiveData loadOrder(final String orgId) {
        final String _sql = "SELECT * FROM VarietyEntity WHERE orgId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        // The query passes to the callable and is not released here, because it must stay bound
        // for every re-run.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                        "VarietyEntity"}, false, new VarietyListQuery2(this, _statement));
    }

    /**
     * Answers whether a row with this orgId and serverId exists. EXISTS always produces exactly
     * one row holding 0 or 1, so the result is that value read as a boolean; the empty-cursor
     * branch only guards the read.
     */
    @Override
    public final boolean hasOrder(final String orgId, final String serverId) {
        final String _sql = "SELECT EXISTS ( SELECT * FROM VarietyEntity WHERE VarietyEntity.orgId = ? AND VarietyEntity.serverId = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        _argIndex = 2;
        _statement.bindString(_argIndex, serverId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // Unlike the observable methods, this query is used once, so both the cursor and the
            // query are released here.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the serverId of every row for the organisation in cursor order. NULL serverIds
     * appear as null entries, and no match gives an empty list.
     */
    @Override
    public final ArrayList listOrders(final String orgId) {
        final String _sql = "SELECT serverId FROM VarietyEntity WHERE orgId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks a variety up by its local id column localVarietyId and maps the first row to a new
     * VarietyEntity, or returns null when nothing matches.
     */
    @Override
    public final VarietyEntity findOrder(final String localId) {
        final String _sql = "SELECT * FROM VarietyEntity WHERE localVarietyId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (localId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "localVarietyId");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
            final VarietyEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new VarietyEntity();
                _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                _result.setServerId(_cursor.isNull(_cursorIndexOfServerId) ? null : _cursor.getString(_cursorIndexOfServerId));
                _result.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
                _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _result.setCropName(_cursor.isNull(_cursorIndexOfCropName) ? null : _cursor.getString(_cursorIndexOfCropName));
                _result.setCompanyName(_cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName));
                // modifiedTime is read with getLong without a null check and converted by
                // DateConverter.toDate, and archived counts any nonzero integer as true.
                _result.setModifiedTime(DateConverter.toDate(_cursor.getLong(_cursorIndexOfModifiedTime)));
                _result.setArchived(_cursor.getInt(_cursorIndexOfArchived) != 0);
                _result.setReferenceId(_cursor.isNull(_cursorIndexOfReferenceId) ? null : _cursor.getString(_cursorIndexOfReferenceId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping as findOrder but keyed by orgId and serverId. There is no ORDER BY, so if
     * several rows share both values, SQLite decides which one comes first and the rest are
     * ignored.
     */
    @Override
    public final VarietyEntity getOrderLine(final String orgId, final String serverId) {
        final String _sql = "SELECT * FROM VarietyEntity WHERE orgId = ? AND serverId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        _argIndex = 2;
        if (serverId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "localVarietyId");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
            final VarietyEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new VarietyEntity();
                _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                _result.setServerId(_cursor.isNull(_cursorIndexOfServerId) ? null : _cursor.getString(_cursorIndexOfServerId));
                _result.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
                _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _result.setCropName(_cursor.isNull(_cursorIndexOfCropName) ? null : _cursor.getString(_cursorIndexOfCropName));
                _result.setCompanyName(_cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName));
                _result.setModifiedTime(DateConverter.toDate(_cursor.getLong(_cursorIndexOfModifiedTime)));
                _result.setArchived(_cursor.getInt(_cursorIndexOfArchived) != 0);
                _result.setReferenceId(_cursor.isNull(_cursorIndexOfReferenceId) ? null : _cursor.getString(_cursorIndexOfReferenceId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observable list of an organisation's varieties without archived ones, sorted by name.
     * archived != 1 keeps rows storing 0 and drops those storing 1; it also drops rows whose
     * archived is NULL, since the comparison is then NULL.
     */
    @Override
    public final LiveData cancelOrder(final String orgId) {
        final String _sql = "SELECT * FROM VarietyEntity WHERE orgId = ? AND archived != 1 ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{
                        "VarietyEntity"}, false, new VarietyQuery(this, _statement));
    }

    /**
     * Observable list of the varieties whose serverId is in the given list, sorted by name.
     * Elements are cast to String while binding, so a non-String element throws
     * ClassCastException.
     */
    @Override
    public final LiveData saveOrders(final List products) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM VarietyEntity WHERE serverId IN (");
        final int _inputSize = products.size();
        // There is one placeholder per element: for three ids the SQL becomes IN (?,?,?) and the
        // query is acquired with 3 arguments, bound from index 1 in list order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY name ASC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : (List<String>) products) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{
                        "VarietyEntity"}, false, new VarietyListQuery3(this, _statement));
    }

    /**
     * Observable lookup of an organisation's varieties by name and cropName. COLLATE NOCASE
     * applies to the name comparison only, so a stored name Alpha matches alpha, while cropName
     * must match exactly; SQLite's NOCASE folds ASCII letters only.
     */
    @Override
    public final LiveData submitOrder(final String orgId, final String name,
            final String cropName) {
        final String _sql = "SELECT * FROM VarietyEntity WHERE orgId = ? AND name = ? COLLATE NOCASE AND cropName = ?";
        // binds orgId and name to the first two placeholders
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(3, _sql, 1, orgId, 2, name);
        _statement.bindString(3, cropName);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                        "VarietyEntity"}, false, new VarietyQuery2(this, _statement));
    }

    /**
     * Observable distinct companyName values in an organisation, optionally narrowed by filter
     * rows. When AppliedFilterEntity has at least one row for the given scope and type, the count
     * is nonzero and a variety is kept only if some filterKey occurs inside its cropName. With no
     * such rows the count is 0, the CASE falls to ELSE 1 and every variety counts.
     */
    @Override
    public final LiveData createOrder(final String orgId, final String conditionScope,
            final String type) {
        final String _sql = "\n                SELECT DISTINCT VarietyEntity.companyName FROM VarietyEntity \n                WHERE orgId = ?                \n                AND  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (VarietyEntity.cropName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n                ORDER BY VarietyEntity.companyName ASC\n            ";
        // Placeholders run orgId, scope, type, scope, type. The scope and type pair appears twice
        // in the SQL, once for the count and once for the EXISTS, so both pairs must carry the
        // same values.
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(5, _sql, 1, orgId, 2, conditionScope);
        // A null type is bound as NULL, and type = NULL never matches, so the count is 0 and no
        // filtering applies.
        if (type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, type);
        }
        _statement.bindString(4, conditionScope);
        if (type == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, type);
        }
        // Both tables are observed, so adding or removing a filter row also refreshes the
        // LiveData.
        return __db.getInvalidationTracker().createLiveData(new String[]{"VarietyEntity", "AppliedFilterEntity"}, false, new SingleColumnStringQuery(this, _statement));
    }

    /**
     * Mirror of createOrder: returns distinct cropName values, keeping a variety only if some
     * filterKey for the scope and type occurs inside its companyName. For example, with one filter
     * row whose key is north, a row with companyName North Valley passes because SQLite's LIKE
     * ignores ASCII case, and its cropName is listed.
     */
    @Override
    public final LiveData updateOrder(final String orgId,
            final String conditionScope, final String type) {
        final String _sql = "\n                SELECT DISTINCT VarietyEntity.cropName FROM VarietyEntity \n                WHERE orgId = ?               \n                AND  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (VarietyEntity.companyName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n                ORDER BY VarietyEntity.cropName ASC\n            ";
        // Bound in the same orgId, scope, type, scope, type order as createOrder, and a null type
        // again turns the filter off.
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(5, _sql, 1, orgId, 2, conditionScope);
        if (type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, type);
        }
        _statement.bindString(4, conditionScope);
        if (type == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, type);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"VarietyEntity", "AppliedFilterEntity"}, false, new StringColumnListCallable(this, _statement));
    }

    /**
     * Observable, filtered list of an organisation's varieties for the fixed scope
     * setupTabProductsVarieties, sorted by name. Each filter type applies only when rows for it
     * exist. crop_name keeps varieties whose cropName equals some filterKey, brand_name does the
     * same for companyName, and search keeps a variety if any filterKey occurs inside its name,
     * cropName or companyName. The archived clause compares the flag to the number of archived
     * filter rows, so with none only archived = 0 rows show, and with one only archived = 1 rows
     * show.
     */
    @Override
    public final LiveData closeOrder(final String orgId) {
        final String _sql = "\n                        \n            SELECT * FROM VarietyEntity \n            WHERE VarietyEntity.orgId = ?    \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN VarietyEntity.cropName IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = ?\n                      AND AppliedFilterEntity.type = ?\n                )\n                ELSE 1\n            END\n        \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN VarietyEntity.companyName IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = ?\n                      AND AppliedFilterEntity.type = ?\n                )\n                ELSE 1\n            END\n        \n            AND VarietyEntity.archived = (select count(1) from AppliedFilterEntity \n                WHERE AppliedFilterEntity.scope = ? \n                AND AppliedFilterEntity.type = ?)\n            AND ( \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (VarietyEntity.name LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            OR  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (VarietyEntity.cropName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            OR  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (VarietyEntity.companyName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            )\n            \n            ORDER BY VarietyEntity.name ASC\n        ";
        final String _scope = "setupTabProductsVarieties";
        // There are twenty-three placeholders: 1 is orgId, every even index from 2 to 22 is the
        // scope, and each odd index from 3 to 23 is the type of that pair. The types must follow
        // the order of the clauses in the SQL: crop_name at 3 and 5, brand_name at 7 and 9,
        // archived at 11, and search at 13 through 23.
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(23, _sql, 1, orgId, 2, _scope);
        _statement.bindString(3, "crop_name");
        _statement.bindString(4, _scope);
        _statement.bindString(5, "crop_name");
        _statement.bindString(6, _scope);
        _statement.bindString(7, "brand_name");
        _statement.bindString(8, _scope);
        _statement.bindString(9, "brand_name");
        _statement.bindString(10, _scope);
        _statement.bindString(11, "archived");
        _statement.bindString(12, _scope);
        _statement.bindString(13, "search");
        _statement.bindString(14, _scope);
        _statement.bindString(15, "search");
        _statement.bindString(16, _scope);
        _statement.bindString(17, "search");
        _statement.bindString(18, _scope);
        _statement.bindString(19, "search");
        _statement.bindString(20, _scope);
        _statement.bindString(21, "search");
        _statement.bindString(22, _scope);
        _statement.bindString(23, "search");
        // Both tables are observed, so changing any of these filter rows re-runs the query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"VarietyEntity", "AppliedFilterEntity"}, false, new VarietyListQuery(this, _statement));
    }

    /**
     * Flow of how many non-archived varieties the organisation has. COUNT(serverId) skips NULL
     * serverIds, so rows without one are not counted: with three non-archived rows, one of them
     * with a NULL serverId, the Flow emits 2.
     */
    @Override
    public final Flow observeOrder(final String orgId) {
        final String _sql = "SELECT COUNT(serverId) FROM VarietyEntity WHERE orgId = ? AND archived != 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, orgId);
        // createFlow re-runs CountQuery3 whenever VarietyEntity changes, so the query stays bound
        // for those re-runs rather than being released here.
        return CoroutinesRoom.createFlow(__db, false, new String[]{
                        "VarietyEntity"}, new CountQuery3(this, _statement));
    }
}
