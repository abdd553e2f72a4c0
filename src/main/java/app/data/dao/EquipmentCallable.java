package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;

import app.converter.TerminalsJson;
import app.model.MachineEntity;

import java.util.concurrent.Callable;

/**
 * Builds at most one MachineEntity from the first row of the query, or returns null when there are
 * no rows. Icon, terminals and displays must convert to non-null; otherwise call() throws
 * IllegalStateException and returns nothing.
 */
public final class EquipmentCallable
        implements Callable {
    public final v4.f0_2 statement;
    public final MachineDaoImpl dao;

    public EquipmentCallable(MachineDaoImpl machineDaoImpl, v4.f0_2 query) {
        dao = machineDaoImpl;
        statement = query;
    }

    @Override
    public final void finalize() {
        // The statement is released only here, never in call(), so the same statement serves every
        // call.
        statement.release();
    }

    @Override
    public final Object call() {
        MachineDaoImpl machineDaoImpl = dao;
        Cursor cursor = q.b_2.G(machineDaoImpl.database, statement, false);
        try {
            // Indexes are looked up by name, so the column order of the query does not matter.
            int serverIdIndex = ll.f1_2.h(cursor, "serverId");
            int organizationIdIndex = ll.f1_2.h(cursor, "organizationId");
            int nameIndex = ll.f1_2.h(cursor, "name");
            int vinIndex = ll.f1_2.h(cursor, "vin");
            int guidIndex = ll.f1_2.h(cursor, "guid");
            int visualizationCategoryIndex = ll.f1_2.h(cursor, "visualizationCategory");
            int modelYearIndex = ll.f1_2.h(cursor, "modelYear");
            int productKeyIndex = ll.f1_2.h(cursor, "productKey");
            int engineSerialNumberIndex = ll.f1_2.h(cursor, "engineSerialNumber");
            int telematicsStateIndex = ll.f1_2.h(cursor, "telematicsState");
            int capabilitiesIndex = ll.f1_2.h(cursor, "capabilities");
            int categoryNameIndex = ll.f1_2.h(cursor, "categoryName");
            int makeNameIndex = ll.f1_2.h(cursor, "makeName");
            int modelNameIndex = ll.f1_2.h(cursor, "modelName");
            int fuelLevelIndex = ll.f1_2.h(cursor, "fuelLevel");
            int defLevelIndex = ll.f1_2.h(cursor, "defLevel");
            int alertsIndex = ll.f1_2.h(cursor, "alerts");
            int equipmentTypeIndex = ll.f1_2.h(cursor, "equipmentType");
            int iconIndex = ll.f1_2.h(cursor, "icon");
            int terminalsIndex = ll.f1_2.h(cursor, "terminals");
            int displaysIndex = ll.f1_2.h(cursor, "displays");
            int apexCategoryIndex = ll.f1_2.h(cursor, "equipmentApexCategory");
            int filterCategoryIndex = ll.f1_2.h(cursor, "equipmentTypeCategoryForFilter");
            Object result = null;
            if (cursor.moveToFirst()) {
                MachineEntity machineEntity = new MachineEntity();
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
                final String capabilitiesJson = cursor.isNull(capabilitiesIndex) ? null : cursor.getString(capabilitiesIndex);
                // A NULL capabilities column passes null to the converter. The alerts column is
                // handled the same way.
                machineEntity.capabilities = machineDaoImpl.capabilitiesConverter.fromJson(capabilitiesJson);
                machineEntity.categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                machineEntity.makeName = cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex);
                machineEntity.modelName = cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex);
                // fuelLevel and defLevel are read without an isNull check, unlike the text
                // columns, so a NULL cell is not kept as null.
                machineEntity.fuelLevel = cursor.getDouble(fuelLevelIndex);
                machineEntity.defLevel = cursor.getDouble(defLevelIndex);
                final String alertsJson = cursor.isNull(alertsIndex) ? null : cursor.getString(alertsIndex);
                machineEntity.alerts = machineDaoImpl.alertsConverter.fromJson(alertsJson);
                machineEntity.equipmentTypeName = cursor.isNull(equipmentTypeIndex) ? null : cursor.getString(equipmentTypeIndex);
                final String iconJson = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                final EquipmentIcon icon = machineDaoImpl.equipmentIconConverter.fromJson(iconJson);
                // These checks run in order, so when several conversions fail, the icon failure is
                // the one reported.
                if (icon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                } else {
                    machineEntity.icon = icon;
                    final String terminalsJson = cursor.isNull(terminalsIndex) ? null : cursor.getString(terminalsIndex);
                    machineDaoImpl.terminalsConverter.getClass();
                    // parseTerminals is called statically, and the converter instance only goes
                    // through getClass() first.
                    final Terminals terminals = TerminalsJson.parseTerminals(terminalsJson);
                    if (terminals == null) {
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
                    } else {
                        machineEntity.terminals = terminals;
                        final String displaysJson = cursor.isNull(displaysIndex) ? null : cursor.getString(displaysIndex);
                        final Displays displays = machineDaoImpl.displaysConverter.fromJson(displaysJson);
                        if (displays == null) {
                            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
                        } else {
                            machineEntity.displays = displays;
                            // Read only after all three required conversions succeed; a failure
                            // above leaves no entity to return.
                            machineEntity.apexCategory = cursor.isNull(apexCategoryIndex) ? null : cursor.getString(apexCategoryIndex);
                            final String filterCategory = cursor.isNull(filterCategoryIndex) ? null : cursor.getString(filterCategoryIndex);
                            machineEntity.setEquipmentTypeCategoryForFilter(filterCategory);
                            result = machineEntity;
                        }
                    }
                }
            }
            return result;
        } finally {
            // Closed even when a required conversion throws; the statement itself stays open for
            // later calls.
            cursor.close();
        }
    }
}
