/*
 * Turns a LorneTroEntity into one LorneTroEntity table row for Room's insertion adapter:
 * createQuery supplies the statement and bind fills its parameters in column order. The owning DAO
 * supplies the date converter used for the two timestamp columns. Null strings become SQL NULL,
 * and each DoubleMeasurement field spreads over a value column and a unit column.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.database.migrations.DoubleMeasurement;
import app.model.LorneTroEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import app.time.DateConverter;

/**
 * Binds a LorneTroEntity to sixteen placeholders. With OR REPLACE, any row the new one conflicts
 * with on a key or unique column is deleted and this one inserted.
 */
public final class LorneTroInsertAdapter extends EntityInsertionAdapter {
    /**
     * Owning DAO, read during bind for its date converter and string-list converter.
     */
    public final LorneTroDaoImpl dao;

    public LorneTroInsertAdapter(LorneTroDaoImpl lorneTroDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = lorneTroDaoImpl;
    }

    /**
     * Column order here must match the indexes used in bind. For example, index 13 is
     * solution_rate_value and index 15 is carrier_rate_value, so reordering one without the other
     * misplaces data.
     */
    @Override // v4.EntityAdapter
    public String createQuery() {
        return "INSERT OR REPLACE INTO `LorneTroEntity` (`lorneTroId`,`serverId`,`orgId`,`name`,`notes`,`sourceNode`,`archived`,`createdTime`,`modifiedTime`,`materialClassification`,`targetCrops`,`localCarrierId`,`solution_rate_value`,`solution_rate_unit`,`carrier_rate_value`,`carrier_rate_unit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // v4.EntityAdapter
    public void bind(SupportSQLiteStatement statement, Object o) {
        // Unchecked cast: any object that is not a LorneTroEntity throws ClassCastException here.
        LorneTroEntity entity = (LorneTroEntity) o;
        // Field and column names differ here: uuid fills lorneTroId and orgUniqueId fills serverId.
        String str = entity.uuid;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = entity.orgUniqueId;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        String str3 = entity.orgId;
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }
        String str4 = entity.name;
        if (str4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str4);
        }
        String str5 = entity.notes;
        if (str5 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str5);
        }
        String str6 = entity.sourceNode;
        if (str6 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str6);
        }
        // The boolean is stored as an integer: 1 for true, 0 for false.
        statement.bindLong(7, entity.archived ? 1L : 0L);
        // Both timestamps go through the DAO's date converter, at indexes 8 and 9.
        DateConverter.bindDate(this.dao.dateConverter, entity.createdTime, statement, 8);
        DateConverter.bindDate(this.dao.dateConverter, entity.modifiedTime, statement, 9);
        String str7 = entity.materialClassification;
        if (str7 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str7);
        }
        // getClass() only dereferences the converter field, so a null converter throws here. The
        // encoding itself is the static AxiomJsonCodec.toJson, whose text is always bound with
        // bindString.
        this.dao.stringListConverter.getClass();
        statement.bindString(11, AxiomJsonCodec.toJson(entity.targetCrops));
        String str8 = entity.localCarrierId;
        if (str8 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, str8);
        }
        // An absent solutionRate nulls both 13 and 14. A present one always writes its value,
        // while its unit may still be NULL. For example, value 2.5 with a null unit binds 13=2.5
        // and 14=NULL.
        DoubleMeasurement doubleMeasurement = entity.solutionRate;
        if (doubleMeasurement != null) {
            statement.bindDouble(13, doubleMeasurement.value);
            String str9 = doubleMeasurement.unit;
            if (str9 == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, str9);
            }
        } else {
            statement.bindNull(13);
            statement.bindNull(14);
        }
        // carrierRate follows the same scheme at 15 and 16. The early returns skip the trailing
        // null binds, which run only when carrierRate is null.
        DoubleMeasurement doubleMeasurement2 = entity.carrierRate;
        if (doubleMeasurement2 != null) {
            statement.bindDouble(15, doubleMeasurement2.value);
            String str10 = doubleMeasurement2.unit;
            if (str10 == null) {
                statement.bindNull(16);
                return;
            } else {
                statement.bindString(16, str10);
                return;
            }
        }
        statement.bindNull(15);
        statement.bindNull(16);
    }
}
