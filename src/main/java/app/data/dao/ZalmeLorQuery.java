/*
 * Runs one Room query whose rows join a ZalmeLor with field and boundary columns, and returns one
 * ZalmeLorWithEmbeds per row. The cursor is read twice: the first pass collects every localId as a
 * key in an ArrayMap, that map goes to dao.loadPlanWorkAssignments, and the second pass builds
 * each object and attaches the list stored under its localId. Each embedded object (work location,
 * execution summary, field, boundary, and the boundary's area, workable area and extent) is null
 * only when all of its columns are NULL. Columns are found by name, so the query's aliases must
 * match these strings exactly.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds;
import com.wellatec.myoperations.data.pojo.WorkLocation;

import app.converter.AxiomJsonCodec;
import app.database.migrations.DoubleMeasurement;
import app.time.DateConverter;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.PlanWorkAssignmentWithImplements;
import app.model.ZalmeLor;
import app.model.ZalmeLorWithAssignments;
import app.model.WorkPlanExecutionSummary2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class ZalmeLorQuery implements Callable {
    public final ZalmeLorDaoImpl dao;
    /**
     * Released only in finalize, so call can be run again until this object is collected.
     */
    public final RoomSQLiteQuery query;

    public ZalmeLorQuery(ZalmeLorDaoImpl zalmeLorDao, RoomSQLiteQuery roomQuery) {
        this.dao = zalmeLorDao;
        this.query = roomQuery;
    }

    @Override
    public final Object call() {
        // This one codec decodes both the ZalmeLor's guidanceUris and the field's guidance line
        // ids.
        final AxiomJsonCodec axiomJsonCodec = dao.guidanceLineConverter;
        // Passing true lets Room copy the cursor into memory, which suits the two passes this
        // method makes over the rows.
        Cursor cr = DBUtil.query(dao.database, query, true);
        try {
            // Each lookup throws when its column is absent, so a query missing any of these names
            // fails before any row is read.
            int localIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "localId");
            int zalmeLorServerIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "zalmeLorServerId");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "orgId");
            int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cr, "creationTime");
            int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cr, "lastModifiedTime");
            int workOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "workOrderId");
            int workDescriptorIndex = CursorUtil.getColumnIndexOrThrow(cr, "workDescriptor");
            int autoPathIndex = CursorUtil.getColumnIndexOrThrow(cr, "autoPath");
            int operationsIndex = CursorUtil.getColumnIndexOrThrow(cr, "operations");
            int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cr, "instructions");
            int workTypeIndex = CursorUtil.getColumnIndexOrThrow(cr, "workType");
            int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cr, "sequenceNumber");
            int seasonIndex = CursorUtil.getColumnIndexOrThrow(cr, "season");
            int guidanceLineServerIdsIndex = CursorUtil.getColumnIndexOrThrow(cr, "guidanceLineServerIds");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cr, "status");
            int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "fieldServerId");
            int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "boundaryServerId");
            int calculatedAtIndex = CursorUtil.getColumnIndexOrThrow(cr, "calculatedAt");
            int lastWorkedAtIndex = CursorUtil.getColumnIndexOrThrow(cr, "lastWorkedAt");
            int completedFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cr, "completedFieldAcres");
            int completedFieldAreaIndex = CursorUtil.getColumnIndexOrThrow(cr, "completedFieldArea");
            int completedFieldAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cr, "completedFieldAreaUnit");
            int completedFieldAreaVrIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "completedFieldAreaVrId");
            int machineIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cr, "machineIsActive");
            int remainingFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cr, "remainingFieldAcres");
            int remainingTimeIndex = CursorUtil.getColumnIndexOrThrow(cr, "remainingTimeToCompletionInSeconds");
            int workPlanStatusIndex = CursorUtil.getColumnIndexOrThrow(cr, "workPlanStatus");
            int workPlanTransferStatusIndex = CursorUtil.getColumnIndexOrThrow(cr, "workPlanTransferStatus");
            int sentToNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cr, "sentToNumberOfMachines");
            int importedByNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cr, "importedByNumberOfMachines");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "organizationId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "serverId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cr, "name");
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cr, "isArchived");
            int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cr, "farmName");
            int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cr, "clientName");
            int farmIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "farmId");
            // Field columns that share a name with ZalmeLor columns carry a "field-" prefix so the
            // two can be told apart in one row.
            int fieldGuidanceLineServerIdsIndex = CursorUtil.getColumnIndexOrThrow(cr, "field-guidanceLineServerIds");
            int fieldLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cr, "field-lastModified");
            // The "boundary-" prefix separates the boundary's serverId, orgId, name, modified time
            // and archived flag from same-named columns of the other tables.
            int boundaryRowServerIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "boundary-serverId");
            int boundaryOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "boundary-orgId");
            int boundaryFieldIdIndex = CursorUtil.getColumnIndexOrThrow(cr, "boundary-fieldId");
            int boundaryNameIndex = CursorUtil.getColumnIndexOrThrow(cr, "boundary-name");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cr, "sourceType");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cr, "createdTime");
            int boundaryModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cr, "boundary-modifiedTime");
            int boundaryIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(cr, "boundary-isArchived");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cr, "isActive");
            int isIrrigatedIndex = CursorUtil.getColumnIndexOrThrow(cr, "isIrrigated");
            // Nested measurements and the extent are flattened into one column per leaf value,
            // with hyphens joining the path, as in "extent-top_left-lat".
            int areaValueIndex = CursorUtil.getColumnIndexOrThrow(cr, "area-value");
            int areaUnitIndex = CursorUtil.getColumnIndexOrThrow(cr, "area-unit");
            int workableAreaValueIndex = CursorUtil.getColumnIndexOrThrow(cr, "workable_area-value");
            int workableAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cr, "workable_area-unit");
            int topLeftLatIndex = CursorUtil.getColumnIndexOrThrow(cr, "extent-top_left-lat");
            int topLeftLonIndex = CursorUtil.getColumnIndexOrThrow(cr, "extent-top_left-lon");
            int bottomRightLatIndex = CursorUtil.getColumnIndexOrThrow(cr, "extent-bottom_right-lat");
            int bottomRightLonIndex = CursorUtil.getColumnIndexOrThrow(cr, "extent-bottom_right-lon");
            // Keyed by localId; after the first pass it is passed to dao.loadPlanWorkAssignments,
            // and the second pass reads each row's list from it.
            ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> map = new ArrayMap<>();
            while (cr.moveToNext()) {
                String key = cr.getString(localIdIndex);
                // Rows that repeat a localId keep the first list created, so one key has one list.
                if (map.getOrDefault(key, null) == null) {
                    map.put(key, new ArrayList<>());
                }
            }
            // Rewinds to before the first row; without this the second loop's moveToNext would
            // find no rows and return an empty list.
            cr.moveToPosition(-1);
            // Called once with every key, after the first pass has seen all rows, rather than once
            // per row.
            dao.loadPlanWorkAssignments(map);
            ArrayList<ZalmeLorWithEmbeds> arrayList = new ArrayList<>(cr.getCount());
            while (cr.moveToNext()) {
                WorkLocation workLocation;
                // A WorkLocation exists when either id is present; for example, a field id with a
                // NULL boundary id gives WorkLocation(fieldId, null).
                if (cr.isNull(fieldServerIdIndex) && cr.isNull(boundaryServerIdIndex)) {
                    workLocation = null;
                } else {
                    String fieldServerId = cr.isNull(fieldServerIdIndex) ? null : cr.getString(fieldServerIdIndex);
                    String boundaryServerId = cr.isNull(boundaryServerIdIndex) ? null : cr.getString(boundaryServerIdIndex);
                    workLocation = new WorkLocation(fieldServerId, boundaryServerId);
                }
                WorkPlanExecutionSummary2 workPlanExecutionSummary;
                // The summary is null only when all thirteen of its columns are NULL; any single
                // non-NULL column builds a full summary.
                if (cr.isNull(calculatedAtIndex) && cr.isNull(lastWorkedAtIndex) && cr.isNull(completedFieldAcresIndex)
                        && cr.isNull(completedFieldAreaIndex) && cr.isNull(completedFieldAreaUnitIndex)
                        && cr.isNull(completedFieldAreaVrIdIndex) && cr.isNull(machineIsActiveIndex)
                        && cr.isNull(remainingFieldAcresIndex) && cr.isNull(remainingTimeIndex)
                        && cr.isNull(workPlanStatusIndex) && cr.isNull(workPlanTransferStatusIndex)
                        && cr.isNull(sentToNumberOfMachinesIndex) && cr.isNull(importedByNumberOfMachinesIndex)) {
                    workPlanExecutionSummary = null;
                } else {
                    // calculatedAt has no null check: when it is NULL but another summary column
                    // is set, getLong reads 0 and that 0 goes to toDateTime.
                    DateTime calculatedAt = DateConverter.toDateTime(cr.getLong(calculatedAtIndex));
                    DateTime lastWorkedAt = DateConverter.toDateTime(cr.isNull(lastWorkedAtIndex) ? null : Long.valueOf(cr.getLong(lastWorkedAtIndex)));
                    Double completedFieldAcres = cr.isNull(completedFieldAcresIndex) ? null : Double.valueOf(cr.getDouble(completedFieldAcresIndex));
                    Double completedFieldArea = cr.isNull(completedFieldAreaIndex) ? null : Double.valueOf(cr.getDouble(completedFieldAreaIndex));
                    String completedFieldAreaUnit = cr.isNull(completedFieldAreaUnitIndex) ? null : cr.getString(completedFieldAreaUnitIndex);
                    String completedFieldAreaVrId = cr.isNull(completedFieldAreaVrIdIndex) ? null : cr.getString(completedFieldAreaVrIdIndex);
                    // machineIsActive and the two machine counts below have no null check, so NULL
                    // reads as false or 0.
                    boolean machineIsActive = cr.getInt(machineIsActiveIndex) != 0;
                    Double remainingFieldAcres = cr.isNull(remainingFieldAcresIndex) ? null : Double.valueOf(cr.getDouble(remainingFieldAcresIndex));
                    Double remainingTime = cr.isNull(remainingTimeIndex) ? null : Double.valueOf(cr.getDouble(remainingTimeIndex));
                    String workPlanStatus = cr.isNull(workPlanStatusIndex) ? null : cr.getString(workPlanStatusIndex);
                    String workPlanTransferStatus = cr.isNull(workPlanTransferStatusIndex) ? null : cr.getString(workPlanTransferStatusIndex);
                    int sentToNumberOfMachines = cr.getInt(sentToNumberOfMachinesIndex);
                    int importedByNumberOfMachines = cr.getInt(importedByNumberOfMachinesIndex);
                    workPlanExecutionSummary = new WorkPlanExecutionSummary2(calculatedAt, lastWorkedAt, completedFieldAcres,
                            completedFieldArea, completedFieldAreaUnit, completedFieldAreaVrId, machineIsActive,
                            remainingFieldAcres, remainingTime, workPlanStatus, workPlanTransferStatus,
                            sentToNumberOfMachines, importedByNumberOfMachines);
                }
                // Some properties take columns under different names: erid from
                // zalmeLorServerId, workOrder from workOrderId, workOrderName from
                // workDescriptor, flagged from autoPath, year from season, workStatus from status.
                ZalmeLor zalmeLor = new ZalmeLor();
                // uuid takes the NULL check here, but the map lookup below calls getString on the
                // same column directly.
                zalmeLor.uuid = cr.isNull(localIdIndex) ? null : cr.getString(localIdIndex);
                zalmeLor.erid = cr.isNull(zalmeLorServerIdIndex) ? null : cr.getString(zalmeLorServerIdIndex);
                zalmeLor.setOrgId(cr.isNull(orgIdIndex) ? null : cr.getString(orgIdIndex));
                // Both timestamps are read without a null check, so a NULL column passes 0 to
                // toDateTime.
                zalmeLor.creationTimestamp = DateConverter.toDateTime(cr.getLong(creationTimeIndex));
                zalmeLor.lastModifiedTimestamp = DateConverter.toDateTime(cr.getLong(lastModifiedTimeIndex));
                zalmeLor.workOrder = cr.isNull(workOrderIdIndex) ? null : cr.getString(workOrderIdIndex);
                zalmeLor.workOrderName = cr.isNull(workDescriptorIndex) ? null : cr.getString(workDescriptorIndex);
                zalmeLor.flagged = cr.getInt(autoPathIndex) != 0;
                // Operations are stored as a JSON array string and decoded by the DAO's operation
                // converter; NULL passes null.
                zalmeLor.operations = dao.operationConverter.fromJsonArray(cr.isNull(operationsIndex) ? null : cr.getString(operationsIndex));
                zalmeLor.instructions = cr.isNull(instructionsIndex) ? null : cr.getString(instructionsIndex);
                zalmeLor.workTypeId = cr.isNull(workTypeIndex) ? null : cr.getString(workTypeIndex);
                // Kept as a nullable Double, so a NULL sequence number stays null instead of
                // becoming 0.0.
                zalmeLor.sequenceNumber = cr.isNull(sequenceNumberIndex) ? null : Double.valueOf(cr.getDouble(sequenceNumberIndex));
                zalmeLor.year = cr.isNull(seasonIndex) ? null : cr.getString(seasonIndex);
                zalmeLor.guidanceUris = axiomJsonCodec.fromJsonArray(cr.isNull(guidanceLineServerIdsIndex) ? null : cr.getString(guidanceLineServerIdsIndex));
                zalmeLor.workStatus = cr.isNull(statusIndex) ? null : cr.getString(statusIndex);
                zalmeLor.location = workLocation;
                zalmeLor.executionSummary = workPlanExecutionSummary;
                // The empty-list fallback covers a key that maps to null, so
                // ZalmeLorWithAssignments never receives a null list.
                ArrayList<PlanWorkAssignmentWithImplements> orDefault = map.getOrDefault(cr.getString(localIdIndex), null);
                if (orDefault == null) {
                    orDefault = new ArrayList<>();
                }
                ZalmeLorWithAssignments zalmeLorWithAssignments = new ZalmeLorWithAssignments(zalmeLor, orDefault);
                FieldEntity fieldEntity;
                // The field is null only when all nine field columns are NULL; otherwise each
                // missing column becomes null, or false for isArchived.
                if (cr.isNull(organizationIdIndex) && cr.isNull(serverIdIndex) && cr.isNull(nameIndex)
                        && cr.isNull(isArchivedIndex) && cr.isNull(farmNameIndex) && cr.isNull(clientNameIndex)
                        && cr.isNull(farmIdIndex) && cr.isNull(fieldGuidanceLineServerIdsIndex)
                        && cr.isNull(fieldLastModifiedIndex)) {
                    fieldEntity = null;
                } else {
                    String organizationId = cr.isNull(organizationIdIndex) ? null : cr.getString(organizationIdIndex);
                    String serverId = cr.isNull(serverIdIndex) ? null : cr.getString(serverIdIndex);
                    String name = cr.isNull(nameIndex) ? null : cr.getString(nameIndex);
                    boolean isArchived = cr.getInt(isArchivedIndex) != 0;
                    String farmName = cr.isNull(farmNameIndex) ? null : cr.getString(farmNameIndex);
                    String clientName = cr.isNull(clientNameIndex) ? null : cr.getString(clientNameIndex);
                    String farmId = cr.isNull(farmIdIndex) ? null : cr.getString(farmIdIndex);
                    String guidanceLineJson = cr.isNull(fieldGuidanceLineServerIdsIndex) ? null : cr.getString(fieldGuidanceLineServerIdsIndex);
                    // Uses the same codec as guidanceUris above, since both columns hold a JSON
                    // array of ids.
                    ArrayList guidanceLineServerIds = axiomJsonCodec.fromJsonArray(guidanceLineJson);
                    DateTime lastModified = DateConverter.toDateTime(cr.isNull(fieldLastModifiedIndex) ? null : Long.valueOf(cr.getLong(fieldLastModifiedIndex)));
                    fieldEntity = new FieldEntity(organizationId, serverId, name, isArchived, farmName, clientName, farmId, guidanceLineServerIds, lastModified);
                }
                BoundaryEntity boundaryEntity;
                // The boundary is null only when all eighteen boundary columns, including area,
                // workable area and extent, are NULL.
                if (cr.isNull(boundaryRowServerIdIndex) && cr.isNull(boundaryOrgIdIndex) && cr.isNull(boundaryFieldIdIndex)
                        && cr.isNull(boundaryNameIndex) && cr.isNull(sourceTypeIndex) && cr.isNull(createdTimeIndex)
                        && cr.isNull(boundaryModifiedTimeIndex) && cr.isNull(boundaryIsArchivedIndex)
                        && cr.isNull(isActiveIndex) && cr.isNull(isIrrigatedIndex) && cr.isNull(areaValueIndex)
                        && cr.isNull(areaUnitIndex) && cr.isNull(workableAreaValueIndex) && cr.isNull(workableAreaUnitIndex)
                        && cr.isNull(topLeftLatIndex) && cr.isNull(topLeftLonIndex) && cr.isNull(bottomRightLatIndex)
                        && cr.isNull(bottomRightLonIndex)) {
                    boundaryEntity = null;
                } else {
                    String boundaryServerId = cr.isNull(boundaryRowServerIdIndex) ? null : cr.getString(boundaryRowServerIdIndex);
                    String boundaryOrgId = cr.isNull(boundaryOrgIdIndex) ? null : cr.getString(boundaryOrgIdIndex);
                    String boundaryFieldId = cr.isNull(boundaryFieldIdIndex) ? null : cr.getString(boundaryFieldIdIndex);
                    String boundaryName = cr.isNull(boundaryNameIndex) ? null : cr.getString(boundaryNameIndex);
                    String sourceType = cr.isNull(sourceTypeIndex) ? null : cr.getString(sourceTypeIndex);
                    // createdTime has no null check, so a NULL column passes 0 to toDateTime,
                    // unlike the modified time below.
                    DateTime createdTime = DateConverter.toDateTime(cr.getLong(createdTimeIndex));
                    DateTime modifiedTime = DateConverter.toDateTime(cr.isNull(boundaryModifiedTimeIndex) ? null : Long.valueOf(cr.getLong(boundaryModifiedTimeIndex)));
                    boolean boundaryIsArchived = cr.getInt(boundaryIsArchivedIndex) != 0;
                    boolean isActive = cr.getInt(isActiveIndex) != 0;
                    boolean isIrrigated = cr.getInt(isIrrigatedIndex) != 0;
                    DoubleMeasurement area;
                    // Area is null only when value and unit are both NULL; a unit with a NULL
                    // value gives a measurement of 0.0.
                    if (cr.isNull(areaValueIndex) && cr.isNull(areaUnitIndex)) {
                        area = null;
                    } else {
                        area = new DoubleMeasurement(cr.getDouble(areaValueIndex), cr.isNull(areaUnitIndex) ? null : cr.getString(areaUnitIndex));
                    }
                    DoubleMeasurement workableArea;
                    if (cr.isNull(workableAreaValueIndex) && cr.isNull(workableAreaUnitIndex)) {
                        workableArea = null;
                    } else {
                        workableArea = new DoubleMeasurement(cr.getDouble(workableAreaValueIndex), cr.isNull(workableAreaUnitIndex) ? null : cr.getString(workableAreaUnitIndex));
                    }
                    Extent extent;
                    // An extent is built when any one coordinate is present; the missing ones read
                    // as 0.0, so with only the top-left latitude set, the bottom-right point is
                    // (0.0, 0.0).
                    if (cr.isNull(topLeftLatIndex) && cr.isNull(topLeftLonIndex) && cr.isNull(bottomRightLatIndex) && cr.isNull(bottomRightLonIndex)) {
                        extent = null;
                    } else {
                        Point topLeft = new Point(cr.getDouble(topLeftLatIndex), cr.getDouble(topLeftLonIndex));
                        Point bottomRight = new Point(cr.getDouble(bottomRightLatIndex), cr.getDouble(bottomRightLonIndex));
                        extent = new Extent(topLeft, bottomRight);
                    }
                    // The constructor takes area, workable area and extent before the three flags,
                    // which differs from the order the columns were read in.
                    boundaryEntity = new BoundaryEntity(boundaryServerId, boundaryOrgId, boundaryFieldId, boundaryName, sourceType,
                            createdTime, modifiedTime, area, workableArea, extent, boundaryIsArchived, isActive, isIrrigated);
                }
                // One element per row: rows that share a localId become separate elements holding
                // the same assignment list object.
                arrayList.add(new ZalmeLorWithEmbeds(zalmeLorWithAssignments, fieldEntity, boundaryEntity));
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even when a converter or constructor throws
            // mid-row.
            cr.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room when this object is garbage collected.
        query.release();
    }
}
