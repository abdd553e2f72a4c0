/*
 * Binds one MachineInfo to Room's insert statement for ImplementEntity, writing eight columns in
 * the order createQuery lists them. Text fields that can be absent are written as SQL NULL, and
 * the equipment icon is stored as JSON text produced by the dao's Gson codec.
 */
package app.data.dao;

import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.converter.GsonCodec;
import app.model.MachineInfo;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ImplementInsertAdapter extends EntityInsertionAdapter {
    /**
     * The dao whose iconConverter turns the EquipmentIcon into JSON text for column 4.
     */
    public final ImplementDaoImpl converters;

    public ImplementInsertAdapter(ImplementDaoImpl implementDao, AppDatabase database) {
        super(database);
        this.converters = implementDao;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE replaces any existing row that conflicts on a key instead of failing;
        // the eight placeholders are bound by position in bind().
        return "INSERT OR REPLACE INTO `ImplementEntity` (`orgId`,`serverId`,`name`,`icon`,`equipmentMakeName`,`equipmentModelName`,`equipmentTypeName`,`vin`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Room passes the entity as an Object; anything other than a MachineInfo throws
        // ClassCastException here.
        MachineInfo value = (MachineInfo) o;
        // orgId and icon are late-initialized; their getters throw when unset.
        String str = value.organizationId;
        // orgId, like name at position 3, is bound with bindString and has no null branch, unlike
        // the nullable columns that follow.
        statement.bindString(1, str);
        if (value.serverId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.serverId);
        }
        statement.bindString(3, value.getName());
        GsonCodec gsonCodec = this.converters.iconConverter;
        EquipmentIcon equipmentIcon = value.icon;
        // The icon is serialized to JSON; a null result from the codec is stored as NULL in column
        // 4.
        String json = gsonCodec.toJson(equipmentIcon);
        if (json == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, json);
        }
        // Make, model, type and vin are each bound as NULL when absent, at positions 5 to 8.
        if (value.equipmentMakeName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.equipmentMakeName);
        }
        if (value.equipmentModelName == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.equipmentModelName);
        }
        if (value.equipmentTypeName == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.equipmentTypeName);
        }
        if (value.vin == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.vin);
        }
    }
}
