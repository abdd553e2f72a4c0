/*
 * Updates stored TerminalEntity rows through Room's update adapter, which compiles createQuery()
 * once and calls bind() for each entity. bind() fills twenty-three SET values and then two WHERE
 * keys, orgId and id, all by position, so the row changed is the one whose stored key equals the
 * entity's key. Nested objects are serialized to JSON text through converters held by the owning
 * TerminalDaoImpl, dates become Longs and booleans become 1 or 0.
 */
package app.data.dao;

import app.converter.AxiomJsonCodec;
import app.model.TerminalEntity;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TerminalUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * This holds the converters that bind() calls; the static ones are only null-checked through
     * it.
     */
    public final TerminalDaoImpl converters;

    public TerminalUpdateAdapter(TerminalDaoImpl terminalDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.converters = terminalDaoImpl;
    }

    @Override
    public final String createQuery() {
        // There are twenty-five placeholders: positions 1 to 23 are the SET list and 24 and 25 are
        // the WHERE key. orgId and id appear in both, so the key is rewritten with its own value
        // and never changes.
        return "UPDATE `TerminalEntity` SET `orgId` = ?,`id` = ?,`deviceMake` = ?,`deviceType` = ?,`deviceModel` = ?,`serialNumber` = ?,`type` = ?,`hardwareType` = ?,`hardwareStatus` = ?,`firmwareVersion` = ?,`comarOrderNumber` = ?,`activeTransferDate` = ?,`registrationDate` = ?,`registrationStatus` = ?,`productPackages` = ?,`subscriptions` = ?,`associatedMachineId` = ?,`communicationModules` = ?,`managed` = ?,`subscriptionModel` = ?,`decommissioned` = ?,`stolen` = ?,`capabilities` = ? WHERE `orgId` = ? AND `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        TerminalEntity terminalEntity = (TerminalEntity) obj;
        String orgId = terminalEntity.orgId;
        if (orgId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, orgId);
        }
        // The id is read once and reused for WHERE placeholder 25, so both positions get the same
        // value.
        String terminalId = terminalEntity.getId();
        if (terminalId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, terminalId);
        }
        // The three device fields go through separate instance converters, and a null JSON result
        // is stored as NULL.
        String deviceMake = this.converters.terminalConverter.toJson(terminalEntity.deviceMake);
        if (deviceMake == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, deviceMake);
        }
        String deviceType = this.converters.operationConverter.toJson(terminalEntity.deviceType);
        if (deviceType == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, deviceType);
        }
        String deviceModel = this.converters.deviceConverter.toJson(terminalEntity.deviceModel);
        if (deviceModel == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, deviceModel);
        }
        String serialNumber = terminalEntity.serialNumber;
        if (serialNumber == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, serialNumber);
        }
        String type = terminalEntity.type;
        if (type == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, type);
        }
        String hardwareType = terminalEntity.hardwareType;
        if (hardwareType == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, hardwareType);
        }
        String hardwareStatus = terminalEntity.hardwareStatus;
        if (hardwareStatus == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, hardwareStatus);
        }
        String firmwareVersion = terminalEntity.firmwareVersion;
        if (firmwareVersion == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, firmwareVersion);
        }
        String comarOrderNumber = terminalEntity.comarOrderNumber;
        if (comarOrderNumber == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, comarOrderNumber);
        }
        // One getClass() null check covers both dates, since each conversion is a static
        // DateConverter call; a null result becomes SQL NULL.
        this.converters.dateTimeConverter.getClass();
        Long activeTransferDate = DateConverter.fromDateTime(terminalEntity.activeTransferDate);
        if (activeTransferDate == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindLong(12, activeTransferDate.longValue());
        }
        Long registrationDate = DateConverter.fromDateTime(terminalEntity.registrationDate);
        if (registrationDate == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindLong(13, registrationDate.longValue());
        }
        String registrationStatus = terminalEntity.registrationStatus;
        if (registrationStatus == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, registrationStatus);
        }
        this.converters.rateConverter.getClass();
        // productPackages, subscriptions, communicationModules and capabilities are bound with
        // bindString directly, with no NULL branch, so the codec's output is expected to be a
        // string.
        sqliteStatement.bindString(15, AxiomJsonCodec.toJson(terminalEntity.productPackages));
        this.converters.extentConverter.getClass();
        sqliteStatement.bindString(16, AxiomJsonCodec.toJson(terminalEntity.subscriptions));
        String associatedMachineId = terminalEntity.associatedMachineId;
        if (associatedMachineId == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, associatedMachineId);
        }
        this.converters.pointConverter.getClass();
        sqliteStatement.bindString(18, AxiomJsonCodec.toJson(terminalEntity.communicationModules));
        // managed, decommissioned and stolen are stored as 1 for true and 0 for false.
        sqliteStatement.bindLong(19, terminalEntity.managed ? 1 : 0);
        String subscriptionModel = terminalEntity.subscriptionModel;
        if (subscriptionModel == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindString(20, subscriptionModel);
        }
        sqliteStatement.bindLong(21, terminalEntity.decommissioned ? 1 : 0);
        sqliteStatement.bindLong(22, terminalEntity.stolen ? 1 : 0);
        this.converters.boundaryConverter.getClass();
        sqliteStatement.bindString(23, AxiomJsonCodec.toJson(terminalEntity.capabilities));
        // The WHERE key uses the = comparison, which never matches NULL in SQL, so an entity with
        // a null orgId or id updates zero rows.
        String whereOrgId = terminalEntity.orgId;
        if (whereOrgId == null) {
            sqliteStatement.bindNull(24);
        } else {
            sqliteStatement.bindString(24, whereOrgId);
        }
        if (terminalId == null) {
            sqliteStatement.bindNull(25);
        } else {
            sqliteStatement.bindString(25, terminalId);
        }
    }
}
