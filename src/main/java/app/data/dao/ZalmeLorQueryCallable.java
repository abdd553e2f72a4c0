/*
 * Loads one ZalmeLor row together with its plan work assignments and the field and boundary
 * columns that come back in the same result set. It returns a ZalmeLorWithEmbeds, or null when the
 * query yields no row. All the work happens inside a database transaction and takes two passes
 * over the cursor. The first pass gathers every row's localId as a key in a map of empty lists,
 * and that map is then handed to dao.loadPlanWorkAssignments. The second pass reads only the first
 * row, and the row takes its assignment list from the same map. Each embedded object is built only
 * if at least one of its columns is non-NULL.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.AxiomJsonCodec;
import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.PlanWorkAssignmentWithImplements;
import app.model.ZalmeLor;
import app.model.ZalmeLorWithAssignments;
import app.model.WorkPlanExecutionSummary2;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds;
import com.wellatec.myoperations.data.pojo.WorkLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * Pairs a bound query with the DAO whose database, converters and assignment loader it uses.
 */
public final class ZalmeLorQueryCallable implements Callable<ZalmeLorWithEmbeds> {
  /**
   * Source of the database, dateConverter, operationConverter, guidanceLineConverter and
   * loadPlanWorkAssignments.
   */
  public final ZalmeLorDaoImpl dao;
  /**
   * Owned by this callable: call() never releases it, so call() can run again on the same bound
   * statement.
   */
  public final RoomSQLiteQuery query;

  public ZalmeLorQueryCallable(ZalmeLorDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    // Returns the statement to RoomSQLiteQuery's shared pool once the callable is
    // garbage-collected.
    query.release();
  }

  /**
   * Builds at most one result. Any exception thrown while reading skips the success mark and is
   * passed on to the caller after the cursor is closed and the transaction ended.
   */
  @Override
  public ZalmeLorWithEmbeds call() {
    RoomDatabase db = dao.database;
    // Read once and reused for both guidance-line columns: the ZalmeLor's own column and the
    // field-prefixed one.
    AxiomJsonCodec guidanceLineConverter = dao.guidanceLineConverter;
    // begin transaction
    db.beginTransaction();
    try {
      // The query starts only after the transaction is open, so the main rows and the assignments
      // loaded for them are read on the same transaction.
      final Cursor _cursor = DBUtil.query(db, query, true);
      try {
        // Each lookup throws IllegalArgumentException when its column is missing. The query's
        // column aliases and these names must stay in step, or call() fails before any row is
        // read.
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfZalmeLorServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "zalmeLorServerId");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
        final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
        final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrderId");
        final int _cursorIndexOfWorkDescriptor = CursorUtil.getColumnIndexOrThrow(_cursor, "workDescriptor");
        final int _cursorIndexOfAutoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPath");
        final int _cursorIndexOfOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "operations");
        final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
        final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
        final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
        final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
        final int _cursorIndexOfGuidanceLineServerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "guidanceLineServerIds");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfFieldServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldServerId");
        final int _cursorIndexOfBoundaryServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundaryServerId");
        final int _cursorIndexOfCalculatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedAt");
        final int _cursorIndexOfLastWorkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWorkedAt");
        final int _cursorIndexOfCompletedFieldAcres = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFieldAcres");
        final int _cursorIndexOfCompletedFieldArea = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFieldArea");
        final int _cursorIndexOfCompletedFieldAreaUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFieldAreaUnit");
        final int _cursorIndexOfCompletedFieldAreaVrId = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFieldAreaVrId");
        final int _cursorIndexOfMachineIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "machineIsActive");
        final int _cursorIndexOfRemainingFieldAcres = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingFieldAcres");
        final int _cursorIndexOfRemainingTimeToCompletionInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTimeToCompletionInSeconds");
        final int _cursorIndexOfWorkPlanStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workPlanStatus");
        final int _cursorIndexOfWorkPlanTransferStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workPlanTransferStatus");
        final int _cursorIndexOfSentToNumberOfMachines = CursorUtil.getColumnIndexOrThrow(_cursor, "sentToNumberOfMachines");
        final int _cursorIndexOfImportedByNumberOfMachines = CursorUtil.getColumnIndexOrThrow(_cursor, "importedByNumberOfMachines");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfFarmName = CursorUtil.getColumnIndexOrThrow(_cursor, "farmName");
        final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
        final int _cursorIndexOfFarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "farmId");
        // The field-, boundary-, area- and extent- prefixes keep same-named columns apart. For
        // example, serverId is the field's id here, distinct from zalmeLorServerId and
        // boundary-serverId.
        final int _cursorIndexOfGuidanceLineServerIds_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "field-guidanceLineServerIds");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "field-lastModified");
        final int _cursorIndexOfServerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-serverId");
        final int _cursorIndexOfOrgId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-orgId");
        final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-fieldId");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-name");
        // sourceType, createdTime, isActive and isIrrigated have no prefix, but they are read into
        // the BoundaryEntity below, not the field.
        final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-modifiedTime");
        final int _cursorIndexOfIsArchived_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-isArchived");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final int _cursorIndexOfIsIrrigated = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrrigated");
        // The area-, workable_area- and extent- columns are the flattened parts of the boundary's
        // two measurements and its bounding box.
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "area-value");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "area-unit");
        final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-value");
        final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-unit");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lon");
        final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lat");
        final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lon");
        // Key: a row's localId. Value: the list where that ZalmeLor's assignments are collected.
        // It starts as one empty list per distinct key.
        final ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> _collectionPlanWorkAssignments = new ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>>();
        // First pass: visits every row only to collect keys. Duplicate localIds share one list, so
        // rows with ids a, a, b leave two entries.
        while (_cursor.moveToNext()) {
          // getString returns null for a NULL localId, and ArrayMap accepts a null key, so all
          // such rows share one list stored under null.
          final String _tmpKey = _cursor.getString(_cursorIndexOfLocalId);
          ArrayList<PlanWorkAssignmentWithImplements> _tmpRelation = _collectionPlanWorkAssignments.getOrDefault(_tmpKey, null);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<PlanWorkAssignmentWithImplements>();
            _collectionPlanWorkAssignments.put(_tmpKey, _tmpRelation);
          }
        }
        // The scan left the cursor past the last row; this moves it back to before the first row.
        _cursor.moveToPosition(-1);
        // The row built below takes its list from this same map. The call must therefore come
        // after the key scan and before the row is read.
        dao.loadPlanWorkAssignments(_collectionPlanWorkAssignments);
        final ZalmeLorWithEmbeds _result;
        // Second pass: only the first row becomes the result. Later rows only added keys above.
        // With no rows the result is null.
        if (_cursor.moveToFirst()) {
          final ZalmeLorWithAssignments _tmpParent;
          final ZalmeLor _tmpZalmeLor;
          final WorkLocation _tmpLocation;
          // A location exists if either id is set. Field id X with a NULL boundary id gives
          // WorkLocation(X, null); both NULL gives no location.
          if (!(_cursor.isNull(_cursorIndexOfFieldServerId) && _cursor.isNull(_cursorIndexOfBoundaryServerId))) {
            final String _tmpFieldId;
            if (_cursor.isNull(_cursorIndexOfFieldServerId)) {
              _tmpFieldId = null;
            } else {
              _tmpFieldId = _cursor.getString(_cursorIndexOfFieldServerId);
            }
            final String _tmpBoundaryId;
            if (_cursor.isNull(_cursorIndexOfBoundaryServerId)) {
              _tmpBoundaryId = null;
            } else {
              _tmpBoundaryId = _cursor.getString(_cursorIndexOfBoundaryServerId);
            }
            _tmpLocation = new WorkLocation(_tmpFieldId,_tmpBoundaryId);
          } else {
            _tmpLocation = null;
          }
          final WorkPlanExecutionSummary2 _tmpPlanExecutionSummary;
          // The summary is null only when all thirteen of its columns are NULL. One set column is
          // enough. For example, with only lastWorkedAt present, the summary is still built with
          // calculatedAt from 0L, machineIsActive false and both machine counts 0, because the
          // non-nullable reads turn NULL into zero.
          if (!(_cursor.isNull(_cursorIndexOfCalculatedAt) && _cursor.isNull(_cursorIndexOfLastWorkedAt) && _cursor.isNull(_cursorIndexOfCompletedFieldAcres) && _cursor.isNull(_cursorIndexOfCompletedFieldArea) && _cursor.isNull(_cursorIndexOfCompletedFieldAreaUnit) && _cursor.isNull(_cursorIndexOfCompletedFieldAreaVrId) && _cursor.isNull(_cursorIndexOfMachineIsActive) && _cursor.isNull(_cursorIndexOfRemainingFieldAcres) && _cursor.isNull(_cursorIndexOfRemainingTimeToCompletionInSeconds) && _cursor.isNull(_cursorIndexOfWorkPlanStatus) && _cursor.isNull(_cursorIndexOfWorkPlanTransferStatus) && _cursor.isNull(_cursorIndexOfSentToNumberOfMachines) && _cursor.isNull(_cursorIndexOfImportedByNumberOfMachines))) {
            final DateTime _tmpCalculatedAt;
            final Long _tmp;
            // Unlike lastWorkedAt, there is no null check here, so a NULL calculatedAt reaches
            // fromMillis as 0L.
            _tmp = _cursor.getLong(_cursorIndexOfCalculatedAt);
            _tmpCalculatedAt = dao.dateConverter.fromMillis(_tmp);
            final DateTime _tmpLastWorkedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastWorkedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastWorkedAt);
            }
            // A NULL lastWorkedAt is passed on as null, and the converter decides what that
            // becomes.
            _tmpLastWorkedAt = dao.dateConverter.fromMillis(_tmp_1);
            final Double _tmpCompletedFieldAcres;
            if (_cursor.isNull(_cursorIndexOfCompletedFieldAcres)) {
              _tmpCompletedFieldAcres = null;
            } else {
              _tmpCompletedFieldAcres = _cursor.getDouble(_cursorIndexOfCompletedFieldAcres);
            }
            final Double _tmpCompletedFieldArea;
            if (_cursor.isNull(_cursorIndexOfCompletedFieldArea)) {
              _tmpCompletedFieldArea = null;
            } else {
              _tmpCompletedFieldArea = _cursor.getDouble(_cursorIndexOfCompletedFieldArea);
            }
            final String _tmpCompletedFieldAreaUnit;
            if (_cursor.isNull(_cursorIndexOfCompletedFieldAreaUnit)) {
              _tmpCompletedFieldAreaUnit = null;
            } else {
              _tmpCompletedFieldAreaUnit = _cursor.getString(_cursorIndexOfCompletedFieldAreaUnit);
            }
            final String _tmpCompletedFieldAreaVrId;
            if (_cursor.isNull(_cursorIndexOfCompletedFieldAreaVrId)) {
              _tmpCompletedFieldAreaVrId = null;
            } else {
              _tmpCompletedFieldAreaVrId = _cursor.getString(_cursorIndexOfCompletedFieldAreaVrId);
            }
            final boolean _tmpMachineIsActive;
            // Any non-zero integer is true; NULL reads as 0, so false.
            _tmpMachineIsActive = _cursor.getInt(_cursorIndexOfMachineIsActive) != 0;
            final Double _tmpRemainingFieldAcres;
            if (_cursor.isNull(_cursorIndexOfRemainingFieldAcres)) {
              _tmpRemainingFieldAcres = null;
            } else {
              _tmpRemainingFieldAcres = _cursor.getDouble(_cursorIndexOfRemainingFieldAcres);
            }
            final Double _tmpRemainingTimeToCompletionInSeconds;
            if (_cursor.isNull(_cursorIndexOfRemainingTimeToCompletionInSeconds)) {
              _tmpRemainingTimeToCompletionInSeconds = null;
            } else {
              _tmpRemainingTimeToCompletionInSeconds = _cursor.getDouble(_cursorIndexOfRemainingTimeToCompletionInSeconds);
            }
            final String _tmpWorkPlanStatus;
            if (_cursor.isNull(_cursorIndexOfWorkPlanStatus)) {
              _tmpWorkPlanStatus = null;
            } else {
              _tmpWorkPlanStatus = _cursor.getString(_cursorIndexOfWorkPlanStatus);
            }
            final String _tmpWorkPlanTransferStatus;
            if (_cursor.isNull(_cursorIndexOfWorkPlanTransferStatus)) {
              _tmpWorkPlanTransferStatus = null;
            } else {
              _tmpWorkPlanTransferStatus = _cursor.getString(_cursorIndexOfWorkPlanTransferStatus);
            }
            final int _tmpSentToNumberOfMachines;
            // Both machine counts are plain ints, so a NULL column becomes 0 rather than staying
            // absent.
            _tmpSentToNumberOfMachines = _cursor.getInt(_cursorIndexOfSentToNumberOfMachines);
            final int _tmpImportedByNumberOfMachines;
            _tmpImportedByNumberOfMachines = _cursor.getInt(_cursorIndexOfImportedByNumberOfMachines);
            _tmpPlanExecutionSummary = new WorkPlanExecutionSummary2(_tmpCalculatedAt,_tmpLastWorkedAt,_tmpCompletedFieldAcres,_tmpCompletedFieldArea,_tmpCompletedFieldAreaUnit,_tmpCompletedFieldAreaVrId,_tmpMachineIsActive,_tmpRemainingFieldAcres,_tmpRemainingTimeToCompletionInSeconds,_tmpWorkPlanStatus,_tmpWorkPlanTransferStatus,_tmpSentToNumberOfMachines,_tmpImportedByNumberOfMachines);
          } else {
            _tmpPlanExecutionSummary = null;
          }
          // Columns are copied onto a fresh ZalmeLor, several under other property names: localId
          // to uuid, zalmeLorServerId to erid, workDescriptor to workOrderName, autoPath to
          // flagged, season to year, guidanceLineServerIds to guidanceUris.
          _tmpZalmeLor = new ZalmeLor();
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfLocalId)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfLocalId);
          }
          _tmpZalmeLor.uuid = _tmpUuid;
          final String _tmpErid;
          if (_cursor.isNull(_cursorIndexOfZalmeLorServerId)) {
            _tmpErid = null;
          } else {
            _tmpErid = _cursor.getString(_cursorIndexOfZalmeLorServerId);
          }
          _tmpZalmeLor.erid = _tmpErid;
          final String _tmpOrgId;
          if (_cursor.isNull(_cursorIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
          }
          _tmpZalmeLor.setOrgId(_tmpOrgId);
          final DateTime _tmpCreationTimestamp;
          final Long _tmp_2;
          // creationTime and lastModifiedTime are read without null checks, so NULL becomes 0L
          // before fromMillis.
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreationTime);
          _tmpCreationTimestamp = dao.dateConverter.fromMillis(_tmp_2);
          _tmpZalmeLor.creationTimestamp = _tmpCreationTimestamp;
          final DateTime _tmpLastModifiedTimestamp;
          final Long _tmp_3;
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastModifiedTime);
          _tmpLastModifiedTimestamp = dao.dateConverter.fromMillis(_tmp_3);
          _tmpZalmeLor.lastModifiedTimestamp = _tmpLastModifiedTimestamp;
          final String _tmpWorkOrder;
          if (_cursor.isNull(_cursorIndexOfWorkOrderId)) {
            _tmpWorkOrder = null;
          } else {
            _tmpWorkOrder = _cursor.getString(_cursorIndexOfWorkOrderId);
          }
          _tmpZalmeLor.workOrder = _tmpWorkOrder;
          final String _tmpWorkOrderName;
          if (_cursor.isNull(_cursorIndexOfWorkDescriptor)) {
            _tmpWorkOrderName = null;
          } else {
            _tmpWorkOrderName = _cursor.getString(_cursorIndexOfWorkDescriptor);
          }
          _tmpZalmeLor.workOrderName = _tmpWorkOrderName;
          final boolean _tmpFlagged;
          _tmpFlagged = _cursor.getInt(_cursorIndexOfAutoPath) != 0;
          _tmpZalmeLor.flagged = _tmpFlagged;
          final List _tmpOperations;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfOperations)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfOperations);
          }
          // operations holds JSON text. dao.operationConverter turns it into the list, and
          // receives null when the column is NULL.
          _tmpOperations = dao.operationConverter.fromJsonArray(_tmp_4);
          _tmpZalmeLor.operations = _tmpOperations;
          final String _tmpInstructions;
          if (_cursor.isNull(_cursorIndexOfInstructions)) {
            _tmpInstructions = null;
          } else {
            _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
          }
          _tmpZalmeLor.instructions = _tmpInstructions;
          final String _tmpWorkTypeId;
          if (_cursor.isNull(_cursorIndexOfWorkType)) {
            _tmpWorkTypeId = null;
          } else {
            _tmpWorkTypeId = _cursor.getString(_cursorIndexOfWorkType);
          }
          _tmpZalmeLor.workTypeId = _tmpWorkTypeId;
          final Double _tmpSequenceNumber;
          if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
            _tmpSequenceNumber = null;
          } else {
            _tmpSequenceNumber = _cursor.getDouble(_cursorIndexOfSequenceNumber);
          }
          _tmpZalmeLor.sequenceNumber = _tmpSequenceNumber;
          final String _tmpYear;
          if (_cursor.isNull(_cursorIndexOfSeason)) {
            _tmpYear = null;
          } else {
            _tmpYear = _cursor.getString(_cursorIndexOfSeason);
          }
          _tmpZalmeLor.year = _tmpYear;
          final ArrayList _tmpGuidanceUris;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfGuidanceLineServerIds)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfGuidanceLineServerIds);
          }
          // Parsed with the guidance-line converter cached at the top of call(), the same one the
          // field's column uses.
          _tmpGuidanceUris = guidanceLineConverter.fromJsonArray(_tmp_5);
          _tmpZalmeLor.guidanceUris = _tmpGuidanceUris;
          final String _tmpWorkStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpWorkStatus = null;
          } else {
            _tmpWorkStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          _tmpZalmeLor.workStatus = _tmpWorkStatus;
          // The location and summary built earlier are attached here; either may be null.
          _tmpZalmeLor.location = _tmpLocation;
          _tmpZalmeLor.executionSummary = _tmpPlanExecutionSummary;
          final ArrayList<PlanWorkAssignmentWithImplements> _tmpWorkAssignments;
          // The key is read the same way as in the first pass, so it matches the entry put in the
          // map for this row, including the null key.
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalId);
          final ArrayList<PlanWorkAssignmentWithImplements> _tmp_6 = _collectionPlanWorkAssignments.getOrDefault(_tmpKey_1, null);
          // If the map has no entry for the key, a new empty list is used instead, so the parent
          // never holds a null list.
          if (_tmp_6 == null) {
            _tmpWorkAssignments = new ArrayList<PlanWorkAssignmentWithImplements>();
          } else {
            _tmpWorkAssignments = _tmp_6;
          }
          _tmpParent = new ZalmeLorWithAssignments(_tmpZalmeLor,_tmpWorkAssignments);
          final FieldEntity _tmpField;
          // The field is null only when all nine of its columns are NULL. Any single set column
          // builds it, with missing strings left null and isArchived read as false.
          if (!(_cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfFarmName) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfFarmId) && _cursor.isNull(_cursorIndexOfGuidanceLineServerIds_1) && _cursor.isNull(_cursorIndexOfLastModified))) {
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
            final boolean _tmpIsArchived;
            // Non-zero is true; a NULL isArchived reads as 0 and gives false.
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
            final ArrayList _tmpGuidanceLineServerIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfGuidanceLineServerIds_1)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfGuidanceLineServerIds_1);
            }
            // The field-prefixed guidance-line column goes through the same converter as the
            // ZalmeLor's own column; a NULL column is passed as null.
            _tmpGuidanceLineServerIds = guidanceLineConverter.fromJsonArray(_tmp_7);
            final DateTime _tmpLastModified;
            final Long _tmp_8;
            // Unlike the ZalmeLor dates, this read is nullable, so a NULL field-lastModified
            // reaches fromMillis as null.
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastModified);
            }
            _tmpLastModified = dao.dateConverter.fromMillis(_tmp_8);
            _tmpField = new FieldEntity(_tmpOrganizationId,_tmpServerId,_tmpName,_tmpIsArchived,_tmpFarmName,_tmpClientName,_tmpFarmId,_tmpGuidanceLineServerIds,_tmpLastModified);
          } else {
            _tmpField = null;
          }
          final BoundaryEntity _tmpBoundary;
          // The boundary is null only when all eighteen of its columns are NULL, covering its ids,
          // name, times, flags, both measurements and all four extent coordinates.
          if (!(_cursor.isNull(_cursorIndexOfServerId_1) && _cursor.isNull(_cursorIndexOfOrgId_1) && _cursor.isNull(_cursorIndexOfFieldId) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsArchived_1) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsIrrigated) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1))) {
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
            if (_cursor.isNull(_cursorIndexOfFieldId)) {
              _tmpFieldId_1 = null;
            } else {
              _tmpFieldId_1 = _cursor.getString(_cursorIndexOfFieldId);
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
            final DateTime _tmpCreatedTime_1;
            final Long _tmp_9;
            // The unprefixed createdTime is read without a null check, so NULL becomes 0L.
            // boundary-modifiedTime below keeps null instead.
            _tmp_9 = _cursor.getLong(_cursorIndexOfCreatedTime);
            _tmpCreatedTime_1 = dao.dateConverter.fromMillis(_tmp_9);
            final DateTime _tmpModifiedTime;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfModifiedTime);
            }
            _tmpModifiedTime = dao.dateConverter.fromMillis(_tmp_10);
            final boolean _tmpIsArchived_1;
            // All three boundary flags follow the same rule: non-zero is true, and NULL is false.
            _tmpIsArchived_1 = _cursor.getInt(_cursorIndexOfIsArchived_1) != 0;
            final boolean _tmpIsActive;
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
            final boolean _tmpIsIrrigated;
            _tmpIsIrrigated = _cursor.getInt(_cursorIndexOfIsIrrigated) != 0;
            final DoubleMeasurement _tmpArea;
            // Area needs only one of its two columns set. A NULL value with unit "ha" becomes
            // DoubleMeasurement(0.0, "ha").
            if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit))) {
              final double _tmpValue;
              _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
              final String _tmpUnit;
              if (_cursor.isNull(_cursorIndexOfUnit)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
              }
              _tmpArea = new DoubleMeasurement(_tmpValue,_tmpUnit);
            } else {
              _tmpArea = null;
            }
            final DoubleMeasurement _tmpWorkableArea;
            // The workable area follows the same rule, using its own value and unit columns.
            if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1))) {
              final double _tmpValue_1;
              _tmpValue_1 = _cursor.getDouble(_cursorIndexOfValue_1);
              final String _tmpUnit_1;
              if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                _tmpUnit_1 = null;
              } else {
                _tmpUnit_1 = _cursor.getString(_cursorIndexOfUnit_1);
              }
              _tmpWorkableArea = new DoubleMeasurement(_tmpValue_1,_tmpUnit_1);
            } else {
              _tmpWorkableArea = null;
            }
            final Extent _tmpExtent;
            // The extent is built if any of the four coordinates is set, and getDouble turns each
            // missing one into 0.0. So a top-left of (45.1, -93.2) with NULL bottom-right columns
            // gives a bottom-right of Point(0.0, 0.0).
            if (!(_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1))) {
              final Point _tmpTopLeft;
              final double _tmpLat;
              final double _tmpLon;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              // Point takes latitude first, then longitude, for both corners.
              _tmpTopLeft = new Point(_tmpLat,_tmpLon);
              final Point _tmpBottomRight;
              final double _tmpLat_1;
              final double _tmpLon_1;
              _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
              _tmpLon_1 = _cursor.getDouble(_cursorIndexOfLon_1);
              _tmpBottomRight = new Point(_tmpLat_1,_tmpLon_1);
              _tmpExtent = new Extent(_tmpTopLeft,_tmpBottomRight);
            } else {
              _tmpExtent = null;
            }
            // In this constructor, the two measurements and the extent come before the three
            // flags, which is not the order in which they were read.
            _tmpBoundary = new BoundaryEntity(_tmpServerId_1,_tmpOrgId_1,_tmpFieldId_1,_tmpName_1,_tmpSourceType,_tmpCreatedTime_1,_tmpModifiedTime,_tmpArea,_tmpWorkableArea,_tmpExtent,_tmpIsArchived_1,_tmpIsActive,_tmpIsIrrigated);
          } else {
            _tmpBoundary = null;
          }
          // The field and boundary may each be null, independently of each other; the parent is
          // always present once a row exists.
          _result = new ZalmeLorWithEmbeds(_tmpParent,_tmpField,_tmpBoundary);
        } else {
          _result = null;
        }
        // mark the transaction successful
        db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs before the outer finally, so the cursor is closed before the transaction ends.
        _cursor.close();
      }
    } finally {
      // end transaction
      db.endTransaction();
    }
  }
}
