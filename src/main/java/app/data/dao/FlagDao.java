/*
 * Maps GeoDocument objects to and from FlagEntity rows using Room's support APIs. Writes go
 * through two entity adapters built in the constructor: one inserts and skips existing ids, the
 * other updates a row by id. Other writes use four shared statements, each acquired, bound, run
 * inside a transaction and released. Synchronous lookups copy each cursor row into a new
 * GeoDocument and always close the cursor and release the query. The LiveData queries are re-run
 * by the invalidation tracker whenever a table they list changes. Dates pass through DateConverter
 * as longs; geometry and metadata are stored as JSON text.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Metadata;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.fasterxml.jackson.core.JsonProcessingException;

import app.converter.GeoJsonJson;
import app.converter.AxiomJsonCodec;
import app.converter.MetadataJson;
import app.time.DateConverter;
import app.model.GeoDocument;

import java.util.ArrayList;
import java.util.List;

import org.geojson.GeoJsonObject;
import org.joda.time.DateTime;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

/**
 * Reads and writes GeoDocument rows. Eleven columns appear in the same order in the insert SQL, the
 * update SQL, both binders and every cursor reader. Adding or renaming a column means changing all
 * of them together.
 */
public final class FlagDao extends SyncCacheBase {
    /**
     * Room database that supplies the transactions, the invalidation tracker and the connection
     * that every statement and cursor here runs on.
     */
    public final AppDatabase database;

    /**
     * Compiles and binds the INSERT OR IGNORE statement. A GeoDocument whose id already exists is
     * skipped without error and without touching the stored row.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Runs the UPDATE for the row whose id equals the document's uuid. Used only by update, which
     * binds all eleven columns plus the key.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Shared statement run by replaceIds, with serverId bound at index 1 and id at index 2.
     */
    public final FlagSetServerIdStatement setServerIdStatement;

    /**
     * Shared statement run by reset with no parameters bound.
     */
    public final FlagDeleteAllStatement deleteAllStatement;

    /**
     * Shared UPDATE of the archived column by id. deleteById binds 1 into it to archive a flag
     * instead of removing it.
     */
    public final UpdateArchivedStatement updateArchivedStatement;

    /**
     * Shared statement run by clearFor, with the id bound at index 1.
     */
    public final FlagDeleteByIdStatement deleteByIdStatement;

    /**
     * Each DAO holds its own converters. Geometry is written through the static GeoJsonJson.mapper
     * but read back through geoJsonConverter.parseGeoJson.
     */
    public final DateConverter dateConverter = new DateConverter();

    /**
     * Refers to the shared GeoJsonJson.INSTANCE rather than a new object, so every cursor reader
     * in this class parses geometry through the same converter.
     */
    public final GeoJsonJson geoJsonConverter = GeoJsonJson.INSTANCE;

    /**
     * Turns the metadatas column's JSON text back into a List<Metadata> in each of the four cursor
     * readers.
     */
    public final MetadataJson metadataConverter = new MetadataJson();

    /**
     * Builds the adapters and shared statements once per DAO, so later calls reuse compiled
     * statements instead of preparing SQL again. The database is also handed to SyncCacheBase,
     * whose storeEntry this class wraps in a transaction.
     */
    public FlagDao(AppDatabase database) {
        super(database);
        this.database = database;
        // Room calls createQuery when it first compiles this statement and then reuses the
        // compiled statement for later inserts.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The column order here fixes the parameter indexes 1 to 11 that bind uses below,
                // so reordering columns means renumbering every bind call.
                return "INSERT OR IGNORE INTO `FlagEntity` (`id`,`serverId`,`localCategoryId`,`createdDate`,`lastModifiedDate`,`orgId`,`archived`,`geometry`,`notes`,`fieldId`,`metadatas`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object obj) {
                // Room passes the entity as Object. Anything that is not a GeoDocument fails here
                // with a ClassCastException before any column is bound.
                GeoDocument value = (GeoDocument) obj;
                // uuid goes to id, name to serverId and description to localCategoryId. Each
                // cursor reader maps these columns back onto the same fields.
                String tmpId = value.uuid;
                // SQL NULL must go through bindNull because Android's bindString rejects a null
                // argument. The same null-or-bind pattern repeats for every nullable column.
                if (tmpId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, tmpId);
                }
                String tmpServerId = value.name;
                if (tmpServerId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tmpServerId);
                }
                String tmpLocalCategoryId = value.description;
                if (tmpLocalCategoryId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, tmpLocalCategoryId);
                }
                // DateConverter turns startDate into a Long. A null result is stored as SQL NULL
                // in createdDate instead of a number.
                Long _tmp = dateConverter.toTimestamp(value.startDate);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                Long _tmp_1 = dateConverter.toTimestamp(value.endDate);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                // path is written to orgId, the column that findAllIds, listIds and the observe
                // queries filter on.
                String tmpOrgId = value.path;
                if (tmpOrgId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, tmpOrgId);
                }
                // value.active is stored in the integer archived column, 1 for true and 0 for
                // false. There is no null branch, so this column is always written as 0 or 1.
                int _tmp_2 = value.active ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                String _tmp_3;
                // Geometry is stored as JSON text written for GeoJsonJson.geoJsonType. A
                // JsonProcessingException escapes unchanged through rethrow rather than being
                // wrapped.
                try {
                    _tmp_3 = GeoJsonJson.mapper.writerFor(GeoJsonJson.geoJsonType).writeValueAsString(value.geometry);
                } catch (JsonProcessingException e) {
                    throw rethrow(e);
                }
                // Jackson serializes a null geometry as the JSON text null, so in that case column
                // 8 holds that text rather than SQL NULL. This branch runs only if the writer
                // itself returns null.
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                String tmpNotes = value.notes;
                if (tmpNotes == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, tmpNotes);
                }
                // category is stored as fieldId, the value the observe queries compare against the
                // applied field filters.
                String tmpFieldId = value.category;
                if (tmpFieldId == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, tmpFieldId);
                }
                // Metadata is written by the static AxiomJsonCodec.toJson but read back by
                // metadataConverter.fromJsonArray, so the two must agree on the JSON format. The
                // codec result is passed straight to bindString with no null branch.
                String _tmp_4 = AxiomJsonCodec.toJson(value.metadata);
                stmt.bindString(11, _tmp_4);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // The WHERE key is bound at index 12 from the same uuid as the SET id, so an
                // update rewrites the row in place and cannot move it to a new id. OR ABORT undoes
                // this statement's changes if a constraint fails.
                return "UPDATE OR ABORT `FlagEntity` SET `id` = ?,`serverId` = ?,`localCategoryId` = ?,`createdDate` = ?,`lastModifiedDate` = ?,`orgId` = ?,`archived` = ?,`geometry` = ?,`notes` = ?,`fieldId` = ?,`metadatas` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object obj) {
                // Indexes 1 to 11 are bound exactly as in the insert adapter, so both adapters
                // store identical column values for the same document.
                GeoDocument value = (GeoDocument) obj;
                String tmpId = value.uuid;
                if (tmpId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, tmpId);
                }
                String tmpServerId = value.name;
                if (tmpServerId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tmpServerId);
                }
                String tmpLocalCategoryId = value.description;
                if (tmpLocalCategoryId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, tmpLocalCategoryId);
                }
                Long _tmp = dateConverter.toTimestamp(value.startDate);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                Long _tmp_1 = dateConverter.toTimestamp(value.endDate);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                String tmpOrgId = value.path;
                if (tmpOrgId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, tmpOrgId);
                }
                int _tmp_2 = value.active ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                String _tmp_3;
                try {
                    // Uses the same geometry serialization as the insert binder, so a row written
                    // by either adapter reads back the same way.
                    _tmp_3 = GeoJsonJson.mapper.writerFor(GeoJsonJson.geoJsonType).writeValueAsString(value.geometry);
                } catch (JsonProcessingException e) {
                    throw rethrow(e);
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                String tmpNotes = value.notes;
                if (tmpNotes == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, tmpNotes);
                }
                String tmpFieldId = value.category;
                if (tmpFieldId == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, tmpFieldId);
                }
                String _tmp_4 = AxiomJsonCodec.toJson(value.metadata);
                stmt.bindString(11, _tmp_4);
                // Binds the WHERE id. A null uuid makes the condition id = NULL, which is never
                // true in SQL, so no row is updated.
                String tmpId_1 = value.uuid;
                if (tmpId_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, tmpId_1);
                }
            }
        };
        // Each shared statement compiles its SQL when first acquired and hands out its cached
        // statement for each acquire and release pair.
        this.setServerIdStatement = new FlagSetServerIdStatement(database);
        this.deleteAllStatement = new FlagDeleteAllStatement(database);
        this.updateArchivedStatement = new UpdateArchivedStatement(database);
        this.deleteByIdStatement = new FlagDeleteByIdStatement(database);
    }

    @Override
    public LiveData observeByKey(String key) {
        // Matches on the local id, not serverId. archived = 0 hides flags that deleteById has
        // archived, and LIMIT 1 keeps the result to at most one row.
        final String _sql = "SELECT * FROM FlagEntity WHERE id = ? AND archived = 0 LIMIT 1";
        // The second argument is the number of placeholders, here one. The pooled query object is
        // then handed to SingleRowFieldQuery together with this DAO.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, which id = ? never matches, so the query finds no row.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The LiveData re-runs its query whenever FlagEntity is invalidated by a write. false
        // means the query is not wrapped in a transaction, and row mapping is left to
        // SingleRowFieldQuery.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FlagEntity"}, false, new SingleRowFieldQuery(this, _statement));
    }

    @Override
    public LiveData observeByOrg(String org) {
        // The INNER JOIN drops flags whose localCategoryId has no ZalleVioEntity row. The CASE
        // always keeps flags with a null fieldId. With no app-wide fieldIdFilter it keeps every
        // flag; otherwise it keeps only flags whose fieldId is a listed filterKey. Example:
        // filters A and B with flags on fields A, C and none returns the A flag and the field-less
        // flag.
        final String _sql = "SELECT FlagEntity.*, ZalleVioEntity.hexColor from FlagEntity INNER JOIN ZalleVioEntity on ZalleVioEntity.id = FlagEntity.localCategoryId WHERE FlagEntity.orgId = ? AND archived = 0 AND CASE WHEN FlagEntity.fieldId IS NULL THEN 1 WHEN ( SELECT count(1) FROM AppliedFilterEntity WHERE AppliedFilterEntity.scope = 'appWide' AND AppliedFilterEntity.type = 'fieldIdFilter') THEN FlagEntity.fieldId IN ( SELECT AppliedFilterEntity.filterKey FROM AppliedFilterEntity WHERE AppliedFilterEntity.scope = 'appWide'  AND AppliedFilterEntity.type = 'fieldIdFilter') ELSE 1 END";
        // The org id is the only placeholder. The filter subqueries use the literal scope and type
        // values, so they need no binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (org == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, org);
        }
        // FlagWithColorQuery maps the rows. Listing ZalleVioEntity and AppliedFilterEntity as well
        // means that a change to a category row or to the applied filters re-emits the list, not
        // only flag edits.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FlagEntity", "ZalleVioEntity", "AppliedFilterEntity"}, false, new FlagWithColorQuery(this, _statement));
    }

    @Override
    public long insert(GeoDocument type) {
        // Fails fast when the caller is inside a suspending Room transaction, where a blocking
        // call like this one must not run.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new rowid, or -1 when OR IGNORE skipped the row because its id already
            // exists.
            long _result = this.insertAdapter.insertAndReturnId(type);
            // If binding or the insert throws, including a geometry JSON error,
            // setTransactionSuccessful is never reached. The endTransaction in finally then rolls
            // back and leaves the table unchanged.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void storeEntry(GeoDocument document) {
        // Unlike the other writers, this skips the suspending-transaction check. The transaction
        // makes every write done by SyncCacheBase.storeEntry commit together, or roll back
        // together if it throws.
        this.database.beginTransaction();
        try {
            super.storeEntry(document);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Marks the flag as archived instead of removing the row.
    @Override
    public void deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before binding and released in finally, so the cached
        // statement is returned even when the write fails.
        final SupportSQLiteStatement _stmt = this.updateArchivedStatement.acquire();
        int _argIndex = 1;
        // The constant 1 fills the archived placeholder, and index 2 is the id in WHERE id = ?.
        final int _tmp = 1;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null id binds NULL, and id = NULL matches no row, so nothing is archived.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.database.beginTransaction();
        try {
            // The statement's result is not read, so archiving a missing or already archived id
            // completes normally. Once a flag is archived, observeByKey and observeByOrg stop
            // returning it, while findById, findByKey, listIds and observeByField still do.
            _stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateArchivedStatement.release(_stmt);
        }
    }

    @Override
    public LiveData observeByField(String org) {
        // The LEFT JOINs keep every flag even when its fieldId has no FieldEntity row or its
        // localCategoryId has no ZalleVioEntity row; the joined columns are then NULL. There is no
        // archived condition, so archived flags appear here too. The CASE filter matches
        // observeByOrg: a count(1) of 0 counts as false and falls through to ELSE 1, so with no
        // field filters every flag passes.
        final String _sql = "SELECT flag.*, field.name as fieldName, farmName, clientName, title as categoryName, hexColor FROM FlagEntity flag LEFT JOIN FieldEntity field ON field.serverId = flag.fieldId LEFT JOIN ZalleVioEntity zalleVioName ON zalleVioName.id = localCategoryId WHERE flag.orgId = ? AND CASE WHEN flag.fieldId IS NULL THEN 1 WHEN ( SELECT count(1) FROM AppliedFilterEntity WHERE AppliedFilterEntity.scope = 'appWide' AND AppliedFilterEntity.type = 'fieldIdFilter') THEN flag.fieldId IN ( SELECT AppliedFilterEntity.filterKey FROM AppliedFilterEntity WHERE AppliedFilterEntity.scope = 'appWide'  AND AppliedFilterEntity.type = 'fieldIdFilter') ELSE 1 END";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (org == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, org);
        }
        // FieldEntity is tracked too, so a change to a field row re-runs the query and refreshes
        // fieldName and the other joined values. FlagsWithEmbedsQuery maps each row.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FlagEntity", "FieldEntity", "ZalleVioEntity", "AppliedFilterEntity"}, false, new FlagsWithEmbedsQuery(this, _statement));
    }

    @Override
    public void update(GeoDocument type) {
        // Same suspending-transaction check as insert, made before the transaction starts.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the document and runs the UPDATE. The affected-row count is ignored, so
            // updating a uuid that has no row completes normally without inserting one.
            this.updateAdapter.handle(type);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearFor(String id) {
        this.database.assertNotSuspendingTransaction();
        // The SQL lives in FlagDeleteByIdStatement. This method only binds the id at index 1 and
        // runs it inside a transaction, releasing the statement in finally.
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void reset() {
        this.database.assertNotSuspendingTransaction();
        // No parameters are bound. The statement runs as acquired, inside its own transaction.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void replaceIds(final String serverId, final String id) {
        this.database.assertNotSuspendingTransaction();
        // The argument order must match the placeholder order in FlagSetServerIdStatement's SQL:
        // serverId at index 1, id at index 2.
        final SupportSQLiteStatement _stmt = this.setServerIdStatement.acquire();
        int _argIndex = 1;
        if (serverId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serverId);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.setServerIdStatement.release(_stmt);
        }
    }

    @Override
    public GeoDocument findByKey(String serverId) {
        // Looks up by serverId, not by the local id, and has no archived condition, so archived
        // flags are still found. If several rows share a serverId, LIMIT 1 returns whichever row
        // SQLite yields first.
        final String _sql = "SELECT * FROM FlagEntity WHERE serverId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serverId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverId);
        }
        this.database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the result into an in-memory cursor, so rows are read
        // straight from the database cursor until it is closed.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Column indexes are resolved by name once, before reading. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing, so a renamed column fails
            // here instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfLocalCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "localCategoryId");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final int _cursorIndexOfGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "geometry");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfMetadatas = CursorUtil.getColumnIndexOrThrow(_cursor, "metadatas");
            final GeoDocument _result;
            // moveToFirst returns false for an empty result, and the method then returns null
            // rather than an empty GeoDocument.
            if (_cursor.moveToFirst()) {
                final GeoDocument _tmpFlagEntity;
                _tmpFlagEntity = new GeoDocument();
                final String _tmpId;
                // Each nullable column is checked with isNull first, so SQL NULL becomes a Java
                // null instead of an empty string.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _tmpFlagEntity.uuid = _tmpId;
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                _tmpFlagEntity.name = _tmpServerId;
                final String _tmpLocalCategoryId;
                if (_cursor.isNull(_cursorIndexOfLocalCategoryId)) {
                    _tmpLocalCategoryId = null;
                } else {
                    _tmpLocalCategoryId = _cursor.getString(_cursorIndexOfLocalCategoryId);
                }
                _tmpFlagEntity.description = _tmpLocalCategoryId;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final DateTime _tmpCreatedDate;
                // fromTimestamp receives the raw Long, null included. createdDate feeds startDate
                // and lastModifiedDate feeds endDate, mirroring the binders.
                _tmpCreatedDate = this.dateConverter.fromTimestamp(_tmp);
                _tmpFlagEntity.startDate = _tmpCreatedDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                }
                final DateTime _tmpLastModifiedDate;
                _tmpLastModifiedDate = this.dateConverter.fromTimestamp(_tmp_1);
                _tmpFlagEntity.endDate = _tmpLastModifiedDate;
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                _tmpFlagEntity.path = _tmpOrgId;
                final boolean _tmpArchived;
                final int _tmp_2;
                // The archived integer is read without a null check. Any nonzero value sets active
                // to true, so the 1 written by deleteById reads back as true.
                _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_2 != 0;
                _tmpFlagEntity.active = _tmpArchived;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfGeometry)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfGeometry);
                }
                final GeoJsonObject _tmpGeometry;
                // The geometry text, or null for a NULL column, is parsed by the shared
                // GeoJsonJson instance.
                _tmpGeometry = this.geoJsonConverter.parseGeoJson(_tmp_3);
                _tmpFlagEntity.geometry = _tmpGeometry;
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _tmpFlagEntity.notes = _tmpNotes;
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _tmpFlagEntity.category = _tmpFieldId;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfMetadatas)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfMetadatas);
                }
                final List<Metadata> _tmpMetadatas;
                // The metadata JSON, or null for a NULL column, goes to fromJsonArray, which
                // builds the list assigned to metadata.
                _tmpMetadatas = this.metadataConverter.fromJsonArray(_tmp_4);
                _tmpFlagEntity.metadata = _tmpMetadatas;
                _result = _tmpFlagEntity;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, so a failure in any
            // converter still frees both.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public GeoDocument findById(String id) {
        // Uses the same reader as findByKey but keys on the local id. Like findByKey it ignores
        // archived, unlike observeByKey, which hides archived rows.
        final String _sql = "SELECT * FROM FlagEntity WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Indexes are resolved on every call because SELECT * takes its column order from the
            // table definition, not from this code.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfLocalCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "localCategoryId");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final int _cursorIndexOfGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "geometry");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfMetadatas = CursorUtil.getColumnIndexOrThrow(_cursor, "metadatas");
            final GeoDocument _result;
            // Returns null when the id is absent. At most one row is read because of LIMIT 1.
            if (_cursor.moveToFirst()) {
                final GeoDocument _tmpFlagEntity;
                _tmpFlagEntity = new GeoDocument();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _tmpFlagEntity.uuid = _tmpId;
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                _tmpFlagEntity.name = _tmpServerId;
                final String _tmpLocalCategoryId;
                if (_cursor.isNull(_cursorIndexOfLocalCategoryId)) {
                    _tmpLocalCategoryId = null;
                } else {
                    _tmpLocalCategoryId = _cursor.getString(_cursorIndexOfLocalCategoryId);
                }
                _tmpFlagEntity.description = _tmpLocalCategoryId;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final DateTime _tmpCreatedDate;
                _tmpCreatedDate = this.dateConverter.fromTimestamp(_tmp);
                _tmpFlagEntity.startDate = _tmpCreatedDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                }
                final DateTime _tmpLastModifiedDate;
                _tmpLastModifiedDate = this.dateConverter.fromTimestamp(_tmp_1);
                _tmpFlagEntity.endDate = _tmpLastModifiedDate;
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                _tmpFlagEntity.path = _tmpOrgId;
                final boolean _tmpArchived;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_2 != 0;
                _tmpFlagEntity.active = _tmpArchived;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfGeometry)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfGeometry);
                }
                final GeoJsonObject _tmpGeometry;
                _tmpGeometry = this.geoJsonConverter.parseGeoJson(_tmp_3);
                _tmpFlagEntity.geometry = _tmpGeometry;
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _tmpFlagEntity.notes = _tmpNotes;
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _tmpFlagEntity.category = _tmpFieldId;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfMetadatas)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfMetadatas);
                }
                final List<Metadata> _tmpMetadatas;
                _tmpMetadatas = this.metadataConverter.fromJsonArray(_tmp_4);
                _tmpFlagEntity.metadata = _tmpMetadatas;
                _result = _tmpFlagEntity;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<GeoDocument> findAllIds(String orgId) {
        // Only rows that already have a serverId, archived ones included. Returns full GeoDocument
        // rows.
        final String _sql = "SELECT * FROM FlagEntity WHERE orgId = ? AND serverId IS NOT NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        this.database.assertNotSuspendingTransaction();
        // The query runs synchronously on the calling thread, after the suspending-transaction
        // check above.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfLocalCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "localCategoryId");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final int _cursorIndexOfGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "geometry");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfMetadatas = CursorUtil.getColumnIndexOrThrow(_cursor, "metadatas");
            // The list capacity is taken from getCount so it does not grow while copying. An org
            // with no matching rows yields an empty list, never null.
            final ArrayList<GeoDocument> _result = new ArrayList<GeoDocument>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once
            // and stops after the last.
            while (_cursor.moveToNext()) {
                final GeoDocument _item;
                _item = new GeoDocument();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.uuid = _tmpId;
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                _item.name = _tmpServerId;
                final String _tmpLocalCategoryId;
                if (_cursor.isNull(_cursorIndexOfLocalCategoryId)) {
                    _tmpLocalCategoryId = null;
                } else {
                    _tmpLocalCategoryId = _cursor.getString(_cursorIndexOfLocalCategoryId);
                }
                _item.description = _tmpLocalCategoryId;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final DateTime _tmpCreatedDate;
                _tmpCreatedDate = this.dateConverter.fromTimestamp(_tmp);
                _item.startDate = _tmpCreatedDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                }
                final DateTime _tmpLastModifiedDate;
                _tmpLastModifiedDate = this.dateConverter.fromTimestamp(_tmp_1);
                _item.endDate = _tmpLastModifiedDate;
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                _item.path = _tmpOrgId;
                final boolean _tmpArchived;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_2 != 0;
                _item.active = _tmpArchived;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfGeometry)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfGeometry);
                }
                final GeoJsonObject _tmpGeometry;
                _tmpGeometry = this.geoJsonConverter.parseGeoJson(_tmp_3);
                _item.geometry = _tmpGeometry;
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item.notes = _tmpNotes;
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _item.category = _tmpFieldId;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfMetadatas)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfMetadatas);
                }
                final List<Metadata> _tmpMetadatas;
                _tmpMetadatas = this.metadataConverter.fromJsonArray(_tmp_4);
                _item.metadata = _tmpMetadatas;
                // Each row becomes its own new GeoDocument, so no object is shared between list
                // entries.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<GeoDocument> listIds(String orgId) {
        // There is no serverId or archived condition, so every flag of the org is returned,
        // including archived rows and rows whose serverId is NULL.
        final String _sql = "SELECT * FROM FlagEntity WHERE orgId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null orgId binds NULL, and orgId = NULL matches nothing, so the result is an empty
        // list.
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfLocalCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "localCategoryId");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final int _cursorIndexOfGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "geometry");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfMetadatas = CursorUtil.getColumnIndexOrThrow(_cursor, "metadatas");
            // Same row mapping as findAllIds, so both lists hold fully populated GeoDocuments.
            final ArrayList<GeoDocument> _result = new ArrayList<GeoDocument>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeoDocument _item;
                _item = new GeoDocument();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.uuid = _tmpId;
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                _item.name = _tmpServerId;
                final String _tmpLocalCategoryId;
                if (_cursor.isNull(_cursorIndexOfLocalCategoryId)) {
                    _tmpLocalCategoryId = null;
                } else {
                    _tmpLocalCategoryId = _cursor.getString(_cursorIndexOfLocalCategoryId);
                }
                _item.description = _tmpLocalCategoryId;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final DateTime _tmpCreatedDate;
                _tmpCreatedDate = this.dateConverter.fromTimestamp(_tmp);
                _item.startDate = _tmpCreatedDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                }
                final DateTime _tmpLastModifiedDate;
                _tmpLastModifiedDate = this.dateConverter.fromTimestamp(_tmp_1);
                _item.endDate = _tmpLastModifiedDate;
                final String _tmpOrgId;
                if (_cursor.isNull(_cursorIndexOfOrgId)) {
                    _tmpOrgId = null;
                } else {
                    _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
                }
                _item.path = _tmpOrgId;
                final boolean _tmpArchived;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_2 != 0;
                _item.active = _tmpArchived;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfGeometry)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfGeometry);
                }
                final GeoJsonObject _tmpGeometry;
                _tmpGeometry = this.geoJsonConverter.parseGeoJson(_tmp_3);
                _item.geometry = _tmpGeometry;
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item.notes = _tmpNotes;
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _item.category = _tmpFieldId;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfMetadatas)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfMetadatas);
                }
                final List<Metadata> _tmpMetadatas;
                _tmpMetadatas = this.metadataConverter.fromJsonArray(_tmp_4);
                _item.metadata = _tmpMetadatas;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even if a converter throws partway through the
            // loop.
            _cursor.close();
            _statement.release();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown. The
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler treats
        // the catch branch as ending and _tmp_3 stays definitely assigned.
        throw (T) thrown;
    }
}
