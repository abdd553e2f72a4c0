/*
 * Runs a Room query and maps at most its first row to a MachineEntity, returning null when the
 * result is empty. Column positions are looked up by name once, and then each field is read by
 * position. Text columns map SQL NULL to null, and JSON-encoded columns are decoded by converters
 * held on the MachineDaoImpl. The icon, terminals and displays converters must return non-null
 * values, or the call fails with IllegalStateException. The cursor is closed on every path, while
 * the query stays held until the loader is finalized, so call can run it more than once.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;
import app.model.MachineEntity;
import app.converter.TerminalsJson;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class MachineLoader implements Callable<MachineEntity> {
    /**
     * Supplies the database handle and the JSON converters used while mapping the row.
     */
    public final MachineDaoImpl deps;
    public final RoomSQLiteQuery query;

    public MachineLoader(MachineDaoImpl machineDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.deps = machineDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final MachineEntity call() {
        MachineEntity machineEntity;
        MachineDaoImpl machineDaoImpl = this.deps;
        MachineEntity machineEntity2 = null;
        Cursor cursor = DBUtil.query(machineDaoImpl.__db, this.query, false);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from
            // the result, so a query missing any of these 23 columns fails before any row is read.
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
            int equipmentApexCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentApexCategory");
            int equipmentTypeCategoryForFilterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentTypeCategoryForFilter");
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                machineEntity = new MachineEntity();
                // Checking isNull before getString keeps SQL NULL as null rather than relying on
                // the cursor's own conversion.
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
                // Capabilities are stored as JSON array text and decoded by the DAO's converter; a
                // NULL column passes null to fromJsonArray.
                machineEntity.capabilities = machineDaoImpl.__machineCapabilityTypes.fromJsonArray(cursor.isNull(capabilitiesIndex) ? null : cursor.getString(capabilitiesIndex));
                machineEntity.setCategoryName(cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
                machineEntity.setMakeName(cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex));
                machineEntity.setModelName(cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex));
                // These two numeric reads use getDouble with no isNull check, so a NULL column is
                // not mapped to null.
                machineEntity.setLatitude(cursor.getDouble(fuelLevelIndex));
                machineEntity.setLongitude(cursor.getDouble(defLevelIndex));
                machineEntity.setAlerts(machineDaoImpl.__alertsJson.parseAlerts(cursor.isNull(alertsIndex) ? null : cursor.getString(alertsIndex)));
                machineEntity.equipmentTypeName = cursor.isNull(equipmentTypeIndex) ? null : cursor.getString(equipmentTypeIndex);
                EquipmentIcon parseEquipmentIcon = machineDaoImpl.__equipmentIconJson.parseEquipmentIcon(cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex));
                // Unlike the optional text fields, the icon must decode to a value. A null result
                // aborts the whole load with IllegalStateException, and the finally block still
                // closes the cursor.
                if (parseEquipmentIcon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
                machineEntity.icon = parseEquipmentIcon;
                String string = cursor.isNull(terminalsIndex) ? null : cursor.getString(terminalsIndex);
                // getClass() only forces a NullPointerException if the terminals converter field
                // is null; parseTerminals itself is static.
                machineDaoImpl.__terminalsJson.getClass();
                Terminals parseTerminals = TerminalsJson.parseTerminals(string);
                if (parseTerminals == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
                }
                machineEntity.terminals = parseTerminals;
                // Displays follow the same rule as the icon: a null result from parseDisplays
                // throws.
                Displays parseDisplays = machineDaoImpl.__displaysJson.parseDisplays(cursor.isNull(displaysIndex) ? null : cursor.getString(displaysIndex));
                if (parseDisplays == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
                }
                machineEntity.displays = parseDisplays;
                machineEntity.setApexCategory(cursor.isNull(equipmentApexCategoryIndex) ? null : cursor.getString(equipmentApexCategoryIndex));
                machineEntity.setDisplayName(cursor.isNull(equipmentTypeCategoryForFilterIndex) ? null : cursor.getString(equipmentTypeCategoryForFilterIndex));
            } else {
                machineEntity = null;
            }
            // machineEntity2 carries the same value, which is either the mapped entity or null.
            machineEntity2 = machineEntity;
            return machineEntity2;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is returned to RoomSQLiteQuery's pool only here, when the loader is garbage
        // collected, and not after each call.
        this.query.release();
    }
}
