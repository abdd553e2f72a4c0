package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.converter.AxiomJsonCodec;
import app.model.DisplayEntity;

/**
 * Binds one DisplayEntity to the ten INSERT parameters. Positions 1 to 10 must follow the column
 * list returned by b().
 */
public final class DisplayInsertAdapter extends v4.i_2 {
    public final DisplayDao converters;

    public DisplayInsertAdapter(DisplayDao converters, AppDatabase database) {
        super(database, 1);
        this.converters = converters;
    }

    @Override
    public String b() {
        return "INSERT INTO `DisplayEntity` (`orgId`,`id`,`deviceMake`,`deviceType`,`deviceModel`,`associatedMachineId`,`serialNumber`,`type`,`firmwareVersion`,`monitors`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(c5.f_2 statement, Object obj) {
        // Field and column names differ in places: displayId goes to `id`, machineId to
        // `associatedMachineId` and displayType to `type`.
        DisplayEntity displayEntity = (DisplayEntity) obj;

        String orgId = displayEntity.orgId;
        if (orgId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, orgId);
        }
        String displayId = displayEntity.displayId;
        if (displayId == null) {
            statement.A0(2);
        } else {
            statement.g0(2, displayId);
        }
        DisplayDao dao = this.converters;
        // deviceMake, deviceType and deviceModel are bound as the String each converter returns. A
        // null result takes the A0 branch.
        String processStatus = dao.displayConverter.convert(displayEntity.deviceMake);
        if (processStatus == null) {
            statement.A0(3);
        } else {
            statement.g0(3, processStatus);
        }
        String service = dao.listConverter.convert(displayEntity.deviceType);
        if (service == null) {
            statement.A0(4);
        } else {
            statement.g0(4, service);
        }
        String subscriptionName = dao.pointConverter.convert(displayEntity.deviceModel);
        if (subscriptionName == null) {
            statement.A0(5);
        } else {
            statement.g0(5, subscriptionName);
        }
        String machineId = displayEntity.machineId;
        if (machineId == null) {
            statement.A0(6);
        } else {
            statement.g0(6, machineId);
        }
        String serialNumber = displayEntity.serialNumber;
        if (serialNumber == null) {
            statement.A0(7);
        } else {
            statement.g0(7, serialNumber);
        }
        String displayType = displayEntity.displayType;
        if (displayType == null) {
            statement.A0(8);
        } else {
            statement.g0(8, displayType);
        }
        String firmwareVersion = displayEntity.firmwareVersion;
        if (firmwareVersion == null) {
            statement.A0(9);
        } else {
            statement.g0(9, firmwareVersion);
        }
        dao.entityConverter.getClass();
        // monitors is always bound through g0 with the toJson result. It is the only parameter
        // without a null branch.
        statement.g0(10, AxiomJsonCodec.toJson(displayEntity.monitors));
    }
}
