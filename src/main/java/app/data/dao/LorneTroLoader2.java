/*
 * Runs one bound query for lorne-tro rows and turns each row into a LorneTroWithChemicals holding
 * the entity, its component list and its carrier chemical. call() makes two passes over a single
 * cursor inside one transaction. The first pass gathers the uuid and localCarrierId keys into two
 * maps. The dao's fillComponents and fillChemicals are then given those maps, and the second pass
 * builds the entities and attaches what the maps hold. The query object is owned by this loader
 * and is released in finalize.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import app.database.migrations.DoubleMeasurement;
import app.model.ChemicalEntity;
import app.model.LorneTroComponentWithChemical;
import app.model.LorneTroEntity;
import app.model.LorneTroWithChemicals;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads collection x-to-many mapping.
 */
public final class LorneTroLoader2 implements Callable {
    /**
     * Bound query supplied by the caller; call() looks up its result columns by name.
     */
    public final RoomSQLiteQuery query;
    /**
     * Source of the database, the date and string-list converters, and the two relation loaders
     * that call() uses.
     */
    public final LorneTroDaoImpl dao;

    public LorneTroLoader2(LorneTroDaoImpl lorneTroDao, RoomSQLiteQuery sqlQuery) {
        this.dao = lorneTroDao;
        this.query = sqlQuery;
    }

    @Override
    public final void finalize() {
        // The query is released only on finalization, not at the end of call(), so it stays bound
        // for every call made before then.
        this.query.release();
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        // The main query and both relation loads run in one transaction so they read the same
        // state of the database. endTransaction in the outer finally rolls back unless
        // setTransactionSuccessful was reached.
        database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(database, this.query, true);
            try {
                // uuid is read from the "lorneTroId" column, and orgUniqueId from "serverId".
                int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "lorneTroId");
                int _cursorIndexOfOrgUniqueId = CursorUtil.getColumnIndex(_cursor, "serverId");
                int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
                int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                int _cursorIndexOfNotes = CursorUtil.getColumnIndex(_cursor, "notes");
                int _cursorIndexOfSourceNode = CursorUtil.getColumnIndex(_cursor, "sourceNode");
                int _cursorIndexOfArchived = CursorUtil.getColumnIndex(_cursor, "archived");
                int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "createdTime");
                int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "modifiedTime");
                int _cursorIndexOfMaterialClassification = CursorUtil.getColumnIndex(_cursor, "materialClassification");
                int _cursorIndexOfTargetCrops = CursorUtil.getColumnIndex(_cursor, "targetCrops");
                int _cursorIndexOfLocalCarrierId = CursorUtil.getColumnIndex(_cursor, "localCarrierId");
                int _cursorIndexOfSolutionRateValue = CursorUtil.getColumnIndex(_cursor, "solution_rate_value");
                int _cursorIndexOfSolutionRateUnit = CursorUtil.getColumnIndex(_cursor, "solution_rate_unit");
                int _cursorIndexOfCarrierRateValue = CursorUtil.getColumnIndex(_cursor, "carrier_rate_value");
                int _cursorIndexOfCarrierRateUnit = CursorUtil.getColumnIndex(_cursor, "carrier_rate_unit");
                // Keyed by lorne-tro uuid, and each key starts with an empty list that
                // fillComponents is given to populate. The carrier map is keyed by localCarrierId,
                // with null values waiting for the matching chemical.
                ArrayMap<String, ArrayList<LorneTroComponentWithChemical>> _collectionComponents = new ArrayMap<>();
                ArrayMap<String, ChemicalEntity> _collectionCarrier = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                    // A uuid that appears on several rows gets one list, so its components are
                    // loaded once.
                    if (_collectionComponents.getOrDefault(_tmpKey, null) == null) {
                        _collectionComponents.put(_tmpKey, new ArrayList<>());
                    }
                    String _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalCarrierId);
                    // Repeated carrier ids collapse to a single key, so each chemical is requested
                    // once.
                    _collectionCarrier.put(_tmpKey_1, null);
                }
                // Rewinds to before the first row so the second pass starts from row one again;
                // without it moveToNext would return false at once and the result would be empty.
                _cursor.moveToPosition(-1);
                // Both relation loads must finish before the second pass, which only reads the
                // maps.
                this.dao.fillComponents(_collectionComponents);
                this.dao.fillChemicals(_collectionCarrier);
                // Sized to the row count, since each row yields exactly one result.
                List<LorneTroWithChemicals> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    DoubleMeasurement _tmpSolutionRate = null;
                    // A measurement is built when either its value or its unit column is non-null.
                    // For example, value 2.5 with a null unit gives DoubleMeasurement(2.5, null),
                    // while both columns null leave the field null.
                    if (!_cursor.isNull(_cursorIndexOfSolutionRateValue) || !_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
                        double _tmpSolutionRate_value = _cursor.getDouble(_cursorIndexOfSolutionRateValue);
                        String _tmpSolutionRate_unit = null;
                        if (!_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
                            _tmpSolutionRate_unit = _cursor.getString(_cursorIndexOfSolutionRateUnit);
                        }
                        _tmpSolutionRate = new DoubleMeasurement(_tmpSolutionRate_value, _tmpSolutionRate_unit);
                    }
                    DoubleMeasurement _tmpCarrierRate = null;
                    if (!_cursor.isNull(_cursorIndexOfCarrierRateValue) || !_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
                        double _tmpCarrierRate_value = _cursor.getDouble(_cursorIndexOfCarrierRateValue);
                        String _tmpCarrierRate_unit = null;
                        if (!_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
                            _tmpCarrierRate_unit = _cursor.getString(_cursorIndexOfCarrierRateUnit);
                        }
                        _tmpCarrierRate = new DoubleMeasurement(_tmpCarrierRate_value, _tmpCarrierRate_unit);
                    }
                    LorneTroEntity _item = new LorneTroEntity();
                    _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                    _item.orgUniqueId = _cursor.isNull(_cursorIndexOfOrgUniqueId) ? null : _cursor.getString(_cursorIndexOfOrgUniqueId);
                    _item.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
                    _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                    _item.notes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
                    _item.setSourceNode(_cursor.isNull(_cursorIndexOfSourceNode) ? null : _cursor.getString(_cursorIndexOfSourceNode));
                    // Stored as an integer, and any non-zero value reads as true.
                    _item.archived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                    // Timestamps are read with getLong and no null check, then converted by the
                    // dao's date converter.
                    _item.setCreatedTime(this.dao.dateConverter.toDateTime(_cursor.getLong(_cursorIndexOfCreatedTime)));
                    _item.setModifiedTime(this.dao.dateConverter.toDateTime(_cursor.getLong(_cursorIndexOfModifiedTime)));
                    _item.setMaterialClassification(_cursor.isNull(_cursorIndexOfMaterialClassification) ? null : _cursor.getString(_cursorIndexOfMaterialClassification));
                    // targetCrops is stored as a JSON array string and decoded by the dao's list
                    // converter, which receives null when the column is null.
                    _item.targetCrops = this.dao.stringListConverter.fromJsonArray(_cursor.isNull(_cursorIndexOfTargetCrops) ? null : _cursor.getString(_cursorIndexOfTargetCrops));
                    _item.setLocalCarrierId(_cursor.isNull(_cursorIndexOfLocalCarrierId) ? null : _cursor.getString(_cursorIndexOfLocalCarrierId));
                    _item.solutionRate = _tmpSolutionRate;
                    _item.carrierRate = _tmpCarrierRate;
                    // Falls back to an empty list when the map has no entry for this uuid, so
                    // components is never null.
                    ArrayList<LorneTroComponentWithChemical> _tmpComponentsCollection = _collectionComponents.getOrDefault(_cursor.getString(_cursorIndexOfUuid), null);
                    if (_tmpComponentsCollection == null) {
                        _tmpComponentsCollection = new ArrayList<>();
                    }
                    // The carrier stays null when the map holds no chemical for this id.
                    ChemicalEntity _tmpCarrierCollection = _collectionCarrier.getOrDefault(_cursor.getString(_cursorIndexOfLocalCarrierId), null);
                    LorneTroWithChemicals _item_1 = new LorneTroWithChemicals(_item, _tmpComponentsCollection, _tmpCarrierCollection);
                    _result.add(_item_1);
                }
                // Marked successful only after every row is built, so a failure while mapping
                // leaves the transaction to be rolled back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // This finally is nested inside the outer one, so the cursor is closed before the
                // transaction ends.
                _cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }
}
