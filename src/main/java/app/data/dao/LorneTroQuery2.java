/*
 * Loads LorneTro rows with their components and carrier chemical inside one database transaction,
 * returning a list of LorneTroWithChemicals. The cursor is walked twice. The first pass gathers
 * every lorneTroId and localCarrierId as map keys. The DAO's fillComponents and fillChemicals then
 * fill those maps. The second pass builds each entity and attaches its looked-up relations. The
 * transaction is marked successful only after the second pass ends, and endTransaction runs in
 * finally either way.
 */
package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.ChemicalEntity;
import app.model.LorneTroComponentWithChemical;
import app.model.LorneTroEntity;
import app.model.LorneTroWithChemicals;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LorneTroQuery2 implements Callable {
    public final RoomSQLiteQuery query;
    public final LorneTroDaoImpl dao;

    public LorneTroQuery2(LorneTroDaoImpl dao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        DoubleMeasurement tmpCarrierRate;
        String tmpUnit;
        // The transaction starts before the query, so both passes and the relation fills run
        // inside it.
        this.dao.database.beginTransaction();
        try {
            // Passing true lets DBUtil hand back a copied cursor. The cursor is rewound and read a
            // second time below.
            Cursor cursor = DBUtil.query(this.dao.database, this.query, true);
            try {
                int lorneTroIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lorneTroId");
                int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int sourceNodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceNode");
                int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
                int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
                int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
                int materialClassificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "materialClassification");
                int targetCropsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetCrops");
                int localCarrierIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localCarrierId");
                int solutionRateValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "solution_rate_value");
                int solutionRateUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "solution_rate_unit");
                int carrierRateValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "carrier_rate_value");
                int carrierRateUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "carrier_rate_unit");
                // Keyed by lorneTroId and localCarrierId; the first pass fills in placeholder
                // values and the fetch calls replace them with related rows.
                ArrayMap<String, ArrayList<LorneTroComponentWithChemical>> _collectionLorneTro = new ArrayMap<>();
                ArrayMap<String, ChemicalEntity> _collectionCarrier = new ArrayMap<>();
                // First pass collects the keys whose relations are fetched before the rows are read
                while (cursor.moveToNext()) {
                    String tmpKey = cursor.getString(lorneTroIdIndex);
                    // A repeated lorneTroId keeps its existing list, so each mix appears only once
                    // as a key.
                    if (_collectionLorneTro.getOrDefault(tmpKey, null) == null) {
                        _collectionLorneTro.put(tmpKey, new ArrayList<>());
                    }
                    // Repeated carrier ids collapse into one key, so each distinct carrier id
                    // appears once in the map given to fillChemicals.
                    _collectionCarrier.put(cursor.getString(localCarrierIdIndex), null);
                }
                // Rewinds to before the first row so the second loop starts at row 0. Without it,
                // the second pass would read nothing.
                cursor.moveToPosition(-1);
                // Both fills must run between the passes, because the second pass reads the filled
                // maps.
                this.dao.fillComponents(_collectionLorneTro);
                this.dao.fillChemicals(_collectionCarrier);
                List<LorneTroWithChemicals> _result = new ArrayList<>(cursor.getCount());
                // The loop exits only through the else branch, which marks the transaction
                // successful once every row is built.
                while (true) {
                    if (cursor.moveToNext()) {
                        DoubleMeasurement tmpSolutionRate;
                        // A measurement is null only when both value and unit are NULL. For
                        // example, value 2.5 with a NULL unit gives a measurement of 2.5 with a
                        // null unit.
                        if (cursor.isNull(solutionRateValueIndex) && cursor.isNull(solutionRateUnitIndex)) {
                            tmpSolutionRate = null;
                        } else {
                            double value = cursor.getDouble(solutionRateValueIndex);
                            if (cursor.isNull(solutionRateUnitIndex)) {
                                tmpUnit = null;
                            } else {
                                tmpUnit = cursor.getString(solutionRateUnitIndex);
                            }
                            tmpSolutionRate = new DoubleMeasurement(value, tmpUnit);
                        }
                        // Same rule as the solution rate, applied to the carrier columns.
                        if (cursor.isNull(carrierRateValueIndex) && cursor.isNull(carrierRateUnitIndex)) {
                            tmpCarrierRate = null;
                        } else {
                            double value2 = cursor.getDouble(carrierRateValueIndex);
                            if (cursor.isNull(carrierRateUnitIndex)) {
                                tmpCarrierRate = new DoubleMeasurement(value2, (String) null);
                            } else {
                                tmpCarrierRate = new DoubleMeasurement(value2, cursor.getString(carrierRateUnitIndex));
                            }
                        }
                        LorneTroEntity _tmpLorneTro = new LorneTroEntity();
                        _tmpLorneTro.setUuid(cursor.isNull(lorneTroIdIndex) ? null : cursor.getString(lorneTroIdIndex));
                        _tmpLorneTro.orgUniqueId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                        _tmpLorneTro.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                        _tmpLorneTro.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                        _tmpLorneTro.notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                        _tmpLorneTro.setSourceNode(cursor.isNull(sourceNodeIndex) ? null : cursor.getString(sourceNodeIndex));
                        _tmpLorneTro.archived = cursor.getInt(archivedIndex) != 0;
                        // createdTime and modifiedTime are read with getLong and no NULL check,
                        // unlike the nullable columns around them.
                        _tmpLorneTro.setCreatedTime(DateConverter.fromTimestamp(cursor.getLong(createdTimeIndex)));
                        _tmpLorneTro.setModifiedTime(DateConverter.fromTimestamp(cursor.getLong(modifiedTimeIndex)));
                        _tmpLorneTro.setMaterialClassification(cursor.isNull(materialClassificationIndex) ? null : cursor.getString(materialClassificationIndex));
                        String it = cursor.isNull(targetCropsIndex) ? null : cursor.getString(targetCropsIndex);
                        // targetCrops is stored as a JSON array string and decoded by the DAO's
                        // stringListConverter.
                        _tmpLorneTro.targetCrops = this.dao.stringListConverter.fromJsonArray(it);
                        _tmpLorneTro.setLocalCarrierId(cursor.isNull(localCarrierIdIndex) ? null : cursor.getString(localCarrierIdIndex));
                        _tmpLorneTro.solutionRate = tmpSolutionRate;
                        _tmpLorneTro.carrierRate = tmpCarrierRate;
                        // A mix missing from the filled map still gets an empty list, so no result
                        // carries a null component list.
                        ArrayList<LorneTroComponentWithChemical> _tmpComponentsCollection = _collectionLorneTro.getOrDefault(cursor.getString(lorneTroIdIndex), null);
                        if (_tmpComponentsCollection == null) {
                            _tmpComponentsCollection = new ArrayList<>();
                        }
                        // The carrier is null when the filled map holds no chemical for that id.
                        ChemicalEntity _tmpChemicalCarrier = _collectionCarrier.getOrDefault(cursor.getString(localCarrierIdIndex), null);
                        LorneTroWithChemicals _item = new LorneTroWithChemicals(_tmpLorneTro, _tmpComponentsCollection, _tmpChemicalCarrier);
                        _result.add(_item);
                    } else {
                        this.dao.database.setTransactionSuccessful();
                        break;
                    }
                }
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            // Runs even when reading throws. If setTransactionSuccessful was skipped, Android
            // rolls the transaction back here.
            this.dao.database.endTransaction();
        }
    }
}
