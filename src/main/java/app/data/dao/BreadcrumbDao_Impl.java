/*
 * Persists and reads breadcrumb rows for machines on a Room database. Batch inserts run inside one
 * transaction, and the two deletes go through shared statements that are acquired and then
 * released in finally blocks. Each time-based read turns a Joda DateTime into epoch milliseconds
 * through the static DateConverter methods. Two reads return LiveData that Room re-runs through
 * loader objects whenever the BreadcrumbEntity table is invalidated. The other two query at once
 * on the caller's thread and map cursor rows to BreadcrumbEntity objects or a single DateTime.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.BreadcrumbEntity;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Point;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class BreadcrumbDao_Impl extends ActivityDao {
  /**
   * Database used by every method here; the LiveData loaders are given this DAO, not the database.
   */
  public final RoomDatabase __db;

  public final BreadcrumbEntityInsertAdapter __insertionAdapterOfBreadcrumbEntity;

  /**
   * Shared statements: each acquire must be paired with a release in finally so the compiled
   * statement goes back for reuse.
   */
  public final BreadcrumbDeleteQuery __preparedStmtOfDeleteById;

  public final BreadcrumbCleanupQuery __preparedStmtOfDeleteOlderThan;

  /**
   * Conversions are called statically; this instance is only dereferenced through getClass()
   * before each use.
   */
  public final DateConverter __dateConverter = new DateConverter();

  public BreadcrumbDao_Impl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBreadcrumbEntity = new BreadcrumbEntityInsertAdapter(this, __db);
    this.__preparedStmtOfDeleteOlderThan = new BreadcrumbCleanupQuery(__db);
    this.__preparedStmtOfDeleteById = new BreadcrumbDeleteQuery(__db);
  }

  @Override
  public void insertAll(final List<BreadcrumbEntity> breadcrumbEntity) {
    // Room rejects this blocking call when the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction; if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch, so none of the list is kept.
      __insertionAdapterOfBreadcrumbEntity.insert(breadcrumbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String serverId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL instead of failing at bind time.
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    // the same id is bound to both parameters of the statement
    _argIndex = 2;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    // release sits in finally so the statement is handed back even when execution throws.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final DateTime dateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    final Long _tmp;
    __dateConverter.getClass();
    // toMillis returns a boxed Long; when it is null the parameter is bound as SQL NULL.
    _tmp = DateConverter.toMillis(dateTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public LiveData findByDateAndId(final DateTime currentMillis, final String machineId) {
    // Only rows strictly later than the given time and not disposable, oldest first; stored times
    // 100, 250 and 400 ms with a 200 ms cutoff yield 250 then 400.
    final String _sql = "SELECT * FROM BreadcrumbEntity WHERE machineId = ? AND isDisposable = 0 AND eventTimestamp > ? ORDER BY eventTimestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, machineId);
    _argIndex = 2;
    final Long _tmp;
    __dateConverter.getClass();
    _tmp = DateConverter.toMillis(currentMillis);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Room re-runs the loader, built from this DAO and the bound statement, each time
    // BreadcrumbEntity is invalidated; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BreadcrumbEntity"}, false, new MachineEventLoader(this, _statement));
  }

  @Override
  public ArrayList findByDateAndOrg(final DateTime currentMillis, final String machineId) {
    // Unlike findByDateAndId, disposable rows are kept and the newest comes first: with the same
    // 100, 250 and 400 ms rows and a 200 ms cutoff the list is 400 then 250.
    final String _sql = "SELECT * FROM BreadcrumbEntity WHERE machineId = ? AND eventTimestamp > ? ORDER BY eventTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, machineId);
    _argIndex = 2;
    final Long _tmp;
    __dateConverter.getClass();
    _tmp = DateConverter.toMillis(currentMillis);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are found once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the query lacks a column.
      final int _cursorIndexOfMachineId = CursorUtil.getColumnIndexOrThrow(_cursor, "machineId");
      final int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimestamp");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "speedUnit");
      final int _cursorIndexOfMachineState = CursorUtil.getColumnIndexOrThrow(_cursor, "machineState");
      final int _cursorIndexOfIsDisposable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisposable");
      final int _cursorIndexOfPointLat = CursorUtil.getColumnIndexOrThrow(_cursor, "point-lat");
      final int _cursorIndexOfPointLon = CursorUtil.getColumnIndexOrThrow(_cursor, "point-lon");
      // Presized to the row count; no matching rows gives an empty list, not null.
      final ArrayList<BreadcrumbEntity> _result = new ArrayList<BreadcrumbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpMachineId;
        if (_cursor.isNull(_cursorIndexOfMachineId)) {
          _tmpMachineId = null;
        } else {
          _tmpMachineId = _cursor.getString(_cursorIndexOfMachineId);
        }
        final DateTime _tmpEventTimestamp;
        // Read with getLong without a null check, so a number is always handed to fromMillis.
        _tmpEventTimestamp = DateConverter.fromMillis(_cursor.getLong(_cursorIndexOfEventTimestamp));
        final Integer _tmpHeading;
        if (_cursor.isNull(_cursorIndexOfHeading)) {
          _tmpHeading = null;
        } else {
          _tmpHeading = _cursor.getInt(_cursorIndexOfHeading);
        }
        final Double _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        }
        final String _tmpSpeedUnit;
        if (_cursor.isNull(_cursorIndexOfSpeedUnit)) {
          _tmpSpeedUnit = null;
        } else {
          _tmpSpeedUnit = _cursor.getString(_cursorIndexOfSpeedUnit);
        }
        final String _tmpMachineState;
        if (_cursor.isNull(_cursorIndexOfMachineState)) {
          _tmpMachineState = null;
        } else {
          _tmpMachineState = _cursor.getString(_cursorIndexOfMachineState);
        }
        final boolean _tmpIsDisposable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisposable);
        // Stored as an integer: 0 is false, any other value true.
        _tmpIsDisposable = _tmp_2 != 0;
        final Point _tmpPoint;
        // The point is null only when both coordinates are NULL; if just one is NULL, a Point is
        // still built, using getDouble's result for that column.
        if (_cursor.isNull(_cursorIndexOfPointLat) && _cursor.isNull(_cursorIndexOfPointLon)) {
          _tmpPoint = null;
        } else {
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfPointLat);
          final double _tmpLng;
          _tmpLng = _cursor.getDouble(_cursorIndexOfPointLon);
          _tmpPoint = new Point(_tmpLat, _tmpLng);
        }
        // Argument order is not column order: the point comes third, before heading.
        final BreadcrumbEntity _item = new BreadcrumbEntity(_tmpMachineId, _tmpEventTimestamp, _tmpPoint, _tmpHeading, _tmpSpeed, _tmpSpeedUnit, _tmpMachineState, _tmpIsDisposable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The query runs once here, so the cursor is closed and the statement released in finally,
      // unlike the LiveData reads that hand the statement to a loader.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData findById(final String machineId) {
    final String _sql = "SELECT * FROM BreadcrumbEntity WHERE machineId = ? ORDER BY eventTimestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, machineId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"BreadcrumbEntity"}, false, new MachineEventLoader2(this, _statement));
  }

  @Override
  public DateTime getLastModified(final String serverId) {
    // Newest non-disposable timestamp for a machine, reached through MachineEntity.serverId, so
    // breadcrumbs whose machineId matches no MachineEntity row are never counted.
    final String _sql = "SELECT eventTimestamp FROM BreadcrumbEntity JOIN MachineEntity ON MachineEntity.serverId = BreadcrumbEntity.machineId WHERE MachineEntity.serverId = ? AND isDisposable = 0 ORDER BY eventTimestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final DateTime _result;
      // No matching row yields null; a NULL timestamp in the found row goes to fromMillis as null.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        __dateConverter.getClass();
        _result = DateConverter.fromMillis(_tmp);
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
