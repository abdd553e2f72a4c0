/*
 * Writes one cotton harvest module entity into its table through an INSERT OR REPLACE statement.
 * Room's EntityInsertionAdapter compiles the SQL from createQuery, then calls bind once per entity
 * to fill the 20 placeholders. Plain string fields are bound as text, or as NULL when they are
 * null. The two locations go through PointJson.writePoint, and the three date-times go through
 * DateConverter.toLong. Moisture, diameter, weight and incremental area are stored as JSON text
 * from the shared GsonCodec. The converters come from the CottonHarvestDao passed to the
 * constructor.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.GsonCodec;
import app.converter.PointJson;
import app.time.DateConverter;
import app.model.CottonHarvestIdentificationModuleEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class CottonHarvestModuleInsertAdapter extends EntityInsertionAdapter {
    /**
     * Holds the point, date and Gson converters that bind reads on every call, so it must be set
     * before any insert runs.
     */
    public final CottonHarvestDao converters;

    public CottonHarvestModuleInsertAdapter(CottonHarvestDao converterHolder, AppDatabase appDatabase) {
        super(appDatabase);
        this.converters = converterHolder;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        CottonHarvestIdentificationModuleEntity cottonHarvestIdentificationModuleEntity = (CottonHarvestIdentificationModuleEntity) obj;
        String str = cottonHarvestIdentificationModuleEntity.localId;
        if (str == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, str);
        }
        String str2 = cottonHarvestIdentificationModuleEntity.moduleServerId;
        if (str2 == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str2);
        }
        String str3 = cottonHarvestIdentificationModuleEntity.fieldOperationId;
        if (str3 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str3);
        }
        String str4 = cottonHarvestIdentificationModuleEntity.moduleSerialNumber;
        if (str4 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str4);
        }
        // The result of getClass is thrown away, and writePoint is called statically. The only
        // effect of this line is a NullPointerException when pointConverter is null.
        this.converters.pointConverter.getClass();
        String pointToString = PointJson.writePoint(cottonHarvestIdentificationModuleEntity.wrapLocation);
        if (pointToString == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, pointToString);
        }
        this.converters.dateConverter.getClass();
        // A null date-time is bound as SQL NULL only when toLong returns null for it. Any other
        // result is stored as an integer.
        Long l = DateConverter.toLong(cottonHarvestIdentificationModuleEntity.wrapDateTime);
        if (l == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindLong(6, l.longValue());
        }
        Long l2 = DateConverter.toLong(cottonHarvestIdentificationModuleEntity.localWrapDateTime);
        if (l2 == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindLong(7, l2.longValue());
        }
        Long l3 = DateConverter.toLong(cottonHarvestIdentificationModuleEntity.dataIngestionDate);
        if (l3 == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindLong(8, l3.longValue());
        }
        // tagCount is bound as a number with no null branch, unlike the fields around it.
        sqliteStatement.bindLong(9, cottonHarvestIdentificationModuleEntity.tagCount);
        String str5 = cottonHarvestIdentificationModuleEntity.varietyName;
        if (str5 == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, str5);
        }
        String str6 = cottonHarvestIdentificationModuleEntity.machinePin;
        if (str6 == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, str6);
        }
        String str7 = cottonHarvestIdentificationModuleEntity.operator;
        if (str7 == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, str7);
        }
        String str8 = cottonHarvestIdentificationModuleEntity.ginName;
        if (str8 == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindString(13, str8);
        }
        String str9 = cottonHarvestIdentificationModuleEntity.producerName;
        if (str9 == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, str9);
        }
        // A single GsonCodec instance serialises all four JSON columns: moisture (15), diameter
        // (16), weight (17) and incrementalArea (19).
        GsonCodec gsonCodec = this.converters.geometryConverter;
        String json = gsonCodec.toJson(cottonHarvestIdentificationModuleEntity.moisture);
        if (json == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, json);
        }
        String json2 = gsonCodec.toJson(cottonHarvestIdentificationModuleEntity.diameter);
        if (json2 == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, json2);
        }
        String json3 = gsonCodec.toJson(cottonHarvestIdentificationModuleEntity.weight);
        if (json3 == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, json3);
        }
        this.converters.pointConverter.getClass();
        // dropLocation uses the same point-to-text path as wrapLocation at position 5.
        String pointToString2 = PointJson.writePoint(cottonHarvestIdentificationModuleEntity.dropLocation);
        if (pointToString2 == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, pointToString2);
        }
        String json4 = gsonCodec.toJson(cottonHarvestIdentificationModuleEntity.incrementalArea);
        if (json4 == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindString(19, json4);
        }
        String str10 = cottonHarvestIdentificationModuleEntity.comment;
        if (str10 == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindString(20, str10);
        }
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that collides on a unique or primary key is deleted and the new
        // row is written in its place. Re-inserting a module therefore overwrites it rather than
        // failing.
        return "INSERT OR REPLACE INTO `CottonHarvestIdentificationModuleEntity` (`localId`,`moduleServerId`,`fieldOperationId`,`moduleSerialNumber`,`wrapLocation`,`wrapDateTime`,`localWrapDateTime`,`dataIngestionDate`,`tagCount`,`varietyName`,`machinePin`,`operator`,`ginName`,`producerName`,`moisture`,`diameter`,`weight`,`dropLocation`,`incrementalArea`,`comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
