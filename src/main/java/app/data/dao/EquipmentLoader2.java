package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;

import app.converter.TerminalsJson;
import app.oblanex.transfer.f1_2;
import app.model.MachineEntity;
import q.b_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to a MachineEntity. The query is not released in call, so the same
 * loader can run it again. It is released only in finalize.
 */
public final class EquipmentLoader2 implements Callable<List<MachineEntity>> {
    public final MachineDaoImpl converters;
    public final f0_2 query;

    public EquipmentLoader2(MachineDaoImpl converters, f0_2 query) {
        this.converters = converters;
        this.query = query;
    }

    @Override
    public final List<MachineEntity> call() {
        MachineDaoImpl dao = this.converters;
        // The cursor is closed in the finally block on every exit, including when a row throws
        // below.
        Cursor cursor = b_2.G(dao.database, this.query, false);
        try {
            // Every column index is computed once, before the row loop, and reused for every row.
            int serverIdIndex = f1_2.h(cursor, "serverId");
            int organizationIdIndex = f1_2.h(cursor, "organizationId");
            int nameIndex = f1_2.h(cursor, "name");
            int vinIndex = f1_2.h(cursor, "vin");
            int guidIndex = f1_2.h(cursor, "guid");
            int visualizationCategoryIndex = f1_2.h(cursor, "visualizationCategory");
            int modelYearIndex = f1_2.h(cursor, "modelYear");
            int productKeyIndex = f1_2.h(cursor, "productKey");
            int engineSerialNumberIndex = f1_2.h(cursor, "engineSerialNumber");
            int telematicsStateIndex = f1_2.h(cursor, "telematicsState");
            int capabilitiesIndex = f1_2.h(cursor, "capabilities");
            int categoryNameIndex = f1_2.h(cursor, "categoryName");
            int makeNameIndex = f1_2.h(cursor, "makeName");
            int modelNameIndex = f1_2.h(cursor, "modelName");
            int fuelLevelIndex = f1_2.h(cursor, "fuelLevel");
            int defLevelIndex = f1_2.h(cursor, "defLevel");
            int alertsIndex = f1_2.h(cursor, "alerts");
            int equipmentTypeIndex = f1_2.h(cursor, "equipmentType");
            int iconIndex = f1_2.h(cursor, "icon");
            int terminalsIndex = f1_2.h(cursor, "terminals");
            int displaysIndex = f1_2.h(cursor, "displays");
            int equipmentApexCategoryIndex = f1_2.h(cursor, "equipmentApexCategory");
            int equipmentTypeCategoryForFilterIndex = f1_2.h(cursor, "equipmentTypeCategoryForFilter");
            // Sized to the row count, so the list does not regrow while filling.
            ArrayList<MachineEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MachineEntity machineEntity = new MachineEntity();
                // A SQL NULL in a text column stays null instead of being read with getString.
                machineEntity.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
                machineEntity.setOrganizationId(cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex));
                machineEntity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                machineEntity.vin = cursor.isNull(vinIndex) ? null : cursor.getString(vinIndex);
                machineEntity.setGuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                machineEntity.setVisualizationCategory(cursor.isNull(visualizationCategoryIndex) ? null : cursor.getString(visualizationCategoryIndex));
                machineEntity.modelYear = cursor.isNull(modelYearIndex) ? null : cursor.getString(modelYearIndex);
                machineEntity.productKey = cursor.isNull(productKeyIndex) ? null : cursor.getString(productKeyIndex);
                machineEntity.engineSerialNumber = cursor.isNull(engineSerialNumberIndex) ? null : cursor.getString(engineSerialNumberIndex);
                machineEntity.setTelematicsState(cursor.isNull(telematicsStateIndex) ? null : cursor.getString(telematicsStateIndex));
                // The raw column string, null included, goes to the converter. The same holds for
                // alerts, icon, terminals and displays.
                machineEntity.capabilities = dao.capabilitiesConverter.toCapabilities(cursor.isNull(capabilitiesIndex) ? null : cursor.getString(capabilitiesIndex));
                machineEntity.categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                machineEntity.makeName = cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex);
                machineEntity.modelName = cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex);
                machineEntity.latitude = cursor.getDouble(fuelLevelIndex);
                machineEntity.longitude =  cursor.getDouble(defLevelIndex);
                machineEntity.alerts = dao.alertsConverter.toAlerts(cursor.isNull(alertsIndex) ? null : cursor.getString(alertsIndex));
                machineEntity.equipmentTypeName = cursor.isNull(equipmentTypeIndex) ? null : cursor.getString(equipmentTypeIndex);
                // Icon, terminals and displays are required. A null from any of their conversions
                // throws IllegalStateException, which fails the whole call. No partial list is
                // returned.
                EquipmentIcon icon = dao.equipmentIconConverter.toEquipmentIcon(cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex));
                if (icon != null) {
                    machineEntity.icon = icon;
                    // The terminals parse is the static TerminalsJson.parseTerminals. This line
                    // does not affect the result.
                    dao.terminalsConverter.getClass();
                    machineEntity.terminals = TerminalsJson.parseTerminals(cursor.isNull(terminalsIndex) ? null : cursor.getString(terminalsIndex));
                    if ( machineEntity.terminals != null) {
                        Displays displays = dao.displaysConverter.toDisplays(cursor.isNull(displaysIndex) ? null : cursor.getString(displaysIndex));
                        if (displays != null) {
                            machineEntity.displays = displays;
                            machineEntity.apexCategory = cursor.isNull(equipmentApexCategoryIndex) ? null : cursor.getString(equipmentApexCategoryIndex);
                            machineEntity.setDisplayName(cursor.isNull(equipmentTypeCategoryForFilterIndex) ? null : cursor.getString(equipmentTypeCategoryForFilterIndex));
                            // A row is added only after icon, terminals and displays have all
                            // passed their null checks.
                            arrayList.add(machineEntity);
                        } else {
                            throw new IllegalStateException("Expected non-null " + Displays.class.getCanonicalName() + ", but it was null.");
                        }
                    } else {
                        throw new IllegalStateException("Expected non-null " + Terminals.class.getCanonicalName() + ", but it was null.");
                    }
                } else {
                    throw new IllegalStateException("Expected non-null " + EquipmentIcon.class.getCanonicalName() + ", but it was null.");
                }
            }
            // With no rows this returns an empty list, never null.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // Releases the pooled query once this loader is collected.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
