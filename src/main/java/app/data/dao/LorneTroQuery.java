/*
 * Loads the rows of a prepared query together with each row's related components and carrier
 * chemical, and returns them as LorneTroWithChemicals. The work runs in one transaction, in two
 * passes over the same cursor. The first pass collects lorneTroId and localCarrierId keys into two
 * maps, and the DAO's fillComponents and fillChemicals are handed those maps. The second pass
 * builds each entity and looks up its components and carrier in the maps by the same keys. The
 * transaction is marked successful only after every row is built.
 */
package app.data.dao;

import android.database.Cursor;

import app.time.DateConverter;
import app.database.migrations.DoubleMeasurement;
import app.model.ChemicalEntity;
import app.model.LorneTroComponentWithChemical;
import app.model.LorneTroEntity;
import app.model.LorneTroWithChemicals;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LorneTroQuery implements Callable {
    public final LorneTroDaoImpl database;
    public final RoomSQLiteQuery statement;

    public LorneTroQuery(LorneTroDaoImpl lorneTroDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.database = lorneTroDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LorneTroDaoImpl lorneTroDao = this.database;
        RoomDatabase roomDatabase = lorneTroDao.database;
        // The transaction opens before the main query, so that query and the component and carrier
        // loads run inside one transaction. endTransaction in the outer finally closes it even
        // when mapping throws, and without setTransactionSuccessful it is rolled back.
        roomDatabase.beginTransaction();
        try {
            Cursor cursorQuery = DBUtil.query(roomDatabase, this.statement, true);
            try {
                int tank_mix_id_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lorneTroId");
                int server_id_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "serverId");
                int org_id_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orgId");
                int name_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                int notes_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "notes");
                int source_node_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sourceNode");
                int archived_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "archived");
                int created_time_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdTime");
                int modified_time_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "modifiedTime");
                int material_classification_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "materialClassification");
                int target_crops_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "targetCrops");
                int local_carrier_id_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "localCarrierId");
                int solution_rate_value_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "solution_rate_value");
                int solution_rate_unit_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "solution_rate_unit");
                int carrier_rate_value_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "carrier_rate_value");
                int carrier_rate_unit_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "carrier_rate_unit");

                // Collect the keys of the related components and carriers before loading them in bulk
                ArrayMap<String, ArrayList<LorneTroComponentWithChemical>> componentsByLorneTro = new ArrayMap<>();
                ArrayMap<String, ChemicalEntity> carriersById = new ArrayMap<>();
                while (cursorQuery.moveToNext()) {
                    String lorneTroId = cursorQuery.getString(tank_mix_id_index);
                    // Each distinct lorneTroId gets exactly one empty list. Later rows with the
                    // same id keep the existing list.
                    if (componentsByLorneTro.getOrDefault(lorneTroId, null) == null) {
                        componentsByLorneTro.put(lorneTroId, new ArrayList<>());
                    }
                    // Only the keys matter here. Each carrier id is entered with a null value, and
                    // a repeated id just overwrites the same entry.
                    carriersById.put(cursorQuery.getString(local_carrier_id_index), null);
                }
                // Rewinds to before the first row so the second moveToNext loop starts again from
                // row 0. Without this, the second loop would see no rows.
                cursorQuery.moveToPosition(-1);

                // Both maps must already hold every key from the first pass, because the second
                // pass reads only what the maps hold after these calls.
                lorneTroDao.fillComponents(componentsByLorneTro);
                lorneTroDao.fillChemicals(carriersById);
                // The result has one entry per cursor row, so two rows with the same lorneTroId
                // give two results that share one component list.
                ArrayList arrayList = new ArrayList(cursorQuery.getCount());

                while (cursorQuery.moveToNext()) {
                    DoubleMeasurement solution_rate;
                    // A rate is null only when both its value and its unit are NULL. A value of
                    // 2.5 with a NULL unit gives DoubleMeasurement(2.5, null).
                    if (cursorQuery.isNull(solution_rate_value_index) && cursorQuery.isNull(solution_rate_unit_index)) {
                        solution_rate = null;
                    } else {
                        double solution_rate_value = cursorQuery.getDouble(solution_rate_value_index);
                        String solution_rate_unit = cursorQuery.isNull(solution_rate_unit_index) ? null : cursorQuery.getString(solution_rate_unit_index);
                        solution_rate = new DoubleMeasurement(solution_rate_value, solution_rate_unit);
                    }

                    DoubleMeasurement carrier_rate;
                    if (cursorQuery.isNull(carrier_rate_value_index) && cursorQuery.isNull(carrier_rate_unit_index)) {
                        carrier_rate = null;
                    } else {
                        double carrier_rate_value = cursorQuery.getDouble(carrier_rate_value_index);
                        String carrier_rate_unit = cursorQuery.isNull(carrier_rate_unit_index) ? null : cursorQuery.getString(carrier_rate_unit_index);
                        carrier_rate = new DoubleMeasurement(carrier_rate_value, carrier_rate_unit);
                    }

                    LorneTroEntity tank_mix_entity = new LorneTroEntity();
                    tank_mix_entity.uuid = cursorQuery.isNull(tank_mix_id_index) ? null : cursorQuery.getString(tank_mix_id_index);
                    tank_mix_entity.orgUniqueId = cursorQuery.isNull(server_id_index) ? null : cursorQuery.getString(server_id_index);
                    tank_mix_entity.setOrgId(cursorQuery.isNull(org_id_index) ? null : cursorQuery.getString(org_id_index));
                    tank_mix_entity.setName(cursorQuery.isNull(name_index) ? null : cursorQuery.getString(name_index));
                    tank_mix_entity.notes = cursorQuery.isNull(notes_index) ? null : cursorQuery.getString(notes_index);
                    tank_mix_entity.setSourceNode(cursorQuery.isNull(source_node_index) ? null : cursorQuery.getString(source_node_index));
                    // Stored as an integer: any nonzero value is true and 0 is false.
                    tank_mix_entity.archived = cursorQuery.getInt(archived_index) != 0;

                    // The timestamps are read with getLong and no NULL check, so fromTimestamp
                    // always gets a boxed Long. getClass() throws only if the DAO's dateConverter
                    // field is null, since fromTimestamp itself is static.
                    Long created_time = cursorQuery.getLong(created_time_index);
                    lorneTroDao.dateConverter.getClass();
                    tank_mix_entity.setCreatedTime(DateConverter.fromTimestamp(created_time));
                    tank_mix_entity.setModifiedTime(DateConverter.fromTimestamp(cursorQuery.getLong(modified_time_index)));

                    String material_classification = cursorQuery.isNull(material_classification_index) ? null : cursorQuery.getString(material_classification_index);
                    tank_mix_entity.setMaterialClassification(material_classification);

                    String target_crops = cursorQuery.isNull(target_crops_index) ? null : cursorQuery.getString(target_crops_index);
                    // targetCrops is stored as a JSON array string and turned into a list by the
                    // DAO's converter.
                    tank_mix_entity.targetCrops = lorneTroDao.stringListConverter.fromJsonArray(target_crops);
                    tank_mix_entity.setLocalCarrierId(cursorQuery.isNull(local_carrier_id_index) ? null : cursorQuery.getString(local_carrier_id_index));
                    tank_mix_entity.solutionRate = solution_rate;
                    tank_mix_entity.carrierRate = carrier_rate;

                    // A row whose id has no list in the map gets a fresh empty list, so the
                    // components passed on are never null.
                    ArrayList<LorneTroComponentWithChemical> add_component = componentsByLorneTro.getOrDefault(cursorQuery.getString(tank_mix_id_index), null);
                    if (add_component == null) {
                        add_component = new ArrayList<>();
                    }
                    // The carrier stays null when the row's carrier id has no chemical in the map.
                    ChemicalEntity carrier = carriersById.getOrDefault(cursorQuery.getString(local_carrier_id_index), null);

                    arrayList.add(new LorneTroWithChemicals(tank_mix_entity, add_component, carrier));
                }
                // Reached only when every row has mapped without throwing.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursorQuery.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Returns the statement to Room's pool once this object is collected.
        this.statement.release();
    }
}
