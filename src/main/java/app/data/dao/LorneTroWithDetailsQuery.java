/*
 * Loads one LorneTro record with its components and carrier chemical for a prepared Room query.
 * call reads the cursor twice. A first pass gathers every lorneTroId and localCarrierId as keys in
 * two maps, and those maps go to the dao's fillComponents and fillChemicals. A second look at only
 * the first row builds the LorneTroEntity and picks its related values out of the maps. An empty
 * result gives null, and the statement is released only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.ChemicalEntity;
import app.model.LorneTroComponentWithChemical;
import app.model.LorneTroEntity;
import app.model.LorneTroWithChemicals;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LorneTroWithDetailsQuery implements Callable<LorneTroWithChemicals> {
    public final RoomSQLiteQuery statement;
    public final LorneTroDaoImpl dao;
    
    public LorneTroWithDetailsQuery(final LorneTroDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
    
    /**
     * Releases the statement only when this object is collected, never at the end of call.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
    
    @Override
    public final LorneTroWithChemicals call() {
        // The cursor is closed in finally on every path, including the early null return and any
        // missing-column exception.
        final Cursor query = DBUtil.query(this.dao.database, this.statement, true);
        try {
            final int lorneTroId = CursorUtil.getColumnIndexOrThrow(query, "lorneTroId");
            final int serverId = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            final int orgId = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            final int name = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int notes = CursorUtil.getColumnIndexOrThrow(query, "notes");
            final int sourceNode = CursorUtil.getColumnIndexOrThrow(query, "sourceNode");
            final int archived = CursorUtil.getColumnIndexOrThrow(query, "archived");
            final int createdTime = CursorUtil.getColumnIndexOrThrow(query, "createdTime");
            final int modifiedTime = CursorUtil.getColumnIndexOrThrow(query, "modifiedTime");
            final int materialClassification = CursorUtil.getColumnIndexOrThrow(query, "materialClassification");
            final int targetCrops = CursorUtil.getColumnIndexOrThrow(query, "targetCrops");
            final int localCarrierId = CursorUtil.getColumnIndexOrThrow(query, "localCarrierId");
            final int solution_rate_value = CursorUtil.getColumnIndexOrThrow(query, "solution_rate_value");
            final int solution_rate_unit = CursorUtil.getColumnIndexOrThrow(query, "solution_rate_unit");
            final int carrier_rate_value = CursorUtil.getColumnIndexOrThrow(query, "carrier_rate_value");
            final int carrier_rate_unit = CursorUtil.getColumnIndexOrThrow(query, "carrier_rate_unit");
            // Keyed by lorneTroId; each key gets an empty list before the map is handed to
            // fillComponents.
            final ArrayMap<String, ArrayList<LorneTroComponentWithChemical>> componentsMap = new ArrayMap<>();
            // Keyed by localCarrierId, with null values until the map is handed to fillChemicals;
            // repeated ids collapse to one key.
            final ArrayMap<String, ChemicalEntity> chemicalsMap = new ArrayMap<>();
            // Collect the keys of the related rows before loading them
            while (query.moveToNext()) {
                final String string = query.getString(lorneTroId);
                // The null test keeps the first list for an id, so several rows with the same
                // lorneTroId share one list.
                if (componentsMap.getOrDefault(string, null) == null) {
                    componentsMap.put(string, new ArrayList<LorneTroComponentWithChemical>());
                }
                chemicalsMap.put(query.getString(localCarrierId), null);
            }
            // Rewinds to before the first row so the cursor can be read again after the maps are
            // filled.
            query.moveToPosition(-1);
            this.dao.fillComponents(componentsMap);
            this.dao.fillChemicals(chemicalsMap);
            // Only the first row becomes the result; later rows contribute map keys but no entity,
            // and no rows at all gives null.
            if (!query.moveToFirst()) {
                return null;
            }
            DoubleMeasurement solutionRate = null;
            // A rate is built when its value or unit column is set and is null only when both are
            // NULL; a value of 2.0 with a NULL unit gives a rate of 2.0 with no unit.
            if (!query.isNull(solution_rate_value) || !query.isNull(solution_rate_unit)) {
                final double double1 = query.getDouble(solution_rate_value);
                String string2;
                if (query.isNull(solution_rate_unit)) {
                    string2 = null;
                }
                else {
                    string2 = query.getString(solution_rate_unit);
                }
                solutionRate = new DoubleMeasurement(double1, string2);
            }
            final DoubleMeasurement carrierRate;
            if (!query.isNull(carrier_rate_value) || !query.isNull(carrier_rate_unit)) {
                final double double2 = query.getDouble(carrier_rate_value);
                String string3;
                if (query.isNull(carrier_rate_unit)) {
                    string3 = null;
                }
                else {
                    string3 = query.getString(carrier_rate_unit);
                }
                carrierRate = new DoubleMeasurement(double2, string3);
            }
            else {
                carrierRate = null;
            }
            final LorneTroEntity source = new LorneTroEntity();
            source.setUuid(query.isNull(lorneTroId) ? null : query.getString(lorneTroId));
            source.orgUniqueId = query.isNull(serverId) ? null : query.getString(serverId);
            source.setOrgId(query.isNull(orgId) ? null : query.getString(orgId));
            source.setName(query.isNull(name) ? null : query.getString(name));
            source.notes = query.isNull(notes) ? null : query.getString(notes);
            source.setSourceNode(query.isNull(sourceNode) ? null : query.getString(sourceNode));
            // Archived is true for any nonzero stored integer; createdTime and modifiedTime are
            // read as plain longs without null checks.
            source.archived = query.getInt(archived) != 0;
            source.setCreatedTime(this.dao.dateConverter.fromTimestamp(query.getLong(createdTime)));
            source.setModifiedTime(this.dao.dateConverter.fromTimestamp(query.getLong(modifiedTime)));
            String materialClassification2;
            if (query.isNull(materialClassification)) {
                materialClassification2 = null;
            }
            else {
                materialClassification2 = query.getString(materialClassification);
            }
            source.setMaterialClassification(materialClassification2);
            String targetCrops2;
            if (query.isNull(targetCrops)) {
                targetCrops2 = null;
            }
            else {
                targetCrops2 = query.getString(targetCrops);
            }
            // targetCrops is stored as a JSON array string and decoded by stringListConverter.
            source.targetCrops = this.dao.stringListConverter.fromJsonArray(targetCrops2);
            String localCarrierId2;
            if (query.isNull(localCarrierId)) {
                localCarrierId2 = null;
            }
            else {
                localCarrierId2 = query.getString(localCarrierId);
            }
            source.setLocalCarrierId(localCarrierId2);
            source.solutionRate = solutionRate;
            source.carrierRate = carrierRate;
            ArrayList<LorneTroComponentWithChemical> components;
            // A missing map entry falls back to an empty list, so components is never null.
            if ((components = componentsMap.getOrDefault(query.getString(lorneTroId), null)) == null) {
                components = new ArrayList<LorneTroComponentWithChemical>();
            }
            // The chemical is null when the map holds no entity for this carrier id after
            // fillChemicals.
            final ChemicalEntity chemical = chemicalsMap.getOrDefault(query.getString(localCarrierId), null);
            return new LorneTroWithChemicals(source, components, chemical);
        }
        finally {
            query.close();
        }
    }
}
