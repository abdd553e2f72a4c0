package app.data.dao;

import app.model.FieldOperationSummary;
import app.time.DateConverter;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

/**
 * Binds a FieldOperationSummary to the 31 placeholders of the insert.
 */
public final class SummaryAnalysisInsertAdapter extends i_2 {
    public final FieldOperationConverters converters;

    public SummaryAnalysisInsertAdapter(FieldOperationConverters fieldOperationConverters, AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.converters = fieldOperationConverters;
    }

    @Override
    public final String b() {
        // With OR REPLACE, a row that conflicts on a uniqueness constraint is replaced by the new
        // one. Backticks are needed because `analysis-id` and `analysis-type` contain hyphens.
        return "INSERT OR REPLACE INTO `SummaryAnalysisEntity` (`analysis-id`,`fieldOperationId`,`analysis-type`,`summaryProductName`,`areaValue`,`areaUnit`,`lastOperationDate`,`totalMaterialUnit`,`averageMaterialUnit`,`totalMaterialValue`,`totalMaterialSliceValue`,`areaSliceValue`,`weightedSpeed`,`weightedSpeedUnit`,`hideRecord`,`compositeProductName`,`averageYieldUnit`,`totalMoisture`,`totalYield`,`totalYieldUnit`,`wetMass`,`wetMassUnit`,`averageWetMassUnit`,`passName`,`productAreaValue`,`productAreaUnit`,`productTotalMaterial`,`productTotalMaterialUnit`,`productAverageMaterialUnit`,`weightedDepth`,`averageDepthUnit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object obj) {
        FieldOperationSummary fieldOperationSummary = (FieldOperationSummary) obj;
        String operationId = fieldOperationSummary.operationId;
        if (operationId == null) {
            sqliteStatement.A0(1);
        } else {
            sqliteStatement.g0(1, operationId);
        }
        String fieldOperationId = fieldOperationSummary.fieldOperationId;
        if (fieldOperationId == null) {
            sqliteStatement.A0(2);
        } else {
            sqliteStatement.g0(2, fieldOperationId);
        }
        String operationType = fieldOperationSummary.operationType;
        if (operationType == null) {
            sqliteStatement.A0(3);
        } else {
            sqliteStatement.g0(3, operationType);
        }
        String summaryProductName = fieldOperationSummary.summaryProductName;
        if (summaryProductName == null) {
            sqliteStatement.A0(4);
        } else {
            sqliteStatement.g0(4, summaryProductName);
        }
        // Numeric measures are primitives bound with no null branch. Only the strings and the date
        // can be absent.
        sqliteStatement.w(5, fieldOperationSummary.areaValue);
        String areaUnit = fieldOperationSummary.areaUnit;
        if (areaUnit == null) {
            sqliteStatement.A0(6);
        } else {
            sqliteStatement.g0(6, areaUnit);
        }
        // Only dereferences the converter field. fromDateTime itself is static.
        this.converters.dateConverter.getClass();
        // A null result takes the same branch as a null string.
        Long lastOperationDate = DateConverter.fromDateTime(fieldOperationSummary.lastOperationDate);
        if (lastOperationDate == null) {
            sqliteStatement.A0(7);
        } else {
            sqliteStatement.n0(7, lastOperationDate.longValue());
        }
        String totalMaterialUnit = fieldOperationSummary.totalMaterialUnit;
        if (totalMaterialUnit == null) {
            sqliteStatement.A0(8);
        } else {
            sqliteStatement.g0(8, totalMaterialUnit);
        }
        String averageMaterialUnit = fieldOperationSummary.averageMaterialUnit;
        if (averageMaterialUnit == null) {
            sqliteStatement.A0(9);
        } else {
            sqliteStatement.g0(9, averageMaterialUnit);
        }
        sqliteStatement.w(10, fieldOperationSummary.totalMaterialValue);
        sqliteStatement.w(11, fieldOperationSummary.totalMaterialSliceValue);
        sqliteStatement.w(12, fieldOperationSummary.areaSliceValue);
        sqliteStatement.w(13, fieldOperationSummary.weightedSpeed);
        String weightedSpeedUnit = fieldOperationSummary.weightedSpeedUnit;
        if (weightedSpeedUnit == null) {
            sqliteStatement.A0(14);
        } else {
            sqliteStatement.g0(14, weightedSpeedUnit);
        }
        // The boolean is stored as the integer 1 or 0.
        sqliteStatement.n0(15, fieldOperationSummary.enabled ? 1 : 0);
        String productName = fieldOperationSummary.productName;
        if (productName == null) {
            sqliteStatement.A0(16);
        } else {
            sqliteStatement.g0(16, productName);
        }
        String averageYieldUnit = fieldOperationSummary.averageYieldUnit;
        if (averageYieldUnit == null) {
            sqliteStatement.A0(17);
        } else {
            sqliteStatement.g0(17, averageYieldUnit);
        }
        sqliteStatement.w(18, fieldOperationSummary.totalMoisture);
        sqliteStatement.w(19, fieldOperationSummary.totalYield);
        String totalYieldUnit = fieldOperationSummary.totalYieldUnit;
        if (totalYieldUnit == null) {
            sqliteStatement.A0(20);
        } else {
            sqliteStatement.g0(20, totalYieldUnit);
        }
        sqliteStatement.w(21, fieldOperationSummary.wetMass);
        String wetMassUnit = fieldOperationSummary.wetMassUnit;
        if (wetMassUnit == null) {
            sqliteStatement.A0(22);
        } else {
            sqliteStatement.g0(22, wetMassUnit);
        }
        String averageWetMassUnit = fieldOperationSummary.averageWetMassUnit;
        if (averageWetMassUnit == null) {
            sqliteStatement.A0(23);
        } else {
            sqliteStatement.g0(23, averageWetMassUnit);
        }
        String passName = fieldOperationSummary.passName;
        if (passName == null) {
            sqliteStatement.A0(24);
        } else {
            sqliteStatement.g0(24, passName);
        }
        sqliteStatement.w(25, fieldOperationSummary.productAreaValue);
        String productAreaUnit = fieldOperationSummary.productAreaUnit;
        if (productAreaUnit == null) {
            sqliteStatement.A0(26);
        } else {
            sqliteStatement.g0(26, productAreaUnit);
        }
        sqliteStatement.w(27, fieldOperationSummary.productTotalMaterial);
        String productTotalMaterialUnit = fieldOperationSummary.productTotalMaterialUnit;
        if (productTotalMaterialUnit == null) {
            sqliteStatement.A0(28);
        } else {
            sqliteStatement.g0(28, productTotalMaterialUnit);
        }
        String productAverageMaterialUnit = fieldOperationSummary.productAverageMaterialUnit;
        if (productAverageMaterialUnit == null) {
            sqliteStatement.A0(29);
        } else {
            sqliteStatement.g0(29, productAverageMaterialUnit);
        }
        sqliteStatement.w(30, fieldOperationSummary.weightedDepth);
        String averageDepthUnit = fieldOperationSummary.averageDepthUnit;
        if (averageDepthUnit == null) {
            sqliteStatement.A0(31);
        } else {
            sqliteStatement.g0(31, averageDepthUnit);
        }
    }
}
