/*
 * Reads rows that carry machine columns plus breadcrumb columns and returns one
 * MachineWithBreadcrumb per row. Plain columns go straight into a MachineEntity, text-encoded
 * columns pass through converter fields held by the DAO, and the nine breadcrumb columns build an
 * optional BreadcrumbEntity. call() leaves the pooled statement acquired, so the same instance can
 * run again. Any mapping failure throws out of call() after the cursor is closed, and no partial
 * list is returned.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.wellatec.myoperations.data.pojo.Point;
import app.converter.TerminalsJson;
import app.time.DateConverter;
import app.model.BreadcrumbEntity;
import app.model.MachineEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class MachineBreadcrumbQuery implements Callable {
    public final MachineDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public MachineBreadcrumbQuery(MachineDaoImpl machineDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = machineDaoImpl;
        this.statement = roomSqlQuery;
    }

    // Returns the pooled query once this callable is collected
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        // The DAO supplies both the database and every converter field used in the loop.
        MachineDaoImpl machineDaoImpl = this.dao;
        Cursor cursorQuery = DBUtil.query(machineDaoImpl.__db, this.statement, false);
        try {
            // Column indices are resolved by name once; a missing column throws before any row is
            // mapped, and indices i24 to i32 belong to the embedded breadcrumb.
            int i = CursorUtil.getColumnIndexOrThrow(cursorQuery, "serverId");
            int i2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "organizationId");
            int i3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int i4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "vin");
            int i5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "guid");
            int i6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "visualizationCategory");
            int i7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "modelYear");
            int i8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productKey");
            int i9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "engineSerialNumber");
            int i10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "telematicsState");
            int i11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "capabilities");
            int i12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryName");
            int i13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "makeName");
            int i14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "modelName");
            int i15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fuelLevel");
            int i16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "defLevel");
            int i17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alerts");
            int i18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "equipmentType");
            int i19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "icon");
            int i20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "terminals");
            int i21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "displays");
            int i22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "equipmentApexCategory");
            int i23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "equipmentTypeCategoryForFilter");
            int i24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineId");
            int i25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eventTimestamp");
            int i26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "heading");
            int i27 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "speed");
            int i28 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "speedUnit");
            int i29 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineState");
            int i30 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isDisposable");
            int i31 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "point-lat");
            int i32 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "point-lon");
            // Sized to the row count so the list does not grow while filling; an empty result
            // gives an empty list.
            ArrayList arrayList2 = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                MachineEntity machineEntity = new MachineEntity();
                machineEntity.setServerId(cursorQuery.isNull(i) ? null : cursorQuery.getString(i));
                machineEntity.setOrganizationId(cursorQuery.isNull(i2) ? null : cursorQuery.getString(i2));
                machineEntity.setName(cursorQuery.isNull(i3) ? null : cursorQuery.getString(i3));
                machineEntity.setVin(cursorQuery.isNull(i4) ? null : cursorQuery.getString(i4));
                machineEntity.setGuid(cursorQuery.isNull(i5) ? null : cursorQuery.getString(i5));
                machineEntity.setVisualizationCategory(cursorQuery.isNull(i6) ? null : cursorQuery.getString(i6));
                machineEntity.setModelYear(cursorQuery.isNull(i7) ? null : cursorQuery.getString(i7));
                machineEntity.setProductKey(cursorQuery.isNull(i8) ? null : cursorQuery.getString(i8));
                machineEntity.setEngineSerialNumber(cursorQuery.isNull(i9) ? null : cursorQuery.getString(i9));
                machineEntity.setTelematicsState(cursorQuery.isNull(i10) ? null : cursorQuery.getString(i10));
                // Capabilities, alerts, icon, terminals and displays are stored as text and
                // decoded through the DAO's converters; a null column is passed to the converter
                // as null.
                machineEntity.capabilities = machineDaoImpl.__machineCapabilityTypes.fromJsonArray(cursorQuery.isNull(i11) ? null : cursorQuery.getString(i11));
                machineEntity.setCategoryName(cursorQuery.isNull(i12) ? null : cursorQuery.getString(i12));
                machineEntity.setMakeName(cursorQuery.isNull(i13) ? null : cursorQuery.getString(i13));
                machineEntity.setModelName(cursorQuery.isNull(i14) ? null : cursorQuery.getString(i14));
                // fuelLevel and defLevel are read with getDouble and no null check, so a null
                // value arrives as the cursor's numeric default rather than null, and they are
                // stored through setLatitude and setLongitude.
                machineEntity.setLatitude(cursorQuery.getDouble(i15));
                machineEntity.setLongitude(cursorQuery.getDouble(i16));
                machineEntity.setAlerts(machineDaoImpl.__alertsJson.parseAlerts(cursorQuery.isNull(i17) ? null : cursorQuery.getString(i17)));
                machineEntity.equipmentTypeName = cursorQuery.isNull(i18) ? null : cursorQuery.getString(i18);
                // Icon, terminals and displays must decode to non-null objects; each null result
                // throws IllegalStateException, ending the whole call rather than skipping the
                // row.
                EquipmentIcon iconParseIcon = machineDaoImpl.__equipmentIconJson.parseEquipmentIcon(cursorQuery.isNull(i19) ? null : cursorQuery.getString(i19));
                if (iconParseIcon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
                machineEntity.icon = iconParseIcon;
                String string = cursorQuery.isNull(i20) ? null : cursorQuery.getString(i20);
                // getClass() is called only to throw NullPointerException when the converter field
                // is null; the parse itself is a static call.
                machineDaoImpl.__terminalsJson.getClass();
                Terminals terminals = TerminalsJson.parseTerminals(string);
                if (terminals == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
                }
                machineEntity.terminals = terminals;
                Displays displays = machineDaoImpl.__displaysJson.parseDisplays(cursorQuery.isNull(i21) ? null : cursorQuery.getString(i21));
                if (displays == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
                }
                machineEntity.displays = displays;
                machineEntity.setApexCategory(cursorQuery.isNull(i22) ? null : cursorQuery.getString(i22));
                // equipmentTypeCategoryForFilter is stored through setDisplayName, while
                // equipmentApexCategory goes through setApexCategory.
                machineEntity.setDisplayName(cursorQuery.isNull(i23) ? null : cursorQuery.getString(i23));
                BreadcrumbEntity breadcrumbEntity;
                // No breadcrumb when every embedded breadcrumb column is null
                if (cursorQuery.isNull(i24) && cursorQuery.isNull(i25) && cursorQuery.isNull(i26) && cursorQuery.isNull(i27)
                        && cursorQuery.isNull(i28) && cursorQuery.isNull(i29) && cursorQuery.isNull(i30)
                        && cursorQuery.isNull(i31) && cursorQuery.isNull(i32)) {
                    breadcrumbEntity = null;
                } else {
                    String string2 = cursorQuery.isNull(i24) ? null : cursorQuery.getString(i24);
                    // eventTimestamp is read with getLong and no null check, so when other
                    // breadcrumb columns are present but the timestamp is null, the cursor's
                    // default number is converted instead of null.
                    Long lValueOf = Long.valueOf(cursorQuery.getLong(i25));
                    // Same null guard on the converter field as above; DateConverter.toDateTime is
                    // static.
                    machineDaoImpl.__dateTimeConverter.getClass();
                    DateTime dateTime = DateConverter.toDateTime(lValueOf);
                    Integer heading = cursorQuery.isNull(i26) ? null : Integer.valueOf(cursorQuery.getInt(i26));
                    Double speed = cursorQuery.isNull(i27) ? null : Double.valueOf(cursorQuery.getDouble(i27));
                    String string3 = cursorQuery.isNull(i28) ? null : cursorQuery.getString(i28);
                    String string4 = cursorQuery.isNull(i29) ? null : cursorQuery.getString(i29);
                    // isDisposable is stored as an integer; any non-zero value means true and zero
                    // means false.
                    boolean z = cursorQuery.getInt(i30) != 0;
                    Point point;
                    // A point is built when at least one coordinate column is non-null; with lat
                    // 45.0 and a null lon, the Point still gets 45.0 and whatever getDouble
                    // returns for the null column.
                    if (cursorQuery.isNull(i31) && cursorQuery.isNull(i32)) {
                        point = null;
                    } else {
                        double lat = cursorQuery.getDouble(i31);
                        double lon = cursorQuery.getDouble(i32);
                        point = new Point(lat, lon);
                    }
                    // Arguments follow the constructor order: machineId, time, point, heading,
                    // speed, speedUnit, machineState, isDisposable.
                    breadcrumbEntity = new BreadcrumbEntity(string2, dateTime, point, heading, speed, string3, string4, z);
                }
                // Each row yields one wrapper even when the breadcrumb is null, so the list length
                // equals the row count.
                MachineWithBreadcrumb machineWithBreadcrumb = new MachineWithBreadcrumb();
                machineWithBreadcrumb.setMachine(machineEntity);
                machineWithBreadcrumb.setMostRecentBreadcrumb(breadcrumbEntity);
                arrayList2.add(machineWithBreadcrumb);
            }
            return arrayList2;
        } finally {
            // Closing in finally releases the cursor even when a converter check throws; the
            // statement stays acquired for reuse.
            cursorQuery.close();
        }
    }
}
