/*
 * Turns each row of a caller-supplied SQLite query into one SliceSummaryModel, and attaches up to
 * four nested objects read from the same row: a FieldOperationSummary, a FieldOperationSummary2, a
 * FieldEntity and a BoundaryEntity. SummaryAnalysisLoader keeps the query and a
 * SummaryAnalysisDao. From the dao it takes the database handle, plus the date converter, enum
 * converter and JSON mappers that decode column values. call looks up every expected column name
 * once, then walks the cursor row by row, builds the nested objects first and the outer model
 * last, and links them together at the end of each row. Any column may be missing from the
 * projection, and a nested object stays null when none of its columns holds a value. The cursor is
 * closed in a finally block whether the walk finishes or throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.status.EnumConverter;
import app.database.migrations.DoubleMeasurement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;
import app.model.FieldOperationSummary;
import app.season.SliceSummaryModel;
import app.time.DateConverter;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Each instance pairs one query with the dao that owns the database and the decoding helpers. call
 * keeps nothing between runs: every call runs the query again and builds a new list.
 */
public final class SummaryAnalysisLoader implements Callable<List<SliceSummaryModel>> {
    /**
     * The query decides which of the column names below actually exist in the cursor. Any name it
     * does not project is treated as a missing column, not as an error.
     */
    public final SupportSQLiteQuery query;

    /**
     * Source of the database handle and of dateConverter, enumConverter and the mapper objects
     * used while decoding. call reads each of these from the dao at the moment it needs it.
     */
    public final SummaryAnalysisDao dao;

    /**
     * Both arguments are stored as given, and nothing is checked here. A problem with either one
     * shows up only when call runs.
     */
    public SummaryAnalysisLoader(SummaryAnalysisDao dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs the query and maps every row on the calling thread, and returns only after the cursor
     * is fully read and closed.
     */
    @Override
    public ArrayList call() {
        // The cursor opened here belongs to call alone. Every path out of the try block, normal or
        // exceptional, reaches the close in the finally block.
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            // Room's CursorUtil.getColumnIndex returns -1 when the cursor has no column of that
            // name, and every read below tests for -1 first. Indices are resolved once, before the
            // loop, so each row costs only reads. The nine lookups from here through
            // fieldOperationIds feed the outer SliceSummaryModel directly rather than a nested
            // object.
            int totalMaterialUnitCountIndex = CursorUtil.getColumnIndex(cursor, "totalMaterialUnitCount");
            int productTotalMaterialUnitCountIndex = CursorUtil.getColumnIndex(cursor, "productTotalMaterialUnitCount");
            int productAverageMaterialUnitCountIndex = CursorUtil.getColumnIndex(cursor, "productAverageMaterialUnitCount");
            int averageMaterialUnitCountIndex = CursorUtil.getColumnIndex(cursor, "averageMaterialUnitCount");
            int summaryProductNameCountIndex = CursorUtil.getColumnIndex(cursor, "summaryProductNameCount");
            int distinctAreaSliceValueIndex = CursorUtil.getColumnIndex(cursor, "distinctAreaSliceValue");
            int distinctTotalMaterialValueIndex = CursorUtil.getColumnIndex(cursor, "distinctTotalMaterialValue");
            int hasApplicationProductFilterIndex = CursorUtil.getColumnIndex(cursor, "hasApplicationProductFilter");
            int fieldOperationIdsIndex = CursorUtil.getColumnIndex(cursor, "fieldOperationIds");
            // From analysis-id through averageDepthUnit the columns feed the
            // FieldOperationSummary. The analysis- prefix keeps its id and type apart from the
            // plain id and type columns, which go into FieldOperationSummary2 further down.
            int analysisIdIndex = CursorUtil.getColumnIndex(cursor, "analysis-id");
            int fieldOperationIdIndex = CursorUtil.getColumnIndex(cursor, "fieldOperationId");
            int analysisTypeIndex = CursorUtil.getColumnIndex(cursor, "analysis-type");
            int summaryProductNameIndex = CursorUtil.getColumnIndex(cursor, "summaryProductName");
            int areaValueIndex = CursorUtil.getColumnIndex(cursor, "areaValue");
            int areaUnitIndex = CursorUtil.getColumnIndex(cursor, "areaUnit");
            int lastOperationDateIndex = CursorUtil.getColumnIndex(cursor, "lastOperationDate");
            int totalMaterialUnitIndex = CursorUtil.getColumnIndex(cursor, "totalMaterialUnit");
            int averageMaterialUnitIndex = CursorUtil.getColumnIndex(cursor, "averageMaterialUnit");
            int totalMaterialValueIndex = CursorUtil.getColumnIndex(cursor, "totalMaterialValue");
            int totalMaterialSliceValueIndex = CursorUtil.getColumnIndex(cursor, "totalMaterialSliceValue");
            int areaSliceValueIndex = CursorUtil.getColumnIndex(cursor, "areaSliceValue");
            int weightedSpeedIndex = CursorUtil.getColumnIndex(cursor, "weightedSpeed");
            int weightedSpeedUnitIndex = CursorUtil.getColumnIndex(cursor, "weightedSpeedUnit");
            int hideRecordIndex = CursorUtil.getColumnIndex(cursor, "hideRecord");
            int compositeProductNameIndex = CursorUtil.getColumnIndex(cursor, "compositeProductName");
            int averageYieldUnitIndex = CursorUtil.getColumnIndex(cursor, "averageYieldUnit");
            int totalMoistureIndex = CursorUtil.getColumnIndex(cursor, "totalMoisture");
            int totalYieldIndex = CursorUtil.getColumnIndex(cursor, "totalYield");
            int totalYieldUnitIndex = CursorUtil.getColumnIndex(cursor, "totalYieldUnit");
            int wetMassIndex = CursorUtil.getColumnIndex(cursor, "wetMass");
            int wetMassUnitIndex = CursorUtil.getColumnIndex(cursor, "wetMassUnit");
            int averageWetMassUnitIndex = CursorUtil.getColumnIndex(cursor, "averageWetMassUnit");
            int passNameIndex = CursorUtil.getColumnIndex(cursor, "passName");
            int productAreaValueIndex = CursorUtil.getColumnIndex(cursor, "productAreaValue");
            int productAreaUnitIndex = CursorUtil.getColumnIndex(cursor, "productAreaUnit");
            int productTotalMaterialIndex = CursorUtil.getColumnIndex(cursor, "productTotalMaterial");
            int productTotalMaterialUnitIndex = CursorUtil.getColumnIndex(cursor, "productTotalMaterialUnit");
            int productAverageMaterialUnitIndex2 = CursorUtil.getColumnIndex(cursor, "productAverageMaterialUnit");
            int weightedDepthIndex = CursorUtil.getColumnIndex(cursor, "weightedDepth");
            int averageDepthUnitIndex = CursorUtil.getColumnIndex(cursor, "averageDepthUnit");
            // From id through value the columns feed FieldOperationSummary2. The last two, unit
            // and value, are grouped into the SimpleUnitValue given to its setArea.
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
            int fieldIdIndex = CursorUtil.getColumnIndex(cursor, "fieldId");
            int isActiveFieldOpIndex = CursorUtil.getColumnIndex(cursor, "isActiveFieldOp");
            int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
            int adaptMachineTypeIndex = CursorUtil.getColumnIndex(cursor, "adaptMachineType");
            int cropSeasonIndex = CursorUtil.getColumnIndex(cursor, "cropSeason");
            int modifiedTimeIndex = CursorUtil.getColumnIndex(cursor, "modifiedTime");
            int startDateIndex = CursorUtil.getColumnIndex(cursor, "startDate");
            int endDateIndex = CursorUtil.getColumnIndex(cursor, "endDate");
            int cropNameIndex = CursorUtil.getColumnIndex(cursor, "cropName");
            int productIndex = CursorUtil.getColumnIndex(cursor, "product");
            int varietiesIndex = CursorUtil.getColumnIndex(cursor, "varieties");
            int measurementTypesIndex = CursorUtil.getColumnIndex(cursor, "measurementTypes");
            int fieldOperationMachinesIndex = CursorUtil.getColumnIndex(cursor, "fieldOperationMachines");
            int fieldOperationObneRioIndex = CursorUtil.getColumnIndex(cursor, "fieldOperationObneRio");
            int eventMeasurementsIndex = CursorUtil.getColumnIndex(cursor, "eventMeasurements");
            int docMapTypeIndex = CursorUtil.getColumnIndex(cursor, "docMapType");
            int uploadStatusIdIndex = CursorUtil.getColumnIndex(cursor, "uploadStatusId");
            int fieldOperationLastModifiedIndex = CursorUtil.getColumnIndex(cursor, "fieldOperation-lastModified");
            int liveIdIndex = CursorUtil.getColumnIndex(cursor, "liveId");
            int cottonModulesDownloadedIndex = CursorUtil.getColumnIndex(cursor, "cottonModulesDownloaded");
            int unitIndex = CursorUtil.getColumnIndex(cursor, "unit");
            int valueIndex = CursorUtil.getColumnIndex(cursor, "value");
            // From organizationId through field-lastModified the columns feed the FieldEntity
            // constructor. The plain serverId, name and isArchived here belong to the field, not
            // to the boundary.
            int organizationIdIndex = CursorUtil.getColumnIndex(cursor, "organizationId");
            int serverIdIndex = CursorUtil.getColumnIndex(cursor, "serverId");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int isArchivedIndex = CursorUtil.getColumnIndex(cursor, "isArchived");
            int farmNameIndex = CursorUtil.getColumnIndex(cursor, "farmName");
            int clientNameIndex = CursorUtil.getColumnIndex(cursor, "clientName");
            int farmIdIndex = CursorUtil.getColumnIndex(cursor, "farmId");
            // The field- and fieldOperation- prefixes keep the two lastModified columns apart.
            // fieldOperation-lastModified becomes FieldOperationSummary2's loaded time, and
            // field-lastModified becomes the FieldEntity's last-modified time.
            int guidanceLineServerIdsIndex = CursorUtil.getColumnIndex(cursor, "field-guidanceLineServerIds");
            int fieldLastModifiedIndex = CursorUtil.getColumnIndex(cursor, "field-lastModified");
            // The boundary- prefix separates these from the unprefixed serverId, orgId, fieldId,
            // name, modifiedTime and isArchived columns, so field, operation and boundary values
            // can all come out of one row. Everything from here through the extent columns feeds
            // BoundaryEntity.
            int boundaryServerIdIndex = CursorUtil.getColumnIndex(cursor, "boundary-serverId");
            int boundaryOrgIdIndex = CursorUtil.getColumnIndex(cursor, "boundary-orgId");
            int boundaryFieldIdIndex = CursorUtil.getColumnIndex(cursor, "boundary-fieldId");
            int boundaryNameIndex = CursorUtil.getColumnIndex(cursor, "boundary-name");
            int sourceTypeIndex = CursorUtil.getColumnIndex(cursor, "sourceType");
            int createdTimeIndex = CursorUtil.getColumnIndex(cursor, "createdTime");
            int boundaryModifiedTimeIndex = CursorUtil.getColumnIndex(cursor, "boundary-modifiedTime");
            int boundaryIsArchivedIndex = CursorUtil.getColumnIndex(cursor, "boundary-isArchived");
            int isActiveIndex = CursorUtil.getColumnIndex(cursor, "isActive");
            int isIrrigatedIndex = CursorUtil.getColumnIndex(cursor, "isIrrigated");
            // area-value with area-unit, and workable_area-value with workable_area-unit, are each
            // paired into a DoubleMeasurement. The four extent- columns become the two Points of
            // an Extent.
            int boundaryAreaValueIndex = CursorUtil.getColumnIndex(cursor, "area-value");
            int boundaryAreaUnitIndex = CursorUtil.getColumnIndex(cursor, "area-unit");
            int workableAreaValueIndex = CursorUtil.getColumnIndex(cursor, "workable_area-value");
            int workableAreaUnitIndex = CursorUtil.getColumnIndex(cursor, "workable_area-unit");
            int extentTopLeftLatIndex = CursorUtil.getColumnIndex(cursor, "extent-top_left-lat");
            int extentTopLeftLonIndex = CursorUtil.getColumnIndex(cursor, "extent-top_left-lon");
            int extentBottomRightLatIndex = CursorUtil.getColumnIndex(cursor, "extent-bottom_right-lat");
            int extentBottomRightLonIndex = CursorUtil.getColumnIndex(cursor, "extent-bottom_right-lon");
            // The list is sized to the cursor's row count. For an empty result the loop never
            // runs, and an empty list is returned, never null.
            int _result_size = cursor.getCount();
            final ArrayList<SliceSummaryModel> _result = new ArrayList<SliceSummaryModel>(_result_size);
            // moveToNext starts before the first row, so each pass handles exactly one row. Rows
            // are added in cursor order, and one SliceSummaryModel is produced for every row, even
            // when all four nested objects come out null.
            while (cursor.moveToNext()) {
                final FieldOperationSummary _item;
                // The summary counts as absent only when every one of its columns is either
                // missing from the projection or NULL in this row. The && chain stops at the first
                // column that has a value. For example, a row whose only non-null summary column
                // is passName still yields a FieldOperationSummary.
                boolean _tmp = (analysisIdIndex == -1 || cursor.isNull(analysisIdIndex))
                        && (fieldOperationIdIndex == -1 || cursor.isNull(fieldOperationIdIndex))
                        && (analysisTypeIndex == -1 || cursor.isNull(analysisTypeIndex))
                        && (summaryProductNameIndex == -1 || cursor.isNull(summaryProductNameIndex))
                        && (areaValueIndex == -1 || cursor.isNull(areaValueIndex))
                        && (areaUnitIndex == -1 || cursor.isNull(areaUnitIndex))
                        && (lastOperationDateIndex == -1 || cursor.isNull(lastOperationDateIndex))
                        && (totalMaterialUnitIndex == -1 || cursor.isNull(totalMaterialUnitIndex))
                        && (averageMaterialUnitIndex == -1 || cursor.isNull(averageMaterialUnitIndex))
                        && (totalMaterialValueIndex == -1 || cursor.isNull(totalMaterialValueIndex))
                        && (totalMaterialSliceValueIndex == -1 || cursor.isNull(totalMaterialSliceValueIndex))
                        && (areaSliceValueIndex == -1 || cursor.isNull(areaSliceValueIndex))
                        && (weightedSpeedIndex == -1 || cursor.isNull(weightedSpeedIndex))
                        && (weightedSpeedUnitIndex == -1 || cursor.isNull(weightedSpeedUnitIndex))
                        && (hideRecordIndex == -1 || cursor.isNull(hideRecordIndex))
                        && (compositeProductNameIndex == -1 || cursor.isNull(compositeProductNameIndex))
                        && (averageYieldUnitIndex == -1 || cursor.isNull(averageYieldUnitIndex))
                        && (totalMoistureIndex == -1 || cursor.isNull(totalMoistureIndex))
                        && (totalYieldIndex == -1 || cursor.isNull(totalYieldIndex))
                        && (totalYieldUnitIndex == -1 || cursor.isNull(totalYieldUnitIndex))
                        && (wetMassIndex == -1 || cursor.isNull(wetMassIndex))
                        && (wetMassUnitIndex == -1 || cursor.isNull(wetMassUnitIndex))
                        && (averageWetMassUnitIndex == -1 || cursor.isNull(averageWetMassUnitIndex))
                        && (passNameIndex == -1 || cursor.isNull(passNameIndex))
                        && (productAreaValueIndex == -1 || cursor.isNull(productAreaValueIndex))
                        && (productAreaUnitIndex == -1 || cursor.isNull(productAreaUnitIndex))
                        && (productTotalMaterialIndex == -1 || cursor.isNull(productTotalMaterialIndex))
                        && (productTotalMaterialUnitIndex == -1 || cursor.isNull(productTotalMaterialUnitIndex))
                        && (productAverageMaterialUnitIndex2 == -1 || cursor.isNull(productAverageMaterialUnitIndex2))
                        && (weightedDepthIndex == -1 || cursor.isNull(weightedDepthIndex))
                        && (averageDepthUnitIndex == -1 || cursor.isNull(averageDepthUnitIndex));
                // When the summary is absent, _item stays null and is passed as null to
                // setSummaryAnalysisEntity at the end of the row.
                if (_tmp) {
                    _item = null;
                } else {
                    // Every field below follows the same rule. A missing column skips the setter,
                    // so the field keeps what the no-argument constructor gave it. A present
                    // string column that is NULL sets null explicitly.
                    _item = new FieldOperationSummary();
                    String _tmpOperationId;
                    // The analysis-id column is stored as the operation id, and the
                    // fieldOperationId column below is kept separately as the field operation id.
                    if (analysisIdIndex != -1) {
                        if (cursor.isNull(analysisIdIndex)) {
                            _tmpOperationId = null;
                        } else {
                            _tmpOperationId = cursor.getString(analysisIdIndex);
                        }
                        _item.setOperationId(_tmpOperationId);
                    }
                    String _tmpFieldOperationId;
                    if (fieldOperationIdIndex != -1) {
                        if (cursor.isNull(fieldOperationIdIndex)) {
                            _tmpFieldOperationId = null;
                        } else {
                            _tmpFieldOperationId = cursor.getString(fieldOperationIdIndex);
                        }
                        _item.setFieldOperationId(_tmpFieldOperationId);
                    }
                    String _tmpOperationType;
                    if (analysisTypeIndex != -1) {
                        if (cursor.isNull(analysisTypeIndex)) {
                            _tmpOperationType = null;
                        } else {
                            _tmpOperationType = cursor.getString(analysisTypeIndex);
                        }
                        _item.setOperationType(_tmpOperationType);
                    }
                    String _tmpSummaryProductName;
                    if (summaryProductNameIndex != -1) {
                        if (cursor.isNull(summaryProductNameIndex)) {
                            _tmpSummaryProductName = null;
                        } else {
                            _tmpSummaryProductName = cursor.getString(summaryProductNameIndex);
                        }
                        _item.setSummaryProductName(_tmpSummaryProductName);
                    }
                    // Double columns are read with getDouble and no isNull test. A NULL here is
                    // passed on as whatever getDouble returns for NULL, not as a missing value;
                    // only string and date columns keep NULL apart from a value.
                    double _tmpAreaValue;
                    if (areaValueIndex != -1) {
                        _tmpAreaValue = cursor.getDouble(areaValueIndex);
                        _item.setAreaValue(_tmpAreaValue);
                    }
                    String _tmpAreaUnit;
                    if (areaUnitIndex != -1) {
                        if (cursor.isNull(areaUnitIndex)) {
                            _tmpAreaUnit = null;
                        } else {
                            _tmpAreaUnit = cursor.getString(areaUnitIndex);
                        }
                        _item.setAreaUnit(_tmpAreaUnit);
                    }
                    // Dates are stored as longs. A NULL becomes a null Long, and toDateTime is
                    // still called with it, so the dao's converter decides what a null date turns
                    // into.
                    Long _tmp_1;
                    if (lastOperationDateIndex != -1) {
                        if (cursor.isNull(lastOperationDateIndex)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getLong(lastOperationDateIndex);
                        }
                        final DateTime _tmpLastOperationDate;
                        final DateConverter _this = this.dao.dateConverter;
                        _tmpLastOperationDate = _this.toDateTime(_tmp_1);
                        _item.setLastOperationDate(_tmpLastOperationDate);
                    }
                    String _tmpTotalMaterialUnit;
                    if (totalMaterialUnitIndex != -1) {
                        if (cursor.isNull(totalMaterialUnitIndex)) {
                            _tmpTotalMaterialUnit = null;
                        } else {
                            _tmpTotalMaterialUnit = cursor.getString(totalMaterialUnitIndex);
                        }
                        _item.setTotalMaterialUnit(_tmpTotalMaterialUnit);
                    }
                    String _tmpAverageMaterialUnit;
                    if (averageMaterialUnitIndex != -1) {
                        if (cursor.isNull(averageMaterialUnitIndex)) {
                            _tmpAverageMaterialUnit = null;
                        } else {
                            _tmpAverageMaterialUnit = cursor.getString(averageMaterialUnitIndex);
                        }
                        _item.setAverageMaterialUnit(_tmpAverageMaterialUnit);
                    }
                    double _tmpTotalMaterialValue;
                    if (totalMaterialValueIndex != -1) {
                        _tmpTotalMaterialValue = cursor.getDouble(totalMaterialValueIndex);
                        _item.setTotalMaterialValue(_tmpTotalMaterialValue);
                    }
                    double _tmpTotalMaterialSliceValue;
                    if (totalMaterialSliceValueIndex != -1) {
                        _tmpTotalMaterialSliceValue = cursor.getDouble(totalMaterialSliceValueIndex);
                        _item.setTotalMaterialSliceValue(_tmpTotalMaterialSliceValue);
                    }
                    double _tmpAreaSliceValue;
                    if (areaSliceValueIndex != -1) {
                        _tmpAreaSliceValue = cursor.getDouble(areaSliceValueIndex);
                        _item.setAreaSliceValue(_tmpAreaSliceValue);
                    }
                    double _tmpWeightedSpeed;
                    if (weightedSpeedIndex != -1) {
                        _tmpWeightedSpeed = cursor.getDouble(weightedSpeedIndex);
                        _item.setWeightedSpeed(_tmpWeightedSpeed);
                    }
                    String _tmpWeightedSpeedUnit;
                    if (weightedSpeedUnitIndex != -1) {
                        if (cursor.isNull(weightedSpeedUnitIndex)) {
                            _tmpWeightedSpeedUnit = null;
                        } else {
                            _tmpWeightedSpeedUnit = cursor.getString(weightedSpeedUnitIndex);
                        }
                        _item.setWeightedSpeedUnit(_tmpWeightedSpeedUnit);
                    }
                    // hideRecord is read as an int, and the result goes to setEnabled: any nonzero
                    // value gives true and zero gives false. For example, a stored 1 gives
                    // setEnabled(true).
                    boolean _tmpEnabled;
                    if (hideRecordIndex != -1) {
                        final Integer _tmp_2;
                        // There is no isNull test on this int column, so a NULL goes through
                        // getInt like any other value.
                        _tmp_2 = cursor.getInt(hideRecordIndex);
                        _tmpEnabled = _tmp_2 != 0;
                        _item.setEnabled(_tmpEnabled);
                    }
                    String _tmpProductName;
                    // The compositeProductName column supplies the summary's product name. The
                    // separate summaryProductName column above is stored under its own setter.
                    if (compositeProductNameIndex != -1) {
                        if (cursor.isNull(compositeProductNameIndex)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = cursor.getString(compositeProductNameIndex);
                        }
                        _item.setProductName(_tmpProductName);
                    }
                    String _tmpAverageYieldUnit;
                    if (averageYieldUnitIndex != -1) {
                        if (cursor.isNull(averageYieldUnitIndex)) {
                            _tmpAverageYieldUnit = null;
                        } else {
                            _tmpAverageYieldUnit = cursor.getString(averageYieldUnitIndex);
                        }
                        _item.setAverageYieldUnit(_tmpAverageYieldUnit);
                    }
                    double _tmpTotalMoisture;
                    if (totalMoistureIndex != -1) {
                        _tmpTotalMoisture = cursor.getDouble(totalMoistureIndex);
                        _item.setTotalMoisture(_tmpTotalMoisture);
                    }
                    double _tmpTotalYield;
                    if (totalYieldIndex != -1) {
                        _tmpTotalYield = cursor.getDouble(totalYieldIndex);
                        _item.setTotalYield(_tmpTotalYield);
                    }
                    String _tmpTotalYieldUnit;
                    if (totalYieldUnitIndex != -1) {
                        if (cursor.isNull(totalYieldUnitIndex)) {
                            _tmpTotalYieldUnit = null;
                        } else {
                            _tmpTotalYieldUnit = cursor.getString(totalYieldUnitIndex);
                        }
                        _item.setTotalYieldUnit(_tmpTotalYieldUnit);
                    }
                    double _tmpWetMass;
                    if (wetMassIndex != -1) {
                        _tmpWetMass = cursor.getDouble(wetMassIndex);
                        _item.setWetMass(_tmpWetMass);
                    }
                    String _tmpWetMassUnit;
                    if (wetMassUnitIndex != -1) {
                        if (cursor.isNull(wetMassUnitIndex)) {
                            _tmpWetMassUnit = null;
                        } else {
                            _tmpWetMassUnit = cursor.getString(wetMassUnitIndex);
                        }
                        _item.setWetMassUnit(_tmpWetMassUnit);
                    }
                    String _tmpAverageWetMassUnit;
                    if (averageWetMassUnitIndex != -1) {
                        if (cursor.isNull(averageWetMassUnitIndex)) {
                            _tmpAverageWetMassUnit = null;
                        } else {
                            _tmpAverageWetMassUnit = cursor.getString(averageWetMassUnitIndex);
                        }
                        _item.setAverageWetMassUnit(_tmpAverageWetMassUnit);
                    }
                    String _tmpPassName;
                    if (passNameIndex != -1) {
                        if (cursor.isNull(passNameIndex)) {
                            _tmpPassName = null;
                        } else {
                            _tmpPassName = cursor.getString(passNameIndex);
                        }
                        _item.setPassName(_tmpPassName);
                    }
                    double _tmpProductAreaValue;
                    if (productAreaValueIndex != -1) {
                        _tmpProductAreaValue = cursor.getDouble(productAreaValueIndex);
                        _item.setProductAreaValue(_tmpProductAreaValue);
                    }
                    String _tmpProductAreaUnit;
                    if (productAreaUnitIndex != -1) {
                        if (cursor.isNull(productAreaUnitIndex)) {
                            _tmpProductAreaUnit = null;
                        } else {
                            _tmpProductAreaUnit = cursor.getString(productAreaUnitIndex);
                        }
                        _item.setProductAreaUnit(_tmpProductAreaUnit);
                    }
                    double _tmpProductTotalMaterial;
                    if (productTotalMaterialIndex != -1) {
                        _tmpProductTotalMaterial = cursor.getDouble(productTotalMaterialIndex);
                        _item.setProductTotalMaterial(_tmpProductTotalMaterial);
                    }
                    String _tmpProductTotalMaterialUnit;
                    if (productTotalMaterialUnitIndex != -1) {
                        if (cursor.isNull(productTotalMaterialUnitIndex)) {
                            _tmpProductTotalMaterialUnit = null;
                        } else {
                            _tmpProductTotalMaterialUnit = cursor.getString(productTotalMaterialUnitIndex);
                        }
                        _item.setProductTotalMaterialUnit(_tmpProductTotalMaterialUnit);
                    }
                    // The 2 suffix only keeps this index apart from
                    // productAverageMaterialUnitCountIndex. That one is an int count for the outer
                    // model's product average level; this one is the unit string of the summary.
                    String _tmpProductAverageMaterialUnit;
                    if (productAverageMaterialUnitIndex2 != -1) {
                        if (cursor.isNull(productAverageMaterialUnitIndex2)) {
                            _tmpProductAverageMaterialUnit = null;
                        } else {
                            _tmpProductAverageMaterialUnit = cursor.getString(productAverageMaterialUnitIndex2);
                        }
                        _item.setProductAverageMaterialUnit(_tmpProductAverageMaterialUnit);
                    }
                    double _tmpWeightedDepth;
                    if (weightedDepthIndex != -1) {
                        _tmpWeightedDepth = cursor.getDouble(weightedDepthIndex);
                        _item.setWeightedDepth(_tmpWeightedDepth);
                    }
                    String _tmpAverageDepthUnit;
                    if (averageDepthUnitIndex != -1) {
                        if (cursor.isNull(averageDepthUnitIndex)) {
                            _tmpAverageDepthUnit = null;
                        } else {
                            _tmpAverageDepthUnit = cursor.getString(averageDepthUnitIndex);
                        }
                        _item.setAverageDepthUnit(_tmpAverageDepthUnit);
                    }
                }
                final FieldOperationSummary2 _item_1;
                // Same missing-or-NULL test for the FieldOperationSummary2 group. unit and value
                // are part of the group, so a row that carries only an area still produces the
                // object.
                _tmp = (idIndex == -1 || cursor.isNull(idIndex))
                        && (orgIdIndex == -1 || cursor.isNull(orgIdIndex))
                        && (fieldIdIndex == -1 || cursor.isNull(fieldIdIndex))
                        && (isActiveFieldOpIndex == -1 || cursor.isNull(isActiveFieldOpIndex))
                        && (typeIndex == -1 || cursor.isNull(typeIndex))
                        && (adaptMachineTypeIndex == -1 || cursor.isNull(adaptMachineTypeIndex))
                        && (cropSeasonIndex == -1 || cursor.isNull(cropSeasonIndex))
                        && (modifiedTimeIndex == -1 || cursor.isNull(modifiedTimeIndex))
                        && (startDateIndex == -1 || cursor.isNull(startDateIndex))
                        && (endDateIndex == -1 || cursor.isNull(endDateIndex))
                        && (cropNameIndex == -1 || cursor.isNull(cropNameIndex))
                        && (productIndex == -1 || cursor.isNull(productIndex))
                        && (varietiesIndex == -1 || cursor.isNull(varietiesIndex))
                        && (measurementTypesIndex == -1 || cursor.isNull(measurementTypesIndex))
                        && (fieldOperationMachinesIndex == -1 || cursor.isNull(fieldOperationMachinesIndex))
                        && (fieldOperationObneRioIndex == -1 || cursor.isNull(fieldOperationObneRioIndex))
                        && (eventMeasurementsIndex == -1 || cursor.isNull(eventMeasurementsIndex))
                        && (docMapTypeIndex == -1 || cursor.isNull(docMapTypeIndex))
                        && (uploadStatusIdIndex == -1 || cursor.isNull(uploadStatusIdIndex))
                        && (fieldOperationLastModifiedIndex == -1 || cursor.isNull(fieldOperationLastModifiedIndex))
                        && (liveIdIndex == -1 || cursor.isNull(liveIdIndex))
                        && (cottonModulesDownloadedIndex == -1 || cursor.isNull(cottonModulesDownloadedIndex))
                        && (unitIndex == -1 || cursor.isNull(unitIndex))
                        && (valueIndex == -1 || cursor.isNull(valueIndex));
                // When absent, _item_1 stays null. Otherwise _tmp is reused below for the area
                // check, because its value for the group test has already been used by this
                // branch.
                if (_tmp) {
                    _item_1 = null;
                } else {
                    final SimpleUnitValue _tmpArea;
                    // The area exists only when unit or value is present and non-null. For
                    // example, unit 'ac' with a NULL value still builds a SimpleUnitValue: its
                    // unit is set and its value is read through getDouble.
                    _tmp = (unitIndex != -1 && !cursor.isNull(unitIndex))
                            || (valueIndex != -1 && !cursor.isNull(valueIndex));
                    if (_tmp) {
                        _tmpArea = new SimpleUnitValue();
                        // Inside the area, a missing unit or value column leaves that part of the
                        // SimpleUnitValue untouched, the same as with the setters on the outer
                        // objects.
                        String _tmpUnit;
                        if (unitIndex != -1) {
                            if (cursor.isNull(unitIndex)) {
                                _tmpUnit = null;
                            } else {
                                _tmpUnit = cursor.getString(unitIndex);
                            }
                            _tmpArea.setUnit(_tmpUnit);
                        }
                        double _tmpValue;
                        if (valueIndex != -1) {
                            _tmpValue = cursor.getDouble(valueIndex);
                            _tmpArea.setValue(_tmpValue);
                        }
                    } else {
                        // With neither unit nor value present, the operation still gets built, and
                        // setArea receives null at the end.
                        _tmpArea = null;
                    }
                    // The area is built before this object exists and is attached only at the end
                    // with setArea, after every other field has been set.
                    _item_1 = new FieldOperationSummary2();
                    String _tmpId;
                    if (idIndex != -1) {
                        if (cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = cursor.getString(idIndex);
                        }
                        _item_1.setId(_tmpId);
                    }
                    String _tmpOrgId;
                    if (orgIdIndex != -1) {
                        if (cursor.isNull(orgIdIndex)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = cursor.getString(orgIdIndex);
                        }
                        _item_1.setOrgId(_tmpOrgId);
                    }
                    String _tmpFieldId;
                    if (fieldIdIndex != -1) {
                        if (cursor.isNull(fieldIdIndex)) {
                            _tmpFieldId = null;
                        } else {
                            _tmpFieldId = cursor.getString(fieldIdIndex);
                        }
                        _item_1.setFieldId(_tmpFieldId);
                    }
                    // isActiveFieldOp is read as a string and turned into a live status by the
                    // dao's enumConverter.toLiveStatus. The converter receives null when the
                    // column is NULL and is not called when the column is missing.
                    if (isActiveFieldOpIndex != -1) {
                        final String _tmp_3;
                        if (cursor.isNull(isActiveFieldOpIndex)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = cursor.getString(isActiveFieldOpIndex);
                        }
                        final EnumConverter _this_1 = this.dao.enumConverter;
                        _item_1.setLiveStatus(_this_1.toLiveStatus(_tmp_3));
                    }
                    String _tmpType;
                    // The plain type column becomes this object's operation type. The
                    // analysis-type column is a separate value stored on the summary.
                    if (typeIndex != -1) {
                        if (cursor.isNull(typeIndex)) {
                            _tmpType = null;
                        } else {
                            _tmpType = cursor.getString(typeIndex);
                        }
                        _item_1.setOperationType(_tmpType);
                    }
                    String _tmpAdaptMachineType;
                    if (adaptMachineTypeIndex != -1) {
                        if (cursor.isNull(adaptMachineTypeIndex)) {
                            _tmpAdaptMachineType = null;
                        } else {
                            _tmpAdaptMachineType = cursor.getString(adaptMachineTypeIndex);
                        }
                        _item_1.setAdaptMachineType(_tmpAdaptMachineType);
                    }
                    String _tmpCropSeason;
                    if (cropSeasonIndex != -1) {
                        if (cursor.isNull(cropSeasonIndex)) {
                            _tmpCropSeason = null;
                        } else {
                            _tmpCropSeason = cursor.getString(cropSeasonIndex);
                        }
                        _item_1.setCropSeason(_tmpCropSeason);
                    }
                    Long _tmp_4;
                    // modifiedTime, startDate, endDate and fieldOperation-lastModified all use the
                    // same conversion as lastOperationDate: a NULL becomes a null Long first, then
                    // passes through toDateTime.
                    if (modifiedTimeIndex != -1) {
                        if (cursor.isNull(modifiedTimeIndex)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = cursor.getLong(modifiedTimeIndex);
                        }
                        final DateTime _tmpLastVersionModifiedTime;
                        final DateConverter _this_2 = this.dao.dateConverter;
                        _tmpLastVersionModifiedTime = _this_2.toDateTime(_tmp_4);
                        _item_1.setModifiedTime(_tmpLastVersionModifiedTime);
                    }
                    Long _tmp_5;
                    if (startDateIndex != -1) {
                        if (cursor.isNull(startDateIndex)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(startDateIndex);
                        }
                        final DateTime _tmpStartDate;
                        final DateConverter _this_3 = this.dao.dateConverter;
                        _tmpStartDate = _this_3.toDateTime(_tmp_5);
                        _item_1.setStartDate(_tmpStartDate);
                    }
                    Long _tmp_6;
                    if (endDateIndex != -1) {
                        if (cursor.isNull(endDateIndex)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = cursor.getLong(endDateIndex);
                        }
                        final DateTime _tmpEndDate;
                        final DateConverter _this_4 = this.dao.dateConverter;
                        _tmpEndDate = _this_4.toDateTime(_tmp_6);
                        _item_1.setEndDate(_tmpEndDate);
                    }
                    String _tmpCropName;
                    if (cropNameIndex != -1) {
                        if (cursor.isNull(cropNameIndex)) {
                            _tmpCropName = null;
                        } else {
                            _tmpCropName = cursor.getString(cropNameIndex);
                        }
                        _item_1.setCropName(_tmpCropName);
                    }
                    // product and the list columns after it hold text decoded by objects on the
                    // dao. Each decoder is called even when the column is NULL, and then receives
                    // null. It is skipped only when the column is missing from the projection.
                    if (productIndex != -1) {
                        final String _tmp_7;
                        if (cursor.isNull(productIndex)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = cursor.getString(productIndex);
                        }
                        _item_1.setProduct(this.dao.fieldMapper.parseProduct(_tmp_7));
                    }
                    if (varietiesIndex != -1) {
                        final String _tmp_8;
                        if (cursor.isNull(varietiesIndex)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = cursor.getString(varietiesIndex);
                        }
                        // varieties, measurementTypes, fieldOperationMachines,
                        // fieldOperationObneRio and eventMeasurements each go through
                        // fromJsonArray on a different mapper of the dao, paired as written here.
                        // Changing which mapper a column uses changes how that column's text is
                        // decoded.
                        _item_1.setVarieties(this.dao.boundaryMapper.fromJsonArray(_tmp_8));
                    }
                    if (measurementTypesIndex != -1) {
                        final String _tmp_9;
                        if (cursor.isNull(measurementTypesIndex)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = cursor.getString(measurementTypesIndex);
                        }
                        _item_1.setMeasurementTypes(this.dao.analysisMapper.fromJsonArray(_tmp_9));
                    }
                    if (fieldOperationMachinesIndex != -1) {
                        final String _tmp_10;
                        if (cursor.isNull(fieldOperationMachinesIndex)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = cursor.getString(fieldOperationMachinesIndex);
                        }
                        _item_1.setFieldOperationMachines(this.dao.productMapper.fromJsonArray(_tmp_10));
                    }
                    if (fieldOperationObneRioIndex != -1) {
                        final String _tmp_11;
                        if (cursor.isNull(fieldOperationObneRioIndex)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = cursor.getString(fieldOperationObneRioIndex);
                        }
                        _item_1.setFieldOperationObneRio(this.dao.filterMapper.fromJsonArray(_tmp_11));
                    }
                    if (eventMeasurementsIndex != -1) {
                        final String _tmp_12;
                        if (cursor.isNull(eventMeasurementsIndex)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = cursor.getString(eventMeasurementsIndex);
                        }
                        _item_1.setEventMeasurements(this.dao.companyMapper.fromJsonArray(_tmp_12));
                    }
                    String _tmpPrimaryMeasurementName;
                    // The column name and the setter name differ here: docMapType is stored as the
                    // primary measurement name, and uploadStatusId below becomes the label. A
                    // rename on either side has to be matched on the other.
                    if (docMapTypeIndex != -1) {
                        if (cursor.isNull(docMapTypeIndex)) {
                            _tmpPrimaryMeasurementName = null;
                        } else {
                            _tmpPrimaryMeasurementName = cursor.getString(docMapTypeIndex);
                        }
                        _item_1.setPrimaryMeasurementName(_tmpPrimaryMeasurementName);
                    }
                    String _tmpLabel;
                    if (uploadStatusIdIndex != -1) {
                        if (cursor.isNull(uploadStatusIdIndex)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = cursor.getString(uploadStatusIdIndex);
                        }
                        _item_1.setLabel(_tmpLabel);
                    }
                    Long _tmp_13;
                    // fieldOperation-lastModified becomes the loaded time. It is a different value
                    // from modifiedTime above, which goes to setModifiedTime.
                    if (fieldOperationLastModifiedIndex != -1) {
                        if (cursor.isNull(fieldOperationLastModifiedIndex)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = cursor.getLong(fieldOperationLastModifiedIndex);
                        }
                        final DateTime _tmpLoadedTime;
                        final DateConverter _this_11 = this.dao.dateConverter;
                        _tmpLoadedTime = _this_11.toDateTime(_tmp_13);
                        _item_1.setLoadedTime(_tmpLoadedTime);
                    }
                    String _tmpVersion;
                    // The liveId column is stored as the version string.
                    if (liveIdIndex != -1) {
                        if (cursor.isNull(liveIdIndex)) {
                            _tmpVersion = null;
                        } else {
                            _tmpVersion = cursor.getString(liveIdIndex);
                        }
                        _item_1.setVersion(_tmpVersion);
                    }
                    boolean _tmpSynced;
                    // cottonModulesDownloaded becomes the synced flag: nonzero gives true and zero
                    // gives false, with no isNull test. For example, a stored 0 gives
                    // setSynced(false).
                    if (cottonModulesDownloadedIndex != -1) {
                        final Integer _tmp_14;
                        _tmp_14 = cursor.getInt(cottonModulesDownloadedIndex);
                        _tmpSynced = _tmp_14 != 0;
                        _item_1.setSynced(_tmpSynced);
                    }
                    // Attached last, and null when the row had neither an area unit nor an area
                    // value.
                    _item_1.setArea(_tmpArea);
                }
                final FieldEntity _item_2;
                // FieldEntity is built through its constructor, not through setters, so every
                // argument needs a value even when its column is missing. The group test is the
                // same missing-or-NULL rule as for the two operation objects.
                _tmp = (organizationIdIndex == -1 || cursor.isNull(organizationIdIndex))
                        && (serverIdIndex == -1 || cursor.isNull(serverIdIndex))
                        && (nameIndex == -1 || cursor.isNull(nameIndex))
                        && (isArchivedIndex == -1 || cursor.isNull(isArchivedIndex))
                        && (farmNameIndex == -1 || cursor.isNull(farmNameIndex))
                        && (clientNameIndex == -1 || cursor.isNull(clientNameIndex))
                        && (farmIdIndex == -1 || cursor.isNull(farmIdIndex))
                        && (guidanceLineServerIdsIndex == -1 || cursor.isNull(guidanceLineServerIdsIndex))
                        && (fieldLastModifiedIndex == -1 || cursor.isNull(fieldLastModifiedIndex));
                if (_tmp) {
                    _item_2 = null;
                } else {
                    String _tmpOrganizationId;
                    // Here a missing column and a NULL string column both give null, because the
                    // constructor has no "leave it alone" option as the setter-based objects do.
                    if (organizationIdIndex == -1 || cursor.isNull(organizationIdIndex)) {
                        _tmpOrganizationId = null;
                    } else {
                        _tmpOrganizationId = cursor.getString(organizationIdIndex);
                    }
                    String _tmpServerId;
                    if (serverIdIndex == -1 || cursor.isNull(serverIdIndex)) {
                        _tmpServerId = null;
                    } else {
                        _tmpServerId = cursor.getString(serverIdIndex);
                    }
                    String _tmpName;
                    if (nameIndex == -1 || cursor.isNull(nameIndex)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(nameIndex);
                    }
                    boolean _tmpIsArchived;
                    // A missing isArchived column defaults to false. When the column is present,
                    // nonzero means true, and a NULL goes through getInt unchecked.
                    if (isArchivedIndex == -1) {
                        _tmpIsArchived = false;
                    } else {
                        final Integer _tmp_15;
                        _tmp_15 = cursor.getInt(isArchivedIndex);
                        _tmpIsArchived = _tmp_15 != 0;
                    }
                    String _tmpFarmName;
                    if (farmNameIndex == -1 || cursor.isNull(farmNameIndex)) {
                        _tmpFarmName = null;
                    } else {
                        _tmpFarmName = cursor.getString(farmNameIndex);
                    }
                    String _tmpClientName;
                    if (clientNameIndex == -1 || cursor.isNull(clientNameIndex)) {
                        _tmpClientName = null;
                    } else {
                        _tmpClientName = cursor.getString(clientNameIndex);
                    }
                    String _tmpFarmId;
                    if (farmIdIndex == -1 || cursor.isNull(farmIdIndex)) {
                        _tmpFarmId = null;
                    } else {
                        _tmpFarmId = cursor.getString(farmIdIndex);
                    }
                    List<String> _tmpGuidanceLineServerIds;
                    // A missing field-guidanceLineServerIds column gives null without calling the
                    // mapper. A present column, NULL or not, goes through the dao's
                    // summaryMapper.fromJsonArray.
                    if (guidanceLineServerIdsIndex == -1) {
                        _tmpGuidanceLineServerIds = null;
                    } else {
                        final String _tmp_16;
                        if (cursor.isNull(guidanceLineServerIdsIndex)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = cursor.getString(guidanceLineServerIdsIndex);
                        }
                        _tmpGuidanceLineServerIds = this.dao.summaryMapper.fromJsonArray(_tmp_16);
                    }
                    DateTime _tmpLastModified;
                    // field-lastModified follows the same split: a missing column gives null
                    // directly, while a present one goes through toDateTime even when it is NULL.
                    if (fieldLastModifiedIndex == -1) {
                        _tmpLastModified = null;
                    } else {
                        Long _tmp_17;
                        if (cursor.isNull(fieldLastModifiedIndex)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = cursor.getLong(fieldLastModifiedIndex);
                        }
                        final DateConverter _this_13 = this.dao.dateConverter;
                        _tmpLastModified = _this_13.toDateTime(_tmp_17);
                    }
                    // The arguments are positional, and most of them are Strings. Swapping two of
                    // them would still compile but would silently put the wrong value into a
                    // field.
                    _item_2 = new FieldEntity(_tmpOrganizationId, _tmpServerId, _tmpName, _tmpIsArchived, _tmpFarmName, _tmpClientName, _tmpFarmId, _tmpGuidanceLineServerIds, _tmpLastModified);
                }
                // BoundaryEntity uses the inverse wording of the same rule: it is built when any
                // of its columns is present and non-null. Otherwise _item_3 keeps this initial
                // null, which the no-boundary path relies on since there is no else branch.
                BoundaryEntity _item_3 = null;
                _tmp = (boundaryServerIdIndex != -1 && !cursor.isNull(boundaryServerIdIndex))
                        || (boundaryOrgIdIndex != -1 && !cursor.isNull(boundaryOrgIdIndex))
                        || (boundaryFieldIdIndex != -1 && !cursor.isNull(boundaryFieldIdIndex))
                        || (boundaryNameIndex != -1 && !cursor.isNull(boundaryNameIndex))
                        || (sourceTypeIndex != -1 && !cursor.isNull(sourceTypeIndex))
                        || (createdTimeIndex != -1 && !cursor.isNull(createdTimeIndex))
                        || (boundaryModifiedTimeIndex != -1 && !cursor.isNull(boundaryModifiedTimeIndex))
                        || (boundaryIsArchivedIndex != -1 && !cursor.isNull(boundaryIsArchivedIndex))
                        || (isActiveIndex != -1 && !cursor.isNull(isActiveIndex))
                        || (isIrrigatedIndex != -1 && !cursor.isNull(isIrrigatedIndex))
                        || (boundaryAreaValueIndex != -1 && !cursor.isNull(boundaryAreaValueIndex))
                        || (boundaryAreaUnitIndex != -1 && !cursor.isNull(boundaryAreaUnitIndex))
                        || (workableAreaValueIndex != -1 && !cursor.isNull(workableAreaValueIndex))
                        || (workableAreaUnitIndex != -1 && !cursor.isNull(workableAreaUnitIndex))
                        || (extentTopLeftLatIndex != -1 && !cursor.isNull(extentTopLeftLatIndex))
                        || (extentTopLeftLonIndex != -1 && !cursor.isNull(extentTopLeftLonIndex))
                        || (extentBottomRightLatIndex != -1 && !cursor.isNull(extentBottomRightLatIndex))
                        || (extentBottomRightLonIndex != -1 && !cursor.isNull(extentBottomRightLonIndex));
                // Each value is read from its boundary- prefixed column, not from the field's
                // plain serverId or name. That keeps field and boundary values from the same row
                // separate.
                if (_tmp) {
                    String _tmpServerId_1;
                    if (boundaryServerIdIndex == -1 || cursor.isNull(boundaryServerIdIndex)) {
                        _tmpServerId_1 = null;
                    } else {
                        _tmpServerId_1 = cursor.getString(boundaryServerIdIndex);
                    }
                    String _tmpOrganizationId_1;
                    if (boundaryOrgIdIndex == -1 || cursor.isNull(boundaryOrgIdIndex)) {
                        _tmpOrganizationId_1 = null;
                    } else {
                        _tmpOrganizationId_1 = cursor.getString(boundaryOrgIdIndex);
                    }
                    String _tmpFieldId_1;
                    if (boundaryFieldIdIndex == -1 || cursor.isNull(boundaryFieldIdIndex)) {
                        _tmpFieldId_1 = null;
                    } else {
                        _tmpFieldId_1 = cursor.getString(boundaryFieldIdIndex);
                    }
                    String _tmpName_1;
                    if (boundaryNameIndex == -1 || cursor.isNull(boundaryNameIndex)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = cursor.getString(boundaryNameIndex);
                    }
                    String _tmpSourceType;
                    if (sourceTypeIndex == -1 || cursor.isNull(sourceTypeIndex)) {
                        _tmpSourceType = null;
                    } else {
                        _tmpSourceType = cursor.getString(sourceTypeIndex);
                    }
                    DateTime _tmpCreatedTime;
                    // A missing createdTime column gives null without calling the converter. When
                    // the column is present, its long is read directly and boxed before
                    // conversion.
                    if (createdTimeIndex == -1) {
                        _tmpCreatedTime = null;
                    } else {
                        final Long _tmp_18;
                        _tmp_18 = cursor.getLong(createdTimeIndex);
                        final DateConverter _this_14 = this.dao.dateConverter;
                        _tmpCreatedTime = _this_14.toDateTime(_tmp_18);
                    }
                    DateTime _tmpModifiedTime;
                    // boundary-modifiedTime turns a NULL into a null Long before conversion, the
                    // same way the operation dates do.
                    if (boundaryModifiedTimeIndex == -1) {
                        _tmpModifiedTime = null;
                    } else {
                        Long _tmp_19;
                        if (cursor.isNull(boundaryModifiedTimeIndex)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = cursor.getLong(boundaryModifiedTimeIndex);
                        }
                        final DateConverter _this_15 = this.dao.dateConverter;
                        _tmpModifiedTime = _this_15.toDateTime(_tmp_19);
                    }
                    boolean _tmpIsArchived_1;
                    // The three boundary flags default to false when their column is missing, and
                    // otherwise mean nonzero. For example, isIrrigated stored as 1 gives true, and
                    // isActive stored as 0 gives false.
                    if (boundaryIsArchivedIndex == -1) {
                        _tmpIsArchived_1 = false;
                    } else {
                        final Integer _tmp_20;
                        _tmp_20 = cursor.getInt(boundaryIsArchivedIndex);
                        _tmpIsArchived_1 = _tmp_20 != 0;
                    }
                    boolean _tmpIsActive;
                    if (isActiveIndex == -1) {
                        _tmpIsActive = false;
                    } else {
                        final Integer _tmp_21;
                        _tmp_21 = cursor.getInt(isActiveIndex);
                        _tmpIsActive = _tmp_21 != 0;
                    }
                    boolean _tmpIsIrrigated;
                    if (isIrrigatedIndex == -1) {
                        _tmpIsIrrigated = false;
                    } else {
                        final Integer _tmp_22;
                        _tmp_22 = cursor.getInt(isIrrigatedIndex);
                        _tmpIsIrrigated = _tmp_22 != 0;
                    }
                    final DoubleMeasurement _tmpArea_1;
                    // The area measurement is built when either area-value or area-unit holds a
                    // value. A missing value column then defaults to 0 and a missing or NULL unit
                    // to null. For example, an area-unit of 'ha' with no area-value column gives
                    // DoubleMeasurement(0.0, 'ha').
                    _tmp = (boundaryAreaValueIndex != -1 && !cursor.isNull(boundaryAreaValueIndex))
                            || (boundaryAreaUnitIndex != -1 && !cursor.isNull(boundaryAreaUnitIndex));
                    if (_tmp) {
                        double _tmp_23;
                        if (boundaryAreaValueIndex == -1) {
                            _tmp_23 = (double) 0;
                        } else {
                            _tmp_23 = cursor.getDouble(boundaryAreaValueIndex);
                        }
                        String _tmp_24;
                        if (boundaryAreaUnitIndex == -1 || cursor.isNull(boundaryAreaUnitIndex)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = cursor.getString(boundaryAreaUnitIndex);
                        }
                        _tmpArea_1 = new DoubleMeasurement(_tmp_23, _tmp_24);
                    } else {
                        _tmpArea_1 = null;
                    }
                    final DoubleMeasurement _tmpWorkableArea;
                    // workable_area follows the same rule on its own, so a boundary can carry an
                    // area without a workable area, or the other way round.
                    _tmp = (workableAreaValueIndex != -1 && !cursor.isNull(workableAreaValueIndex))
                            || (workableAreaUnitIndex != -1 && !cursor.isNull(workableAreaUnitIndex));
                    if (_tmp) {
                        double _tmp_25;
                        if (workableAreaValueIndex == -1) {
                            _tmp_25 = (double) 0;
                        } else {
                            _tmp_25 = cursor.getDouble(workableAreaValueIndex);
                        }
                        String _tmp_26;
                        if (workableAreaUnitIndex == -1 || cursor.isNull(workableAreaUnitIndex)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = cursor.getString(workableAreaUnitIndex);
                        }
                        _tmpWorkableArea = new DoubleMeasurement(_tmp_25, _tmp_26);
                    } else {
                        _tmpWorkableArea = null;
                    }
                    final Extent _tmpExtent;
                    // The extent is built when any of its four coordinates holds a value. Each
                    // missing coordinate column becomes 0 and each present one is read with
                    // getDouble, so a partial extent gets zeros, not nulls. For example,
                    // projecting only extent-top_left-lat as 40.5 gives Point(40.5, 0) and
                    // Point(0, 0).
                    _tmp = (extentTopLeftLatIndex != -1 && !cursor.isNull(extentTopLeftLatIndex))
                            || (extentTopLeftLonIndex != -1 && !cursor.isNull(extentTopLeftLonIndex))
                            || (extentBottomRightLatIndex != -1 && !cursor.isNull(extentBottomRightLatIndex))
                            || (extentBottomRightLonIndex != -1 && !cursor.isNull(extentBottomRightLonIndex));
                    if (_tmp) {
                        final Point _tmpTopLeft;
                        double _tmpLat;
                        if (extentTopLeftLatIndex == -1) {
                            _tmpLat = (double) 0;
                        } else {
                            _tmpLat = cursor.getDouble(extentTopLeftLatIndex);
                        }
                        double _tmpLon;
                        if (extentTopLeftLonIndex == -1) {
                            _tmpLon = (double) 0;
                        } else {
                            _tmpLon = cursor.getDouble(extentTopLeftLonIndex);
                        }
                        _tmpTopLeft = new Point(_tmpLat, _tmpLon);
                        final Point _tmpBottomRight;
                        double _tmpLat_1;
                        if (extentBottomRightLatIndex == -1) {
                            _tmpLat_1 = (double) 0;
                        } else {
                            _tmpLat_1 = cursor.getDouble(extentBottomRightLatIndex);
                        }
                        double _tmpLon_1;
                        if (extentBottomRightLonIndex == -1) {
                            _tmpLon_1 = (double) 0;
                        } else {
                            _tmpLon_1 = cursor.getDouble(extentBottomRightLonIndex);
                        }
                        _tmpBottomRight = new Point(_tmpLat_1, _tmpLon_1);
                        // Top-left and bottom-right are kept in that order in the Extent. Each
                        // Point receives latitude first, then longitude, as read above.
                        _tmpExtent = new Extent(_tmpTopLeft, _tmpBottomRight);
                    } else {
                        _tmpExtent = null;
                    }
                    // Positional arguments again: after area, workable area and extent come the
                    // archived, active and irrigated flags, in an order that differs from the
                    // column order above.
                    _item_3 = new BoundaryEntity(_tmpServerId_1, _tmpOrganizationId_1, _tmpFieldId_1, _tmpName_1, _tmpSourceType, _tmpCreatedTime, _tmpModifiedTime, _tmpArea_1, _tmpWorkableArea, _tmpExtent, _tmpIsArchived_1, _tmpIsActive, _tmpIsIrrigated);
                }
                final SliceSummaryModel _item_4;
                // The outer model is always created, after the nested objects, so all four can be
                // attached whether or not each one came out null.
                _item_4 = new SliceSummaryModel();
                int _tmpTotalMaterialLevel;
                // The four *UnitCount columns become int levels: totalMaterialUnitCount goes to
                // total material level, productTotalMaterialUnitCount to product level,
                // productAverageMaterialUnitCount to product average level, and
                // averageMaterialUnitCount to average level. Each is set only when its column is
                // present, with no isNull test.
                if (totalMaterialUnitCountIndex != -1) {
                    _tmpTotalMaterialLevel = cursor.getInt(totalMaterialUnitCountIndex);
                    _item_4.setTotalMaterialLevel(_tmpTotalMaterialLevel);
                }
                int _tmpProductLevel;
                if (productTotalMaterialUnitCountIndex != -1) {
                    _tmpProductLevel = cursor.getInt(productTotalMaterialUnitCountIndex);
                    _item_4.setProductLevel(_tmpProductLevel);
                }
                int _tmpProductAverageLevel;
                if (productAverageMaterialUnitCountIndex != -1) {
                    _tmpProductAverageLevel = cursor.getInt(productAverageMaterialUnitCountIndex);
                    _item_4.setProductAverageLevel(_tmpProductAverageLevel);
                }
                int _tmpAverageLevel;
                if (averageMaterialUnitCountIndex != -1) {
                    _tmpAverageLevel = cursor.getInt(averageMaterialUnitCountIndex);
                    _item_4.setAverageLevel(_tmpAverageLevel);
                }
                int _tmpSliceLevel;
                // summaryProductNameCount feeds the slice level. Its setter name does not follow
                // the column name, so the pairing holds only through this line.
                if (summaryProductNameCountIndex != -1) {
                    _tmpSliceLevel = cursor.getInt(summaryProductNameCountIndex);
                    _item_4.setSliceLevel(_tmpSliceLevel);
                }
                double _tmpDistinctArea;
                // distinctAreaSliceValue sets the model's distinct area and
                // distinctTotalMaterialValue sets its total material value. The summary's own
                // totalMaterialValue column is a separate value that stays inside
                // FieldOperationSummary.
                if (distinctAreaSliceValueIndex != -1) {
                    _tmpDistinctArea = cursor.getDouble(distinctAreaSliceValueIndex);
                    _item_4.setDistinctArea(_tmpDistinctArea);
                }
                double _tmpTotalMaterialValue_1;
                if (distinctTotalMaterialValueIndex != -1) {
                    _tmpTotalMaterialValue_1 = cursor.getDouble(distinctTotalMaterialValueIndex);
                    _item_4.setTotalMaterialValue(_tmpTotalMaterialValue_1);
                }
                boolean _tmpOverrideAreaEnabled;
                // A nonzero hasApplicationProductFilter turns on override area. For example, 1
                // gives setOverrideAreaEnabled(true) and 0 gives false.
                if (hasApplicationProductFilterIndex != -1) {
                    final Integer _tmp_27;
                    _tmp_27 = cursor.getInt(hasApplicationProductFilterIndex);
                    _tmpOverrideAreaEnabled = _tmp_27 != 0;
                    _item_4.setOverrideAreaEnabled(_tmpOverrideAreaEnabled);
                }
                // fieldOperationIds is written straight to the public field, not through a setter,
                // and only when the column is present and non-null. A NULL therefore leaves the
                // field at its default instead of overwriting it with null.
                if (fieldOperationIdsIndex != -1 && !cursor.isNull(fieldOperationIdsIndex)) {
                    _item_4.fieldOperationIds = cursor.getString(fieldOperationIdsIndex);
                }
                // All four nested objects are attached even when they are null, so code reading a
                // SliceSummaryModel from this loader has to allow null for each of them.
                _item_4.setSummaryAnalysisEntity(_item);
                _item_4.setFieldOperationEntity(_item_1);
                _item_4.setFieldEntity(_item_2);
                _item_4.setBoundaryEntity(_item_3);
                // The model is added only after it is fully populated, so the list never holds a
                // partly built row.
                _result.add(_item_4);
            }
            // The method's return type is a raw ArrayList, while the Callable type parameter
            // promises List<SliceSummaryModel>; every element added above is a SliceSummaryModel.
            return _result;
        } finally {
            // Closing here releases the cursor both on a normal return and on any exception from a
            // converter, a mapper or a cursor read. call does not catch these, so they pass on to
            // its caller.
            cursor.close();
        }
    }
}
