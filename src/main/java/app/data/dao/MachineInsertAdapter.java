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
import c5.f_2;
import v4.i_2;

import java.util.List;

/**
 * Writes one MachineEntity into 23 columns. A conflicting row is replaced.
 */
public final class MachineInsertAdapter extends i_2 {
    public final MachineDaoImpl converters;

    public MachineInsertAdapter(
            final MachineDaoImpl converters,
            final AppDatabase database) {
        super(database, 1);
        this.converters = converters;
    }

    @Override
    public final String b() {
        // Position n below is bound to the nth column listed here. serverId is 1 and
        // equipmentTypeCategoryForFilter is 23.
        return "INSERT OR REPLACE INTO `MachineEntity` (`serverId`,`organizationId`,`name`,`vin`,`guid`,`visualizationCategory`,`modelYear`,`productKey`,`engineSerialNumber`,`telematicsState`,`capabilities`,`categoryName`,`makeName`,`modelName`,`fuelLevel`,`defLevel`,`alerts`,`equipmentType`,`icon`,`terminals`,`displays`,`equipmentApexCategory`,`equipmentTypeCategoryForFilter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(final f_2 statement, final Object object) {
        final MachineEntity value = (MachineEntity) object;

        // Positions 1, 2, 3, 5, 6, 10 and 11 come from getters with no null branch, unlike the
        // nullable fields around them.
        statement.g0(1, value.getServerId());

        statement.g0(2, value.getOrganizationId());

        statement.g0(3, value.getName());

        if (value.vin == null) {
            statement.A0(4);
        } else {
            statement.g0(4, value.vin);
        }

        statement.g0(5, value.getGuid());

        statement.g0(6, value.getVisualizationCategory());

        if (value.modelYear == null) {
            statement.A0(7);
        } else {
            statement.g0(7, value.modelYear);
        }

        if (value.productKey == null) {
            statement.A0(8);
        } else {
            statement.g0(8, value.productKey);
        }

        if (value.engineSerialNumber == null) {
            statement.A0(9);
        } else {
            statement.g0(9, value.engineSerialNumber);
        }

        statement.g0(10, value.getTelematicsState());
        final List<MachineCapability> capabilities = value.getCapabilities();
        statement.g0(11, MachineCapabilityTypes.toJson(capabilities));


        if (value.categoryName == null) {
            statement.A0(12);
        } else {
            statement.g0(12, value.categoryName);
        }

        if (value.makeName == null) {
            statement.A0(13);
        } else {
            statement.g0(13, value.makeName);
        }

        if (value.modelName == null) {
            statement.A0(14);
        } else {
            statement.g0(14, value.modelName);
        }

        statement.w(15, value.fuelLevel);
        statement.w(16, value.defLevel);

        final String _tmp_3;
        // Each converter result is null-checked, so a null output is stored as NULL.
        _tmp_3 = converters.alertsConverter.toJson(value.alerts);
        if (_tmp_3 == null) {
            statement.A0(17);
        } else {
            statement.g0(17, _tmp_3);
        }

        // The equipmentTypeName field is stored in the `equipmentType` column, so the two names
        // differ.
        if (value.equipmentTypeName == null) {
            statement.A0(18);
        } else {
            statement.g0(18, value.equipmentTypeName);
        }


        final EquipmentIcon _tmp_5_1 = value.getIcon();
        final String _tmp_5;
        _tmp_5 = converters.equipmentIconConverter.toJson(_tmp_5_1);
        if (_tmp_5 == null) {
            statement.A0(19);
        } else {
            statement.g0(19, _tmp_5);
        }
        // The terminals value is serialized with the writer for TerminalsJson.terminalsType. The
        // checked JsonProcessingException is rethrown unchecked, so this override needs no throws
        // clause.
        final String _tmp_6;
        final Terminals terminals = value.getTerminals();
        try {
            _tmp_6 = TerminalsJson.mapper.writerFor(TerminalsJson.terminalsType).writeValueAsString(terminals);
        } catch (final JsonProcessingException e) {
            throw rethrow(e);
        }
        if (_tmp_6 == null) {
            statement.A0(20);
        } else {
            statement.g0(20, _tmp_6);
        }

        final String _tmp_7;
        final Displays dispaly = value.getDisplays();
        _tmp_7 = converters.displaysConverter.toJson(dispaly);
        if (_tmp_7 == null) {
            statement.A0(21);
        } else {
            statement.g0(21, _tmp_7);
        }

        // The apexCategory field is stored in the `equipmentApexCategory` column.
        if (value.apexCategory == null) {
            statement.A0(22);
        } else {
            statement.g0(22, value.apexCategory);
        }

        if (value.equipmentTypeCategoryForFilter == null) {
            statement.A0(23);
        } else {
            statement.g0(23, value.equipmentTypeCategoryForFilter);
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged. The
        // return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
