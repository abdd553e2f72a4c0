/*
 * Writes a TerminalEntity as one row of the TerminalEntity table, binding all 23 columns by
 * position in the order of the INSERT. Three converters lent by TerminalDaoImpl serialize the
 * device make, type and model to JSON. The two dates become Long timestamps through the static
 * DateConverter, the four collection fields become JSON through AxiomJsonCodec, and the three
 * flags become 1 or 0. Every other column is text, stored as SQL NULL when the field is null.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.TerminalEntity;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class TerminalEntityInsertAdapter extends EntityInsertionAdapter {
    public final TerminalDaoImpl dao;

    public TerminalEntityInsertAdapter(TerminalDaoImpl terminalDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = terminalDaoImpl;
    }

    @Override
    public final String createQuery() {
        // With no OR clause SQLite uses its default conflict handling and aborts the statement, so
        // a row that breaks a constraint, such as a duplicate key, fails with an error instead of
        // being skipped or replacing the old row.
        return "INSERT INTO `TerminalEntity` (`orgId`,`id`,`deviceMake`,`deviceType`,`deviceModel`,`serialNumber`,`type`,`hardwareType`,`hardwareStatus`,`firmwareVersion`,`comarOrderNumber`,`activeTransferDate`,`registrationDate`,`registrationStatus`,`productPackages`,`subscriptions`,`associatedMachineId`,`communicationModules`,`managed`,`subscriptionModel`,`decommissioned`,`stolen`,`capabilities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        TerminalEntity terminalEntity = (TerminalEntity) entity;
        String orgId = terminalEntity.orgId;
        if (orgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, orgId);
        }
        // The id goes second, after orgId, to match the column order of the INSERT.
        String terminalId = terminalEntity.getId();
        if (terminalId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, terminalId);
        }
        // Each device field is serialized by its own DAO converter, and a null JSON result is
        // stored as NULL.
        String deviceMake = this.dao.terminalConverter.toJson(terminalEntity.deviceMake);
        if (deviceMake == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, deviceMake);
        }
        String deviceType = this.dao.operationConverter.toJson(terminalEntity.deviceType);
        if (deviceType == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, deviceType);
        }
        String deviceModel = this.dao.deviceConverter.toJson(terminalEntity.deviceModel);
        if (deviceModel == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, deviceModel);
        }
        String serialNumber = terminalEntity.serialNumber;
        if (serialNumber == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, serialNumber);
        }
        String type = terminalEntity.type;
        if (type == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, type);
        }
        String hardwareType = terminalEntity.hardwareType;
        if (hardwareType == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, hardwareType);
        }
        String hardwareStatus = terminalEntity.hardwareStatus;
        if (hardwareStatus == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, hardwareStatus);
        }
        String firmwareVersion = terminalEntity.firmwareVersion;
        if (firmwareVersion == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, firmwareVersion);
        }
        String comarOrderNumber = terminalEntity.comarOrderNumber;
        if (comarOrderNumber == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, comarOrderNumber);
        }
        this.dao.dateTimeConverter.getClass();
        // A null date is stored as NULL and otherwise its Long timestamp is stored;
        // registrationDate follows the same rule.
        Long activeTransferDate = DateConverter.toTimestamp(terminalEntity.activeTransferDate);
        if (activeTransferDate == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, activeTransferDate.longValue());
        }
        Long registrationDate = DateConverter.toTimestamp(terminalEntity.registrationDate);
        if (registrationDate == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, registrationDate.longValue());
        }
        String registrationStatus = terminalEntity.registrationStatus;
        if (registrationStatus == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, registrationStatus);
        }
        // The converter fields here are only dereferenced; productPackages, subscriptions,
        // communicationModules and capabilities all go through the static AxiomJsonCodec.toJson
        // and are bound with no null branch.
        this.dao.rateConverter.getClass();
        statement.bindString(15, AxiomJsonCodec.toJson(terminalEntity.productPackages));
        this.dao.extentConverter.getClass();
        statement.bindString(16, AxiomJsonCodec.toJson(terminalEntity.subscriptions));
        String associatedMachineId = terminalEntity.associatedMachineId;
        if (associatedMachineId == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, associatedMachineId);
        }
        this.dao.pointConverter.getClass();
        statement.bindString(18, AxiomJsonCodec.toJson(terminalEntity.communicationModules));
        // managed, decommissioned and stolen are each stored as 1 for true and 0 for false.
        statement.bindLong(19, terminalEntity.managed ? 1L : 0L);
        String subscriptionModel = terminalEntity.subscriptionModel;
        if (subscriptionModel == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, subscriptionModel);
        }
        statement.bindLong(21, terminalEntity.decommissioned ? 1L : 0L);
        statement.bindLong(22, terminalEntity.stolen ? 1L : 0L);
        this.dao.boundaryConverter.getClass();
        statement.bindString(23, AxiomJsonCodec.toJson(terminalEntity.capabilities));
    }
}
