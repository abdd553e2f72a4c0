/*
 * Runs a prepared Room query against the machine DAO's database and maps each row into a
 * MachineEntity, returning the list. Plain text columns go through setters, with SQL NULL kept as
 * null. JSON-text columns (capabilities, alerts, icon, terminals, displays) are decoded by
 * converters held on the DAO, except terminals, which uses a static parser. The icon, terminals
 * and displays must decode to non-null objects; the first that does not aborts the whole load with
 * an IllegalStateException, so no partial list is returned. The query is released to Room's pool
 * in finalize, and the cursor is closed after every call.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;

import app.converter.TerminalsJson;
import androidx.room.util.DBUtil;
import app.model.MachineEntity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EquipmentListLoader implements Callable {
    public final MachineDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final void finalize() {
        this.query.release();
    }

    public EquipmentListLoader(MachineDaoImpl machineDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = machineDao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        // The false flag tells DBUtil to use the cursor as returned, without copying its rows
        // first.
        Cursor query2 = DBUtil.query(this.dao.__db, this.query, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query2, "serverId");
            int columnIndex2 = CursorUtil.getColumnIndex(query2, "organizationId");
            int columnIndex3 = CursorUtil.getColumnIndex(query2, "name");
            int columnIndex4 = CursorUtil.getColumnIndex(query2, "vin");
            int columnIndex5 = CursorUtil.getColumnIndex(query2, "guid");
            int columnIndex6 = CursorUtil.getColumnIndex(query2, "visualizationCategory");
            int columnIndex7 = CursorUtil.getColumnIndex(query2, "modelYear");
            int columnIndex8 = CursorUtil.getColumnIndex(query2, "productKey");
            int columnIndex9 = CursorUtil.getColumnIndex(query2, "engineSerialNumber");
            int columnIndex10 = CursorUtil.getColumnIndex(query2, "telematicsState");
            int columnIndex11 = CursorUtil.getColumnIndex(query2, "capabilities");
            int columnIndex12 = CursorUtil.getColumnIndex(query2, "categoryName");
            int columnIndex13 = CursorUtil.getColumnIndex(query2, "makeName");
            int columnIndex14 = CursorUtil.getColumnIndex(query2, "modelName");
            int columnIndex15 = CursorUtil.getColumnIndex(query2, "fuelLevel");
            int columnIndex16 = CursorUtil.getColumnIndex(query2, "defLevel");
            int columnIndex17 = CursorUtil.getColumnIndex(query2, "alerts");
            int columnIndex18 = CursorUtil.getColumnIndex(query2, "equipmentType");
            int columnIndex19 = CursorUtil.getColumnIndex(query2, "icon");
            int columnIndex20 = CursorUtil.getColumnIndex(query2, "terminals");
            int columnIndex21 = CursorUtil.getColumnIndex(query2, "displays");
            int columnIndex22 = CursorUtil.getColumnIndex(query2, "equipmentApexCategory");
            int columnIndex23 = CursorUtil.getColumnIndex(query2, "equipmentTypeCategoryForFilter");
            // Sized to the row count; zero rows give an empty list.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                MachineEntity machineEntity = new MachineEntity();
                machineEntity.setServerId(query2.isNull(columnIndex) ? null : query2.getString(columnIndex));
                machineEntity.setOrganizationId(query2.isNull(columnIndex2) ? null : query2.getString(columnIndex2));
                machineEntity.setName(query2.isNull(columnIndex3) ? null : query2.getString(columnIndex3));
                machineEntity.setVin(query2.isNull(columnIndex4) ? null : query2.getString(columnIndex4));
                machineEntity.setGuid(query2.isNull(columnIndex5) ? null : query2.getString(columnIndex5));
                machineEntity.setVisualizationCategory(query2.isNull(columnIndex6) ? null : query2.getString(columnIndex6));
                machineEntity.setModelYear(query2.isNull(columnIndex7) ? null : query2.getString(columnIndex7));
                machineEntity.setProductKey(query2.isNull(columnIndex8) ? null : query2.getString(columnIndex8));
                machineEntity.setEngineSerialNumber(query2.isNull(columnIndex9) ? null : query2.getString(columnIndex9));
                machineEntity.setTelematicsState(query2.isNull(columnIndex10) ? null : query2.getString(columnIndex10));
                // capabilities is stored as JSON text; the DAO's converter turns it into the
                // entity's value and is handed null when the column is NULL.
                machineEntity.capabilities = this.dao.__machineCapabilityTypes.fromJsonArray(query2.isNull(columnIndex11) ? null : query2.getString(columnIndex11));
                machineEntity.setCategoryName(query2.isNull(columnIndex12) ? null : query2.getString(columnIndex12));
                machineEntity.setMakeName(query2.isNull(columnIndex13) ? null : query2.getString(columnIndex13));
                machineEntity.setModelName(query2.isNull(columnIndex14) ? null : query2.getString(columnIndex14));
                machineEntity.setLatitude(query2.getDouble(columnIndex15));
                machineEntity.setLongitude(query2.getDouble(columnIndex16));
                // Alerts are parsed from JSON text by the DAO's alerts converter before being set.
                machineEntity.setAlerts(this.dao.__alertsJson.parseAlerts(query2.isNull(columnIndex17) ? null : query2.getString(columnIndex17)));
                // The equipmentType column is written straight to the equipmentTypeName field
                // rather than through a setter.
                machineEntity.equipmentTypeName = query2.isNull(columnIndex18) ? null : query2.getString(columnIndex18);
                // The nested checks run in fixed order: icon, then terminals, then displays. Only
                // when all three decode to non-null values are the remaining fields set and the
                // entity added. For example, a row whose terminals text decodes to null throws in
                // the terminals branch, and its displays column is never parsed.
                EquipmentIcon fromJson = this.dao.__equipmentIconJson.parseEquipmentIcon(query2.isNull(columnIndex19) ? null : query2.getString(columnIndex19));
                if (fromJson != null) {
                    machineEntity.icon = fromJson;
                    String string9 = query2.isNull(columnIndex20) ? null : query2.getString(columnIndex20);
                    // Terminals go through a static parser on TerminalsJson rather than a
                    // converter instance held by the DAO.
                    Terminals parseTerminals = TerminalsJson.parseTerminals(string9);
                    if (parseTerminals != null) {
                        machineEntity.terminals = parseTerminals;
                        Displays fromJson2 = this.dao.__displaysJson.parseDisplays(query2.isNull(columnIndex21) ? null : query2.getString(columnIndex21));
                        if (fromJson2 != null) {
                            machineEntity.displays = fromJson2;
                            // equipmentApexCategory feeds setApexCategory and
                            // equipmentTypeCategoryForFilter feeds setDisplayName.
                            machineEntity.setApexCategory(query2.isNull(columnIndex22) ? null : query2.getString(columnIndex22));
                            machineEntity.setDisplayName(query2.isNull(columnIndex23) ? null : query2.getString(columnIndex23));
                            arrayList.add(machineEntity);
                        } else {
                            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
                        }
                    } else {
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
                    }
                } else {
                    // Thrown inside the try, so the finally still closes the cursor before the
                    // exception leaves call().
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
            }
            // Reached only after every row has passed all three checks.
            return arrayList;
        } finally {
            query2.close();
        }
    }
}
