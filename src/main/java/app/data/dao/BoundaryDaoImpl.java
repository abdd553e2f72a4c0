/*
 * Reads and writes BoundaryEntity rows through Room on one AppDatabase, turning cursor rows into
 * BoundaryEntity objects with nested DoubleMeasurement, Extent and Point values and DateTime
 * timestamps from a shared DateConverter. The blocking reads acquire a pooled RoomSQLiteQuery,
 * bind parameters, map the cursor, then close the cursor and release the query in finally. Each
 * write opens a database transaction, marks it successful only after the adapter or statement
 * returns, and ends it in finally, so a throw rolls the work back. The observe methods bind a
 * query and hand it to a small callable class, returning a Flow that Room re-runs whenever a
 * listed table changes. loadBoundarySuspend does the same for a one-shot suspending read.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;

import app.time.DateConverter;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Extends BoundaryDao, so saveBoundaries can delegate to the superclass body while this class
 * supplies the SQL-backed operations.
 */
public final class BoundaryDaoImpl extends BoundaryDao {
    public static final int ZERO_INDEX;
    /**
     * Every query, statement and transaction in this class goes through this one database handle.
     */
    public final RoomDatabase database;
    /**
     * Used by updateBoundaries, whose transaction wraps its insert(List) call.
     */
    public final BoundaryInsertAdapter insertAdapter;
    /**
     * Used by insertBoundaries through handleMultiple inside that method's transaction.
     */
    public final BoundaryDeletion replaceAdapter;
    /**
     * Used by upsertBoundaries through handleMultiple inside that method's transaction.
     */
    public final BoundaryUpdateAdapter updateAdapter;
    /**
     * Shared statement used by deleteBoundary; each acquire is paired with a release so the
     * statement can be reused on later calls.
     */
    public final BoundaryDeactivateStatement deleteStatement;
    /**
     * Converts the Long read from createdTime and boundary-modifiedTime into DateTime; for
     * boundary-modifiedTime it is handed null when the column is NULL.
     */
    public final DateConverter converters = new DateConverter();

    /**
     * Every adapter and statement is built against the same database handle, so the transactions
     * opened in the write methods cover their work.
     */
    public BoundaryDaoImpl(AppDatabase __db) {
        this.database = __db;
        new BoundaryInserter(this, __db);
        this.insertAdapter = new BoundaryInsertAdapter(this, __db);
        this.replaceAdapter = new BoundaryDeletion(__db);
        this.updateAdapter = new BoundaryUpdateAdapter(this, __db);
        this.deleteStatement = new BoundaryDeactivateStatement(__db);
    }

    @Override
    public ArrayList<BoundaryEntity> listBoundaries(String orgId, String fieldId) {
        // Returns every row for the org and field, whether archived or active or not. Under SQL
        // '=' a null orgId or fieldId, bound as NULL, matches no row, so the list is then empty.
        final String _sql = "\n        SELECT BoundaryEntity.* \n        FROM BoundaryEntity\n        WHERE BoundaryEntity.`boundary-orgId` = ?\n        AND BoundaryEntity.`boundary-fieldId` = ?\n    ";
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, 2);
        if (orgId == null) {
            _rawQuery.bindNull(1);
        } else {
            _rawQuery.bindString(1, orgId);
        }
        if (fieldId == null) {
            _rawQuery.bindNull(2);
        } else {
            _rawQuery.bindString(2, fieldId);
        }
        // Blocking read: Room checks that it is not called while a suspending transaction is in
        // progress on this database.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _rawQuery, false);
        try {
            // Column positions are resolved by name once, before the loop, so each row is read by
            // index. A missing column throws here rather than partway through mapping.
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-serverId");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-orgId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-fieldId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-name");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-modifiedTime");
            final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-isArchived");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsIrrigated = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrrigated");
            final int _cursorIndexOfArea_value = CursorUtil.getColumnIndexOrThrow(_cursor, "area-value");
            final int _cursorIndexOfArea_unit = CursorUtil.getColumnIndexOrThrow(_cursor, "area-unit");
            final int _cursorIndexOfWorkableArea_value = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-value");
            final int _cursorIndexOfWorkableArea_unit = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-unit");
            final int _cursorIndexOfExtent_topleft_lat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lat");
            final int _cursorIndexOfExtent_topleft_lon = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lon");
            final int _cursorIndexOfExtent_bottomright_lat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lat");
            final int _cursorIndexOfExtent_bottomright_lon = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lon");
            // Presized to the row count so adding each mapped row never has to grow the list.
            final ArrayList<BoundaryEntity> _result = new ArrayList<BoundaryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpServerId;
                // Each text column is checked with isNull first, so a NULL column yields a null
                // field.
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpSourceType;
                if (_cursor.isNull(_cursorIndexOfSourceType)) {
                    _tmpSourceType = null;
                } else {
                    _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
                }
                final DateTime _tmpCreatedTime;
                final Long _tmp;
                // createdTime has no isNull branch, so the converter always receives a non-null
                // Long here.
                _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpCreatedTime = converters.toDateTime(_tmp);
                final DateTime _tmpModifiedTime;
                final Long _tmp_1;
                // A NULL boundary-modifiedTime stays null and reaches toDateTime as null rather
                // than as a number.
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedTime);
                }
                _tmpModifiedTime = converters.toDateTime(_tmp_1);
                final boolean _tmpIsArchived;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                // SQLite stores booleans as integers. Any nonzero value maps to true, so 1 and 2
                // both read as true and only 0 reads as false.
                _tmpIsArchived = _tmp_2 != 0;
                final boolean _tmpIsActive;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_3 != 0;
                final boolean _tmpIsIrrigated;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsIrrigated);
                _tmpIsIrrigated = _tmp_4 != 0;
                final DoubleMeasurement _tmpArea;
                // The measurement is null only when both value and unit are NULL. A row with value
                // 12.5 and a NULL unit gives DoubleMeasurement(12.5, null).
                if (!(_cursor.isNull(_cursorIndexOfArea_value) && _cursor.isNull(_cursorIndexOfArea_unit))) {
                    final double _tmpValue;
                    _tmpValue = _cursor.getDouble(_cursorIndexOfArea_value);
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfArea_unit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfArea_unit);
                    }
                    _tmpArea = new DoubleMeasurement(_tmpValue,_tmpUnit);
                } else {
                    _tmpArea = null;
                }
                final DoubleMeasurement _tmpWorkableArea;
                // Same rule as the area, applied to the workable_area columns.
                if (!(_cursor.isNull(_cursorIndexOfWorkableArea_value) && _cursor.isNull(_cursorIndexOfWorkableArea_unit))) {
                    final double _tmpValue_1;
                    _tmpValue_1 = _cursor.getDouble(_cursorIndexOfWorkableArea_value);
                    final String _tmpUnit_1;
                    if (_cursor.isNull(_cursorIndexOfWorkableArea_unit)) {
                        _tmpUnit_1 = null;
                    } else {
                        _tmpUnit_1 = _cursor.getString(_cursorIndexOfWorkableArea_unit);
                    }
                    _tmpWorkableArea = new DoubleMeasurement(_tmpValue_1,_tmpUnit_1);
                } else {
                    _tmpWorkableArea = null;
                }
                final Extent _tmpExtent;
                // The extent is null only when all four corner columns are NULL. If any one is
                // set, both Points are built from all four columns.
                if (!(_cursor.isNull(_cursorIndexOfExtent_topleft_lat) && _cursor.isNull(_cursorIndexOfExtent_topleft_lon) && _cursor.isNull(_cursorIndexOfExtent_bottomright_lat) && _cursor.isNull(_cursorIndexOfExtent_bottomright_lon))) {
                    final Point _tmpTopLeft;
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfExtent_topleft_lat);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfExtent_topleft_lon);
                    _tmpTopLeft = new Point(_tmpLatitude,_tmpLongitude);
                    final Point _tmpBottomRight;
                    final double _tmpLatitude_1;
                    _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfExtent_bottomright_lat);
                    final double _tmpLongitude_1;
                    _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfExtent_bottomright_lon);
                    _tmpBottomRight = new Point(_tmpLatitude_1,_tmpLongitude_1);
                    // Corner order follows the column names: top-left comes from extent-top_left-*
                    // and bottom-right from extent-bottom_right-*.
                    _tmpExtent = new Extent(_tmpTopLeft,_tmpBottomRight);
                } else {
                    _tmpExtent = null;
                }
                final BoundaryEntity _item;
                 // Arguments are positional. Adding a column means updating this mapping and the
                 // matching one in findBoundary in the same order.
                 _item = new BoundaryEntity(_tmpServerId,_tmpOrgId,_tmpFieldId,_tmpName,_tmpSourceType,_tmpCreatedTime,_tmpModifiedTime,_tmpArea,_tmpWorkableArea,_tmpExtent,_tmpIsArchived,_tmpIsActive,_tmpIsIrrigated);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on any exception during mapping, closing the cursor and
            // returning the query to Room's pool.
            _cursor.close();
            _rawQuery.release();
        }
    }

    @Override
    public void insertBoundaries(List<BoundaryEntity> boundaryEntityList) {
        // The whole list goes to replaceAdapter in one transaction. Either every row is applied,
        // or endTransaction rolls all of them back if handleMultiple throws.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            replaceAdapter.handleMultiple(boundaryEntityList);
            // Set only after the adapter returns; without it endTransaction would roll the work
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateBoundaries(List<BoundaryEntity> boundaries) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The list goes to insertAdapter.insert as a whole inside one transaction, so a throw
            // leaves none of it written.
            insertAdapter.insert(boundaries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void upsertBoundaries(List<BoundaryEntity> boundaries) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // updateAdapter.handleMultiple processes the list with the same all-or-nothing commit
            // as the other write methods.
            updateAdapter.handleMultiple(boundaries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Extent fetchBoundaryExtent(String orgId) {
        // Merges all active boundaries of the org into one bounding box: lowest bottom-right
        // latitude, highest bottom-right longitude, highest top-left latitude and lowest top-left
        // longitude. Example: boxes with top-left (10, -5), bottom-right (8, -1) and top-left (12,
        // -3), bottom-right (9, 2) give top-left (12, -5) and bottom-right (8, 2).
        final String _sql = "\n        SELECT COALESCE(MIN(`extent-bottom_right-lat`), 0) as `extent-bottom_right-lat`,\n            COALESCE(MAX(`extent-bottom_right-lon`), 0) as `extent-bottom_right-lon`,\n            COALESCE(MAX(`extent-top_left-lat`), 0) as `extent-top_left-lat`,\n            COALESCE(MIN(`extent-top_left-lon`), 0) as `extent-top_left-lon`\n        FROM BoundaryEntity\n        WHERE `boundary-orgId` = ?\n        AND isActive = 1\n        ";
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, 1);
        _rawQuery.bindString(1, orgId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _rawQuery, false);
        try {
            final Extent _result;
            // An aggregate without GROUP BY yields exactly one row even when no boundary matches.
            // COALESCE turns the empty MIN and MAX into 0, so that case returns an Extent with
            // both corners at (0, 0) rather than null.
            if(_cursor.moveToFirst()) {
                final Point _tmpBottomRight;
                final double _tmpLatitude;
                // Columns are read by position in SELECT order: 0 and 1 are the bottom-right
                // corner, 2 and 3 the top-left corner.
                _tmpLatitude = _cursor.getDouble(0);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(1);
                _tmpBottomRight = new Point(_tmpLatitude,_tmpLongitude);
                final Point _tmpTopLeft;
                final double _tmpLatitude_1;
                _tmpLatitude_1 = _cursor.getDouble(2);
                final double _tmpLongitude_1;
                _tmpLongitude_1 = _cursor.getDouble(3);
                _tmpTopLeft = new Point(_tmpLatitude_1,_tmpLongitude_1);
                _result = new Extent(_tmpTopLeft,_tmpBottomRight);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _rawQuery.release();
        }
    }

    @Override
    public void deleteBoundariesByField(String orgId, List<String> boundaryIdList) {
        // The IN list length depends on the input, so the SQL is built and compiled on every call
        // instead of being held as a shared statement.
        final StringBuilder _stringBuilder = QueryBuilders.startBuilder(database, "\n        DELETE FROM BoundaryEntity\n        WHERE `boundary-orgId` = ?\n        AND `boundary-serverId` IN (");
        final int _inputSize = boundaryIdList.size();
        // Appends one comma-separated placeholder per id, so three ids give '?,?,?'.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // orgId takes slot 1 and the ids fill slots 2 onward in list order, so three ids bind to
        // 2, 3 and 4.
        int _argIndex = 1;
        if (orgId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, orgId);
        }
        _argIndex = 2;
        for (String _item: boundaryIdList) {
            // A null id is bound as NULL, which an IN test never matches.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The single statement runs in a transaction and commits only if it completes without
        // throwing.
        database.beginTransaction();
        try {
            _stmt.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteBoundary(String orgId, String boundaryId) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired for this call and released in finally after the
        // transaction ends, so later calls can reuse it.
        final SharedSQLiteStatement _stmtTotal = deleteStatement;
        final SupportSQLiteStatement _stmt = _stmtTotal.acquire();
        // orgId binds to slot 1 and boundaryId to slot 2 of the shared statement's SQL.
        _stmt.bindString(1, orgId);
        _stmt.bindString(2, boundaryId);
        database.beginTransaction();
        try {
            _stmt.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            _stmtTotal.release(_stmt);
        }
    }

    @Override
    public Flow observeBoundaryById(String orgId) {
        // Sums workable_area-value over the org's active boundaries. SQLite's TOTAL gives 0.0
        // rather than NULL when no rows match or all values are NULL, so an org with no active
        // boundaries yields 0.0.
        final String _sql = "\n        SELECT TOTAL(`workable_area-value`) FROM BoundaryEntity\n        WHERE isActive = 1 AND `boundary-orgId` = ?\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, orgId);
        final DoubleQuery _callable = new DoubleQuery(this, _statement);
        // Room re-runs the callable and emits again whenever BoundaryEntity changes.
        return CoroutinesRoom.createFlow(database, false, new String[]{"BoundaryEntity"}, _callable);
    }

    @Override
    public Flow observeBoundaries(String orgId, String fieldId) {
        // Archived rows are returned only when an 'archived' filter exists for the scope;
        // otherwise only unarchived rows are returned. When at least one 'search' filter exists, a
        // row also needs a name containing any filter's filterKey. Example: with no archived
        // filter and a search key 'north', only unarchived rows whose names contain 'north' come
        // back, sorted by name.
        final String _sql = "\n        \n            SELECT * FROM BoundaryEntity\n            WHERE BoundaryEntity.`boundary-orgId` = ?\n            AND BoundaryEntity.`boundary-fieldId` = ?\n            AND BoundaryEntity.`boundary-isArchived` = \n            CASE\n            WHEN (select count(1) from AppliedFilterEntity where AppliedFilterEntity.scope = ? and AppliedFilterEntity.type = ?)\n                THEN 1\n                ELSE 0\n            END\n        \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (BoundaryEntity.`boundary-name` LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n            END\n        \n            ORDER BY BoundaryEntity.`boundary-name`\n        \n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        if (orgId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, orgId);
        }
        if (fieldId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fieldId);
        }
        // Slots 3 to 8 are fixed: the filter scope and the 'archived' or 'search' type, in the
        // order the placeholders appear in the two CASE expressions.
        _statement.bindString(3, "setupTabLandFieldDetailsBoundary");
        _statement.bindString(4, "archived");
        _statement.bindString(5, "setupTabLandFieldDetailsBoundary");
        _statement.bindString(6, "search");
        _statement.bindString(7, "setupTabLandFieldDetailsBoundary");
        _statement.bindString(8, "search");
        final BoundaryListQuery2 _callable = new BoundaryListQuery2(this, _statement);
        // Both tables are watched, so changing the applied filters re-runs the query just as
        // changing boundaries does.
        return CoroutinesRoom.createFlow(database, false, new String[]{"BoundaryEntity","AppliedFilterEntity"}, _callable);
    }

    @Override
    public Flow observeBoundariesNear(String orgId, double latitude, double longitude) {
        // Matches active boundaries of the org whose box contains the point. When the top-left
        // longitude is not greater than the bottom-right one, the longitude must lie between them.
        // Otherwise the box wraps across ±180 and the longitude must lie outside the span from
        // bottom-right to top-left: for top-left 170 and bottom-right -170, longitude 175 matches
        // and 0 does not.
        final String _sql = "\n        SELECT * FROM BoundaryEntity\n        WHERE BoundaryEntity.`boundary-orgId` = ?\n        AND BoundaryEntity.isActive = 1\n        AND CASE\n            WHEN (BoundaryEntity.`extent-top_left-lon` <= BoundaryEntity.`extent-bottom_right-lon`)\n            THEN ? BETWEEN BoundaryEntity.`extent-top_left-lon` AND BoundaryEntity.`extent-bottom_right-lon`\n            ELSE ? NOT BETWEEN  BoundaryEntity.`extent-bottom_right-lon` AND BoundaryEntity.`extent-top_left-lon`\n            END\n        AND ? BETWEEN BoundaryEntity.`extent-bottom_right-lat` AND BoundaryEntity.`extent-top_left-lat`\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // Longitude fills slots 2 and 3 because it appears once in each CASE branch. Latitude
        // fills slot 4 for the latitude range check.
        _statement.bindString(_argIndex, orgId);
        _argIndex = 2;
        _statement.bindDouble(_argIndex, longitude);
        _argIndex = 3;
        _statement.bindDouble(_argIndex, longitude);
        _argIndex = 4;
        _statement.bindDouble(_argIndex, latitude);
        final BoundaryLoader _callable = new BoundaryLoader(this, _statement);
        // Emits again whenever BoundaryEntity changes.
        return CoroutinesRoom.createFlow(database, false, new String[]{"BoundaryEntity"}, _callable);
    }

    @Override
    public BoundaryEntity findBoundary(String orgId, String boundaryId) {
        // Looks up one boundary by server id within an org. If several rows match, only the first
        // is mapped.
        final String _sql = "SELECT * FROM BoundaryEntity WHERE BoundaryEntity.`boundary-serverId` = ? AND BoundaryEntity.`boundary-orgId` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Slot order follows the SQL: boundaryId binds first, then orgId, the reverse of the
        // parameter order.
        if (boundaryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, boundaryId);
        }
        _argIndex = 2;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Column lookup and row mapping repeat those of listBoundaries, with the same null
            // rules for measurements, extent and boundary-modifiedTime.
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-serverId");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-orgId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-fieldId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-name");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-modifiedTime");
            final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-isArchived");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsIrrigated = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrrigated");
            final int _cursorIndexOfArea_value = CursorUtil.getColumnIndexOrThrow(_cursor, "area-value");
            final int _cursorIndexOfArea_unit = CursorUtil.getColumnIndexOrThrow(_cursor, "area-unit");
            final int _cursorIndexOfWorkableArea_value = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-value");
            final int _cursorIndexOfWorkableArea_unit = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-unit");
            final int _cursorIndexOfExtent_topleft_lat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lat");
            final int _cursorIndexOfExtent_topleft_lon = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lon");
            final int _cursorIndexOfExtent_bottomright_lat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lat");
            final int _cursorIndexOfExtent_bottomright_lon = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lon");
            final BoundaryEntity _result;
            // With no matching row the method returns null rather than throwing.
            if(_cursor.moveToFirst()) {
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpSourceType;
                if (_cursor.isNull(_cursorIndexOfSourceType)) {
                    _tmpSourceType = null;
                } else {
                    _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
                }
                final DateTime _tmpCreatedTime;
                final Long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpCreatedTime = converters.toDateTime(_tmp);
                final DateTime _tmpModifiedTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedTime);
                }
                _tmpModifiedTime = converters.toDateTime(_tmp_1);
                final boolean _tmpIsArchived;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchived);
                _tmpIsArchived = _tmp_2 != 0;
                final boolean _tmpIsActive;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_3 != 0;
                final boolean _tmpIsIrrigated;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsIrrigated);
                _tmpIsIrrigated = _tmp_4 != 0;
                final DoubleMeasurement _tmpArea;
                if (!(_cursor.isNull(_cursorIndexOfArea_value) && _cursor.isNull(_cursorIndexOfArea_unit))) {
                    final double _tmpValue;
                    _tmpValue = _cursor.getDouble(_cursorIndexOfArea_value);
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfArea_unit)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfArea_unit);
                    }
                    _tmpArea = new DoubleMeasurement(_tmpValue,_tmpUnit);
                } else {
                    _tmpArea = null;
                }
                final DoubleMeasurement _tmpWorkableArea;
                if (!(_cursor.isNull(_cursorIndexOfWorkableArea_value) && _cursor.isNull(_cursorIndexOfWorkableArea_unit))) {
                    final double _tmpValue_1;
                    _tmpValue_1 = _cursor.getDouble(_cursorIndexOfWorkableArea_value);
                    final String _tmpUnit_1;
                    if (_cursor.isNull(_cursorIndexOfWorkableArea_unit)) {
                        _tmpUnit_1 = null;
                    } else {
                        _tmpUnit_1 = _cursor.getString(_cursorIndexOfWorkableArea_unit);
                    }
                    _tmpWorkableArea = new DoubleMeasurement(_tmpValue_1,_tmpUnit_1);
                } else {
                    _tmpWorkableArea = null;
                }
                final Extent _tmpExtent;
                if (!(_cursor.isNull(_cursorIndexOfExtent_topleft_lat) && _cursor.isNull(_cursorIndexOfExtent_topleft_lon) && _cursor.isNull(_cursorIndexOfExtent_bottomright_lat) && _cursor.isNull(_cursorIndexOfExtent_bottomright_lon))) {
                    final Point _tmpTopLeft;
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfExtent_topleft_lat);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfExtent_topleft_lon);
                    _tmpTopLeft = new Point(_tmpLatitude,_tmpLongitude);
                    final Point _tmpBottomRight;
                    final double _tmpLatitude_1;
                    _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfExtent_bottomright_lat);
                    final double _tmpLongitude_1;
                    _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfExtent_bottomright_lon);
                    _tmpBottomRight = new Point(_tmpLatitude_1,_tmpLongitude_1);
                    _tmpExtent = new Extent(_tmpTopLeft,_tmpBottomRight);
                } else {
                    _tmpExtent = null;
                }
                _result = new BoundaryEntity(_tmpServerId,_tmpOrgId,_tmpFieldId,_tmpName,_tmpSourceType,_tmpCreatedTime,_tmpModifiedTime,_tmpArea,_tmpWorkableArea,_tmpExtent,_tmpIsArchived,_tmpIsActive,_tmpIsIrrigated);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs whether or not mapping throws, so the cursor is always closed and the query
            // returned to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void saveBoundaries(List<BoundaryEntity> list) {
        // Wraps whatever super.saveBoundaries does in one transaction, so all its writes commit
        // together or roll back together if it throws.
        database.beginTransaction();
        try {
            super.saveBoundaries(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object loadBoundarySuspend(String orgId, kotlin.coroutines.Continuation continuation) {
        // Selects only the server ids of every boundary in the org, archived and inactive ones
        // included.
        final String _sql = "\n        SELECT BoundaryEntity.`boundary-serverId` FROM BoundaryEntity\n        WHERE BoundaryEntity.`boundary-orgId` = ?\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (orgId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, orgId);
        }
        // The signal lets Room cancel the running query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final StringListQueryCallable __callable = new StringListQueryCallable(this, _statement);
        // The Object return type and the trailing Continuation follow Kotlin's suspend-function
        // calling convention, so the caller receives either the id list or the suspension marker.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, __callable, continuation);
    }

    static {
        ZERO_INDEX = 0;
    }
}
