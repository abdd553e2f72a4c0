package app.data.dao;

import app.converter.AxiomJsonCodec;
import app.model.TerminalEntity;
import app.time.DateConverter;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

/**
 * Binds a TerminalEntity to the update: 23 SET values, followed by the two WHERE keys.
 */
public final class TerminalUpdateAdapter extends i_2 {
    public final TerminalDaoImpl converters;

    public TerminalUpdateAdapter(TerminalDaoImpl terminalDaoImpl, AppDatabase appDatabase) {
        super(appDatabase, 0);
        this.converters = terminalDaoImpl;
    }

    @Override
    public final String b() {
        // Rows are matched on orgId and id. A terminal with no stored row changes nothing. orgId
        // and id are also in SET and are rewritten with the same values they were matched on.
        return "UPDATE `TerminalEntity` SET `orgId` = ?,`id` = ?,`deviceMake` = ?,`deviceType` = ?,`deviceModel` = ?,`serialNumber` = ?,`type` = ?,`hardwareType` = ?,`hardwareStatus` = ?,`firmwareVersion` = ?,`comarOrderNumber` = ?,`activeTransferDate` = ?,`registrationDate` = ?,`registrationStatus` = ?,`productPackages` = ?,`subscriptions` = ?,`associatedMachineId` = ?,`communicationModules` = ?,`managed` = ?,`subscriptionModel` = ?,`decommissioned` = ?,`stolen` = ?,`capabilities` = ? WHERE `orgId` = ? AND `id` = ?";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object obj) {
        TerminalEntity terminalEntity = (TerminalEntity) obj;
        String orgId = terminalEntity.orgId;
        if (orgId == null) {
            sqliteStatement.A0(1);
        } else {
            sqliteStatement.g0(1, orgId);
        }
        String terminalId = terminalEntity.terminalId;
        if (terminalId == null) {
            sqliteStatement.A0(2);
        } else {
            sqliteStatement.g0(2, terminalId);
        }
        // Make, type and model are stored as converter JSON text. A null result takes the same
        // branch as a null plain field.
        String deviceMake = this.converters.terminalConverter.toJson(terminalEntity.deviceMake);
        if (deviceMake == null) {
            sqliteStatement.A0(3);
        } else {
            sqliteStatement.g0(3, deviceMake);
        }
        String deviceType = this.converters.operationConverter.toJson(terminalEntity.deviceType);
        if (deviceType == null) {
            sqliteStatement.A0(4);
        } else {
            sqliteStatement.g0(4, deviceType);
        }
        String deviceModel = this.converters.deviceConverter.toJson(terminalEntity.deviceModel);
        if (deviceModel == null) {
            sqliteStatement.A0(5);
        } else {
            sqliteStatement.g0(5, deviceModel);
        }
        String serialNumber = terminalEntity.serialNumber;
        if (serialNumber == null) {
            sqliteStatement.A0(6);
        } else {
            sqliteStatement.g0(6, serialNumber);
        }
        String type = terminalEntity.type;
        if (type == null) {
            sqliteStatement.A0(7);
        } else {
            sqliteStatement.g0(7, type);
        }
        String hardwareType = terminalEntity.hardwareType;
        if (hardwareType == null) {
            sqliteStatement.A0(8);
        } else {
            sqliteStatement.g0(8, hardwareType);
        }
        String hardwareStatus = terminalEntity.hardwareStatus;
        if (hardwareStatus == null) {
            sqliteStatement.A0(9);
        } else {
            sqliteStatement.g0(9, hardwareStatus);
        }
        String firmwareVersion = terminalEntity.firmwareVersion;
        if (firmwareVersion == null) {
            sqliteStatement.A0(10);
        } else {
            sqliteStatement.g0(10, firmwareVersion);
        }
        String comarOrderNumber = terminalEntity.comarOrderNumber;
        if (comarOrderNumber == null) {
            sqliteStatement.A0(11);
        } else {
            sqliteStatement.g0(11, comarOrderNumber);
        }
        // Only dereferences the converter field. The date conversion itself is static.
        this.converters.dateTimeConverter.getClass();
        // Dates are stored as Long values. A null result from fromDateTime takes the null branch.
        Long activeTransferDate = DateConverter.fromDateTime(terminalEntity.activeTransferDate);
        if (activeTransferDate == null) {
            sqliteStatement.A0(12);
        } else {
            sqliteStatement.n0(12, activeTransferDate.longValue());
        }
        Long registrationDate = DateConverter.fromDateTime(terminalEntity.registrationDate);
        if (registrationDate == null) {
            sqliteStatement.A0(13);
        } else {
            sqliteStatement.n0(13, registrationDate.longValue());
        }
        String registrationStatus = terminalEntity.registrationStatus;
        if (registrationStatus == null) {
            sqliteStatement.A0(14);
        } else {
            sqliteStatement.g0(14, registrationStatus);
        }
        this.converters.rateConverter.getClass();
        // These JSON columns have no null branch: the codec's result always goes straight to g0.
        sqliteStatement.g0(15, AxiomJsonCodec.toJson(terminalEntity.productPackages));
        this.converters.extentConverter.getClass();
        sqliteStatement.g0(16, AxiomJsonCodec.toJson(terminalEntity.subscriptions));
        String associatedMachineId = terminalEntity.associatedMachineId;
        if (associatedMachineId == null) {
            sqliteStatement.A0(17);
        } else {
            sqliteStatement.g0(17, associatedMachineId);
        }
        this.converters.pointConverter.getClass();
        sqliteStatement.g0(18, AxiomJsonCodec.toJson(terminalEntity.communicationModules));
        // Booleans are stored as the integers 1 or 0.
        sqliteStatement.n0(19, terminalEntity.managed ? 1 : 0);
        String subscriptionModel = terminalEntity.subscriptionModel;
        if (subscriptionModel == null) {
            sqliteStatement.A0(20);
        } else {
            sqliteStatement.g0(20, subscriptionModel);
        }
        sqliteStatement.n0(21, terminalEntity.decommissioned ? 1 : 0);
        sqliteStatement.n0(22, terminalEntity.stolen ? 1 : 0);
        this.converters.boundaryConverter.getClass();
        sqliteStatement.g0(23, AxiomJsonCodec.toJson(terminalEntity.capabilities));
        // Read from the same field as position 1, so the WHERE orgId always equals the written
        // orgId.
        String whereOrgId = terminalEntity.orgId;
        if (whereOrgId == null) {
            sqliteStatement.A0(24);
        } else {
            sqliteStatement.g0(24, whereOrgId);
        }
        // Reuses terminalId from position 2, so the WHERE id always equals the written id.
        if (terminalId == null) {
            sqliteStatement.A0(25);
        } else {
            sqliteStatement.g0(25, terminalId);
        }
    }
}
