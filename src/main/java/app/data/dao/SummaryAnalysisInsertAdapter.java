/*
 * Writes FieldOperationSummary objects into SummaryAnalysisEntity through Room's insertion
 * adapter, which compiles createQuery() once and calls bind() for each object. The thirty-one
 * placeholders are filled strictly by position, so each field's bind index must match its column's
 * place in the SQL list. Text fields and the date may be stored as SQL NULL, while primitive
 * double and boolean fields are always written as values. The date converter is the only helper
 * bind() takes from the owning FieldOperationDao.
 */
package app.data.dao;

import app.model.FieldOperationSummary;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityInsertionAdapter;

public final class SummaryAnalysisInsertAdapter extends EntityInsertionAdapter {
    /**
     * This is kept only to reach dateConverter during bind(); the adapter reads no other member of
     * it.
     */
    public final FieldOperationDao converters;

    public SummaryAnalysisInsertAdapter(FieldOperationDao fieldOperationConverters, AppDatabase appDatabase) {
        super(appDatabase);
        this.converters = fieldOperationConverters;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique or key column and then inserts the
        // new one, so writing a summary with an existing key overwrites it. Hyphenated column
        // names such as analysis-id must stay backquoted for the SQL to parse.
        return "INSERT OR REPLACE INTO `SummaryAnalysisEntity` (`analysis-id`,`fieldOperationId`,`analysis-type`,`summaryProductName`,`areaValue`,`areaUnit`,`lastOperationDate`,`totalMaterialUnit`,`averageMaterialUnit`,`totalMaterialValue`,`totalMaterialSliceValue`,`areaSliceValue`,`weightedSpeed`,`weightedSpeedUnit`,`hideRecord`,`compositeProductName`,`averageYieldUnit`,`totalMoisture`,`totalYield`,`totalYieldUnit`,`wetMass`,`wetMassUnit`,`averageWetMassUnit`,`passName`,`productAreaValue`,`productAreaUnit`,`productTotalMaterial`,`productTotalMaterialUnit`,`productAverageMaterialUnit`,`weightedDepth`,`averageDepthUnit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // The cast expects the adapter to receive only FieldOperationSummary objects; anything
        // else throws ClassCastException.
        FieldOperationSummary fieldOperationSummary = (FieldOperationSummary) obj;
        // Column names differ from field names in places: id fills analysis-id and type fills
        // analysis-type.
        String operationId = fieldOperationSummary.id;
        if (operationId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, operationId);
        }
        String fieldOperationId = fieldOperationSummary.fieldOperationId;
        if (fieldOperationId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, fieldOperationId);
        }
        String operationType = fieldOperationSummary.type;
        if (operationType == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, operationType);
        }
        String summaryProductName = fieldOperationSummary.summaryProductName;
        if (summaryProductName == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, summaryProductName);
        }
        // areaValue is a primitive double, so there is no NULL case and a number is always
        // written.
        sqliteStatement.bindDouble(5, fieldOperationSummary.areaValue);
        String areaUnit = fieldOperationSummary.areaUnit;
        if (areaUnit == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, areaUnit);
        }
        // getClass() fails fast with NullPointerException if the DAO has no date converter; the
        // conversion is a static call, and a null result is stored as NULL.
        this.converters.dateConverter.getClass();
        Long lastOperationDate = DateConverter.fromDateTime(fieldOperationSummary.lastOperationDate);
        if (lastOperationDate == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindLong(7, lastOperationDate.longValue());
        }
        String totalMaterialUnit = fieldOperationSummary.totalMaterialUnit;
        if (totalMaterialUnit == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, totalMaterialUnit);
        }
        String averageMaterialUnit = fieldOperationSummary.averageMaterialUnit;
        if (averageMaterialUnit == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, averageMaterialUnit);
        }
        // These four aggregates are primitive doubles, so positions 10 to 13 always receive
        // numbers.
        sqliteStatement.bindDouble(10, fieldOperationSummary.totalMaterialValue);
        sqliteStatement.bindDouble(11, fieldOperationSummary.totalMaterialSliceValue);
        sqliteStatement.bindDouble(12, fieldOperationSummary.areaSliceValue);
        sqliteStatement.bindDouble(13, fieldOperationSummary.weightedSpeed);
        String weightedSpeedUnit = fieldOperationSummary.weightedSpeedUnit;
        if (weightedSpeedUnit == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, weightedSpeedUnit);
        }
        // The boolean is stored as integer 1 or 0, SQLite's usual encoding, at position 15.
        sqliteStatement.bindLong(15, fieldOperationSummary.hasVarieties ? 1 : 0);
        String productName = fieldOperationSummary.varietyNames;
        if (productName == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, productName);
        }
        String averageYieldUnit = fieldOperationSummary.averageYieldUnit;
        if (averageYieldUnit == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, averageYieldUnit);
        }
        // Positions 18, 19, 21, 25, 27 and 30 are also primitive doubles with no NULL case; the
        // unit strings bound beside them are nullable.
        sqliteStatement.bindDouble(18, fieldOperationSummary.totalMoisture);
        sqliteStatement.bindDouble(19, fieldOperationSummary.totalYield);
        String totalYieldUnit = fieldOperationSummary.totalYieldUnit;
        if (totalYieldUnit == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindString(20, totalYieldUnit);
        }
        sqliteStatement.bindDouble(21, fieldOperationSummary.wetMass);
        String wetMassUnit = fieldOperationSummary.wetMassUnit;
        if (wetMassUnit == null) {
            sqliteStatement.bindNull(22);
        } else {
            sqliteStatement.bindString(22, wetMassUnit);
        }
        String averageWetMassUnit = fieldOperationSummary.averageWetMassUnit;
        if (averageWetMassUnit == null) {
            sqliteStatement.bindNull(23);
        } else {
            sqliteStatement.bindString(23, averageWetMassUnit);
        }
        String passName = fieldOperationSummary.passName;
        if (passName == null) {
            sqliteStatement.bindNull(24);
        } else {
            sqliteStatement.bindString(24, passName);
        }
        sqliteStatement.bindDouble(25, fieldOperationSummary.productAreaValue);
        String productAreaUnit = fieldOperationSummary.productAreaUnit;
        if (productAreaUnit == null) {
            sqliteStatement.bindNull(26);
        } else {
            sqliteStatement.bindString(26, productAreaUnit);
        }
        sqliteStatement.bindDouble(27, fieldOperationSummary.productTotalMaterial);
        String productTotalMaterialUnit = fieldOperationSummary.productTotalMaterialUnit;
        if (productTotalMaterialUnit == null) {
            sqliteStatement.bindNull(28);
        } else {
            sqliteStatement.bindString(28, productTotalMaterialUnit);
        }
        String productAverageMaterialUnit = fieldOperationSummary.productAverageMaterialUnit;
        if (productAverageMaterialUnit == null) {
            sqliteStatement.bindNull(29);
        } else {
            sqliteStatement.bindString(29, productAverageMaterialUnit);
        }
        sqliteStatement.bindDouble(30, fieldOperationSummary.weightedDepth);
        // averageDepthUnit fills the last placeholder, 31, so a new column has to be added to both
        // the SQL list and this bind sequence in matching order.
        String averageDepthUnit = fieldOperationSummary.averageDepthUnit;
        if (averageDepthUnit == null) {
            sqliteStatement.bindNull(31);
        } else {
            sqliteStatement.bindString(31, averageDepthUnit);
        }
    }
}
