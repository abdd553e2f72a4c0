/*
 * Maps the first row of a bound display query to a DisplayEntity. The device make, type and model
 * columns go through the DisplayDao's converters, and the monitors column is parsed from JSON.
 * Each call opens and closes its own cursor, while the query is released only in finalize, so the
 * same bound query can be executed again. With no row the result is null. A row whose make, type
 * or model converts to null raises IllegalStateException.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.DisplayEntity;

import com.wellatec.api.axiom.generated.v3.DeviceMake;
import com.wellatec.api.axiom.generated.v3.DeviceModel;
import com.wellatec.api.axiom.generated.v3.DeviceType;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class DeviceCallable implements Callable<DisplayEntity> {
    /**
     * Supplies the database and the four converters used while building the entity.
     */
    public final DisplayDao dao;
    public final RoomSQLiteQuery statement;

    public DeviceCallable(DisplayDao dao, RoomSQLiteQuery sql) {
        this.dao = dao;
        statement = sql;
    }

    @Override
    public final DisplayEntity call() {
        Cursor rs = DBUtil.query(dao.database, statement, false);

        DisplayEntity result;
        try {
            DisplayEntity entity;
            // Indexes are resolved by column name before the cursor moves, so a table lacking any
            // of the ten columns throws IllegalArgumentException even when there is no row.
            int indexOrgId = CursorUtil.getColumnIndexOrThrow(rs, "orgId");
            int indexId = CursorUtil.getColumnIndexOrThrow(rs, "id");
            int indexDeviceMake = CursorUtil.getColumnIndexOrThrow(rs, "deviceMake");
            int indexDeviceType = CursorUtil.getColumnIndexOrThrow(rs, "deviceType");
            int indexDeviceModel = CursorUtil.getColumnIndexOrThrow(rs, "deviceModel");
            int indexAssociatedMachineId = CursorUtil.getColumnIndexOrThrow(rs, "associatedMachineId");
            int indexSerialNumber = CursorUtil.getColumnIndexOrThrow(rs, "serialNumber");
            int indexType = CursorUtil.getColumnIndexOrThrow(rs, "type");
            int indexFirmwareVersion = CursorUtil.getColumnIndexOrThrow(rs, "firmwareVersion");
            int indexMonitors = CursorUtil.getColumnIndexOrThrow(rs, "monitors");
            // Only the first row is read; any further rows are ignored.
            if (rs.moveToFirst()) {
                String orgId;
                String displayId;
                String serialNumber;
                String displayType;
                String firmwareVersion;
                if (rs.isNull(indexOrgId)) {
                    orgId = null;
                } else {
                    orgId = rs.getString(indexOrgId);
                }

                if (rs.isNull(indexId)) {
                    displayId = null;
                } else {
                    displayId = rs.getString(indexId);
                }

                String makeStr;
                if (rs.isNull(indexDeviceMake)) {
                    makeStr = null;
                } else {
                    makeStr = rs.getString(indexDeviceMake);
                }

                // The raw string, or null for a NULL column, goes to the converter; a null result
                // stops the mapping here, before any later column is read.
                DeviceMake make = this.dao.displayConverter.parseDeviceMake(makeStr);
                if (make == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceMake, but it was null.");
                } else {
                    String typeStr;

                    if (rs.isNull(indexDeviceType)) {
                        typeStr = null;
                    } else {
                        typeStr = rs.getString(indexDeviceType);
                    }

                    // Checked the same way as the make, and read only after the make converted to
                    // a non-null value.
                    DeviceType type = this.dao.listConverter.parseDeviceType(typeStr);
                    if (type == null) {
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceType, but it was null.");
                    } else {
                        String modelStr;

                        if (rs.isNull(indexDeviceModel)) {
                            modelStr = null;
                        } else {
                            modelStr = rs.getString(indexDeviceModel);
                        }

                        // Model is the last required value; the columns after it are plain strings
                        // that may stay null.
                        DeviceModel model = this.dao.pointConverter.parseDeviceModel(modelStr);
                        if (model == null) {
                            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceModel, but it was null.");
                        } else {
                            String machineId;
                            if (rs.isNull(indexAssociatedMachineId)) {
                                machineId = null;
                            } else {
                                machineId = rs.getString(indexAssociatedMachineId);
                            }

                            if (rs.isNull(indexSerialNumber)) {
                                serialNumber = null;
                            } else {
                                serialNumber = rs.getString(indexSerialNumber);
                            }

                            if (rs.isNull(indexType)) {
                                displayType = null;
                            } else {
                                displayType = rs.getString(indexType);
                            }

                            if (rs.isNull(indexFirmwareVersion)) {
                                firmwareVersion = null;
                            } else {
                                firmwareVersion = rs.getString(indexFirmwareVersion);
                            }

                            String monitorsJson;
                            if (rs.isNull(indexMonitors)) {
                                monitorsJson = null;
                            } else {
                                monitorsJson = rs.getString(indexMonitors);
                            }

                            // The monitors text, possibly null, is turned into a list by the DAO's
                            // entity converter.
                            ArrayList monitors = this.dao.entityConverter.fromJsonArray(monitorsJson);

                            // All arguments are positional and six of them are Strings, so
                            // swapping two of them would still compile; keep this order in step
                            // with the DisplayEntity constructor.
                            entity = new DisplayEntity(orgId, displayId, make, type, model, machineId, serialNumber, displayType, firmwareVersion, monitors);
                            return entity;
                        }
                    }
                }
            } else {
                // No row: null is returned after the cursor is closed.
                entity = null;
            }

            result = entity;
        } finally {
            // Runs for the return inside the try and for any converter exception alike.
            rs.close();
        }

        return result;
    }

    @Override
    public final void finalize() {
        // The query returns to Room's pool only when this callable is finalized, so call() can run
        // any number of times on the same bindings.
        statement.release();
    }
}
