package app.data.dao;

import android.database.Cursor;

import app.model.TerminalEntity;

import com.wellatec.api.axiom.generated.v3.DeviceMake;
import com.wellatec.api.axiom.generated.v3.DeviceModel;
import com.wellatec.api.axiom.generated.v3.DeviceType;

import dates.DateConverter;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the device statement and turns every row into a TerminalEntity. The list keeps cursor
 * order, and a query with no rows gives an empty list.
 */
public final class DeviceListQuery implements Callable<List<? extends TerminalEntity>> {
    public final TerminalDaoImpl dao;
    public final f0_2 statement;

    public DeviceListQuery(TerminalDaoImpl terminalDaoImpl, f0_2 roomSqlQuery) {
        this.dao = terminalDaoImpl;
        this.statement = roomSqlQuery;
    }

    /**
     * The statement is released only when this object is collected, so call() can run more than
     * once while the instance is still reachable.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public List<TerminalEntity> call() {
        Cursor cursor = b_2.G(this.dao.database, this.statement, false);
        try {
            // Column positions are looked up by name once, before the loop, so each row reads only
            // by index.
            int column = f1_2.h(cursor, "orgId");
            int column2 = f1_2.h(cursor, "id");
            int column3 = f1_2.h(cursor, "deviceMake");
            int column4 = f1_2.h(cursor, "deviceType");
            int column5 = f1_2.h(cursor, "deviceModel");
            int column6 = f1_2.h(cursor, "serialNumber");
            int column7 = f1_2.h(cursor, "type");
            int column8 = f1_2.h(cursor, "hardwareType");
            int column9 = f1_2.h(cursor, "hardwareStatus");
            int column10 = f1_2.h(cursor, "firmwareVersion");
            int column11 = f1_2.h(cursor, "comarOrderNumber");
            int column12 = f1_2.h(cursor, "activeTransferDate");
            int column13 = f1_2.h(cursor, "registrationDate");
            int column14 = f1_2.h(cursor, "registrationStatus");
            int column15 = f1_2.h(cursor, "productPackages");
            int column16 = f1_2.h(cursor, "subscriptions");
            int column17 = f1_2.h(cursor, "associatedMachineId");
            int column18 = f1_2.h(cursor, "communicationModules");
            int column19 = f1_2.h(cursor, "managed");
            int column20 = f1_2.h(cursor, "subscriptionModel");
            int column21 = f1_2.h(cursor, "decommissioned");
            int column22 = f1_2.h(cursor, "stolen");
            int column23 = f1_2.h(cursor, "capabilities");
            // The list is sized from the row count, so it does not grow while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Make, type and model are required. If the column is NULL, or the converter maps
                // its text to null, the whole query fails with IllegalStateException; the row is
                // not skipped.
                DeviceMake deviceMake = this.dao.terminalConverter.toDeviceMake(cursor.isNull(column3) ? null : cursor.getString(column3));
                if (deviceMake == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceMake, but it was null.");
                }
                DeviceType deviceType = this.dao.operationConverter.toDeviceType(cursor.isNull(column4) ? null : cursor.getString(column4));
                if (deviceType == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceType, but it was null.");
                }
                DeviceModel deviceModel = this.dao.deviceConverter.toDeviceModel(cursor.isNull(column5) ? null : cursor.getString(column5));
                if (deviceModel == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceModel, but it was null.");
                }
                // managed, decommissioned and stolen count any non-zero integer as true. The two
                // dates keep NULL as a null Long before DateConverter sees them. The four list
                // columns pass their text, or null, to their converters.
                TerminalEntity terminalEntity = new TerminalEntity(cursor.isNull(column) ? null : cursor.getString(column), cursor.isNull(column2) ? null : cursor.getString(column2), deviceMake, deviceType, deviceModel, cursor.isNull(column6) ? null : cursor.getString(column6), cursor.isNull(column7) ? null : cursor.getString(column7), cursor.isNull(column8) ? null : cursor.getString(column8), cursor.isNull(column9) ? null : cursor.getString(column9), cursor.isNull(column10) ? null : cursor.getString(column10), cursor.isNull(column11) ? null : cursor.getString(column11), DateConverter.fromTimestamp(cursor.isNull(column12) ? null : Long.valueOf(cursor.getLong(column12))), DateConverter.fromTimestamp(cursor.isNull(column13) ? null : Long.valueOf(cursor.getLong(column13))), cursor.isNull(column14) ? null : cursor.getString(column14), this.dao.rateConverter.toList(cursor.isNull(column15) ? null : cursor.getString(column15)), this.dao.extentConverter.toList(cursor.isNull(column16) ? null : cursor.getString(column16)), cursor.isNull(column17) ? null : cursor.getString(column17), this.dao.pointConverter.toList(cursor.isNull(column18) ? null : cursor.getString(column18)), cursor.getInt(column19) != 0, cursor.isNull(column20) ? null : cursor.getString(column20), cursor.getInt(column21) != 0, cursor.getInt(column22) != 0, this.dao.boundaryConverter.toList(cursor.isNull(column23) ? null : cursor.getString(column23)));
                arrayList.add(terminalEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed on every path, including when a required column throws.
            cursor.close();
        }
    }
}
