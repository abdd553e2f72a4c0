/*
 * Reads and writes field records for an organization in a Room-backed SQLite database, joining
 * them with their active boundary, farm, client, latest field operation and the filter rows kept
 * in AppliedFilterEntity. Most filters follow one pattern: a CASE tests whether any filter row of
 * a given scope and type exists, applies the filter only then, and otherwise yields 1 so the row
 * passes. The archive filter instead compares isArchived with a count of filter rows. Blocking
 * lookups map cursor columns by name into FieldEntity or FieldWithBoundary, and each one closes
 * its cursor and releases its pooled statement in a finally block. Each of the four write methods
 * runs its statement inside its own transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.converter.GeoConverter;
import app.converter.StringTypes;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.util.StringUtil;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.data.pojo.Point;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * Data access for FieldEntity. Blocking methods assert they are off the main thread and read
 * through a cursor. The other methods return observables built from invalidationTracker or
 * CoroutinesRoom that re-run when any listed table changes.
 */
public final class FieldDaoImpl extends OperationsRepository {
  public static final int DEFAULT_VALUE;

  /**
   * Every query, transaction and invalidation tracker in this class goes through this database.
   * The main-thread assertions used by the blocking methods also come from it.
   */
  public final RoomDatabase database;

  /**
   * Upsert helper used only by saveAll. It pairs an insertion adapter with an update adapter, so a
   * list is written by inserting each entity and falling back to an update when an insert hits a
   * unique constraint conflict.
   */
  public final EntityUpsertionAdapter repositoryStore;

  public final DateConverter dateConverter = new DateConverter();

  /**
   * Turns the stored text of the field-guidanceLineServerIds column into the List<String> handed
   * to FieldEntity. Both loadConfig and findFieldBoundary read that column through it.
   */
  public final StringTypes listConverter = new StringTypes();

  public final GeoConverter geoConverter = new GeoConverter();

  /**
   * Shared compiled statement run by clearAll. It must be released after each acquire so that the
   * next call can reuse it rather than compile a new one.
   */
  public final FieldDeleteQuery deleteQuery;

  /**
   * Shared compiled statement reused by each sendUpdate call. It is borrowed with acquire and
   * returned with release once the surrounding transaction has ended.
   */
  public final FieldArchiveUpdate archiveUpdate;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Builds the shared statements and the upsert helper once per instance, all tied to the given
   * database, so later calls only acquire, bind and execute.
   */
  public FieldDaoImpl(final AppDatabase __db) {
    super();
    this.database = __db;
    new FieldInsertAdapter2(this, __db);
    new FieldInsertAdapter(this, __db);
    this.deleteQuery = new FieldDeleteQuery(__db);
    this.archiveUpdate = new FieldArchiveUpdate(__db);
    // The insertion adapter and the update adapter both receive this DAO and the database. saveAll
    // reaches this pair through upsert.
    this.repositoryStore = new EntityUpsertionAdapter(new FieldEntityInsertion(this, __db), new FieldUpdateAdapter(this, __db));
  }

  @Override
  public void clearAll() {
    // Blocking write. The assertion throws unless main-thread queries were allowed when the
    // database was built, and it runs before any statement is taken from the pool.
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteQuery.acquire();
    // The delete runs inside a transaction. If execute throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the delete back.
    database.beginTransaction();
    try {
      _stmt.execute();
      database.setTransactionSuccessful();
    } finally {
      // Both cleanup steps sit in finally, so a failed delete still ends the transaction and
      // returns the statement to deleteQuery for reuse.
      database.endTransaction();
      deleteQuery.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final List<String> fields) {
    // The IN list is built at run time with one placeholder per id. For three ids the text ends in
    // serverId IN (?,?,?), and the loop below binds them at positions 1, 2 and 3 in list order.
    final StringBuilder _stringBuilder = QueryBuilders.startBuilder(database, "DELETE FROM FieldEntity WHERE serverId IN (");
    final int _inputSize = fields.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Because serverId IN (NULL) is never true in SQL, such an
    // entry deletes nothing, while the other ids in the list are still matched.
    for (String _item : fields) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike clearAll, this statement is compiled on each call instead of being taken from a
    // shared statement, since the number of placeholders depends on the list size.
    database.beginTransaction();
    try {
      _stmt.execute();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData fetchByIds(final String orgId, final String fieldId) {
    // Reads only the four extent coordinates of the active boundary for one organization and
    // field. LIMIT 1 means that if several active boundaries match, a single row is used, in
    // whatever order SQLite yields them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT `extent-top_left-lat`, `extent-top_left-lon`, `extent-bottom_right-lat`, `extent-bottom_right-lon` FROM BoundaryEntity\n        WHERE `boundary-orgId` = ?\n        AND `boundary-fieldId` = ?\n        AND isActive = 1\n        LIMIT 1", 2);
    _statement.bindString(1, orgId);
    if (fieldId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, fieldId);
    }
    // The LiveData re-runs ExtentQueryCallable whenever BoundaryEntity changes. FieldEntity is not
    // watched because this SQL reads only boundaries.
    return database.getInvalidationTracker().createLiveData(new String[] {"BoundaryEntity"}, false, new ExtentQueryCallable(this, _statement));
  }

  @Override
  public ArrayList<String> listItems(final String organizationId) {
    // Returns the server ids of every field of the organization, archived ones included, whereas
    // listNames excludes them. The SQL drops rows with a null serverId and gives no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT serverId FROM FieldEntity\n        WHERE organizationId = ?\n        AND serverId is not null", 1);
    _statement.bindString(1, organizationId);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // The list is presized to the cursor's row count, and each row contributes its first and
      // only column.
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled
      // RoomSQLiteQuery even when reading throws. The statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow observeItems(final String organizationId) {
    // Selects every column of every field of the organization, with no join and no filter, so
    // archived fields are included. The flow re-queries through FieldListQuery each time
    // FieldEntity changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FieldEntity WHERE organizationId = ?", 1);
    _statement.bindString(1, organizationId);
    return CoroutinesRoom.createFlow(this.database, false, new String[] {
      "FieldEntity"
    }, new FieldListQuery(this, _statement));
  }

  @Override
  public FarmFieldQuery createRecord(final String organizationId,
                                     final String scope,
                                     final String likeType,
                                     final String archivedType) {
    // Lists an organization's fields sorted by name, ignoring case, under two filters read from
    // AppliedFilterEntity rows of the given scope. isArchived must equal the number of
    // archivedType rows: no such row selects fields with isArchived 0, and one row selects those
    // with 1. When likeType rows exist, the name must contain at least one filterKey. Key 'north'
    // matches 'North Field', because SQLite LIKE ignores ASCII case. With no likeType rows the
    // CASE yields 1 and every name passes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n                SELECT FieldEntity.*\n                FROM FieldEntity\n                WHERE FieldEntity.organizationId = ?\n                AND FieldEntity.isArchived = (select count(1) from AppliedFilterEntity \n                    WHERE AppliedFilterEntity.scope = ? \n                    AND AppliedFilterEntity.type = ?)\n                AND  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (FieldEntity.name LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n                ORDER BY  FieldEntity.name\n                Collate NOCASE\n            ", 7);
    // Placeholders are bound in SQL order, not parameter order. Position 1 is the organization,
    // 2–3 are scope and archivedType for the archive count, 4–5 are scope and likeType for the
    // CASE test, and 6–7 are scope and likeType again for the EXISTS search. Swapping likeType and
    // archivedType here would change which filter rows are counted.
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 3;
    if (archivedType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, archivedType);
    }
    _argIndex = 4;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 5;
    if (likeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, likeType);
    }
    _argIndex = 6;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 7;
    if (likeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, likeType);
    }
    // The statement is returned bound but not yet run. The table array names both tables the SQL
    // reads, FieldEntity and AppliedFilterEntity.
    return new FarmFieldQuery(this, _statement, database, new String[] {"FieldEntity","AppliedFilterEntity"});
  }

  @Override
  public LiveData fetchDetails(final String organizationId) {
    // Gives the distinct non-null client names of unarchived fields. When any appWide
    // fieldIdFilter row exists, only fields whose serverId is among those filterKeys count. With
    // keys 'a' and 'b', a client whose only field has serverId 'c' drops out. With no such rows
    // the CASE gives 1 and all unarchived fields count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT FieldEntity.clientName FROM FieldEntity\n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.clientName NOT NULL\n        AND FieldEntity.isArchived = 0\n        AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldEntity.serverId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        ", 1);
    _statement.bindString(1, organizationId);
    // AppliedFilterEntity is watched as well as FieldEntity, so adding or removing an app-wide
    // field filter row re-runs the query.
    return database.getInvalidationTracker().createLiveData(new String[] {"FieldEntity","AppliedFilterEntity"}, false, new FirstColumnStringListQuery(this, _statement));
  }

  @Override
  public LiveData fetchSummary(final String organizationId) {
    // Gives the same client-name list as fetchDetails but without the app-wide field filter, so
    // only FieldEntity is watched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT FieldEntity.clientName FROM FieldEntity\n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.clientName NOT NULL\n        AND FieldEntity.isArchived = 0\n        ", 1);
    _statement.bindString(1, organizationId);
    return database.getInvalidationTracker().createLiveData(new String[] {"FieldEntity"}, false, new FirstColumnStringListQuery(this, _statement));
  }

  @Override
  public LiveData fetchStatus(final String organizationId) {
    // Farm-name counterpart of fetchDetails: the distinct non-null farm names of unarchived
    // fields, narrowed to the filtered serverIds when appWide fieldIdFilter rows exist.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT FieldEntity.farmName FROM FieldEntity\n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.farmName NOT NULL\n        AND FieldEntity.isArchived = 0\n        AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldEntity.serverId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        ", 1);
    _statement.bindString(1, organizationId);
    return database.getInvalidationTracker().createLiveData(new String[] {"FieldEntity","AppliedFilterEntity"}, false, new FirstColumnStringListQuery(this, _statement));
  }

  @Override
  public LiveData fetchHistory(final String organizationId) {
    // Gives farm names without the app-wide field filter, as the farm counterpart of fetchSummary.
    // None of these four name queries has an ORDER BY, so names come in whatever order SQLite
    // returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT FieldEntity.farmName FROM FieldEntity\n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.farmName NOT NULL\n        AND FieldEntity.isArchived = 0\n        ", 1);
    _statement.bindString(1, organizationId);
    return database.getInvalidationTracker().createLiveData(new String[] {"FieldEntity"}, false, new FirstColumnStringListQuery(this, _statement));
  }

  @Override
  public LiveData saveValue(final String organizationId, final String serverId) {
    // Observes one field by organization and serverId. A null serverId is bound as NULL, and since
    // = NULL is never true, such a call matches no row. resolveName uses IS to handle that case.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FieldEntity WHERE FieldEntity.organizationId = ? AND FieldEntity.serverId = ?", 2);
    _statement.bindString(1, organizationId);
    if (serverId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, serverId);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"FieldEntity"}, false, new FieldInfoQuery(this, _statement));
  }

  @Override
  public FieldEntity loadConfig(final String organizationId, final String serverId) {
    // Blocking lookup of one field. Either id may be null and is then bound as NULL, which matches
    // nothing under =, so the method returns null in that case.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM FieldEntity\n        WHERE organizationId = ?\n        AND serverId = ?", 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column positions are resolved by name once, before the row is read. getColumnIndexOrThrow
      // throws if a named column is absent from the result, for example after a column rename.
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfFarmName = CursorUtil.getColumnIndexOrThrow(_cursor, "farmName");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfFarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "farmId");
      final int _cursorIndexOfGuidanceList = CursorUtil.getColumnIndexOrThrow(_cursor, "field-guidanceLineServerIds");
      final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "field-lastModified");
      final FieldEntity _result;
      // Only the first row is read. With no match the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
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
        final int _tmp;
        // isArchived is read as an integer: any nonzero value, such as 1, becomes true, and 0
        // becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp != 0;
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
        final List<String> _tmpGuidanceLineServerIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGuidanceList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGuidanceList);
        }
        // The guidance-line ids are stored as one text column. NULL text is passed to the
        // converter as null, and the converter's output becomes the list given to FieldEntity.
        _tmpGuidanceLineServerIds = this.listConverter.fromJsonArray(_tmp_1);
        final Long _tmp_2;
        // A boxed Long keeps NULL distinct from 0, so a missing modification time reaches
        // DateConverter.toDateTime as null instead of as the number 0.
        if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastModificationDate);
        }
        final DateTime _tmpLastModificationDate;
        _tmpLastModificationDate = DateConverter.toDateTime(_tmp_2);
        // The argument order must match the FieldEntity constructor. findFieldBoundary builds the
        // same nine values in the same order.
        _result = new FieldEntity(_tmpOrganizationId,_tmpServerId,_tmpName,_tmpIsArchived,_tmpFarmName,_tmpClientName,_tmpFarmId,_tmpGuidanceLineServerIds,_tmpLastModificationDate);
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
  public ArrayList<String> listNames(final String organizationId) {
    // Works like listItems but excludes archived fields. A null organizationId is bound as NULL,
    // which matches no row, so the result is then an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT serverId FROM FieldEntity\n        WHERE organizationId = ?\n        AND FieldEntity.isArchived = 0\n        AND serverId is not null", 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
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

  @Override
  public Flow observeByPair(final String organizationId, final String fieldServerId) {
    // The inner JOINs on FarmEntity and ClientEntity drop any field whose farmId has no farm, or
    // whose farm has no client, so such a field yields no row even though it exists. The
    // correlated subquery picks the field's operation with the latest endDate. When the field has
    // no operation, the LEFT JOIN leaves lastFieldOperationType NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT FieldEntity.*, FarmEntity.orgId as farm_orgId, FarmEntity.id as farm_id, FarmEntity.isArchived as farm_isArchived, FarmEntity.name as farm_name, FarmEntity.clientId as farm_clientId, ClientEntity.id as client_id, \n                   ClientEntity.orgId as client_orgId, ClientEntity.isArchived as client_isArchived, ClientEntity.name as client_name, BoundaryEntity.*, FieldOperationEntity.type AS lastFieldOperationType \n            FROM FieldEntity\n            JOIN FarmEntity on FieldEntity.farmId = FarmEntity.id\n            JOIN ClientEntity on FarmEntity.clientId = ClientEntity.id\n            LEFT JOIN BoundaryEntity\n                ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId\n                AND BoundaryEntity.isActive = 1\n            LEFT JOIN FieldOperationEntity\n                ON FieldOperationEntity.id = (\n                    SELECT FieldOperationEntity.id FROM FieldOperationEntity\n                    WHERE FieldOperationEntity.orgId = FieldEntity.organizationId\n                    AND FieldOperationEntity.fieldId = FieldEntity.serverId\n                    ORDER BY FieldOperationEntity.endDate DESC LIMIT 1\n                )   \n            WHERE FieldEntity.organizationId = ?\n            AND FieldEntity.serverId = ?\n            ORDER BY ClientEntity.name, FarmEntity.name, FieldEntity.name\n        ", 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    if (fieldServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldServerId);
    }
    // The flow re-runs when any of the five joined tables changes, because each can alter the row.
    // A newly stored operation, for example, can change lastFieldOperationType.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {
      "FieldEntity","FarmEntity","ClientEntity","BoundaryEntity","FieldOperationEntity"
    }, new FieldWithClientFarmBoundaryQuery(this, _statement));
  }

  @Override
  public Flow observeState(final String organizationId) {
    // Uses the same join as observeByPair for all fields of the organization. COLLATE NOCASE
    // applies only to the last ORDER BY term. Client and farm names therefore sort
    // case-sensitively ('Zed' before 'alpha'), while field names within one farm sort ignoring
    // case.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT FieldEntity.*, FarmEntity.orgId as farm_orgId, FarmEntity.id as farm_id, FarmEntity.isArchived as farm_isArchived, FarmEntity.name as farm_name, FarmEntity.clientId as farm_clientId, ClientEntity.id as client_id, \n                   ClientEntity.orgId as client_orgId, ClientEntity.isArchived as client_isArchived, ClientEntity.name as client_name, BoundaryEntity.*, FieldOperationEntity.type AS lastFieldOperationType \n            FROM FieldEntity\n            JOIN FarmEntity on FieldEntity.farmId = FarmEntity.id\n            JOIN ClientEntity on FarmEntity.clientId = ClientEntity.id\n            LEFT JOIN BoundaryEntity\n                ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId\n                AND BoundaryEntity.isActive = 1\n            LEFT JOIN FieldOperationEntity\n                ON FieldOperationEntity.id = (\n                    SELECT FieldOperationEntity.id FROM FieldOperationEntity\n                    WHERE FieldOperationEntity.orgId = FieldEntity.organizationId\n                    AND FieldOperationEntity.fieldId = FieldEntity.serverId\n                    ORDER BY FieldOperationEntity.endDate DESC LIMIT 1\n                )   \n            WHERE FieldEntity.organizationId = ?\n            ORDER BY ClientEntity.name, FarmEntity.name, FieldEntity.name Collate NOCASE\n        ", 1);
    _statement.bindString(1, organizationId);
    return CoroutinesRoom.createFlow(this.database, false, new String[] {
      "FieldEntity","FarmEntity","ClientEntity","BoundaryEntity","FieldOperationEntity"
    }, (java.util.concurrent.Callable) new FieldWithBoundaryLoader(this, _statement));
  }

  @Override
  public String resolveName(final String serverId) {
    // Uses IS rather than =, so a null serverId matches fields whose serverId is NULL instead of
    // matching nothing. With several matches the first returned row is used, and no ORDER BY fixes
    // which one that is.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM FieldEntity WHERE `serverId` IS ?", 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final String _result;
      // No matching row and a matching row whose name is NULL both return null, so the caller
      // cannot tell the two apart.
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

  @Override
  public LiveData fetchCount(final String orgId) {
    // Emits a list of field names rather than a number. It covers unarchived fields with a
    // non-null name, narrowed to the appWide fieldIdFilter keys when any such rows exist.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT FieldEntity.name FROM FieldEntity\n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.name NOT NULL\n        AND FieldEntity.isArchived = 0\n        AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldEntity.serverId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        ", 1);
    _statement.bindString(1, orgId);
    return database.getInvalidationTracker().createLiveData(new String[] {"FieldEntity","AppliedFilterEntity"}, false, new FirstColumnStringListQuery(this, _statement));
  }

  @Override
  public LiveData updateValue(final String organizationId, final String serverId) {
    // Observable form of findFieldBoundary, running the same field-plus-active-boundary join.
    // organizationId and serverId are supplied for placeholders 1 and 2 through
    // QueryHelper.acquireBound.
    final RoomSQLiteQuery _statement = QueryHelper.acquireBound(2, "\n        SELECT FieldEntity.* , BoundaryEntity.*\n        FROM FieldEntity\n        LEFT JOIN BoundaryEntity on BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.serverId = ?\n        ", 1, organizationId, 2, serverId);
    // FieldEntity and BoundaryEntity are both watched, so activating or editing a boundary
    // re-emits the field together with it.
    return database.getInvalidationTracker().createLiveData(new String[] {"FieldEntity","BoundaryEntity"}, false, new FieldWithBoundaryLoader2(this, _statement));
  }

  @Override
  public FieldWithBoundary findFieldBoundary(final String organizationId, final String fieldServerId) {
    // The LEFT JOIN keeps a field even when it has no active boundary. If a field has more than
    // one active boundary, the join yields one row per boundary, and moveToFirst reads only the
    // first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT FieldEntity.* , BoundaryEntity.*\n        FROM FieldEntity \n        LEFT JOIN BoundaryEntity on BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId AND BoundaryEntity.isActive = 1\n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.serverId = ?\n        ", 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    if (fieldServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldServerId);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfFarmName = CursorUtil.getColumnIndexOrThrow(_cursor, "farmName");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfFarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "farmId");
      final int _cursorIndexOfGuidanceList = CursorUtil.getColumnIndexOrThrow(_cursor, "field-guidanceLineServerIds");
      final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "field-lastModified");
      // Boundary columns that share a name with FieldEntity columns (serverId, name, isArchived)
      // carry a boundary- prefix, so each index here points at a distinct column of the combined
      // row.
      final int _cursorIndexOfServerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-serverId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-orgId");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-fieldId");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-name");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-modifiedTime");
      final int _cursorIndexOfIsArchived_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boundary-isArchived");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsIrrigated = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrrigated");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "area-value");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "area-unit");
      final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-value");
      final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "workable_area-unit");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-top_left-lon");
      final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lat");
      final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extent-bottom_right-lon");
      final FieldWithBoundary _result;
      if (_cursor.moveToFirst()) {
        final FieldEntity _tmpField;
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp != 0;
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
        final List<String> _tmpGuidanceLineServerIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGuidanceList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGuidanceList);
        }
        _tmpGuidanceLineServerIds = this.listConverter.fromJsonArray(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastModificationDate);
        }
        final DateTime _tmpLastModificationDate;
        _tmpLastModificationDate = DateConverter.toDateTime(_tmp_2);
        _tmpField = new FieldEntity(_tmpOrganizationId,_tmpServerId,_tmpName,_tmpIsArchived,_tmpFarmName,_tmpClientName,_tmpFarmId,_tmpGuidanceLineServerIds,_tmpLastModificationDate);
        final BoundaryEntity _tmpBoundary;
        // The boundary comes from a LEFT JOIN: it exists only if any of its columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfServerId_1) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfFieldId) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfCreationDate) && _cursor.isNull(_cursorIndexOfModificationDate) && _cursor.isNull(_cursorIndexOfIsArchived_1) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsIrrigated) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1))) {
          final String _tmpServerId_1;
          if (_cursor.isNull(_cursorIndexOfServerId_1)) {
            _tmpServerId_1 = null;
          } else {
            _tmpServerId_1 = _cursor.getString(_cursorIndexOfServerId_1);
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
          final DateTime _tmpCreationDate;
          // The creation time goes straight from getLong to the converter. The modification time
          // below instead keeps NULL as a null Long.
          _tmpCreationDate = DateConverter.toDateTime(_cursor.getLong(_cursorIndexOfCreationDate));
          final DateTime _tmpModificationDate;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfModificationDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfModificationDate);
          }
          _tmpModificationDate = DateConverter.toDateTime(_tmp_4);
          final boolean _tmpIsArchived_1;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchived_1);
          _tmpIsArchived_1 = _tmp_5 != 0;
          final boolean _tmpIsActive;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp_6 != 0;
          final boolean _tmpIsIrrigated;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsIrrigated);
          _tmpIsIrrigated = _tmp_7 != 0;
          final DoubleMeasurement _tmpArea;
          // An area is built when either its value or its unit is present; only both being NULL
          // gives a null measurement. For example, value 12.5 with a NULL unit yields a
          // DoubleMeasurement holding 12.5 and a null unit.
          if (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit)) {
            _tmpArea = null;
          } else {
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _tmpArea = new DoubleMeasurement(_tmpValue, _tmpUnit);
          }
          final DoubleMeasurement _tmpWorkableArea;
          // The workable area follows the same rule as the area, using its own pair of columns.
          if (_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1)) {
            _tmpWorkableArea = null;
          } else {
            final double _tmpValue_1;
            _tmpValue_1 = _cursor.getDouble(_cursorIndexOfValue_1);
            final String _tmpUnit_1;
            if (_cursor.isNull(_cursorIndexOfUnit_1)) {
              _tmpUnit_1 = null;
            } else {
              _tmpUnit_1 = _cursor.getString(_cursorIndexOfUnit_1);
            }
            _tmpWorkableArea = new DoubleMeasurement(_tmpValue_1, _tmpUnit_1);
          }
          final Extent _tmpExtent;
          // The extent is null only when all four coordinates are NULL. Otherwise two Points are
          // built, the top-left from the first lat/lon pair and the bottom-right from the second.
          if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1)) {
            _tmpExtent = null;
          } else {
            final Point _tmpTopLeft;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLon);
            _tmpTopLeft = new Point(_tmpLatitude, _tmpLongitude);
            final Point _tmpBottomRight;
            final double _tmpLatitude_1;
            _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLat_1);
            final double _tmpLongitude_1;
            _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLon_1);
            _tmpBottomRight = new Point(_tmpLatitude_1, _tmpLongitude_1);
            _tmpExtent = new Extent(_tmpTopLeft, _tmpBottomRight);
          }
          // BoundaryEntity takes the two measurements and the extent before the three flags, an
          // order that differs from the order in which the columns were read above.
          _tmpBoundary = new BoundaryEntity(_tmpServerId_1,_tmpOrgId,_tmpFieldId,_tmpName_1,_tmpSourceType,_tmpCreationDate,_tmpModificationDate,_tmpArea,_tmpWorkableArea,_tmpExtent,_tmpIsArchived_1,_tmpIsActive,_tmpIsIrrigated);
        } else {
          _tmpBoundary = null;
        }
        // The field half of the result is present whenever a row was found; only the boundary half
        // can be null.
        _result = new FieldWithBoundary(_tmpField,_tmpBoundary);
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
  public FieldWithBoundaryQuery3 submitRequest(final String organizationId,
                                                 final String scope,
                                                 final String clientType,
                                                 final String farmType,
                                                 final String fieldIdType,
                                                 final String searchType,
                                                 final String archivedType) {
    // Filters one organization's fields through five conditions driven by AppliedFilterEntity rows
    // under scope. Each condition is active only when rows of its type exist: serverId in the
    // fieldIdType keys, farmName in the farmType keys, clientName in the clientType keys,
    // isArchived equal to the archivedType row count, and a text search. The search passes if
    // name, farmName or clientName contains any searchType key. With key 'oak', a field 'Lot 3' on
    // farm 'Oakridge' passes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n                        \n            SELECT FieldEntity.*, BoundaryEntity.*, FieldOperationEntity.type AS lastFieldOperationType FROM FieldEntity\n            LEFT JOIN BoundaryEntity\n                ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId\n                AND BoundaryEntity.isActive = 1\n            LEFT JOIN FieldOperationEntity\n                ON FieldOperationEntity.id = (\n                    SELECT FieldOperationEntity.id FROM FieldOperationEntity\n                    WHERE FieldOperationEntity.orgId = FieldEntity.organizationId\n                    AND FieldOperationEntity.fieldId = FieldEntity.serverId\n                    ORDER BY FieldOperationEntity.endDate DESC LIMIT 1\n                )    \n            WHERE FieldEntity.organizationId = ?\n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN FieldEntity.serverId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = ?\n                      AND AppliedFilterEntity.type = ?\n                )\n                ELSE 1\n            END\n        \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN FieldEntity.farmName IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = ?\n                      AND AppliedFilterEntity.type = ?\n                )\n                ELSE 1\n            END\n        \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN FieldEntity.clientName IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = ?\n                      AND AppliedFilterEntity.type = ?\n                )\n                ELSE 1\n            END\n        \n            AND FieldEntity.isArchived = (select count(1) from AppliedFilterEntity \n                WHERE AppliedFilterEntity.scope = ? \n                AND AppliedFilterEntity.type = ?)\n            AND ( \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (FieldEntity.name LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            OR  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (FieldEntity.farmName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            OR  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (FieldEntity.clientName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            )\n            \n            ORDER BY FieldEntity.name COLLATE NOCASE\n        ", 27);
    // Placeholders are bound in SQL order, not parameter order. Position 1 is the organization.
    // Positions 2–5 hold fieldIdType, 6–9 farmType and 10–13 clientType, each as scope and type
    // twice. Positions 14–15 hold archivedType, and 16–27 hold searchType, four per searched
    // column. clientType is the third parameter but binds after farmType.
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 3;
    if (fieldIdType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldIdType);
    }
    _argIndex = 4;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 5;
    if (fieldIdType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldIdType);
    }
    _argIndex = 6;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 7;
    if (farmType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, farmType);
    }
    _argIndex = 8;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 9;
    if (farmType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, farmType);
    }
    _argIndex = 10;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 11;
    if (clientType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientType);
    }
    _argIndex = 12;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 13;
    if (clientType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientType);
    }
    _argIndex = 14;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 15;
    if (archivedType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, archivedType);
    }
    _argIndex = 16;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 17;
    if (searchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchType);
    }
    _argIndex = 18;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 19;
    if (searchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchType);
    }
    _argIndex = 20;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 21;
    if (searchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchType);
    }
    _argIndex = 22;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 23;
    if (searchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchType);
    }
    _argIndex = 24;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 25;
    if (searchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchType);
    }
    _argIndex = 26;
    if (scope == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scope);
    }
    _argIndex = 27;
    if (searchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchType);
    }
    // The returned object holds the bound statement and the four tables the SQL reads. The query
    // itself is not run here.
    return new FieldWithBoundaryQuery3(this, _statement, database, new String[] {"FieldEntity","BoundaryEntity","FieldOperationEntity","AppliedFilterEntity"});
  }

  @Override
  public Flow observeCount(final String organizationId) {
    // COUNT(serverId) skips NULL ids. Five unarchived, named fields of which one has no serverId
    // therefore count as 4. Unnamed fields are excluded by the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT Count(FieldEntity.serverId) from FieldEntity \n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.name NOT NULL\n        AND FieldEntity.isArchived = 0\n        ", 1);
    _statement.bindString(1, organizationId);
    return CoroutinesRoom.createFlow(this.database, false, new String[] {
      "FieldEntity"
    }, new DisplayCountCallable(this, _statement));
  }

  @Override
  public Flow observeActive(final String organizationId) {
    // Gives unarchived fields with their active boundary and latest operation, narrowed to the
    // appWide fieldIdFilter keys when such rows exist. The query has no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT FieldEntity.*, BoundaryEntity.*, FieldOperationEntity.type AS lastFieldOperationType FROM FieldEntity\n        LEFT JOIN BoundaryEntity\n            ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId\n            AND BoundaryEntity.isActive = 1\n        LEFT JOIN FieldOperationEntity\n            ON FieldOperationEntity.id = (\n                SELECT FieldOperationEntity.id FROM FieldOperationEntity\n                WHERE FieldOperationEntity.orgId = FieldEntity.organizationId\n                AND FieldOperationEntity.fieldId = FieldEntity.serverId\n                ORDER BY FieldOperationEntity.endDate DESC LIMIT 1\n            )\n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.isArchived = 0\n        AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'appWide'\n                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n                THEN FieldEntity.serverId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'appWide'\n                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n                )\n                ELSE 1\n            END\n        ", 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    // AppliedFilterEntity is among the watched tables, so changing the app-wide field filter
    // re-emits the list.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {
      "FieldEntity","BoundaryEntity","FieldOperationEntity","AppliedFilterEntity"
    }, new FieldWithBoundaryQuery(this, _statement));
  }

  @Override
  public Flow watchItems(final String organizationId, final boolean isArchived) {
    // Filters on the archived flag directly rather than through filter rows. It sorts by name,
    // clientName and farmName without NOCASE, so under SQLite's default binary collation 'Beta'
    // sorts before 'alpha'.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT FieldEntity.*, BoundaryEntity.*, FieldOperationEntity.type AS lastFieldOperationType FROM FieldEntity\n        LEFT JOIN BoundaryEntity\n            ON BoundaryEntity.`boundary-fieldId` = FieldEntity.serverId\n            AND BoundaryEntity.isActive = 1\n        LEFT JOIN FieldOperationEntity\n            ON FieldOperationEntity.id = (\n                SELECT FieldOperationEntity.id FROM FieldOperationEntity\n                WHERE FieldOperationEntity.orgId = FieldEntity.organizationId\n                AND FieldOperationEntity.fieldId = FieldEntity.serverId\n                ORDER BY FieldOperationEntity.endDate DESC LIMIT 1\n            )    \n        WHERE FieldEntity.organizationId = ?\n        AND FieldEntity.isArchived = ?\n        ORDER BY FieldEntity.name, FieldEntity.clientName, FieldEntity.farmName", 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    // The boolean is bound as 1 or 0 to compare against the integer isArchived column.
    final int _tmp = isArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // AppliedFilterEntity is not watched because this SQL reads no filter rows.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {
      "FieldEntity","BoundaryEntity","FieldOperationEntity"
    }, new FieldWithBoundaryQuery(this, _statement));
  }

  @Override
  public LiveData fetchServerIds(final String organizationId) {
    // serverId is not filtered for NULL here, unlike listNames, so the emitted list can contain
    // nulls. Ids are ordered by field name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT serverId FROM FieldEntity\n        WHERE organizationId = ?\n        AND FieldEntity.isArchived = 0\n        ORDER BY name ASC", 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"FieldEntity"}, false, new ServerIdListCallable(this, _statement));
  }

  @Override
  public void sendUpdate(final String organizationId, final String serverId,
      final boolean isArchived) {
    // Blocking write. It asserts it is off the main thread before borrowing the shared statement.
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = archiveUpdate.acquire();
    int _argIndex = 1;
    final int _tmp = isArchived ? 1 : 0;
    // Positions follow archiveUpdate's placeholders: position 1 is the flag as 1 or 0, position 2
    // the organization id and position 3 the server id.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, organizationId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, serverId);
    // As in clearAll, the update runs in its own transaction, and the statement is released only
    // after the transaction has ended.
    database.beginTransaction();
    try {
      _stmt.execute();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      archiveUpdate.release(_stmt);
    }
  }

  @Override
  public void saveAll(final List<FieldEntity> entities) {
    database.assertNotMainThread();
    // The whole list is upserted in one transaction. If any row fails, the exception skips
    // setTransactionSuccessful and endTransaction rolls back every row of the batch, so no partial
    // list is left stored.
    database.beginTransaction();
    try {
      repositoryStore.upsert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
