/*
 * Runs a Room query against an ImplementDaoImpl's database and builds one MachineInfo per row. It
 * copies three required text columns, turns the icon column into an EquipmentIcon through the
 * DAO's iconConverter, and copies four optional text columns. Column positions are looked up by
 * name once, before the loop, so the SELECT must return all eight named columns or
 * getColumnIndexOrThrow fails. The statement is kept across calls and goes back to Room's pool
 * only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.MachineInfo;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row to a MachineInfo, using converters held by the ImplementDaoImpl.
 */
public final class EquipmentListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final ImplementDaoImpl dao;

    public EquipmentListQuery(ImplementDaoImpl implementDao, RoomSQLiteQuery query) {
        this.dao = implementDao;
        this.statement = query;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        ImplementDaoImpl implementDao = this.dao;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = DBUtil.query(implementDao.database, query, false);
        try {
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int makeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentMakeName");
            int modelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentModelName");
            int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentTypeName");
            int vinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            // The list is sized from the row count so it never grows while filling; an empty
            // result yields an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                MachineInfo machineInfo = new MachineInfo();
                // orgId, serverId and name must be non-null. A NULL in any of them reaches the
                // check as null and throws, and finally still closes the cursor.
                String string = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                machineInfo.organizationId = string;
                String string2 = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                Intrinsics.checkNotNullParameter(string2, "<set-?>");
                machineInfo.serverId = string2;
                String string3 = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                Intrinsics.checkNotNullParameter(string3, "<set-?>");
                machineInfo.name = string3;
                String string4 = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                // Whenever the converter returns null, whatever the input, the row is rejected
                // with IllegalStateException rather than built without an icon.
                EquipmentIcon icon = implementDao.iconConverter.parseEquipmentIcon(string4);

                if (icon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }

                machineInfo.icon = icon;
                // Make, model, type and VIN are optional: NULL columns stay null on the
                // MachineInfo with no check.
                machineInfo.equipmentMakeName = cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex);
                machineInfo.equipmentModelName = cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex);
                machineInfo.equipmentTypeName = cursor.isNull(typeNameIndex) ? null : cursor.getString(typeNameIndex);
                machineInfo.vin = cursor.isNull(vinIndex) ? null : cursor.getString(vinIndex);
                arrayList.add(machineInfo);
            }

            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
