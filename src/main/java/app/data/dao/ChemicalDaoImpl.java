/*
 * Room data access for the ChemicalEntity table. Blocking writes and single-row reads run on the
 * calling thread; list and count reads come back as LiveData or coroutine Flow objects that
 * re-query whenever ChemicalEntity changes, and for the filtered queries whenever
 * AppliedFilterEntity changes too. Every write wraps its statement in beginTransaction,
 * setTransactionSuccessful and endTransaction on the shared RoomDatabase, so a thrown exception
 * leaves the table untouched. Each observable query passes its bound RoomSQLiteQuery and this
 * object to a small callable class. Filtered listings read their active filters from
 * AppliedFilterEntity rows keyed by scope and type; a filter type with no rows is skipped, except
 * archived, whose row count picks archived or unarchived rows.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.ChemicalEntity;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides SummaryDao's methods. Warnings are suppressed for the raw ArrayList and List
 * parameters and for the unchecked cast to List<String> in fetchSummariesByIds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChemicalDaoImpl extends SummaryDao {
  // Every method here uses this for queries and transactions. It is public, and each query
  // callable receives this object, so the callables can reach it as well.
  public final RoomDatabase __db;

  // Single-entity insert helper used only by saveSummary. It is built with both this object and
  // the database.
  private final ChemicalInsertAdapter __chemicalEntityInsertionAdapterOfChemicalEntity;

  // Turns the stored modifiedTime long back into the entity's time value in loadSummary and
  // loadSummaryByKey. One instance is created per DAO and reused for every row.
  public final DateConverter __dateConverter = new DateConverter();

  // List insert helper used only by insertSummaries.
  private final ChemicalInsertStatement __chemicalEntityInsertionAdapterOfChemicalEntity_1;

  // Receives the whole list in replaceSummaries through handleMultiple.
  private final ChemicalEntityUpdateAdapter __chemicalEntityDeletionAdapterOfChemicalEntity;

  // Shared statement for updateSummaryStatus, with orgId at index 1 and serverId at index 2. It is
  // acquired and released around each call so one compiled statement can serve repeated calls.
  private final UpdateChemicalServerIdQuery __preparedStmtOfUpdateKeyId;

  // Shared one-argument statement behind deleteSummaries. delete also reaches it, through
  // deleteSummaries.
  private final ChemicalDeleteStatement __preparedStmtOfDeleteChemicals;

  // Builds each helper against the given database. The two insert helpers and the update adapter
  // also receive this object; the two statement holders receive only the database.
  public ChemicalDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.__chemicalEntityInsertionAdapterOfChemicalEntity_1 = new ChemicalInsertStatement(this, __db);
    this.__chemicalEntityInsertionAdapterOfChemicalEntity = new ChemicalInsertAdapter(this, __db);
    this.__chemicalEntityDeletionAdapterOfChemicalEntity = new ChemicalEntityUpdateAdapter(this, __db);
    this.__preparedStmtOfUpdateKeyId = new UpdateChemicalServerIdQuery(__db);
    this.__preparedStmtOfDeleteChemicals = new ChemicalDeleteStatement(__db);
  }

  // Inserts one entity in its own transaction. assertNotSuspendingTransaction first rejects a
  // blocking call made from inside a Room suspending transaction. If insert throws,
  // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back, so no
  // row is written.
  @Override
  public void saveSummary(final ChemicalEntity json) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __chemicalEntityInsertionAdapterOfChemicalEntity.insert(json);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Hands the whole raw list to the list insert helper inside one transaction. If any element
  // fails, every element already written in this call is rolled back with it. The list is untyped
  // and its elements are not checked here.
  @Override
  public void insertSummaries(final ArrayList json) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __chemicalEntityInsertionAdapterOfChemicalEntity_1.insert(json);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The delete runs in its own transaction and is rolled back if the delete statement throws.
  @Override
  public void delete(final ChemicalEntity json) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Passes the entity's id to deleteSummaries, whose own begin and end pair nests inside this
      // transaction. The work is committed only when the outer endTransaction runs after
      // setTransactionSuccessful.
      deleteSummaries(json.getId());
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null argument is bound as SQL NULL through bindNull, and a non-null one through bindString.
  // Both arguments are bound before the transaction opens, so only execute runs inside it.
  @Override
  public void updateSummaryStatus(final String orgId, final String serverId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeyId.acquire();
    int _argIndex = 1;
    if (orgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    // execute is the only step inside the transaction. If it throws, the update is rolled back.
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The transaction ends first, then the statement goes back to its holder for the next call.
      // Because this sits in the finally block, the release also happens when execute throws.
      __preparedStmtOfUpdateKeyId.release(_stmt);
    }
  }

  // Uses the same acquire, bind, transaction and release order as updateSummaryStatus, with one
  // argument at index 1.
  @Override
  public void deleteSummaries(final String orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChemicals.acquire();
    int _argIndex = 1;
    if (orgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orgId);
    }
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChemicals.release(_stmt);
    }
  }

  // Builds the IN list at run time. For serverIds [a, b, c] the SQL ends in IN (?,?,?); orgId
  // binds to index 1 and the ids to indexes 2, 3 and 4 in list order. The statement is compiled
  // per call because its placeholder count varies with the list. An empty list yields IN (), which
  // SQLite accepts and which matches no rows, so nothing is deleted.
  @Override
  public void deleteSummariesByField(final String orgId, final List<String> serverIds) {
    final StringBuilder _stringBuilder = QueryBuilders.startBuilder(__db,
        "DELETE FROM ChemicalEntity WHERE ChemicalEntity.orgId == ? AND ChemicalEntity.serverId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, serverIds.size());
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.append(")").toString());
    int _argIndex = 1;
    if (orgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    // The index advances after each id, so the ids fill consecutive indexes starting at 2. A null
    // id binds NULL, which never satisfies the IN test for any serverId.
    for (String _item : serverIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes to handleMultiple in one transaction. Either every element is applied, or,
  // if handleMultiple throws, none is.
  @Override
  public void replaceSummaries(final ArrayList json) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __chemicalEntityDeletionAdapterOfChemicalEntity.handleMultiple(json);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the serverId of every row for the org, in whatever order SQLite yields them, since the
  // query has no ORDER BY. A row with a NULL serverId becomes a null entry, so the list size
  // equals the number of matching rows. A null orgId binds NULL, and orgId = NULL is never true in
  // SQL, so the result is then empty.
  @Override
  public ArrayList listSummaries(final String orgId) {
    final String _sql = "SELECT serverId FROM ChemicalEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The list is pre-sized from getCount. Column 0 is read because the query selects only
      // serverId.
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
      // The cursor is closed and the query released even if reading throws. release hands the
      // RoomSQLiteQuery back to Room's shared pool for a later acquire.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that runs ChemicalQueryCallable on the bound query. The invalidation
  // tracker makes it run again whenever ChemicalEntity changes; false means the read is not
  // wrapped in a transaction. Room computes the value only while the LiveData has an active
  // observer.
  @Override
  public LiveData<ChemicalEntity> fetchSummaryByOrg(final String localChemicalId) {
    final String _sql = "SELECT * FROM ChemicalEntity WHERE localChemicalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, localChemicalId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity"}, false, new ChemicalQueryCallable(this, _statement));
  }

  // Same LiveData pattern keyed on serverId, with ChemicalCallable producing the entity. A null
  // serverId binds NULL and so matches no row.
  @Override
  public LiveData<ChemicalEntity> fetchSummaryByType(final String serverId) {
    final String _sql = "SELECT * FROM ChemicalEntity WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity"}, false, new ChemicalCallable(this, _statement));
  }

  // For ids [x, y] the SQL becomes ... IN (?,?) ORDER BY name ASC, with x at index 1 and y at
  // index 2. _argCount equals the list size because the query has no other arguments. The raw list
  // is cast to List<String>, so a non-String element throws ClassCastException when the loop
  // reaches it.
  @Override
  public LiveData<List<ChemicalEntity>> fetchSummariesByIds(final List ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM ChemicalEntity WHERE serverId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : (List<String>) ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity"}, false, new ChemicalLoader(this, _statement));
  }

  // Blocking lookup by localChemicalId that maps only the first cursor row to a new
  // ChemicalEntity. Column indexes are looked up by name once before reading, so the mapping does
  // not depend on the table's column order.
  @Override
  public ChemicalEntity loadSummary(final String localChemicalId) {
    final String _sql = "SELECT * FROM ChemicalEntity WHERE localChemicalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localChemicalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localChemicalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "localChemicalId");
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndex(_cursor, "serverId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "companyName");
      final int _cursorIndexOfMaterialClassification = CursorUtil.getColumnIndex(_cursor, "materialClassification");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "modifiedTime");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "carrier");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndex(_cursor, "archived");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndex(_cursor, "restrictedUse");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndex(_cursor, "referenceId");
      final int _cursorIndexOfCodeName = CursorUtil.getColumnIndex(_cursor, "epaRegistration");
      final ChemicalEntity _result;
      // moveToFirst returns false for an empty cursor, and that is the only path to a null result.
      if (_cursor.moveToFirst()) {
        _result = new ChemicalEntity();
        final String _tmpId;
        // Each text column is checked with isNull before getString, so a NULL column stays null in
        // the entity.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpKeyId;
        if (_cursor.isNull(_cursorIndexOfKeyId)) {
          _tmpKeyId = null;
        } else {
          _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        }
        _result.setServerId(_tmpKeyId);
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        _result.setOrgId(_tmpOrgId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpMaterialClassification;
        if (_cursor.isNull(_cursorIndexOfMaterialClassification)) {
          _tmpMaterialClassification = null;
        } else {
          _tmpMaterialClassification = _cursor.getString(_cursorIndexOfMaterialClassification);
        }
        _result.setMaterialClassification(_tmpMaterialClassification);
        // modifiedTime is stored as a long and turned back into the entity's time value by the
        // shared DateConverter.
        final Long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(__dateConverter.fromTimestamp(_tmp));
        // carrier, archived and restrictedUse hold integers. Any nonzero value maps to true, so 1
        // and 2 both give true and only 0 gives false.
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _result.setCarrier(_tmpIsFavorite);
        final boolean _tmpArchived;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_2 != 0;
        _result.setArchived(_tmpArchived);
        final boolean _tmpSystem;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSystem);
        _tmpSystem = _tmp_3 != 0;
        _result.setRestrictedUse(_tmpSystem);
        final String _tmpReferenceId;
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _tmpReferenceId = null;
        } else {
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
        }
        _result.setReferenceId(_tmpReferenceId);
        final String _tmpEpaRegistration;
        if (_cursor.isNull(_cursorIndexOfCodeName)) {
          _tmpEpaRegistration = null;
        } else {
          _tmpEpaRegistration = _cursor.getString(_cursorIndexOfCodeName);
        }
        _result.setEpaRegistration(_tmpEpaRegistration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen whether the mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same column-by-column mapping as loadSummary, but the row is chosen by orgId at index 1 and
  // serverId at index 2. If several rows match, only the first one the cursor yields is returned.
  // A null in either argument makes its equality test fail, so the result is null.
  @Override
  public ChemicalEntity loadSummaryByKey(final String orgId, final String serverId) {
    final String _sql = "SELECT * FROM ChemicalEntity WHERE orgId = ? AND serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "localChemicalId");
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndex(_cursor, "serverId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "companyName");
      final int _cursorIndexOfMaterialClassification = CursorUtil.getColumnIndex(_cursor, "materialClassification");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "modifiedTime");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "carrier");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndex(_cursor, "archived");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndex(_cursor, "restrictedUse");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndex(_cursor, "referenceId");
      final int _cursorIndexOfCodeName = CursorUtil.getColumnIndex(_cursor, "epaRegistration");
      final ChemicalEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ChemicalEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpKeyId;
        if (_cursor.isNull(_cursorIndexOfKeyId)) {
          _tmpKeyId = null;
        } else {
          _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        }
        _result.setServerId(_tmpKeyId);
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        _result.setOrgId(_tmpOrgId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpMaterialClassification;
        if (_cursor.isNull(_cursorIndexOfMaterialClassification)) {
          _tmpMaterialClassification = null;
        } else {
          _tmpMaterialClassification = _cursor.getString(_cursorIndexOfMaterialClassification);
        }
        _result.setMaterialClassification(_tmpMaterialClassification);
        final Long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(__dateConverter.fromTimestamp(_tmp));
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _result.setCarrier(_tmpIsFavorite);
        final boolean _tmpArchived;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_2 != 0;
        _result.setArchived(_tmpArchived);
        final boolean _tmpSystem;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSystem);
        _tmpSystem = _tmp_3 != 0;
        _result.setRestrictedUse(_tmpSystem);
        final String _tmpReferenceId;
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _tmpReferenceId = null;
        } else {
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
        }
        _result.setReferenceId(_tmpReferenceId);
        final String _tmpEpaRegistration;
        if (_cursor.isNull(_cursorIndexOfCodeName)) {
          _tmpEpaRegistration = null;
        } else {
          _tmpEpaRegistration = _cursor.getString(_cursorIndexOfCodeName);
        }
        _result.setEpaRegistration(_tmpEpaRegistration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The name is matched case-insensitively by applying upper() to both sides, so a brandName of
  // abc finds a row named ABC; SQLite's upper() folds only ASCII letters by default. orgId and
  // type must match exactly. QueryHelper.acquireBound is given the argument count, the SQL and the
  // pairs for indexes 1 and 2, so only index 3 is bound here.
  @Override
  public LiveData<List<ChemicalEntity>> fetchSummaryTotals(final String orgId,
      final String brandName, final String type) {
    final String _sql = "SELECT * FROM ChemicalEntity WHERE orgId = ? AND upper(name) = upper(?) AND type = ?";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = QueryHelper.acquireBound(_argCount, _sql, 1, orgId, 2, brandName);
    final int _argIndex = 3;
    _statement.bindString(_argIndex, type);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity"}, false, new ChemicalQuery(this, _statement));
  }

  // Reads every row of the org and re-runs on any ChemicalEntity change. DaldeRixQuery turns
  // the rows into the Integer result.
  @Override
  public LiveData<Integer> fetchSummaryLatest(final String orgId) {
    final String _sql = "SELECT * FROM ChemicalEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity"}, false, new DaldeRixQuery(this, _statement));
  }

  // Same shape as fetchSummaryLatest, but index 2 is bound to 0, so only rows whose archived value
  // is 0 are read. DaldeRixQuery3 produces the Integer from those rows.
  @Override
  public LiveData<Integer> fetchSummaryCount(final String orgId) {
    final String _sql = "SELECT * FROM ChemicalEntity WHERE orgId = ? AND archived = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity"}, false, new DaldeRixQuery3(this, _statement));
  }

  // Lists the org's CHEMICAL rows that pass every filter stored in AppliedFilterEntity under scope
  // setupTabProductsChemicals, sorted by name. Each filter type is tested as CASE WHEN count of
  // its rows THEN test ELSE 1. So a type with no rows lets every row through: with no type rows
  // the type test is skipped, and with rows keyed A and B only rows whose type is A or B pass.
  @Override
  public LiveData<List<ChemicalEntity>> fetchSummaryFirst(final String orgId) {
    final String _sql = "\n                        \n            SELECT * FROM ChemicalEntity \n            WHERE orgId = ?  AND category = \"CHEMICAL\"    \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN ChemicalEntity.type IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = ?\n                      AND AppliedFilterEntity.type = ?\n                )\n                ELSE 1\n            END\n        \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN ChemicalEntity.companyName IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = ?\n                      AND AppliedFilterEntity.type = ?\n                )\n                ELSE 1\n            END\n        \n            AND ChemicalEntity.archived = (select count(1) from AppliedFilterEntity \n                WHERE AppliedFilterEntity.scope = ? \n                AND AppliedFilterEntity.type = ?)\n            AND ( \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.name LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            OR  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.type LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            OR  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.companyName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            )\n            \n            ORDER BY ChemicalEntity.name ASC\n        ";
    // The 23 placeholders bind in SQL order: 1 is orgId; 2 to 5 are the scope and type pair twice;
    // 6 to 9 the pair with brand_name for the companyName filter; 10 and 11 the pair with
    // archived; 12 to 23 the pair with search six times. Adding or moving a placeholder in the SQL
    // shifts every later index, so this count and the bindings must change together.
    final int _argCount = 23;
    final RoomSQLiteQuery _statement = QueryHelper.acquireBound(_argCount, _sql, 1, orgId, 2, "setupTabProductsChemicals");
    int _argIndex = 3;
    _statement.bindString(_argIndex, "type");
    _argIndex = 4;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    _argIndex = 5;
    _statement.bindString(_argIndex, "type");
    _argIndex = 6;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    _argIndex = 7;
    _statement.bindString(_argIndex, "brand_name");
    _argIndex = 8;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    _argIndex = 9;
    _statement.bindString(_argIndex, "brand_name");
    _argIndex = 10;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    // The archived test compares ChemicalEntity.archived with the number of archived filter rows.
    // No such row selects rows whose archived is 0; one row selects rows whose archived is 1.
    _argIndex = 11;
    _statement.bindString(_argIndex, "archived");
    _argIndex = 12;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    // The three search tests are joined with OR. With a search key gly, a row passes if its name,
    // type or companyName contains gly anywhere; SQLite's LIKE ignores ASCII case, and % or _
    // inside a key act as wildcards. With no search rows, all three tests give 1 and every row
    // passes.
    _argIndex = 13;
    _statement.bindString(_argIndex, "search");
    _argIndex = 14;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    _argIndex = 15;
    _statement.bindString(_argIndex, "search");
    _argIndex = 16;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    _argIndex = 17;
    _statement.bindString(_argIndex, "search");
    _argIndex = 18;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    _argIndex = 19;
    _statement.bindString(_argIndex, "search");
    _argIndex = 20;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    _argIndex = 21;
    _statement.bindString(_argIndex, "search");
    _argIndex = 22;
    _statement.bindString(_argIndex, "setupTabProductsChemicals");
    _argIndex = 23;
    _statement.bindString(_argIndex, "search");
    // Both tables are watched, so adding or removing a filter row re-runs the query just as a
    // chemical change does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity","AppliedFilterEntity"}, false, new DaldeRixCallable2(this, _statement));
  }

  // Same query and mapping as listSummaries, with the columns qualified by table name. It returns
  // serverId values, nulls included, in unspecified order.
  @Override
  public ArrayList listSummaryNames(final String orgId) {
    final String _sql = "SELECT ChemicalEntity.serverId FROM ChemicalEntity WHERE ChemicalEntity.orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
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

  // Returns the distinct companyName values of the org's CHEMICAL rows, sorted ascending. name is
  // matched against AppliedFilterEntity.type. When no filter row has that scope and type, every
  // company passes; otherwise a company passes if it contains any of those rows' filterKey.
  @Override
  public Flow<Integer> observeSummaries(final String orgId, final String scope, final String name) {
    final String _sql = "\n                SELECT DISTINCT ChemicalEntity.companyName FROM ChemicalEntity \n                WHERE orgId = ? AND  ChemicalEntity.category = \"CHEMICAL\"               \n                AND  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.companyName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n                ORDER BY ChemicalEntity.companyName ASC\n            ";
    final int _argCount = 5;
    // acquireBound takes the count and the pairs for index 1 (orgId) and index 2 (scope). Binding
    // continues here with name at 3, scope at 4 and name at 5.
    final RoomSQLiteQuery _statement = QueryHelper.acquireBound(_argCount, _sql, 1, orgId, 2, scope);
    int _argIndex = 3;
    // A null name binds NULL, and type = NULL is never true, so the filter count is 0 and every
    // company passes.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 4;
    _statement.bindString(_argIndex, scope);
    _argIndex = 5;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // createFlow emits again after any change to either table; false means no transaction wraps
    // the read.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ChemicalEntity","AppliedFilterEntity"}, new FieldOperationIdsQuery(this, _statement));
  }

  // COUNT(serverId) skips NULLs, so only the org's unarchived rows that have a serverId are
  // counted. The Flow re-emits after each ChemicalEntity change, and ScalarIntQuery2 maps the
  // single result row.
  @Override
  public Flow<List<String>> observeSummaryNames(final String orgId) {
    final String _sql = "SELECT COUNT(serverId) FROM ChemicalEntity WHERE orgId = ? AND archived IS 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orgId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ChemicalEntity"}, new ScalarIntQuery2(this, _statement));
  }

  // Same filter scheme as observeSummaries, but on type. It returns the distinct types of the
  // org's CHEMICAL rows, sorted ascending, where a filter key must appear inside the type.
  // StringListLoader maps the rows.
  @Override
  public Flow<List<String>> observeSummaryTotals(final String orgId, final String scope,
      final String name) {
    final String _sql = "\n                SELECT DISTINCT ChemicalEntity.type FROM ChemicalEntity \n                WHERE orgId = ? AND ChemicalEntity.category = \"CHEMICAL\"             \n                AND  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.type LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n                ORDER BY ChemicalEntity.type ASC\n            ";
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = QueryHelper.acquireBound(_argCount, _sql, 1, orgId, 2, scope);
    int _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 4;
    _statement.bindString(_argIndex, scope);
    _argIndex = 5;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ChemicalEntity","AppliedFilterEntity"}, new StringListLoader(this, _statement));
  }

  // Counts the org's unarchived CHEMICAL rows that have a serverId. The Flow emits a new count
  // after each ChemicalEntity change.
  @Override
  public Flow<Integer> observeSummaryById(final String orgId) {
    final String _sql = "SELECT COUNT(serverId) FROM ChemicalEntity WHERE orgId = ? AND category = 'CHEMICAL' AND archived IS 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orgId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ChemicalEntity"}, new CountQuery4(this, _statement));
  }

  // Same count for FERTILIZER rows. For example, an org with three unarchived fertilizers, one of
  // them without a serverId, emits 2.
  @Override
  public Flow<Integer> observeSummaryByOrg(final String orgId) {
    final String _sql = "SELECT COUNT(serverId) FROM ChemicalEntity WHERE orgId = ? AND category = 'FERTILIZER' AND archived IS 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orgId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ChemicalEntity"}, new TableCountQuery(this, _statement));
  }

  // LiveData counterpart of observeSummaries for FERTILIZER rows. It returns distinct companies,
  // narrowed by substring filter keys when filter rows exist for scope and name, and re-queries on
  // changes to either table.
  @Override
  public LiveData<List<String>> fetchSummaryByPass(final String orgId, final String scope,
      final String name) {
    final String _sql = "\n                SELECT DISTINCT ChemicalEntity.companyName FROM ChemicalEntity \n                WHERE orgId = ? AND category = \"FERTILIZER\"\n                AND  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.companyName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n                ORDER BY ChemicalEntity.companyName ASC\n            ";
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = QueryHelper.acquireBound(_argCount, _sql, 1, orgId, 2, scope);
    int _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 4;
    _statement.bindString(_argIndex, scope);
    _argIndex = 5;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity","AppliedFilterEntity"}, false, new NullableStringListQuery(this, _statement));
  }

  // Reads the org's unarchived rows whose carrier column equals the flag. The flag is bound as 1
  // for true and 0 for false, because SQLite stores booleans as integers; the parameter named
  // companyName is that flag. DaldeRixCallable produces the Integer.
  @Override
  public LiveData<Integer> fetchSummaryFlag(final String orgId, final boolean companyName) {
    final String _sql = "SELECT * FROM ChemicalEntity WHERE orgId = ? AND carrier = ? AND archived = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    _argIndex = 2;
    final int _tmp = companyName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity"}, false, new DaldeRixCallable(this, _statement));
  }

  // Fertilizer version of fetchSummaryFirst, with the same SQL structure and 23-argument binding
  // order. It uses category FERTILIZER, scope setupTabProductsFertilizers, and type filter rows of
  // type type_name, so filter rows kept for the chemical scope do not affect this list.
  @Override
  public LiveData<List<ChemicalEntity>> fetchSummaryByField(final String orgId) {
    final String _sql = "\n                        \n            SELECT * FROM ChemicalEntity \n            WHERE orgId = ?  AND category = \"FERTILIZER\"  \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN ChemicalEntity.type IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = ?\n                      AND AppliedFilterEntity.type = ?\n                )\n                ELSE 1\n            END\n        \n            AND \n            CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = ?\n                  AND AppliedFilterEntity.type = ?)\n                THEN ChemicalEntity.companyName IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = ?\n                      AND AppliedFilterEntity.type = ?                  \n                )\n                ELSE 1\n            END\n        \n            AND ChemicalEntity.archived = (select count(1) from AppliedFilterEntity \n                WHERE AppliedFilterEntity.scope = ? \n                AND AppliedFilterEntity.type = ?)\n            AND ( \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.name LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            OR  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.type LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            OR  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.companyName LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            )\n            \n            ORDER BY ChemicalEntity.name ASC\n        ";
    final int _argCount = 23;
    final RoomSQLiteQuery _statement = QueryHelper.acquireBound(_argCount, _sql, 1, orgId, 2, "setupTabProductsFertilizers");
    // Indexes follow the fetchSummaryFirst layout: 2 to 5 for the type_name filter, 6 to 9 for
    // brand_name, 10 and 11 for archived, and 12 to 23 for the three search tests.
    int _argIndex = 3;
    _statement.bindString(_argIndex, "type_name");
    _argIndex = 4;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 5;
    _statement.bindString(_argIndex, "type_name");
    _argIndex = 6;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 7;
    _statement.bindString(_argIndex, "brand_name");
    _argIndex = 8;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 9;
    _statement.bindString(_argIndex, "brand_name");
    _argIndex = 10;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 11;
    _statement.bindString(_argIndex, "archived");
    _argIndex = 12;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 13;
    _statement.bindString(_argIndex, "search");
    _argIndex = 14;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 15;
    _statement.bindString(_argIndex, "search");
    _argIndex = 16;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 17;
    _statement.bindString(_argIndex, "search");
    _argIndex = 18;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 19;
    _statement.bindString(_argIndex, "search");
    _argIndex = 20;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 21;
    _statement.bindString(_argIndex, "search");
    _argIndex = 22;
    _statement.bindString(_argIndex, "setupTabProductsFertilizers");
    _argIndex = 23;
    _statement.bindString(_argIndex, "search");
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity","AppliedFilterEntity"}, false, new DaldeRixQuery2(this, _statement));
  }

  // Returns the distinct types of the org's FERTILIZER rows, narrowed by substring filter keys
  // when filter rows exist for scope and name. With a null name the filter is skipped, because
  // type = NULL never matches. IdListQuery3 maps the rows, and the LiveData re-queries on changes
  // to either table.
  @Override
  public LiveData<List<String>> fetchSummaryByProduct(final String orgId, final String scope,
      final String name) {
    final String _sql = "\n                SELECT DISTINCT ChemicalEntity.type FROM ChemicalEntity \n                WHERE orgId = ? AND category = \"FERTILIZER\"              \n                AND  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (ChemicalEntity.type LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n                ORDER BY ChemicalEntity.type ASC\n            ";
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = QueryHelper.acquireBound(_argCount, _sql, 1, orgId, 2, scope);
    int _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 4;
    _statement.bindString(_argIndex, scope);
    _argIndex = 5;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChemicalEntity","AppliedFilterEntity"}, false, new IdListQuery3(this, _statement));
  }
}
