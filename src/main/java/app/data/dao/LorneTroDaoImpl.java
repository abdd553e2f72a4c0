/*
 * Reads and writes the LorneTroEntity table and its related LorneTroComponentEntity and
 * ChemicalEntity rows through a Room database. Blocking loaders bind a RoomSQLiteQuery, map the
 * first cursor row column by column into a LorneTroEntity, and release the query in a finally
 * block. Observers instead pass the bound query and a list of table names to the invalidation
 * tracker or to CoroutinesRoom, which re-run it whenever one of those tables changes. Relation
 * loads first collect keys from the parent rows, then call fillComponents and fillChemicals, which
 * fetch child rows through IN lists of at most 999 keys and attach them by key. Every write method
 * runs inside a transaction that is committed only if its statement returns without throwing.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import app.converter.StringTypes;
import app.database.migrations.DoubleMeasurement;
import app.model.ChemicalEntity;
import app.model.LorneTroComponentLink;
import app.model.LorneTroComponentWithChemical;
import app.model.LorneTroEntity;
import app.model.LorneTroWithChemicals;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LorneTroDaoImpl extends WorkDao {
   // Every query, transaction and invalidation observer in this class goes through this one
   // database.
   public final RoomDatabase database;

   // Used by both insertWork and updateWorks for LorneTroEntity rows; it is constructed with this
   // DAO as well as the database.
   public final LorneTroInsertAdapter lorneTroInsertionAdapter;

   // Writes LorneTroComponentLink rows for insertWorks.
   public final LorneTroComponentInsertAdapter componentInsertionAdapter;

   // Used only by replaceWorks, through handleMultiple.
   public final LorneTroUpdate componentReplacer;

   // Shared two-placeholder statement that renameWork binds and executes.
   public final LorneTroServerIdUpdate serverIdUpdateQuery;

   // Shared one-placeholder statement used by deleteWork.
   public final LorneTroDeleter lorneTroDeleteQuery;

   // Shared one-placeholder statement used by deleteWorksByField.
   public final LorneTroComponentDeleteStatement lorneTroDeleteByServerIdQuery;

   // Converts the long stored in createdTime and modifiedTime into the value passed to the entity
   // setters; every row mapper here uses it, fillChemicals included.
   public final DateConverter dateConverter = new DateConverter();

   // Turns the targetCrops column text into a List<String> through fromJsonArray.
   public final StringTypes stringListConverter = new StringTypes();

   public LorneTroDaoImpl(final AppDatabase database) {
      // Each helper below is built from this same database, so all of them write to the store that
      // the queries read.
      this.database = database;
      this.lorneTroInsertionAdapter = new LorneTroInsertAdapter(this, database);
      this.componentInsertionAdapter = new LorneTroComponentInsertAdapter(database);
      this.componentReplacer = new LorneTroUpdate(this, database);
      this.serverIdUpdateQuery = new LorneTroServerIdUpdate(database);
      this.lorneTroDeleteQuery = new LorneTroDeleter(database);
      this.lorneTroDeleteByServerIdQuery = new LorneTroComponentDeleteStatement(database);
   }

   @Override
   public LiveData<List<LorneTroWithChemicals>> findWork(final String orgId) {
      // The archived filter is driven by data: the subquery counts AppliedFilterEntity rows with
      // the given scope and type and compares that count with archived. With no matching filter
      // row the count is 0, so only rows stored with archived 0 are listed. With exactly one
      // matching row the count is 1, so only archived rows are listed. Results are sorted by name.
      final String _sql = "\n"
              + "                    \n"
              + "        SELECT * FROM LorneTroEntity \n"
              + "        WHERE LorneTroEntity.orgId = ?     \n"
              + "        AND LorneTroEntity.archived = (select count(1) from AppliedFilterEntity \n"
              + "            WHERE AppliedFilterEntity.scope = ? \n"
              + "            AND AppliedFilterEntity.type = ?)\n"
              + "        \n"
              + "        ORDER BY LorneTroEntity.name ASC\n"
              + "    ";
      final RoomSQLiteQuery _statement = QueryHelper.acquireBound(3, _sql, 1, orgId, 2, "setupProductTankMixes");
      // The third placeholder, the filter type compared in the subquery, is bound separately here
      // after the statement is acquired.
      _statement.bindString(3, "archived");
      // AppliedFilterEntity is in the observed list, so adding or removing the filter row re-runs
      // the query and switches the list between unarchived and archived rows. The component and
      // chemical tables are listed so that edits to them also re-emit. The true argument runs each
      // re-query inside a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"ChemicalEntity","LorneTroComponentEntity","LorneTroEntity","AppliedFilterEntity"}, true, new LorneTroQuery2(this, _statement));
   }

   @Override
   public LorneTroEntity loadWork(final String lorneTroId) {
      // Blocking lookup by local id that returns null when no row matches. Like the other
      // single-row loaders, it reads only the first row.
      final String _sql = "SELECT * FROM LorneTroEntity WHERE lorneTroId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null id binds NULL, and lorneTroId = NULL is never true in SQL, so the method then
      // returns null.
      if (lorneTroId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, lorneTroId);
      }
      // Room's guard against running this blocking query from inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false);
      try {
        // Column positions are looked up by name, so the mapping does not depend on the column
        // order of SELECT *. A missing column throws before any row is read.
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lorneTroId");
        // The serverId column is stored on the entity as orgUniqueId, just as lorneTroId is stored
        // as uuid.
        final int _cursorIndexOfOrgUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfSourceNode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceNode");
        final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
        final int _cursorIndexOfMaterialClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "materialClassification");
        final int _cursorIndexOfTargetCrops = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCrops");
        final int _cursorIndexOfLocalCarrierId = CursorUtil.getColumnIndexOrThrow(_cursor, "localCarrierId");
        final int _cursorIndexOfSolutionRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "solution_rate_value");
        final int _cursorIndexOfSolutionRateUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "solution_rate_unit");
        final int _cursorIndexOfCarrierRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier_rate_value");
        final int _cursorIndexOfCarrierRateUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier_rate_unit");
        final LorneTroEntity _result;
        // moveToFirst returns false on an empty result, which yields null rather than an empty
        // entity.
        if (_cursor.moveToFirst()) {
          final DoubleMeasurement _tmpSolutionRate;
          // The embedded solution rate is built when either its value or its unit column is
          // non-null, and is left null only when both are NULL. Example: a value of 2.5 with a
          // NULL unit gives a measurement of 2.5 with a null unit.
          if (!_cursor.isNull(_cursorIndexOfSolutionRateValue) || !_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfSolutionRateValue);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfSolutionRateUnit);
            }
            _tmpSolutionRate = new DoubleMeasurement(_tmpValue,  _tmpUnit);
          } else {
            _tmpSolutionRate = null;
          }
          final DoubleMeasurement _tmpCarrierRate;
          // The carrier rate follows the same rule: it is null only when both carrier_rate columns
          // are NULL.
          if (!_cursor.isNull(_cursorIndexOfCarrierRateValue) || !_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
            final double _tmpValue_1;
            _tmpValue_1 = _cursor.getDouble(_cursorIndexOfCarrierRateValue);
            final String _tmpUnit_1;
            if (_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
              _tmpUnit_1 = null;
            } else {
              _tmpUnit_1 = _cursor.getString(_cursorIndexOfCarrierRateUnit);
            }
            _tmpCarrierRate = new DoubleMeasurement(_tmpValue_1,  _tmpUnit_1);
          } else {
            _tmpCarrierRate = null;
          }
          // The entity is created empty and filled through setters; the two measurements built
          // above are attached last.
          _result = new LorneTroEntity();
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          // Each nullable text column is checked with isNull first, so a NULL cell becomes null on
          // the entity.
          _result.setUuid(_tmpUuid);
          final String _tmpOrgUniqueId;
          if (_cursor.isNull(_cursorIndexOfOrgUniqueId)) {
            _tmpOrgUniqueId = null;
          } else {
            _tmpOrgUniqueId = _cursor.getString(_cursorIndexOfOrgUniqueId);
          }
          _result.setOrgUniqueId(_tmpOrgUniqueId);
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
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _result.setNotes(_tmpNotes);
          final String _tmpSourceNode;
          if (_cursor.isNull(_cursorIndexOfSourceNode)) {
            _tmpSourceNode = null;
          } else {
            _tmpSourceNode = _cursor.getString(_cursorIndexOfSourceNode);
          }
          _result.setSourceNode(_tmpSourceNode);
          final boolean _tmpArchived;
          final int _tmp;
          // archived is stored as an integer, and any non-zero value maps to true.
          _tmp = _cursor.getInt(_cursorIndexOfArchived);
          _tmpArchived = _tmp != 0;
          _result.setArchived(_tmpArchived);
          final Long _tmp_1;
          // Both time columns are read with getLong and passed through dateConverter.toDateTime.
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
          _result.setCreatedTime(this.dateConverter.toDateTime(_tmp_1));
          final Long _tmp_2;
          _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedTime);
          _result.setModifiedTime(this.dateConverter.toDateTime(_tmp_2));
          final String _tmpMaterialClassification;
          if (_cursor.isNull(_cursorIndexOfMaterialClassification)) {
            _tmpMaterialClassification = null;
          } else {
            _tmpMaterialClassification = _cursor.getString(_cursorIndexOfMaterialClassification);
          }
          _result.setMaterialClassification(_tmpMaterialClassification);
          final List<String> _tmpTargetCrops;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfTargetCrops)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfTargetCrops);
          }
          // A NULL targetCrops column is still passed to fromJsonArray, so the entity receives
          // whatever the converter returns for null.
          _tmpTargetCrops = this.stringListConverter.fromJsonArray(_tmp_3);
          _result.setTargetCrops(_tmpTargetCrops);
          final String _tmpLocalCarrierId;
          if (_cursor.isNull(_cursorIndexOfLocalCarrierId)) {
            _tmpLocalCarrierId = null;
          } else {
            _tmpLocalCarrierId = _cursor.getString(_cursorIndexOfLocalCarrierId);
          }
          _result.setLocalCarrierId(_tmpLocalCarrierId);
          _result.setSolutionRate(_tmpSolutionRate);
          _result.setCarrierRate(_tmpCarrierRate);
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
   public LiveData<List<LorneTroEntity>> observeWorkByField(final String orgId, final String name) {
      // COLLATE NOCASE applies only to the name comparison, so the name "Mix A" matches a stored
      // "mix a". SQLite's NOCASE folds only ASCII letters. Every matching row is returned, not
      // just the first.
      final String _sql = "SELECT * FROM LorneTroEntity WHERE orgId = ? AND name = ? COLLATE NOCASE";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // orgId goes straight to bindString without the null branch that name gets.
      _statement.bindString(_argIndex, orgId);
      _argIndex = 2;
      if (name == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, name);
      }
      // Only LorneTroEntity is observed, so the LiveData re-queries when that table changes. The
      // re-query runs outside a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"LorneTroEntity"}, false, new LorneTroListQuery(this, _statement));
   }

   // Maps rows the same way as loadLorneTro, looked up by org and serverId. A null serverId binds
   // NULL and matches nothing. If several rows match, only the first is returned.
   @Override
   public LorneTroEntity loadWorkStatus(final String orgId, final String serverId) {
      final String _sql = "SELECT * FROM LorneTroEntity WHERE orgId = ? AND serverId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // orgId is bound without a null branch, while serverId gets one.
      _statement.bindString(_argIndex, orgId);
      _argIndex = 2;
      if (serverId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, serverId);
      }
      this.database.assertNotSuspendingTransaction();
      // The query runs outside any transaction, and the cursor is read only once, at its first
      // row.
      final Cursor _cursor = DBUtil.query(this.database, _statement, false);
      try {
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lorneTroId");
        final int _cursorIndexOfOrgUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfSourceNode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceNode");
        final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
        final int _cursorIndexOfMaterialClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "materialClassification");
        final int _cursorIndexOfTargetCrops = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCrops");
        final int _cursorIndexOfLocalCarrierId = CursorUtil.getColumnIndexOrThrow(_cursor, "localCarrierId");
        final int _cursorIndexOfSolutionRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "solution_rate_value");
        final int _cursorIndexOfSolutionRateUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "solution_rate_unit");
        final int _cursorIndexOfCarrierRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier_rate_value");
        final int _cursorIndexOfCarrierRateUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier_rate_unit");
        final LorneTroEntity _result;
        // An empty result returns null rather than an entity with default fields.
        if (_cursor.moveToFirst()) {
          final DoubleMeasurement _tmpSolutionRate;
          if (!_cursor.isNull(_cursorIndexOfSolutionRateValue) || !_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfSolutionRateValue);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfSolutionRateUnit);
            }
            _tmpSolutionRate = new DoubleMeasurement(_tmpValue,  _tmpUnit);
          } else {
            _tmpSolutionRate = null;
          }
          final DoubleMeasurement _tmpCarrierRate;
          if (!_cursor.isNull(_cursorIndexOfCarrierRateValue) || !_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
            final double _tmpValue_1;
            _tmpValue_1 = _cursor.getDouble(_cursorIndexOfCarrierRateValue);
            final String _tmpUnit_1;
            if (_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
              _tmpUnit_1 = null;
            } else {
              _tmpUnit_1 = _cursor.getString(_cursorIndexOfCarrierRateUnit);
            }
            _tmpCarrierRate = new DoubleMeasurement(_tmpValue_1,  _tmpUnit_1);
          } else {
            _tmpCarrierRate = null;
          }
          _result = new LorneTroEntity();
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _result.setUuid(_tmpUuid);
          final String _tmpOrgUniqueId;
          if (_cursor.isNull(_cursorIndexOfOrgUniqueId)) {
            _tmpOrgUniqueId = null;
          } else {
            _tmpOrgUniqueId = _cursor.getString(_cursorIndexOfOrgUniqueId);
          }
          _result.setOrgUniqueId(_tmpOrgUniqueId);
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
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _result.setNotes(_tmpNotes);
          final String _tmpSourceNode;
          if (_cursor.isNull(_cursorIndexOfSourceNode)) {
            _tmpSourceNode = null;
          } else {
            _tmpSourceNode = _cursor.getString(_cursorIndexOfSourceNode);
          }
          _result.setSourceNode(_tmpSourceNode);
          final boolean _tmpArchived;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfArchived);
          _tmpArchived = _tmp != 0;
          _result.setArchived(_tmpArchived);
          final Long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
          _result.setCreatedTime(this.dateConverter.toDateTime(_tmp_1));
          final Long _tmp_2;
          _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedTime);
          _result.setModifiedTime(this.dateConverter.toDateTime(_tmp_2));
          final String _tmpMaterialClassification;
          if (_cursor.isNull(_cursorIndexOfMaterialClassification)) {
            _tmpMaterialClassification = null;
          } else {
            _tmpMaterialClassification = _cursor.getString(_cursorIndexOfMaterialClassification);
          }
          _result.setMaterialClassification(_tmpMaterialClassification);
          final List<String> _tmpTargetCrops;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfTargetCrops)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfTargetCrops);
          }
          _tmpTargetCrops = this.stringListConverter.fromJsonArray(_tmp_3);
          _result.setTargetCrops(_tmpTargetCrops);
          final String _tmpLocalCarrierId;
          if (_cursor.isNull(_cursorIndexOfLocalCarrierId)) {
            _tmpLocalCarrierId = null;
          } else {
            _tmpLocalCarrierId = _cursor.getString(_cursorIndexOfLocalCarrierId);
          }
          _result.setLocalCarrierId(_tmpLocalCarrierId);
          _result.setSolutionRate(_tmpSolutionRate);
          _result.setCarrierRate(_tmpCarrierRate);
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
   public LorneTroEntity loadWorkByField(final String orgId, final String serverId) {
      // Same SQL as loadWorkStatus. The difference is which argument may be null: here orgId can
      // bind NULL, which matches nothing, while serverId is bound directly.
      final String _sql = "SELECT * FROM LorneTroEntity WHERE orgId = ? AND serverId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (orgId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, orgId);
      }
      _argIndex = 2;
      _statement.bindString(_argIndex, serverId);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false);
      try {
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lorneTroId");
        final int _cursorIndexOfOrgUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfSourceNode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceNode");
        final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
        final int _cursorIndexOfMaterialClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "materialClassification");
        final int _cursorIndexOfTargetCrops = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCrops");
        final int _cursorIndexOfLocalCarrierId = CursorUtil.getColumnIndexOrThrow(_cursor, "localCarrierId");
        final int _cursorIndexOfSolutionRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "solution_rate_value");
        final int _cursorIndexOfSolutionRateUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "solution_rate_unit");
        final int _cursorIndexOfCarrierRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier_rate_value");
        final int _cursorIndexOfCarrierRateUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier_rate_unit");
        final LorneTroEntity _result;
        // When several rows share both orgId and serverId, only the first in cursor order is
        // mapped.
        if (_cursor.moveToFirst()) {
          final DoubleMeasurement _tmpSolutionRate;
          if (!_cursor.isNull(_cursorIndexOfSolutionRateValue) || !_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfSolutionRateValue);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfSolutionRateUnit);
            }
            _tmpSolutionRate = new DoubleMeasurement(_tmpValue,  _tmpUnit);
          } else {
            _tmpSolutionRate = null;
          }
          final DoubleMeasurement _tmpCarrierRate;
          if (!_cursor.isNull(_cursorIndexOfCarrierRateValue) || !_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
            final double _tmpValue_1;
            _tmpValue_1 = _cursor.getDouble(_cursorIndexOfCarrierRateValue);
            final String _tmpUnit_1;
            if (_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
              _tmpUnit_1 = null;
            } else {
              _tmpUnit_1 = _cursor.getString(_cursorIndexOfCarrierRateUnit);
            }
            _tmpCarrierRate = new DoubleMeasurement(_tmpValue_1,  _tmpUnit_1);
          } else {
            _tmpCarrierRate = null;
          }
          _result = new LorneTroEntity();
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _result.setUuid(_tmpUuid);
          final String _tmpOrgUniqueId;
          if (_cursor.isNull(_cursorIndexOfOrgUniqueId)) {
            _tmpOrgUniqueId = null;
          } else {
            _tmpOrgUniqueId = _cursor.getString(_cursorIndexOfOrgUniqueId);
          }
          _result.setOrgUniqueId(_tmpOrgUniqueId);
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
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _result.setNotes(_tmpNotes);
          final String _tmpSourceNode;
          if (_cursor.isNull(_cursorIndexOfSourceNode)) {
            _tmpSourceNode = null;
          } else {
            _tmpSourceNode = _cursor.getString(_cursorIndexOfSourceNode);
          }
          _result.setSourceNode(_tmpSourceNode);
          final boolean _tmpArchived;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfArchived);
          _tmpArchived = _tmp != 0;
          _result.setArchived(_tmpArchived);
          final Long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
          _result.setCreatedTime(this.dateConverter.toDateTime(_tmp_1));
          final Long _tmp_2;
          _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedTime);
          _result.setModifiedTime(this.dateConverter.toDateTime(_tmp_2));
          final String _tmpMaterialClassification;
          if (_cursor.isNull(_cursorIndexOfMaterialClassification)) {
            _tmpMaterialClassification = null;
          } else {
            _tmpMaterialClassification = _cursor.getString(_cursorIndexOfMaterialClassification);
          }
          _result.setMaterialClassification(_tmpMaterialClassification);
          final List<String> _tmpTargetCrops;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfTargetCrops)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfTargetCrops);
          }
          _tmpTargetCrops = this.stringListConverter.fromJsonArray(_tmp_3);
          _result.setTargetCrops(_tmpTargetCrops);
          final String _tmpLocalCarrierId;
          if (_cursor.isNull(_cursorIndexOfLocalCarrierId)) {
            _tmpLocalCarrierId = null;
          } else {
            _tmpLocalCarrierId = _cursor.getString(_cursorIndexOfLocalCarrierId);
          }
          _result.setLocalCarrierId(_tmpLocalCarrierId);
          _result.setSolutionRate(_tmpSolutionRate);
          _result.setCarrierRate(_tmpCarrierRate);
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
   public LorneTroWithChemicals loadWorkType(final String lorneTroId) {
      // Returns one tank-mix row together with its components and carrier chemical, or null when
      // the id matches no row.
      final String _sql = "SELECT * FROM LorneTroEntity WHERE lorneTroId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (lorneTroId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, lorneTroId);
      }
      this.database.assertNotSuspendingTransaction();
      // The parent query and both child lookups run in one transaction, so all three read the same
      // database state. If anything throws, endTransaction in the outer finally ends it without
      // commit, and the exception propagates.
      this.database.beginTransaction();
      try {
        final Cursor _cursor = DBUtil.query(this.database, _statement, true);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lorneTroId");
          final int _cursorIndexOfOrgUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfSourceNode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceNode");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
          final int _cursorIndexOfMaterialClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "materialClassification");
          final int _cursorIndexOfTargetCrops = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCrops");
          final int _cursorIndexOfLocalCarrierId = CursorUtil.getColumnIndexOrThrow(_cursor, "localCarrierId");
          final int _cursorIndexOfSolutionRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "solution_rate_value");
          final int _cursorIndexOfSolutionRateUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "solution_rate_unit");
          final int _cursorIndexOfCarrierRateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier_rate_value");
          final int _cursorIndexOfCarrierRateUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier_rate_unit");
          // The components map has lorneTroId keys mapped to the lists that fillComponents will
          // add to. The carrier map has localCarrierId keys whose values fillChemicals replaces
          // with ChemicalEntity objects or leaves null.
          final ArrayMap<String, ArrayList<LorneTroComponentWithChemical>> _collectionComponents = new ArrayMap<String, ArrayList<LorneTroComponentWithChemical>>();
          final ArrayMap<String, ChemicalEntity> _collectionCarrier = new ArrayMap<String, ChemicalEntity>();
          // The first pass over the parent rows registers each id with an empty list and each
          // carrier id with a null placeholder. A row with a NULL localCarrierId adds a null key,
          // which fillChemicals binds as NULL and so never resolves.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
            if (_collectionComponents.get(_tmpKey) == null) {
              _collectionComponents.put(_tmpKey, new ArrayList<LorneTroComponentWithChemical>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalCarrierId);
            _collectionCarrier.put(_tmpKey_1, null);
          }
          // Rewinds to before the first row after the key pass; the mapping below then positions
          // the cursor with moveToFirst.
          _cursor.moveToPosition(-1);
          // Components are loaded before the carrier, and each call issues its own IN queries
          // inside the same open transaction.
          fillComponents(_collectionComponents);
          fillChemicals(_collectionCarrier);
          final LorneTroWithChemicals _result;
          // Only the first parent row becomes the result, even though the key pass visited every
          // row.
          if (_cursor.moveToFirst()) {
            final DoubleMeasurement _tmpSolutionRate;
            if (!_cursor.isNull(_cursorIndexOfSolutionRateValue) || !_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
              final double _tmpValue;
              _tmpValue = _cursor.getDouble(_cursorIndexOfSolutionRateValue);
              final String _tmpUnit;
              if (_cursor.isNull(_cursorIndexOfSolutionRateUnit)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = _cursor.getString(_cursorIndexOfSolutionRateUnit);
              }
              _tmpSolutionRate = new DoubleMeasurement(_tmpValue,  _tmpUnit);
            } else {
              _tmpSolutionRate = null;
            }
            final DoubleMeasurement _tmpCarrierRate;
            if (!_cursor.isNull(_cursorIndexOfCarrierRateValue) || !_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
              final double _tmpValue_1;
              _tmpValue_1 = _cursor.getDouble(_cursorIndexOfCarrierRateValue);
              final String _tmpUnit_1;
              if (_cursor.isNull(_cursorIndexOfCarrierRateUnit)) {
                _tmpUnit_1 = null;
              } else {
                _tmpUnit_1 = _cursor.getString(_cursorIndexOfCarrierRateUnit);
              }
              _tmpCarrierRate = new DoubleMeasurement(_tmpValue_1,  _tmpUnit_1);
            } else {
              _tmpCarrierRate = null;
            }
            final LorneTroEntity _tmpLorneTro;
            _tmpLorneTro = new LorneTroEntity();
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _tmpLorneTro.setUuid(_tmpUuid);
            final String _tmpOrgUniqueId;
            if (_cursor.isNull(_cursorIndexOfOrgUniqueId)) {
              _tmpOrgUniqueId = null;
            } else {
              _tmpOrgUniqueId = _cursor.getString(_cursorIndexOfOrgUniqueId);
            }
            _tmpLorneTro.setOrgUniqueId(_tmpOrgUniqueId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _tmpLorneTro.setOrgId(_tmpOrgId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tmpLorneTro.setName(_tmpName);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpLorneTro.setNotes(_tmpNotes);
            final String _tmpSourceNode;
            if (_cursor.isNull(_cursorIndexOfSourceNode)) {
              _tmpSourceNode = null;
            } else {
              _tmpSourceNode = _cursor.getString(_cursorIndexOfSourceNode);
            }
            _tmpLorneTro.setSourceNode(_tmpSourceNode);
            final boolean _tmpArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp != 0;
            _tmpLorneTro.setArchived(_tmpArchived);
            final Long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedTime);
            _tmpLorneTro.setCreatedTime(this.dateConverter.toDateTime(_tmp_1));
            final Long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedTime);
            _tmpLorneTro.setModifiedTime(this.dateConverter.toDateTime(_tmp_2));
            final String _tmpMaterialClassification;
            if (_cursor.isNull(_cursorIndexOfMaterialClassification)) {
              _tmpMaterialClassification = null;
            } else {
              _tmpMaterialClassification = _cursor.getString(_cursorIndexOfMaterialClassification);
            }
            _tmpLorneTro.setMaterialClassification(_tmpMaterialClassification);
            final List<String> _tmpTargetCrops;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTargetCrops)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTargetCrops);
            }
            _tmpTargetCrops = this.stringListConverter.fromJsonArray(_tmp_3);
            _tmpLorneTro.setTargetCrops(_tmpTargetCrops);
            final String _tmpLocalCarrierId;
            if (_cursor.isNull(_cursorIndexOfLocalCarrierId)) {
              _tmpLocalCarrierId = null;
            } else {
              _tmpLocalCarrierId = _cursor.getString(_cursorIndexOfLocalCarrierId);
            }
            _tmpLorneTro.setLocalCarrierId(_tmpLocalCarrierId);
            _tmpLorneTro.setSolutionRate(_tmpSolutionRate);
            _tmpLorneTro.setCarrierRate(_tmpCarrierRate);
            // The lookup uses the same lorneTroId string as the first pass, so it finds the list
            // that fillComponents filled. The empty-list fallback keeps the component list
            // non-null.
            ArrayList<LorneTroComponentWithChemical> _tmpComponentsCollection = _collectionComponents.get(_cursor.getString(_cursorIndexOfUuid));
            if (_tmpComponentsCollection == null) {
              _tmpComponentsCollection = new ArrayList<LorneTroComponentWithChemical>();
            }
            // This is null when the row has no carrier id or when no ChemicalEntity has that
            // localChemicalId.
            final ChemicalEntity _tmpCarrier = _collectionCarrier.get(_cursor.getString(_cursorIndexOfLocalCarrierId));
            _result = new LorneTroWithChemicals(_tmpLorneTro, _tmpComponentsCollection, _tmpCarrier);
          } else {
            _result = null;
          }
          // The transaction is marked successful only after the result is built, so an exception
          // during mapping ends it without commit.
          this.database.setTransactionSuccessful();
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      } finally {
        this.database.endTransaction();
      }
   }

   @Override
   public LiveData<List<LorneTroWithChemicals>> observeWork(final String orgId) {
      // IS 0 selects rows whose archived column is exactly 0; rows with NULL in that column do not
      // match.
      final String _sql = "SELECT * FROM LorneTroEntity WHERE orgId = ? AND archived IS 0";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, orgId);
      // The component and chemical tables are observed as well, so a change to a component or a
      // chemical re-emits the list. The true argument wraps each re-query in a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"ChemicalEntity","LorneTroComponentEntity","LorneTroEntity"}, true, new LorneTroQuery(this, _statement));
   }

   @Override
   public LiveData<LorneTroWithChemicals> observeWorkType(final String lorneTroId) {
      final String _sql = "SELECT * FROM LorneTroEntity WHERE lorneTroId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // lorneTroId is bound without a null check here, unlike in loadWorkType.
      _statement.bindString(_argIndex, lorneTroId);
      // The tracker does not wrap this re-query in a transaction (false), even though component
      // and chemical changes also trigger it.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"ChemicalEntity","LorneTroComponentEntity","LorneTroEntity"}, false, new LorneTroWithDetailsQuery(this, _statement));
   }

   @Override
   public LiveData<List<LorneTroEntity>> observeWorkList(final List<String> serverIds) {
      // Builds the IN list to match serverIds. Example: for three ids the SQL ends with IN (?,?,?)
      // ORDER BY name ASC, and the ids are bound at positions 1 to 3 in list order.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM LorneTroEntity WHERE LorneTroEntity.serverId IN (");
      final int _inputSize = serverIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") ORDER BY name ASC");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // A null entry binds NULL, which an IN comparison never matches, so it adds no rows.
      for (String _item : serverIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      // Observes LorneTroEntity only, through the same LorneTroListQuery type that
      // observeWorkByField uses.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"LorneTroEntity"}, false, new LorneTroListQuery(this, _statement));
   }

   @Override
   public ArrayList<String> listWork(final String orgId) {
      // Returns only the serverId column, for every row of the org, whether archived or not.
      final String _sql = "SELECT LorneTroEntity.serverId FROM LorneTroEntity WHERE orgId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (orgId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, orgId);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false);
      try {
        // The list is presized to the row count. Rows with a NULL serverId add null entries, so
        // the list size equals the row count.
        final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // Index 0 is the only selected column.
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
   public LiveData<LorneTroEntity> observeWorkStatus(final String lorneTroId) {
      // A null id binds NULL, so the LiveData observes a query that matches no row.
      final String _sql = "SELECT * FROM LorneTroEntity WHERE lorneTroId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (lorneTroId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, lorneTroId);
      }
      return this.database.getInvalidationTracker().createLiveData(new String[] {"LorneTroEntity"}, false, new LorneTroCallable(this, _statement));
   }

   @Override
   public void insertWork(final LorneTroEntity lornetro) {
      // The insert runs in its own transaction. If the adapter throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the write back.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
        this.lorneTroInsertionAdapter.insert(lornetro);
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
   }

   @Override
   public void insertWorks(final List<LorneTroComponentLink> links) {
      // All links in the list are written in one transaction, so a failure partway through leaves
      // none of them stored.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
        this.componentInsertionAdapter.insert(links);
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
   }

   @Override
   public void updateWorks(final ArrayList<LorneTroEntity> tankmixes) {
      // Writes the whole list in a single transaction through lorneTroInsertionAdapter, the same
      // adapter insertWork uses. How rows that already exist are treated depends on that adapter's
      // conflict handling.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
        this.lorneTroInsertionAdapter.insert(tankmixes);
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
   }

   @Override
   public void deleteWork(final String tankId) {
      this.database.assertNotSuspendingTransaction();
      // The shared statement is acquired and bound before the transaction opens; its SQL is fixed
      // inside the helper.
      final SupportSQLiteStatement _stmt = this.lorneTroDeleteQuery.acquire();
      int _argIndex = 1;
      if (tankId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, tankId);
      }
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
        // The statement is released after endTransaction so that the helper can hand the same
        // compiled statement to the next call.
        this.lorneTroDeleteQuery.release(_stmt);
      }
   }

   @Override
   public void deleteWorksByField(final String serverId) {
      this.database.assertNotSuspendingTransaction();
      // Follows the same acquire, bind, execute and release sequence as deleteWork, but on its own
      // shared statement.
      final SupportSQLiteStatement _stmt = this.lorneTroDeleteByServerIdQuery.acquire();
      int _argIndex = 1;
      if (serverId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, serverId);
      }
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
        // Released in the finally block so that a failed delete still returns the statement to the
        // helper.
        this.lorneTroDeleteByServerIdQuery.release(_stmt);
      }
   }

   // The values in serverIds are compared with the lorneTroId column. orgId takes placeholder 1 and
   // the list starts at 2; an empty list deletes nothing. The statement is compiled per call
   // because its placeholder count follows the list size.
   @Override
   public void deleteWorksByIds(final String orgId, final List<String> serverIds) {
      final StringBuilder _stringBuilder = QueryBuilders.startBuilder(this.database, "DELETE FROM LorneTroEntity WHERE LorneTroEntity.orgId = ? AND LorneTroEntity.lorneTroId IN (");
      final int _inputSize = serverIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;
      if (orgId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, orgId);
      }
      _argIndex = 2;
      // Example: orgId "o1" with the list [a, b] binds o1, a and b at positions 1, 2 and 3. A null
      // entry binds NULL and removes nothing.
      for (String _item : serverIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      // The delete is one statement, committed only if executeUpdateDelete returns without
      // throwing.
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
   }

   @Override
   public void renameWork(final String tankId, final String name) {
      this.database.assertNotSuspendingTransaction();
      // tankId goes to placeholder 1 and name to placeholder 2 of the shared statement; a null for
      // either binds NULL.
      final SupportSQLiteStatement _stmt = this.serverIdUpdateQuery.acquire();
      int _argIndex = 1;
      if (tankId == null) {
         _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tankId);
      }
      _argIndex = 2;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
        // Released after the transaction ends, as in the delete methods, so the statement can be
        // reused.
        this.serverIdUpdateQuery.release(_stmt);
      }
   }

   @Override
   public void replaceWorks(final ArrayList<LorneTroComponentLink> existing) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
        // handleMultiple runs over the whole list inside one transaction, so the batch is
        // committed together or not at all.
        componentReplacer.handleMultiple(existing);
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
   }

   @Override
   public LiveData<List<LorneTroEntity>> observeWorkOwner(final String roleId) {
      // The roleId argument is compared with the orgId column. All rows of that org are returned,
      // archived or not.
      final String _sql = "SELECT * FROM LorneTroEntity WHERE orgId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (roleId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, roleId);
      }
      // Observes LorneTroEntity only and re-queries outside a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"LorneTroEntity"}, false, new LorneTroLoader(this, _statement));
   }

   @Override
   public LiveData<List<LorneTroWithChemicals>> observeWorkSummary(final String orgId) {
      // Unlike observeWork, this applies no archived filter and asks for no ordering, so row order
      // is left to SQLite.
      final String _sql = "\n"
              + "                SELECT * FROM LorneTroEntity WHERE orgId = ?\n"
              + "            ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, orgId);
      // Watches the component and chemical tables too; the true argument runs each re-query in a
      // transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"ChemicalEntity","LorneTroComponentEntity","LorneTroEntity"}, true, new LorneTroLoader2(this, _statement));
   }

   @Override
   public LiveData<List<String>> observeWorkDetail(final String orgId) {
      // Selects only targetCrops for the org's rows; turning those rows into the List<String> is
      // left to TargetCropsFromLornetroQuery.
      final String _sql = "\n"
              + "                SELECT LorneTroEntity.targetCrops FROM LorneTroEntity \n"
              + "                WHERE orgId = ?\n"
              + "            ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, orgId);
      return this.database.getInvalidationTracker().createLiveData(new String[] {"LorneTroEntity"}, true, new TargetCropsFromLornetroQuery(this, _statement));
   }

   @Override
   public Flow<Integer> flowWork(final String orgId) {
      // COUNT(serverId) counts only rows with a non-null serverId. Example: four unarchived rows,
      // one of them with a NULL serverId, emit 3. Archived rows are never counted.
      final String _sql = "SELECT COUNT(LorneTroEntity.serverId) from LorneTroEntity WHERE orgId = ? AND archived IS 0";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, orgId);
      // The Flow re-runs the count whenever LorneTroEntity changes, outside a transaction (false).
      return CoroutinesRoom.createFlow(this.database, false, new String[] {"LorneTroEntity"}, new CountQueryCallable(this, _statement));
   }

   // Fills the values of map in place. Each key is a localChemicalId, and afterwards its value is
   // the matching ChemicalEntity, or stays null when no row has that id. Values already present
   // are never read; they are overwritten only when a row matches.
   public void fillChemicals(final ArrayMap<String, ChemicalEntity> map) {
      final java.util.Set<String> __mapKeySet = map.keySet();
      // An empty map needs no query, and returning early also avoids building an empty IN list.
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are loaded in batches of at most 999 bound parameters
      if (map.size() > 999) {
        // Example: 2500 keys are resolved in three recursive calls of 999, 999 and 502 keys. Each
        // batch starts with null values and is filled by the recursive call. putAll then copies
        // the results back into map. The keys already exist there, so map keeps its size and key
        // order, and keyAt stays valid for the loop.
        ArrayMap<String, ChemicalEntity> __tmpInnerMap = new ArrayMap<String, ChemicalEntity>(999);
          final int __mapKeySetSize = map.size();
        int __frameSize = 0;
        int __pendingCount = 0;
        while (__pendingCount < __mapKeySetSize) {
          __tmpInnerMap.put(map.keyAt(__pendingCount), null);
          __pendingCount++;
          __frameSize++;
          if (__frameSize == 999) {
            fillChemicals(__tmpInnerMap);
            map.putAll((java.util.Map) __tmpInnerMap);
            // Replace map with a new one
            __tmpInnerMap = new ArrayMap<String, ChemicalEntity>(999);
            __frameSize = 0;
          }
        }
        // Flushes the last, partial batch. With exactly 1998 keys this branch is skipped, because
        // frameSize is back at 0.
        if (__frameSize > 0) {
          fillChemicals(__tmpInnerMap);
          map.putAll((java.util.Map) __tmpInnerMap);
        }
        return;
      }
      // The columns are listed explicitly, so their positions below are fixed at 0 to 13 instead
      // of being looked up by name.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `localChemicalId`,`serverId`,`orgId`,`name`,`type`,`category`,`companyName`,`materialClassification`,`modifiedTime`,`carrier`,`archived`,`restrictedUse`,`referenceId`,`epaRegistration` FROM `ChemicalEntity` WHERE `localChemicalId` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Keys are bound in map iteration order. A null key binds NULL and so never matches.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(this.database, _stmt, false);
      try {
        // Only the key column is looked up by name. If it is absent, the method returns with every
        // value still null.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "localChemicalId");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfLocalId = 0;
        final int _cursorIndexOfServerId = 1;
        final int _cursorIndexOfOrgId = 2;
        final int _cursorIndexOfName = 3;
        final int _cursorIndexOfType = 4;
        final int _cursorIndexOfCategory = 5;
        final int _cursorIndexOfCompanyName = 6;
        final int _cursorIndexOfMaterialClassification = 7;
        final int _cursorIndexOfModifiedTime = 8;
        final int _cursorIndexOfCarrier = 9;
        final int _cursorIndexOfArchived = 10;
        final int _cursorIndexOfRestrictedUse = 11;
        final int _cursorIndexOfReferenceId = 12;
        final int _cursorIndexOfEpaRegistration = 13;
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows whose id is not a key are skipped. If two rows shared an id, the later one would
          // replace the earlier one.
          if (map.containsKey(_tmpKey)) {
            final ChemicalEntity _tmpRelation;
            _tmpRelation = new ChemicalEntity();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfLocalId);
            }
            _tmpRelation.setId(_tmpId);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            _tmpRelation.setServerId(_tmpServerId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _tmpRelation.setOrgId(_tmpOrgId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tmpRelation.setName(_tmpName);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _tmpRelation.setType(_tmpType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _tmpRelation.setCategory(_tmpCategory);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            _tmpRelation.setCompanyName(_tmpCompanyName);
            final String _tmpMaterialClassification;
            if (_cursor.isNull(_cursorIndexOfMaterialClassification)) {
              _tmpMaterialClassification = null;
            } else {
              _tmpMaterialClassification = _cursor.getString(_cursorIndexOfMaterialClassification);
            }
            _tmpRelation.setMaterialClassification(_tmpMaterialClassification);
            final Long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfModifiedTime);
            _tmpRelation.setModifiedTime(this.dateConverter.toDateTime(_tmp));
            // carrier, archived and restrictedUse are integer columns turned into booleans with !=
            // 0.
            final boolean _tmpCarrier;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCarrier);
            _tmpCarrier = _tmp_1 != 0;
            _tmpRelation.setCarrier(_tmpCarrier);
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            _tmpRelation.setArchived(_tmpArchived);
            final boolean _tmpRestrictedUse;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRestrictedUse);
            _tmpRestrictedUse = _tmp_3 != 0;
            _tmpRelation.setRestrictedUse(_tmpRestrictedUse);
            final String _tmpReferenceId;
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _tmpReferenceId = null;
            } else {
              _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            _tmpRelation.setReferenceId(_tmpReferenceId);
            final String _tmpEpaRegistration;
            if (_cursor.isNull(_cursorIndexOfEpaRegistration)) {
              _tmpEpaRegistration = null;
            } else {
              _tmpEpaRegistration = _cursor.getString(_cursorIndexOfEpaRegistration);
            }
            _tmpRelation.setEpaRegistration(_tmpEpaRegistration);
            // Overwrites the null placeholder for this key in the caller's map, which is how
            // results reach loadWorkType and fillComponents.
            map.put(_tmpKey, _tmpRelation);
          }
        }
      } finally {
        _cursor.close();
      }
   }

   // Appends to the lists already stored as values in map, adding one
   // LorneTroComponentWithChemical for each LorneTroComponentEntity row whose lorneTroId is a key.
   // Lists for ids with no component rows stay as they were. The chemical for each component is
   // resolved through fillChemicals.
   public void fillComponents(final ArrayMap<String, ArrayList<LorneTroComponentWithChemical>> map) {
      final java.util.Set<String> __mapKeySet = map.keySet();
      if (__mapKeySet.isEmpty()) {
        return;
      }
      // Large key sets are loaded in batches of at most 999 bound parameters
      if (map.size() > 999) {
        // Batches share the caller's list objects: valueAt puts the same ArrayList into the inner
        // map, so additions made by the recursive call land in map itself, and no putAll is needed
        // afterwards. Example: 1000 keys run as batches of 999 and 1.
        ArrayMap<String, ArrayList<LorneTroComponentWithChemical>> __tmpInnerMap = new ArrayMap<String, ArrayList<LorneTroComponentWithChemical>>(999);
          final int __mapKeySetSize = map.size();
        int __frameSize = 0;
        int __pendingCount = 0;
        while (__pendingCount < __mapKeySetSize) {
          __tmpInnerMap.put(map.keyAt(__pendingCount), map.valueAt(__pendingCount));
          __pendingCount++;
          __frameSize++;
          if (__frameSize == 999) {
            fillComponents(__tmpInnerMap);
            // Replace map with a new one
            __tmpInnerMap = new ArrayMap<String, ArrayList<LorneTroComponentWithChemical>>(999);
            __frameSize = 0;
          }
        }
        if (__frameSize > 0) {
          fillComponents(__tmpInnerMap);
        }
        return;
      }
      // The positions below follow this column list: 0 is lorneTroId, 1 is localChemicalId, 2 is
      // rate_value and 3 is rate_unit, whatever the local variable names say.
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `lorneTroId`,`localChemicalId`,`rate_value`,`rate_unit` FROM `LorneTroComponentEntity` WHERE `lorneTroId` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(this.database, _stmt, true);
      try {
        // If the key column is absent, the method ends with no list changed.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "lorneTroId");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfLorneTroId = 0;
        final int _cursorIndexOfLocalChemicalId = 1;
        final int _cursorIndexOfLocalCarrierId = 2;
        final int _cursorIndexOfRate = 3;
        // Maps each component's localChemicalId to its ChemicalEntity. It is filled by one
        // fillChemicals call before any component is built.
        final ArrayMap<String, ChemicalEntity> _mapChemicalByLorneTro = new ArrayMap<String, ChemicalEntity>();
        // The first pass collects chemical ids. Duplicates collapse to a single key, so each
        // chemical is queried once even when several mixes use it.
        while (_cursor.moveToNext()) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalChemicalId);
          _mapChemicalByLorneTro.put(_tmpKey_1, null);
        }
        // The rewind is required: the second loop also uses moveToNext and would otherwise start
        // past the last row and build nothing.
        _cursor.moveToPosition(-1);
        fillChemicals(_mapChemicalByLorneTro);
        while (_cursor.moveToNext()) {
          final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
          final ArrayList<LorneTroComponentWithChemical> _tmpPojoList = map.get(_tmpKey_2);
          // Only rows whose lorneTroId is a key of this map produce a component.
          if (_tmpPojoList != null) {
            final LorneTroComponentWithChemical _item_2;
            final LorneTroComponentLink _tmpJunction;
            final String _tmpLorneTroId;
            if (_cursor.isNull(_cursorIndexOfLorneTroId)) {
              _tmpLorneTroId = null;
            } else {
              _tmpLorneTroId = _cursor.getString(_cursorIndexOfLorneTroId);
            }
            final String _tmpLocalChemicalId;
            if (_cursor.isNull(_cursorIndexOfLocalChemicalId)) {
              _tmpLocalChemicalId = null;
            } else {
              _tmpLocalChemicalId = _cursor.getString(_cursorIndexOfLocalChemicalId);
            }
            final DoubleMeasurement _tmpRate;
            final double _tmpValue;
            // Reads position 2, the rate_value column.
            _tmpValue = _cursor.getDouble(_cursorIndexOfLocalCarrierId);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfRate);
            }
            // Unlike the entity's own rates, the component rate is built for every row, even when
            // both rate columns are NULL.
            _tmpRate = new DoubleMeasurement(_tmpValue,  _tmpUnit);
            _tmpJunction = new LorneTroComponentLink(_tmpLorneTroId, _tmpLocalChemicalId, _tmpRate);
            final ChemicalEntity _tmpEntity;
            // This is null when no ChemicalEntity row has this localChemicalId, or when the id is
            // NULL.
            _tmpEntity = _mapChemicalByLorneTro.get(_cursor.getString(_cursorIndexOfLocalChemicalId));
            _item_2 = new LorneTroComponentWithChemical(_tmpEntity, _tmpJunction);
            // The item is added to the caller's list, so during batching the result is also
            // visible through the original map.
            _tmpPojoList.add(_item_2);
          }
        }
      } finally {
        _cursor.close();
      }
   }
}
