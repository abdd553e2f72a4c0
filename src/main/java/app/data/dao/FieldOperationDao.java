/*
 * Reads and writes field operation rows, plus the upload-status, summary, field and boundary rows
 * linked to them, in a Room database. It turns cursor rows into model objects and model objects
 * into rows. Writes go through helper objects built once in the constructor. Each write runs in
 * its own begin, mark-successful, end transaction on the shared __db, so a throw before the
 * success mark rolls the write back. One-shot reads take a pooled query, bind parameters by
 * position, walk the cursor and release both in finally. Observable reads only bind their query
 * and hand it, with this DAO and the tables to watch, to LiveData, Flow or mapper helpers that run
 * it later.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.EventMeasurementTypes;
import app.converter.FieldOperationMachineTypes;
import app.converter.FieldOperationMeasurementJson;
import app.converter.FieldOperationWorkNoteTypes;
import app.converter.AxiomJsonCodec;
import app.converter.ProductJson;
import app.converter.ProductTypes;
import app.converter.StringTypes;
import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary;
import app.model.FieldOperationSummary2;
import app.model.PendingFieldOperation;
import app.status.EnumConverter;
import androidx.room.util.StringUtil;
import app.time.DateConverter;

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote;
import com.wellatec.api.axiom.generated.v3.Product;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering;
import com.wellatec.myoperations.data.pojo.FieldOperationLiteMachineDetailsModel;
import com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel;
import com.wellatec.myoperations.data.pojo.FieldOperationMachineWrapper;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class FieldOperationDao extends FieldOperationReportBuilder {
    public static final int ZERO;
    public final EnumConverter activeStatusConverter = new EnumConverter();
    public final DateConverter dateConverter = new DateConverter();
    /**
     * Decodes the product column. Every read that selects product passes the column text to
     * parseProduct, or null when the column is NULL.
     */
    public final ProductJson productConverter = new ProductJson();
    /**
     * Decodes the varieties column into a list through fromJsonArray, given null for a NULL
     * column. It serves the full-row reads and listForFiltering.
     */
    public final ProductTypes varietyConverter = new ProductTypes();
    /**
     * Decodes the measurementTypes column of a full operation row through fromJsonArray, given
     * null when the column is NULL.
     */
    public final FieldOperationMeasurementJson measurementTypeConverter = new FieldOperationMeasurementJson();
    /**
     * Decodes the fieldOperationMachines column. findMachines and every full-row read use it, and
     * a NULL column reaches fromJsonArray as null.
     */
    public final FieldOperationMachineTypes machineConverter = new FieldOperationMachineTypes();
    /**
     * Decodes the fieldOperationObneRio column on the read side. The write side in updateObneRio
     * encodes the list with AxiomJsonCodec.toJson instead of through this field.
     */
    public final FieldOperationWorkNoteTypes workNoteConverter = new FieldOperationWorkNoteTypes();
    /**
     * Decodes the eventMeasurements column of a full operation row, given null for a NULL column.
     */
    public final EventMeasurementTypes eventMeasurementConverter = new EventMeasurementTypes();
    /**
     * Decodes the field-guidanceLineServerIds column of the joined FieldEntity in
     * findOperationWithEmbeds into a list of ids.
     */
    public final StringTypes guidanceLineConverter = new StringTypes();
    /**
     * Every statement, transaction and invalidation-tracker call in this class goes through this
     * one database, which the constructor sets once.
     */
    public final RoomDatabase __db;
    /**
     * Write helpers, one object per kind of write, created once and reused by every call. The _1
     * suffix only separates two helpers for the same FieldOperationSummary2 model:
     * insertAllOperationSummary uses the _1 insert adapter (FieldOperationInsertAdapter2), and
     * updateOperationSummary uses this FieldOperationInsertAdapter.
     */
    public final FieldOperationInsertAdapter __insertionAdapterOfFieldOperationSummary2;
    public final FieldOperationInsertAdapter2 __insertionAdapterOfFieldOperationSummary2_1;
    public final SummaryAnalysisInsertAdapter __insertionAdapterOfSummaryAnalysisEntity;
    /**
     * Backs saveReport. Its counterpart __updateAdapterOfFieldOperationUploadStatusEntity backs
     * updateReport, and both take the same PendingFieldOperation type.
     */
    public final FieldOperationStatusInsert __insertionAdapterOfFieldOperationUploadStatusEntity;
    /**
     * This field holds a FieldOperationDeletion and backs insertOperations. The _1 field holds a
     * FieldOperationUpdateAdapter and backs updateAll. Match each one by the method that calls it,
     * not by its field name.
     */
    public final FieldOperationDeletion __updateAdapterOfFieldOperationSummary2;
    public final FieldOperationUpdateAdapter __updateAdapterOfFieldOperationSummary2_1;
    public final FieldOperationUploadStatusUpdateAdapter __updateAdapterOfFieldOperationUploadStatusEntity;
    /**
     * Reusable statements. A method acquires one, binds it, executes it and releases it in
     * finally. Mapping of field to method: ResetCottonModules to clearAll, UpdateModifiedTime to
     * deleteDataBeforeDateOfField, UpdateObneRio to updateObneRio, DeleteById to
     * deleteOperationById, DeleteByGuid to clearMeasurements.
     */
    public final DeleteFieldOperationsStatement __preparedStmtOfResetCottonModulesStatement;
    public final UpdateActiveFieldOpQuery __preparedStmtOfUpdateModifiedTimeStatement;
    public final FieldOperationObneRioUpdate __preparedStmtOfUpdateObneRioStatement;
    public final DeleteFieldOperationQuery __preparedStmtOfDeleteByIdStatement;
    public final SummaryAnalysisDeleter __preparedStmtOfDeleteByGuidStatement;

    static {
        ZERO = 0;
    }

    /**
     * Builds every helper against the given database before any method can run. The fields are
     * final and the methods use them without null checks. The insert and update helpers also
     * receive this DAO. FieldOperationDeletion and the five statement holders receive only the
     * database.
     */
    public FieldOperationDao(AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFieldOperationSummary2 = new FieldOperationInsertAdapter(this, __db);
        this.__insertionAdapterOfFieldOperationSummary2_1 = new FieldOperationInsertAdapter2(this, __db);
        this.__insertionAdapterOfSummaryAnalysisEntity = new SummaryAnalysisInsertAdapter(this, __db);
        this.__insertionAdapterOfFieldOperationUploadStatusEntity = new FieldOperationStatusInsert(this, __db);
        this.__updateAdapterOfFieldOperationSummary2 = new FieldOperationDeletion(__db);
        this.__updateAdapterOfFieldOperationSummary2_1 = new FieldOperationUpdateAdapter(this, __db);
        this.__updateAdapterOfFieldOperationUploadStatusEntity = new FieldOperationUploadStatusUpdateAdapter(this, __db);
        this.__preparedStmtOfResetCottonModulesStatement = new DeleteFieldOperationsStatement(__db);
        this.__preparedStmtOfUpdateModifiedTimeStatement = new UpdateActiveFieldOpQuery(__db);
        this.__preparedStmtOfUpdateObneRioStatement = new FieldOperationObneRioUpdate(__db);
        this.__preparedStmtOfDeleteByIdStatement = new DeleteFieldOperationQuery(__db);
        this.__preparedStmtOfDeleteByGuidStatement = new SummaryAnalysisDeleter(__db);
    }

    // Static accessors for the converters of a DAO instance.
    public static DateConverter getDateConverter(FieldOperationDao dao) {
        return dao.dateConverter;
    }

    public static EventMeasurementTypes getEventMeasurementConverter(FieldOperationDao dao) {
        return dao.eventMeasurementConverter;
    }

    public static FieldOperationMachineTypes getMachineConverter(FieldOperationDao dao) {
        return dao.machineConverter;
    }

    public static FieldOperationMeasurementJson getMeasurementTypeConverter(FieldOperationDao dao) {
        return dao.measurementTypeConverter;
    }

    public static ProductTypes getVarietyConverter(FieldOperationDao dao) {
        return dao.varietyConverter;
    }

    public static ProductJson getProductConverter(FieldOperationDao dao) {
        return dao.productConverter;
    }

    public static StringTypes getGuidanceLineConverter(FieldOperationDao dao) {
        return dao.guidanceLineConverter;
    }

    public static FieldOperationWorkNoteTypes getWorkNoteConverter(FieldOperationDao dao) {
        return dao.workNoteConverter;
    }

    /**
     * Inserts the whole list through FieldOperationInsertAdapter2 inside one transaction. Either
     * every row is stored, or, if the adapter throws partway, endTransaction rolls back the rows
     * written so far. What a duplicate key does is up to that adapter's SQL. An empty list still
     * opens and commits an empty transaction.
     */
    @Override
    public void insertAllOperationSummary(List<FieldOperationSummary2> ops) {
        // Room's guard for blocking calls. It throws IllegalStateException when this method runs
        // in a coroutine context inherited from a suspending Room transaction, where the call
        // would not join that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element is written before the transaction is marked. One failing element
            // therefore discards the whole batch rather than leaving part of the list stored.
            __insertionAdapterOfFieldOperationSummary2_1.insert(ops);
            // Must stay the last statement in the try block. Any exception before it leaves the
            // transaction unmarked, and endTransaction then rolls back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path. It commits when the transaction was marked successful, rolls
            // back otherwise, and ends the transaction so later callers can begin their own.
            __db.endTransaction();
        }
    }

    /**
     * Stores one FieldOperationSummary through SummaryAnalysisInsertAdapter in its own
     * transaction. Conflict handling is set by that adapter, and nothing is returned, so the
     * caller cannot read back a row id.
     */
    @Override
    public void saveRecord(FieldOperationSummary operation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSummaryAnalysisEntity.insert(operation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one PendingFieldOperation through FieldOperationStatusInsert in a transaction.
     * findReport and listPending build the same type back from FieldOperationUploadStatusEntity
     * rows, by guid or by orgId.
     */
    @Override
    public void saveReport(PendingFieldOperation status) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFieldOperationUploadStatusEntity.insert(status);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes one operation through the insert adapter FieldOperationInsertAdapter, not through an
     * update adapter. Whether an existing row with the same key is replaced, kept or rejected
     * depends on that adapter's conflict strategy.
     */
    @Override
    public void updateOperationSummary(FieldOperationSummary2 operation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A single-row insert, still wrapped in a transaction so a failure leaves no partial
            // state behind and the pattern matches the other writes.
            __insertionAdapterOfFieldOperationSummary2.insert(operation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Replaces the stored work notes of one operation. JsonListConverter.toJson turns the list
     * into one JSON string, so a single column holds the entire list rather than one row per note.
     * Returns the int the FieldOperationObneRioUpdate statement gives back.
     */
    @Override
    public int updateObneRio(String fieldOperationId, List<? extends FieldOperationWorkNote> obneRio) {
        __db.assertNotSuspendingTransaction();
        // Takes the compiled statement that FieldOperationObneRioUpdate keeps. The release in
        // finally returns it for the next call, and an acquire made while it is out gets a
        // separate statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateObneRioStatement.acquire();
        int _argIndex = 1;
        // Position 1 is the notes JSON and position 2 is the operation id. This order has to match
        // the placeholder order of the SQL in FieldOperationObneRioUpdate.
        _stmt.bindString(_argIndex, AxiomJsonCodec.toJson(obneRio));
        // A null id is bound as SQL NULL rather than handed to bindString, which throws
        // IllegalArgumentException on a null value.
        _argIndex = 2;
        if (fieldOperationId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fieldOperationId);
        }
        // Binding happens before the transaction opens. Only the execution needs to be inside it.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows the statement changed. When no row
            // matches, the method returns 0.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction and in finally, so the statement goes back for reuse
            // even when execution throws.
            __preparedStmtOfUpdateObneRioStatement.release(_stmt);
        }
    }

    /**
     * Updates every given operation through FieldOperationUpdateAdapter in one transaction. It
     * returns the total that handleMultiple reports, which sums the rows each element changed. For
     * example, three operations of which one has no stored row give 2.
     */
    @Override
    public int updateAll(List<FieldOperationSummary2> modules) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs per element inside the outer transaction. A throw on a later
            // element rolls back the updates already made to earlier ones.
            int _result = __updateAdapterOfFieldOperationSummary2_1.handleMultiple(modules);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets cottonModulesDownloaded to 1 for every listed id and removes no row. Those ids then
     * drop out of listOperationIds, which keeps only rows whose flag is not 1. findOperation and
     * the other full-row reads report them with synced true.
     */
    @Override
    public void deleteOperations(List<String> operationIds) {
        // The IN list has one placeholder per id, so the SQL text changes with the list length. It
        // is compiled for this call rather than kept as a reusable statement like the others.
        final StringBuilder _stringBuilder = QueryBuilders.startBuilder(__db, "UPDATE FieldOperationEntity SET cottonModulesDownloaded = 1 WHERE FieldOperationEntity.id IN (");
        final int _inputSize = operationIds.size();
        // For three ids this appends ?,?,? and the clause reads IN (?,?,?). An empty list gives IN
        // (), which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds the ids at positions 1 to n in list order. A null element becomes SQL NULL, which
        // never equals an id, so that slot updates nothing.
        for (String _item : operationIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding is finished before the transaction starts, so only the UPDATE itself runs inside
        // it.
        __db.beginTransaction();
        try {
            // executeInsert runs the UPDATE here. Its return value is not kept, so the caller
            // cannot learn how many rows were flagged.
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs UpdateActiveFieldOpQuery with the cut-off time at position 1 and the org id at position
     * 2. It returns how many rows the statement changed, 0 when nothing matched.
     */
    @Override
    public int deleteDataBeforeDateOfField(final DateTime lastModified, final String orgId) {
        __db.assertNotSuspendingTransaction();
        // The held statement is used rather than compiled per call because its SQL has a fixed set
        // of two placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModifiedTimeStatement.acquire();
        int _argIndex = 1;
        // DateConverter.toMillis turns the DateTime into the long form the time columns hold. The
        // bind order must match the placeholder order in UpdateActiveFieldOpQuery's SQL.
        _stmt.bindLong(_argIndex, DateConverter.toMillis(lastModified));
        _argIndex = 2;
        // orgId has no null branch. Callers pass a non-null value, since bindString throws
        // IllegalArgumentException on null.
        _stmt.bindString(_argIndex, orgId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateModifiedTimeStatement.release(_stmt);
        }
    }

    /**
     * Updates one upload-status record through FieldOperationUploadStatusUpdateAdapter in a
     * transaction. The count that handle returns is dropped, so the caller cannot tell whether a
     * stored row matched.
     */
    @Override
    public void updateReport(PendingFieldOperation status) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFieldOperationUploadStatusEntity.handle(status);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Passes the list to FieldOperationDeletion.handleMultiple inside one transaction. Whatever
     * that helper's SQL does applies to every element or, on a throw, to none. Its returned count
     * is not used.
     */
    @Override
    public void insertOperations(List<FieldOperationSummary2> ops) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFieldOperationSummary2.handleMultiple(ops);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds the id, or SQL NULL when it is null, to DeleteFieldOperationQuery's single placeholder
     * and runs it in a transaction, then releases the statement.
     */
    @Override
    public void deleteOperationById(final String operationId) {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the null check so the same object is bound and released on
        // both the null and non-null paths.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdStatement.acquire();
        int _argIndex = 1;
        if (operationId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, operationId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Runs SummaryAnalysisDeleter's statement with the operation id at position 1 inside a
     * transaction and releases it afterwards.
     */
    @Override
    public void clearMeasurements(final String fieldOperationId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGuidStatement.acquire();
        int _argIndex = 1;
        // No null branch here, unlike deleteOperationById. A null fieldOperationId would make
        // bindString throw IllegalArgumentException, so callers pass a non-null id.
        _stmt.bindString(_argIndex, fieldOperationId);
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByGuidStatement.release(_stmt);
        }
    }

    /**
     * Runs DeleteFieldOperationsStatement with no bound parameters. It acts on whatever rows that
     * SQL selects, with no org or id narrowing from this method.
     */
    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released only after endTransaction. Even a failing
        // execution returns the statement for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetCottonModulesStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfResetCottonModulesStatement.release(_stmt);
        }
    }

    /**
     * Looks up one upload-status row by guid and returns it as a PendingFieldOperation, or null
     * when no row matches. If several rows shared a guid, only the first row the cursor yields
     * would be returned.
     */
    @Override
    public PendingFieldOperation findReport(final String guid) {
        final String _sql = "SELECT * FROM FieldOperationUploadStatusEntity WHERE guid = ?";
        final int _argCount = 1;
        // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. The release
        // in finally returns it to the pool, so it must not be kept after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the result into memory. The rows are read from the live
        // cursor, which must be closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Columns are found by name because SELECT * does not fix their order.
            // getColumnIndexOrThrow throws IllegalArgumentException when a named column is renamed
            // or dropped, so such a change shows up at the first read.
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfFieldOperationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationLink");
            final int _cursorIndexOfProcessingLink = CursorUtil.getColumnIndexOrThrow(_cursor, "processingLink");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            // This column name contains hyphens, and the lookup string must match it character for
            // character.
            final int _cursorIndexOfLocalFieldOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "local-field-operation-id");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final PendingFieldOperation _result;
            // moveToFirst returns false on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpFieldOperationLink;
                if (_cursor.isNull(_cursorIndexOfFieldOperationLink)) {
                    _tmpFieldOperationLink = null;
                } else {
                    _tmpFieldOperationLink = _cursor.getString(_cursorIndexOfFieldOperationLink);
                }
                final String _tmpProcessingLink;
                if (_cursor.isNull(_cursorIndexOfProcessingLink)) {
                    _tmpProcessingLink = null;
                } else {
                    _tmpProcessingLink = _cursor.getString(_cursorIndexOfProcessingLink);
                }
                // status is read as an int and creationDate as a long, with no isNull branch, and
                // both go to the constructor as read.
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final Long _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                final DateTime _tmpCreationDate = DateConverter.fromMillis(_tmp);
                final String _tmpLocalFieldOperationId;
                if (_cursor.isNull(_cursorIndexOfLocalFieldOperationId)) {
                    _tmpLocalFieldOperationId = null;
                } else {
                    _tmpLocalFieldOperationId = _cursor.getString(_cursorIndexOfLocalFieldOperationId);
                }
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                // The arguments must follow PendingFieldOperation's constructor order: guid,
                // fieldOperationLink, processingLink, status, creationDate, local operation id,
                // orgId. Swapping two String arguments would still compile but would mix up the
                // fields.
                _result = new PendingFieldOperation(_tmpGuid,_tmpFieldOperationLink,_tmpProcessingLink,_tmpStatus,_tmpCreationDate,_tmpLocalFieldOperationId,_tmpOrgId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every upload-status row of the org. The SQL has no ORDER BY, so rows come in
     * whatever order SQLite yields. The list is empty, never null, when nothing matches.
     */
    @Override
    public ArrayList<PendingFieldOperation> listPending(final String orgId) {
        final String _sql = "SELECT * FROM FieldOperationUploadStatusEntity WHERE orgId = ?";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // orgId goes straight to bindString with no null branch. A null value makes the query
        // throw IllegalArgumentException when it is bound to the database, so callers pass a
        // non-null org.
        _statement.bindString(_argIndex, orgId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfFieldOperationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationLink");
            final int _cursorIndexOfProcessingLink = CursorUtil.getColumnIndexOrThrow(_cursor, "processingLink");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfLocalFieldOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "local-field-operation-id");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            // Pre-sized to the row count so adding each mapped record never grows the list.
            final ArrayList<PendingFieldOperation> _result = new ArrayList<PendingFieldOperation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpFieldOperationLink;
                if (_cursor.isNull(_cursorIndexOfFieldOperationLink)) {
                    _tmpFieldOperationLink = null;
                } else {
                    _tmpFieldOperationLink = _cursor.getString(_cursorIndexOfFieldOperationLink);
                }
                final String _tmpProcessingLink;
                if (_cursor.isNull(_cursorIndexOfProcessingLink)) {
                    _tmpProcessingLink = null;
                } else {
                    _tmpProcessingLink = _cursor.getString(_cursorIndexOfProcessingLink);
                }
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final Long _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                final DateTime _tmpCreationDate = DateConverter.fromMillis(_tmp);
                final String _tmpLocalFieldOperationId;
                if (_cursor.isNull(_cursorIndexOfLocalFieldOperationId)) {
                    _tmpLocalFieldOperationId = null;
                } else {
                    _tmpLocalFieldOperationId = _cursor.getString(_cursorIndexOfLocalFieldOperationId);
                }
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                // Same constructor order as in findReport. Each row gives one new record, appended
                // in cursor order.
                final PendingFieldOperation _item = new PendingFieldOperation(_tmpGuid,_tmpFieldOperationLink,_tmpProcessingLink,_tmpStatus,_tmpCreationDate,_tmpLocalFieldOperationId,_tmpOrgId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads only the fieldOperationMachines column of one operation and wraps its decoded list.
     * Returns null when no operation has the id. A stored NULL column still produces a wrapper
     * around whatever fromJsonArray returns for null.
     */
    @Override
    public FieldOperationMachineWrapper findMachines(final String operationId) {
        final String _sql = "SELECT FieldOperationEntity.fieldOperationMachines FROM FieldOperationEntity WHERE FieldOperationEntity.id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // operationId has no null branch here, so callers pass a non-null id.
        _statement.bindString(_argIndex, operationId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final FieldOperationMachineWrapper _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                // Index 0 works because the SELECT names exactly one column. Adding a column in
                // front of it would shift this index.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                // The raw ArrayList from the converter is passed unchanged into
                // FieldOperationMachineWrapper's constructor.
                final ArrayList _tmpMachines = machineConverter.fromJsonArray(_tmp);
                _result = new FieldOperationMachineWrapper(_tmpMachines);
            } else {
                // The null return means the operation row is missing. It is separate from a
                // present row whose machines column is NULL, which still returns a wrapper.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads one full operation row by id and rebuilds a FieldOperationSummary2 through its
     * setters. Returns null when no row matches.
     */
    @Override
    public FieldOperationSummary2 findOperation(final String operationId) {
        final String _sql = "SELECT * FROM FieldOperationEntity WHERE id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null id is bound as SQL NULL. id = NULL is never true in SQL, so such a call returns
        // null.
        if (operationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, operationId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // These 24 lookups, and the column-by-column mapping below, recur in
            // findOperationByField, searchOperations, listOperations and findOperationWithEmbeds.
            // A new FieldOperationEntity column is read only if it is added to each of them.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            // isActiveFieldOp holds the status as text. EnumConverter.fromName turns it into the
            // live status, and the worklist queries compare the same column with the literal
            // 'ACTIVE'.
            final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isActiveFieldOp");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAdaptMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptMachineType");
            final int _cursorIndexOfCropSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "cropSeason");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfVarieties = CursorUtil.getColumnIndexOrThrow(_cursor, "varieties");
            final int _cursorIndexOfMeasurementTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTypes");
            final int _cursorIndexOfMachines = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationMachines");
            final int _cursorIndexOfObneRio = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationObneRio");
            final int _cursorIndexOfEventMeasurements = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeasurements");
            final int _cursorIndexOfDocMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "docMapType");
            // Several index variables are named after the model property rather than the column.
            // Label reads uploadStatusId, LoadedTime reads fieldOperation-lastModified, Version
            // reads liveId, Synced reads cottonModulesDownloaded, and DocMapType feeds
            // setPrimaryMeasurementName.
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusId");
            final int _cursorIndexOfLoadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperation-lastModified");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "liveId");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cottonModulesDownloaded");
            // _cursorIndexOfValue points at the unit column and _cursorIndexOfValue_1 at the value
            // column. The area mapping below relies on that pairing, not on the variable names.
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final FieldOperationSummary2 _result;
            if (_cursor.moveToFirst()) {
                final SimpleUnitValue _tmpArea;
                // The area object exists only when at least one of its two columns is set. Unit
                // acres with value 12.5 gives a SimpleUnitValue of unit acres and value 12.5,
                // while both columns NULL give a null area.
                if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfValue_1)) {
                    _tmpArea = null;
                } else {
                    _tmpArea = new SimpleUnitValue();
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfValue);
                    }
                    _tmpArea.setUnit(_tmpUnit);
                    final double _tmpValue;
                    _tmpValue = _cursor.getDouble(_cursorIndexOfValue_1);
                    _tmpArea.setValue(_tmpValue);
                }
                // The model is filled through setters. Any property not set below keeps whatever
                // FieldOperationSummary2's no-argument constructor leaves in it.
                _result = new FieldOperationSummary2();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                _result.setOrgId(_tmpOrgId);
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _result.setFieldId(_tmpFieldId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLiveStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLiveStatus);
                }
                _result.setLiveStatus(EnumConverter.fromName(_tmp));
                final String _tmpOperationType;
                if (_cursor.isNull(_cursorIndexOfOperationType)) {
                    _tmpOperationType = null;
                } else {
                    _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                }
                _result.setOperationType(_tmpOperationType);
                final String _tmpAdaptMachineType;
                if (_cursor.isNull(_cursorIndexOfAdaptMachineType)) {
                    _tmpAdaptMachineType = null;
                } else {
                    _tmpAdaptMachineType = _cursor.getString(_cursorIndexOfAdaptMachineType);
                }
                _result.setAdaptMachineType(_tmpAdaptMachineType);
                final String _tmpCropSeason;
                if (_cursor.isNull(_cursorIndexOfCropSeason)) {
                    _tmpCropSeason = null;
                } else {
                    _tmpCropSeason = _cursor.getString(_cursorIndexOfCropSeason);
                }
                _result.setCropSeason(_tmpCropSeason);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedTime);
                }
                // Each nullable time column passes through a boxed Long, so a NULL column reaches
                // DateConverter.fromMillis as null rather than as 0.
                _result.setModifiedTime(DateConverter.fromMillis(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _result.setStartDate(DateConverter.fromMillis(_tmp_2));
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _result.setEndDate(DateConverter.fromMillis(_tmp_3));
                final String _tmpCropName;
                if (_cursor.isNull(_cursorIndexOfCropName)) {
                    _tmpCropName = null;
                } else {
                    _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
                }
                _result.setCropName(_tmpCropName);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfProduct);
                }
                // product, varieties, measurementTypes, machines, work notes and event
                // measurements are stored as text. Each is decoded here by its matching converter
                // field, which receives null for a NULL column.
                _result.setProduct(productConverter.parseProduct(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfVarieties)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfVarieties);
                }
                _result.setVarieties(varietyConverter.fromJsonArray(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMeasurementTypes)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMeasurementTypes);
                }
                _result.setMeasurementTypes(measurementTypeConverter.fromJsonArray(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMachines)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMachines);
                }
                _result.setFieldOperationMachines(machineConverter.fromJsonArray(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfObneRio)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfObneRio);
                }
                _result.setFieldOperationObneRio(workNoteConverter.fromJsonArray(_tmp_8));
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfEventMeasurements)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfEventMeasurements);
                }
                _result.setEventMeasurements(eventMeasurementConverter.fromJsonArray(_tmp_9));
                final String _tmpPrimaryMeasurementName;
                if (_cursor.isNull(_cursorIndexOfDocMapType)) {
                    _tmpPrimaryMeasurementName = null;
                } else {
                    _tmpPrimaryMeasurementName = _cursor.getString(_cursorIndexOfDocMapType);
                }
                // docMapType is stored under the model's primary measurement name. A search for
                // that property will not find this column name.
                _result.setPrimaryMeasurementName(_tmpPrimaryMeasurementName);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _result.setLabel(_tmpLabel);
                final Long _tmp_10;
                if (_cursor.isNull(_cursorIndexOfLoadedTime)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getLong(_cursorIndexOfLoadedTime);
                }
                _result.setLoadedTime(DateConverter.fromMillis(_tmp_10));
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                _result.setVersion(_tmpVersion);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfSynced);
                // cottonModulesDownloaded is an integer flag. 0 gives synced false and any other
                // value gives true, so the 1 written by deleteOperations reads back as true.
                _result.setSynced(_tmp_11 != 0);
                // Area is attached last. It was built first only because it spans two columns and
                // needs its null test up front.
                _result.setArea(_tmpArea);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads one operation of the given org with its field and that field's active boundary.
     * Returns null when the id is missing, belongs to another org, or has no field row, since the
     * field join is INNER.
     */
    @Override
    public FieldOperationWithEmbeds findOperationWithEmbeds(final String orgId, final String operationId) {
        final String _sql = "\n            SELECT FieldOperationEntity.*, FieldEntity.*, BoundaryEntity.*\n            FROM FieldOperationEntity\n            INNER JOIN FieldEntity ON FieldEntity.`serverId` = FieldOperationEntity.fieldId\n            LEFT JOIN BoundaryEntity ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n            WHERE FieldOperationEntity.id = ?\n            AND FieldOperationEntity.orgId = ?\n        ";
        // acquireBound is given two placeholders and the pairs (1, operationId) and (2, orgId).
        // These match the order of id = ? and orgId = ? in the SQL.
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(2, _sql, 1, operationId, 2, orgId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isActiveFieldOp");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAdaptMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptMachineType");
            final int _cursorIndexOfCropSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "cropSeason");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfVarieties = CursorUtil.getColumnIndexOrThrow(_cursor, "varieties");
            final int _cursorIndexOfMeasurementTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTypes");
            final int _cursorIndexOfMachines = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationMachines");
            final int _cursorIndexOfObneRio = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationObneRio");
            final int _cursorIndexOfEventMeasurements = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeasurements");
            final int _cursorIndexOfDocMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "docMapType");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusId");
            final int _cursorIndexOfLoadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperation-lastModified");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "liveId");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cottonModulesDownloaded");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // FieldEntity and BoundaryEntity columns use names distinct from the operation columns
            // and from each other, such as organizationId, serverId and the boundary- prefixed
            // names. That lets a name lookup pick the intended table's column out of a three-table
            // SELECT *.
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
            final int _cursorIndexOfFarmName = CursorUtil.getColumnIndexOrThrow(_cursor, "farmName");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfFarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "farmId");
            // The field's guidance line ids and last-modified time carry a field- prefix, which
            // keeps them apart from the operation's fieldOperation-lastModified column.
            final int _cursorIndexOfGuidanceLineIds = CursorUtil.getColumnIndexOrThrow(_cursor, "field-guidanceLineServerIds");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "field-lastModified");
            // Boundary columns from here down belong to the LEFT JOIN. They are all NULL when the
            // field has no boundary with isActive = 1.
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
            final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area-value");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "area-unit");
            final int _cursorIndexOfValue_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-value");
            final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-unit");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lon");
            final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lat");
            final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lon");
            final FieldOperationWithEmbeds _result;
            if (_cursor.moveToFirst()) {
                final FieldOperationSummary2 _tmpOperation;
                // The operation is null only when every one of its columns is NULL. The WHERE
                // clause requires id to equal the bound id, so a returned row never has a NULL id
                // and a full operation object is always built here.
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfFieldId) && _cursor.isNull(_cursorIndexOfLiveStatus) && _cursor.isNull(_cursorIndexOfOperationType) && _cursor.isNull(_cursorIndexOfAdaptMachineType) && _cursor.isNull(_cursorIndexOfCropSeason) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfCropName) && _cursor.isNull(_cursorIndexOfProduct) && _cursor.isNull(_cursorIndexOfVarieties) && _cursor.isNull(_cursorIndexOfMeasurementTypes) && _cursor.isNull(_cursorIndexOfMachines) && _cursor.isNull(_cursorIndexOfObneRio) && _cursor.isNull(_cursorIndexOfEventMeasurements) && _cursor.isNull(_cursorIndexOfDocMapType) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfLoadedTime) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfValue_1)) {
                    _tmpOperation = null;
                } else {
                    final SimpleUnitValue _tmpArea;
                    if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfValue_1)) {
                        _tmpArea = null;
                    } else {
                        _tmpArea = new SimpleUnitValue();
                        final String _tmpUnit;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpUnit = null;
                        } else {
                            _tmpUnit = _cursor.getString(_cursorIndexOfValue);
                        }
                        _tmpArea.setUnit(_tmpUnit);
                        final double _tmpValue;
                        _tmpValue = _cursor.getDouble(_cursorIndexOfValue_1);
                        _tmpArea.setValue(_tmpValue);
                    }
                    _tmpOperation = new FieldOperationSummary2();
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    _tmpOperation.setId(_tmpId);
                    final String _tmpOrgId;
                    if (_cursor.isNull(_cursorIndexOfOrgId)) {
                        _tmpOrgId = null;
                    } else {
                        _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                    }
                    _tmpOperation.setOrgId(_tmpOrgId);
                    final String _tmpFieldId;
                    if (_cursor.isNull(_cursorIndexOfFieldId)) {
                        _tmpFieldId = null;
                    } else {
                        _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                    }
                    _tmpOperation.setFieldId(_tmpFieldId);
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfLiveStatus)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfLiveStatus);
                    }
                    _tmpOperation.setLiveStatus(EnumConverter.fromName(_tmp));
                    final String _tmpOperationType;
                    if (_cursor.isNull(_cursorIndexOfOperationType)) {
                        _tmpOperationType = null;
                    } else {
                        _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                    }
                    _tmpOperation.setOperationType(_tmpOperationType);
                    final String _tmpAdaptMachineType;
                    if (_cursor.isNull(_cursorIndexOfAdaptMachineType)) {
                        _tmpAdaptMachineType = null;
                    } else {
                        _tmpAdaptMachineType = _cursor.getString(_cursorIndexOfAdaptMachineType);
                    }
                    _tmpOperation.setAdaptMachineType(_tmpAdaptMachineType);
                    final String _tmpCropSeason;
                    if (_cursor.isNull(_cursorIndexOfCropSeason)) {
                        _tmpCropSeason = null;
                    } else {
                        _tmpCropSeason = _cursor.getString(_cursorIndexOfCropSeason);
                    }
                    _tmpOperation.setCropSeason(_tmpCropSeason);
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedTime);
                    }
                    _tmpOperation.setModifiedTime(DateConverter.fromMillis(_tmp_1));
                    final Long _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfStartDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                    }
                    _tmpOperation.setStartDate(DateConverter.fromMillis(_tmp_2));
                    final Long _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfEndDate)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                    }
                    _tmpOperation.setEndDate(DateConverter.fromMillis(_tmp_3));
                    final String _tmpCropName;
                    if (_cursor.isNull(_cursorIndexOfCropName)) {
                        _tmpCropName = null;
                    } else {
                        _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
                    }
                    _tmpOperation.setCropName(_tmpCropName);
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfProduct)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfProduct);
                    }
                    _tmpOperation.setProduct(productConverter.parseProduct(_tmp_4));
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfVarieties)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfVarieties);
                    }
                    _tmpOperation.setVarieties(varietyConverter.fromJsonArray(_tmp_5));
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfMeasurementTypes)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfMeasurementTypes);
                    }
                    _tmpOperation.setMeasurementTypes(measurementTypeConverter.fromJsonArray(_tmp_6));
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfMachines)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfMachines);
                    }
                    _tmpOperation.setFieldOperationMachines(machineConverter.fromJsonArray(_tmp_7));
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfObneRio)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfObneRio);
                    }
                    _tmpOperation.setFieldOperationObneRio(workNoteConverter.fromJsonArray(_tmp_8));
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfEventMeasurements)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfEventMeasurements);
                    }
                    _tmpOperation.setEventMeasurements(eventMeasurementConverter.fromJsonArray(_tmp_9));
                    final String _tmpPrimaryMeasurementName;
                    if (_cursor.isNull(_cursorIndexOfDocMapType)) {
                        _tmpPrimaryMeasurementName = null;
                    } else {
                        _tmpPrimaryMeasurementName = _cursor.getString(_cursorIndexOfDocMapType);
                    }
                    _tmpOperation.setPrimaryMeasurementName(_tmpPrimaryMeasurementName);
                    final String _tmpLabel;
                    if (_cursor.isNull(_cursorIndexOfLabel)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    }
                    _tmpOperation.setLabel(_tmpLabel);
                    final Long _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfLoadedTime)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getLong(_cursorIndexOfLoadedTime);
                    }
                    _tmpOperation.setLoadedTime(DateConverter.fromMillis(_tmp_10));
                    final String _tmpVersion;
                    if (_cursor.isNull(_cursorIndexOfVersion)) {
                        _tmpVersion = null;
                    } else {
                        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                    }
                    _tmpOperation.setVersion(_tmpVersion);
                    final int _tmp_11;
                    _tmp_11 = _cursor.getInt(_cursorIndexOfSynced);
                    _tmpOperation.setSynced(_tmp_11 != 0);
                    _tmpOperation.setArea(_tmpArea);
                }
                final FieldWithBoundary _tmpField;
                // The field test also lists the boundary columns, so it yields null only when
                // field and boundary columns are all NULL. The INNER join needs a field serverId
                // equal to the operation's fieldId, so serverId is set in any returned row and a
                // field is always built.
                if (_cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfFarmName) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfFarmId) && _cursor.isNull(_cursorIndexOfGuidanceLineIds) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfServerId_1) && _cursor.isNull(_cursorIndexOfOrgId_1) && _cursor.isNull(_cursorIndexOfFieldId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime_1) && _cursor.isNull(_cursorIndexOfIsArchived_1) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsIrrigated) && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfValue_3) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1)) {
                    _tmpField = null;
                } else {
                    final FieldEntity _tmpField_1;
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
                    final int _tmp_12;
                    _tmp_12 = _cursor.getInt(_cursorIndexOfIsArchived);
                    _tmpIsArchived = _tmp_12 != 0;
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
                    final String _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfGuidanceLineIds)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getString(_cursorIndexOfGuidanceLineIds);
                    }
                    // Guidance line ids are kept as one JSON text column and decoded into a list
                    // here.
                    final ArrayList _tmpGuidanceLineServerIds = guidanceLineConverter.fromJsonArray(_tmp_13);
                    final Long _tmp_14;
                    if (_cursor.isNull(_cursorIndexOfLastModified)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _cursor.getLong(_cursorIndexOfLastModified);
                    }
                    final DateTime _tmpLastModified = DateConverter.fromMillis(_tmp_14);
                    // FieldEntity takes its values by constructor in this order: organization id,
                    // server id, name, archived, farm name, client name, farm id, guidance line
                    // ids, last modified.
                    _tmpField_1 = new FieldEntity(_tmpOrganizationId,_tmpServerId,_tmpName,_tmpIsArchived,_tmpFarmName,_tmpClientName,_tmpFarmId,_tmpGuidanceLineServerIds,_tmpLastModified);
                    final BoundaryEntity _tmpBoundary_1;
                    // Every boundary column is NULL when the LEFT JOIN found no active boundary
                    // for the field. The boundary is then null and the field is returned without
                    // one.
                    if (_cursor.isNull(_cursorIndexOfServerId_1) && _cursor.isNull(_cursorIndexOfOrgId_1) && _cursor.isNull(_cursorIndexOfFieldId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime_1) && _cursor.isNull(_cursorIndexOfIsArchived_1) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsIrrigated) && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfValue_3) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1)) {
                        _tmpBoundary_1 = null;
                    } else {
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
                        final Long _tmp_15;
                        _tmp_15 = _cursor.getLong(_cursorIndexOfCreatedTime);
                        final DateTime _tmpCreatedTime = DateConverter.fromMillis(_tmp_15);
                        final Long _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfModifiedTime_1)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getLong(_cursorIndexOfModifiedTime_1);
                        }
                        final DateTime _tmpModifiedTime_1 = DateConverter.fromMillis(_tmp_16);
                        final boolean _tmpIsArchived_1;
                        final int _tmp_17;
                        _tmp_17 = _cursor.getInt(_cursorIndexOfIsArchived_1);
                        _tmpIsArchived_1 = _tmp_17 != 0;
                        final boolean _tmpIsActive;
                        final int _tmp_18;
                        // Boolean columns are read as ints, where 0 means false and any other
                        // value true. isActive is 1 on any joined boundary, because the join
                        // condition requires it.
                        _tmp_18 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_18 != 0;
                        final boolean _tmpIsIrrigated;
                        final int _tmp_19;
                        _tmp_19 = _cursor.getInt(_cursorIndexOfIsIrrigated);
                        _tmpIsIrrigated = _tmp_19 != 0;
                        final DoubleMeasurement _tmpArea_1;
                        // Each measurement pairs a value column with a unit column and is null
                        // only when both are NULL. For example, value 40.0 with unit acres gives a
                        // DoubleMeasurement of 40.0 acres.
                        if (_cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfUnit)) {
                            _tmpArea_1 = null;
                        } else {
                            final double _tmpValue_1;
                            _tmpValue_1 = _cursor.getDouble(_cursorIndexOfValue_2);
                            final String _tmpUnit_1;
                            if (_cursor.isNull(_cursorIndexOfUnit)) {
                                _tmpUnit_1 = null;
                            } else {
                                _tmpUnit_1 = _cursor.getString(_cursorIndexOfUnit);
                            }
                            _tmpArea_1 = new DoubleMeasurement(_tmpValue_1,_tmpUnit_1);
                        }
                        final DoubleMeasurement _tmpWorkableArea;
                        if (_cursor.isNull(_cursorIndexOfValue_3) && _cursor.isNull(_cursorIndexOfUnit_1)) {
                            _tmpWorkableArea = null;
                        } else {
                            final double _tmpValue_2;
                            _tmpValue_2 = _cursor.getDouble(_cursorIndexOfValue_3);
                            final String _tmpUnit_2;
                            if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                                _tmpUnit_2 = null;
                            } else {
                                _tmpUnit_2 = _cursor.getString(_cursorIndexOfUnit_1);
                            }
                            _tmpWorkableArea = new DoubleMeasurement(_tmpValue_2,_tmpUnit_2);
                        }
                        final Extent _tmpExtent;
                        // The extent is null only when all four corner coordinates are NULL.
                        // Otherwise it is built from the top-left and bottom-right lat/lon pairs.
                        if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1)) {
                            _tmpExtent = null;
                        } else {
                            final Point _tmpTopLeft;
                            final double _tmpLat;
                            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                            final double _tmpLng;
                            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                            // Point takes latitude first and longitude second, for both corners.
                            _tmpTopLeft = new Point(_tmpLat,_tmpLng);
                            final Point _tmpBottomRight;
                            final double _tmpLat_1;
                            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                            final double _tmpLng_1;
                            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                            _tmpBottomRight = new Point(_tmpLat_1,_tmpLng_1);
                            _tmpExtent = new Extent(_tmpTopLeft,_tmpBottomRight);
                        }
                        // BoundaryEntity's constructor takes the three booleans last (archived,
                        // active, irrigated), after the areas and extent, in a different order
                        // from the cursor lookups above.
                        _tmpBoundary_1 = new BoundaryEntity(_tmpServerId_1,_tmpOrgId_1,_tmpFieldId_1,_tmpName_1,_tmpSourceType,_tmpCreatedTime,_tmpModifiedTime_1,_tmpArea_1,_tmpWorkableArea,_tmpExtent,_tmpIsArchived_1,_tmpIsActive,_tmpIsIrrigated);
                    }
                    _tmpField = new FieldWithBoundary(_tmpField_1, _tmpBoundary_1);
                }
                // The wrapper is filled through setters with the operation and the
                // field-with-boundary built above. Only the boundary inside may be null for a
                // returned row.
                _result = new FieldOperationWithEmbeds();
                _result.setFieldOperation(_tmpOperation);
                _result.setFieldWithBoundary(_tmpField);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData for one operation with its field and active boundary. It works like
     * findOperationWithEmbeds but has no org condition. The query is only bound here:
     * FieldOperationLoader2 runs it, and the invalidation tracker runs it again after any of the
     * three listed tables changes while the LiveData is observed.
     */
    @Override
    public LiveData observeLatest(final String operationId) {
        final String _sql = "\n            SELECT FieldOperationEntity.* , FieldEntity.*, BoundaryEntity.*\n            FROM FieldOperationEntity\n            INNER JOIN FieldEntity ON FieldEntity.`serverId` = FieldOperationEntity.fieldId\n            LEFT JOIN BoundaryEntity ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n            WHERE FieldOperationEntity.id = ? \n        ";
        final int _argCount = 1;
        // With only the id bound, an operation stored under any org is returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (operationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, operationId);
        }
        // false means the loader's query runs outside a transaction. The table list must name
        // every table the SQL reads, or a change to a table left out will not refresh observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FieldOperationEntity", "FieldEntity", "BoundaryEntity"}, false, new FieldOperationLoader2(this, _statement));
    }

    /**
     * Returns LiveData for the field's operation of type seeding in the org that has the latest
     * endDate, or no row when there is none. The join ties FieldEntity to the given field id
     * directly rather than to the operation's fieldId column, so fieldId is bound twice.
     */
    @Override
    public LiveData observeOperationByField(final String orgId, final String fieldId) {
        final String _sql = "\n            SELECT * FROM FieldOperationEntity \n            INNER JOIN FieldEntity ON FieldEntity.serverId = ?\n            WHERE FieldOperationEntity.fieldId = ?\n            AND FieldOperationEntity.orgId = ?\n            AND FieldOperationEntity.type = ?\n            ORDER BY endDate DESC LIMIT 1\n        ";
        // There are four placeholders, in SQL order: FieldEntity.serverId,
        // FieldOperationEntity.fieldId, orgId and type. acquireBound fills positions 1 and 2 with
        // fieldId, and positions 3 and 4 are bound just after.
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(4, _sql, 1, fieldId, 2, fieldId);
        int _argIndex = 3;
        _statement.bindString(_argIndex, orgId);
        _argIndex = 4;
        // The type is the fixed literal seeding, not a caller value, so this method only ever
        // reports seeding operations.
        _statement.bindString(_argIndex, "seeding");
        // ORDER BY endDate DESC LIMIT 1 picks the latest one. Of endDates 100 and 300 millis, the
        // row with 300 is emitted. Only the two joined tables are watched, since no boundary is
        // read.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FieldOperationEntity", "FieldEntity"}, false, new FieldOperationLoader3(this, _statement));
    }

    /**
     * Returns LiveData of every listed operation joined with its field and active boundary. With
     * no ORDER BY, results come in SQLite's order, not in the order of the ids given.
     */
    @Override
    public LiveData observeByIds(final List ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("\n            SELECT FieldOperationEntity.*, BoundaryEntity.*, FieldEntity.*\n            FROM FieldOperationEntity\n            INNER JOIN FieldEntity ON FieldEntity.`serverId` = FieldOperationEntity.fieldId\n            LEFT JOIN BoundaryEntity ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n            WHERE FieldOperationEntity.id IN (");
        final int _inputSize = ids.size();
        // For two ids this appends ?,? so the clause reads IN (?,?). An empty list gives IN (),
        // which matches nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")\n        ");
        final String _sql = _stringBuilder.toString();
        // One argument per id and no others, so the pooled query is sized exactly to the list.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The raw List is cast to List<String> as it is iterated. An element that is not a String
        // throws ClassCastException here while binding.
        for (String _item : (List<String>) ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Rows from this SELECT list boundary columns before field columns, but the loader reads
        // by the tracked tables and statement, so the three table names must stay in step with the
        // joins.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FieldOperationEntity", "FieldEntity", "BoundaryEntity"}, false, new FieldOperationLoader4(this, _statement));
    }

    /**
     * Returns the field's operation in the org with the latest endDate, whatever its type, or null
     * when the field has none. Unlike observeOperationByField, it does not restrict to seeding and
     * does not join FieldEntity.
     */
    @Override
    public FieldOperationSummary2 findOperationByField(final String orgId, final String fieldId) {
        // SQLite sorts NULL below every value, so under DESC an operation with a NULL endDate
        // comes after all dated ones. It is chosen only when no dated operation exists.
        final String _sql = "\n            SELECT * FROM FieldOperationEntity \n            WHERE FieldOperationEntity.fieldId = ? \n            AND FieldOperationEntity.orgId = ? \n            ORDER BY endDate DESC LIMIT 1\n        ";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding follows the SQL, with fieldId at 1 and orgId at 2. This is the reverse of the
        // order of the method's parameters.
        if (fieldId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fieldId);
        }
        _argIndex = 2;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isActiveFieldOp");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAdaptMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptMachineType");
            final int _cursorIndexOfCropSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "cropSeason");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfVarieties = CursorUtil.getColumnIndexOrThrow(_cursor, "varieties");
            final int _cursorIndexOfMeasurementTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTypes");
            final int _cursorIndexOfMachines = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationMachines");
            final int _cursorIndexOfObneRio = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationObneRio");
            final int _cursorIndexOfEventMeasurements = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeasurements");
            final int _cursorIndexOfDocMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "docMapType");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusId");
            final int _cursorIndexOfLoadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperation-lastModified");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "liveId");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cottonModulesDownloaded");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final FieldOperationSummary2 _result;
            // LIMIT 1 leaves at most one row, so a single moveToFirst is enough.
            if (_cursor.moveToFirst()) {
                final SimpleUnitValue _tmpArea;
                if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfValue_1)) {
                    _tmpArea = null;
                } else {
                    _tmpArea = new SimpleUnitValue();
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfValue);
                    }
                    _tmpArea.setUnit(_tmpUnit);
                    final double _tmpValue;
                    _tmpValue = _cursor.getDouble(_cursorIndexOfValue_1);
                    _tmpArea.setValue(_tmpValue);
                }
                // Mapping is column for column the same as in findOperation. A change to one copy
                // belongs in the others too.
                _result = new FieldOperationSummary2();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                _result.setOrgId(_tmpOrgId);
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _result.setFieldId(_tmpFieldId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLiveStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLiveStatus);
                }
                _result.setLiveStatus(EnumConverter.fromName(_tmp));
                final String _tmpOperationType;
                if (_cursor.isNull(_cursorIndexOfOperationType)) {
                    _tmpOperationType = null;
                } else {
                    _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                }
                _result.setOperationType(_tmpOperationType);
                final String _tmpAdaptMachineType;
                if (_cursor.isNull(_cursorIndexOfAdaptMachineType)) {
                    _tmpAdaptMachineType = null;
                } else {
                    _tmpAdaptMachineType = _cursor.getString(_cursorIndexOfAdaptMachineType);
                }
                _result.setAdaptMachineType(_tmpAdaptMachineType);
                final String _tmpCropSeason;
                if (_cursor.isNull(_cursorIndexOfCropSeason)) {
                    _tmpCropSeason = null;
                } else {
                    _tmpCropSeason = _cursor.getString(_cursorIndexOfCropSeason);
                }
                _result.setCropSeason(_tmpCropSeason);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedTime);
                }
                _result.setModifiedTime(DateConverter.fromMillis(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _result.setStartDate(DateConverter.fromMillis(_tmp_2));
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _result.setEndDate(DateConverter.fromMillis(_tmp_3));
                final String _tmpCropName;
                if (_cursor.isNull(_cursorIndexOfCropName)) {
                    _tmpCropName = null;
                } else {
                    _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
                }
                _result.setCropName(_tmpCropName);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfProduct);
                }
                _result.setProduct(productConverter.parseProduct(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfVarieties)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfVarieties);
                }
                _result.setVarieties(varietyConverter.fromJsonArray(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMeasurementTypes)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMeasurementTypes);
                }
                _result.setMeasurementTypes(measurementTypeConverter.fromJsonArray(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMachines)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMachines);
                }
                _result.setFieldOperationMachines(machineConverter.fromJsonArray(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfObneRio)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfObneRio);
                }
                _result.setFieldOperationObneRio(workNoteConverter.fromJsonArray(_tmp_8));
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfEventMeasurements)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfEventMeasurements);
                }
                _result.setEventMeasurements(eventMeasurementConverter.fromJsonArray(_tmp_9));
                final String _tmpPrimaryMeasurementName;
                if (_cursor.isNull(_cursorIndexOfDocMapType)) {
                    _tmpPrimaryMeasurementName = null;
                } else {
                    _tmpPrimaryMeasurementName = _cursor.getString(_cursorIndexOfDocMapType);
                }
                _result.setPrimaryMeasurementName(_tmpPrimaryMeasurementName);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _result.setLabel(_tmpLabel);
                final Long _tmp_10;
                if (_cursor.isNull(_cursorIndexOfLoadedTime)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getLong(_cursorIndexOfLoadedTime);
                }
                _result.setLoadedTime(DateConverter.fromMillis(_tmp_10));
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                _result.setVersion(_tmpVersion);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfSynced);
                // Same flag rule as findOperation: any nonzero cottonModulesDownloaded reads as
                // synced.
                _result.setSynced(_tmp_11 != 0);
                _result.setArea(_tmpArea);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the other operations on one field in one org that share a type and crop season and
     * fall strictly inside a time window, newest endDate first. The operation whose id is
     * excludedId is left out.
     */
    @Override
    public ArrayList<FieldOperationSummary2> searchOperations(final String orgId,
            final String type, final String cropSeason, final DateTime startDate,
            final DateTime endDate, final String fieldId, final String excludedId) {
        // startDate > ? and endDate < ? are strict. With a window of 1000 to 5000 millis, an
        // operation starting at exactly 1000 or ending at exactly 5000 is left out. id != ?
        // removes the excluded operation.
        final String _sql = "SELECT * FROM FieldOperationEntity WHERE FieldOperationEntity.fieldId = ? AND FieldOperationEntity.orgId = ? AND FieldOperationEntity.type = ? AND FieldOperationEntity.cropSeason = ? AND FieldOperationEntity.startDate > ? AND FieldOperationEntity.endDate < ? AND FieldOperationEntity.id != ? ORDER BY FieldOperationEntity.endDate DESC";
        final int _argCount = 7;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // fieldId, type, cropSeason and excludedId go straight to bindString and must be non-null.
        // A null one makes binding throw IllegalArgumentException when the query runs. Only orgId
        // has a null branch.
        _statement.bindString(_argIndex, fieldId);
        _argIndex = 2;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        _argIndex = 3;
        _statement.bindString(_argIndex, type);
        _argIndex = 4;
        _statement.bindString(_argIndex, cropSeason);
        _argIndex = 5;
        // Window bounds are compared as epoch millis, the same long form in which startDate and
        // endDate are read back through DateConverter.fromMillis.
        _statement.bindLong(_argIndex, DateConverter.toMillis(startDate));
        _argIndex = 6;
        _statement.bindLong(_argIndex, DateConverter.toMillis(endDate));
        _argIndex = 7;
        _statement.bindString(_argIndex, excludedId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isActiveFieldOp");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAdaptMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptMachineType");
            final int _cursorIndexOfCropSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "cropSeason");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfVarieties = CursorUtil.getColumnIndexOrThrow(_cursor, "varieties");
            final int _cursorIndexOfMeasurementTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTypes");
            final int _cursorIndexOfMachines = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationMachines");
            final int _cursorIndexOfObneRio = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationObneRio");
            final int _cursorIndexOfEventMeasurements = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeasurements");
            final int _cursorIndexOfDocMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "docMapType");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusId");
            final int _cursorIndexOfLoadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperation-lastModified");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "liveId");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cottonModulesDownloaded");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // Rows come newest endDate first and the list keeps that order. It is empty when
            // nothing matches.
            final ArrayList<FieldOperationSummary2> _result = new ArrayList<FieldOperationSummary2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FieldOperationSummary2 _item;
                final SimpleUnitValue _tmpArea;
                if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfValue_1)) {
                    _tmpArea = null;
                } else {
                    _tmpArea = new SimpleUnitValue();
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfValue);
                    }
                    _tmpArea.setUnit(_tmpUnit);
                    final double _tmpValue;
                    _tmpValue = _cursor.getDouble(_cursorIndexOfValue_1);
                    _tmpArea.setValue(_tmpValue);
                }
                _item = new FieldOperationSummary2();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                _item.setOrgId(_tmpOrgId);
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _item.setFieldId(_tmpFieldId);
                // Temporaries here are numbered differently from findOperation (_tmp_2 holds the
                // status text, and so on), but the column-to-setter mapping is the same.
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLiveStatus)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfLiveStatus);
                }
                _item.setLiveStatus(EnumConverter.fromName(_tmp_2));
                final String _tmpOperationType;
                if (_cursor.isNull(_cursorIndexOfOperationType)) {
                    _tmpOperationType = null;
                } else {
                    _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                }
                _item.setOperationType(_tmpOperationType);
                final String _tmpAdaptMachineType;
                if (_cursor.isNull(_cursorIndexOfAdaptMachineType)) {
                    _tmpAdaptMachineType = null;
                } else {
                    _tmpAdaptMachineType = _cursor.getString(_cursorIndexOfAdaptMachineType);
                }
                _item.setAdaptMachineType(_tmpAdaptMachineType);
                final String _tmpCropSeason;
                if (_cursor.isNull(_cursorIndexOfCropSeason)) {
                    _tmpCropSeason = null;
                } else {
                    _tmpCropSeason = _cursor.getString(_cursorIndexOfCropSeason);
                }
                _item.setCropSeason(_tmpCropSeason);
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfModifiedTime);
                }
                _item.setModifiedTime(DateConverter.fromMillis(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _item.setStartDate(DateConverter.fromMillis(_tmp_4));
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _item.setEndDate(DateConverter.fromMillis(_tmp_5));
                final String _tmpCropName;
                if (_cursor.isNull(_cursorIndexOfCropName)) {
                    _tmpCropName = null;
                } else {
                    _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
                }
                _item.setCropName(_tmpCropName);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(productConverter.parseProduct(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfVarieties)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfVarieties);
                }
                _item.setVarieties(varietyConverter.fromJsonArray(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfMeasurementTypes)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfMeasurementTypes);
                }
                _item.setMeasurementTypes(measurementTypeConverter.fromJsonArray(_tmp_8));
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfMachines)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfMachines);
                }
                _item.setFieldOperationMachines(machineConverter.fromJsonArray(_tmp_9));
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfObneRio)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfObneRio);
                }
                _item.setFieldOperationObneRio(workNoteConverter.fromJsonArray(_tmp_10));
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfEventMeasurements)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfEventMeasurements);
                }
                _item.setEventMeasurements(eventMeasurementConverter.fromJsonArray(_tmp_11));
                final String _tmpPrimaryMeasurementName;
                if (_cursor.isNull(_cursorIndexOfDocMapType)) {
                    _tmpPrimaryMeasurementName = null;
                } else {
                    _tmpPrimaryMeasurementName = _cursor.getString(_cursorIndexOfDocMapType);
                }
                _item.setPrimaryMeasurementName(_tmpPrimaryMeasurementName);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfLoadedTime)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getLong(_cursorIndexOfLoadedTime);
                }
                _item.setLoadedTime(DateConverter.fromMillis(_tmp_12));
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                _item.setVersion(_tmpVersion);
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfSynced);
                _item.setSynced(_tmp_13 != 0);
                _item.setArea(_tmpArea);
                // Each row becomes a fresh FieldOperationSummary2, so callers may change list
                // items without affecting other rows.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every operation of one field in one org, with no ordering and no filter on status or
     * archived state.
     */
    @Override
    public ArrayList<FieldOperationSummary2> listOperations(final String orgId, final String fieldId) {
        final String _sql = "\n        SELECT FieldOperationEntity.* \n        FROM FieldOperationEntity\n        WHERE FieldOperationEntity.orgId = ?\n        AND FieldOperationEntity.fieldId = ?\n        ";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null orgId or fieldId is bound as SQL NULL. Under = that matches nothing, so the list
        // comes back empty.
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        _argIndex = 2;
        if (fieldId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fieldId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isActiveFieldOp");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAdaptMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptMachineType");
            final int _cursorIndexOfCropSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "cropSeason");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfVarieties = CursorUtil.getColumnIndexOrThrow(_cursor, "varieties");
            final int _cursorIndexOfMeasurementTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTypes");
            final int _cursorIndexOfMachines = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationMachines");
            final int _cursorIndexOfObneRio = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationObneRio");
            final int _cursorIndexOfEventMeasurements = CursorUtil.getColumnIndexOrThrow(_cursor, "eventMeasurements");
            final int _cursorIndexOfDocMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "docMapType");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusId");
            final int _cursorIndexOfLoadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperation-lastModified");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "liveId");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cottonModulesDownloaded");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // Pre-sized to the row count, and empty rather than null when the field has no
            // operations.
            final ArrayList<FieldOperationSummary2> _result = new ArrayList<FieldOperationSummary2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FieldOperationSummary2 _item;
                final SimpleUnitValue _tmpArea;
                if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfValue_1)) {
                    _tmpArea = null;
                } else {
                    _tmpArea = new SimpleUnitValue();
                    final String _tmpUnit;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpUnit = null;
                    } else {
                        _tmpUnit = _cursor.getString(_cursorIndexOfValue);
                    }
                    _tmpArea.setUnit(_tmpUnit);
                    final double _tmpValue;
                    _tmpValue = _cursor.getDouble(_cursorIndexOfValue_1);
                    _tmpArea.setValue(_tmpValue);
                }
                _item = new FieldOperationSummary2();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                _item.setOrgId(_tmpOrgId);
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _item.setFieldId(_tmpFieldId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLiveStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLiveStatus);
                }
                _item.setLiveStatus(EnumConverter.fromName(_tmp));
                final String _tmpOperationType;
                if (_cursor.isNull(_cursorIndexOfOperationType)) {
                    _tmpOperationType = null;
                } else {
                    _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                }
                _item.setOperationType(_tmpOperationType);
                final String _tmpAdaptMachineType;
                if (_cursor.isNull(_cursorIndexOfAdaptMachineType)) {
                    _tmpAdaptMachineType = null;
                } else {
                    _tmpAdaptMachineType = _cursor.getString(_cursorIndexOfAdaptMachineType);
                }
                _item.setAdaptMachineType(_tmpAdaptMachineType);
                final String _tmpCropSeason;
                if (_cursor.isNull(_cursorIndexOfCropSeason)) {
                    _tmpCropSeason = null;
                } else {
                    _tmpCropSeason = _cursor.getString(_cursorIndexOfCropSeason);
                }
                _item.setCropSeason(_tmpCropSeason);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedTime);
                }
                _item.setModifiedTime(DateConverter.fromMillis(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _item.setStartDate(DateConverter.fromMillis(_tmp_2));
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _item.setEndDate(DateConverter.fromMillis(_tmp_3));
                final String _tmpCropName;
                if (_cursor.isNull(_cursorIndexOfCropName)) {
                    _tmpCropName = null;
                } else {
                    _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
                }
                _item.setCropName(_tmpCropName);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(productConverter.parseProduct(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfVarieties)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfVarieties);
                }
                _item.setVarieties(varietyConverter.fromJsonArray(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMeasurementTypes)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMeasurementTypes);
                }
                _item.setMeasurementTypes(measurementTypeConverter.fromJsonArray(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMachines)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfMachines);
                }
                _item.setFieldOperationMachines(machineConverter.fromJsonArray(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfObneRio)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfObneRio);
                }
                _item.setFieldOperationObneRio(workNoteConverter.fromJsonArray(_tmp_8));
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfEventMeasurements)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfEventMeasurements);
                }
                _item.setEventMeasurements(eventMeasurementConverter.fromJsonArray(_tmp_9));
                final String _tmpPrimaryMeasurementName;
                if (_cursor.isNull(_cursorIndexOfDocMapType)) {
                    _tmpPrimaryMeasurementName = null;
                } else {
                    _tmpPrimaryMeasurementName = _cursor.getString(_cursorIndexOfDocMapType);
                }
                _item.setPrimaryMeasurementName(_tmpPrimaryMeasurementName);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final Long _tmp_10;
                if (_cursor.isNull(_cursorIndexOfLoadedTime)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getLong(_cursorIndexOfLoadedTime);
                }
                _item.setLoadedTime(DateConverter.fromMillis(_tmp_10));
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                _item.setVersion(_tmpVersion);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfSynced);
                _item.setSynced(_tmp_11 != 0);
                _item.setArea(_tmpArea);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns ids of the org's harvest operations whose crop name is exactly COTTON and whose
     * cottonModulesDownloaded flag is not 1. Text = in SQLite is case-sensitive by default, so
     * Cotton would not match.
     */
    @Override
    public ArrayList<String> listOperationIds(final String orgId) {
        // A row whose flag is NULL is also left out, since NULL != 1 is not true. After
        // deleteOperations sets the flag to 1 for an id, that id no longer appears here.
        final String _sql = "SELECT FieldOperationEntity.id FROM FieldOperationEntity WHERE FieldOperationEntity.orgId = ? AND FieldOperationEntity.type = 'harvest' AND FieldOperationEntity.cropName = 'COTTON' AND FieldOperationEntity.cottonModulesDownloaded != 1 ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, orgId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The single selected column is at index 0. A NULL id is added as null rather than
                // skipped.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the fields the filter screens use for every operation of the org, in no particular
     * order. The read runs inside a transaction that begins before the query and ends after the
     * cursor closes, so every row comes from one database state.
     */
    @Override
    public ArrayList<FieldOperationLiteForFiltering> listForFiltering(final String orgId) {
        final String _sql = "SELECT FieldOperationEntity.fieldId, FieldOperationEntity.cropSeason, FieldOperationEntity.endDate, FieldOperationEntity.value, FieldOperationEntity.type, FieldOperationEntity.cropName, FieldOperationEntity.product, FieldOperationEntity.varieties FROM FieldOperationEntity WHERE FieldOperationEntity.orgId = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        __db.assertNotSuspendingTransaction();
        // The transaction wraps both the query and the whole cursor walk. A write from another
        // connection cannot land between rows being read.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            try {
                // Columns are read by position, so indexes 0 to 7 follow the SELECT list: fieldId,
                // cropSeason, endDate, value, type, cropName, product, varieties. Reordering the
                // SELECT means changing these indexes.
                final ArrayList<FieldOperationLiteForFiltering> _result = new ArrayList<FieldOperationLiteForFiltering>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String _tmpFieldId;
                    if (_cursor.isNull(0)) {
                        _tmpFieldId = null;
                    } else {
                        _tmpFieldId = _cursor.getString(0);
                    }
                    final String _tmpCropSeason;
                    if (_cursor.isNull(1)) {
                        _tmpCropSeason = null;
                    } else {
                        _tmpCropSeason = _cursor.getString(1);
                    }
                    final Long _tmp = _cursor.getLong(2);
                    final DateTime _tmpEndDate = DateConverter.fromMillis(_tmp);
                    final double _tmpValue;
                    _tmpValue = _cursor.getDouble(3);
                    final String _tmpOperationType;
                    if (_cursor.isNull(4)) {
                        _tmpOperationType = null;
                    } else {
                        _tmpOperationType = _cursor.getString(4);
                    }
                    final String _tmpCropName;
                    if (_cursor.isNull(5)) {
                        _tmpCropName = null;
                    } else {
                        _tmpCropName = _cursor.getString(5);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(6)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(6);
                    }
                    final Product _tmpProduct = productConverter.parseProduct(_tmp_1);
                    final String _tmp_2;
                    if (_cursor.isNull(7)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(7);
                    }
                    final ArrayList _tmpVarieties = varietyConverter.fromJsonArray(_tmp_2);
                    // The constructor takes cropName before the operation type, the reverse of
                    // their positions 4 and 5 in the SELECT.
                    _result.add(new FieldOperationLiteForFiltering(_tmpFieldId,_tmpCropSeason,_tmpEndDate,_tmpValue,_tmpCropName,_tmpOperationType,_tmpProduct,_tmpVarieties));
                }
                // Marked successful only after the last row is mapped. A throw while mapping ends
                // the transaction unmarked, which for this read simply discards it.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the highest cropSeason among the org's operations. It returns null when the org has
     * none or when every season is NULL, because NULL sorts last under DESC.
     */
    @Override
    public String findOperationName(final String orgId) {
        // The ordering compares stored values. If seasons are text, they compare character by
        // character, so 2024 ranks above 2023.
        final String _sql = "SELECT cropSeason FROM FieldOperationEntity WHERE FieldOperationEntity.orgId = ? ORDER BY cropSeason DESC limit 1";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, orgId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns work-history rows for one machine in one org. Each row is an operation linked to
     * that machine VIN through FieldOperationMachineLinkEntity and ending after since, newest
     * endDate first, with its field names and active boundary.
     */
    @Override
    public ArrayList<FieldOperationLiteWorkHistoryModel> findByDateRange(final String orgId,
            final String machineVin, final DateTime since) {
        // The link table is joined on VIN and org alone, and the WHERE clause ties each link to
        // its operation. fieldOpMachineCount counts every link row of the operation, not just this
        // machine's, so an operation linked to three VINs reports 3. The aliases fieldName,
        // operationType, fieldServerId and fieldOperationId are what the lookups below search for.
        final String _sql = "\n            SELECT FieldOperationEntity.startDate, FieldOperationEntity.endDate, FieldOperationEntity.value, \n                FieldEntity.farmName, FieldEntity.clientName, FieldEntity.name as 'fieldName', \n                BoundaryEntity.*, FieldOperationEntity.type as 'operationType', FieldOperationEntity.product, \n                FieldOperationEntity.cropName, FieldEntity.serverId as 'fieldServerId', FieldOperationEntity.id as 'fieldOperationId', \n                (SELECT count(1) \n                    FROM FieldOperationMachineLinkEntity \n                    WHERE FieldOperationMachineLinkEntity.fieldOperationId = FieldOperationEntity.id\n                ) AS fieldOpMachineCount \n            FROM FieldOperationEntity \n            INNER JOIN FieldOperationMachineLinkEntity ON FieldOperationMachineLinkEntity.machineVin = ? \n                AND FieldOperationMachineLinkEntity.orgId = ? \n            INNER JOIN FieldEntity ON FieldOperationEntity.fieldId = FieldEntity.serverId\n            LEFT OUTER JOIN BoundaryEntity ON FieldEntity.serverId = BoundaryEntity.`boundary-fieldId`\n                AND BoundaryEntity.isActive = 1 \n            WHERE FieldOperationMachineLinkEntity.fieldOperationId = FieldOperationEntity.id \n            AND endDate > ? \n            ORDER BY endDate DESC";
        // Placeholders in SQL order: machineVin at 1 and orgId at 2, both in the link join, then
        // the since time at 3.
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(3, _sql, 1, machineVin, 2, orgId);
        int _argIndex = 3;
        // endDate > since is strict, so an operation ending exactly at since is not included.
        _statement.bindLong(_argIndex, DateConverter.toMillis(since));
        __db.assertNotSuspendingTransaction();
        // Runs in a transaction like listForFiltering, so the rows and the counts from the
        // correlated subquery all come from one database state.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            try {
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                final int _cursorIndexOfFarmName = CursorUtil.getColumnIndexOrThrow(_cursor, "farmName");
                final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
                final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
                final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-serverId");
                final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-orgId");
                final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-fieldId");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-name");
                final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
                final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
                final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-modifiedTime");
                final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-isArchived");
                final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                final int _cursorIndexOfIsIrrigated = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrrigated");
                final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area-value");
                final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "area-unit");
                final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-value");
                final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-unit");
                final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lat");
                final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lon");
                final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lat");
                final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lon");
                final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
                final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
                final int _cursorIndexOfFieldServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldServerId");
                final int _cursorIndexOfFieldOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationId");
                final int _cursorIndexOfMachineCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOpMachineCount");
                final ArrayList<FieldOperationLiteWorkHistoryModel> _result = new ArrayList<FieldOperationLiteWorkHistoryModel>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Long _tmp_1;
                    // startDate, endDate and value are read without an isNull branch and go
                    // straight into the model.
                    _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                    final DateTime _tmpStartDate = DateConverter.fromMillis(_tmp_1);
                    final Long _tmp_2;
                    _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
                    final DateTime _tmpEndDate = DateConverter.fromMillis(_tmp_2);
                    final double _tmpValue;
                    _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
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
                    final String _tmpFieldName;
                    if (_cursor.isNull(_cursorIndexOfFieldName)) {
                        _tmpFieldName = null;
                    } else {
                        _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
                    }
                    final String _tmpOperationType;
                    if (_cursor.isNull(_cursorIndexOfOperationType)) {
                        _tmpOperationType = null;
                    } else {
                        _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                    }
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfProduct)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfProduct);
                    }
                    final Product _tmpProduct = productConverter.parseProduct(_tmp_3);
                    final String _tmpCropName;
                    if (_cursor.isNull(_cursorIndexOfCropName)) {
                        _tmpCropName = null;
                    } else {
                        _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
                    }
                    final String _tmpFieldServerId;
                    if (_cursor.isNull(_cursorIndexOfFieldServerId)) {
                        _tmpFieldServerId = null;
                    } else {
                        _tmpFieldServerId = _cursor.getString(_cursorIndexOfFieldServerId);
                    }
                    final String _tmpFieldOperationId;
                    if (_cursor.isNull(_cursorIndexOfFieldOperationId)) {
                        _tmpFieldOperationId = null;
                    } else {
                        _tmpFieldOperationId = _cursor.getString(_cursorIndexOfFieldOperationId);
                    }
                    // The count comes from the correlated subquery. It is at least 1 for any
                    // returned row, since the row exists only because one of the operation's links
                    // matched.
                    final int _tmpMachineCount = _cursor.getInt(_cursorIndexOfMachineCount);
                    final BoundaryEntity _tmpBoundary;
                    // All boundary columns NULL means no active boundary joined for the field, and
                    // the row then carries a null boundary.
                    if (_cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfFieldId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsIrrigated) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1)) {
                        _tmpBoundary = null;
                    } else {
                        final String _tmpServerId;
                        if (_cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = null;
                        } else {
                            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                        }
                        final String _tmpOrgId;
                        if (_cursor.isNull(_cursorIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                        }
                        final String _tmpFieldId;
                        if (_cursor.isNull(_cursorIndexOfFieldId)) {
                            _tmpFieldId = null;
                        } else {
                            _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpSourceType;
                        if (_cursor.isNull(_cursorIndexOfSourceType)) {
                            _tmpSourceType = null;
                        } else {
                            _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
                        }
                        final Long _tmp_4;
                        _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedTime);
                        final DateTime _tmpCreatedTime = DateConverter.fromMillis(_tmp_4);
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfModifiedTime);
                        }
                        final DateTime _tmpModifiedTime = DateConverter.fromMillis(_tmp_5);
                        final boolean _tmpIsArchived;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp_6 != 0;
                        final boolean _tmpIsActive;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_7 != 0;
                        final boolean _tmpIsIrrigated;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsIrrigated);
                        _tmpIsIrrigated = _tmp_8 != 0;
                        final DoubleMeasurement _tmpArea;
                        if (_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit)) {
                            _tmpArea = null;
                        } else {
                            final double _tmpValue_1;
                            _tmpValue_1 = _cursor.getDouble(_cursorIndexOfValue_1);
                            final String _tmpUnit;
                            if (_cursor.isNull(_cursorIndexOfUnit)) {
                                _tmpUnit = null;
                            } else {
                                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                            }
                            _tmpArea = new DoubleMeasurement(_tmpValue_1,_tmpUnit);
                        }
                        final DoubleMeasurement _tmpWorkableArea;
                        if (_cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfUnit_1)) {
                            _tmpWorkableArea = null;
                        } else {
                            final double _tmpValue_2;
                            _tmpValue_2 = _cursor.getDouble(_cursorIndexOfValue_2);
                            final String _tmpUnit_1;
                            if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                                _tmpUnit_1 = null;
                            } else {
                                _tmpUnit_1 = _cursor.getString(_cursorIndexOfUnit_1);
                            }
                            _tmpWorkableArea = new DoubleMeasurement(_tmpValue_2,_tmpUnit_1);
                        }
                        final Extent _tmpExtent;
                        if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1)) {
                            _tmpExtent = null;
                        } else {
                            final Point _tmpTopLeft;
                            final double _tmpLat;
                            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                            final double _tmpLng;
                            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                            _tmpTopLeft = new Point(_tmpLat,_tmpLng);
                            final Point _tmpBottomRight;
                            final double _tmpLat_1;
                            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                            final double _tmpLng_1;
                            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                            _tmpBottomRight = new Point(_tmpLat_1,_tmpLng_1);
                            _tmpExtent = new Extent(_tmpTopLeft,_tmpBottomRight);
                        }
                        _tmpBoundary = new BoundaryEntity(_tmpServerId,_tmpOrgId,_tmpFieldId,_tmpName,_tmpSourceType,_tmpCreatedTime,_tmpModifiedTime,_tmpArea,_tmpWorkableArea,_tmpExtent,_tmpIsArchived,_tmpIsActive,_tmpIsIrrigated);
                    }
                    // Constructor order: field name, client name, farm name, value, start, end,
                    // boundary, operation type, field server id, operation id, machine count,
                    // product, crop name. FieldOperationLiteMachineDetailsModel uses a different
                    // order.
                    _result.add(new FieldOperationLiteWorkHistoryModel(_tmpFieldName,_tmpClientName,_tmpFarmName,_tmpValue,_tmpStartDate,_tmpEndDate,_tmpBoundary,_tmpOperationType,_tmpFieldServerId,_tmpFieldOperationId,_tmpMachineCount,_tmpProduct,_tmpCropName));
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the most recently modified operation linked to the machine VIN in the org whose
     * modifiedTime is after lastSyncedAt, or null when none is newer. It selects the same columns
     * as findByDateRange except the machine count, and it opens no transaction.
     */
    @Override
    public FieldOperationLiteMachineDetailsModel findMachineDetails(final String orgId,
            final String machineVin, final DateTime lastSyncedAt) {
        // Filters and sorts on modifiedTime rather than endDate. Editing an old operation can
        // therefore make it the result even when newer-ending work exists.
        final String _sql = "\n            SELECT FieldOperationEntity.startDate, FieldOperationEntity.endDate, FieldOperationEntity.value, \n                FieldEntity.farmName, FieldEntity.clientName, FieldEntity.name as 'fieldName', \n                BoundaryEntity.*, FieldOperationEntity.type as 'operationType', FieldOperationEntity.product, \n                FieldOperationEntity.cropName, FieldEntity.serverId as 'fieldServerId', FieldOperationEntity.id as 'fieldOperationId' \n            FROM FieldOperationEntity\n            INNER JOIN FieldOperationMachineLinkEntity ON FieldOperationMachineLinkEntity.machineVin = ? \n                AND FieldOperationMachineLinkEntity.orgId = ? \n            INNER JOIN FieldEntity ON FieldOperationEntity.fieldId = FieldEntity.serverId\n            LEFT OUTER JOIN BoundaryEntity ON FieldEntity.serverId = BoundaryEntity.`boundary-fieldId` \n                AND BoundaryEntity.isActive = 1 \n            WHERE FieldOperationMachineLinkEntity.fieldOperationId = FieldOperationEntity.id \n            AND modifiedTime > ? \n            ORDER BY modifiedTime DESC LIMIT 1";
        // Same binding as findByDateRange: machineVin at 1, orgId at 2, and the time at 3.
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(3, _sql, 1, machineVin, 2, orgId);
        int _argIndex = 3;
        _statement.bindLong(_argIndex, DateConverter.toMillis(lastSyncedAt));
        // No transaction here. A single row with LIMIT 1 is read, so there is no multi-row walk to
        // keep consistent.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfFarmName = CursorUtil.getColumnIndexOrThrow(_cursor, "farmName");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-serverId");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-orgId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-fieldId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-name");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-modifiedTime");
            final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-isArchived");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsIrrigated = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrrigated");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area-value");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "area-unit");
            final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-value");
            final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-unit");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lon");
            final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lat");
            final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lon");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
            final int _cursorIndexOfFieldServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldServerId");
            final int _cursorIndexOfFieldOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOperationId");
            final FieldOperationLiteMachineDetailsModel _result;
            // LIMIT 1 leaves one row at most. Because > is strict, an operation modified exactly
            // at lastSyncedAt does not count as newer.
            if (_cursor.moveToFirst()) {
                final DateTime _tmpStartDate;
                final Long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                _tmpStartDate = DateConverter.fromMillis(_tmp_1);
                final DateTime _tmpEndDate;
                final Long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
                _tmpEndDate = DateConverter.fromMillis(_tmp_2);
                final double _tmpValue;
                _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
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
                final String _tmpFieldName;
                if (_cursor.isNull(_cursorIndexOfFieldName)) {
                    _tmpFieldName = null;
                } else {
                    _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
                }
                final String _tmpOperationType;
                if (_cursor.isNull(_cursorIndexOfOperationType)) {
                    _tmpOperationType = null;
                } else {
                    _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfProduct);
                }
                final Product _tmpProduct = productConverter.parseProduct(_tmp_3);
                final String _tmpCropName;
                if (_cursor.isNull(_cursorIndexOfCropName)) {
                    _tmpCropName = null;
                } else {
                    _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
                }
                final String _tmpFieldServerId;
                if (_cursor.isNull(_cursorIndexOfFieldServerId)) {
                    _tmpFieldServerId = null;
                } else {
                    _tmpFieldServerId = _cursor.getString(_cursorIndexOfFieldServerId);
                }
                final String _tmpFieldOperationId;
                if (_cursor.isNull(_cursorIndexOfFieldOperationId)) {
                    _tmpFieldOperationId = null;
                } else {
                    _tmpFieldOperationId = _cursor.getString(_cursorIndexOfFieldOperationId);
                }
                final BoundaryEntity _tmpBoundary;
                if (_cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfFieldId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsIrrigated) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1)) {
                    _tmpBoundary = null;
                } else {
                    final String _tmpServerId;
                    if (_cursor.isNull(_cursorIndexOfServerId)) {
                        _tmpServerId = null;
                    } else {
                        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                    }
                    final String _tmpOrgId;
                    if (_cursor.isNull(_cursorIndexOfOrgId)) {
                        _tmpOrgId = null;
                    } else {
                        _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                    }
                    final String _tmpFieldId;
                    if (_cursor.isNull(_cursorIndexOfFieldId)) {
                        _tmpFieldId = null;
                    } else {
                        _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpSourceType;
                    if (_cursor.isNull(_cursorIndexOfSourceType)) {
                        _tmpSourceType = null;
                    } else {
                        _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
                    }
                    final DateTime _tmpCreatedTime;
                    final Long _tmp_4;
                    _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedTime);
                    _tmpCreatedTime = DateConverter.fromMillis(_tmp_4);
                    final DateTime _tmpModifiedTime;
                    final Long _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfModifiedTime);
                    }
                    _tmpModifiedTime = DateConverter.fromMillis(_tmp_5);
                    final boolean _tmpIsArchived;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
                    _tmpIsArchived = _tmp_6 != 0;
                    final boolean _tmpIsActive;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfIsActive);
                    _tmpIsActive = _tmp_7 != 0;
                    final boolean _tmpIsIrrigated;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfIsIrrigated);
                    _tmpIsIrrigated = _tmp_8 != 0;
                    final DoubleMeasurement _tmpArea;
                    if (_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit)) {
                        _tmpArea = null;
                    } else {
                        final double _tmpValue_1;
                        _tmpValue_1 = _cursor.getDouble(_cursorIndexOfValue_1);
                        final String _tmpUnit;
                        if (_cursor.isNull(_cursorIndexOfUnit)) {
                            _tmpUnit = null;
                        } else {
                            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                        }
                        _tmpArea = new DoubleMeasurement(_tmpValue_1,_tmpUnit);
                    }
                    final DoubleMeasurement _tmpWorkableArea;
                    if (_cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfUnit_1)) {
                        _tmpWorkableArea = null;
                    } else {
                        final double _tmpValue_2;
                        _tmpValue_2 = _cursor.getDouble(_cursorIndexOfValue_2);
                        final String _tmpUnit_1;
                        if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                            _tmpUnit_1 = null;
                        } else {
                            _tmpUnit_1 = _cursor.getString(_cursorIndexOfUnit_1);
                        }
                        _tmpWorkableArea = new DoubleMeasurement(_tmpValue_2,_tmpUnit_1);
                    }
                    final Extent _tmpExtent;
                    if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1)) {
                        _tmpExtent = null;
                    } else {
                        final Point _tmpTopLeft;
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        _tmpTopLeft = new Point(_tmpLat,_tmpLng);
                        final Point _tmpBottomRight;
                        final double _tmpLat_1;
                        _tmpLat_1 = _cursor.getDouble(_cursorIndexOfLat_1);
                        final double _tmpLng_1;
                        _tmpLng_1 = _cursor.getDouble(_cursorIndexOfLng_1);
                        _tmpBottomRight = new Point(_tmpLat_1,_tmpLng_1);
                        _tmpExtent = new Extent(_tmpTopLeft,_tmpBottomRight);
                    }
                    _tmpBoundary = new BoundaryEntity(_tmpServerId,_tmpOrgId,_tmpFieldId,_tmpName,_tmpSourceType,_tmpCreatedTime,_tmpModifiedTime,_tmpArea,_tmpWorkableArea,_tmpExtent,_tmpIsArchived,_tmpIsActive,_tmpIsIrrigated);
                }
                // Here crop name and product come before field server id and operation id, unlike
                // the work-history model's constructor.
                _result = new FieldOperationLiteMachineDetailsModel(_tmpFieldName,_tmpClientName,_tmpFarmName,_tmpValue,_tmpStartDate,_tmpEndDate,_tmpBoundary,_tmpOperationType,_tmpCropName,_tmpProduct,_tmpFieldServerId,_tmpFieldOperationId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds a mapper over the active worklist for an org: operations marked 'ACTIVE' on
     * non-archived fields, with field and active boundary, filtered by the stored worklist and
     * app-wide filters, sorted by field name. The query is handed to FieldOperationEmbedsMapper
     * rather than run here.
     */
    @Override
    public FieldOperationEmbedsMapper findWithEmbeds(final String orgId) {
        // Each CASE WHEN clause is an optional filter. The subquery counts stored filters of one
        // scope and type; a nonzero count applies the THEN membership test, and zero yields ELSE
        // 1, which passes every row. Example: with no crop_name rows every crop passes, and with
        // CORN and COTTON rows only those two crops pass. Different filter types combine with AND,
        // values of one type with OR.
        final String _sql = "\n            SELECT *\n            \n            \n            FROM FieldOperationEntity\n            INNER JOIN FieldEntity ON FieldEntity.`serverId` = FieldOperationEntity.fieldId\n            LEFT JOIN BoundaryEntity ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n            WHERE FieldOperationEntity.orgId = ?\n            AND FieldEntity.isArchived <> 1\n        \n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'crop_name')\n                    THEN FieldOperationEntity.cropName IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'crop_name'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'work_type')\n                    THEN FieldOperationEntity.type IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'work_type'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'client_name')\n                    THEN FieldEntity.clientName IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'client_name'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'farm_name')\n                    THEN FieldEntity.farmName IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'farm_name'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'field_name')\n                    THEN FieldEntity.name IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'field_name'\n                    )\n                    ELSE 1\n                END \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'worklist'\n                  AND AppliedFilterEntity.type = 'field_op_search')\n                THEN EXISTS(SELECT 1\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                        AND AppliedFilterEntity.type = 'field_op_search'\n                        AND (FieldEntity.clientName LIKE '%'||AppliedFilterEntity.filterKey||'%'\n                            OR FieldEntity.farmName LIKE '%'||AppliedFilterEntity.filterKey||'%'\n                            OR FieldEntity.name LIKE '%'||AppliedFilterEntity.filterKey||'%'\n                            OR FieldOperationEntity.cropName LIKE '%'||AppliedFilterEntity.filterKey||'%'\n                        )\n                     )\n                ELSE 1\n            END\n        \n            AND FieldOperationEntity.isActiveFieldOp = 'ACTIVE'\n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldOperationEntity.fieldId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        \n            ORDER BY FieldEntity.name ASC";
        // orgId is the only parameter. Every filter value comes from AppliedFilterEntity rows when
        // the query runs, so changing filters means writing that table, not rebinding.
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        // The mapper receives the statement, the database and all four tables the SQL reads.
        // AppliedFilterEntity is included because filter rows change the result as much as data
        // rows do.
        final String[] _tables = {"FieldOperationEntity", "FieldEntity", "BoundaryEntity", "AppliedFilterEntity"};
        return new FieldOperationEmbedsMapper(this, _statement, __db, _tables);
    }

    /**
     * Uses the same joins and filters as findWithEmbeds but keeps operations whose isActiveFieldOp
     * is not ACTIVE, ordered by endDate, newest first. A NULL status also fails <> 'ACTIVE', so
     * such rows appear in neither list.
     */
    @Override
    public FieldOperationEmbedsMapper findInactiveWithEmbeds(final String orgId) {
        // The field_op_search filter matches text. A row passes when any one stored search key is
        // a substring, through LIKE '%key%', of the client, farm or field name or the crop name.
        // SQLite's LIKE ignores ASCII case by default, so cot matches COTTON.
        final String _sql = "\n            SELECT *\n            \n            \n            FROM FieldOperationEntity\n            INNER JOIN FieldEntity ON FieldEntity.`serverId` = FieldOperationEntity.fieldId\n            LEFT JOIN BoundaryEntity ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n            WHERE FieldOperationEntity.orgId = ?\n            AND FieldEntity.isArchived <> 1\n        \n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'crop_name')\n                    THEN FieldOperationEntity.cropName IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'crop_name'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'work_type')\n                    THEN FieldOperationEntity.type IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'work_type'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'client_name')\n                    THEN FieldEntity.clientName IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'client_name'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'farm_name')\n                    THEN FieldEntity.farmName IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'farm_name'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'field_name')\n                    THEN FieldEntity.name IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'field_name'\n                    )\n                    ELSE 1\n                END \n            AND FieldOperationEntity.isActiveFieldOp <> 'ACTIVE'\n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'worklist'\n                  AND AppliedFilterEntity.type = 'field_op_search')\n                THEN EXISTS(SELECT 1\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                        AND AppliedFilterEntity.type = 'field_op_search'\n                        AND (FieldEntity.clientName LIKE '%'||AppliedFilterEntity.filterKey||'%'\n                            OR FieldEntity.farmName LIKE '%'||AppliedFilterEntity.filterKey||'%'\n                            OR FieldEntity.name LIKE '%'||AppliedFilterEntity.filterKey||'%'\n                            OR FieldOperationEntity.cropName LIKE '%'||AppliedFilterEntity.filterKey||'%'\n                        )\n                     )\n                ELSE 1\n            END\n        \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldOperationEntity.fieldId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        \n            ORDER BY FieldOperationEntity.endDate DESC";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        final String[] _tables = {"FieldOperationEntity", "FieldEntity", "BoundaryEntity", "AppliedFilterEntity"};
        return new FieldOperationEmbedsMapper(this, _statement, __db, _tables);
    }

    /**
     * Active operations on non-archived fields of the org under only the app-wide field-id filter,
     * sorted by field name. The worklist filters and the search filter are not applied.
     */
    @Override
    public FieldOperationEmbedsMapper loadOperation(final String orgId) {
        // FieldEntity.isArchived <> 1 keeps fields whose flag is 0 and drops those where it is
        // NULL, since NULL <> 1 is not true.
        final String _sql = "\n            SELECT *\n            \n            FROM FieldOperationEntity\n            INNER JOIN FieldEntity ON FieldEntity.`serverId` = FieldOperationEntity.fieldId\n            LEFT JOIN BoundaryEntity ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n            WHERE FieldOperationEntity.orgId = ?\n            AND FieldEntity.isArchived <> 1\n        \n            AND FieldOperationEntity.isActiveFieldOp = 'ACTIVE'\n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldOperationEntity.fieldId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        \n            ORDER BY FieldEntity.name ASC";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        final String[] _tables = {"FieldOperationEntity", "FieldEntity", "BoundaryEntity", "AppliedFilterEntity"};
        return new FieldOperationEmbedsMapper(this, _statement, __db, _tables);
    }

    /**
     * Returns a Flow of the distinct non-null crop names among the org's operations, under the
     * app-wide field filter. The query is run by IdListQueryCallable (column 0 of each row).
     */
    @Override
    public Flow observeOperations(final String orgId) {
        // DISTINCT compares crop names as stored, with case counted, so Cotton and COTTON would
        // both be emitted.
        final String _sql = "\n        SELECT DISTINCT FieldOperationEntity.cropName FROM FieldOperationEntity\n        WHERE FieldOperationEntity.orgId = ?\n        AND FieldOperationEntity.cropName IS NOT NULL\n        AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldOperationEntity.fieldId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        // CoroutinesRoom.createFlow runs the callable when the Flow is collected and again after
        // writes to either listed table. false means the query runs outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"FieldOperationEntity","AppliedFilterEntity"}, new IdListQueryCallable(this, _statement));
    }

    /**
     * Emits the number of rows the active worklist holds under the crop, work type, client, farm
     * and field-name filters and the app-wide field filter. Unlike findWithEmbeds it has no
     * field_op_search clause, so a text search narrows the list without changing this count.
     */
    @Override
    public Flow observeWorklistCount(final String orgId) {
        // COUNT(1) over the same joins as the list queries. Every operation row that passes the
        // filters adds 1, including its join with the active boundary.
        final String _sql = "\n            SELECT COUNT(1) \n            \n            \n            FROM FieldOperationEntity\n            INNER JOIN FieldEntity ON FieldEntity.`serverId` = FieldOperationEntity.fieldId\n            LEFT JOIN BoundaryEntity ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n            WHERE FieldOperationEntity.orgId = ?\n            AND FieldEntity.isArchived <> 1\n        \n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'crop_name')\n                    THEN FieldOperationEntity.cropName IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'crop_name'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'work_type')\n                    THEN FieldOperationEntity.type IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'work_type'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'client_name')\n                    THEN FieldEntity.clientName IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'client_name'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'farm_name')\n                    THEN FieldEntity.farmName IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'farm_name'\n                    )\n                    ELSE 1\n                END\n            AND CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'worklist'\n                      AND AppliedFilterEntity.type = 'field_name')\n                    THEN FieldEntity.name IN (\n                          SELECT AppliedFilterEntity.filterKey\n                          FROM AppliedFilterEntity\n                          WHERE AppliedFilterEntity.scope = 'worklist'\n                          AND AppliedFilterEntity.type = 'field_name'\n                    )\n                    ELSE 1\n                END \n            AND FieldOperationEntity.isActiveFieldOp = 'ACTIVE'\n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldOperationEntity.fieldId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        \n            ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // orgId has no null branch here, unlike the list queries, so callers must pass a non-null
        // org or binding throws IllegalArgumentException.
        _statement.bindString(_argIndex, orgId);
        // ScalarIntQuery receives the single-row COUNT result. The four watched tables are exactly
        // the ones the SQL reads.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"FieldOperationEntity","FieldEntity","BoundaryEntity","AppliedFilterEntity"}, new ScalarIntQuery(this, _statement));
    }

    /**
     * The SQL yields one row holding the number of rows loadOperation's query returns for the org,
     * with the same joins, ACTIVE test, archived test and app-wide filter. That row is read by
     * IdListQueryCallable.
     */
    @Override
    public Flow observeOperationIds(final String orgId) {
        final String _sql = "\n            SELECT COUNT(1) \n            \n            FROM FieldOperationEntity\n            INNER JOIN FieldEntity ON FieldEntity.`serverId` = FieldOperationEntity.fieldId\n            LEFT JOIN BoundaryEntity ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n            WHERE FieldOperationEntity.orgId = ?\n            AND FieldEntity.isArchived <> 1\n        \n            AND FieldOperationEntity.isActiveFieldOp = 'ACTIVE'\n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldOperationEntity.fieldId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        \n            ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        // Watches the same four tables as loadOperation's mapper, so this count refreshes on the
        // same changes as that list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"FieldOperationEntity","FieldEntity","BoundaryEntity","AppliedFilterEntity"}, new IdListQueryCallable(this, _statement));
    }

    /**
     * Emits the type and endDate of each of the org's operations whose endDate lies in the window,
     * and runs again after FieldOperationEntity changes.
     */
    @Override
    public Flow observeOperationsBetween(final String orgId, final DateTime startDate,
            final DateTime endDate) {
        // BETWEEN includes both ends. With 1000 and 2000 millis, endDates 1000 and 2000 are
        // included and 2001 is not.
        final String _sql = "SELECT FieldOperationEntity.type AS operationType, FieldOperationEntity.endDate AS endDate FROM FieldOperationEntity WHERE FieldOperationEntity.orgId = ? AND FieldOperationEntity.endDate BETWEEN ? AND ?";
        final int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // orgId goes to bindString with no null branch and must be non-null. The dates are passed
        // to DateConverter.toMillis before binding.
        _statement.bindString(_argIndex, orgId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, DateConverter.toMillis(startDate));
        _argIndex = 3;
        _statement.bindLong(_argIndex, DateConverter.toMillis(endDate));
        // Only FieldOperationEntity is watched, since the SQL reads no other table.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"FieldOperationEntity"}, (java.util.concurrent.Callable) new FieldOperationTypeAndEndDateQuery(this, _statement));
    }

    /**
     * Returns LiveData of whether the machine in the org has any linked operation ending after
     * endDate. EXISTS always yields exactly one row, holding 1 or 0, so the result is never empty.
     */
    @Override
    public LiveData observeOperationByDate(final String orgId, final String machineId,
            final DateTime endDate) {
        final String _sql = "SELECT EXISTS (\n            SELECT 1 FROM FieldOperationMachineLinkEntity\n            INNER JOIN FieldOperationEntity\n            ON FieldOperationEntity.id = FieldOperationMachineLinkEntity.fieldOperationId\n            AND FieldOperationEntity.endDate > ?\n        WHERE FieldOperationMachineLinkEntity.machineVin = ?\n        AND FieldOperationMachineLinkEntity.orgId = ?)";
        final int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Bind order follows the SQL text. The endDate placeholder sits in the JOIN's ON clause,
        // before the WHERE placeholders, so endDate is at 1, machine at 2 and org at 3, not in the
        // order of the method's parameters.
        _statement.bindLong(_argIndex, DateConverter.toMillis(endDate));
        _argIndex = 2;
        _statement.bindString(_argIndex, machineId);
        _argIndex = 3;
        _statement.bindString(_argIndex, orgId);
        // Both tables read by the EXISTS subquery are watched, so adding a link or changing an
        // operation's endDate re-runs it.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FieldOperationMachineLinkEntity","FieldOperationEntity"}, false, new ExistenceQuery(this, _statement));
    }

    /**
     * Returns LiveData of per-season totals: one row per cropSeason, cropName and type, with a
     * summed area value, a unit and the number of distinct fields.
     */
    @Override
    public LiveData getSeasonSummaries(final String orgId) {
        // value sums productAreaValue for application and seeding operations and areaValue for all
        // others. Example: two seeding operations in one group on the same field, with
        // productAreaValue 10 and 15, give value 25 and fieldCount 1.
        final String _sql = "\n        SELECT cropSeason,\n               cropName,\n               type,\n               SUM(CASE WHEN type IS 'application' OR type IS 'seeding' THEN productAreaValue ELSE areaValue END) AS value,\n               unit,\n               COUNT(DISTINCT fieldId) AS fieldCount\n        FROM FieldOperationEntity\n        INNER JOIN SummaryAnalysisEntity SAE ON FieldOperationEntity.id = SAE.fieldOperationId\n        LEFT OUTER JOIN FieldEntity ON FieldOperationEntity.fieldId = FieldEntity.serverId\n        WHERE orgId IS ?\n        AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldOperationEntity.fieldId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        \n        AND FieldEntity.isArchived = 0\n        GROUP BY cropSeason, cropName, type;\n        ";
        // FieldEntity is LEFT OUTER joined, but isArchived = 0 in the WHERE clause is not true for
        // a missing field's NULL. Operations without a field row therefore drop out just as with
        // an inner join. IS in orgId IS ? and type IS 'application' compares like =, except that
        // NULL IS NULL is true.
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Operations appear only if they have at least one SummaryAnalysisEntity row, because that
        // join is INNER. orgId has no null branch and must be non-null.
        _statement.bindString(_argIndex, orgId);
        // All four tables the SQL reads are watched, so new summary rows, field archiving and
        // filter changes each refresh the totals.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FieldOperationEntity", "SummaryAnalysisEntity", "FieldEntity", "AppliedFilterEntity"}, false, new ChemicalSummaryQuery(this, _statement));
    }
}
