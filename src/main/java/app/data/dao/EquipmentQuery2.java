/*
 * Runs a bound Room query and maps at most the first row to a MachineInfo, returning null when
 * there are no rows. Columns are located by name once, and text columns keep NULL as null. The
 * icon column is the only one that must yield a value: its string is parsed by the DAO's icon
 * converter, and a null result throws instead of returning partial data. The cursor is closed
 * after each call; the query is released only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.MachineInfo;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class EquipmentQuery2 implements Callable {
    public final ImplementDaoImpl database;
    public final RoomSQLiteQuery query;

    public EquipmentQuery2(ImplementDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    public Object call() {
        final ImplementDaoImpl dao = this.database;
        Cursor cursor = DBUtil.query(dao.database, this.query, false);
        try {
            // Resolved before checking for rows, so a missing column throws even when the result
            // is empty.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentMakeName");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentModelName");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentTypeName");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            MachineInfo result = null;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                MachineInfo machineInfo = new MachineInfo();
                machineInfo.organizationId = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                machineInfo.serverId = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                machineInfo.name = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                String string = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                // A NULL column is handed to the converter as null, and the converter decides what
                // that yields.
                EquipmentIcon icon = dao.iconConverter.parseEquipmentIcon(string);
                if (icon == null) {
                    // A null icon aborts the whole call with IllegalStateException; no MachineInfo
                    // is returned for that row.
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
                machineInfo.icon = icon;

                machineInfo.equipmentMakeName = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                machineInfo.equipmentModelName = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                machineInfo.equipmentTypeName = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                machineInfo.vin = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
                result = machineInfo;
            }
            // null here means the query matched no row.
            return result;
        } finally {
            cursor.close();
        }
    }

    public void finalize() {
        this.query.release();
    }
}
