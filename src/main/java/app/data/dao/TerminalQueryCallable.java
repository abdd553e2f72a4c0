/*
 * Turns the first row of a prepared query into a LorneTroEntity, copying each column onto a
 * property, some of which have different names. The two rate measurements are rebuilt from
 * value/unit column pairs, and the dates and the target-crops list go through converters held by
 * the owning LorneTroDaoImpl. The bound statement belongs to this callable until it is
 * garbage-collected, so call() can run more than once.
 */
package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.LorneTroEntity;

import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * Builds at most one LorneTroEntity from the query result. An empty result gives null, and only the
 * first row is read when there are several.
 */
public final class TerminalQueryCallable implements Callable<LorneTroEntity> {
  /**
   * Supplies the database, plus the dateConverter and stringListConverter used in call().
   */
  public final LorneTroDaoImpl repository;
  /**
   * Never released by call(); only finalize returns it to the pool. That lets the same bound
   * statement serve repeated calls.
   */
  public final RoomSQLiteQuery query;

  public TerminalQueryCallable(LorneTroDaoImpl repository, RoomSQLiteQuery query) {
    this.repository = repository;
    this.query = query;
  }

  @Override
  public final void finalize() {
    // Returns the statement to RoomSQLiteQuery's shared pool once the callable is
    // garbage-collected.
    query.release();
  }

  @Override
  public LorneTroEntity call() {
    // runs the query against the database, not cancellable
    final Cursor cursor = DBUtil.query(repository.database, query, false);
    try {
      // Each lookup throws IllegalArgumentException if its column is missing from the result. The
      // query's column list and these names must stay in step, or the call fails before any row is
      // read.
      final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "lorneTroId");
      final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
      final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
      final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
      final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(cursor, "sourceNode");
      final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
      final int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
      final int columnIndexOrThrow_8 = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
      final int columnIndexOrThrow_9 = CursorUtil.getColumnIndexOrThrow(cursor, "materialClassification");
      final int columnIndexOrThrow_10 = CursorUtil.getColumnIndexOrThrow(cursor, "targetCrops");
      final int columnIndexOrThrow_11 = CursorUtil.getColumnIndexOrThrow(cursor, "localCarrierId");
      final int columnIndexOrThrow_12 = CursorUtil.getColumnIndexOrThrow(cursor, "solution_rate_value");
      final int columnIndexOrThrow_13 = CursorUtil.getColumnIndexOrThrow(cursor, "solution_rate_unit");
      final int columnIndexOrThrow_14 = CursorUtil.getColumnIndexOrThrow(cursor, "carrier_rate_value");
      final int columnIndexOrThrow_15 = CursorUtil.getColumnIndexOrThrow(cursor, "carrier_rate_unit");
      final LorneTroEntity _result;
      if (cursor.moveToFirst()) {
        final DoubleMeasurement _tmpSolutionRate;
        // The solution rate is null only when both columns are NULL. If only the unit is set,
        // getDouble reads the NULL value as 0.0, so a NULL value with unit "L" gives
        // DoubleMeasurement(0.0, "L").
        if (!(cursor.isNull(columnIndexOrThrow_12) && cursor.isNull(columnIndexOrThrow_13))) {
          final double _tmpValue;
          _tmpValue = cursor.getDouble(columnIndexOrThrow_12);
          final String _tmpUnit;
          if (cursor.isNull(columnIndexOrThrow_13)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = cursor.getString(columnIndexOrThrow_13);
          }
          _tmpSolutionRate = new DoubleMeasurement(_tmpValue,_tmpUnit);
        } else {
          _tmpSolutionRate = null;
        }
        final DoubleMeasurement _tmpCarrierRate;
        // The carrier rate follows the same rule, using its own value and unit columns.
        if (!(cursor.isNull(columnIndexOrThrow_14) && cursor.isNull(columnIndexOrThrow_15))) {
          final double _tmpValue_1;
          _tmpValue_1 = cursor.getDouble(columnIndexOrThrow_14);
          final String _tmpUnit_1;
          if (cursor.isNull(columnIndexOrThrow_15)) {
            _tmpUnit_1 = null;
          } else {
            _tmpUnit_1 = cursor.getString(columnIndexOrThrow_15);
          }
          _tmpCarrierRate = new DoubleMeasurement(_tmpValue_1,_tmpUnit_1);
        } else {
          _tmpCarrierRate = null;
        }
        _result = new LorneTroEntity();
        final String _tmpUuid;
        // The lorneTroId column fills the uuid property and serverId fills orgUniqueId; column
        // names and property names differ here.
        if (cursor.isNull(columnIndexOrThrow)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = cursor.getString(columnIndexOrThrow);
        }
        _result.setUuid(_tmpUuid);
        final String _tmpOrgUniqueId;
        if (cursor.isNull(columnIndexOrThrow_1)) {
          _tmpOrgUniqueId = null;
        } else {
          _tmpOrgUniqueId = cursor.getString(columnIndexOrThrow_1);
        }
        _result.orgUniqueId = _tmpOrgUniqueId;
        final String _tmpOrgId;
        if (cursor.isNull(columnIndexOrThrow_2)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = cursor.getString(columnIndexOrThrow_2);
        }
        _result.setOrgId(_tmpOrgId);
        final String _tmpName;
        if (cursor.isNull(columnIndexOrThrow_3)) {
          _tmpName = null;
        } else {
          _tmpName = cursor.getString(columnIndexOrThrow_3);
        }
        _result.setName(_tmpName);
        final String _tmpNotes;
        if (cursor.isNull(columnIndexOrThrow_4)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = cursor.getString(columnIndexOrThrow_4);
        }
        _result.notes = _tmpNotes;
        final String _tmpSourceNode;
        if (cursor.isNull(columnIndexOrThrow_5)) {
          _tmpSourceNode = null;
        } else {
          _tmpSourceNode = cursor.getString(columnIndexOrThrow_5);
        }
        _result.setSourceNode(_tmpSourceNode);
        final boolean _tmpArchived;
        // Stored as an integer: any non-zero value is true, and a NULL column reads as 0, which
        // gives false.
        _tmpArchived = cursor.getInt(columnIndexOrThrow_6) != 0;
        _result.archived = _tmpArchived;
        final DateTime _tmpCreatedTime;
        final Long _tmp;
        // There is no null check, so a NULL createdTime reaches fromMillis as 0L rather than null.
        _tmp = cursor.getLong(columnIndexOrThrow_7);
        _tmpCreatedTime = repository.dateConverter.fromMillis(_tmp);
        _result.setCreatedTime(_tmpCreatedTime);
        final DateTime _tmpModifiedTime;
        final Long _tmp_1;
        // Same as createdTime: a NULL modifiedTime is passed on as 0L.
        _tmp_1 = cursor.getLong(columnIndexOrThrow_8);
        _tmpModifiedTime = repository.dateConverter.fromMillis(_tmp_1);
        _result.setModifiedTime(_tmpModifiedTime);
        final String _tmpMaterialClassification;
        if (cursor.isNull(columnIndexOrThrow_9)) {
          _tmpMaterialClassification = null;
        } else {
          _tmpMaterialClassification = cursor.getString(columnIndexOrThrow_9);
        }
        _result.setMaterialClassification(_tmpMaterialClassification);
        final List<String> _tmpTargetCrops;
        final String _tmp_2;
        if (cursor.isNull(columnIndexOrThrow_10)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = cursor.getString(columnIndexOrThrow_10);
        }
        // The converter gets the raw JSON text, or null when the column is NULL. What comes back
        // for null is decided by fromJsonArray.
        _tmpTargetCrops = repository.stringListConverter.fromJsonArray(_tmp_2);
        _result.targetCrops = _tmpTargetCrops;
        final String _tmpLocalCarrierId;
        if (cursor.isNull(columnIndexOrThrow_11)) {
          _tmpLocalCarrierId = null;
        } else {
          _tmpLocalCarrierId = cursor.getString(columnIndexOrThrow_11);
        }
        _result.setLocalCarrierId(_tmpLocalCarrierId);
        // The rate objects built at the start of the row are attached last. Either one may be
        // null.
        _result.solutionRate = _tmpSolutionRate;
        _result.carrierRate = _tmpCarrierRate;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every return and exception path, so the cursor is closed before call() ends.
      cursor.close();
    }
  }
}
