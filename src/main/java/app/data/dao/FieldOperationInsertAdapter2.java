/*
 * Writes a FieldOperationSummary2 into the FieldOperationEntity table as one INSERT OR IGNORE row
 * of 24 columns bound by position. Scalar text goes in as it is, and dates become Long timestamps
 * through the static DateConverter. The product and the five list fields become JSON strings, and
 * the optional area splits into unit and value columns. The FieldOperationDao converter fields are
 * only dereferenced here, except the product converter, whose toJson is called.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import com.wellatec.myoperations.model.monitor_status.LiveStatusEnum;

import java.util.List;

import app.converter.AxiomJsonCodec;
import app.model.FieldOperationSummary2;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class FieldOperationInsertAdapter2 extends EntityInsertionAdapter {
    public final FieldOperationDao converters;

    public FieldOperationInsertAdapter2(FieldOperationDao fieldOperationConverters, AppDatabase appDatabase) {
        super(appDatabase);
        this.converters = fieldOperationConverters;
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that hits a constraint conflict without raising an
        // error, so an operation already stored keeps its old values.
        return "INSERT OR IGNORE INTO `FieldOperationEntity` (`id`,`orgId`,`fieldId`,`isActiveFieldOp`,`type`,`adaptMachineType`,`cropSeason`,`modifiedTime`,`startDate`,`endDate`,`cropName`,`product`,`varieties`,`measurementTypes`,`fieldOperationMachines`,`fieldOperationObneRio`,`eventMeasurements`,`docMapType`,`uploadStatusId`,`fieldOperation-lastModified`,`liveId`,`cottonModulesDownloaded`,`unit`,`value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        FieldOperationSummary2 fieldOperation = (FieldOperationSummary2) entity;
        // id, orgId and fieldId are bound with no null check, so the summary must supply all
        // three.
        statement.bindString(1, fieldOperation.getId());
        statement.bindString(2, fieldOperation.getOrgId());
        statement.bindString(3, fieldOperation.getFieldId());
        this.converters.activeStatusConverter.getClass();
        // The live status must not be null because name() is called on it directly; the enum
        // constant's name is what the isActiveFieldOp column stores.
        LiveStatusEnum liveStatusEnum = fieldOperation.getLiveStatus();
        String name = liveStatusEnum.name();
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String operationType = fieldOperation.getOperationType();
        if (operationType == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, operationType);
        }
        String adaptMachineType = fieldOperation.getAdaptMachineType();
        if (adaptMachineType == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, adaptMachineType);
        }
        String cropSeason = fieldOperation.getCropSeason();
        if (cropSeason == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, cropSeason);
        }
        this.converters.dateConverter.getClass();
        // A null date is stored as NULL and otherwise its Long timestamp is stored; startDate and
        // endDate below follow the same rule.
        Long modifiedTime = DateConverter.toTimestamp(fieldOperation.getModifiedTime());
        if (modifiedTime == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, modifiedTime.longValue());
        }
        Long startDate = DateConverter.toTimestamp(fieldOperation.getStartDate());
        if (startDate == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, startDate.longValue());
        }
        Long endDate = DateConverter.toTimestamp(fieldOperation.getEndDate());
        if (endDate == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, endDate.longValue());
        }
        String cropName = fieldOperation.getCropName();
        if (cropName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, cropName);
        }
        // The product is serialized by the DAO's product converter, and a null JSON result is
        // stored as NULL.
        String product = this.converters.productConverter.toJson(fieldOperation.getProduct());
        if (product == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, product);
        }
        List varieties = fieldOperation.getVarieties();
        this.converters.varietyConverter.getClass();
        // Each list is serialized by the static AxiomJsonCodec.toJson and bound with no null
        // branch, unlike the scalar columns.
        statement.bindString(13, AxiomJsonCodec.toJson(varieties));
        List measurementTypes = fieldOperation.getMeasurementTypes();
        this.converters.measurementTypeConverter.getClass();
        statement.bindString(14, AxiomJsonCodec.toJson(measurementTypes));
        List machines = fieldOperation.getFieldOperationMachines();
        this.converters.machineConverter.getClass();
        statement.bindString(15, AxiomJsonCodec.toJson(machines));
        List obneRio = fieldOperation.getFieldOperationObneRio();
        this.converters.workNoteConverter.getClass();
        statement.bindString(16, AxiomJsonCodec.toJson(obneRio));
        List eventMeasurements = fieldOperation.getEventMeasurements();
        this.converters.eventMeasurementConverter.getClass();
        statement.bindString(17, AxiomJsonCodec.toJson(eventMeasurements));
        // Values go to columns by position, so primaryMeasurementName fills docMapType, label
        // fills uploadStatusId, loadedTime fills fieldOperation-lastModified and version fills
        // liveId.
        String primaryMeasurementName = fieldOperation.getPrimaryMeasurementName();
        if (primaryMeasurementName == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, primaryMeasurementName);
        }
        String label = fieldOperation.getLabel();
        if (label == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, label);
        }
        Long loadedTime = DateConverter.toTimestamp(fieldOperation.getLoadedTime());
        if (loadedTime == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, loadedTime.longValue());
        }
        String version = fieldOperation.getVersion();
        if (version == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, version);
        }
        // isSynced fills cottonModulesDownloaded as 1 for true and 0 for false.
        statement.bindLong(22, fieldOperation.isSynced() ? 1L : 0L);
        // The area feeds columns 23 and 24: a unit "ha" with value 12.5 binds "ha" and 12.5, a
        // null unit with that value binds NULL and 12.5, and a null area binds NULL to both.
        SimpleUnitValue area = fieldOperation.getArea();
        if (area != null) {
            if (area.getUnit() == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, area.getUnit());
            }
            statement.bindDouble(24, area.getValue());
            // Returning here keeps the NULL binds below from overwriting the area values just
            // bound.
            return;
        }
        statement.bindNull(23);
        statement.bindNull(24);
    }
}
