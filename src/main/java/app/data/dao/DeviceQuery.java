/*
 * Maps each row of a prepared query on the display DAO's database to a DisplayEntity and returns
 * them as a list. Column positions are found by name once, then each row is read field by field.
 * The make, type and model strings go through three different converters on the DAO, and the
 * monitors column goes through a JSON array converter. The cursor is closed in finally whether the
 * mapping finishes or throws.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.DeviceMake;
import com.wellatec.api.axiom.generated.v3.DeviceModel;
import com.wellatec.api.axiom.generated.v3.DeviceType;

import app.model.DisplayEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeviceQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final DisplayDao database;

    public DeviceQuery(DisplayDao displayDao, RoomSQLiteQuery roomSqlQuery) {
        this.database = displayDao;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursorQuery = DBUtil.query(this.database.database, this.statement, false);

        try {
            // getColumnIndexOrThrow fails at once if the query returns no column with this name,
            // before any row is read.
            int mark_org_id = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orgId");
            int mark_tag_id = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int device_machine_manufacturer_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deviceMake");
            // The variable names differ from the columns they hold: device_machine_id_index is
            // deviceType, device_machine_maker_index is deviceModel and device_machine_model_index
            // is serialNumber.
            int device_machine_id_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deviceType");
            int device_machine_maker_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deviceModel");
            int associated_machine_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "associatedMachineId");

            int device_machine_model_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "serialNumber");
            int type_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");

            int firmware_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "firmwareVersion");
            int monitors_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "monitors");

            // column_size is the row count and is used only to presize the list.
            int column_size = cursorQuery.getCount();
            ArrayList  device_display = new ArrayList(column_size);

            while(cursorQuery.moveToNext()) {
                final String string = cursorQuery.isNull(mark_org_id) ? null : cursorQuery.getString(mark_org_id);
                final String string2 = cursorQuery.isNull(mark_tag_id) ? null : cursorQuery.getString(mark_tag_id);

                String value = cursorQuery.isNull(device_machine_manufacturer_index) ? null : cursorQuery.getString(device_machine_manufacturer_index);
                // Make, type and model are required. A null from any of the three converters
                // throws IllegalStateException and fails the whole call, so no partial list is
                // returned.
                final DeviceMake device_machine_manufacturer_type = this.database.displayConverter.parseDeviceMake(value);
                if(device_machine_manufacturer_type == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceMake, but it was null.");
                }

                String push_notifaction_tag_id = cursorQuery.isNull(device_machine_id_index) ? null : cursorQuery.getString(device_machine_id_index);
                final DeviceType push_notification_tag = this.database.listConverter.parseDeviceType(push_notifaction_tag_id);
                if(push_notification_tag == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceType, but it was null.");
                }

                String device_orientation = cursorQuery.isNull(device_machine_maker_index) ? null : cursorQuery.getString(device_machine_maker_index);
                final DeviceModel device_model = this.database.pointConverter.parseDeviceModel(device_orientation);

                if(device_model == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceModel, but it was null.");
                }

                // The remaining string columns are optional and pass through as null when the
                // column is NULL.
                final String associated_machine_id = cursorQuery.isNull(associated_machine_index) ? null : cursorQuery.getString(associated_machine_index);
                final String device_serial_number = cursorQuery.isNull(device_machine_model_index) ? null : cursorQuery.getString(device_machine_model_index);
                final String device_type = cursorQuery.isNull(type_index) ? null : cursorQuery.getString(type_index);
                final String firmware_version = cursorQuery.isNull(firmware_index) ? null : cursorQuery.getString(firmware_index);

                String monitors_array = cursorQuery.isNull(monitors_index) ? null : cursorQuery.getString(monitors_index);
                final ArrayList device_monitors = this.database.entityConverter.fromJsonArray(monitors_array);
                // The arguments follow the constructor order: orgId, id, make, type, model,
                // associatedMachineId, serialNumber, type column, firmwareVersion, monitors.
                device_display.add(new DisplayEntity(string, string2, device_machine_manufacturer_type, push_notification_tag, device_model, associated_machine_id, device_serial_number, device_type, firmware_version, device_monitors));
            }
            return device_display;
        } finally {
            cursorQuery.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool when this object is garbage collected.
        this.statement.release();
    }
}
