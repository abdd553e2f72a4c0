package app.data.dao;

import android.database.Cursor;

import app.model.MachineInfo;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import app.oblanex.transfer.f1_2;
import q.b_2;
import hp.k_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row to a MachineInfo, using converters held by the ImplementDao.
 */
public final class EquipmentListQuery implements Callable {
    public final f0_2 statement;
    public final ImplementDao dao;

    public EquipmentListQuery(ImplementDao implementDao, f0_2 query) {
        this.dao = implementDao;
        this.statement = query;
    }

    /**
     * The statement lives as long as this object, and each call() closes only its own cursor.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        ImplementDao implementDao = this.dao;
        f0_2 query = this.statement;
        Cursor cursor = b_2.G(implementDao.database, query, false);
        try {
            // Column indexes are looked up once by name, so the SELECT's column order does not
            // matter.
            int orgIdIndex = f1_2.h(cursor, "orgId");
            int serverIdIndex = f1_2.h(cursor, "serverId");
            int nameIndex = f1_2.h(cursor, "name");
            int iconIndex = f1_2.h(cursor, "icon");
            int makeNameIndex = f1_2.h(cursor, "equipmentMakeName");
            int modelNameIndex = f1_2.h(cursor, "equipmentModelName");
            int typeNameIndex = f1_2.h(cursor, "equipmentTypeName");
            int vinIndex = f1_2.h(cursor, "vin");
            ArrayList arrayList = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                MachineInfo machineInfo = new MachineInfo();
                String string = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                k_2.h(string, "<set-?>");
                machineInfo.orgId = string;
                String string2 = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                k_2.h(string2, "<set-?>");
                machineInfo.serverId = string2;
                String string3 = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                k_2.h(string3, "<set-?>");
                machineInfo.name = string3;
                String string4 = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                EquipmentIcon icon = implementDao.iconConverter.toEquipmentIcon(string4);

                // A null icon aborts the whole read rather than skipping the row. The finally
                // block still closes the cursor.
                if (icon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }

                machineInfo.icon = icon;
                // Make, model, type and vin may be NULL and are stored as null without any check.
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
