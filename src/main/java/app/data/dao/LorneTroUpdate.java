package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.List;

import c5.f_2;
import app.converter.AxiomJsonCodec;
import app.database.migrations.DoubleMeasurement;
import app.model.LorneTroEntity;
import v4.i_2;

/**
 * Binds a LorneTroEntity onto the UPDATE below. Parameters 1 to 16 follow the SET column order, and
 * parameter 17 is the WHERE key. Any change to the SQL column order must be matched here.
 */
public final class LorneTroUpdate extends i_2 {
    public final LorneTroDaoImpl converters;

    public LorneTroUpdate(LorneTroDaoImpl converters, AppDatabase database) {
        super(database, 0);
        this.converters = converters;
    }

    @Override
    public final String b() {
        // With OR ABORT, a constraint conflict aborts this statement.
        return "UPDATE OR ABORT `LorneTroEntity` SET `lorneTroId` = ?,`serverId` = ?,`orgId` = ?,`name` = ?,`notes` = ?,`sourceNode` = ?,`archived` = ?,`createdTime` = ?,`modifiedTime` = ?,`materialClassification` = ?,`targetCrops` = ?,`localCarrierId` = ?,`solution_rate_value` = ?,`solution_rate_unit` = ?,`carrier_rate_value` = ?,`carrier_rate_unit` = ? WHERE `lorneTroId` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        LorneTroEntity lorneTroEntity = (LorneTroEntity) obj;
        // Field and column names differ: uuid fills lorneTroId, and orgUniqueId fills serverId.
        // uuid is bound again at 17, so the key column is rewritten with its own value.
        String str = lorneTroEntity.uuid;
        if (str == null) {
            statement.A0(1);
        } else {
            statement.g0(1, str);
        }
        String str2 = lorneTroEntity.orgUniqueId;
        if (str2 == null) {
            statement.A0(2);
        } else {
            statement.g0(2, str2);
        }
        String str3 = lorneTroEntity.orgId;
        if (str3 == null) {
            statement.A0(3);
        } else {
            statement.g0(3, str3);
        }
        String str4 = lorneTroEntity.name;
        if (str4 == null) {
            statement.A0(4);
        } else {
            statement.g0(4, str4);
        }
        String str5 = lorneTroEntity.notes;
        if (str5 == null) {
            statement.A0(5);
        } else {
            statement.g0(5, str5);
        }
        String str6 = lorneTroEntity.sourceNode;
        if (str6 == null) {
            statement.A0(6);
        } else {
            statement.g0(6, str6);
        }
        // archived is stored as 1 or 0.
        statement.n0(7, (long) (lorneTroEntity.archived ? 1 : 0));
        com.amazonaws.regions.a_2.c(this.converters.dateConverter, lorneTroEntity.createdTime, statement, 8);
        com.amazonaws.regions.a_2.c(this.converters.dateConverter, lorneTroEntity.modifiedTime, statement, 9);
        String str7 = lorneTroEntity.materialClassification;
        if (str7 == null) {
            statement.A0(10);
        } else {
            statement.g0(10, str7);
        }
        List<String> targetCrops = lorneTroEntity.targetCrops;
        this.converters.stringListConverter.getClass();
        // targetCrops is always bound as a string. There is no NULL branch for it.
        statement.g0(11,  AxiomJsonCodec.toJson(targetCrops));
        String str8 = lorneTroEntity.localCarrierId;
        if (str8 == null) {
            statement.A0(12);
        } else {
            statement.g0(12, str8);
        }
        // A null measurement clears both its value and unit columns. A measurement with a null
        // unit clears only the unit column. The same rule applies to carrierRate at 15 and 16.
        DoubleMeasurement doubleMeasurement = lorneTroEntity.solutionRate;
        if (doubleMeasurement != null) {
            statement.w(13, doubleMeasurement.value);
            String str9 = doubleMeasurement.unit;
            if (str9 == null) {
                statement.A0(14);
            } else {
                statement.g0(14, str9);
            }
        } else {
            statement.A0(13);
            statement.A0(14);
        }
        DoubleMeasurement doubleMeasurement2 = lorneTroEntity.carrierRate;
        if (doubleMeasurement2 != null) {
            statement.w(15, doubleMeasurement2.value);
            String str10 = doubleMeasurement2.unit;
            if (str10 == null) {
                statement.A0(16);
            } else {
                statement.g0(16, str10);
            }
        } else {
            statement.A0(15);
            statement.A0(16);
        }
        // Key for the WHERE clause.
        String str11 = lorneTroEntity.uuid;
        if (str11 == null) {
            statement.A0(17);
        } else {
            statement.g0(17, str11);
        }
    }
}
