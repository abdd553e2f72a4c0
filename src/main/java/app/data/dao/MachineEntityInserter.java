/*
 * Binds a MachineEntity onto a 23-parameter INSERT OR IGNORE statement for the MachineEntity
 * table, which Room's insertion adapter prepares and reuses for each entity. Plain strings and
 * doubles are bound directly, optional strings switch to bindNull, and nested API objects become
 * JSON text through converters held by the machine DAO. A serialization failure for the terminals
 * escapes bind unchecked, so inserting such an entity stops with that exception.
 */
package app.data.dao;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.MachineCapability;
import com.wellatec.api.axiom.generated.v3.Terminals;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.fasterxml.jackson.core.JsonProcessingException;
import app.converter.AxiomJsonCodec;
import app.converter.MachineCapabilityTypes;
import app.converter.TerminalsJson;
import app.model.MachineEntity;

import java.util.List;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class MachineEntityInserter extends EntityInsertionAdapter {
    /**
     * DAO whose converter fields supply the JSON encoders used in bind.
     */
    public final MachineDaoImpl converters;

    public MachineEntityInserter(MachineDaoImpl converters, AppDatabase database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // OR IGNORE keeps any existing row whose key conflicts and drops the new one. The column
        // order here fixes the placeholder positions bind must use, from 1 for serverId to 23 for
        // equipmentTypeCategoryForFilter.
        return "INSERT OR IGNORE INTO `MachineEntity` (`serverId`,`organizationId`,`name`,`vin`,`guid`,`visualizationCategory`,`modelYear`,`productKey`,`engineSerialNumber`,`telematicsState`,`capabilities`,`categoryName`,`makeName`,`modelName`,`fuelLevel`,`defLevel`,`alerts`,`equipmentType`,`icon`,`terminals`,`displays`,`equipmentApexCategory`,`equipmentTypeCategoryForFilter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        MachineEntity machineEntity = (MachineEntity) o;
        String json;
        // Positions 1, 2, 3, 5, 6 and 10 are bound without a null check, so those getters must
        // return non-null values.
        sqliteStatement.bindString(1, machineEntity.getServerId());
        sqliteStatement.bindString(2, machineEntity.getOrganizationId());
        sqliteStatement.bindString(3, machineEntity.getName());
        if (machineEntity.getVin() == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, machineEntity.getVin());
        }
        sqliteStatement.bindString(5, machineEntity.getGuid());
        sqliteStatement.bindString(6, machineEntity.getVisualizationCategory());
        if (machineEntity.getModelYear() == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, machineEntity.getModelYear());
        }
        if (machineEntity.getProductKey() == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, machineEntity.getProductKey());
        }
        if (machineEntity.getEngineSerialNumber() == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, machineEntity.getEngineSerialNumber());
        }
        sqliteStatement.bindString(10, machineEntity.getTelematicsState());
        MachineCapabilityTypes capabilitiesConverter = this.converters.__machineCapabilityTypes;
        List<MachineCapability> capabilities = machineEntity.getCapabilities();
        // getClass() only checks that the converter is set; the capabilities are encoded by the
        // static codec and the result is bound with no null check.
        capabilitiesConverter.getClass();
        sqliteStatement.bindString(11, AxiomJsonCodec.toJson(capabilities));
        if (machineEntity.getCategoryName() == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, machineEntity.getCategoryName());
        }
        if (machineEntity.getMakeName() == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindString(13, machineEntity.getMakeName());
        }
        if (machineEntity.getModelName() == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, machineEntity.getModelName());
        }
        // Positions 15 and 16 receive the entity's latitude and longitude as doubles.
        sqliteStatement.bindDouble(15, machineEntity.getLatitude());
        sqliteStatement.bindDouble(16, machineEntity.getLongitude());
        // Converter output may be null, so each JSON column falls back to bindNull in that case.
        String toJson2 = this.converters.__alertsJson.toJson(machineEntity.getAlerts());
        if (toJson2 == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, toJson2);
        }
        // Read directly from the field rather than through a getter.
        if (machineEntity.equipmentTypeName == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, machineEntity.equipmentTypeName);
        }

        EquipmentIcon equipmentIcon = machineEntity.getIcon();
        String json2 = this.converters.__equipmentIconJson.toJson(equipmentIcon);
        if (json2 == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindString(19, json2);
        }

        Terminals terminals = machineEntity.getTerminals();
        TerminalsJson terminalsJson = this.converters.__terminalsJson;
        terminalsJson.getClass();
        try {
            // Jackson writes the terminals with a writer fixed to the converter's terminals type;
            // its checked exception is rethrown through sneakyThrow because bind does not declare
            // it.
            json = terminalsJson.mapper.writerFor(terminalsJson.terminalsType).writeValueAsString(terminals);
        } catch (JsonProcessingException e) {
            // Written as a throw so the compiler treats this branch as ending, which leaves json
            // definitely assigned after the try.
            throw MachineEntityInserter.<RuntimeException>sneakyThrow(e);
        }
        if (json == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindString(20, json);
        }

        Displays displays = machineEntity.getDisplays();
        String json3 = this.converters.__displaysJson.toJson(displays);
        if (json3 == null) {
            sqliteStatement.bindNull(21);
        } else {
            sqliteStatement.bindString(21, json3);
        }

        if (machineEntity.getApexCategory() == null) {
            sqliteStatement.bindNull(22);
        } else {
            sqliteStatement.bindString(22, machineEntity.getApexCategory());
        }
        // Position 23 takes the display name.
        if (machineEntity.getDisplayName() == null) {
            sqliteStatement.bindNull(23);
        } else {
            sqliteStatement.bindString(23, machineEntity.getDisplayName());
        }
    }

    // Lets the serialization failure propagate unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at runtime, so the original exception is thrown
        // without a check or a wrapper; the declared RuntimeException return value is never
        // produced.
        throw (T) thrown;
    }
}
