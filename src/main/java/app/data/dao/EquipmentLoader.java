/*
 * Loads machines by running one prepared Room query and mapping each row to a MachineEntity,
 * returned as a list from call(). Plain text columns are copied with NULL kept as null.
 * Capabilities, alerts, icon, terminals and displays are JSON text decoded through converters
 * owned by the DAO. Icon, terminals and displays are mandatory: if any of them decodes to null for
 * a row, the whole load aborts with IllegalStateException instead of skipping that row. The cursor
 * is closed in every case, and the query goes back to Room's pool only on finalization.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.TerminalsJson;
import app.model.MachineEntity;
import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EquipmentLoader implements Callable {
    public final MachineDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public EquipmentLoader(MachineDaoImpl equipmentDao, RoomSQLiteQuery query) {
        this.dao = equipmentDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Column positions are found by name once; a missing column throws
            // IllegalArgumentException before any row is read, so the query must select all
            // twenty-three names.
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int vinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int visualizationCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visualizationCategory");
            int modelYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelYear");
            int productKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productKey");
            int engineSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "engineSerialNumber");
            int telematicsStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telematicsState");
            int capabilitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capabilities");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int makeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "makeName");
            int modelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelName");
            int fuelLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fuelLevel");
            int defLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defLevel");
            int alertsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alerts");
            int equipmentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentType");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int terminalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "terminals");
            int displaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displays");
            int apexCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentApexCategory");
            int filterCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentTypeCategoryForFilter");
            // The list is sized to the row count; with no rows the loop never runs and an empty
            // list is returned.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MachineEntity machineEntity = new MachineEntity();
                // This stays null unless the equipmentTypeCategoryForFilter column holds a value,
                // and it is read only after icon, terminals and displays have all decoded.
                String filterCategory = null;
                machineEntity.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
                machineEntity.setOrganizationId(cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex));
                machineEntity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                machineEntity.setVin(cursor.isNull(vinIndex) ? null : cursor.getString(vinIndex));
                machineEntity.setGuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                machineEntity.setVisualizationCategory(cursor.isNull(visualizationCategoryIndex) ? null : cursor.getString(visualizationCategoryIndex));
                machineEntity.setModelYear(cursor.isNull(modelYearIndex) ? null : cursor.getString(modelYearIndex));
                machineEntity.setProductKey(cursor.isNull(productKeyIndex) ? null : cursor.getString(productKeyIndex));
                machineEntity.setEngineSerialNumber(cursor.isNull(engineSerialNumberIndex) ? null : cursor.getString(engineSerialNumberIndex));
                machineEntity.setTelematicsState(cursor.isNull(telematicsStateIndex) ? null : cursor.getString(telematicsStateIndex));
                // Capabilities and alerts are decoded from nullable JSON text, and whatever the
                // decoders return, including for null input, is stored without a check.
                machineEntity.capabilities = this.dao.__machineCapabilityTypes.fromJsonArray(cursor.isNull(capabilitiesIndex) ? null : cursor.getString(capabilitiesIndex));
                machineEntity.setCategoryName(cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
                machineEntity.setMakeName(cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex));
                machineEntity.setModelName(cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex));
                machineEntity.setLatitude(cursor.getDouble(fuelLevelIndex));
                machineEntity.setLongitude(cursor.getDouble(defLevelIndex));
                machineEntity.setAlerts(this.dao.__alertsJson.parseAlerts(cursor.isNull(alertsIndex) ? null : cursor.getString(alertsIndex)));
                machineEntity.equipmentTypeName = cursor.isNull(equipmentTypeIndex) ? null : cursor.getString(equipmentTypeIndex);
                // The three mandatory JSON columns are decoded in a fixed order, icon, then
                // terminals, then displays, and the first null result stops the load.
                EquipmentIcon icon = this.dao.__equipmentIconJson.parseEquipmentIcon(cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex));
                if (icon != null) {
                    machineEntity.icon = icon;
                    // getClass() makes a missing terminals converter fail with
                    // NullPointerException; the parse itself is a static call.
                    this.dao.__terminalsJson.getClass();
                    Terminals terminals = TerminalsJson.parseTerminals(cursor.isNull(terminalsIndex) ? null : cursor.getString(terminalsIndex));
                    if (terminals == null) {
                        // Throwing here discards the rows mapped so far, while the finally block
                        // still closes the cursor.
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
                    }
                    machineEntity.terminals = terminals;
                    Displays displays = this.dao.__displaysJson.parseDisplays(cursor.isNull(displaysIndex) ? null : cursor.getString(displaysIndex));
                    if (displays != null) {
                        machineEntity.displays = displays;
                        // The last two text columns are read, and the entity is added to the
                        // result, only after all three mandatory values exist.
                        machineEntity.setApexCategory(cursor.isNull(apexCategoryIndex) ? null : cursor.getString(apexCategoryIndex));
                        if (!cursor.isNull(filterCategoryIndex)) {
                            filterCategory = cursor.getString(filterCategoryIndex);
                        }
                        // The equipmentTypeCategoryForFilter text, or null, becomes the entity's
                        // display name.
                        machineEntity.setDisplayName(filterCategory);
                        arrayList.add(machineEntity);
                    } else {
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
                    }
                } else {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
            }
            // This is reached only when every row decoded its icon, terminals and displays, so the
            // list holds one entity per row in cursor order.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Release is put off until finalization, so the bound query stays usable for each call() made
     * before the loader is collected.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
