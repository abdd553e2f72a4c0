/*
 * Writes a FieldOperationSummary2 into FieldOperationEntity through Room's insertion adapter,
 * converting non-string fields with converters held by the owning FieldOperationDao. bind fills
 * the 24 placeholders in the column order of createQuery. Plain strings go in directly or as NULL,
 * and dates become longs through DateConverter. The product and five lists become JSON text, and
 * the optional area is split into unit and value columns.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import com.wellatec.myoperations.model.monitor_status.LiveStatusEnum;

import java.util.List;

import org.joda.time.DateTime;

import app.converter.AxiomJsonCodec;
import app.model.FieldOperationSummary2;
import app.status.EnumConverter;
import kotlin.jvm.internal.Intrinsics;
import app.time.DateConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FieldOperationInsertAdapter extends EntityInsertionAdapter {
    public final FieldOperationDao fieldOperationDao;

    public FieldOperationInsertAdapter(FieldOperationDao fieldOperationDao, AppDatabase appDatabase) {
        super(appDatabase);
        this.fieldOperationDao = fieldOperationDao;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts with an existing one replace it instead of
        // failing. Placeholder positions must stay in step with the bind indices below.
        return "INSERT OR REPLACE INTO `FieldOperationEntity` (`id`,`orgId`,`fieldId`,`isActiveFieldOp`,`type`,`adaptMachineType`,`cropSeason`,`modifiedTime`,`startDate`,`endDate`,`cropName`,`product`,`varieties`,`measurementTypes`,`fieldOperationMachines`,`fieldOperationObneRio`,`eventMeasurements`,`docMapType`,`uploadStatusId`,`fieldOperation-lastModified`,`liveId`,`cottonModulesDownloaded`,`unit`,`value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        FieldOperationSummary2 fieldOperationSummary2 = (FieldOperationSummary2) obj;
        // id, orgId and fieldId are bound with no null branch, so the summary must supply non-null
        // values for all three.
        sqliteStatement.bindString(1, fieldOperationSummary2.getId());
        sqliteStatement.bindString(2, fieldOperationSummary2.getOrgId());
        sqliteStatement.bindString(3, fieldOperationSummary2.getFieldId());
        FieldOperationDao fieldOperationDao = this.fieldOperationDao;
        EnumConverter enumConverter = fieldOperationDao.activeStatusConverter;
        LiveStatusEnum liveStatusEnum = fieldOperationSummary2.getLiveStatus();
        enumConverter.getClass();
        // A null live status throws here before anything is read from it. Otherwise the enum
        // constant's declared name is stored as text, so renaming a constant changes what gets
        // written.
        Intrinsics.checkNotNullParameter(liveStatusEnum, "isActive");
        String name = liveStatusEnum.name();
        if (name == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, name);
        }
        String str = fieldOperationSummary2.getOperationType();
        if (str == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, str);
        }
        String str2 = fieldOperationSummary2.getAdaptMachineType();
        if (str2 == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, str2);
        }
        String str3 = fieldOperationSummary2.getCropSeason();
        if (str3 == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, str3);
        }
        DateConverter dateConverter = fieldOperationDao.dateConverter;
        DateTime dateTime = fieldOperationSummary2.getModifiedTime();
        dateConverter.getClass();
        // modifiedTime, startDate and endDate are each turned into a Long by the static converter.
        // A null Long is stored as NULL.
        Long l2 = DateConverter.toLong(dateTime);
        if (l2 == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindLong(8, l2.longValue());
        }
        Long l3 = DateConverter.toLong(fieldOperationSummary2.getStartDate());
        if (l3 == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindLong(9, l3.longValue());
        }
        Long l4 = DateConverter.toLong(fieldOperationSummary2.getEndDate());
        if (l4 == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindLong(10, l4.longValue());
        }
        String str4 = fieldOperationSummary2.getCropName();
        if (str4 == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, str4);
        }
        // The product goes through the DAO's product converter instance. The five lists below use
        // the static JSON codec and are bound with no null branch, so the codec must return
        // non-null text for them.
        String strConvert = fieldOperationDao.productConverter.toJson(fieldOperationSummary2.getProduct());
        if (strConvert == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, strConvert);
        }
        List list = fieldOperationSummary2.getVarieties();
        fieldOperationDao.varietyConverter.getClass();
        sqliteStatement.bindString(13, AxiomJsonCodec.toJson(list));
        List list2 = fieldOperationSummary2.getMeasurementTypes();
        fieldOperationDao.measurementTypeConverter.getClass();
        sqliteStatement.bindString(14, AxiomJsonCodec.toJson(list2));
        List list3 = fieldOperationSummary2.getFieldOperationMachines();
        fieldOperationDao.machineConverter.getClass();
        sqliteStatement.bindString(15, AxiomJsonCodec.toJson(list3));
        List list4 = fieldOperationSummary2.getFieldOperationObneRio();
        fieldOperationDao.workNoteConverter.getClass();
        sqliteStatement.bindString(16, AxiomJsonCodec.toJson(list4));
        List list5 = fieldOperationSummary2.getEventMeasurements();
        fieldOperationDao.eventMeasurementConverter.getClass();
        sqliteStatement.bindString(17, AxiomJsonCodec.toJson(list5));
        // From here on, the getters do not match the column names. The primary measurement name
        // fills docMapType, the label fills uploadStatusId, and the loaded time fills
        // fieldOperation-lastModified. The version fills liveId, and the synced flag fills
        // cottonModulesDownloaded. Code that reads these rows back must use the same pairing.
        String str5 = fieldOperationSummary2.getPrimaryMeasurementName();
        if (str5 == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, str5);
        }
        String str6 = fieldOperationSummary2.getLabel();
        if (str6 == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindString(19, str6);
        }
        Long l5 = DateConverter.toLong(fieldOperationSummary2.getLoadedTime());
        if (l5 == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindLong(20, l5.longValue());
        }
        String str7 = fieldOperationSummary2.getVersion();
        if (str7 == null) {
            sqliteStatement.bindNull(21);
        } else {
            sqliteStatement.bindString(21, str7);
        }
        // The synced flag is stored as 1 for true and 0 for false.
        sqliteStatement.bindLong(22, fieldOperationSummary2.isSynced() ? 1L : 0L);
        SimpleUnitValue simpleUnitValue = fieldOperationSummary2.getArea();
        // With no area, both unit and value are NULL, and the early return skips the two bindings
        // below.
        if (simpleUnitValue == null) {
            sqliteStatement.bindNull(23);
            sqliteStatement.bindNull(24);
            return;
        }
        String unit = simpleUnitValue.getUnit();
        if (unit == null) {
            sqliteStatement.bindNull(23);
        } else {
            sqliteStatement.bindString(23, unit);
        }
        // The value is bound as a double even when the unit is null, so a present area always
        // writes a number.
        sqliteStatement.bindDouble(24, simpleUnitValue.getValue());
    }
}
