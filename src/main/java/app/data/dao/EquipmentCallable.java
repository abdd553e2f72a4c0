/*
 * Loads at most one machine record for a prepared Room query and turns it into a MachineEntity.
 * The dao supplies the database handle and the JSON converters. call() runs the query, looks up
 * every column by name and copies the plain text columns. It passes the JSON columns through the
 * dao's converters and requires the icon, terminals and displays to parse to non-null values. The
 * query is not released in call() but only in finalize, so the same instance can run the query
 * more than once.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;

import app.converter.TerminalsJson;
import app.model.MachineEntity;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * Raw Callable, so call() returns Object: either a MachineEntity or null, and callers must cast
 * it.
 */
public final class EquipmentCallable
        implements Callable {
    /**
     * Query owned by this callable; call() reads it but never releases it.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Source of the database handle and of the converters for the capability, alert, icon,
     * terminals and displays columns.
     */
    public final MachineDaoImpl dao;

    public EquipmentCallable(MachineDaoImpl machineDaoImpl, RoomSQLiteQuery query) {
        dao = machineDaoImpl;
        statement = query;
    }

    /**
     * Releasing here rather than at the end of call() keeps the query usable for repeated calls
     * until the callable itself is collected.
     */
    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final Object call() {
        MachineDaoImpl machineDaoImpl = dao;
        // Runs the bound query on the dao's database; the finally block below closes the cursor on
        // every path, including the IllegalStateExceptions thrown further down.
        Cursor cursor = DBUtil.query(machineDaoImpl.__db, statement, false);
        try {
            // Indices are resolved by column name, so the SELECT's column order does not matter; a
            // missing column makes getColumnIndexOrThrow throw before any row is read.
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
            Object result = null;
            // Only the first row is mapped: if the query yields three rows, rows two and three are
            // ignored, and with zero rows the method returns null.
            if (cursor.moveToFirst()) {
                MachineEntity machineEntity = new MachineEntity();
                // Text columns map straight onto the entity, with SQL NULL becoming Java null.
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
                // Capabilities are stored as JSON text; the raw string, possibly null, goes to the
                // dao's converter, which builds the field's value.
                final String capabilitiesJson = cursor.isNull(capabilitiesIndex) ? null : cursor.getString(capabilitiesIndex);
                machineEntity.capabilities = machineDaoImpl.__machineCapabilityTypes.fromJsonArray(capabilitiesJson);
                machineEntity.setCategoryName(cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
                machineEntity.setMakeName(cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex));
                machineEntity.setModelName(cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex));
                machineEntity.setLatitude(cursor.getDouble(fuelLevelIndex));
                machineEntity.setLongitude(cursor.getDouble(defLevelIndex));
                // Alerts are JSON text parsed by the dao's alert converter, and no non-null check
                // follows, unlike for the icon, terminals and displays.
                final String alertsJson = cursor.isNull(alertsIndex) ? null : cursor.getString(alertsIndex);
                machineEntity.setAlerts(machineDaoImpl.__alertsJson.parseAlerts(alertsJson));
                machineEntity.equipmentTypeName = cursor.isNull(equipmentTypeIndex) ? null : cursor.getString(equipmentTypeIndex);
                final String iconJson = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                final EquipmentIcon icon = machineDaoImpl.__equipmentIconJson.parseEquipmentIcon(iconJson);
                // The icon is required: a null parse result aborts the whole load with
                // IllegalStateException instead of returning a partial entity.
                if (icon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                } else {
                    machineEntity.icon = icon;
                    final String terminalsJson = cursor.isNull(terminalsIndex) ? null : cursor.getString(terminalsIndex);
                    machineDaoImpl.__terminalsJson.getClass();
                    // Terminals are parsed by a static method of TerminalsJson, so the dao's
                    // converter instance is not what performs this conversion.
                    final Terminals terminals = TerminalsJson.parseTerminals(terminalsJson);
                    // Checks run in the order icon, terminals, displays; the first null stops the
                    // load, so later JSON columns are never parsed.
                    if (terminals == null) {
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
                    } else {
                        machineEntity.terminals = terminals;
                        final String displaysJson = cursor.isNull(displaysIndex) ? null : cursor.getString(displaysIndex);
                        final Displays displays = machineDaoImpl.__displaysJson.parseDisplays(displaysJson);
                        if (displays == null) {
                            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
                        } else {
                            machineEntity.displays = displays;
                            // Reached only when all three required objects parsed; the remaining
                            // columns are optional text.
                            machineEntity.setApexCategory(cursor.isNull(apexCategoryIndex) ? null : cursor.getString(apexCategoryIndex));
                            final String filterCategory = cursor.isNull(filterCategoryIndex) ? null : cursor.getString(filterCategoryIndex);
                            // The equipmentTypeCategoryForFilter column is stored through
                            // setDisplayName.
                            machineEntity.setDisplayName(filterCategory);
                            result = machineEntity;
                        }
                    }
                }
            }
            // Null means no row matched; an exception means a row existed but a required JSON
            // column did not parse.
            return result;
        } finally {
            cursor.close();
        }
    }
}
