/*
 * Binds a MachineEntity to a single UPDATE that overwrites every stored column of the row whose
 * serverId matches. List- and object-valued fields are serialized to JSON text first. Room calls
 * createQuery for the SQL and bind for each entity, and the JSON converters are reached through
 * the MachineDaoImpl passed in.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.MachineEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.converter.AxiomJsonCodec;
import app.converter.TerminalsJson;

/**
 * Binding is positional, so the slot numbers in bind must stay aligned with the column order in
 * createQuery: 23 SET slots, then the serverId key in slot 24.
 */
public final class MachineEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public MachineEntityUpdateAdapter(MachineDaoImpl machineDao,
            AppDatabase database) {
        super(database);
        converters = machineDao;
    }

    /**
     * Held only for its alerts, icon and displays JSON converters.
     */
    public final MachineDaoImpl converters;

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and undo its changes; a
        // serverId with no matching row updates nothing.
        return "UPDATE OR ABORT `MachineEntity` "
                + "SET `serverId` = ?,`organizationId` = ?,`name` = ?,`vin` = ?,`guid` = ?,`visualizationCategory` = ?,"
                + "`modelYear` = ?,`productKey` = ?,`engineSerialNumber` = ?,`telematicsState` = ?,"
                + "`capabilities` = ?,`categoryName` = ?,`makeName` = ?,`modelName` = ?,"
                + "`fuelLevel` = ?,`defLevel` = ?,`alerts` = ?,`equipmentType` = ?,`icon` = ?,"
                + "`terminals` = ?,`displays` = ?,`equipmentApexCategory` = ?,`equipmentTypeCategoryForFilter` = ? "
                + "WHERE `serverId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        MachineEntity entity = (MachineEntity) item;
        // serverId, organizationId, name, guid, visualizationCategory and telematicsState are
        // bound with bindString and no null branch, unlike the optional columns, which use
        // bindNull.
        stmt.bindString(1, entity.getServerId());
        stmt.bindString(2, entity.getOrganizationId());
        stmt.bindString(3, entity.getName());
        if (entity.getVin() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.getVin());
        }
        stmt.bindString(5, entity.getGuid());
        stmt.bindString(6, entity.getVisualizationCategory());
        if (entity.getModelYear() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, entity.getModelYear());
        }
        if (entity.getProductKey() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, entity.getProductKey());
        }
        if (entity.getEngineSerialNumber() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.getEngineSerialNumber());
        }
        stmt.bindString(10, entity.getTelematicsState());
        // Capabilities are encoded by the static AxiomJsonCodec and bound without a null check.
        String _tmp = AxiomJsonCodec.toJson(entity.getCapabilities());
        stmt.bindString(11, _tmp);
        if (entity.getCategoryName() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, entity.getCategoryName());
        }
        if (entity.getMakeName() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, entity.getMakeName());
        }
        if (entity.getModelName() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, entity.getModelName());
        }
        // Slots 15 and 16 are bound as doubles with no null branch.
        stmt.bindDouble(15, entity.getLatitude());
        stmt.bindDouble(16, entity.getLongitude());
        // The alerts, icon and displays converters can return null, and a null result binds SQL
        // NULL instead of a string.
        String _tmp_1 = converters.__alertsJson.toJson(entity.getAlerts());
        if (_tmp_1 == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, _tmp_1);
        }
        if (entity.equipmentTypeName == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, entity.equipmentTypeName);
        }
        String _tmp_2 = converters.__equipmentIconJson.toJson(entity.getIcon());
        if (_tmp_2 == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, _tmp_2);
        }
        String _tmp_3;
        try {
            // Terminals go through a Jackson writer for the declared terminals type, so the JSON
            // follows that type's generic element type. A JsonProcessingException is rethrown
            // unchecked because bind declares no checked exceptions.
            _tmp_3 = TerminalsJson.mapper.writerFor(TerminalsJson.terminalsType).writeValueAsString(entity.getTerminals());
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
        if (_tmp_3 == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, _tmp_3);
        }
        String _tmp_4 = converters.__displaysJson.toJson(entity.getDisplays());
        if (_tmp_4 == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, _tmp_4);
        }
        if (entity.getApexCategory() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, entity.getApexCategory());
        }
        if (entity.getDisplayName() == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, entity.getDisplayName());
        }
        // The key repeats serverId from slot 1, so this update cannot change a row's serverId.
        stmt.bindString(24, entity.getServerId());
    }
}
