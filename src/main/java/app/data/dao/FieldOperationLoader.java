/*
 * Runs one query on the DAO's database and turns the first row of its result into a
 * FieldSummaryModel made of four parts: a field operation, its summary analysis, a field and a
 * boundary. Every column index is looked up by name before the row is read. Each part is then
 * built only when at least one of its columns is non-null, and is set to null otherwise, so a
 * model can carry any mix of present and absent parts. List and product text goes through the
 * mappers held by the SummaryAnalysisDao, timestamps go through DateConverter and status text goes
 * through EnumConverter. The cursor is closed at the end of every call, but the query is released
 * only when the loader is finalized, so one loader can run call more than once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary;
import app.model.FieldOperationSummary2;
import app.database.migrations.DoubleMeasurement;
import app.season.FieldSummaryModel;
import app.status.EnumConverter;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Reads the first row of a joined query into a field operation, its summary analysis,
 * its field and its boundary. Each part is null when all of its columns are null.
 */
public final class FieldOperationLoader implements Callable<FieldSummaryModel> {
  /**
   * The query that call runs each time. It stays unreleased across calls and is released only in
   * finalize.
   */
  public final RoomSQLiteQuery query;
  /**
   * Supplies the database handle and every converter and mapper used below. call dereferences it
   * for the query and for each conversion, so it must be non-null.
   */
  public final SummaryAnalysisDao converters;

  /**
   * Only stores the two references. Nothing touches the database until call runs.
   */
  public FieldOperationLoader(SummaryAnalysisDao converters, RoomSQLiteQuery query) {
    this.converters = converters;
    this.query = query;
  }

  /**
   * Returns null when the result has no rows. Otherwise it returns a new model built from the
   * first row only, and any later rows are ignored. An exception from the query, from a missing
   * column or from a mapper reaches the caller after the cursor has been closed.
   */
  @Override
  public FieldSummaryModel call() {
    // The cursor is opened against converters.database. The try/finally that follows closes it on
    // a normal return and on any exception thrown while reading.
    final Cursor _cursor = DBUtil.query(converters.database, query, false);
    try {
      // All indexes are resolved once, before any row is read. getColumnIndexOrThrow fails at once
      // if the result lacks a named column, so a rename in the query's select list shows up here
      // rather than as a wrong value later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
      final int _cursorIndexOfIsActiveFieldOp = CursorUtil.getColumnIndexOrThrow(_cursor, "isActiveFieldOp");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAdaptMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptMachineType");
      final int _cursorIndexOfCropSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "cropSeason");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfVarieties = CursorUtil.getColumnIndexOrThrow(_cursor, "varieties");
      final int _cursorIndexOfMeasurementTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTypes");
      final int _cursorIndexOfFieldOperationMachines = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationMachines");
      final int _cursorIndexOfFieldOperationObneRio = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationObneRio");
      final int _cursorIndexOfEventMeasurements = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeasurements");
      final int _cursorIndexOfDocMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "docMapType");
      final int _cursorIndexOfUploadStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusId");
      // Some aliases carry a prefix such as fieldOperation-, analysis-, field- or boundary-
      // because plain names like id, type, lastModified, serverId, orgId, fieldId, name,
      // modifiedTime and isArchived occur in more than one part. The prefixed form keeps each
      // lookup pointing at one column.
      final int _cursorIndexOfFieldOperationLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperation-lastModified");
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "liveId");
      final int _cursorIndexOfCottonModulesDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "cottonModulesDownloaded");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // An _1 or _2 suffix marks the second or third index whose property name repeats. For
      // example, _cursorIndexOfId reads id while _cursorIndexOfId_1 reads analysis-id.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "analysis-id");
      final int _cursorIndexOfFieldOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationId");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "analysis-type");
      final int _cursorIndexOfSummaryProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryProductName");
      final int _cursorIndexOfAreaValue = CursorUtil.getColumnIndexOrThrow(_cursor, "areaValue");
      final int _cursorIndexOfAreaUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "areaUnit");
      final int _cursorIndexOfLastOperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationDate");
      final int _cursorIndexOfTotalMaterialUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMaterialUnit");
      final int _cursorIndexOfAverageMaterialUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "averageMaterialUnit");
      final int _cursorIndexOfTotalMaterialValue = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMaterialValue");
      final int _cursorIndexOfTotalMaterialSliceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMaterialSliceValue");
      final int _cursorIndexOfAreaSliceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "areaSliceValue");
      final int _cursorIndexOfWeightedSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedSpeed");
      final int _cursorIndexOfWeightedSpeedUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedSpeedUnit");
      final int _cursorIndexOfHideRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "hideRecord");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "compositeProductName");
      final int _cursorIndexOfAverageYieldUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "averageYieldUnit");
      final int _cursorIndexOfTotalMoisture = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMoisture");
      final int _cursorIndexOfTotalYield = CursorUtil.getColumnIndexOrThrow(_cursor, "totalYield");
      final int _cursorIndexOfTotalYieldUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "totalYieldUnit");
      final int _cursorIndexOfWetMass = CursorUtil.getColumnIndexOrThrow(_cursor, "wetMass");
      final int _cursorIndexOfWetMassUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "wetMassUnit");
      final int _cursorIndexOfAverageWetMassUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "averageWetMassUnit");
      final int _cursorIndexOfPassName = CursorUtil.getColumnIndexOrThrow(_cursor, "passName");
      final int _cursorIndexOfProductAreaValue = CursorUtil.getColumnIndexOrThrow(_cursor, "productAreaValue");
      final int _cursorIndexOfProductAreaUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productAreaUnit");
      final int _cursorIndexOfProductTotalMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "productTotalMaterial");
      final int _cursorIndexOfProductTotalMaterialUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productTotalMaterialUnit");
      final int _cursorIndexOfProductAverageMaterialUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "productAverageMaterialUnit");
      final int _cursorIndexOfWeightedDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedDepth");
      final int _cursorIndexOfAverageDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "averageDepthUnit");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfFarmName = CursorUtil.getColumnIndexOrThrow(_cursor, "farmName");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfFarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "farmId");
      final int _cursorIndexOfGuidanceLineServerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "field-guidanceLineServerIds");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "field-lastModified");
      final int _cursorIndexOfServerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-serverId");
      final int _cursorIndexOfOrgId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-orgId");
      final int _cursorIndexOfFieldId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-fieldId");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-name");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfModifiedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-modifiedTime");
      final int _cursorIndexOfIsArchived_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-isArchived");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsIrrigated = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrrigated");
      // area-value and area-unit feed one DoubleMeasurement, and workable_area-value and
      // workable_area-unit feed a second one. The four extent- columns feed the two corner Points
      // of a single Extent.
      final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area-value");
      final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area-unit");
      final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-value");
      final int _cursorIndexOfUnit_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-unit");
      final int _cursorIndexOfTopLeftLat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lat");
      final int _cursorIndexOfTopLeftLon = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lon");
      final int _cursorIndexOfBottomRightLat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lat");
      final int _cursorIndexOfBottomRightLon = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lon");
      // Assigned exactly once below, either to a new model or to null.
      final FieldSummaryModel _result;
      // moveToFirst returns false on an empty result, which leads to a null result. When it
      // succeeds, only this one row is read.
      if (_cursor.moveToFirst()) {
        final FieldOperationSummary2 _tmpFieldOperationEntity;
        // The operation part counts as absent only when every one of its 24 columns is null. A
        // single non-null column, even just unit, is enough to build a FieldOperationSummary2 with
        // all other properties null, false or zero.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfFieldId)
            && _cursor.isNull(_cursorIndexOfIsActiveFieldOp) && _cursor.isNull(_cursorIndexOfType)
            && _cursor.isNull(_cursorIndexOfAdaptMachineType) && _cursor.isNull(_cursorIndexOfCropSeason)
            && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfStartDate)
            && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfCropName)
            && _cursor.isNull(_cursorIndexOfProduct) && _cursor.isNull(_cursorIndexOfVarieties)
            && _cursor.isNull(_cursorIndexOfMeasurementTypes) && _cursor.isNull(_cursorIndexOfFieldOperationMachines)
            && _cursor.isNull(_cursorIndexOfFieldOperationObneRio) && _cursor.isNull(_cursorIndexOfEventMeasurements)
            && _cursor.isNull(_cursorIndexOfDocMapType) && _cursor.isNull(_cursorIndexOfUploadStatusId)
            && _cursor.isNull(_cursorIndexOfFieldOperationLastModified) && _cursor.isNull(_cursorIndexOfLiveId)
            && _cursor.isNull(_cursorIndexOfCottonModulesDownloaded) && _cursor.isNull(_cursorIndexOfUnit)
            && _cursor.isNull(_cursorIndexOfValue)) {
          _tmpFieldOperationEntity = null;
        } else {
          // The nested area is worked out before the operation object exists. It is attached at
          // the end with setArea.
          final SimpleUnitValue _tmpArea;
          // The area is null only when both unit and value are null. With unit "ha" and a null
          // value it is still built, and its value then comes from getDouble on a null column.
          if ((_cursor.isNull(_cursorIndexOfUnit)) && (_cursor.isNull(_cursorIndexOfValue))) {
            _tmpArea = null;
          } else {
            _tmpArea = new SimpleUnitValue();
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _tmpArea.setUnit(_tmpUnit);
            final double _tmpValue;
            // value is read into a primitive double with no null check, so it is set whenever unit
            // alone is present.
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            _tmpArea.setValue(_tmpValue);
          }
          // From here on, each text column follows the same pattern. A null column becomes a null
          // String, and any other value is read with getString and passed to the matching setter.
          _tmpFieldOperationEntity = new FieldOperationSummary2();
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _tmpFieldOperationEntity.setId(_tmpId);
          final String _tmpOrgId;
          if (_cursor.isNull(_cursorIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
          }
          _tmpFieldOperationEntity.setOrgId(_tmpOrgId);
          final String _tmpFieldId;
          if (_cursor.isNull(_cursorIndexOfFieldId)) {
            _tmpFieldId = null;
          } else {
            _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
          }
          _tmpFieldOperationEntity.setFieldId(_tmpFieldId);
          // isActiveFieldOp text, which may be null, goes to EnumConverter.fromString, and the
          // result is stored as the live status.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfIsActiveFieldOp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfIsActiveFieldOp);
          }
          // getClass on the converter instance throws NullPointerException if enumConverter is
          // null, before the static fromString call. The same pattern guards each DateConverter
          // call below.
          converters.enumConverter.getClass();
          _tmpFieldOperationEntity.setLiveStatus(EnumConverter.fromString(_tmp));
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          // The type column is stored as the operation type.
          _tmpFieldOperationEntity.setOperationType(_tmpType);
          final String _tmpAdaptMachineType;
          if (_cursor.isNull(_cursorIndexOfAdaptMachineType)) {
            _tmpAdaptMachineType = null;
          } else {
            _tmpAdaptMachineType = _cursor.getString(_cursorIndexOfAdaptMachineType);
          }
          _tmpFieldOperationEntity.setAdaptMachineType(_tmpAdaptMachineType);
          final String _tmpCropSeason;
          if (_cursor.isNull(_cursorIndexOfCropSeason)) {
            _tmpCropSeason = null;
          } else {
            _tmpCropSeason = _cursor.getString(_cursorIndexOfCropSeason);
          }
          _tmpFieldOperationEntity.setCropSeason(_tmpCropSeason);
          // Timestamps are read into a boxed Long, so a null column reaches
          // DateConverter.fromTimestamp as null rather than as 0.
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedTime);
          }
          final DateTime _tmpModifiedTime;
          converters.dateConverter.getClass();
          // modifiedTime, startDate, endDate and fieldOperation-lastModified each take this
          // Long-to-DateTime path independently, so one null date does not affect the others.
          _tmpModifiedTime = DateConverter.fromTimestamp(_tmp_1);
          _tmpFieldOperationEntity.setModifiedTime(_tmpModifiedTime);
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
          }
          final DateTime _tmpStartDate;
          converters.dateConverter.getClass();
          _tmpStartDate = DateConverter.fromTimestamp(_tmp_2);
          _tmpFieldOperationEntity.setStartDate(_tmpStartDate);
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          final DateTime _tmpEndDate;
          converters.dateConverter.getClass();
          _tmpEndDate = DateConverter.fromTimestamp(_tmp_3);
          _tmpFieldOperationEntity.setEndDate(_tmpEndDate);
          final String _tmpCropName;
          if (_cursor.isNull(_cursorIndexOfCropName)) {
            _tmpCropName = null;
          } else {
            _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
          }
          _tmpFieldOperationEntity.setCropName(_tmpCropName);
          // product text goes through fieldMapper.parseProduct. Each JSON list column after it
          // goes through a different mapper's fromJsonArray. A null column hands null to that
          // mapper.
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfProduct)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfProduct);
          }
          _tmpFieldOperationEntity.setProduct(converters.fieldMapper.parseProduct(_tmp_4));
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfVarieties)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfVarieties);
          }
          // varieties goes through boundaryMapper, measurementTypes through analysisMapper,
          // fieldOperationMachines through productMapper, fieldOperationObneRio through
          // filterMapper and eventMeasurements through companyMapper. Changing a column's format
          // means changing the mapper listed here for it.
          _tmpFieldOperationEntity.setVarieties(converters.boundaryMapper.fromJsonArray(_tmp_5));
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfMeasurementTypes)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfMeasurementTypes);
          }
          _tmpFieldOperationEntity.setMeasurementTypes(converters.analysisMapper.fromJsonArray(_tmp_6));
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfFieldOperationMachines)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfFieldOperationMachines);
          }
          _tmpFieldOperationEntity.setFieldOperationMachines(converters.productMapper.fromJsonArray(_tmp_7));
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfFieldOperationObneRio)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfFieldOperationObneRio);
          }
          _tmpFieldOperationEntity.setFieldOperationObneRio(converters.filterMapper.fromJsonArray(_tmp_8));
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfEventMeasurements)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfEventMeasurements);
          }
          _tmpFieldOperationEntity.setEventMeasurements(converters.companyMapper.fromJsonArray(_tmp_9));
          // docMapType is stored as the primary measurement name, uploadStatusId as the label,
          // fieldOperation-lastModified as the loaded time and liveId as the version.
          final String _tmpPrimaryMeasurementName;
          if (_cursor.isNull(_cursorIndexOfDocMapType)) {
            _tmpPrimaryMeasurementName = null;
          } else {
            _tmpPrimaryMeasurementName = _cursor.getString(_cursorIndexOfDocMapType);
          }
          _tmpFieldOperationEntity.setPrimaryMeasurementName(_tmpPrimaryMeasurementName);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfUploadStatusId)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfUploadStatusId);
          }
          _tmpFieldOperationEntity.setLabel(_tmpLabel);
          final Long _tmp_10;
          if (_cursor.isNull(_cursorIndexOfFieldOperationLastModified)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getLong(_cursorIndexOfFieldOperationLastModified);
          }
          final DateTime _tmpLoadedTime;
          converters.dateConverter.getClass();
          _tmpLoadedTime = DateConverter.fromTimestamp(_tmp_10);
          _tmpFieldOperationEntity.setLoadedTime(_tmpLoadedTime);
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfLiveId)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfLiveId);
          }
          _tmpFieldOperationEntity.setVersion(_tmpVersion);
          // cottonModulesDownloaded becomes the synced flag: 0 gives false, and 1 or any other
          // non-zero integer gives true. There is no null check, so a null column yields whatever
          // getInt returns for null.
          final boolean _tmpSynced;
          _tmpSynced = _cursor.getInt(_cursorIndexOfCottonModulesDownloaded) != 0;
          _tmpFieldOperationEntity.setSynced(_tmpSynced);
          // Attached last. It is null when both unit and value were null, as decided above.
          _tmpFieldOperationEntity.setArea(_tmpArea);
        }
        // The summary analysis is null only when all 31 of its columns are null.
        final FieldOperationSummary _tmpSummaryAnalysisEntity;
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfFieldOperationId)
            && _cursor.isNull(_cursorIndexOfOperationType) && _cursor.isNull(_cursorIndexOfSummaryProductName)
            && _cursor.isNull(_cursorIndexOfAreaValue) && _cursor.isNull(_cursorIndexOfAreaUnit)
            && _cursor.isNull(_cursorIndexOfLastOperationDate) && _cursor.isNull(_cursorIndexOfTotalMaterialUnit)
            && _cursor.isNull(_cursorIndexOfAverageMaterialUnit) && _cursor.isNull(_cursorIndexOfTotalMaterialValue)
            && _cursor.isNull(_cursorIndexOfTotalMaterialSliceValue) && _cursor.isNull(_cursorIndexOfAreaSliceValue)
            && _cursor.isNull(_cursorIndexOfWeightedSpeed) && _cursor.isNull(_cursorIndexOfWeightedSpeedUnit)
            && _cursor.isNull(_cursorIndexOfHideRecord) && _cursor.isNull(_cursorIndexOfProductName)
            && _cursor.isNull(_cursorIndexOfAverageYieldUnit) && _cursor.isNull(_cursorIndexOfTotalMoisture)
            && _cursor.isNull(_cursorIndexOfTotalYield) && _cursor.isNull(_cursorIndexOfTotalYieldUnit)
            && _cursor.isNull(_cursorIndexOfWetMass) && _cursor.isNull(_cursorIndexOfWetMassUnit)
            && _cursor.isNull(_cursorIndexOfAverageWetMassUnit) && _cursor.isNull(_cursorIndexOfPassName)
            && _cursor.isNull(_cursorIndexOfProductAreaValue) && _cursor.isNull(_cursorIndexOfProductAreaUnit)
            && _cursor.isNull(_cursorIndexOfProductTotalMaterial) && _cursor.isNull(_cursorIndexOfProductTotalMaterialUnit)
            && _cursor.isNull(_cursorIndexOfProductAverageMaterialUnit) && _cursor.isNull(_cursorIndexOfWeightedDepth)
            && _cursor.isNull(_cursorIndexOfAverageDepthUnit)) {
          _tmpSummaryAnalysisEntity = null;
        } else {
          // Built through setters like the operation part. Text columns are null-checked, and
          // numeric columns are read as primitive doubles.
          _tmpSummaryAnalysisEntity = new FieldOperationSummary();
          final String _tmpOperationId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpOperationId = null;
          } else {
            _tmpOperationId = _cursor.getString(_cursorIndexOfId_1);
          }
          // analysis-id fills operationId, and analysis-type below fills operationType. These
          // aliases keep them apart from the operation's own id and type columns.
          _tmpSummaryAnalysisEntity.setOperationId(_tmpOperationId);
          final String _tmpFieldOperationId;
          if (_cursor.isNull(_cursorIndexOfFieldOperationId)) {
            _tmpFieldOperationId = null;
          } else {
            _tmpFieldOperationId = _cursor.getString(_cursorIndexOfFieldOperationId);
          }
          _tmpSummaryAnalysisEntity.setFieldOperationId(_tmpFieldOperationId);
          final String _tmpOperationType;
          if (_cursor.isNull(_cursorIndexOfOperationType)) {
            _tmpOperationType = null;
          } else {
            _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
          }
          _tmpSummaryAnalysisEntity.setOperationType(_tmpOperationType);
          final String _tmpSummaryProductName;
          if (_cursor.isNull(_cursorIndexOfSummaryProductName)) {
            _tmpSummaryProductName = null;
          } else {
            _tmpSummaryProductName = _cursor.getString(_cursorIndexOfSummaryProductName);
          }
          _tmpSummaryAnalysisEntity.setSummaryProductName(_tmpSummaryProductName);
          // areaValue and the other numeric summary columns are read as primitive doubles with no
          // null check, so none of them can carry null into the summary.
          final double _tmpAreaValue;
          _tmpAreaValue = _cursor.getDouble(_cursorIndexOfAreaValue);
          _tmpSummaryAnalysisEntity.setAreaValue(_tmpAreaValue);
          final String _tmpAreaUnit;
          if (_cursor.isNull(_cursorIndexOfAreaUnit)) {
            _tmpAreaUnit = null;
          } else {
            _tmpAreaUnit = _cursor.getString(_cursorIndexOfAreaUnit);
          }
          _tmpSummaryAnalysisEntity.setAreaUnit(_tmpAreaUnit);
          final Long _tmp_11;
          if (_cursor.isNull(_cursorIndexOfLastOperationDate)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getLong(_cursorIndexOfLastOperationDate);
          }
          final DateTime _tmpLastOperationDate;
          converters.dateConverter.getClass();
          // lastOperationDate is the only timestamp in this part, and it takes the same nullable
          // Long path as the operation dates.
          _tmpLastOperationDate = DateConverter.fromTimestamp(_tmp_11);
          _tmpSummaryAnalysisEntity.setLastOperationDate(_tmpLastOperationDate);
          final String _tmpTotalMaterialUnit;
          if (_cursor.isNull(_cursorIndexOfTotalMaterialUnit)) {
            _tmpTotalMaterialUnit = null;
          } else {
            _tmpTotalMaterialUnit = _cursor.getString(_cursorIndexOfTotalMaterialUnit);
          }
          _tmpSummaryAnalysisEntity.setTotalMaterialUnit(_tmpTotalMaterialUnit);
          final String _tmpAverageMaterialUnit;
          if (_cursor.isNull(_cursorIndexOfAverageMaterialUnit)) {
            _tmpAverageMaterialUnit = null;
          } else {
            _tmpAverageMaterialUnit = _cursor.getString(_cursorIndexOfAverageMaterialUnit);
          }
          _tmpSummaryAnalysisEntity.setAverageMaterialUnit(_tmpAverageMaterialUnit);
          final double _tmpTotalMaterialValue;
          _tmpTotalMaterialValue = _cursor.getDouble(_cursorIndexOfTotalMaterialValue);
          _tmpSummaryAnalysisEntity.setTotalMaterialValue(_tmpTotalMaterialValue);
          final double _tmpTotalMaterialSliceValue;
          _tmpTotalMaterialSliceValue = _cursor.getDouble(_cursorIndexOfTotalMaterialSliceValue);
          _tmpSummaryAnalysisEntity.setTotalMaterialSliceValue(_tmpTotalMaterialSliceValue);
          final double _tmpAreaSliceValue;
          _tmpAreaSliceValue = _cursor.getDouble(_cursorIndexOfAreaSliceValue);
          _tmpSummaryAnalysisEntity.setAreaSliceValue(_tmpAreaSliceValue);
          final double _tmpWeightedSpeed;
          _tmpWeightedSpeed = _cursor.getDouble(_cursorIndexOfWeightedSpeed);
          _tmpSummaryAnalysisEntity.setWeightedSpeed(_tmpWeightedSpeed);
          final String _tmpWeightedSpeedUnit;
          if (_cursor.isNull(_cursorIndexOfWeightedSpeedUnit)) {
            _tmpWeightedSpeedUnit = null;
          } else {
            _tmpWeightedSpeedUnit = _cursor.getString(_cursorIndexOfWeightedSpeedUnit);
          }
          _tmpSummaryAnalysisEntity.setWeightedSpeedUnit(_tmpWeightedSpeedUnit);
          // hideRecord is stored through setEnabled. Any non-zero integer gives true and 0 gives
          // false, again with no null check.
          final boolean _tmpEnabled;
          _tmpEnabled = _cursor.getInt(_cursorIndexOfHideRecord) != 0;
          _tmpSummaryAnalysisEntity.setEnabled(_tmpEnabled);
          // compositeProductName fills productName. summaryProductName, read above, fills a
          // separate property.
          final String _tmpProductName;
          if (_cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          }
          _tmpSummaryAnalysisEntity.setProductName(_tmpProductName);
          final String _tmpAverageYieldUnit;
          if (_cursor.isNull(_cursorIndexOfAverageYieldUnit)) {
            _tmpAverageYieldUnit = null;
          } else {
            _tmpAverageYieldUnit = _cursor.getString(_cursorIndexOfAverageYieldUnit);
          }
          _tmpSummaryAnalysisEntity.setAverageYieldUnit(_tmpAverageYieldUnit);
          // totalMoisture, totalYield and wetMass are independent doubles. Each is paired with its
          // own unit column, read just after it.
          final double _tmpTotalMoisture;
          _tmpTotalMoisture = _cursor.getDouble(_cursorIndexOfTotalMoisture);
          _tmpSummaryAnalysisEntity.setTotalMoisture(_tmpTotalMoisture);
          final double _tmpTotalYield;
          _tmpTotalYield = _cursor.getDouble(_cursorIndexOfTotalYield);
          _tmpSummaryAnalysisEntity.setTotalYield(_tmpTotalYield);
          final String _tmpTotalYieldUnit;
          if (_cursor.isNull(_cursorIndexOfTotalYieldUnit)) {
            _tmpTotalYieldUnit = null;
          } else {
            _tmpTotalYieldUnit = _cursor.getString(_cursorIndexOfTotalYieldUnit);
          }
          _tmpSummaryAnalysisEntity.setTotalYieldUnit(_tmpTotalYieldUnit);
          final double _tmpWetMass;
          _tmpWetMass = _cursor.getDouble(_cursorIndexOfWetMass);
          _tmpSummaryAnalysisEntity.setWetMass(_tmpWetMass);
          final String _tmpWetMassUnit;
          if (_cursor.isNull(_cursorIndexOfWetMassUnit)) {
            _tmpWetMassUnit = null;
          } else {
            _tmpWetMassUnit = _cursor.getString(_cursorIndexOfWetMassUnit);
          }
          _tmpSummaryAnalysisEntity.setWetMassUnit(_tmpWetMassUnit);
          final String _tmpAverageWetMassUnit;
          if (_cursor.isNull(_cursorIndexOfAverageWetMassUnit)) {
            _tmpAverageWetMassUnit = null;
          } else {
            _tmpAverageWetMassUnit = _cursor.getString(_cursorIndexOfAverageWetMassUnit);
          }
          _tmpSummaryAnalysisEntity.setAverageWetMassUnit(_tmpAverageWetMassUnit);
          final String _tmpPassName;
          if (_cursor.isNull(_cursorIndexOfPassName)) {
            _tmpPassName = null;
          } else {
            _tmpPassName = _cursor.getString(_cursorIndexOfPassName);
          }
          _tmpSummaryAnalysisEntity.setPassName(_tmpPassName);
          // The product-prefixed area and material values are separate from the areaValue and
          // totalMaterialValue read earlier. Each has its own unit column.
          final double _tmpProductAreaValue;
          _tmpProductAreaValue = _cursor.getDouble(_cursorIndexOfProductAreaValue);
          _tmpSummaryAnalysisEntity.setProductAreaValue(_tmpProductAreaValue);
          final String _tmpProductAreaUnit;
          if (_cursor.isNull(_cursorIndexOfProductAreaUnit)) {
            _tmpProductAreaUnit = null;
          } else {
            _tmpProductAreaUnit = _cursor.getString(_cursorIndexOfProductAreaUnit);
          }
          _tmpSummaryAnalysisEntity.setProductAreaUnit(_tmpProductAreaUnit);
          final double _tmpProductTotalMaterial;
          _tmpProductTotalMaterial = _cursor.getDouble(_cursorIndexOfProductTotalMaterial);
          _tmpSummaryAnalysisEntity.setProductTotalMaterial(_tmpProductTotalMaterial);
          final String _tmpProductTotalMaterialUnit;
          if (_cursor.isNull(_cursorIndexOfProductTotalMaterialUnit)) {
            _tmpProductTotalMaterialUnit = null;
          } else {
            _tmpProductTotalMaterialUnit = _cursor.getString(_cursorIndexOfProductTotalMaterialUnit);
          }
          _tmpSummaryAnalysisEntity.setProductTotalMaterialUnit(_tmpProductTotalMaterialUnit);
          final String _tmpProductAverageMaterialUnit;
          if (_cursor.isNull(_cursorIndexOfProductAverageMaterialUnit)) {
            _tmpProductAverageMaterialUnit = null;
          } else {
            _tmpProductAverageMaterialUnit = _cursor.getString(_cursorIndexOfProductAverageMaterialUnit);
          }
          _tmpSummaryAnalysisEntity.setProductAverageMaterialUnit(_tmpProductAverageMaterialUnit);
          final double _tmpWeightedDepth;
          _tmpWeightedDepth = _cursor.getDouble(_cursorIndexOfWeightedDepth);
          _tmpSummaryAnalysisEntity.setWeightedDepth(_tmpWeightedDepth);
          final String _tmpAverageDepthUnit;
          if (_cursor.isNull(_cursorIndexOfAverageDepthUnit)) {
            _tmpAverageDepthUnit = null;
          } else {
            _tmpAverageDepthUnit = _cursor.getString(_cursorIndexOfAverageDepthUnit);
          }
          _tmpSummaryAnalysisEntity.setAverageDepthUnit(_tmpAverageDepthUnit);
        }
        // The field is null only when all 9 of its columns are null. Unlike the two parts above,
        // it is built through a constructor, so all values are gathered into locals first.
        final FieldEntity _tmpFieldEntity;
        if (_cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfServerId)
            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsArchived)
            && _cursor.isNull(_cursorIndexOfFarmName) && _cursor.isNull(_cursorIndexOfClientName)
            && _cursor.isNull(_cursorIndexOfFarmId) && _cursor.isNull(_cursorIndexOfGuidanceLineServerIds)
            && _cursor.isNull(_cursorIndexOfLastModified)) {
          _tmpFieldEntity = null;
        } else {
          final String _tmpOrganizationId;
          if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
            _tmpOrganizationId = null;
          } else {
            _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
          }
          final String _tmpServerId;
          if (_cursor.isNull(_cursorIndexOfServerId)) {
            _tmpServerId = null;
          } else {
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          // isArchived is read with no null check, and any non-zero value becomes true.
          final boolean _tmpIsArchived;
          _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
          final String _tmpFarmName;
          if (_cursor.isNull(_cursorIndexOfFarmName)) {
            _tmpFarmName = null;
          } else {
            _tmpFarmName = _cursor.getString(_cursorIndexOfFarmName);
          }
          final String _tmpClientName;
          if (_cursor.isNull(_cursorIndexOfClientName)) {
            _tmpClientName = null;
          } else {
            _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
          }
          final String _tmpFarmId;
          if (_cursor.isNull(_cursorIndexOfFarmId)) {
            _tmpFarmId = null;
          } else {
            _tmpFarmId = _cursor.getString(_cursorIndexOfFarmId);
          }
          // field-guidanceLineServerIds text, or null, is turned into an ArrayList by
          // summaryMapper.fromJsonArray.
          final ArrayList<String> _tmpGuidanceLineServerIds;
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfGuidanceLineServerIds)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfGuidanceLineServerIds);
          }
          _tmpGuidanceLineServerIds = converters.summaryMapper.fromJsonArray(_tmp_12);
          final Long _tmp_13;
          if (_cursor.isNull(_cursorIndexOfLastModified)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getLong(_cursorIndexOfLastModified);
          }
          final DateTime _tmpLastModified;
          converters.dateConverter.getClass();
          _tmpLastModified = DateConverter.fromTimestamp(_tmp_13);
          // The arguments follow FieldEntity's constructor: organization id, server id, name,
          // archived flag, farm name, client name, farm id, guidance line ids, last modified. A
          // change to that constructor must be mirrored here.
          _tmpFieldEntity = new FieldEntity(_tmpOrganizationId,_tmpServerId,_tmpName,_tmpIsArchived,_tmpFarmName,_tmpClientName,_tmpFarmId,_tmpGuidanceLineServerIds,_tmpLastModified);
        }
        // The boundary is null only when all 18 of its columns are null. These include the nested
        // area, workable area and extent columns, so a row with only coordinates still builds a
        // boundary.
        final BoundaryEntity _tmpBoundaryEntity;
        if (_cursor.isNull(_cursorIndexOfServerId_1) && _cursor.isNull(_cursorIndexOfOrgId_1)
            && _cursor.isNull(_cursorIndexOfFieldId_1) && _cursor.isNull(_cursorIndexOfName_1)
            && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfCreatedTime)
            && _cursor.isNull(_cursorIndexOfModifiedTime_1) && _cursor.isNull(_cursorIndexOfIsArchived_1)
            && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsIrrigated)
            && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1)
            && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfUnit_2)
            && _cursor.isNull(_cursorIndexOfTopLeftLat) && _cursor.isNull(_cursorIndexOfTopLeftLon)
            && _cursor.isNull(_cursorIndexOfBottomRightLat) && _cursor.isNull(_cursorIndexOfBottomRightLon)) {
          _tmpBoundaryEntity = null;
        } else {
          // boundary-serverId, boundary-orgId, boundary-fieldId and boundary-name fill the
          // boundary's own ids and name, separate from the field's serverId and name.
          final String _tmpServerId_1;
          if (_cursor.isNull(_cursorIndexOfServerId_1)) {
            _tmpServerId_1 = null;
          } else {
            _tmpServerId_1 = _cursor.getString(_cursorIndexOfServerId_1);
          }
          final String _tmpOrgId_1;
          if (_cursor.isNull(_cursorIndexOfOrgId_1)) {
            _tmpOrgId_1 = null;
          } else {
            _tmpOrgId_1 = _cursor.getString(_cursorIndexOfOrgId_1);
          }
          final String _tmpFieldId_1;
          if (_cursor.isNull(_cursorIndexOfFieldId_1)) {
            _tmpFieldId_1 = null;
          } else {
            _tmpFieldId_1 = _cursor.getString(_cursorIndexOfFieldId_1);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpSourceType;
          if (_cursor.isNull(_cursorIndexOfSourceType)) {
            _tmpSourceType = null;
          } else {
            _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
          }
          final Long _tmp_14;
          // createdTime is read with getLong and no null check, so fromTimestamp always gets a
          // non-null Long here, unlike modifiedTime just below.
          _tmp_14 = _cursor.getLong(_cursorIndexOfCreatedTime);
          final DateTime _tmpCreatedTime;
          converters.dateConverter.getClass();
          _tmpCreatedTime = DateConverter.fromTimestamp(_tmp_14);
          final Long _tmp_15;
          if (_cursor.isNull(_cursorIndexOfModifiedTime_1)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getLong(_cursorIndexOfModifiedTime_1);
          }
          final DateTime _tmpModifiedTime_1;
          converters.dateConverter.getClass();
          _tmpModifiedTime_1 = DateConverter.fromTimestamp(_tmp_15);
          // Each of the three boundary flags is non-zero-means-true with no null check. For
          // example, isActive 0 gives false and isIrrigated 1 gives true.
          final boolean _tmpIsArchived_1;
          _tmpIsArchived_1 = _cursor.getInt(_cursorIndexOfIsArchived_1) != 0;
          final boolean _tmpIsActive;
          _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
          final boolean _tmpIsIrrigated;
          _tmpIsIrrigated = _cursor.getInt(_cursorIndexOfIsIrrigated) != 0;
          final DoubleMeasurement _tmpArea_1;
          // Each DoubleMeasurement is null only when both its value and its unit are null. If only
          // the unit is set, the value is still read with getDouble.
          if ((_cursor.isNull(_cursorIndexOfValue_1)) && (_cursor.isNull(_cursorIndexOfUnit_1))) {
            _tmpArea_1 = null;
          } else {
            final double _tmpValue_1;
            _tmpValue_1 = _cursor.getDouble(_cursorIndexOfValue_1);
            final String _tmpUnit_1;
            if (_cursor.isNull(_cursorIndexOfUnit_1)) {
              _tmpUnit_1 = null;
            } else {
              _tmpUnit_1 = _cursor.getString(_cursorIndexOfUnit_1);
            }
            // The value comes first and the unit second in the DoubleMeasurement constructor. The
            // workable area below uses the same order.
            _tmpArea_1 = new DoubleMeasurement(_tmpValue_1,_tmpUnit_1);
          }
          final DoubleMeasurement _tmpWorkableArea;
          if ((_cursor.isNull(_cursorIndexOfValue_2)) && (_cursor.isNull(_cursorIndexOfUnit_2))) {
            _tmpWorkableArea = null;
          } else {
            final double _tmpValue_2;
            _tmpValue_2 = _cursor.getDouble(_cursorIndexOfValue_2);
            final String _tmpUnit_2;
            if (_cursor.isNull(_cursorIndexOfUnit_2)) {
              _tmpUnit_2 = null;
            } else {
              _tmpUnit_2 = _cursor.getString(_cursorIndexOfUnit_2);
            }
            _tmpWorkableArea = new DoubleMeasurement(_tmpValue_2,_tmpUnit_2);
          }
          final Extent _tmpExtent;
          // The extent is null only when all four coordinates are null. If, say, only
          // extent-top_left-lat is set, all four are still read with getDouble and both Points are
          // built.
          if (((_cursor.isNull(_cursorIndexOfTopLeftLat)) && (_cursor.isNull(_cursorIndexOfTopLeftLon))) && ((_cursor.isNull(_cursorIndexOfBottomRightLat)) && (_cursor.isNull(_cursorIndexOfBottomRightLon)))) {
            _tmpExtent = null;
          } else {
            final Point _tmpTopLeft;
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfTopLeftLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfTopLeftLon);
            // Point takes latitude first, then longitude. The first Point is the top-left corner
            // and the second is the bottom-right.
            _tmpTopLeft = new Point(_tmpLat,_tmpLon);
            final Point _tmpBottomRight;
            final double _tmpLat_1;
            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfBottomRightLat);
            final double _tmpLon_1;
            _tmpLon_1 = _cursor.getDouble(_cursorIndexOfBottomRightLon);
            _tmpBottomRight = new Point(_tmpLat_1,_tmpLon_1);
            _tmpExtent = new Extent(_tmpTopLeft,_tmpBottomRight);
          }
          // In this constructor the area, workable area and extent come after the times and before
          // the three flags, which is a different order from the columns. Edits here must follow
          // BoundaryEntity's parameter list.
          _tmpBoundaryEntity = new BoundaryEntity(_tmpServerId_1,_tmpOrgId_1,_tmpFieldId_1,_tmpName_1,_tmpSourceType,_tmpCreatedTime,_tmpModifiedTime_1,_tmpArea_1,_tmpWorkableArea,_tmpExtent,_tmpIsArchived_1,_tmpIsActive,_tmpIsIrrigated);
        }
        // A model is created even when all four parts are null, so a non-null result only means
        // the query returned a row.
        _result = new FieldSummaryModel();
        _result.setFieldOperationEntity(_tmpFieldOperationEntity);
        _result.setSummaryAnalysisEntity(_tmpSummaryAnalysisEntity);
        _result.setFieldEntity(_tmpFieldEntity);
        _result.setBoundaryEntity(_tmpBoundaryEntity);
      } else {
        // For an empty result the caller gets null, not a model holding four nulls.
        _result = null;
      }
      return _result;
    } finally {
      // Runs after the return value is computed and after any exception above, so no cursor
      // outlives a call.
      _cursor.close();
    }
  }

  /**
   * The query is released here instead of in call, so call can run many times on one loader.
   * Release happens only when the garbage collector finalizes the loader, and the time of that is
   * not fixed.
   */
  @Override
  public void finalize() {
    query.release();
  }
}
