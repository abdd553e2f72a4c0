package app.data.dao;

import android.database.Cursor;

import app.model.BreadcrumbEntity;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Point;
import converters.DateConverter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * DAO over the BreadcrumbEntity table. Writes reuse statement holders kept for the life of this
 * object. Reads either fill a list now or pass the query to a loader through __db.e.b.
 */
public final class BreadcrumbDao_Impl extends BreadcrumbDao {
  public final v4.y_2 __db;

  public final BreadcrumbInsertAdapter __insertionAdapterOfBreadcrumbEntity;

  public final BreadcrumbDeleteByIdStatement __preparedStmtOfDeleteById;

  public final BreadcrumbDeleteOlderThanStatement __preparedStmtOfDeleteOlderThan;

  /**
   * The converter's methods are called statically. The getClass() calls on this field only throw
   * NullPointerException if it were ever null.
   */
  public final DateConverter __dateConverter = new DateConverter();

  public BreadcrumbDao_Impl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBreadcrumbEntity = new BreadcrumbInsertAdapter(this, __db);
    this.__preparedStmtOfDeleteOlderThan = new BreadcrumbDeleteOlderThanStatement(__db);
    this.__preparedStmtOfDeleteById = new BreadcrumbDeleteByIdStatement(__db);
  }

  /**
   * Inserts the whole list between c() and l(). r() is reached only if g() returns without
   * throwing, and l() runs on every path.
   */
  @Override
  public void insertAll(final List<BreadcrumbEntity> breadcrumbEntity) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfBreadcrumbEntity.g(breadcrumbEntity);
      __db.r();
    } finally {
      __db.l();
    }
  }

  /**
   * Binds the same serverId to parameters 1 and 2, so both always take the same branch, A0 for a
   * null id.
   */
  @Override
  public void deleteById(final String serverId) {
    __db.b();
    final c5.f_2 _stmt = __preparedStmtOfDeleteById.a();
    int _argIndex = 1;
    if (serverId == null) {
      _stmt.A0(_argIndex);
    } else {
      _stmt.g0(_argIndex, serverId);
    }
    // the same id is bound to both parameters of the statement
    _argIndex = 2;
    if (serverId == null) {
      _stmt.A0(_argIndex);
    } else {
      _stmt.g0(_argIndex, serverId);
    }
    __db.c();
    try {
      _stmt.t();
      __db.r();
    } finally {
      __db.l();
      // The statement is handed back through c() only after l(), on both the success and the
      // failure path.
      __preparedStmtOfDeleteById.c(_stmt);
    }
  }

  /**
   * Binds dateTime as the Long from DateConverter.toMillis. A null Long takes the A0 branch
   * instead of n0.
   */
  @Override
  public void deleteOlderThan(final DateTime dateTime) {
    __db.b();
    final c5.f_2 _stmt = __preparedStmtOfDeleteOlderThan.a();
    int _argIndex = 1;
    final Long _tmp;
    __dateConverter.getClass();
    _tmp = DateConverter.toMillis(dateTime);
    if (_tmp == null) {
      _stmt.A0(_argIndex);
    } else {
      _stmt.n0(_argIndex, _tmp);
    }
    __db.c();
    try {
      _stmt.t();
      __db.r();
    } finally {
      __db.l();
      __preparedStmtOfDeleteOlderThan.c(_stmt);
    }
  }

  /**
   * Rows for machineId with isDisposable = 0 and eventTimestamp strictly after currentMillis,
   * oldest first. The query goes to MachineEventLoader and is not released here.
   */
  @Override
  public v4.g0_2 findByDateAndId(final DateTime currentMillis, final String machineId) {
    final String _sql = "SELECT * FROM BreadcrumbEntity WHERE machineId = ? AND isDisposable = 0 AND eventTimestamp > ? ORDER BY eventTimestamp ASC";
    final v4.f0_2 _statement = v4.f0_2.a_2.a(2, _sql);
    int _argIndex = 1;
    _statement.g0(_argIndex, machineId);
    _argIndex = 2;
    final Long _tmp;
    __dateConverter.getClass();
    _tmp = DateConverter.toMillis(currentMillis);
    if (_tmp == null) {
      _statement.A0(_argIndex);
    } else {
      _statement.n0(_argIndex, _tmp);
    }
    return __db.e.b(new String[] {"BreadcrumbEntity"}, false, new MachineEventLoader(this, _statement));
  }

  /**
   * Same machine and time filter as findByDateAndId, but disposable rows are kept and the order is
   * newest first. It runs now, and the statement is released in finally.
   */
  @Override
  public ArrayList findByDateAndOrg(final DateTime currentMillis, final String machineId) {
    final String _sql = "SELECT * FROM BreadcrumbEntity WHERE machineId = ? AND eventTimestamp > ? ORDER BY eventTimestamp DESC";
    final v4.f0_2 _statement = v4.f0_2.a_2.a(2, _sql);
    int _argIndex = 1;
    _statement.g0(_argIndex, machineId);
    _argIndex = 2;
    final Long _tmp;
    __dateConverter.getClass();
    _tmp = DateConverter.toMillis(currentMillis);
    if (_tmp == null) {
      _statement.A0(_argIndex);
    } else {
      _statement.n0(_argIndex, _tmp);
    }
    __db.b();
    final Cursor _cursor = q.b_2.G(__db, _statement, false);
    try {
      final int _cursorIndexOfMachineId = ll.f1_2.h(_cursor, "machineId");
      final int _cursorIndexOfEventTimestamp = ll.f1_2.h(_cursor, "eventTimestamp");
      final int _cursorIndexOfHeading = ll.f1_2.h(_cursor, "heading");
      final int _cursorIndexOfSpeed = ll.f1_2.h(_cursor, "speed");
      final int _cursorIndexOfSpeedUnit = ll.f1_2.h(_cursor, "speedUnit");
      final int _cursorIndexOfMachineState = ll.f1_2.h(_cursor, "machineState");
      final int _cursorIndexOfIsDisposable = ll.f1_2.h(_cursor, "isDisposable");
      final int _cursorIndexOfPointLat = ll.f1_2.h(_cursor, "point-lat");
      final int _cursorIndexOfPointLon = ll.f1_2.h(_cursor, "point-lon");
      // Sized from the row count, so no rows gives an empty list, never null.
      final ArrayList<BreadcrumbEntity> _result = new ArrayList<BreadcrumbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpMachineId;
        if (_cursor.isNull(_cursorIndexOfMachineId)) {
          _tmpMachineId = null;
        } else {
          _tmpMachineId = _cursor.getString(_cursorIndexOfMachineId);
        }
        final DateTime _tmpEventTimestamp;
        // eventTimestamp has no NULL check, unlike the nullable columns around it.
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
        // Any nonzero stored value reads as true, e.g. 1 or 2. Only 0 reads as false.
        _tmpIsDisposable = _tmp_2 != 0;
        final Point _tmpPoint;
        // Point is null only when both lat and lon are NULL. If just one is NULL, a Point is still
        // built from getDouble on both columns.
        if (_cursor.isNull(_cursorIndexOfPointLat) && _cursor.isNull(_cursorIndexOfPointLon)) {
          _tmpPoint = null;
        } else {
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfPointLat);
          final double _tmpLng;
          _tmpLng = _cursor.getDouble(_cursorIndexOfPointLon);
          _tmpPoint = new Point(_tmpLat, _tmpLng);
        }
        final BreadcrumbEntity _item = new BreadcrumbEntity(_tmpMachineId, _tmpEventTimestamp, _tmpPoint, _tmpHeading, _tmpSpeed, _tmpSpeedUnit, _tmpMachineState, _tmpIsDisposable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Newest row for machineId by eventTimestamp (LIMIT 1). The query goes to MachineEventLoader2
   * and is not released here.
   */
  @Override
  public v4.g0_2 findById(final String machineId) {
    final String _sql = "SELECT * FROM BreadcrumbEntity WHERE machineId = ? ORDER BY eventTimestamp DESC LIMIT 1";
    final v4.f0_2 _statement = v4.f0_2.a_2.a(1, _sql);
    int _argIndex = 1;
    _statement.g0(_argIndex, machineId);
    return __db.e.b(new String[] {"BreadcrumbEntity"}, false, new MachineEventLoader2(this, _statement));
  }

  /**
   * Latest non-disposable eventTimestamp for the machine whose MachineEntity.serverId equals
   * serverId.
   */
  @Override
  public DateTime getLastModified(final String serverId) {
    final String _sql = "SELECT eventTimestamp FROM BreadcrumbEntity JOIN MachineEntity ON MachineEntity.serverId = BreadcrumbEntity.machineId WHERE MachineEntity.serverId = ? AND isDisposable = 0 ORDER BY eventTimestamp DESC LIMIT 1";
    final v4.f0_2 _statement = v4.f0_2.a_2.a(1, _sql);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.A0(_argIndex);
    } else {
      _statement.g0(_argIndex, serverId);
    }
    __db.b();
    final Cursor _cursor = q.b_2.G(__db, _statement, false);
    try {
      final DateTime _result;
      // No matching row gives null. A row with a NULL timestamp passes null on to fromMillis.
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
