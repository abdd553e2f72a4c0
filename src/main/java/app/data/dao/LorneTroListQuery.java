/*
 * Runs a prepared Room query against the LorneTro DAO's database and reads every result row into a
 * LorneTroEntity. Column indices are resolved by name once. Each row's values are read into locals
 * and converted where needed: timestamps through DateConverter, target crop JSON through the DAO's
 * string list converter, and rate column pairs into DoubleMeasurement. The values are then copied
 * onto a freshly constructed entity through setters and public fields. The DAO supplies both the
 * database and the converter, so it must be fully set up before call() runs.
 */
package app.data.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.LorneTroEntity;
import app.time.DateConverter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.util.CursorUtil;

/**
 * Maps each row to a LorneTroEntity in a list sized to the row count. No rows gives an empty list.
 */
public final class LorneTroListQuery implements Callable {
    /**
     * Read on every call for its database and its stringListConverter.
     */
    public final LorneTroDaoImpl repository;

    /**
     * Kept for the life of this object so that call() can rerun it, and released in finalize.
     */
    public final RoomSQLiteQuery query;


    public LorneTroListQuery(final LorneTroDaoImpl repository, final RoomSQLiteQuery query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Closed in the finally block even if a column lookup, the JSON conversion or an entity
        // setter throws.
        final Cursor cursor = query(repository.database, query, false);
        try {
            // The lorneTroId column is stored through setUuid.
            final int _cursorIndexOfLorneTroId = getColumnIndexOrThrow(cursor, "lorneTroId");
            // Each lookup throws on an unknown column name, so all sixteen names must match the
            // query's result columns before any row is mapped.
            final int _cursorIndexOfServerId = getColumnIndexOrThrow(cursor, "serverId");
            final int _cursorIndexOfOrgId = getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfName = getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfNotes = getColumnIndexOrThrow(cursor, "notes");
            final int _cursorIndexOfSourceNode = getColumnIndexOrThrow(cursor, "sourceNode");
            final int _cursorIndexOfArchived = getColumnIndexOrThrow(cursor, "archived");
            final int _cursorIndexOfCreatedTime = getColumnIndexOrThrow(cursor, "createdTime");
            final int _cursorIndexOfModifiedTime = getColumnIndexOrThrow(cursor, "modifiedTime");
            final int _cursorIndexOfMaterialClassification = getColumnIndexOrThrow(cursor, "materialClassification");
            final int _cursorIndexOfTargetCrops = getColumnIndexOrThrow(cursor, "targetCrops");
            final int _cursorIndexOfLocalCarrierId = getColumnIndexOrThrow(cursor, "localCarrierId");
            final int _cursorIndexOfSolutionRateValue = getColumnIndexOrThrow(cursor, "solution_rate_value");
            final int _cursorIndexOfSolutionRateUnit = getColumnIndexOrThrow(cursor, "solution_rate_unit");
            final int _cursorIndexOfCarrierRateValue = getColumnIndexOrThrow(cursor, "carrier_rate_value");
            final int _cursorIndexOfCarrierRateUnit = getColumnIndexOrThrow(cursor, "carrier_rate_unit");
            // Presized to the row count, so no rows yields an empty list rather than null.
            final ArrayList _result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final LorneTroEntity _item;
                final String _tmpUuid;
                if (cursor.isNull(_cursorIndexOfLorneTroId)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = cursor.getString(_cursorIndexOfLorneTroId);
                }
                final String _tmpServerId;
                if (cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = cursor.getString(_cursorIndexOfServerId);
                }
                final String _tmpOrgId;
                if (cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = cursor.getString(_cursorIndexOfOrgId);
                }
                final String _tmpName;
                if (cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNotes;
                if (cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpSourceNode;
                if (cursor.isNull(_cursorIndexOfSourceNode)) {
                    _tmpSourceNode = null;
                } else {
                    _tmpSourceNode = cursor.getString(_cursorIndexOfSourceNode);
                }
                final boolean _tmpArchived;
                // Any nonzero stored integer gives true, and 0 gives false.
                _tmpArchived = cursor.getInt(_cursorIndexOfArchived) != 0;
                final Long _tmpCreatedTime;
                // Both timestamps are read directly as longs, so DateConverter.fromTimestamp
                // always receives a non-null Long for createdTime and modifiedTime.
                _tmpCreatedTime = cursor.getLong(_cursorIndexOfCreatedTime);
                final DateTime _tmpCreatedTime_1;
                _tmpCreatedTime_1 = DateConverter.fromTimestamp(_tmpCreatedTime);
                final Long _tmpModifiedTime;
                _tmpModifiedTime = cursor.getLong(_cursorIndexOfModifiedTime);
                final DateTime _tmpModifiedTime_1;
                _tmpModifiedTime_1 = DateConverter.fromTimestamp(_tmpModifiedTime);
                final String _tmpMaterialClassification;
                if (cursor.isNull(_cursorIndexOfMaterialClassification)) {
                    _tmpMaterialClassification = null;
                } else {
                    _tmpMaterialClassification = cursor.getString(_cursorIndexOfMaterialClassification);
                }
                final String _tmpTargetCrops;
                if (cursor.isNull(_cursorIndexOfTargetCrops)) {
                    _tmpTargetCrops = null;
                } else {
                    _tmpTargetCrops = cursor.getString(_cursorIndexOfTargetCrops);
                }
                final List<String> _tmpTargetCrops_1;
                // The raw JSON text is handed to the DAO's converter unchanged, or null when the
                // column is NULL. What comes back for null is decided by that converter.
                _tmpTargetCrops_1 = repository.stringListConverter.fromJsonArray(_tmpTargetCrops);
                final String _tmpLocalCarrierId;
                if (cursor.isNull(_cursorIndexOfLocalCarrierId)) {
                    _tmpLocalCarrierId = null;
                } else {
                    _tmpLocalCarrierId = cursor.getString(_cursorIndexOfLocalCarrierId);
                }
                final DoubleMeasurement _tmpSolutionRate;
                // A rate stays null only when both its value and unit columns are NULL, so value
                // 2.0 with a NULL unit still yields DoubleMeasurement(2.0, null).
                if (!(cursor.isNull(_cursorIndexOfSolutionRateValue) && cursor.isNull(_cursorIndexOfSolutionRateUnit))) {
                    final double _tmp_2;
                    _tmp_2 = cursor.getDouble(_cursorIndexOfSolutionRateValue);
                    final String _tmp_3;
                    if (cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getString(_cursorIndexOfSolutionRateUnit);
                    }
                    _tmpSolutionRate = new DoubleMeasurement(_tmp_2, _tmp_3);
                } else {
                    _tmpSolutionRate = null;
                }
                final DoubleMeasurement _tmpCarrierRate;
                // The carrier rate follows the same both-NULL rule as the solution rate.
                if (!(cursor.isNull(_cursorIndexOfCarrierRateValue) && cursor.isNull(_cursorIndexOfCarrierRateUnit))) {
                    final double _tmp_4;
                    _tmp_4 = cursor.getDouble(_cursorIndexOfCarrierRateValue);
                    final String _tmp_5;
                    if (cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getString(_cursorIndexOfCarrierRateUnit);
                    }
                    _tmpCarrierRate = new DoubleMeasurement(_tmp_4, _tmp_5);
                } else {
                    _tmpCarrierRate = null;
                }
                // The entity is created empty and then filled, so any property not assigned below
                // keeps whatever the no-argument constructor gives it.
                _item = new LorneTroEntity();
                _item.setUuid(_tmpUuid);
                // The serverId column value is stored in orgUniqueId.
                _item.orgUniqueId = _tmpServerId;
                _item.setOrgId(_tmpOrgId);
                _item.setName(_tmpName);
                _item.notes = _tmpNotes;
                _item.setSourceNode(_tmpSourceNode);
                _item.archived = _tmpArchived;
                _item.setCreatedTime(_tmpCreatedTime_1);
                _item.setModifiedTime(_tmpModifiedTime_1);
                _item.setMaterialClassification(_tmpMaterialClassification);
                // The converted list from the JSON column is stored, not the raw text.
                _item.targetCrops = _tmpTargetCrops_1;
                _item.setLocalCarrierId(_tmpLocalCarrierId);
                _item.solutionRate = _tmpSolutionRate;
                _item.carrierRate = _tmpCarrierRate;
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query only when this callable is finalized, keeping it available for
        // repeated calls until then.
        query.release();
    }
}
