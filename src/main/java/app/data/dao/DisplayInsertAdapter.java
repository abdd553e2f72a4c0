/*
 * Inserts DisplayEntity rows through Room, binding ten fields in the column order of the INSERT
 * text. Plain string fields are bound directly, with SQL NULL for null. deviceMake, deviceType and
 * deviceModel are each first turned into a JSON string by a separate converter held by the DAO,
 * and monitors by a static codec.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.converter.AxiomJsonCodec;
import app.model.DisplayEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class DisplayInsertAdapter extends EntityInsertionAdapter {
    public final DisplayDao converters;

    public DisplayInsertAdapter(DisplayDao converters, AppDatabase database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public String createQuery() {
        // Placeholder positions 1 to 10 must match the bind indexes below; reordering a column
        // here requires changing bind to match.
        return "INSERT INTO `DisplayEntity` (`orgId`,`id`,`deviceMake`,`deviceType`,`deviceModel`,`associatedMachineId`,`serialNumber`,`type`,`firmwareVersion`,`monitors`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        DisplayEntity displayEntity = (DisplayEntity) obj;

        String orgId = displayEntity.orgId;
        if (orgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, orgId);
        }
        String displayId = displayEntity.getId();
        if (displayId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, displayId);
        }
        DisplayDao dao = this.converters;
        // Holds the JSON form of deviceMake; a null result binds SQL NULL.
        String processStatus = dao.displayConverter.toJson(displayEntity.deviceMake);
        if (processStatus == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, processStatus);
        }
        // Holds the JSON form of deviceType, from a different converter.
        String service = dao.listConverter.toJson(displayEntity.deviceType);
        if (service == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, service);
        }
        // Holds the JSON form of deviceModel, from a third converter.
        String subscriptionName = dao.pointConverter.toJson(displayEntity.deviceModel);
        if (subscriptionName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, subscriptionName);
        }
        String machineId = displayEntity.getAssociatedMachineId();
        if (machineId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, machineId);
        }
        String serialNumber = displayEntity.serialNumber;
        if (serialNumber == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, serialNumber);
        }
        String displayType = displayEntity.getType();
        if (displayType == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, displayType);
        }
        String firmwareVersion = displayEntity.firmwareVersion;
        if (firmwareVersion == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, firmwareVersion);
        }
        dao.entityConverter.getClass();
        // Unlike the other columns, monitors has no null branch; the codec's result goes straight
        // to bindString.
        statement.bindString(10, AxiomJsonCodec.toJson(displayEntity.monitors));
    }
}
