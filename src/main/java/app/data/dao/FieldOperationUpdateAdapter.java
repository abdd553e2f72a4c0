/*
 * Writes a FieldOperationSummary2 back to its FieldOperationEntity row: Room takes the UPDATE text
 * from createQuery() and calls bind() to fill its 25 placeholders from one summary object before
 * executing. Scalar fields are bound directly, dates become Long timestamps through DateConverter,
 * the product is serialized by the dao's productConverter and five list fields by AxiomJsonCodec.
 * Bind positions must stay in step with the column order in createQuery(); several getters fill
 * columns with different names, so the statement text, not the getter names, decides where each
 * value lands.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import com.wellatec.myoperations.model.monitor_status.LiveStatusEnum;

import app.converter.AxiomJsonCodec;
import app.model.FieldOperationSummary2;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import java.util.List;

public final class FieldOperationUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final FieldOperationDao dao;

    public FieldOperationUpdateAdapter(FieldOperationDao fieldOperationDao, AppDatabase appDatabase) {
        // Room uses this database to acquire and reuse the compiled statement for each update.
        super(appDatabase);
        this.dao = fieldOperationDao;
    }

    @Override
    public void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        FieldOperationSummary2 fieldOperationSummary2 = (FieldOperationSummary2) o;
        // id, orgId and fieldId are bound with no null branch, unlike most later columns.
        sqliteStatement.bindString(1, fieldOperationSummary2.getId());
        sqliteStatement.bindString(2, fieldOperationSummary2.getOrgId());
        sqliteStatement.bindString(3, fieldOperationSummary2.getFieldId());
        FieldOperationDao fieldOperationDao = this.dao;
        LiveStatusEnum liveStatus = fieldOperationSummary2.getLiveStatus();
        // The enum constant's name is what gets stored, and it goes into the isActiveFieldOp
        // column at position 4.
        String liveStatusName = liveStatus.name();
        if (liveStatusName == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, liveStatusName);
        }
        // operationType fills the column named type.
        String operationType = fieldOperationSummary2.getOperationType();
        if (operationType == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, operationType);
        }
        String adaptMachineType = fieldOperationSummary2.getAdaptMachineType();
        if (adaptMachineType == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, adaptMachineType);
        }
        String cropSeason = fieldOperationSummary2.getCropSeason();
        if (cropSeason == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, cropSeason);
        }
        fieldOperationDao.dateConverter.getClass();
        Long modifiedTime = DateConverter.toTimestamp(fieldOperationSummary2.getModifiedTime());
        if (modifiedTime == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindLong(8, modifiedTime.longValue());
        }
        // startDate and endDate follow the same rule as modifiedTime: a null date binds NULL,
        // otherwise its converted Long is bound.
        Long startDate = DateConverter.toTimestamp(fieldOperationSummary2.getStartDate());
        if (startDate == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindLong(9, startDate.longValue());
        }
        Long endDate = DateConverter.toTimestamp(fieldOperationSummary2.getEndDate());
        if (endDate == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindLong(10, endDate.longValue());
        }
        String cropName = fieldOperationSummary2.getCropName();
        if (cropName == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, cropName);
        }
        // The product is turned into JSON by the dao's productConverter, and a null result leaves
        // the column NULL.
        String productJson = fieldOperationDao.productConverter.toJson(fieldOperationSummary2.getProduct());
        if (productJson == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, productJson);
        }
        List varieties = fieldOperationSummary2.getVarieties();
        fieldOperationDao.varietyConverter.getClass();
        // The five list columns at positions 13 to 17 have no NULL branch; each list is always
        // bound as the string AxiomJsonCodec.toJson returns.
        sqliteStatement.bindString(13, AxiomJsonCodec.toJson(varieties));
        List measurementTypes = fieldOperationSummary2.getMeasurementTypes();
        fieldOperationDao.measurementTypeConverter.getClass();
        sqliteStatement.bindString(14, AxiomJsonCodec.toJson(measurementTypes));
        List machines = fieldOperationSummary2.getFieldOperationMachines();
        fieldOperationDao.machineConverter.getClass();
        sqliteStatement.bindString(15, AxiomJsonCodec.toJson(machines));
        List obneRio = fieldOperationSummary2.getFieldOperationObneRio();
        fieldOperationDao.workNoteConverter.getClass();
        sqliteStatement.bindString(16, AxiomJsonCodec.toJson(obneRio));
        List eventMeasurements = fieldOperationSummary2.getEventMeasurements();
        fieldOperationDao.eventMeasurementConverter.getClass();
        sqliteStatement.bindString(17, AxiomJsonCodec.toJson(eventMeasurements));
        // Positions 18 to 21 map primaryMeasurementName, label, loadedTime and version onto
        // docMapType, uploadStatusId, fieldOperation-lastModified and liveId.
        String primaryMeasurementName = fieldOperationSummary2.getPrimaryMeasurementName();
        if (primaryMeasurementName == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, primaryMeasurementName);
        }
        String label = fieldOperationSummary2.getLabel();
        if (label == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindString(19, label);
        }
        Long loadedTime = DateConverter.toTimestamp(fieldOperationSummary2.getLoadedTime());
        if (loadedTime == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindLong(20, loadedTime.longValue());
        }
        String version = fieldOperationSummary2.getVersion();
        if (version == null) {
            sqliteStatement.bindNull(21);
        } else {
            sqliteStatement.bindString(21, version);
        }
        // The synced flag is stored as 1 or 0 in cottonModulesDownloaded.
        sqliteStatement.bindLong(22, fieldOperationSummary2.isSynced() ? 1L : 0L);
        SimpleUnitValue unitValue = fieldOperationSummary2.getArea();
        // A missing area binds NULL to both unit and value; a present area always binds its value,
        // while its unit alone may still be NULL.
        if (unitValue != null) {
            if (unitValue.getUnit() == null) {
                sqliteStatement.bindNull(23);
            } else {
                sqliteStatement.bindString(23, unitValue.getUnit());
            }
            sqliteStatement.bindDouble(24, unitValue.getValue());
        } else {
            sqliteStatement.bindNull(23);
            sqliteStatement.bindNull(24);
        }
        // WHERE `id` = ?
        sqliteStatement.bindString(25, fieldOperationSummary2.getId());
    }

    @Override
    public String createQuery() {
        // Placeholder order here defines bind positions 1 to 25, the last one matching the row by
        // id; OR ABORT makes SQLite undo only this statement if it breaks a constraint, keeping
        // earlier changes in the same transaction.
        return "UPDATE OR ABORT `FieldOperationEntity` SET `id` = ?,`orgId` = ?,`fieldId` = ?,`isActiveFieldOp` = ?,`type` = ?,`adaptMachineType` = ?,`cropSeason` = ?,`modifiedTime` = ?,`startDate` = ?,`endDate` = ?,`cropName` = ?,`product` = ?,`varieties` = ?,`measurementTypes` = ?,`fieldOperationMachines` = ?,`fieldOperationObneRio` = ?,`eventMeasurements` = ?,`docMapType` = ?,`uploadStatusId` = ?,`fieldOperation-lastModified` = ?,`liveId` = ?,`cottonModulesDownloaded` = ?,`unit` = ?,`value` = ? WHERE `id` = ?";
    }
}
