/*
 * Reads and writes work definition rows in ZalmeLorEntity through Room, together with their plan
 * work assignments, the implements on those assignments and, for some queries, the matching
 * FieldEntity row and active BoundaryEntity row. Each read that returns ZalmeLor objects runs its
 * main query, collects the distinct localIds in a first pass over the cursor, and fills one list
 * per localId through loadPlanWorkAssignments, which in turn calls
 * loadPlanWorkAssignmentImplements. It then rewinds the cursor and maps each row in a second pass,
 * attaching the filled list. Observable reads hand a bound query and a callable to the
 * invalidation tracker, which re-runs the callable when a listed table changes. Writes go through
 * the insert, deletion and update adapters, or through UPDATE statements built with one
 * placeholder per server id, and each write runs inside a transaction on the one shared
 * RoomDatabase.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.converter.ChangeRequestTypeJson;
import app.converter.OperationSetupJson;
import app.converter.StringTypes;
import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.PlanWorkAssignmentEntity;
import app.model.PlanWorkAssignmentImplementEntity;
import app.model.PlanWorkAssignmentWithImplements;
import app.model.ZalmeLor;
import app.model.ZalmeLorWithAssignments;
import app.model.WorkPlanExecutionSummary2;
import androidx.collection.ArrayMap;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds;
import com.wellatec.myoperations.data.pojo.WorkLocation;
import app.time.DateConverter;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Room-style DAO for ZalmeLorEntity and the rows tied to it. Every read maps columns by name
 * onto ZalmeLor with its embedded WorkLocation and WorkPlanExecutionSummary2, and, where
 * those tables are joined, onto FieldEntity and BoundaryEntity. Assignments and their implements
 * are never joined into the main query. They are loaded afterwards in separate IN queries keyed by
 * the work definition localId, so the assignment lists don't multiply the main rows.
 */
@SuppressWarnings("unchecked")
public final class ZalmeLorDaoImpl extends ChangeRequestDao {
    /**
     * The database that every query, compiled statement and transaction in this class runs
     * against. The constructor sets it from the AppDatabase it is given, and the three adapters
     * are built on that same instance, so adapter writes take part in the transactions opened
     * here.
     */
    public final RoomDatabase database;

    /**
     * Writes a list of ZalmeLor for insertChangeRequests. It is built with this DAO as well as the
     * database, so it can reach the converter fields, which are set before the constructor body
     * runs.
     */
    public final ZalmeLorInsertAdapter insertAdapter;

    /**
     * Used only by deleteChangeRequests, through handleMultiple. Unlike the other two adapters it
     * is built from the database alone.
     */
    public final ZalmeLorDeletionAdapter deletionAdapter;

    /**
     * Writes a list of ZalmeLor back for clearChangeRequests, and so also for the second step of
     * syncChangeRequests. Like the insert adapter it receives this DAO.
     */
    public final ZalmeLorUpdateAdapter updateAdapter;

    public final DateConverter dateConverter = new DateConverter();

    /**
     * Turns the JSON text of the operations column into the list stored in ZalmeLor.operations.
     * Every mapping block passes null to it when the column is NULL, so this converter decides
     * whether operations then ends up null or empty.
     */
    public final OperationSetupJson operationConverter = new OperationSetupJson();

    /**
     * Shared by two columns of different tables: ZalmeLorEntity.guidanceLineServerIds, which
     * becomes ZalmeLor.guidanceUris, and FieldEntity's field-guidanceLineServerIds, which becomes
     * the guidance list passed to FieldEntity. A change to its format affects both.
     */
    public final StringTypes guidanceLineConverter = new StringTypes();

    /**
     * Turns a ChangeRequestType into the text kept in
     * PlannedWorkChangeRequestEntity.changeRequestType, so the type can be compared in SQL. A null
     * result is bound as NULL, and no row compares equal to NULL.
     */
    public final ChangeRequestTypeJson changeRequestTypeConverter = new ChangeRequestTypeJson();

    /**
     * Field initializers run before this body, so the converters already exist when the insert and
     * update adapters receive this DAO. The adapters are created once here and reused by every
     * write.
     */
    public ZalmeLorDaoImpl(AppDatabase db) {
        this.database = db;
        this.insertAdapter = new ZalmeLorInsertAdapter(this, db);
        this.deletionAdapter = new ZalmeLorDeletionAdapter(db);
        this.updateAdapter = new ZalmeLorUpdateAdapter(this, db);
    }

    /**
     * Inserts the whole list as one transaction. If the adapter throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back every row already written from the list, so a
     * caller never sees part of it stored.
     */
    @Override
    public final void insertChangeRequests(List<ZalmeLor> changeRequests) {
        // Room's guard against opening a blocking transaction on a thread that already holds a
        // coroutine transaction; it throws instead of letting the two interleave.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        
        try {
            this.insertAdapter.insert(changeRequests);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Emits the implement server ids used by assignments of the org's work definitions in one
     * season. The three tables are comma-joined: implements link to assignments through
     * planWorkAssignmentId, assignments to work definitions through zalmeLorId, so work
     * definitions with no assignment or no implement contribute nothing. GROUP BY wde.localId
     * leaves one row per work definition, and SQLite takes the bare implementServerId from one row
     * of that group, so DISTINCT then works over at most one id per work definition.
     */
    @Override
    public final LiveData observeChangeRequests(String orgId, String season) {
        final String sql = 
            "\n        SELECT DISTINCT pwaie.implementServerId FROM ZalmeLorEntity wde,\n" +
            "        PlanWorkAssignmentEntity pwae,\n" +
            "        PlanWorkAssignmentImplementEntity pwaie\n" +
            "        WHERE pwae.zalmeLorId = wde.localId\n" +
            "        AND pwaie.planWorkAssignmentId = pwae.localId\n" +
            "        AND wde.orgId = ?\n" +
            "        AND wde.season = ?\n" +
            "        GROUP BY wde.localId\n" +
            "        ";
        
        // acquireBound is given the placeholder count, the SQL and the two index and value pairs:
        // orgId for placeholder 1 and season for placeholder 2.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(2, sql, 1, orgId, 2, season);
        
        // A change to any listed table re-runs StringListQuery9. A table left out of this array
        // would leave the LiveData stale after writes to it. The false means the callable is not
        // wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(
            new String[]{"ZalmeLorEntity", "PlanWorkAssignmentEntity", "PlanWorkAssignmentImplementEntity"}, 
            false, 
            new StringListQuery9(this, query)
        );
    }

    /**
     * Machine server ids assigned to work definitions of one org and season. Only
     * PlanWorkAssignmentEntity and ZalmeLorEntity changes refresh the result.
     */
    @Override
    public final LiveData observeChangeRequestById(String orgId, String season) {
        // The comma join drops work definitions with no PlanWorkAssignmentEntity row. As in
        // observeChangeRequests, GROUP BY wde.localId leaves one machineServerId per work
        // definition, taken from one of its assignment rows, before DISTINCT removes repeats
        // across work definitions.
        final String sql = 
            "\n        SELECT DISTINCT pwae.machineServerId FROM ZalmeLorEntity wde,\n" +
            "        PlanWorkAssignmentEntity pwae\n" +
            "        WHERE pwae.zalmeLorId = wde.localId\n" +
            "        AND wde.orgId = ?\n" +
            "        AND wde.season = ?\n" +
            "        GROUP BY wde.localId\n" +
            "        ";
        
        // Placeholder 1 takes orgId and placeholder 2 takes season; the same pair of bindings is
        // used by every org and season observer in this class.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(2, sql, 1, orgId, 2, season);
        
        return this.database.getInvalidationTracker().createLiveData(
            new String[]{"ZalmeLorEntity", "PlanWorkAssignmentEntity"}, 
            false, 
            new StringListQuery7(this, query)
        );
    }

    /**
     * Emits the operator server ids on assignments of the org's work definitions in one season,
     * with the same join and grouping as observeChangeRequestById. DISTINCT treats NULL values as
     * equal, so assignments with a NULL operatorServerId collapse into a single null row.
     */
    @Override
    public final LiveData observeChangeRequestStatus(String orgId, String season) {
        final String sql = 
            "\n        SELECT DISTINCT pwae.operatorServerId FROM ZalmeLorEntity wde,\n" +
            "        PlanWorkAssignmentEntity pwae\n" +
            "        WHERE pwae.zalmeLorId = wde.localId\n" +
            "        AND wde.orgId = ?\n" +
            "        AND wde.season = ?\n" +
            "        GROUP BY wde.localId\n" +
            "        ";
        
        // orgId fills placeholder 1 and season placeholder 2; the order matches the WHERE clause
        // above.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(2, sql, 1, orgId, 2, season);
        
        // Only ZalmeLorEntity and PlanWorkAssignmentEntity are listed, the two tables the query
        // reads, so changes to implements do not re-run StringListQuery8.
        return this.database.getInvalidationTracker().createLiveData(
            new String[]{"ZalmeLorEntity", "PlanWorkAssignmentEntity"}, 
            false, 
            new StringListQuery8(this, query)
        );
    }

    /**
     * Returns the work definition whose localId equals the second argument and whose orgId equals
     * the first, with its assignments, or null when no row matches. The argument named year is
     * bound to the localId placeholder and orgId to the second placeholder. A null for either
     * binds NULL, which no '=' comparison matches, so the method then returns null.
     */
    @Override
    public final ZalmeLorWithAssignments findChangeRequest(String orgId, String year) {
        final String sql = "SELECT * FROM ZalmeLorEntity WHERE ZalmeLorEntity.localId = ? AND ZalmeLorEntity.orgId = ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        // Placeholders are counted from 1, as the SQLite binding calls require; index walks them
        // in the order they appear in the SQL.
        int index = 1;
        
        if (year == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, year);
        }
        index++;
        
        if (orgId == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, orgId);
        }
        
        // The main SELECT and the assignment and implement queries run inside one transaction, so
        // all of them read one consistent database state and no other write can commit between
        // them.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        
        try {
            // The true flag lets Room copy the rows into memory when they span more than one
            // cursor window. The rows are walked twice below, once to collect keys and once to map
            // them.
            final Cursor cursor = DBUtil.query(this.database, query, true);
            
            try {
                // Columns are found by name, so SELECT * may return them in any order.
                // getColumnIndexOrThrow throws at once if any of these thirty names, including
                // those of the embedded WorkLocation and WorkPlanExecutionSummary2, is absent from
                // the cursor.
                final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                final int zalmeLorServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zalmeLorServerId");
                final int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
                final int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTime");
                final int workOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workOrderId");
                final int workDescriptorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workDescriptor");
                final int autoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPath");
                final int operationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operations");
                final int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
                final int workTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workType");
                final int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNumber");
                final int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season");
                final int guidanceLineIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guidanceLineServerIds");
                final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldServerId");
                final int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundaryServerId");
                final int calculatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedAt");
                final int lastWorkedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastWorkedAt");
                final int completedFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAcres");
                final int completedFieldAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldArea");
                final int completedFieldAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaUnit");
                final int completedFieldAreaVrIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaVrId");
                final int machineIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineIsActive");
                final int remainingFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingFieldAcres");
                final int remainingTimeToCompletionInSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingTimeToCompletionInSeconds");
                final int workPlanStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanStatus");
                final int workPlanTransferStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanTransferStatus");
                final int sentToNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentToNumberOfMachines");
                final int importedByNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedByNumberOfMachines");
                
                // First pass: one empty list per distinct localId. The lists must exist before
                // loadPlanWorkAssignments runs, because that method only appends to lists already
                // in the map; a localId not put here would get no assignments.
                final ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> planWorkAssignmentsMap = new ArrayMap<>();
                
                while (cursor.moveToNext()) {
                    // Read with getString and no isNull guard; the same read is used for the
                    // lookup after mapping, so both sides of the map use the same key.
                    final String key = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> existingList = planWorkAssignmentsMap.getOrDefault(key, null);
                    if (existingList == null) {
                        planWorkAssignmentsMap.put(key, new ArrayList<>());
                    }
                }
                
                // Rewinds to before the first row after the key pass. The mapping below starts
                // over from the first row, and the key pass must finish first so the assignment
                // lists are filled before any result is built.
                cursor.moveToPosition(-1);
                // Fills every list in the map from PlanWorkAssignmentEntity and, through it,
                // PlanWorkAssignmentImplementEntity, using the collected localIds as the IN list.
                this.loadPlanWorkAssignments(planWorkAssignmentsMap);
                
                // Stays null when the query returns no rows. If more than one row matches, only
                // the first is mapped.
                ZalmeLorWithAssignments result = null;
                
                // moveToFirst returns false on an empty result, which skips the mapping and
                // returns the null set above.
                if (cursor.moveToFirst()) {
                    WorkLocation location;
                    
                    // WorkLocation is null only when both ids are NULL. For example, fieldServerId
                    // F1 with a NULL boundaryServerId gives WorkLocation(F1, null), and a NULL
                    // fieldServerId with boundary B7 gives WorkLocation(null, B7).
                    if (cursor.isNull(fieldServerIdIndex) && cursor.isNull(boundaryServerIdIndex)) {
                        location = null;
                    } else {
                        String fieldServerId = cursor.isNull(fieldServerIdIndex) ? null : cursor.getString(fieldServerIdIndex);
                        String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                        location = new WorkLocation(fieldServerId, boundaryServerId);
                    }
                    
                    WorkPlanExecutionSummary2 executionSummary;
                    
                    // The embedded summary is only absent when every one of its columns is null.
                    if (cursor.isNull(calculatedAtIndex) && 
                        cursor.isNull(lastWorkedAtIndex) && 
                        cursor.isNull(completedFieldAcresIndex) && 
                        cursor.isNull(completedFieldAreaIndex) && 
                        cursor.isNull(completedFieldAreaUnitIndex) && 
                        cursor.isNull(completedFieldAreaVrIdIndex) && 
                        cursor.isNull(machineIsActiveIndex) && 
                        cursor.isNull(remainingFieldAcresIndex) && 
                        cursor.isNull(remainingTimeToCompletionInSecondsIndex) && 
                        cursor.isNull(workPlanStatusIndex) && 
                        cursor.isNull(workPlanTransferStatusIndex) && 
                        cursor.isNull(sentToNumberOfMachinesIndex) && 
                        cursor.isNull(importedByNumberOfMachinesIndex)) {
                        executionSummary = null;
                    } else {
                        // Once any summary column is set, calculatedAt, machineIsActive and the
                        // two machine counts are read as primitives without an isNull check, while
                        // the other summary columns are read as nullable values.
                        DateTime calculatedAt = DateConverter.fromTimestamp(cursor.getLong(calculatedAtIndex));
                        // lastWorkedAt is read through a nullable Long so a NULL column reaches
                        // fromTimestamp as null rather than as a number.
                        Long lastWorkedTime = cursor.isNull(lastWorkedAtIndex) ? null : cursor.getLong(lastWorkedAtIndex);
                        DateTime lastWorkedAt = DateConverter.fromTimestamp(lastWorkedTime);
                        Double completedFieldAcres = cursor.isNull(completedFieldAcresIndex) ? null : cursor.getDouble(completedFieldAcresIndex);
                        Double completedFieldAreaValue = cursor.isNull(completedFieldAreaIndex) ? null : cursor.getDouble(completedFieldAreaIndex);
                        String completedFieldAreaUnitValue = cursor.isNull(completedFieldAreaUnitIndex) ? null : cursor.getString(completedFieldAreaUnitIndex);
                        String completedFieldAreaVrIdValue = cursor.isNull(completedFieldAreaVrIdIndex) ? null : cursor.getString(completedFieldAreaVrIdIndex);
                        // Stored as an integer: 0 maps to false and any other value, for example 1
                        // or 2, maps to true.
                        boolean machineIsActive = cursor.getInt(machineIsActiveIndex) != 0;
                        Double remainingFieldAcres = cursor.isNull(remainingFieldAcresIndex) ? null : cursor.getDouble(remainingFieldAcresIndex);
                        Double remainingTimeToCompletion = cursor.isNull(remainingTimeToCompletionInSecondsIndex) ? null : cursor.getDouble(remainingTimeToCompletionInSecondsIndex);
                        String workPlanStatusValue = cursor.isNull(workPlanStatusIndex) ? null : cursor.getString(workPlanStatusIndex);
                        String workPlanTransferStatusValue = cursor.isNull(workPlanTransferStatusIndex) ? null : cursor.getString(workPlanTransferStatusIndex);
                        // The two machine counts are plain ints; an example summary could carry 3
                        // machines sent and 2 that imported.
                        int sentToNumberOfMachines = cursor.getInt(sentToNumberOfMachinesIndex);
                        int importedByNumberOfMachines = cursor.getInt(importedByNumberOfMachinesIndex);
                        
                        executionSummary = new WorkPlanExecutionSummary2(
                            calculatedAt,
                            lastWorkedAt,
                            completedFieldAcres,
                            completedFieldAreaValue,
                            completedFieldAreaUnitValue,
                            completedFieldAreaVrIdValue,
                            machineIsActive,
                            remainingFieldAcres,
                            remainingTimeToCompletion,
                            workPlanStatusValue,
                            workPlanTransferStatusValue,
                            sentToNumberOfMachines,
                            importedByNumberOfMachines
                        );
                    }
                    
                    // Every ZalmeLorEntity column is read with an isNull guard except
                    // creationTime, lastModifiedTime and autoPath, which are read as primitives
                    // and so are treated as always present.
                    ZalmeLor zalmeLor = new ZalmeLor();
                    
                    String localId = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
                    zalmeLor.uuid = localId;
                    
                    String workDefServerId = cursor.isNull(zalmeLorServerIdIndex) ? null : cursor.getString(zalmeLorServerIdIndex);
                    // erid holds the zalmeLorServerId column.
                    zalmeLor.erid = workDefServerId;
                    
                    // orgId is set through setOrgId, while every other column is written straight
                    // into a ZalmeLor field.
                    String orgIdValue = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                    zalmeLor.setOrgId(orgIdValue);
                    
                    // Both timestamps are stored as long values and turned into DateTime by the
                    // static DateConverter.fromTimestamp.
                    DateTime creationTimestamp = DateConverter.fromTimestamp(cursor.getLong(creationTimeIndex));
                    zalmeLor.creationTimestamp = creationTimestamp;
                    
                    DateTime lastModifiedTimestamp = DateConverter.fromTimestamp(cursor.getLong(lastModifiedTimeIndex));
                    zalmeLor.lastModifiedTimestamp = lastModifiedTimestamp;
                    
                    String workOrderValue = cursor.isNull(workOrderIdIndex) ? null : cursor.getString(workOrderIdIndex);
                    zalmeLor.workOrder = workOrderValue;
                    
                    String workOrderNameValue = cursor.isNull(workDescriptorIndex) ? null : cursor.getString(workDescriptorIndex);
                    zalmeLor.workOrderName = workOrderNameValue;
                    
                    boolean flaggedValue = cursor.getInt(autoPathIndex) != 0;
                    zalmeLor.flagged = flaggedValue;
                    
                    // A NULL operations column is passed on as null, so what ZalmeLor.operations
                    // holds in that case depends on operationConverter.
                    String operationsJson = cursor.isNull(operationsIndex) ? null : cursor.getString(operationsIndex);
                    zalmeLor.operations = this.operationConverter.fromJsonArray(operationsJson);
                    
                    String instructionsValue = cursor.isNull(instructionsIndex) ? null : cursor.getString(instructionsIndex);
                    zalmeLor.instructions = instructionsValue;
                    
                    String workTypeIdValue = cursor.isNull(workTypeIndex) ? null : cursor.getString(workTypeIndex);
                    zalmeLor.workTypeId = workTypeIdValue;
                    
                    // sequenceNumber is kept as a nullable Double; formatChangeRequestValue
                    // compares and orders work definitions by this column.
                    Double sequenceNumberValue = cursor.isNull(sequenceNumberIndex) ? null : cursor.getDouble(sequenceNumberIndex);
                    zalmeLor.sequenceNumber = sequenceNumberValue;
                    
                    String yearValue = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                    zalmeLor.year = yearValue;
                    
                    // guidanceLineServerIds is stored as JSON text and parsed by the converter
                    // also used for the field table's guidance column.
                    String guidanceLinesJson = cursor.isNull(guidanceLineIdsIndex) ? null : cursor.getString(guidanceLineIdsIndex);
                    zalmeLor.guidanceUris = this.guidanceLineConverter.fromJsonArray(guidanceLinesJson);
                    
                    String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    zalmeLor.workStatus = statusValue;
                    
                    zalmeLor.location = location;
                    zalmeLor.executionSummary = executionSummary;
                    
                    // Uses the same unguarded getString as the key pass, so the lookup key matches
                    // the key the list was created under.
                    String localIdValue = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> assignmentsList = planWorkAssignmentsMap.getOrDefault(localIdValue, null);
                    
                    // Only a fallback: every localId seen in the key pass already has a list,
                    // filled or empty, so this branch does not run for rows read in that pass.
                    if (assignmentsList == null) {
                        assignmentsList = new ArrayList<>();
                    }
                    
                    result = new ZalmeLorWithAssignments(zalmeLor, assignmentsList);
                }
                
                // Marked successful only after mapping finishes. An exception while mapping skips
                // this line, and endTransaction in the outer finally then ends the transaction
                // without committing.
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                // The cursor is closed and the query released before the outer finally ends the
                // transaction. release hands the RoomSQLiteQuery back to Room's pool, so it must
                // not be used after this point.
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Looks up a work definition by its server id (zalmeLorServerId) and maps the first
     * matching row, with its assignments, exactly as findChangeRequest does. Returns null when no
     * row matches.
     */
    @Override
    public final ZalmeLorWithAssignments loadChangeRequest(String erid) {
        // If several rows share the server id, the key pass loads assignments for all of them, but
        // only the first row is mapped and returned.
        final String sql = "SELECT * FROM ZalmeLorEntity WHERE ZalmeLorEntity.zalmeLorServerId = ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // erid is bound with bindString directly, without the null branch that findChangeRequest
        // uses for its arguments.
        query.bindString(1, erid);
        
        // Same transaction scheme as findChangeRequest: the main query and the assignment and
        // implement queries share one transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        
        try {
            // The true flag again allows Room to copy the rows into memory, since the cursor is
            // read in two passes.
            final Cursor cursor = DBUtil.query(this.database, query, true);
            
            try {
                // The same thirty name lookups as in findChangeRequest; a column added to
                // ZalmeLorEntity has to be read in each mapping block of this class to reach the
                // ZalmeLor objects.
                final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                final int zalmeLorServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zalmeLorServerId");
                final int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
                final int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTime");
                final int workOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workOrderId");
                final int workDescriptorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workDescriptor");
                final int autoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPath");
                final int operationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operations");
                final int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
                final int workTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workType");
                final int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNumber");
                final int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season");
                final int guidanceLineIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guidanceLineServerIds");
                final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldServerId");
                final int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundaryServerId");
                final int calculatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedAt");
                final int lastWorkedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastWorkedAt");
                final int completedFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAcres");
                final int completedFieldAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldArea");
                final int completedFieldAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaUnit");
                final int completedFieldAreaVrIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaVrId");
                final int machineIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineIsActive");
                final int remainingFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingFieldAcres");
                final int remainingTimeToCompletionInSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingTimeToCompletionInSeconds");
                final int workPlanStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanStatus");
                final int workPlanTransferStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanTransferStatus");
                final int sentToNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentToNumberOfMachines");
                final int importedByNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedByNumberOfMachines");
                
                // Key pass: with a server id that matches several rows, each of their localIds
                // gets its own list here.
                final ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> planWorkAssignmentsMap = new ArrayMap<>();
                
                while (cursor.moveToNext()) {
                    final String key = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> existingList = planWorkAssignmentsMap.getOrDefault(key, null);
                    if (existingList == null) {
                        planWorkAssignmentsMap.put(key, new ArrayList<>());
                    }
                }
                
                // Rewinds after the key pass so the mapping starts from the first row again.
                cursor.moveToPosition(-1);
                this.loadPlanWorkAssignments(planWorkAssignmentsMap);
                
                ZalmeLorWithAssignments result = null;
                
                // From here the row mapping matches findChangeRequest column for column, so a
                // change to ZalmeLorEntity or to the embedded types must be made in every such
                // block in this class.
                if (cursor.moveToFirst()) {
                    WorkLocation location;
                    
                    if (cursor.isNull(fieldServerIdIndex) && cursor.isNull(boundaryServerIdIndex)) {
                        location = null;
                    } else {
                        String fieldServerId = cursor.isNull(fieldServerIdIndex) ? null : cursor.getString(fieldServerIdIndex);
                        String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                        location = new WorkLocation(fieldServerId, boundaryServerId);
                    }
                    
                    WorkPlanExecutionSummary2 executionSummary;
                    
                    // For example, with only sentToNumberOfMachines set to 3 and every other
                    // summary column NULL, this test fails and a summary is still built, with the
                    // nullable fields null and 3 machines sent.
                    if (cursor.isNull(calculatedAtIndex) && 
                        cursor.isNull(lastWorkedAtIndex) && 
                        cursor.isNull(completedFieldAcresIndex) && 
                        cursor.isNull(completedFieldAreaIndex) && 
                        cursor.isNull(completedFieldAreaUnitIndex) && 
                        cursor.isNull(completedFieldAreaVrIdIndex) && 
                        cursor.isNull(machineIsActiveIndex) && 
                        cursor.isNull(remainingFieldAcresIndex) && 
                        cursor.isNull(remainingTimeToCompletionInSecondsIndex) && 
                        cursor.isNull(workPlanStatusIndex) && 
                        cursor.isNull(workPlanTransferStatusIndex) && 
                        cursor.isNull(sentToNumberOfMachinesIndex) && 
                        cursor.isNull(importedByNumberOfMachinesIndex)) {
                        executionSummary = null;
                    } else {
                        // calculatedAt is read with getLong, without the isNull guard that
                        // lastWorkedAt gets on the next line.
                        DateTime calculatedAt = DateConverter.fromTimestamp(cursor.getLong(calculatedAtIndex));
                        Long lastWorkedTime = cursor.isNull(lastWorkedAtIndex) ? null : cursor.getLong(lastWorkedAtIndex);
                        DateTime lastWorkedAt = DateConverter.fromTimestamp(lastWorkedTime);
                        Double completedFieldAcres = cursor.isNull(completedFieldAcresIndex) ? null : cursor.getDouble(completedFieldAcresIndex);
                        Double completedFieldAreaValue = cursor.isNull(completedFieldAreaIndex) ? null : cursor.getDouble(completedFieldAreaIndex);
                        String completedFieldAreaUnitValue = cursor.isNull(completedFieldAreaUnitIndex) ? null : cursor.getString(completedFieldAreaUnitIndex);
                        String completedFieldAreaVrIdValue = cursor.isNull(completedFieldAreaVrIdIndex) ? null : cursor.getString(completedFieldAreaVrIdIndex);
                        boolean machineIsActive = cursor.getInt(machineIsActiveIndex) != 0;
                        Double remainingFieldAcres = cursor.isNull(remainingFieldAcresIndex) ? null : cursor.getDouble(remainingFieldAcresIndex);
                        Double remainingTimeToCompletion = cursor.isNull(remainingTimeToCompletionInSecondsIndex) ? null : cursor.getDouble(remainingTimeToCompletionInSecondsIndex);
                        String workPlanStatusValue = cursor.isNull(workPlanStatusIndex) ? null : cursor.getString(workPlanStatusIndex);
                        String workPlanTransferStatusValue = cursor.isNull(workPlanTransferStatusIndex) ? null : cursor.getString(workPlanTransferStatusIndex);
                        int sentToNumberOfMachines = cursor.getInt(sentToNumberOfMachinesIndex);
                        int importedByNumberOfMachines = cursor.getInt(importedByNumberOfMachinesIndex);
                        
                        executionSummary = new WorkPlanExecutionSummary2(
                            calculatedAt,
                            lastWorkedAt,
                            completedFieldAcres,
                            completedFieldAreaValue,
                            completedFieldAreaUnitValue,
                            completedFieldAreaVrIdValue,
                            machineIsActive,
                            remainingFieldAcres,
                            remainingTimeToCompletion,
                            workPlanStatusValue,
                            workPlanTransferStatusValue,
                            sentToNumberOfMachines,
                            importedByNumberOfMachines
                        );
                    }
                    
                    ZalmeLor zalmeLor = new ZalmeLor();
                    
                    String localId = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
                    zalmeLor.uuid = localId;
                    
                    String workDefServerId = cursor.isNull(zalmeLorServerIdIndex) ? null : cursor.getString(zalmeLorServerIdIndex);
                    zalmeLor.erid = workDefServerId;
                    
                    String orgIdValue = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                    zalmeLor.setOrgId(orgIdValue);
                    
                    // The two timestamps go through the static DateConverter.fromTimestamp, not
                    // through the dateConverter field.
                    DateTime creationTimestamp = DateConverter.fromTimestamp(cursor.getLong(creationTimeIndex));
                    zalmeLor.creationTimestamp = creationTimestamp;
                    
                    DateTime lastModifiedTimestamp = DateConverter.fromTimestamp(cursor.getLong(lastModifiedTimeIndex));
                    zalmeLor.lastModifiedTimestamp = lastModifiedTimestamp;
                    
                    String workOrderValue = cursor.isNull(workOrderIdIndex) ? null : cursor.getString(workOrderIdIndex);
                    zalmeLor.workOrder = workOrderValue;
                    
                    String workOrderNameValue = cursor.isNull(workDescriptorIndex) ? null : cursor.getString(workDescriptorIndex);
                    zalmeLor.workOrderName = workOrderNameValue;
                    
                    boolean flaggedValue = cursor.getInt(autoPathIndex) != 0;
                    zalmeLor.flagged = flaggedValue;
                    
                    // NULL operations text reaches operationConverter as null.
                    String operationsJson = cursor.isNull(operationsIndex) ? null : cursor.getString(operationsIndex);
                    zalmeLor.operations = this.operationConverter.fromJsonArray(operationsJson);
                    
                    String instructionsValue = cursor.isNull(instructionsIndex) ? null : cursor.getString(instructionsIndex);
                    zalmeLor.instructions = instructionsValue;
                    
                    String workTypeIdValue = cursor.isNull(workTypeIndex) ? null : cursor.getString(workTypeIndex);
                    zalmeLor.workTypeId = workTypeIdValue;
                    
                    Double sequenceNumberValue = cursor.isNull(sequenceNumberIndex) ? null : cursor.getDouble(sequenceNumberIndex);
                    zalmeLor.sequenceNumber = sequenceNumberValue;
                    
                    String yearValue = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                    zalmeLor.year = yearValue;
                    
                    String guidanceLinesJson = cursor.isNull(guidanceLineIdsIndex) ? null : cursor.getString(guidanceLineIdsIndex);
                    zalmeLor.guidanceUris = this.guidanceLineConverter.fromJsonArray(guidanceLinesJson);
                    
                    String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    zalmeLor.workStatus = statusValue;
                    
                    zalmeLor.location = location;
                    zalmeLor.executionSummary = executionSummary;
                    
                    String localIdValue = cursor.getString(localIdIndex);
                    // The list for this row was created in the key pass and filled by
                    // loadPlanWorkAssignments before this point.
                    ArrayList<PlanWorkAssignmentWithImplements> assignmentsList = planWorkAssignmentsMap.getOrDefault(localIdValue, null);
                    
                    if (assignmentsList == null) {
                        assignmentsList = new ArrayList<>();
                    }
                    
                    result = new ZalmeLorWithAssignments(zalmeLor, assignmentsList);
                }
                
                // Reached only when mapping completes; an exception before it leaves the
                // transaction unmarked, and endTransaction ends it without committing.
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every work definition that has a PlannedWorkChangeRequestEntity row of the given
     * type in orgId, each with its assignments. The join condition checks the change request's
     * orgId, not ZalmeLorEntity.orgId. Because it is an inner join, a work definition with two
     * matching change requests appears twice in the result, and both entries share one assignments
     * list taken from the map.
     */
    @Override
    public final ArrayList<ZalmeLorWithAssignments> listChangeRequestsByType(String orgId, ChangeRequestType workTypeId) {
        // SELECT * also returns the PlannedWorkChangeRequestEntity columns; the mapping below
        // reads only the names it looks up.
        final String sql = "SELECT * FROM ZalmeLorEntity INNER JOIN PlannedWorkChangeRequestEntity ON PlannedWorkChangeRequestEntity.orgId = ? AND PlannedWorkChangeRequestEntity.localPlannedWorkId = ZalmeLorEntity.localId AND PlannedWorkChangeRequestEntity.changeRequestType = ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        // orgId is bound with bindString directly, with no null branch.
        query.bindString(1, orgId);
        
        // A null converted type is bound as NULL. changeRequestType = NULL is never true, so the
        // join matches nothing and the method returns an empty list.
        final String convertedWorkType = this.changeRequestTypeConverter.toJson(workTypeId);
        int index = 2;
        
        if (convertedWorkType == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, convertedWorkType);
        }
        
        // The main query and the assignment queries run in one transaction, as in
        // findChangeRequest.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        
        try {
            final Cursor cursor = DBUtil.query(this.database, query, true);
            
            try {
                // Name lookups for the thirty ZalmeLorEntity columns; getColumnIndexOrThrow throws
                // if a name is absent from the joined result.
                final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                final int zalmeLorServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zalmeLorServerId");
                final int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
                final int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTime");
                final int workOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workOrderId");
                final int workDescriptorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workDescriptor");
                final int autoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPath");
                final int operationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operations");
                final int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
                final int workTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workType");
                final int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNumber");
                final int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season");
                final int guidanceLineIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guidanceLineServerIds");
                final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldServerId");
                final int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundaryServerId");
                final int calculatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedAt");
                final int lastWorkedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastWorkedAt");
                final int completedFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAcres");
                final int completedFieldAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldArea");
                final int completedFieldAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaUnit");
                final int completedFieldAreaVrIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaVrId");
                final int machineIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineIsActive");
                final int remainingFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingFieldAcres");
                final int remainingTimeToCompletionInSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingTimeToCompletionInSeconds");
                final int workPlanStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanStatus");
                final int workPlanTransferStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanTransferStatus");
                final int sentToNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentToNumberOfMachines");
                final int importedByNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedByNumberOfMachines");
                
                // Repeated rows for one localId share one map entry, so each work definition's
                // assignments are queried once even when the join returns it several times.
                final ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> planWorkAssignmentsMap = new ArrayMap<>();
                
                while (cursor.moveToNext()) {
                    final String key = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> existingList = planWorkAssignmentsMap.getOrDefault(key, null);
                    if (existingList == null) {
                        planWorkAssignmentsMap.put(key, new ArrayList<>());
                    }
                }
                
                // Rewinds after the key pass; without this the while loop below would start past
                // the last row and return an empty list.
                cursor.moveToPosition(-1);
                this.loadPlanWorkAssignments(planWorkAssignmentsMap);
                
                // Sized to the row count, which can exceed the number of distinct work definitions
                // when the join repeats a row.
                final ArrayList<ZalmeLorWithAssignments> result = new ArrayList<>(cursor.getCount());
                
                // Second pass: one result entry per cursor row, in the order the join returns
                // them, since the SQL has no ORDER BY.
                while (cursor.moveToNext()) {
                    WorkLocation location;
                    
                    // WorkLocation is null only when both its id columns are NULL.
                    if (cursor.isNull(fieldServerIdIndex) && cursor.isNull(boundaryServerIdIndex)) {
                        location = null;
                    } else {
                        String fieldServerId = cursor.isNull(fieldServerIdIndex) ? null : cursor.getString(fieldServerIdIndex);
                        String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                        location = new WorkLocation(fieldServerId, boundaryServerId);
                    }
                    
                    WorkPlanExecutionSummary2 executionSummary;
                    
                    if (cursor.isNull(calculatedAtIndex) && 
                        cursor.isNull(lastWorkedAtIndex) && 
                        cursor.isNull(completedFieldAcresIndex) && 
                        cursor.isNull(completedFieldAreaIndex) && 
                        cursor.isNull(completedFieldAreaUnitIndex) && 
                        cursor.isNull(completedFieldAreaVrIdIndex) && 
                        cursor.isNull(machineIsActiveIndex) && 
                        cursor.isNull(remainingFieldAcresIndex) && 
                        cursor.isNull(remainingTimeToCompletionInSecondsIndex) && 
                        cursor.isNull(workPlanStatusIndex) && 
                        cursor.isNull(workPlanTransferStatusIndex) && 
                        cursor.isNull(sentToNumberOfMachinesIndex) && 
                        cursor.isNull(importedByNumberOfMachinesIndex)) {
                        executionSummary = null;
                    } else {
                        // The summary's calculatedAt is read as a primitive long once any summary
                        // column is non-NULL.
                        DateTime calculatedAt = DateConverter.fromTimestamp(cursor.getLong(calculatedAtIndex));
                        Long lastWorkedTime = cursor.isNull(lastWorkedAtIndex) ? null : cursor.getLong(lastWorkedAtIndex);
                        DateTime lastWorkedAt = DateConverter.fromTimestamp(lastWorkedTime);
                        Double completedFieldAcres = cursor.isNull(completedFieldAcresIndex) ? null : cursor.getDouble(completedFieldAcresIndex);
                        Double completedFieldAreaValue = cursor.isNull(completedFieldAreaIndex) ? null : cursor.getDouble(completedFieldAreaIndex);
                        String completedFieldAreaUnitValue = cursor.isNull(completedFieldAreaUnitIndex) ? null : cursor.getString(completedFieldAreaUnitIndex);
                        String completedFieldAreaVrIdValue = cursor.isNull(completedFieldAreaVrIdIndex) ? null : cursor.getString(completedFieldAreaVrIdIndex);
                        boolean machineIsActive = cursor.getInt(machineIsActiveIndex) != 0;
                        Double remainingFieldAcres = cursor.isNull(remainingFieldAcresIndex) ? null : cursor.getDouble(remainingFieldAcresIndex);
                        Double remainingTimeToCompletion = cursor.isNull(remainingTimeToCompletionInSecondsIndex) ? null : cursor.getDouble(remainingTimeToCompletionInSecondsIndex);
                        String workPlanStatusValue = cursor.isNull(workPlanStatusIndex) ? null : cursor.getString(workPlanStatusIndex);
                        String workPlanTransferStatusValue = cursor.isNull(workPlanTransferStatusIndex) ? null : cursor.getString(workPlanTransferStatusIndex);
                        int sentToNumberOfMachines = cursor.getInt(sentToNumberOfMachinesIndex);
                        int importedByNumberOfMachines = cursor.getInt(importedByNumberOfMachinesIndex);
                        
                        executionSummary = new WorkPlanExecutionSummary2(
                            calculatedAt,
                            lastWorkedAt,
                            completedFieldAcres,
                            completedFieldAreaValue,
                            completedFieldAreaUnitValue,
                            completedFieldAreaVrIdValue,
                            machineIsActive,
                            remainingFieldAcres,
                            remainingTimeToCompletion,
                            workPlanStatusValue,
                            workPlanTransferStatusValue,
                            sentToNumberOfMachines,
                            importedByNumberOfMachines
                        );
                    }
                    
                    ZalmeLor zalmeLor = new ZalmeLor();
                    
                    zalmeLor.uuid = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
                    zalmeLor.erid = cursor.isNull(zalmeLorServerIdIndex) ? null : cursor.getString(zalmeLorServerIdIndex);
                    zalmeLor.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                    
                    DateTime creationTimestamp = DateConverter.fromTimestamp(cursor.getLong(creationTimeIndex));
                    zalmeLor.creationTimestamp = creationTimestamp;
                    
                    DateTime lastModifiedTimestamp = DateConverter.fromTimestamp(cursor.getLong(lastModifiedTimeIndex));
                    zalmeLor.lastModifiedTimestamp = lastModifiedTimestamp;
                    
                    zalmeLor.workOrder = cursor.isNull(workOrderIdIndex) ? null : cursor.getString(workOrderIdIndex);
                    zalmeLor.workOrderName = cursor.isNull(workDescriptorIndex) ? null : cursor.getString(workDescriptorIndex);
                    // autoPath is an integer column; any non-zero value sets flagged.
                    zalmeLor.flagged = cursor.getInt(autoPathIndex) != 0;
                    
                    String operationsJson = cursor.isNull(operationsIndex) ? null : cursor.getString(operationsIndex);
                    zalmeLor.operations = this.operationConverter.fromJsonArray(operationsJson);
                    
                    zalmeLor.instructions = cursor.isNull(instructionsIndex) ? null : cursor.getString(instructionsIndex);
                    zalmeLor.workTypeId = cursor.isNull(workTypeIndex) ? null : cursor.getString(workTypeIndex);
                    zalmeLor.sequenceNumber = cursor.isNull(sequenceNumberIndex) ? null : cursor.getDouble(sequenceNumberIndex);
                    zalmeLor.year = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                    
                    String guidanceLinesJson = cursor.isNull(guidanceLineIdsIndex) ? null : cursor.getString(guidanceLineIdsIndex);
                    zalmeLor.guidanceUris = this.guidanceLineConverter.fromJsonArray(guidanceLinesJson);
                    
                    zalmeLor.workStatus = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    zalmeLor.location = location;
                    zalmeLor.executionSummary = executionSummary;
                    
                    // Entries built from repeated rows of one localId receive the same ArrayList
                    // instance, so changing one entry's assignments list also changes the other's.
                    String localId = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> assignmentsList = planWorkAssignmentsMap.getOrDefault(localId, null);
                    
                    if (assignmentsList == null) {
                        assignmentsList = new ArrayList<>();
                    }
                    
                    result.add(new ZalmeLorWithAssignments(zalmeLor, assignmentsList));
                }
                
                // Marked successful only once every row is mapped; endTransaction in the outer
                // finally runs either way.
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns all work definitions of one org and season with their assignments, in the order
     * SQLite returns them, since the query has no ORDER BY. A null orgId or year binds NULL, which
     * no '==' comparison matches, so that call returns an empty list rather than failing.
     */
    @Override
    public final ArrayList<ZalmeLorWithAssignments> listChangeRequests(String orgId, String year) {
        // SQLite treats '==' and '=' alike, so this WHERE clause compares the same way as the '='
        // used elsewhere in this class.
        final String sql = "SELECT * FROM ZalmeLorEntity WHERE ZalmeLorEntity.orgId == ? AND ZalmeLorEntity.season == ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        
        if (orgId == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, orgId);
        }
        index++;
        
        // year is compared against the season column; the ZalmeLor objects below carry it in their
        // year field.
        if (year == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, year);
        }
        
        // Same transaction scheme as the other mapping reads: main query and assignment queries
        // commit together or not at all.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        
        try {
            final Cursor cursor = DBUtil.query(this.database, query, true);
            
            try {
                // Column positions come from the names, so reordering ZalmeLorEntity's columns
                // needs no change here; renaming one does.
                final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                final int zalmeLorServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zalmeLorServerId");
                final int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
                final int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTime");
                final int workOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workOrderId");
                final int workDescriptorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workDescriptor");
                final int autoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPath");
                final int operationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operations");
                final int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
                final int workTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workType");
                final int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNumber");
                final int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season");
                final int guidanceLineIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guidanceLineServerIds");
                final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldServerId");
                final int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundaryServerId");
                final int calculatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedAt");
                final int lastWorkedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastWorkedAt");
                final int completedFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAcres");
                final int completedFieldAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldArea");
                final int completedFieldAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaUnit");
                final int completedFieldAreaVrIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaVrId");
                final int machineIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineIsActive");
                final int remainingFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingFieldAcres");
                final int remainingTimeToCompletionInSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingTimeToCompletionInSeconds");
                final int workPlanStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanStatus");
                final int workPlanTransferStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanTransferStatus");
                final int sentToNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentToNumberOfMachines");
                final int importedByNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedByNumberOfMachines");
                
                // The map's keys become the IN list of the assignment query. With 2,000 work
                // definitions, loadPlanWorkAssignments splits them into runs of 999, 999 and 2.
                final ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> planWorkAssignmentsMap = new ArrayMap<>();
                
                while (cursor.moveToNext()) {
                    final String key = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> existingList = planWorkAssignmentsMap.getOrDefault(key, null);
                    if (existingList == null) {
                        planWorkAssignmentsMap.put(key, new ArrayList<>());
                    }
                }
                
                // Rewinds before the mapping pass, which needs to start at the first row again.
                cursor.moveToPosition(-1);
                this.loadPlanWorkAssignments(planWorkAssignmentsMap);
                
                // Each ZalmeLorEntity row appears once here, since the query joins no other table,
                // so the capacity matches the number of entries added.
                final ArrayList<ZalmeLorWithAssignments> result = new ArrayList<>(cursor.getCount());
                
                // Second pass: each row is mapped to one ZalmeLorWithAssignments with its
                // prefilled list.
                while (cursor.moveToNext()) {
                    WorkLocation location;
                    
                    if (cursor.isNull(fieldServerIdIndex) && cursor.isNull(boundaryServerIdIndex)) {
                        location = null;
                    } else {
                        String fieldServerId = cursor.isNull(fieldServerIdIndex) ? null : cursor.getString(fieldServerIdIndex);
                        String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                        location = new WorkLocation(fieldServerId, boundaryServerId);
                    }
                    
                    WorkPlanExecutionSummary2 executionSummary;
                    
                    if (cursor.isNull(calculatedAtIndex) && 
                        cursor.isNull(lastWorkedAtIndex) && 
                        cursor.isNull(completedFieldAcresIndex) && 
                        cursor.isNull(completedFieldAreaIndex) && 
                        cursor.isNull(completedFieldAreaUnitIndex) && 
                        cursor.isNull(completedFieldAreaVrIdIndex) && 
                        cursor.isNull(machineIsActiveIndex) && 
                        cursor.isNull(remainingFieldAcresIndex) && 
                        cursor.isNull(remainingTimeToCompletionInSecondsIndex) && 
                        cursor.isNull(workPlanStatusIndex) && 
                        cursor.isNull(workPlanTransferStatusIndex) && 
                        cursor.isNull(sentToNumberOfMachinesIndex) && 
                        cursor.isNull(importedByNumberOfMachinesIndex)) {
                        executionSummary = null;
                    } else {
                        // calculatedAt is read as a primitive long, unlike lastWorkedAt on the
                        // next line.
                        DateTime calculatedAt = DateConverter.fromTimestamp(cursor.getLong(calculatedAtIndex));
                        Long lastWorkedTime = cursor.isNull(lastWorkedAtIndex) ? null : cursor.getLong(lastWorkedAtIndex);
                        DateTime lastWorkedAt = DateConverter.fromTimestamp(lastWorkedTime);
                        Double completedFieldAcres = cursor.isNull(completedFieldAcresIndex) ? null : cursor.getDouble(completedFieldAcresIndex);
                        Double completedFieldAreaValue = cursor.isNull(completedFieldAreaIndex) ? null : cursor.getDouble(completedFieldAreaIndex);
                        String completedFieldAreaUnitValue = cursor.isNull(completedFieldAreaUnitIndex) ? null : cursor.getString(completedFieldAreaUnitIndex);
                        String completedFieldAreaVrIdValue = cursor.isNull(completedFieldAreaVrIdIndex) ? null : cursor.getString(completedFieldAreaVrIdIndex);
                        boolean machineIsActive = cursor.getInt(machineIsActiveIndex) != 0;
                        Double remainingFieldAcres = cursor.isNull(remainingFieldAcresIndex) ? null : cursor.getDouble(remainingFieldAcresIndex);
                        Double remainingTimeToCompletion = cursor.isNull(remainingTimeToCompletionInSecondsIndex) ? null : cursor.getDouble(remainingTimeToCompletionInSecondsIndex);
                        String workPlanStatusValue = cursor.isNull(workPlanStatusIndex) ? null : cursor.getString(workPlanStatusIndex);
                        String workPlanTransferStatusValue = cursor.isNull(workPlanTransferStatusIndex) ? null : cursor.getString(workPlanTransferStatusIndex);
                        int sentToNumberOfMachines = cursor.getInt(sentToNumberOfMachinesIndex);
                        int importedByNumberOfMachines = cursor.getInt(importedByNumberOfMachinesIndex);
                        
                        executionSummary = new WorkPlanExecutionSummary2(
                            calculatedAt,
                            lastWorkedAt,
                            completedFieldAcres,
                            completedFieldAreaValue,
                            completedFieldAreaUnitValue,
                            completedFieldAreaVrIdValue,
                            machineIsActive,
                            remainingFieldAcres,
                            remainingTimeToCompletion,
                            workPlanStatusValue,
                            workPlanTransferStatusValue,
                            sentToNumberOfMachines,
                            importedByNumberOfMachines
                        );
                    }
                    
                    ZalmeLor zalmeLor = new ZalmeLor();
                    
                    zalmeLor.uuid = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
                    zalmeLor.erid = cursor.isNull(zalmeLorServerIdIndex) ? null : cursor.getString(zalmeLorServerIdIndex);
                    zalmeLor.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                    
                    DateTime creationTimestamp = DateConverter.fromTimestamp(cursor.getLong(creationTimeIndex));
                    zalmeLor.creationTimestamp = creationTimestamp;
                    
                    DateTime lastModifiedTimestamp = DateConverter.fromTimestamp(cursor.getLong(lastModifiedTimeIndex));
                    zalmeLor.lastModifiedTimestamp = lastModifiedTimestamp;
                    
                    zalmeLor.workOrder = cursor.isNull(workOrderIdIndex) ? null : cursor.getString(workOrderIdIndex);
                    zalmeLor.workOrderName = cursor.isNull(workDescriptorIndex) ? null : cursor.getString(workDescriptorIndex);
                    // autoPath is stored as an integer; 0 gives false and any other value true.
                    zalmeLor.flagged = cursor.getInt(autoPathIndex) != 0;
                    
                    String operationsJson = cursor.isNull(operationsIndex) ? null : cursor.getString(operationsIndex);
                    zalmeLor.operations = this.operationConverter.fromJsonArray(operationsJson);
                    
                    zalmeLor.instructions = cursor.isNull(instructionsIndex) ? null : cursor.getString(instructionsIndex);
                    zalmeLor.workTypeId = cursor.isNull(workTypeIndex) ? null : cursor.getString(workTypeIndex);
                    zalmeLor.sequenceNumber = cursor.isNull(sequenceNumberIndex) ? null : cursor.getDouble(sequenceNumberIndex);
                    zalmeLor.year = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                    
                    String guidanceLinesJson = cursor.isNull(guidanceLineIdsIndex) ? null : cursor.getString(guidanceLineIdsIndex);
                    zalmeLor.guidanceUris = this.guidanceLineConverter.fromJsonArray(guidanceLinesJson);
                    
                    zalmeLor.workStatus = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    zalmeLor.location = location;
                    zalmeLor.executionSummary = executionSummary;
                    
                    // Uses the same unguarded getString as the key pass, so the key matches the
                    // one used when the list was created.
                    String localId = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> assignmentsList = planWorkAssignmentsMap.getOrDefault(localId, null);
                    
                    if (assignmentsList == null) {
                        assignmentsList = new ArrayList<>();
                    }
                    
                    result.add(new ZalmeLorWithAssignments(zalmeLor, assignmentsList));
                }
                
                this.database.setTransactionSuccessful();
                // Returned only after setTransactionSuccessful; the finally blocks close the
                // cursor, release the query and end the transaction.
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the org's work definitions that have at least one assignment to machineId, one entry
     * per work definition because of GROUP BY wde.localId. The attached list holds all of that
     * work definition's assignments, including those to other machines, because
     * loadPlanWorkAssignments filters only by zalmeLorId.
     */
    @Override
    public final ArrayList<ZalmeLorWithAssignments> listPendingChangeRequests(String orgId, String machineId) {
        // SELECT wde.* keeps the PlanWorkAssignmentEntity columns out of the cursor, so the name
        // lookups below see only ZalmeLorEntity columns.
        final String sql = 
            "\n        SELECT wde.* FROM ZalmeLorEntity wde,\n" +
            "        PlanWorkAssignmentEntity pwae\n" +
            "        WHERE pwae.zalmeLorId = wde.localId\n" +
            "        AND wde.orgId == ?\n" +
            "        AND pwae.machineServerId = ?\n" +
            "        GROUP BY wde.localId\n" +
            "        ";
        
        // orgId fills placeholder 1 and machineId placeholder 2, the pwae.machineServerId
        // comparison.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(2, sql, 1, orgId, 2, machineId);
        
        // No transaction is opened here, unlike the other mapping reads, so the main query and the
        // assignment and implement queries run as separate reads.
        this.database.assertNotSuspendingTransaction();
        // The true flag lets Room copy the rows into memory; the cursor is walked twice below.
        final Cursor cursor = DBUtil.query(this.database, query, true);
        
        try {
            final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
            final int zalmeLorServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zalmeLorServerId");
            final int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
            final int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTime");
            final int workOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workOrderId");
            final int workDescriptorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workDescriptor");
            final int autoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPath");
            final int operationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operations");
            final int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
            final int workTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workType");
            final int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNumber");
            final int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season");
            final int guidanceLineIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guidanceLineServerIds");
            final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldServerId");
            final int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundaryServerId");
            final int calculatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedAt");
            final int lastWorkedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastWorkedAt");
            final int completedFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAcres");
            final int completedFieldAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldArea");
            final int completedFieldAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaUnit");
            final int completedFieldAreaVrIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaVrId");
            final int machineIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineIsActive");
            final int remainingFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingFieldAcres");
            final int remainingTimeToCompletionInSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingTimeToCompletionInSeconds");
            final int workPlanStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanStatus");
            final int workPlanTransferStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanTransferStatus");
            final int sentToNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentToNumberOfMachines");
            final int importedByNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedByNumberOfMachines");
            
            // The GROUP BY makes localIds unique, so each map entry corresponds to exactly one
            // result row and no list is shared between entries.
            final ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> planWorkAssignmentsMap = new ArrayMap<>();
            
            while (cursor.moveToNext()) {
                final String key = cursor.getString(localIdIndex);
                ArrayList<PlanWorkAssignmentWithImplements> existingList = planWorkAssignmentsMap.getOrDefault(key, null);
                if (existingList == null) {
                    planWorkAssignmentsMap.put(key, new ArrayList<>());
                }
            }
            
            // Rewinds after the key pass; the assignments are loaded while this cursor is still
            // open and is closed only in the finally block.
            cursor.moveToPosition(-1);
            this.loadPlanWorkAssignments(planWorkAssignmentsMap);
            
            // Capacity equals the number of grouped rows, one per work definition.
            final ArrayList<ZalmeLorWithAssignments> result = new ArrayList<>(cursor.getCount());
            
            while (cursor.moveToNext()) {
                WorkLocation location;
                
                if (cursor.isNull(fieldServerIdIndex) && cursor.isNull(boundaryServerIdIndex)) {
                    location = null;
                } else {
                    String fieldServerId = cursor.isNull(fieldServerIdIndex) ? null : cursor.getString(fieldServerIdIndex);
                    String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                    location = new WorkLocation(fieldServerId, boundaryServerId);
                }
                
                WorkPlanExecutionSummary2 executionSummary;
                
                if (cursor.isNull(calculatedAtIndex) && 
                    cursor.isNull(lastWorkedAtIndex) && 
                    cursor.isNull(completedFieldAcresIndex) && 
                    cursor.isNull(completedFieldAreaIndex) && 
                    cursor.isNull(completedFieldAreaUnitIndex) && 
                    cursor.isNull(completedFieldAreaVrIdIndex) && 
                    cursor.isNull(machineIsActiveIndex) && 
                    cursor.isNull(remainingFieldAcresIndex) && 
                    cursor.isNull(remainingTimeToCompletionInSecondsIndex) && 
                    cursor.isNull(workPlanStatusIndex) && 
                    cursor.isNull(workPlanTransferStatusIndex) && 
                    cursor.isNull(sentToNumberOfMachinesIndex) && 
                    cursor.isNull(importedByNumberOfMachinesIndex)) {
                    executionSummary = null;
                } else {
                    // Once any summary column is non-NULL, calculatedAt is read as a primitive
                    // long.
                    DateTime calculatedAt = DateConverter.fromTimestamp(cursor.getLong(calculatedAtIndex));
                    Long lastWorkedTime = cursor.isNull(lastWorkedAtIndex) ? null : cursor.getLong(lastWorkedAtIndex);
                    DateTime lastWorkedAt = DateConverter.fromTimestamp(lastWorkedTime);
                    Double completedFieldAcres = cursor.isNull(completedFieldAcresIndex) ? null : cursor.getDouble(completedFieldAcresIndex);
                    Double completedFieldAreaValue = cursor.isNull(completedFieldAreaIndex) ? null : cursor.getDouble(completedFieldAreaIndex);
                    String completedFieldAreaUnitValue = cursor.isNull(completedFieldAreaUnitIndex) ? null : cursor.getString(completedFieldAreaUnitIndex);
                    String completedFieldAreaVrIdValue = cursor.isNull(completedFieldAreaVrIdIndex) ? null : cursor.getString(completedFieldAreaVrIdIndex);
                    boolean machineIsActive = cursor.getInt(machineIsActiveIndex) != 0;
                    Double remainingFieldAcres = cursor.isNull(remainingFieldAcresIndex) ? null : cursor.getDouble(remainingFieldAcresIndex);
                    Double remainingTimeToCompletion = cursor.isNull(remainingTimeToCompletionInSecondsIndex) ? null : cursor.getDouble(remainingTimeToCompletionInSecondsIndex);
                    String workPlanStatusValue = cursor.isNull(workPlanStatusIndex) ? null : cursor.getString(workPlanStatusIndex);
                    String workPlanTransferStatusValue = cursor.isNull(workPlanTransferStatusIndex) ? null : cursor.getString(workPlanTransferStatusIndex);
                    int sentToNumberOfMachines = cursor.getInt(sentToNumberOfMachinesIndex);
                    int importedByNumberOfMachines = cursor.getInt(importedByNumberOfMachinesIndex);
                    
                    executionSummary = new WorkPlanExecutionSummary2(
                        calculatedAt,
                        lastWorkedAt,
                        completedFieldAcres,
                        completedFieldAreaValue,
                        completedFieldAreaUnitValue,
                        completedFieldAreaVrIdValue,
                        machineIsActive,
                        remainingFieldAcres,
                        remainingTimeToCompletion,
                        workPlanStatusValue,
                        workPlanTransferStatusValue,
                        sentToNumberOfMachines,
                        importedByNumberOfMachines
                    );
                }
                
                ZalmeLor zalmeLor = new ZalmeLor();
                
                // Mapping follows findChangeRequest: localId goes to uuid, zalmeLorServerId
                // to erid, autoPath to flagged, and season to year.
                zalmeLor.uuid = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
                zalmeLor.erid = cursor.isNull(zalmeLorServerIdIndex) ? null : cursor.getString(zalmeLorServerIdIndex);
                zalmeLor.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                
                DateTime creationTimestamp = DateConverter.fromTimestamp(cursor.getLong(creationTimeIndex));
                zalmeLor.creationTimestamp = creationTimestamp;
                
                DateTime lastModifiedTimestamp = DateConverter.fromTimestamp(cursor.getLong(lastModifiedTimeIndex));
                zalmeLor.lastModifiedTimestamp = lastModifiedTimestamp;
                
                zalmeLor.workOrder = cursor.isNull(workOrderIdIndex) ? null : cursor.getString(workOrderIdIndex);
                zalmeLor.workOrderName = cursor.isNull(workDescriptorIndex) ? null : cursor.getString(workDescriptorIndex);
                // autoPath becomes flagged as in the other mapping blocks: non-zero is true.
                zalmeLor.flagged = cursor.getInt(autoPathIndex) != 0;
                
                String operationsJson = cursor.isNull(operationsIndex) ? null : cursor.getString(operationsIndex);
                zalmeLor.operations = this.operationConverter.fromJsonArray(operationsJson);
                
                zalmeLor.instructions = cursor.isNull(instructionsIndex) ? null : cursor.getString(instructionsIndex);
                zalmeLor.workTypeId = cursor.isNull(workTypeIndex) ? null : cursor.getString(workTypeIndex);
                zalmeLor.sequenceNumber = cursor.isNull(sequenceNumberIndex) ? null : cursor.getDouble(sequenceNumberIndex);
                zalmeLor.year = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                
                String guidanceLinesJson = cursor.isNull(guidanceLineIdsIndex) ? null : cursor.getString(guidanceLineIdsIndex);
                zalmeLor.guidanceUris = this.guidanceLineConverter.fromJsonArray(guidanceLinesJson);
                
                zalmeLor.workStatus = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                zalmeLor.location = location;
                zalmeLor.executionSummary = executionSummary;
                
                String localId = cursor.getString(localIdIndex);
                ArrayList<PlanWorkAssignmentWithImplements> assignmentsList = planWorkAssignmentsMap.getOrDefault(localId, null);
                
                if (assignmentsList == null) {
                    assignmentsList = new ArrayList<>();
                }
                
                result.add(new ZalmeLorWithAssignments(zalmeLor, assignmentsList));
            }
            
            // Returned after the finally block closes the cursor and releases the query; the
            // mapped objects hold only values already read from it.
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the zalmeLorServerId of the preceding work definition in the same org,
     * workType and season: the one with the largest sequenceNumber strictly below typeId. For
     * example, with sequence numbers 1.0, 2.5 and 4.0, a typeId of 3.0 picks the 2.5 row and a
     * typeId of 1.0 gives null. Rows with a NULL sequenceNumber never pass the '<' test.
     */
    @Override
    public final String formatChangeRequestValue(String organizationId, double typeId, String fieldId, String oldValue) {
        final String sql = "SELECT ZalmeLorEntity.zalmeLorServerId FROM ZalmeLorEntity WHERE ZalmeLorEntity.orgId = ? AND ZalmeLorEntity.workType = ? AND ZalmeLorEntity.season = ? AND ZalmeLorEntity.sequenceNumber < ? ORDER BY ZalmeLorEntity.sequenceNumber DESC LIMIT 1";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 4);
        int index = 1;
        
        // Placeholders are filled in SQL order: organizationId for orgId, fieldId for workType,
        // oldValue for season, and typeId for the sequenceNumber bound. organizationId has no null
        // branch. A null fieldId or oldValue binds NULL, so no row matches and the method returns
        // null.
        query.bindString(index, organizationId);
        index++;
        
        // fieldId is compared with the workType column; a NULL here makes the whole WHERE clause
        // false for every row.
        if (fieldId == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, fieldId);
        }
        index++;
        
        if (oldValue == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, oldValue);
        }
        index++;
        
        // Bound as a double, so a typeId of 3.0 compares numerically with REAL sequence numbers
        // such as 2.5.
        query.bindDouble(index, typeId);
        
        this.database.assertNotSuspendingTransaction();
        // Read without a transaction and with maybeCopy false; the result is one column of at most
        // one row, read once.
        final Cursor cursor = DBUtil.query(this.database, query, false);
        
        try {
            if (cursor.moveToFirst()) {
                // A matching row with a NULL zalmeLorServerId also gives null, so a null result
                // does not prove that no earlier row exists.
                final String result = cursor.isNull(0) ? null : cursor.getString(0);
                return result;
            }
            return null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Observes the org's PLANNED work definitions of season num that have a field and no change
     * request of the given type yet. The INNER JOIN drops work definitions whose fieldServerId has
     * no FieldEntity row in the same org. The LEFT JOIN adds that field's active boundary, or NULL
     * boundary columns when there is none; a field with two active boundaries yields two rows for
     * one work definition.
     */
    @Override
    public final LiveData observeChangeRequestsByType(String orgId, String num, ChangeRequestType changeRequestType) {
        // The unqualified orgId and season in WHERE are taken from ZalmeLorEntity; FieldEntity and
        // BoundaryEntity name their org columns organizationId and boundary-orgId. A same-named
        // column added to a joined table would make these names ambiguous.
        final String sql = 
            "\n        SELECT ZalmeLorEntity.*, FieldEntity.*, BoundaryEntity.*\n" +
            "        FROM ZalmeLorEntity\n" +
            "        INNER JOIN FieldEntity ON FieldEntity.organizationId = ZalmeLorEntity.orgId AND FieldEntity.serverId = ZalmeLorEntity.fieldServerId\n" +
            "        LEFT JOIN BoundaryEntity\n" +
            "          ON BoundaryEntity.`boundary-orgId` = FieldEntity.organizationId\n" +
            "          AND FieldEntity.serverId = BoundaryEntity.`boundary-fieldId`\n" +
            "          AND BoundaryEntity.isActive = 1\n" +
            "        WHERE orgId = ?\n" +
            "        AND season = ?\n" +
            "        AND ZalmeLorEntity.status = 'PLANNED'\n" +
            "        AND ZalmeLorEntity.localId NOT IN (\n" +
            "            SELECT PlannedWorkChangeRequestEntity.localPlannedWorkId FROM PlannedWorkChangeRequestEntity\n" +
            "            WHERE PlannedWorkChangeRequestEntity.orgId = ?\n" +
            "            AND PlannedWorkChangeRequestEntity.changeRequestType = ?\n" +
            "        )\n" +
            "        ";
        
        // Placeholders 1 and 2 carry orgId and num through acquireBound; 3 and 4 are filled below
        // for the subquery. orgId is bound a second time because the subquery compares it on its
        // own.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(4, sql, 1, orgId, 2, num);
        int index = 3;
        
        query.bindString(index, orgId);
        index++;
        
        // A null converted type binds NULL; the subquery then returns no rows, NOT IN over an
        // empty set is true, and no work definition is excluded. This is the opposite of
        // listChangeRequestsByType, where a null type empties the result.
        final String convertedType = this.changeRequestTypeConverter.toJson(changeRequestType);
        
        if (convertedType == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, convertedType);
        }
        
        // The assignment tables are listed although the SQL doesn't read them, so changes to
        // assignments or their implements also re-run ZalmeLorQuery.
        // PlannedWorkChangeRequestEntity is listed because the subquery reads it.
        return this.database.getInvalidationTracker().createLiveData(
            new String[]{"PlanWorkAssignmentImplementEntity", "PlanWorkAssignmentEntity", "ZalmeLorEntity", "FieldEntity", "BoundaryEntity", "PlannedWorkChangeRequestEntity"},
            false,
            new ZalmeLorQuery(this, query)
        );
    }

    /**
     * Same query as observeChangeRequestsByType without the status = 'PLANNED' filter, so work
     * definitions of any status qualify; the rows are turned into results by ZalmeLorLoader
     * instead of ZalmeLorQuery.
     */
    @Override
    public final LiveData observeChangeRequestsOfType(String orgId, String num, ChangeRequestType changeRequestType) {
        // If the subquery returns a NULL localPlannedWorkId, NOT IN is never true for any work
        // definition, so a single such change request of this type and org makes the whole result
        // empty.
        final String sql = "\n        SELECT ZalmeLorEntity.*, FieldEntity.*, BoundaryEntity.*\n        FROM ZalmeLorEntity \n        INNER JOIN FieldEntity ON FieldEntity.organizationId = ZalmeLorEntity.orgId AND FieldEntity.serverId = ZalmeLorEntity.fieldServerId \n        LEFT JOIN BoundaryEntity\n          ON BoundaryEntity.`boundary-orgId` = FieldEntity.organizationId\n          AND FieldEntity.serverId = BoundaryEntity.`boundary-fieldId`\n          AND BoundaryEntity.isActive = 1\n        WHERE orgId = ? \n        AND season = ? \n        AND ZalmeLorEntity.localId NOT IN (\n            SELECT PlannedWorkChangeRequestEntity.localPlannedWorkId FROM PlannedWorkChangeRequestEntity\n            WHERE PlannedWorkChangeRequestEntity.orgId = ?\n            AND PlannedWorkChangeRequestEntity.changeRequestType = ?\n        )\n        ";
        // orgId and num fill placeholders 1 and 2; the subquery's orgId and type follow at 3 and
        // 4.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(4, sql, 1, orgId, 2, num);
        int index = 3;
        
        query.bindString(index, orgId);
        index++;
        
        final String convertedType = this.changeRequestTypeConverter.toJson(changeRequestType);
        
        if (convertedType == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, convertedType);
        }
        
        // Same six tables as observeChangeRequestsByType, so both observers re-run on the same
        // writes.
        return this.database.getInvalidationTracker().createLiveData(
            new String[]{"PlanWorkAssignmentImplementEntity", "PlanWorkAssignmentEntity", "ZalmeLorEntity", "FieldEntity", "BoundaryEntity", "PlannedWorkChangeRequestEntity"},
            false,
            new ZalmeLorLoader(this, query)
        );
    }

    /**
     * Observes one work definition selected by localId, given as the type argument, and orgId,
     * with its field and active boundary if present. Both joins are LEFT joins, so a work
     * definition without a FieldEntity row still appears, with NULL field and boundary columns,
     * unlike the INNER JOIN observers above.
     */
    @Override
    public final LiveData observeChangeRequestCount(String orgId, String type) {
        final String sql = 
            "\n        SELECT ZalmeLorEntity.*, FieldEntity.*, BoundaryEntity.*\n" +
            "        FROM ZalmeLorEntity\n" +
            "        LEFT JOIN FieldEntity ON ZalmeLorEntity.orgId = FieldEntity.organizationId AND ZalmeLorEntity.fieldServerId = FieldEntity.serverId\n" +
            "        LEFT JOIN BoundaryEntity\n" +
            "          ON FieldEntity.organizationId = BoundaryEntity.`boundary-orgId`\n" +
            "          AND FieldEntity.serverId = BoundaryEntity.`boundary-fieldId`\n" +
            "          AND BoundaryEntity.isActive = 1\n" +
            "        WHERE ZalmeLorEntity.localId = ? AND ZalmeLorEntity.orgId = ?\n" +
            "        ";
        
        // The placeholders are bound here directly rather than through acquireBound, because the
        // first one needs a null branch.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        
        if (type == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, type);
        }
        index++;
        
        // orgId is bound with bindString directly, with no null branch.
        query.bindString(index, orgId);
        
        // true asks the invalidation tracker to run ZalmeLorQueryCallable inside a transaction,
        // unlike the other observers in this class, which pass false.
        return this.database.getInvalidationTracker().createLiveData(
            new String[]{"PlanWorkAssignmentImplementEntity", "PlanWorkAssignmentEntity", "ZalmeLorEntity", "FieldEntity", "BoundaryEntity"},
            true,
            new ZalmeLorQueryCallable(this, query)
        );
    }

    /**
     * Returns one work definition by localId, given as erid, and orgId, with its assignments, its
     * field and the field's active boundary, or null if nothing matches. The INNER JOIN requires a
     * FieldEntity row whose organizationId and serverId equal the work definition's orgId and
     * fieldServerId, so a work definition without such a field returns null even though its own
     * row exists.
     */
    @Override
    public final ZalmeLorWithEmbeds findZalmeLorWithEmbeds(String orgId, String erid) {
        final String sql = 
            "\n        SELECT ZalmeLorEntity.*, FieldEntity.*, BoundaryEntity.*\n" +
            "        FROM ZalmeLorEntity\n" +
            "        INNER JOIN FieldEntity ON FieldEntity.organizationId = ZalmeLorEntity.orgId AND FieldEntity.serverId = ZalmeLorEntity.fieldServerId\n" +
            "        LEFT JOIN BoundaryEntity\n" +
            "          ON BoundaryEntity.`boundary-orgId` = FieldEntity.organizationId\n" +
            "          AND FieldEntity.serverId = BoundaryEntity.`boundary-fieldId`\n" +
            "          AND BoundaryEntity.isActive = 1\n" +
            "        WHERE ZalmeLorEntity.localId = ? AND ZalmeLorEntity.orgId = ?\n" +
            "        ";
        
        // erid fills placeholder 1, the localId comparison, and orgId placeholder 2.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(2, sql, 1, erid, 2, orgId);
        
        this.database.assertNotSuspendingTransaction();
        // The main query and the assignment and implement queries share one transaction, as in
        // findChangeRequest.
        this.database.beginTransaction();
        
        try {
            final Cursor cursor = DBUtil.query(this.database, query, true);
            
            try {
                // The field and boundary columns are found by the names FieldEntity and
                // BoundaryEntity give them; the boundary- and field- prefixes keep them apart from
                // ZalmeLorEntity names such as orgId and guidanceLineServerIds.
                final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                final int zalmeLorServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zalmeLorServerId");
                final int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
                final int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTime");
                final int workOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workOrderId");
                final int workDescriptorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workDescriptor");
                final int autoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPath");
                final int operationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operations");
                final int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
                final int workTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workType");
                final int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNumber");
                final int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season");
                final int guidanceLineIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guidanceLineServerIds");
                final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldServerId");
                final int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundaryServerId");
                final int calculatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedAt");
                final int lastWorkedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastWorkedAt");
                final int completedFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAcres");
                final int completedFieldAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldArea");
                final int completedFieldAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaUnit");
                final int completedFieldAreaVrIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaVrId");
                final int machineIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineIsActive");
                final int remainingFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingFieldAcres");
                final int remainingTimeToCompletionInSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingTimeToCompletionInSeconds");
                final int workPlanStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanStatus");
                final int workPlanTransferStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanTransferStatus");
                final int sentToNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentToNumberOfMachines");
                final int importedByNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedByNumberOfMachines");
                // From here on the lookups cover the nine FieldEntity columns and then the
                // eighteen BoundaryEntity columns.
                final int fieldOrganizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                final int fieldServerIdVal = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                final int fieldNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int fieldIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
                final int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
                final int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
                final int farmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
                // The field table's guidance list has its own prefixed name, so it is read
                // separately from the work definition's guidanceLineServerIds.
                final int fieldGuidanceLineIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
                final int fieldLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
                // The boundary's own server id, distinct from ZalmeLorEntity.boundaryServerId read
                // into WorkLocation above.
                final int boundaryServerIdVal = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-serverId");
                final int boundaryOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-orgId");
                final int boundaryFieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-fieldId");
                final int boundaryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-name");
                final int boundarySourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
                final int boundaryCreatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
                final int boundaryModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-modifiedTime");
                final int boundaryIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-isArchived");
                final int boundaryIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                final int boundaryIsIrrigatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIrrigated");
                final int boundaryAreaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-value");
                final int boundaryAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-unit");
                final int workableAreaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-value");
                final int workableAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-unit");
                final int extentTopLeftLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lat");
                final int extentTopLeftLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lon");
                final int extentBottomRightLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lat");
                final int extentBottomRightLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lon");
                
                // One list per localId; with several active boundaries the same localId repeats,
                // but only one list is created and only the first row is mapped.
                final ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> planWorkAssignmentsMap = new ArrayMap<>();
                
                while (cursor.moveToNext()) {
                    final String key = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> existingList = planWorkAssignmentsMap.getOrDefault(key, null);
                    if (existingList == null) {
                        planWorkAssignmentsMap.put(key, new ArrayList<>());
                    }
                }
                
                cursor.moveToPosition(-1);
                this.loadPlanWorkAssignments(planWorkAssignmentsMap);
                
                ZalmeLorWithEmbeds result = null;
                
                // Only the first row is mapped; with two active boundaries for the field, the
                // second row is ignored and the boundary comes from whichever row SQLite returns
                // first.
                if (cursor.moveToFirst()) {
                    WorkLocation location;
                    
                    if (cursor.isNull(fieldServerIdIndex) && cursor.isNull(boundaryServerIdIndex)) {
                        location = null;
                    } else {
                        String fieldServerId = cursor.isNull(fieldServerIdIndex) ? null : cursor.getString(fieldServerIdIndex);
                        String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                        location = new WorkLocation(fieldServerId, boundaryServerId);
                    }
                    
                    WorkPlanExecutionSummary2 executionSummary;
                    
                    if (cursor.isNull(calculatedAtIndex) && 
                        cursor.isNull(lastWorkedAtIndex) && 
                        cursor.isNull(completedFieldAcresIndex) && 
                        cursor.isNull(completedFieldAreaIndex) && 
                        cursor.isNull(completedFieldAreaUnitIndex) && 
                        cursor.isNull(completedFieldAreaVrIdIndex) && 
                        cursor.isNull(machineIsActiveIndex) && 
                        cursor.isNull(remainingFieldAcresIndex) && 
                        cursor.isNull(remainingTimeToCompletionInSecondsIndex) && 
                        cursor.isNull(workPlanStatusIndex) && 
                        cursor.isNull(workPlanTransferStatusIndex) && 
                        cursor.isNull(sentToNumberOfMachinesIndex) && 
                        cursor.isNull(importedByNumberOfMachinesIndex)) {
                        executionSummary = null;
                    } else {
                        DateTime calculatedAt = DateConverter.fromTimestamp(cursor.getLong(calculatedAtIndex));
                        Long lastWorkedTime = cursor.isNull(lastWorkedAtIndex) ? null : cursor.getLong(lastWorkedAtIndex);
                        DateTime lastWorkedAt = DateConverter.fromTimestamp(lastWorkedTime);
                        Double completedFieldAcres = cursor.isNull(completedFieldAcresIndex) ? null : cursor.getDouble(completedFieldAcresIndex);
                        Double completedFieldAreaValue = cursor.isNull(completedFieldAreaIndex) ? null : cursor.getDouble(completedFieldAreaIndex);
                        String completedFieldAreaUnitValue = cursor.isNull(completedFieldAreaUnitIndex) ? null : cursor.getString(completedFieldAreaUnitIndex);
                        String completedFieldAreaVrIdValue = cursor.isNull(completedFieldAreaVrIdIndex) ? null : cursor.getString(completedFieldAreaVrIdIndex);
                        boolean machineIsActive = cursor.getInt(machineIsActiveIndex) != 0;
                        Double remainingFieldAcres = cursor.isNull(remainingFieldAcresIndex) ? null : cursor.getDouble(remainingFieldAcresIndex);
                        Double remainingTimeToCompletion = cursor.isNull(remainingTimeToCompletionInSecondsIndex) ? null : cursor.getDouble(remainingTimeToCompletionInSecondsIndex);
                        String workPlanStatusValue = cursor.isNull(workPlanStatusIndex) ? null : cursor.getString(workPlanStatusIndex);
                        String workPlanTransferStatusValue = cursor.isNull(workPlanTransferStatusIndex) ? null : cursor.getString(workPlanTransferStatusIndex);
                        int sentToNumberOfMachines = cursor.getInt(sentToNumberOfMachinesIndex);
                        int importedByNumberOfMachines = cursor.getInt(importedByNumberOfMachinesIndex);
                        
                        executionSummary = new WorkPlanExecutionSummary2(
                            calculatedAt,
                            lastWorkedAt,
                            completedFieldAcres,
                            completedFieldAreaValue,
                            completedFieldAreaUnitValue,
                            completedFieldAreaVrIdValue,
                            machineIsActive,
                            remainingFieldAcres,
                            remainingTimeToCompletion,
                            workPlanStatusValue,
                            workPlanTransferStatusValue,
                            sentToNumberOfMachines,
                            importedByNumberOfMachines
                        );
                    }
                    
                    ZalmeLor zalmeLor = new ZalmeLor();
                    
                    zalmeLor.uuid = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
                    zalmeLor.erid = cursor.isNull(zalmeLorServerIdIndex) ? null : cursor.getString(zalmeLorServerIdIndex);
                    zalmeLor.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                    
                    DateTime creationTimestamp = DateConverter.fromTimestamp(cursor.getLong(creationTimeIndex));
                    zalmeLor.creationTimestamp = creationTimestamp;
                    
                    DateTime lastModifiedTimestamp = DateConverter.fromTimestamp(cursor.getLong(lastModifiedTimeIndex));
                    zalmeLor.lastModifiedTimestamp = lastModifiedTimestamp;
                    
                    zalmeLor.workOrder = cursor.isNull(workOrderIdIndex) ? null : cursor.getString(workOrderIdIndex);
                    zalmeLor.workOrderName = cursor.isNull(workDescriptorIndex) ? null : cursor.getString(workDescriptorIndex);
                    zalmeLor.flagged = cursor.getInt(autoPathIndex) != 0;
                    
                    String operationsJson = cursor.isNull(operationsIndex) ? null : cursor.getString(operationsIndex);
                    zalmeLor.operations = this.operationConverter.fromJsonArray(operationsJson);
                    
                    zalmeLor.instructions = cursor.isNull(instructionsIndex) ? null : cursor.getString(instructionsIndex);
                    zalmeLor.workTypeId = cursor.isNull(workTypeIndex) ? null : cursor.getString(workTypeIndex);
                    zalmeLor.sequenceNumber = cursor.isNull(sequenceNumberIndex) ? null : cursor.getDouble(sequenceNumberIndex);
                    zalmeLor.year = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                    
                    String guidanceLinesJson = cursor.isNull(guidanceLineIdsIndex) ? null : cursor.getString(guidanceLineIdsIndex);
                    zalmeLor.guidanceUris = this.guidanceLineConverter.fromJsonArray(guidanceLinesJson);
                    
                    zalmeLor.workStatus = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    zalmeLor.location = location;
                    zalmeLor.executionSummary = executionSummary;
                    
                    String localId = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> assignmentsList = planWorkAssignmentsMap.getOrDefault(localId, null);
                    
                    if (assignmentsList == null) {
                        assignmentsList = new ArrayList<>();
                    }
                    
                    // The assignments wrapper is built first and then paired with the field and
                    // boundary in ZalmeLorWithEmbeds.
                    ZalmeLorWithAssignments zalmeLorWithAssignments = new ZalmeLorWithAssignments(zalmeLor, assignmentsList);
                    FieldEntity field = null;
                    
                    // FieldEntity is built if any of its columns is non-NULL. With the INNER JOIN
                    // above, organizationId equals the non-NULL orgId on every row, so field is
                    // never null here; the check matters for queries with a LEFT JOIN.
                    if (!cursor.isNull(fieldOrganizationIdIndex) || 
                        !cursor.isNull(fieldServerIdVal) || 
                        !cursor.isNull(fieldNameIndex) || 
                        !cursor.isNull(fieldIsArchivedIndex) || 
                        !cursor.isNull(farmNameIndex) || 
                        !cursor.isNull(clientNameIndex) || 
                        !cursor.isNull(farmIdIndex) || 
                        !cursor.isNull(fieldGuidanceLineIdsIndex) || 
                        !cursor.isNull(fieldLastModifiedIndex)) {
                        
                        String fieldOrgId = cursor.isNull(fieldOrganizationIdIndex) ? null : cursor.getString(fieldOrganizationIdIndex);
                        String fieldServerIdValue = cursor.isNull(fieldServerIdVal) ? null : cursor.getString(fieldServerIdVal);
                        String fieldName = cursor.isNull(fieldNameIndex) ? null : cursor.getString(fieldNameIndex);
                        // isArchived is an integer read without a null check: 0 is false and any
                        // other value true.
                        boolean fieldIsArchived = cursor.getInt(fieldIsArchivedIndex) != 0;
                        String farmName = cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex);
                        String clientName = cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex);
                        String farmId = cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex);
                        
                        String fieldGuidanceLinesJson = cursor.isNull(fieldGuidanceLineIdsIndex) ? null : cursor.getString(fieldGuidanceLineIdsIndex);
                        // Parsed by the same converter as the work definition's guidance line ids.
                        ArrayList fieldGuidanceLines = this.guidanceLineConverter.fromJsonArray(fieldGuidanceLinesJson);
                        
                        Long fieldLastModifiedTime = cursor.isNull(fieldLastModifiedIndex) ? null : cursor.getLong(fieldLastModifiedIndex);
                        // The field's last-modified time goes through a nullable Long, so a NULL
                        // column reaches fromTimestamp as null.
                        DateTime fieldLastModified = DateConverter.fromTimestamp(fieldLastModifiedTime);
                        
                        field = new FieldEntity(
                            fieldOrgId,
                            fieldServerIdValue,
                            fieldName,
                            fieldIsArchived,
                            farmName,
                            clientName,
                            farmId,
                            fieldGuidanceLines,
                            fieldLastModified
                        );
                    }
                    
                    BoundaryEntity boundary = null;
                    
                    // All eighteen boundary columns NULL means the LEFT JOIN found no active
                    // boundary for the field, and boundary stays null.
                    if (cursor.isNull(boundaryServerIdVal) && 
                        cursor.isNull(boundaryOrgIdIndex) && 
                        cursor.isNull(boundaryFieldIdIndex) && 
                        cursor.isNull(boundaryNameIndex) && 
                        cursor.isNull(boundarySourceTypeIndex) && 
                        cursor.isNull(boundaryCreatedTimeIndex) && 
                        cursor.isNull(boundaryModifiedTimeIndex) && 
                        cursor.isNull(boundaryIsArchivedIndex) && 
                        cursor.isNull(boundaryIsActiveIndex) && 
                        cursor.isNull(boundaryIsIrrigatedIndex) && 
                        cursor.isNull(boundaryAreaValueIndex) && 
                        cursor.isNull(boundaryAreaUnitIndex) && 
                        cursor.isNull(workableAreaValueIndex) && 
                        cursor.isNull(workableAreaUnitIndex) && 
                        cursor.isNull(extentTopLeftLatIndex) && 
                        cursor.isNull(extentTopLeftLonIndex) && 
                        cursor.isNull(extentBottomRightLatIndex) && 
                        cursor.isNull(extentBottomRightLonIndex)) {
                        boundary = null;
                    } else {
                        String boundaryServerId = cursor.isNull(boundaryServerIdVal) ? null : cursor.getString(boundaryServerIdVal);
                        String boundaryOrgId = cursor.isNull(boundaryOrgIdIndex) ? null : cursor.getString(boundaryOrgIdIndex);
                        String boundaryFieldId = cursor.isNull(boundaryFieldIdIndex) ? null : cursor.getString(boundaryFieldIdIndex);
                        String boundaryName = cursor.isNull(boundaryNameIndex) ? null : cursor.getString(boundaryNameIndex);
                        String boundarySourceType = cursor.isNull(boundarySourceTypeIndex) ? null : cursor.getString(boundarySourceTypeIndex);
                        // createdTime is read with getLong and no null check, while the modified
                        // time goes through a nullable Long on the next lines.
                        DateTime boundaryCreatedTime = DateConverter.fromTimestamp(cursor.getLong(boundaryCreatedTimeIndex));
                        Long boundaryModifiedTimeValue = cursor.isNull(boundaryModifiedTimeIndex) ? null : cursor.getLong(boundaryModifiedTimeIndex);
                        DateTime boundaryModifiedTime = DateConverter.fromTimestamp(boundaryModifiedTimeValue);
                        // The three boundary flags are integers: 0 is false and any other value
                        // true. isActive is always 1 on a joined row, because the join requires
                        // it.
                        boolean boundaryIsArchived = cursor.getInt(boundaryIsArchivedIndex) != 0;
                        boolean boundaryIsActive = cursor.getInt(boundaryIsActiveIndex) != 0;
                        boolean boundaryIsIrrigated = cursor.getInt(boundaryIsIrrigatedIndex) != 0;
                        
                        DoubleMeasurement boundaryArea = null;
                        // Built when either the value or the unit is non-NULL; for example, value
                        // 12.5 with a NULL unit gives DoubleMeasurement(12.5, null). The value is
                        // then read as a primitive double.
                        if (!cursor.isNull(boundaryAreaValueIndex) || !cursor.isNull(boundaryAreaUnitIndex)) {
                            double areaValue = cursor.getDouble(boundaryAreaValueIndex);
                            String areaUnit = cursor.isNull(boundaryAreaUnitIndex) ? null : cursor.getString(boundaryAreaUnitIndex);
                            boundaryArea = new DoubleMeasurement(areaValue, areaUnit);
                        }
                        
                        // The workable area follows the same rule from its own pair of columns,
                        // independent of the total area.
                        DoubleMeasurement workableArea = null;
                        if (!cursor.isNull(workableAreaValueIndex) || !cursor.isNull(workableAreaUnitIndex)) {
                            double workableAreaValue = cursor.getDouble(workableAreaValueIndex);
                            String workableAreaUnit = cursor.isNull(workableAreaUnitIndex) ? null : cursor.getString(workableAreaUnitIndex);
                            workableArea = new DoubleMeasurement(workableAreaValue, workableAreaUnit);
                        }
                        
                        Extent extent = null;
                        // Built if any of the four coordinates is non-NULL, and all four are then
                        // read with getDouble without null checks.
                        if (!cursor.isNull(extentTopLeftLatIndex) || 
                            !cursor.isNull(extentTopLeftLonIndex) || 
                            !cursor.isNull(extentBottomRightLatIndex) || 
                            !cursor.isNull(extentBottomRightLonIndex)) {
                            
                            // Points take latitude first, then longitude, from the top_left and
                            // bottom_right column pairs.
                            Point topLeft = new Point(
                                cursor.getDouble(extentTopLeftLatIndex),
                                cursor.getDouble(extentTopLeftLonIndex)
                            );
                            Point bottomRight = new Point(
                                cursor.getDouble(extentBottomRightLatIndex),
                                cursor.getDouble(extentBottomRightLonIndex)
                            );
                            extent = new Extent(topLeft, bottomRight);
                        }
                        
                        // The constructor takes the ids and name, the timestamps, then the two
                        // areas and the extent, and the three flags last, an order that differs
                        // from the column lookups above.
                        boundary = new BoundaryEntity(
                            boundaryServerId,
                            boundaryOrgId,
                            boundaryFieldId,
                            boundaryName,
                            boundarySourceType,
                            boundaryCreatedTime,
                            boundaryModifiedTime,
                            boundaryArea,
                            workableArea,
                            extent,
                            boundaryIsArchived,
                            boundaryIsActive,
                            boundaryIsIrrigated
                        );
                    }
                    
                    // Field and boundary are attached alongside the work definition, not inside
                    // it.
                    result = new ZalmeLorWithEmbeds(zalmeLorWithAssignments, field, boundary);
                }
                
                // Marked successful only after mapping; an exception before it leaves the
                // transaction uncommitted when endTransaction runs.
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the org's work definitions assigned to the machine whose server id is passed as
     * erid, one entry per work definition, with assignments, field and active boundary. The joins
     * to FieldEntity and BoundaryEntity are LEFT joins, so a work definition without a matching
     * field still appears, with field and boundary null.
     */
    @Override
    public final ArrayList<ZalmeLorWithEmbeds> listChangeRequestIds(String orgId, String erid) {
        // ORDER BY ranks workType dtiTillage 1, dtiSeeding 2, dtiApplication 3 and anything else
        // 4, so seeding, other and tillage rows come back as tillage, seeding, other. Order within
        // one rank is not fixed by the query. GROUP BY collapses the extra rows from several
        // assignments or several active boundaries into one per work definition, so the boundary
        // columns then come from one of them.
        final String sql = 
            "\n        SELECT ZalmeLorEntity.*, FieldEntity.*, BoundaryEntity.*\n" +
            "        FROM ZalmeLorEntity, PlanWorkAssignmentEntity\n" +
            "        LEFT JOIN FieldEntity ON FieldEntity.organizationId = ZalmeLorEntity.orgId AND FieldEntity.serverId = ZalmeLorEntity.fieldServerId\n" +
            "        LEFT JOIN BoundaryEntity\n" +
            "          ON FieldEntity.organizationId = BoundaryEntity.`boundary-orgId`\n" +
            "          AND FieldEntity.serverId = BoundaryEntity.`boundary-fieldId`\n" +
            "          AND BoundaryEntity.isActive = 1\n" +
            "        WHERE ZalmeLorEntity.orgId = ?\n" +
            "        AND PlanWorkAssignmentEntity.zalmeLorId = ZalmeLorEntity.localId\n" +
            "        AND PlanWorkAssignmentEntity.machineServerId = ?\n" +
            "        GROUP BY ZalmeLorEntity.localId\n" +
            "        ORDER BY CASE\n" +
            "            WHEN workType = 'dtiTillage' THEN 1\n" +
            "            WHEN workType = 'dtiSeeding' THEN 2\n" +
            "            WHEN workType = 'dtiApplication' THEN 3\n" +
            "            ELSE 4\n" +
            "        END\n" +
            "        ";
        
        // orgId fills placeholder 1 and erid placeholder 2, the machineServerId comparison.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(2, sql, 1, orgId, 2, erid);
        
        this.database.assertNotSuspendingTransaction();
        // Main query and assignment queries share one transaction, as in the other mapping reads
        // that open one.
        this.database.beginTransaction();
        
        try {
            final Cursor cursor = DBUtil.query(this.database, query, true);
            
            try {
                final int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                final int zalmeLorServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zalmeLorServerId");
                final int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                final int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
                final int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTime");
                final int workOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workOrderId");
                final int workDescriptorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workDescriptor");
                final int autoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPath");
                final int operationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operations");
                final int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
                final int workTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workType");
                final int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNumber");
                final int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season");
                final int guidanceLineIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guidanceLineServerIds");
                final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldServerId");
                final int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundaryServerId");
                final int calculatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calculatedAt");
                final int lastWorkedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastWorkedAt");
                final int completedFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAcres");
                final int completedFieldAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldArea");
                final int completedFieldAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaUnit");
                final int completedFieldAreaVrIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFieldAreaVrId");
                final int machineIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineIsActive");
                final int remainingFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingFieldAcres");
                final int remainingTimeToCompletionInSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remainingTimeToCompletionInSeconds");
                final int workPlanStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanStatus");
                final int workPlanTransferStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workPlanTransferStatus");
                final int sentToNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentToNumberOfMachines");
                final int importedByNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importedByNumberOfMachines");
                // Field and boundary lookups as in findZalmeLorWithEmbeds; with the LEFT JOINs
                // these columns can all be NULL.
                final int fieldOrganizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                final int fieldServerIdVal = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                final int fieldNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int fieldIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
                final int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
                final int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
                final int farmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
                final int fieldGuidanceLineIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
                final int fieldLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
                final int boundaryServerIdVal = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-serverId");
                final int boundaryOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-orgId");
                final int boundaryFieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-fieldId");
                final int boundaryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-name");
                final int boundarySourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
                final int boundaryCreatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
                final int boundaryModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-modifiedTime");
                final int boundaryIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-isArchived");
                final int boundaryIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                final int boundaryIsIrrigatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIrrigated");
                final int boundaryAreaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-value");
                final int boundaryAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-unit");
                final int workableAreaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-value");
                final int workableAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-unit");
                final int extentTopLeftLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lat");
                final int extentTopLeftLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lon");
                final int extentBottomRightLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lat");
                final int extentBottomRightLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lon");
                
                final ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> planWorkAssignmentsMap = new ArrayMap<>();
                
                // GROUP BY makes localIds unique here, so each map entry belongs to exactly one
                // result entry.
                while (cursor.moveToNext()) {
                    final String key = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> existingList = planWorkAssignmentsMap.getOrDefault(key, null);
                    if (existingList == null) {
                        planWorkAssignmentsMap.put(key, new ArrayList<>());
                    }
                }
                
                cursor.moveToPosition(-1);
                this.loadPlanWorkAssignments(planWorkAssignmentsMap);
                
                // Capacity equals the number of grouped rows, one per work definition.
                final ArrayList<ZalmeLorWithEmbeds> result = new ArrayList<>(cursor.getCount());
                
                // Rows arrive in the workType order set by the ORDER BY, and the result keeps that
                // order.
                while (cursor.moveToNext()) {
                    WorkLocation location;
                    
                    // WorkLocation is built from ZalmeLorEntity's own id columns, whatever the
                    // joins found.
                    if (cursor.isNull(fieldServerIdIndex) && cursor.isNull(boundaryServerIdIndex)) {
                        location = null;
                    } else {
                        String fieldServerId = cursor.isNull(fieldServerIdIndex) ? null : cursor.getString(fieldServerIdIndex);
                        String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                        location = new WorkLocation(fieldServerId, boundaryServerId);
                    }
                    
                    WorkPlanExecutionSummary2 executionSummary;
                    
                    if (cursor.isNull(calculatedAtIndex) && 
                        cursor.isNull(lastWorkedAtIndex) && 
                        cursor.isNull(completedFieldAcresIndex) && 
                        cursor.isNull(completedFieldAreaIndex) && 
                        cursor.isNull(completedFieldAreaUnitIndex) && 
                        cursor.isNull(completedFieldAreaVrIdIndex) && 
                        cursor.isNull(machineIsActiveIndex) && 
                        cursor.isNull(remainingFieldAcresIndex) && 
                        cursor.isNull(remainingTimeToCompletionInSecondsIndex) && 
                        cursor.isNull(workPlanStatusIndex) && 
                        cursor.isNull(workPlanTransferStatusIndex) && 
                        cursor.isNull(sentToNumberOfMachinesIndex) && 
                        cursor.isNull(importedByNumberOfMachinesIndex)) {
                        executionSummary = null;
                    } else {
                        DateTime calculatedAt = DateConverter.fromTimestamp(cursor.getLong(calculatedAtIndex));
                        Long lastWorkedTime = cursor.isNull(lastWorkedAtIndex) ? null : cursor.getLong(lastWorkedAtIndex);
                        DateTime lastWorkedAt = DateConverter.fromTimestamp(lastWorkedTime);
                        Double completedFieldAcres = cursor.isNull(completedFieldAcresIndex) ? null : cursor.getDouble(completedFieldAcresIndex);
                        Double completedFieldAreaValue = cursor.isNull(completedFieldAreaIndex) ? null : cursor.getDouble(completedFieldAreaIndex);
                        String completedFieldAreaUnitValue = cursor.isNull(completedFieldAreaUnitIndex) ? null : cursor.getString(completedFieldAreaUnitIndex);
                        String completedFieldAreaVrIdValue = cursor.isNull(completedFieldAreaVrIdIndex) ? null : cursor.getString(completedFieldAreaVrIdIndex);
                        boolean machineIsActive = cursor.getInt(machineIsActiveIndex) != 0;
                        Double remainingFieldAcres = cursor.isNull(remainingFieldAcresIndex) ? null : cursor.getDouble(remainingFieldAcresIndex);
                        Double remainingTimeToCompletion = cursor.isNull(remainingTimeToCompletionInSecondsIndex) ? null : cursor.getDouble(remainingTimeToCompletionInSecondsIndex);
                        String workPlanStatusValue = cursor.isNull(workPlanStatusIndex) ? null : cursor.getString(workPlanStatusIndex);
                        String workPlanTransferStatusValue = cursor.isNull(workPlanTransferStatusIndex) ? null : cursor.getString(workPlanTransferStatusIndex);
                        int sentToNumberOfMachines = cursor.getInt(sentToNumberOfMachinesIndex);
                        int importedByNumberOfMachines = cursor.getInt(importedByNumberOfMachinesIndex);
                        
                        executionSummary = new WorkPlanExecutionSummary2(
                            calculatedAt,
                            lastWorkedAt,
                            completedFieldAcres,
                            completedFieldAreaValue,
                            completedFieldAreaUnitValue,
                            completedFieldAreaVrIdValue,
                            machineIsActive,
                            remainingFieldAcres,
                            remainingTimeToCompletion,
                            workPlanStatusValue,
                            workPlanTransferStatusValue,
                            sentToNumberOfMachines,
                            importedByNumberOfMachines
                        );
                    }
                    
                    ZalmeLor zalmeLor = new ZalmeLor();
                    
                    zalmeLor.uuid = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
                    zalmeLor.erid = cursor.isNull(zalmeLorServerIdIndex) ? null : cursor.getString(zalmeLorServerIdIndex);
                    zalmeLor.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                    
                    DateTime creationTimestamp = DateConverter.fromTimestamp(cursor.getLong(creationTimeIndex));
                    zalmeLor.creationTimestamp = creationTimestamp;
                    
                    DateTime lastModifiedTimestamp = DateConverter.fromTimestamp(cursor.getLong(lastModifiedTimeIndex));
                    zalmeLor.lastModifiedTimestamp = lastModifiedTimestamp;
                    
                    zalmeLor.workOrder = cursor.isNull(workOrderIdIndex) ? null : cursor.getString(workOrderIdIndex);
                    zalmeLor.workOrderName = cursor.isNull(workDescriptorIndex) ? null : cursor.getString(workDescriptorIndex);
                    zalmeLor.flagged = cursor.getInt(autoPathIndex) != 0;
                    
                    String operationsJson = cursor.isNull(operationsIndex) ? null : cursor.getString(operationsIndex);
                    zalmeLor.operations = this.operationConverter.fromJsonArray(operationsJson);
                    
                    zalmeLor.instructions = cursor.isNull(instructionsIndex) ? null : cursor.getString(instructionsIndex);
                    zalmeLor.workTypeId = cursor.isNull(workTypeIndex) ? null : cursor.getString(workTypeIndex);
                    zalmeLor.sequenceNumber = cursor.isNull(sequenceNumberIndex) ? null : cursor.getDouble(sequenceNumberIndex);
                    zalmeLor.year = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                    
                    String guidanceLinesJson = cursor.isNull(guidanceLineIdsIndex) ? null : cursor.getString(guidanceLineIdsIndex);
                    zalmeLor.guidanceUris = this.guidanceLineConverter.fromJsonArray(guidanceLinesJson);
                    
                    zalmeLor.workStatus = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    zalmeLor.location = location;
                    zalmeLor.executionSummary = executionSummary;
                    
                    String localId = cursor.getString(localIdIndex);
                    ArrayList<PlanWorkAssignmentWithImplements> assignmentsList = planWorkAssignmentsMap.getOrDefault(localId, null);
                    
                    if (assignmentsList == null) {
                        assignmentsList = new ArrayList<>();
                    }
                    
                    ZalmeLorWithAssignments zalmeLorWithAssignments = new ZalmeLorWithAssignments(zalmeLor, assignmentsList);
                    FieldEntity field = null;
                    
                    // Unlike findZalmeLorWithEmbeds, the LEFT JOIN can leave every field column
                    // NULL, and then field stays null. A boundary can only be present when a field
                    // matched, since the boundary join compares FieldEntity columns.
                    if (!cursor.isNull(fieldOrganizationIdIndex) || 
                        !cursor.isNull(fieldServerIdVal) || 
                        !cursor.isNull(fieldNameIndex) || 
                        !cursor.isNull(fieldIsArchivedIndex) || 
                        !cursor.isNull(farmNameIndex) || 
                        !cursor.isNull(clientNameIndex) || 
                        !cursor.isNull(farmIdIndex) || 
                        !cursor.isNull(fieldGuidanceLineIdsIndex) || 
                        !cursor.isNull(fieldLastModifiedIndex)) {
                        
                        String fieldOrgId = cursor.isNull(fieldOrganizationIdIndex) ? null : cursor.getString(fieldOrganizationIdIndex);
                        String fieldServerIdValue = cursor.isNull(fieldServerIdVal) ? null : cursor.getString(fieldServerIdVal);
                        String fieldName = cursor.isNull(fieldNameIndex) ? null : cursor.getString(fieldNameIndex);
                        boolean fieldIsArchived = cursor.getInt(fieldIsArchivedIndex) != 0;
                        String farmName = cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex);
                        String clientName = cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex);
                        String farmId = cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex);
                        
                        String fieldGuidanceLinesJson = cursor.isNull(fieldGuidanceLineIdsIndex) ? null : cursor.getString(fieldGuidanceLineIdsIndex);
                        ArrayList fieldGuidanceLines = this.guidanceLineConverter.fromJsonArray(fieldGuidanceLinesJson);
                        
                        Long fieldLastModifiedTime = cursor.isNull(fieldLastModifiedIndex) ? null : cursor.getLong(fieldLastModifiedIndex);
                        DateTime fieldLastModified = DateConverter.fromTimestamp(fieldLastModifiedTime);
                        
                        field = new FieldEntity(
                            fieldOrgId,
                            fieldServerIdValue,
                            fieldName,
                            fieldIsArchived,
                            farmName,
                            clientName,
                            farmId,
                            fieldGuidanceLines,
                            fieldLastModified
                        );
                    }
                    
                    // Stays null unless at least one of the eighteen boundary columns is non-NULL.
                    BoundaryEntity boundary = null;
                    
                    if (cursor.isNull(boundaryServerIdVal) && 
                        cursor.isNull(boundaryOrgIdIndex) && 
                        cursor.isNull(boundaryFieldIdIndex) && 
                        cursor.isNull(boundaryNameIndex) && 
                        cursor.isNull(boundarySourceTypeIndex) && 
                        cursor.isNull(boundaryCreatedTimeIndex) && 
                        cursor.isNull(boundaryModifiedTimeIndex) && 
                        cursor.isNull(boundaryIsArchivedIndex) && 
                        cursor.isNull(boundaryIsActiveIndex) && 
                        cursor.isNull(boundaryIsIrrigatedIndex) && 
                        cursor.isNull(boundaryAreaValueIndex) && 
                        cursor.isNull(boundaryAreaUnitIndex) && 
                        cursor.isNull(workableAreaValueIndex) && 
                        cursor.isNull(workableAreaUnitIndex) && 
                        cursor.isNull(extentTopLeftLatIndex) && 
                        cursor.isNull(extentTopLeftLonIndex) && 
                        cursor.isNull(extentBottomRightLatIndex) && 
                        cursor.isNull(extentBottomRightLonIndex)) {
                        boundary = null;
                    } else {
                        String boundaryServerId = cursor.isNull(boundaryServerIdVal) ? null : cursor.getString(boundaryServerIdVal);
                        String boundaryOrgId = cursor.isNull(boundaryOrgIdIndex) ? null : cursor.getString(boundaryOrgIdIndex);
                        String boundaryFieldId = cursor.isNull(boundaryFieldIdIndex) ? null : cursor.getString(boundaryFieldIdIndex);
                        String boundaryName = cursor.isNull(boundaryNameIndex) ? null : cursor.getString(boundaryNameIndex);
                        String boundarySourceType = cursor.isNull(boundarySourceTypeIndex) ? null : cursor.getString(boundarySourceTypeIndex);
                        // createdTime is read as a primitive long once any boundary column is set.
                        DateTime boundaryCreatedTime = DateConverter.fromTimestamp(cursor.getLong(boundaryCreatedTimeIndex));
                        Long boundaryModifiedTimeValue = cursor.isNull(boundaryModifiedTimeIndex) ? null : cursor.getLong(boundaryModifiedTimeIndex);
                        DateTime boundaryModifiedTime = DateConverter.fromTimestamp(boundaryModifiedTimeValue);
                        boolean boundaryIsArchived = cursor.getInt(boundaryIsArchivedIndex) != 0;
                        boolean boundaryIsActive = cursor.getInt(boundaryIsActiveIndex) != 0;
                        boolean boundaryIsIrrigated = cursor.getInt(boundaryIsIrrigatedIndex) != 0;
                        
                        DoubleMeasurement boundaryArea = null;
                        // Area and workable area are each built when their value or unit is
                        // non-NULL.
                        if (!cursor.isNull(boundaryAreaValueIndex) || !cursor.isNull(boundaryAreaUnitIndex)) {
                            double areaValue = cursor.getDouble(boundaryAreaValueIndex);
                            String areaUnit = cursor.isNull(boundaryAreaUnitIndex) ? null : cursor.getString(boundaryAreaUnitIndex);
                            boundaryArea = new DoubleMeasurement(areaValue, areaUnit);
                        }
                        
                        DoubleMeasurement workableArea = null;
                        if (!cursor.isNull(workableAreaValueIndex) || !cursor.isNull(workableAreaUnitIndex)) {
                            double workableAreaValue = cursor.getDouble(workableAreaValueIndex);
                            String workableAreaUnit = cursor.isNull(workableAreaUnitIndex) ? null : cursor.getString(workableAreaUnitIndex);
                            workableArea = new DoubleMeasurement(workableAreaValue, workableAreaUnit);
                        }
                        
                        Extent extent = null;
                        // Any non-NULL coordinate creates the extent, with all four coordinates
                        // read as primitive doubles.
                        if (!cursor.isNull(extentTopLeftLatIndex) || 
                            !cursor.isNull(extentTopLeftLonIndex) || 
                            !cursor.isNull(extentBottomRightLatIndex) || 
                            !cursor.isNull(extentBottomRightLonIndex)) {
                            
                            Point topLeft = new Point(
                                cursor.getDouble(extentTopLeftLatIndex),
                                cursor.getDouble(extentTopLeftLonIndex)
                            );
                            Point bottomRight = new Point(
                                cursor.getDouble(extentBottomRightLatIndex),
                                cursor.getDouble(extentBottomRightLonIndex)
                            );
                            extent = new Extent(topLeft, bottomRight);
                        }
                        
                        boundary = new BoundaryEntity(
                            boundaryServerId,
                            boundaryOrgId,
                            boundaryFieldId,
                            boundaryName,
                            boundarySourceType,
                            boundaryCreatedTime,
                            boundaryModifiedTime,
                            boundaryArea,
                            workableArea,
                            extent,
                            boundaryIsArchived,
                            boundaryIsActive,
                            boundaryIsIrrigated
                        );
                    }
                    
                    // Each entry combines the work definition, its assignments, and a field and
                    // boundary that may be null.
                    result.add(new ZalmeLorWithEmbeds(zalmeLorWithAssignments, field, boundary));
                }
                
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Observes the distinct non-NULL workOrderId values of one org and season. Only ZalmeLorEntity
     * is listed for invalidation because the query reads no other table. GROUP BY wde.localId
     * forms one group per localId, and DISTINCT then removes work order ids shared by several work
     * definitions.
     */
    @Override
    public final LiveData observeChangeRequestFlag(String orgId, String season) {
        // 'NOT NULL' after an expression is SQLite shorthand for IS NOT NULL, so rows without a
        // work order are left out.
        final String sql = 
            "\n        SELECT DISTINCT wde.workOrderId FROM ZalmeLorEntity wde\n" +
            "        WHERE wde.orgId = ?\n" +
            "        AND wde.season = ?\n" +
            "        AND wde.workOrderId NOT NULL\n" +
            "        GROUP BY wde.localId\n" +
            "        ";
        
        // orgId fills placeholder 1 and season placeholder 2.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(2, sql, 1, orgId, 2, season);
        
        // Only writes to ZalmeLorEntity re-run StringListQuery10.
        return this.database.getInvalidationTracker().createLiveData(
            new String[]{"ZalmeLorEntity"}, 
            false, 
            new StringListQuery10(this, query)
        );
    }

    /**
     * Observes the distinct workPlanTransferStatus values among the org's work definitions in one
     * season, skipping NULLs; for example, statuses PROCESSING, PROCESSING and NULL give a single
     * PROCESSING. deleteChangeRequestsByIds writes that value.
     */
    @Override
    public final LiveData observeChangeRequestSync(String orgId, String season) {
        // GROUP BY wde.localId gives one row per work definition before DISTINCT.
        final String sql = 
            "\n        SELECT DISTINCT wde.workPlanTransferStatus FROM ZalmeLorEntity wde\n" +
            "        WHERE wde.orgId = ?\n" +
            "        AND wde.season = ?\n" +
            "        AND wde.workPlanTransferStatus NOT NULL\n" +
            "        GROUP BY wde.localId\n" +
            "        ";
        
        final RoomSQLiteQuery query = QueryHelper.acquireBound(2, sql, 1, orgId, 2, season);
        
        return this.database.getInvalidationTracker().createLiveData(
            new String[]{"ZalmeLorEntity"}, 
            false, 
            new SyncStatusLoader(this, query)
        );
    }

    /**
     * Observes the distinct status values of the org's work definitions in one season, counting
     * only rows whose workPlanTransferStatus is non-NULL; a row with a NULL transfer status
     * contributes no status. This query has no GROUP BY.
     */
    @Override
    public final LiveData observeChangeRequestLatest(String orgId, String season) {
        // The filter is on workPlanTransferStatus while the selected column is status, so the two
        // columns play different roles here.
        final String sql = 
            "\n        SELECT DISTINCT wde.status FROM ZalmeLorEntity wde\n" +
            "        WHERE wde.orgId = ?\n" +
            "        AND wde.season = ?\n" +
            "        AND wde.workPlanTransferStatus NOT NULL\n" +
            "        ";
        
        final RoomSQLiteQuery query = QueryHelper.acquireBound(2, sql, 1, orgId, 2, season);
        
        // Only ZalmeLorEntity changes re-run StringListQuery5.
        return this.database.getInvalidationTracker().createLiveData(
            new String[]{"ZalmeLorEntity"}, 
            false, 
            new StringListQuery5(this, query)
        );
    }

    /**
     * Deletes all given rows through the deletion adapter in one transaction; an exception leaves
     * none of them deleted.
     */
    @Override
    public final void deleteChangeRequests(List<ZalmeLor> workDefs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        
        try {
            // handleMultiple handles the whole list in one call, inside the transaction opened
            // above.
            this.deletionAdapter.handleMultiple(workDefs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets autoPath to 1 or 0 on every row of orgId whose zalmeLorServerId is in the list, with
     * one UPDATE. The SQL is built per call with one placeholder per id, so three ids give IN
     * (?,?,?) and placeholders 1 to 5 in all.
     */
    @Override
    public final void updateChangeRequests(String orgId, ArrayList<String> zalmeLorServerIds, boolean autoPath) {
        // The statement text starts with the SET and the opening of the IN list; the placeholders
        // and the orgId test are appended next.
        final StringBuilder sqlBuilder = QueryBuilders.startBuilder(this.database, "\n        UPDATE ZalmeLorEntity\n        SET autoPath = ?\n        WHERE zalmeLorServerId IN (");
        
        // An empty list gives IN (), which SQLite accepts and which matches nothing, so no row
        // changes.
        final int idCount = zalmeLorServerIds.size();
        StringUtil.appendPlaceholders(sqlBuilder, idCount);
        sqlBuilder.append(") AND orgId = ?\n        ");
        
        final String sql = sqlBuilder.toString();
        final SupportSQLiteStatement statement = this.database.compileStatement(sql);
        int index = 1;
        
        // Binding order follows the SQL: autoPath at 1, the ids from 2, and orgId last at the
        // number of ids plus 2.
        statement.bindLong(index, autoPath ? 1 : 0);
        index++;
        
        // A null id is bound as NULL and matches no zalmeLorServerId, so it changes nothing while
        // still using one placeholder.
        for (String serverId : zalmeLorServerIds) {
            if (serverId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, serverId);
            }
            index++;
        }
        
        // A null orgId binds NULL, and orgId = NULL never holds, so no row is updated.
        if (orgId == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, orgId);
        }
        
        // The statement is compiled before the transaction opens and executed inside it.
        this.database.beginTransaction();
        try {
            // The number of changed rows returned here is not passed on to the caller.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes every given ZalmeLor back through the update adapter in one transaction; an exception
     * rolls back all of them.
     */
    @Override
    public final void clearChangeRequests(List<ZalmeLor> workDefs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        
        try {
            // handleMultiple processes the whole list inside the transaction opened above.
            this.updateAdapter.handleMultiple(workDefs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes no rows: it sets workPlanTransferStatus to PROCESSING on each row of orgId whose
     * zalmeLorServerId is listed. Those rows then count in observeChangeRequestLatest, whose
     * filter needs a non-NULL transfer status, and PROCESSING shows up in
     * observeChangeRequestSync.
     */
    @Override
    public final void deleteChangeRequestsByIds(String orgId, List<String> zalmeLorServerIds) {
        // Built per call like updateChangeRequests; an empty list gives IN (), which matches
        // nothing.
        final StringBuilder sqlBuilder = QueryBuilders.startBuilder(this.database, "UPDATE ZalmeLorEntity SET workPlanTransferStatus = ? WHERE zalmeLorServerId IN (");
        
        final int idCount = zalmeLorServerIds.size();
        StringUtil.appendPlaceholders(sqlBuilder, idCount);
        sqlBuilder.append(") AND orgId = ?");
        
        final String sql = sqlBuilder.toString();
        final SupportSQLiteStatement statement = this.database.compileStatement(sql);
        int index = 1;
        
        // The status is bound as parameter 1; the ids follow from 2 and orgId takes the last
        // index.
        statement.bindString(index, "PROCESSING");
        index++;
        
        // Null ids bind NULL and match no row; each id still takes one placeholder, so the indexes
        // stay aligned with the SQL.
        for (String serverId : zalmeLorServerIds) {
            if (serverId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, serverId);
            }
            index++;
        }
        
        // A null orgId binds NULL, so the UPDATE changes no row.
        if (orgId == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, orgId);
        }
        
        // The UPDATE runs inside its own transaction, which commits only if executeUpdateDelete
        // returns normally.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs insertChangeRequests and then clearChangeRequests on the same list inside an outer
     * transaction. Each opens its own transaction within it, and the outer one is marked
     * successful only after both have returned. An exception from either step skips
     * setTransactionSuccessful, and endTransaction still runs.
     */
    @Override
    public final void syncChangeRequests(List<ZalmeLor> workDefs) {
        // On Android, a nested transaction that ends without being marked successful fails the
        // whole outer transaction, so nothing commits until this endTransaction, and a failure in
        // either step rolls back both.
        this.database.beginTransaction();
        try {
            // Each inner call asserts that no suspending transaction is held and opens its own
            // nested transaction.
            this.insertChangeRequests(workDefs);
            this.clearChangeRequests(workDefs);
            // Reached only when both steps have returned normally.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Appends to each list in map the assignments whose zalmeLorId equals that list's key,
     * each paired with its implements. Keys are work definition localIds collected by the query
     * methods. An empty map runs no query. Lists are only appended to, never replaced, so the
     * caller's references stay valid.
     */
    public final void loadPlanWorkAssignments(ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> map) {
        // The keys are work definition localIds; keySet is the view used both for the size checks
        // and for binding below.
        final java.util.Set<String> keys = map.keySet();
        
        // Returns before building any SQL, so an IN list with no placeholders is never sent.
        if (keys.isEmpty()) {
            return;
        }
        
        // Large key sets are loaded in batches of 999 keys.
        if (map.size() > 999) {
            // Each batch map holds the caller's own ArrayList objects, so results appended inside
            // the recursive call land in the lists of the full map. For example, 2,500 keys run as
            // 999, 999 and 502, and each batch, being at most 999 keys, takes the single-query
            // path.
            ArrayMap<String, ArrayList<PlanWorkAssignmentWithImplements>> partialMap = new ArrayMap<>(999);
            int count = 0;
            final int totalSize = map.size();
            
            // Walks by index with keyAt and valueAt, ArrayMap's positional accessors, so no
            // iterator is needed.
            for (int i = 0; i < totalSize; i++) {
                partialMap.put(map.keyAt(i), map.valueAt(i));
                count++;
                if (count == 999) {
                    this.loadPlanWorkAssignments(partialMap);
                    partialMap = new ArrayMap<>(999);
                    count = 0;
                }
            }
            
            // Flushes the last partial batch; when the size is an exact multiple of 999, such as
            // 1,998, count is 0 here and nothing more runs.
            if (count > 0) {
                this.loadPlanWorkAssignments(partialMap);
            }
            return;
        }
        
        // One placeholder per key; three keys give IN (?,?,?) and a query acquired with three
        // arguments.
        final StringBuilder sqlBuilder = StringUtil.newStringBuilder().append("SELECT `localId`,`zalmeLorId`,`machineServerId`,`operatorServerId` FROM `PlanWorkAssignmentEntity` WHERE `zalmeLorId` IN (");
        final int keyCount = keys.size();
        StringUtil.appendPlaceholders(sqlBuilder, keyCount);
        sqlBuilder.append(")");
        
        final String sql = sqlBuilder.toString();
        // 0 + keyCount: no fixed arguments come before the keys.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0 + keyCount);
        int index = 1;
        
        // Keys are bound in the key set's iteration order, which doesn't affect the IN test.
        final Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        
        // The true flag lets Room copy the rows into memory; this cursor is walked twice, like the
        // main queries.
        final Cursor cursor = DBUtil.query(this.database, query, true);
        
        try {
            // Positions 0, 2 and 3 are fixed by the explicit column list in the SELECT above.
            // Reordering that list means changing these numbers and the literal 1 used for
            // zalmeLorId further down.
            final int localIdIndex = 0;
            final int zalmeLorIdIndex = CursorUtil.getColumnIndex(cursor, "zalmeLorId");
            
            // Without a zalmeLorId column no row can be matched to a work definition, so
            // every list is left exactly as it was.
            if (zalmeLorIdIndex == -1) {
                return;
            }
            
            final int machineServerIdIndex = 2;
            final int operatorServerIdIndex = 3;
            // Keyed by assignment localId, in the same two-pass scheme as the callers: collect
            // keys, load implements, then map the rows.
            final ArrayMap<String, ArrayList<PlanWorkAssignmentImplementEntity>> implementsMap = new ArrayMap<>();
            
            while (cursor.moveToNext()) {
                // Column 0 is the assignment's localId; each distinct one gets an empty implements
                // list before loadPlanWorkAssignmentImplements fills it.
                final String key = cursor.getString(localIdIndex);
                ArrayList<PlanWorkAssignmentImplementEntity> existingList = implementsMap.getOrDefault(key, null);
                if (existingList == null) {
                    implementsMap.put(key, new ArrayList<>());
                }
            }
            
            // Rewinds so the mapping loop starts at the first assignment row again.
            cursor.moveToPosition(-1);
            // Implements are loaded for every assignment before any
            // PlanWorkAssignmentWithImplements is built, so each pair gets a complete list.
            this.loadPlanWorkAssignmentImplements(implementsMap);
            
            while (cursor.moveToNext()) {
                // A row whose zalmeLorId is not one of the requested keys is skipped. A null
                // key never matches a row anyway, because it is bound as NULL.
                ArrayList<PlanWorkAssignmentWithImplements> assignmentsList = map.getOrDefault(cursor.getString(zalmeLorIdIndex), null);
                
                if (assignmentsList != null) {
                    // The four values are read with isNull guards by position: 0 for localId, 1
                    // for zalmeLorId, 2 and 3 for the two server ids.
                    String localId = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
                    String zalmeLorId = cursor.isNull(1) ? null : cursor.getString(1);
                    String machineServerId = cursor.isNull(machineServerIdIndex) ? null : cursor.getString(machineServerIdIndex);
                    String operatorServerId = cursor.isNull(operatorServerIdIndex) ? null : cursor.getString(operatorServerIdIndex);
                    
                    // Each matching row becomes a new PlanWorkAssignmentEntity built from its four
                    // columns.
                    PlanWorkAssignmentEntity assignment = new PlanWorkAssignmentEntity(localId, zalmeLorId, machineServerId, operatorServerId);
                    
                    // Looked up by column 0, the assignment's localId, which is the key the
                    // implements map was filled under.
                    ArrayList<PlanWorkAssignmentImplementEntity> implementsList = implementsMap.getOrDefault(cursor.getString(0), null);
                    if (implementsList == null) {
                        implementsList = new ArrayList<>();
                    }
                    
                    // Rows are appended in cursor order; the IN query has no ORDER BY, so the
                    // order of assignments within a list is whatever SQLite returns.
                    assignmentsList.add(new PlanWorkAssignmentWithImplements(assignment, implementsList));
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when zalmeLorId is
            // absent.
            cursor.close();
        }
    }

    /**
     * Appends to each list in map the PlanWorkAssignmentImplementEntity rows whose
     * planWorkAssignmentId equals that list's key, with the same empty-map return and 999-key
     * batching as loadPlanWorkAssignments. It is called from loadPlanWorkAssignments with
     * assignment localIds as keys and loads no further relations. Lists are only appended to, so
     * the references the caller holds see the results.
     */
    public final void loadPlanWorkAssignmentImplements(ArrayMap<String, ArrayList<PlanWorkAssignmentImplementEntity>> map) {
        final java.util.Set<String> keys = map.keySet();
        
        // An empty key set runs no query and leaves every list as it was.
        if (keys.isEmpty()) {
            return;
        }
        
        // Large key sets are loaded in batches of 999 keys.
        if (map.size() > 999) {
            // A full batch of 999 recurses into the single-query path below; 1,000 assignment
            // keys, for example, run as 999 and then 1.
            ArrayMap<String, ArrayList<PlanWorkAssignmentImplementEntity>> partialMap = new ArrayMap<>(999);
            int count = 0;
            final int totalSize = map.size();
            
            for (int i = 0; i < totalSize; i++) {
                partialMap.put(map.keyAt(i), map.valueAt(i));
                count++;
                if (count == 999) {
                    this.loadPlanWorkAssignmentImplements(partialMap);
                    partialMap = new ArrayMap<>(999);
                    count = 0;
                }
            }
            
            if (count > 0) {
                this.loadPlanWorkAssignmentImplements(partialMap);
            }
            return;
        }
        
        // Column 0 is planWorkAssignmentId and column 1 implementServerId, fixed by this column
        // list and read by position below.
        final StringBuilder sqlBuilder = StringUtil.newStringBuilder().append("SELECT `planWorkAssignmentId`,`implementServerId` FROM `PlanWorkAssignmentImplementEntity` WHERE `planWorkAssignmentId` IN (");
        final int keyCount = keys.size();
        StringUtil.appendPlaceholders(sqlBuilder, keyCount);
        sqlBuilder.append(")");
        
        final String sql = sqlBuilder.toString();
        // One argument per key and none before them, so the count equals the number of
        // placeholders appended.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0 + keyCount);
        int index = 1;
        
        final Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        
        // maybeCopy is false here; this cursor is read once, in a single forward pass.
        final Cursor cursor = DBUtil.query(this.database, query, false);
        
        try {
            // Found by name, though the loop below also reads the same column by position 0.
            final int planWorkAssignmentIdIndex = CursorUtil.getColumnIndex(cursor, "planWorkAssignmentId");
            
            // Without the key column no implement can be matched to an assignment, so every list
            // stays as it was.
            if (planWorkAssignmentIdIndex == -1) {
                return;
            }
            
            while (cursor.moveToNext()) {
                // Rows whose planWorkAssignmentId isn't a requested key are skipped; repeated rows
                // for one assignment are each added.
                ArrayList<PlanWorkAssignmentImplementEntity> implementsList = map.getOrDefault(cursor.getString(planWorkAssignmentIdIndex), null);
                
                if (implementsList != null) {
                    // Read with isNull guards, so NULL values reach the entity as null.
                    String planWorkAssignmentId = cursor.isNull(0) ? null : cursor.getString(0);
                    String implementServerId = cursor.isNull(1) ? null : cursor.getString(1);
                    
                    // The implement is appended to the list the caller already holds for that
                    // assignment.
                    PlanWorkAssignmentImplementEntity implementEntity = new PlanWorkAssignmentImplementEntity(planWorkAssignmentId, implementServerId);
                    implementsList.add(implementEntity);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
