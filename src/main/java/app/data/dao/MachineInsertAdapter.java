/*
 * Binds one MachineEntity to a 23-placeholder INSERT OR REPLACE into MachineEntity, so a row that
 * clashes on a unique key is overwritten rather than rejected. Room's insertion adapter takes the
 * SQL from createQuery and calls bind for each entity, filling placeholders 1 to 23 in column-list
 * order. Plain strings are bound either directly or as NULL. Capabilities, alerts, icon, terminals
 * and displays are first serialised to JSON, the alerts, icon and displays through converter
 * objects held by the DAO passed in.
 */
package app.data.dao;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.MachineCapability;
import com.wellatec.api.axiom.generated.v3.Terminals;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.fasterxml.jackson.core.JsonProcessingException;

import app.converter.MachineCapabilityTypes;
import app.converter.TerminalsJson;
import app.model.MachineEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import java.util.List;

public final class MachineInsertAdapter extends EntityInsertionAdapter {
    /**
     * The DAO, read here for its alerts, icon and displays JSON converters.
     */
    public final MachineDaoImpl converters;

    public MachineInsertAdapter(
            final MachineDaoImpl converters,
            final AppDatabase database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // Bind positions follow this column list exactly, so adding or reordering a column means
        // shifting every index used in bind to match.
        return "INSERT OR REPLACE INTO `MachineEntity` (`serverId`,`organizationId`,`name`,`vin`,`guid`,`visualizationCategory`,`modelYear`,`productKey`,`engineSerialNumber`,`telematicsState`,`capabilities`,`categoryName`,`makeName`,`modelName`,`fuelLevel`,`defLevel`,`alerts`,`equipmentType`,`icon`,`terminals`,`displays`,`equipmentApexCategory`,`equipmentTypeCategoryForFilter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object object) {
        final MachineEntity value = (MachineEntity) object;

        // serverId, organizationId, name, guid, visualizationCategory and telematicsState are
        // bound without a null branch, so the entity must supply non-null values for them.
        statement.bindString(1, value.getServerId());

        statement.bindString(2, value.getOrganizationId());

        statement.bindString(3, value.getName());

        // Optional text columns get NULL when their getter returns null.
        if (value.getVin() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getVin());
        }

        statement.bindString(5, value.getGuid());

        statement.bindString(6, value.getVisualizationCategory());

        if (value.getModelYear() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getModelYear());
        }

        if (value.getProductKey() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getProductKey());
        }

        if (value.getEngineSerialNumber() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getEngineSerialNumber());
        }

        statement.bindString(10, value.getTelematicsState());
        final List<MachineCapability> capabilities = value.getCapabilities();
        // The capabilities JSON from MachineCapabilityTypes is bound as given, with no null
        // branch.
        statement.bindString(11, MachineCapabilityTypes.toJson(capabilities));


        if (value.getCategoryName() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.getCategoryName());
        }

        if (value.getMakeName() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value.getMakeName());
        }

        if (value.getModelName() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, value.getModelName());
        }

        statement.bindDouble(15, value.getLatitude());
        statement.bindDouble(16, value.getLongitude());

        final String _tmp_3;
        // If the converter returns null, the alerts column stores NULL.
        _tmp_3 = converters.__alertsJson.toJson(value.getAlerts());
        if (_tmp_3 == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, _tmp_3);
        }

        if (value.equipmentTypeName == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, value.equipmentTypeName);
        }


        final EquipmentIcon _tmp_5_1 = value.getIcon();
        final String _tmp_5;
        // The icon, terminals and displays below follow the same pattern: serialise, then bind
        // NULL when the JSON result is null.
        _tmp_5 = converters.__equipmentIconJson.toJson(_tmp_5_1);
        if (_tmp_5 == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, _tmp_5);
        }
        final String _tmp_6;
        final Terminals terminals = value.getTerminals();
        try {
            // Terminals are written with the shared Jackson mapper for the terminals type. A
            // JsonProcessingException is rethrown unchecked, so bind keeps its inherited signature
            // and the insert is aborted.
            _tmp_6 = TerminalsJson.mapper.writerFor(TerminalsJson.terminalsType).writeValueAsString(terminals);
        } catch (final JsonProcessingException e) {
            throw rethrow(e);
        }
        if (_tmp_6 == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, _tmp_6);
        }

        final String _tmp_7;
        final Displays dispaly = value.getDisplays();
        _tmp_7 = converters.__displaysJson.toJson(dispaly);
        if (_tmp_7 == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, _tmp_7);
        }

        if (value.getApexCategory() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, value.getApexCategory());
        }

        if (value.getDisplayName() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, value.getDisplayName());
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(e),
        // and nothing is ever returned.
        throw (T) thrown;
    }
}
