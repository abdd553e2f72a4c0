/*
 * Writes a changed LorneTroEntity back to its row through one fixed UPDATE statement. Room builds
 * the statement from createQuery() and, for each entity, calls bind() to fill all seventeen
 * parameters. Nullable strings become SQL NULL and the archived flag becomes 0 or 1. Dates, the
 * crop list and the two rate measurements go through converters held by the owning
 * LorneTroDaoImpl.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.converter.AxiomJsonCodec;
import app.database.migrations.DoubleMeasurement;
import app.model.LorneTroEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.time.DateConverter;

/**
 * Binds a LorneTroEntity onto the UPDATE below. Parameters 1 to 16 follow the SET column order, and
 * parameter 17 is the WHERE key. Any change to the SQL column order must be matched here.
 */
public final class LorneTroUpdate extends EntityDeletionOrUpdateAdapter {
    /**
     * Owner DAO; bind() reads its date and string-list converters on every call.
     */
    public final LorneTroDaoImpl converters;

    public LorneTroUpdate(LorneTroDaoImpl converters, AppDatabase database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail and undo only this statement, with an error,
        // leaving earlier changes in the surrounding transaction in place.
        return "UPDATE OR ABORT `LorneTroEntity` SET `lorneTroId` = ?,`serverId` = ?,`orgId` = ?,`name` = ?,`notes` = ?,`sourceNode` = ?,`archived` = ?,`createdTime` = ?,`modifiedTime` = ?,`materialClassification` = ?,`targetCrops` = ?,`localCarrierId` = ?,`solution_rate_value` = ?,`solution_rate_unit` = ?,`carrier_rate_value` = ?,`carrier_rate_unit` = ? WHERE `lorneTroId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast assumes the adapter is handed only LorneTroEntity instances; any other type
        // throws ClassCastException.
        LorneTroEntity lorneTroEntity = (LorneTroEntity) obj;
        // Field and column names differ: uuid fills lorneTroId, and orgUniqueId fills serverId.
        // uuid is bound again at 17, so the key column is rewritten with its own value.
        String str = lorneTroEntity.uuid;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = lorneTroEntity.orgUniqueId;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        String str3 = lorneTroEntity.orgId;
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }
        String str4 = lorneTroEntity.name;
        if (str4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str4);
        }
        String str5 = lorneTroEntity.notes;
        if (str5 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str5);
        }
        String str6 = lorneTroEntity.sourceNode;
        if (str6 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str6);
        }
        // Stored as an integer: true binds 1, false binds 0.
        statement.bindLong(7, (long) (lorneTroEntity.archived ? 1 : 0));
        // DateConverter.bindDate writes the created and modified times at 8 and 9, using the DAO's
        // converter instance.
        DateConverter.bindDate(this.converters.dateConverter, lorneTroEntity.createdTime, statement, 8);
        DateConverter.bindDate(this.converters.dateConverter, lorneTroEntity.modifiedTime, statement, 9);
        String str7 = lorneTroEntity.materialClassification;
        if (str7 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str7);
        }
        List<String> targetCrops = lorneTroEntity.targetCrops;
        // getClass() only checks that the converter field is non-null; the JSON encoding itself is
        // a static call.
        this.converters.stringListConverter.getClass();
        // The crop list is always bound as a JSON string, never through bindNull, so column 11
        // receives whatever text toJson returns.
        statement.bindString(11,  AxiomJsonCodec.toJson(targetCrops));
        String str8 = lorneTroEntity.localCarrierId;
        if (str8 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, str8);
        }
        // Each rate spans two columns, value then unit. A null measurement nulls both; a present
        // one always binds its value and only the unit can be null, e.g. a rate whose unit is null
        // binds its value at 13 and NULL at 14.
        DoubleMeasurement doubleMeasurement = lorneTroEntity.solutionRate;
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
        // Same two-column layout as the solution rate, at 15 and 16.
        DoubleMeasurement doubleMeasurement2 = lorneTroEntity.carrierRate;
        if (doubleMeasurement2 != null) {
            statement.bindDouble(15, doubleMeasurement2.value);
            String str10 = doubleMeasurement2.unit;
            if (str10 == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, str10);
            }
        } else {
            statement.bindNull(15);
            statement.bindNull(16);
        }
        // Key for the WHERE clause.
        String str11 = lorneTroEntity.uuid;
        if (str11 == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, str11);
        }
    }
}
