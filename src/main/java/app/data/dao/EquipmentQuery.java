/*
 * Runs one pooled Room query on the implement DAO's database and turns each result row into a
 * MachineInfo, returning them all as a list. Column positions are looked up by name once per call
 * and reused for every row. call() never releases the statement itself, so one instance can be
 * called repeatedly. The cursor is closed whether mapping succeeds or throws.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import app.model.MachineInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;

public final class EquipmentQuery implements Callable {
    public final ImplementDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public EquipmentQuery(ImplementDaoImpl implementDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = implementDao;
        this.statement = roomSqlQuery;
    }

    // Returns the pooled query once this callable is collected
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        ImplementDaoImpl implementDao = this.dao;
        // The false argument tells Room not to copy the cursor into memory first, so rows are read
        // straight from the database cursor.
        Cursor cursorQuery = DBUtil.query(implementDao.database, this.statement, false);
        try {
            // Each lookup throws if the result set lacks the named column, so a query with
            // different aliases fails here before any row is read.
            int i = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orgId");
            int i2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "serverId");
            int i3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int i4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "icon");
            int i5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "equipmentMakeName");
            int i6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "equipmentModelName");
            int i7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "equipmentTypeName");
            int i8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "vin");
            ArrayList arrayList2 = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                MachineInfo machineInfo = new MachineInfo();
                String string = cursorQuery.isNull(i) ? null : cursorQuery.getString(i);
                // A null orgId, serverId or name fails this Kotlin null check and aborts the whole
                // call, because these three fields accept no null.
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                machineInfo.organizationId = string;
                String string2 = cursorQuery.isNull(i2) ? null : cursorQuery.getString(i2);
                Intrinsics.checkNotNullParameter(string2, "<set-?>");
                machineInfo.serverId = string2;
                String string3 = cursorQuery.isNull(i3) ? null : cursorQuery.getString(i3);
                Intrinsics.checkNotNullParameter(string3, "<set-?>");
                machineInfo.name = string3;
                String string4 = cursorQuery.isNull(i4) ? null : cursorQuery.getString(i4);
                // The icon text may be null; if the converter returns null, the check below throws
                // and no list is returned.
                EquipmentIcon iconParseIcon = implementDao.iconConverter.parseEquipmentIcon(string4);
                if (iconParseIcon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
                machineInfo.icon = iconParseIcon;
                // The last four columns are copied as-is, nulls included: equipmentMakeName into
                // guid, equipmentModelName into visualizationCategory, equipmentTypeName into
                // modelYear and vin into productKey.
                machineInfo.guid = cursorQuery.isNull(i5) ? null : cursorQuery.getString(i5);
                machineInfo.visualizationCategory = cursorQuery.isNull(i6) ? null : cursorQuery.getString(i6);
                machineInfo.modelYear = cursorQuery.isNull(i7) ? null : cursorQuery.getString(i7);
                machineInfo.productKey = cursorQuery.isNull(i8) ? null : cursorQuery.getString(i8);
                arrayList2.add(machineInfo);
            }
            return arrayList2;
        } finally {
            cursorQuery.close();
        }
    }
}
