package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import app.model.MachineInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row to a MachineInfo. The statement is kept for reuse and released only in finalize.
 */
public final class EquipmentQuery implements Callable {
    public final ImplementDao dao;
    public final v4.f0_2 statement;

    public EquipmentQuery(ImplementDao implementDao, v4.f0_2 roomSqlQuery) {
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
        ImplementDao implementDao = this.dao;
        Cursor cursorQuery = q.b_2.G(implementDao.database, this.statement, false);
        try {
            int i = ll.f1_2.h(cursorQuery, "orgId");
            int i2 = ll.f1_2.h(cursorQuery, "serverId");
            int i3 = ll.f1_2.h(cursorQuery, "name");
            int i4 = ll.f1_2.h(cursorQuery, "icon");
            int i5 = ll.f1_2.h(cursorQuery, "equipmentMakeName");
            int i6 = ll.f1_2.h(cursorQuery, "equipmentModelName");
            int i7 = ll.f1_2.h(cursorQuery, "equipmentTypeName");
            int i8 = ll.f1_2.h(cursorQuery, "vin");
            ArrayList arrayList2 = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                MachineInfo machineInfo = new MachineInfo();
                String string = cursorQuery.isNull(i) ? null : cursorQuery.getString(i);
                hp.k_2.h(string, "<set-?>");
                machineInfo.serverId = string;
                String string2 = cursorQuery.isNull(i2) ? null : cursorQuery.getString(i2);
                hp.k_2.h(string2, "<set-?>");
                machineInfo.organizationId = string2;
                String string3 = cursorQuery.isNull(i3) ? null : cursorQuery.getString(i3);
                hp.k_2.h(string3, "<set-?>");
                machineInfo.name = string3;
                String string4 = cursorQuery.isNull(i4) ? null : cursorQuery.getString(i4);
                EquipmentIcon iconParseIcon = implementDao.iconConverter.parseIcon(string4);
                // A null icon is fatal for the whole result; no partial list is returned, and the
                // finally block still closes the cursor.
                if (iconParseIcon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
                machineInfo.icon = iconParseIcon;
                // These four fields stay null when their column is null, unlike the fields above.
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
