/*
 * Loads machine rows for a prepared Room query and turns each row into a MachineEntity. call()
 * looks up every column index once, then walks the cursor. Plain text columns are copied directly,
 * and JSON text columns go through converters held by the owning MachineDaoImpl. Icon, terminals
 * and displays must each parse to a non-null value; if any one fails, call() throws and returns no
 * list at all. The cursor is closed on every path, but the query stays live until finalize()
 * releases it, so call() may run more than once against the same query.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;

import app.converter.TerminalsJson;
import androidx.room.util.CursorUtil;
import app.model.MachineEntity;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EquipmentLoader2 implements Callable<List<MachineEntity>> {
    /**
     * Supplies the database handle read in call() and the capability, alert, icon, terminal and
     * display converters.
     */
    public final MachineDaoImpl converters;
    /**
     * Prepared statement with its arguments already bound; call() reads it but never binds or
     * releases it.
     */
    public final RoomSQLiteQuery query;

    public EquipmentLoader2(MachineDaoImpl converters, RoomSQLiteQuery query) {
        this.converters = converters;
        this.query = query;
    }

    @Override
    public final List<MachineEntity> call() {
        MachineDaoImpl dao = this.converters;
        // The cursor is opened before the try, so the finally block only closes a cursor that
        // exists; if the query itself throws, there is nothing to close.
        Cursor cursor = DBUtil.query(dao.__db, this.query, false);
        try {
            // Each index is looked up by name once, before the loop, so the column order in the
            // SELECT does not matter; a missing column throws here, before any row is read.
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
            // Sized to the row count up front; an empty result gives an empty list, not null.
            ArrayList<MachineEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MachineEntity machineEntity = new MachineEntity();
                // Text columns follow one pattern: SQL NULL becomes a Java null, and anything else
                // is read as a string.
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
                // Capabilities are stored as JSON text; the raw string, or null, goes to the
                // converter, and its result is assigned directly with no null check.
                machineEntity.capabilities = dao.__machineCapabilityTypes.fromJsonArray(cursor.isNull(capabilitiesIndex) ? null : cursor.getString(capabilitiesIndex));
                machineEntity.setCategoryName(cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
                machineEntity.setMakeName(cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex));
                machineEntity.setModelName(cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex));
                machineEntity.setLatitude(cursor.getDouble(fuelLevelIndex));
                machineEntity.setLongitude(cursor.getDouble(defLevelIndex));
                machineEntity.setAlerts(dao.__alertsJson.parseAlerts(cursor.isNull(alertsIndex) ? null : cursor.getString(alertsIndex)));
                machineEntity.equipmentTypeName = cursor.isNull(equipmentTypeIndex) ? null : cursor.getString(equipmentTypeIndex);
                // Icon, terminals and displays are nested: each is parsed only if the one before
                // it was non-null, and the row is added only after all three pass.
                EquipmentIcon icon = dao.__equipmentIconJson.parseEquipmentIcon(cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex));
                if (icon != null) {
                    machineEntity.icon = icon;
                    // getClass() on the converter instance only forces a null check on the field,
                    // since parseTerminals is called statically.
                    dao.__terminalsJson.getClass();
                    machineEntity.terminals = TerminalsJson.parseTerminals(cursor.isNull(terminalsIndex) ? null : cursor.getString(terminalsIndex));
                    if ( machineEntity.terminals != null) {
                        Displays displays = dao.__displaysJson.parseDisplays(cursor.isNull(displaysIndex) ? null : cursor.getString(displaysIndex));
                        if (displays != null) {
                            machineEntity.displays = displays;
                            machineEntity.setApexCategory(cursor.isNull(equipmentApexCategoryIndex) ? null : cursor.getString(equipmentApexCategoryIndex));
                            machineEntity.setDisplayName(cursor.isNull(equipmentTypeCategoryForFilterIndex) ? null : cursor.getString(equipmentTypeCategoryForFilterIndex));
                            arrayList.add(machineEntity);
                        } else {
                            // One bad row aborts the whole load: the exception leaves call() after
                            // the finally block closes the cursor, and rows already mapped are
                            // discarded.
                            throw new IllegalStateException("Expected non-null " + Displays.class.getCanonicalName() + ", but it was null.");
                        }
                    } else {
                        throw new IllegalStateException("Expected non-null " + Terminals.class.getCanonicalName() + ", but it was null.");
                    }
                } else {
                    throw new IllegalStateException("Expected non-null " + EquipmentIcon.class.getCanonicalName() + ", but it was null.");
                }
            }
            // Rows keep the cursor's order, so any ORDER BY in the query carries through
            // unchanged.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // Releases the pooled query once this loader is collected.
    @Override
    public final void finalize() {
        // call() leaves the query open, so this is the only place in this class that releases it.
        this.query.release();
    }
}
