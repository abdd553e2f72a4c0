/*
 * Runs a prepared Room query against the machine DAO's database and builds a MachineEntity for
 * every row, returning them as a list. Plain text columns are copied through setters.
 * Capabilities, alerts, icon, terminals and displays are stored as JSON text and decoded by
 * converters held on the owning MachineDaoImpl. The icon, terminals and displays must each decode
 * to a non-null object; the first that does not ends the whole call with an IllegalStateException,
 * so no partial list is returned. The query is released only at finalization, and the cursor is
 * closed however call ends.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;

import app.converter.TerminalsJson;
import app.model.MachineEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EquipmentListQuery2 implements Callable {
    public final MachineDaoImpl owner;
    public final RoomSQLiteQuery query;

    public EquipmentListQuery2(MachineDaoImpl machineDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.owner = machineDaoImpl;
        this.query = roomSqlQuery;
    }

    /**
     * Release is left to garbage collection, so repeated call() runs can reuse the same bound
     * query.
     */
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MachineDaoImpl machineDaoImpl = this.owner;
        // Opens the cursor on the DAO's database field, and the try/finally below closes it even
        // when a decoding check throws.
        Cursor cursor = DBUtil.query(machineDaoImpl.__db, this.query, false);
        try {
            // Every lookup throws IllegalArgumentException when its column is absent, so the
            // SELECT must return all twenty-three names. The indexes are reused for every row.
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
            int categoryForFilterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentTypeCategoryForFilter");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Cleared on each row, so a NULL filter-category column yields null and never the
                // previous row's value.
                String categoryForFilter = null;
                MachineEntity machineEntity = new MachineEntity();
                // Each text column turns SQL NULL into Java null with an explicit isNull test
                // before calling its setter.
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
                String capabilitiesJson = cursor.isNull(capabilitiesIndex) ? null : cursor.getString(capabilitiesIndex);
                // Capabilities are stored as a JSON array string and decoded by the DAO's
                // converter, which receives null for a NULL column.
                machineEntity.capabilities = machineDaoImpl.__machineCapabilityTypes.fromJsonArray(capabilitiesJson);
                machineEntity.setCategoryName(cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
                machineEntity.setMakeName(cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex));
                machineEntity.setModelName(cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex));
                // These two double columns are read without an isNull test, unlike the text
                // columns around them.
                machineEntity.setLatitude(cursor.getDouble(fuelLevelIndex));
                machineEntity.setLongitude(cursor.getDouble(defLevelIndex));
                String alertsJson = cursor.isNull(alertsIndex) ? null : cursor.getString(alertsIndex);
                // Alerts are decoded from JSON text by the DAO's alerts converter.
                machineEntity.setAlerts(machineDaoImpl.__alertsJson.parseAlerts(alertsJson));
                machineEntity.equipmentTypeName = cursor.isNull(equipmentTypeIndex) ? null : cursor.getString(equipmentTypeIndex);
                String iconJson = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                // The three decoded objects are checked in a fixed order: icon, then terminals,
                // then displays. A later column is read only after the earlier one has decoded to
                // non-null.
                EquipmentIcon icon = machineDaoImpl.__equipmentIconJson.parseEquipmentIcon(iconJson);
                if (icon != null) {
                    machineEntity.icon = icon;
                    String terminalsJson = cursor.isNull(terminalsIndex) ? null : cursor.getString(terminalsIndex);
                    // getClass() throws if the DAO's terminals converter is null. parseTerminals
                    // itself is a static call.
                    machineDaoImpl.__terminalsJson.getClass();
                    Terminals terminals = TerminalsJson.parseTerminals(terminalsJson);
                    if (terminals != null) {
                        machineEntity.terminals = terminals;
                        String displaysJson = cursor.isNull(displaysIndex) ? null : cursor.getString(displaysIndex);
                        Displays displays = machineDaoImpl.__displaysJson.parseDisplays(displaysJson);
                        if (displays != null) {
                            machineEntity.displays = displays;
                            // Only a row that passed all three checks reaches these final setters
                            // and is added to the list.
                            machineEntity.setApexCategory(cursor.isNull(equipmentApexCategoryIndex) ? null : cursor.getString(equipmentApexCategoryIndex));
                            if (!cursor.isNull(categoryForFilterIndex)) {
                                categoryForFilter = cursor.getString(categoryForFilterIndex);
                            }
                            // The filter-category column sets the display name, which is null when
                            // the column is NULL.
                            machineEntity.setDisplayName(categoryForFilter);
                            arrayList.add(machineEntity);
                        } else {
                            // Any of these exceptions leaves call through the finally block, which
                            // closes the cursor. Rows already built are dropped with the local
                            // list, and the caller gets no result.
                            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
                        }
                    } else {
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
                    }
                } else {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
