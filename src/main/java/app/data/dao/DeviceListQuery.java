/*
 * Reads terminal rows with a prepared Room query and builds one TerminalEntity per row, returning
 * them as a list in cursor order. Plain text columns are copied with NULL kept as null, two
 * timestamp columns go through DateConverter, four JSON columns are decoded by converters held on
 * the TerminalDaoImpl, and the make, type and model columns are parsed into generated API types by
 * three more converters on that dao. A row whose make, type or model parses to null aborts the
 * whole read with an exception; the cursor is closed either way, and finalize() releases the query
 * once this object is collected.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.TerminalEntity;

import com.wellatec.api.axiom.generated.v3.DeviceMake;
import com.wellatec.api.axiom.generated.v3.DeviceModel;
import com.wellatec.api.axiom.generated.v3.DeviceType;

import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceListQuery implements Callable<List<? extends TerminalEntity>> {
    public final TerminalDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public DeviceListQuery(TerminalDaoImpl terminalDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = terminalDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public List<TerminalEntity> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // All 23 column indexes are resolved by name before the loop; a result missing any of
            // them throws and no entity is built.
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceMake");
            int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
            int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceModel");
            int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
            int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "hardwareType");
            int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "hardwareStatus");
            int column10 = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersion");
            int column11 = CursorUtil.getColumnIndexOrThrow(cursor, "comarOrderNumber");
            int column12 = CursorUtil.getColumnIndexOrThrow(cursor, "activeTransferDate");
            int column13 = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
            int column14 = CursorUtil.getColumnIndexOrThrow(cursor, "registrationStatus");
            int column15 = CursorUtil.getColumnIndexOrThrow(cursor, "productPackages");
            int column16 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptions");
            int column17 = CursorUtil.getColumnIndexOrThrow(cursor, "associatedMachineId");
            int column18 = CursorUtil.getColumnIndexOrThrow(cursor, "communicationModules");
            int column19 = CursorUtil.getColumnIndexOrThrow(cursor, "managed");
            int column20 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionModel");
            int column21 = CursorUtil.getColumnIndexOrThrow(cursor, "decommissioned");
            int column22 = CursorUtil.getColumnIndexOrThrow(cursor, "stolen");
            int column23 = CursorUtil.getColumnIndexOrThrow(cursor, "capabilities");
            // The list is presized to the cursor's row count, so it does not need to grow while
            // rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL make column is passed to the parser as null; if the parser returns null,
                // the read stops here with an IllegalStateException instead of building an entity
                // with no make.
                DeviceMake deviceMake = this.dao.terminalConverter.parseDeviceMake(cursor.isNull(column3) ? null : cursor.getString(column3));
                if (deviceMake == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceMake, but it was null.");
                }
                // The type is parsed by operationConverter, not terminalConverter, and a null
                // result again throws.
                DeviceType deviceType = this.dao.operationConverter.parseDeviceType(cursor.isNull(column4) ? null : cursor.getString(column4));
                if (deviceType == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceType, but it was null.");
                }
                // The model likewise must parse to non-null, here through deviceConverter.
                DeviceModel deviceModel = this.dao.deviceConverter.parseDeviceModel(cursor.isNull(column5) ? null : cursor.getString(column5));
                if (deviceModel == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceModel, but it was null.");
                }
                // Arguments follow the TerminalEntity constructor, which takes orgId before id;
                // timestamps keep NULL as a null Long before conversion, each JSON column uses its
                // own converter, and managed, decommissioned and stolen are true for any non-zero
                // stored value.
                TerminalEntity terminalEntity = new TerminalEntity(cursor.isNull(column) ? null : cursor.getString(column), cursor.isNull(column2) ? null : cursor.getString(column2), deviceMake, deviceType, deviceModel, cursor.isNull(column6) ? null : cursor.getString(column6), cursor.isNull(column7) ? null : cursor.getString(column7), cursor.isNull(column8) ? null : cursor.getString(column8), cursor.isNull(column9) ? null : cursor.getString(column9), cursor.isNull(column10) ? null : cursor.getString(column10), cursor.isNull(column11) ? null : cursor.getString(column11), DateConverter.fromTimestamp(cursor.isNull(column12) ? null : Long.valueOf(cursor.getLong(column12))), DateConverter.fromTimestamp(cursor.isNull(column13) ? null : Long.valueOf(cursor.getLong(column13))), cursor.isNull(column14) ? null : cursor.getString(column14), this.dao.rateConverter.fromJsonArray(cursor.isNull(column15) ? null : cursor.getString(column15)), this.dao.extentConverter.fromJsonArray(cursor.isNull(column16) ? null : cursor.getString(column16)), cursor.isNull(column17) ? null : cursor.getString(column17), this.dao.pointConverter.fromJsonArray(cursor.isNull(column18) ? null : cursor.getString(column18)), cursor.getInt(column19) != 0, cursor.isNull(column20) ? null : cursor.getString(column20), cursor.getInt(column21) != 0, cursor.getInt(column22) != 0, this.dao.boundaryConverter.fromJsonArray(cursor.isNull(column23) ? null : cursor.getString(column23)));
                arrayList.add(terminalEntity);
            }
            return arrayList;
        } finally {
            // Runs on both normal return and any exception above, so a failed parse still closes
            // the cursor.
            cursor.close();
        }
    }
}
