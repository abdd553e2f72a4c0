/*
 * Reads and writes machine rows of a Room database and turns each result row by hand into a
 * MachineEntity, sometimes paired with a BreadcrumbEntity inside a MachineWithBreadcrumb. The
 * blocking methods bind their arguments into a pooled RoomSQLiteQuery and run it on the calling
 * thread. They then copy the cursor columns into new objects, and a finally block closes the
 * cursor and releases the query. The observing methods only bind the query and pass it, with this
 * DAO, to a loader object; Room re-runs that loader through a Flow or LiveData whenever one of the
 * listed tables changes. Inserts and updates go through adapter objects built in the constructor
 * and run inside transactions, and the save methods nest these inside one outer transaction so a
 * whole batch commits or rolls back together. Three queries narrow machines to those linked to
 * tags saved as app-wide tag filters.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.wellatec.myoperations.data.pojo.Point;

import app.converter.AlertsJson;
import app.converter.DisplaysJson;
import app.converter.EquipmentIconJson;
import app.converter.MachineCapabilityTypes;
import app.converter.TerminalsJson;
import app.model.BreadcrumbEntity;
import app.model.MachineEntity;
import app.time.DateConverter;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import org.joda.time.DateTime;
import androidx.room.CoroutinesRoom;

/**
 * Concrete DAO for the abstract MachineDao. Each override binds its own arguments and runs its own
 * SQL. Methods that MachineDao implements itself, such as applyMachineDoubles, are reached through
 * super and given a transaction here. All instance state is final and set once, so the object
 * holds no per-call state beyond the pooled statements it borrows.
 */
public final class MachineDaoImpl extends MachineDao {
  /**
   * The database every query, statement and transaction in this class goes through. It is assigned
   * first in the constructor because the adapters built right after it receive it.
   */
  public final RoomDatabase __db;

  /**
   * Writes MachineEntity rows for insertMachine and insertMachines. Only this object decides what
   * an insert does with a row whose key already exists, and that also shapes what saveMachine and
   * saveMachines do.
   */
  public final MachineInsertAdapter __insertAdapterOfMachineEntity;

  /**
   * Turns the stored capabilities text back into the entity's capabilities value through
   * fromJsonArray. Every row mapper below uses it, and it receives null when the column is NULL.
   */
  public final MachineCapabilityTypes __machineCapabilityTypes = new MachineCapabilityTypes();

  /**
   * Parses the stored alerts text through parseAlerts for every row mapper. A NULL column is
   * passed through as null.
   */
  public final AlertsJson __alertsJson = new AlertsJson();

  /**
   * Parses the stored icon text. The mappers throw if it yields null, so a row with an unparseable
   * or NULL icon cannot be read at all.
   */
  public final EquipmentIconJson __equipmentIconJson = new EquipmentIconJson();

  public final TerminalsJson __terminalsJson = TerminalsJson.INSTANCE;

  /**
   * Parses the stored displays text. As with the icon, the mappers reject a null result with
   * IllegalStateException.
   */
  public final DisplaysJson __displaysJson = new DisplaysJson();

  public final DateConverter __dateTimeConverter = new DateConverter();

  /**
   * Applies updates keyed by the entity for updateMachine and updateMachines, the first step of
   * both save methods.
   */
  public final MachineEntityUpdateAdapter __updateAdapterOfMachineEntity;

  /**
   * Holds the two-parameter prepared statement that updateMachineValue borrows with acquire and
   * gives back with release after each call.
   */
  public final MachineFuelLevelUpdater __preparedStmtOfUpdateMachineValue;

  /**
   * Field initializers run before this body, so the converter fields already exist when the
   * adapters below receive this DAO.
   */
  public MachineDaoImpl(AppDatabase __db) {
    this.__db = __db;
    // The instance is not kept.
    new MachineEntityInserter(this, __db);
    // The adapters take both this DAO and the database, so __db must be set before they are built,
    // as it is on the line above.
    this.__updateAdapterOfMachineEntity = new MachineEntityUpdateAdapter(this, __db);
    this.__insertAdapterOfMachineEntity = new MachineInsertAdapter(this, __db);
    this.__preparedStmtOfUpdateMachineValue = new MachineFuelLevelUpdater(__db);
  }


  /**
   * Looks up one machine by name or VIN, limited to machines that have at least one breadcrumb
   * row. The result is null when nothing matches.
   */
  @Override
  public final MachineWithBreadcrumb fetchMachineWithBreadcrumb(String name, String vin) {
    // The inner join repeats a machine once per breadcrumb, so a machine with 3 breadcrumbs gives
    // 3 identical machine rows; only MachineEntity columns are selected. A row matches if either
    // the name or the VIN matches. With no ORDER BY, the machine returned when name and VIN hit
    // different machines is not fixed.
    final String _sql = "\n        SELECT MachineEntity.* FROM MachineEntity\n        INNER JOIN BreadcrumbEntity ON MachineEntity.serverId = BreadcrumbEntity.machineId\n        WHERE MachineEntity.name = ? OR MachineEntity.vin = ?\n        ";
    // Borrows a query object with room for exactly 2 bound arguments from Room's shared pool; it
    // must be released back in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name binds SQL NULL, and "name = NULL" is never true. So passing null for one
    // argument searches by the other alone, and passing null for both finds nothing.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    // Throws if this thread is inside a suspending Room transaction, where a blocking read on this
    // thread could deadlock.
    __db.assertNotSuspendingTransaction();
    // With copy set to false the live cursor is returned as is. The try starts right after it so
    // the cursor is closed on every path, including the exceptions thrown by the mapping code.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException when the result lacks a name, so each listed column must
      // exist in MachineEntity.
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfVisualizationCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "visualizationCategory");
      final int _cursorIndexOfModelYear = CursorUtil.getColumnIndexOrThrow(_cursor, "modelYear");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
      final int _cursorIndexOfEngineSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "engineSerialNumber");
      final int _cursorIndexOfTelematicsState = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicsState");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfMakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "makeName");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
      final int _cursorIndexOfFuelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelLevel");
      final int _cursorIndexOfDefLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defLevel");
      final int _cursorIndexOfAlerts = CursorUtil.getColumnIndexOrThrow(_cursor, "alerts");
      // The column is named equipmentType while the entity field it fills is equipmentTypeName;
      // renaming one side means updating this lookup in every mapper.
      final int _cursorIndexOfEquipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfTerminals = CursorUtil.getColumnIndexOrThrow(_cursor, "terminals");
      final int _cursorIndexOfDisplays = CursorUtil.getColumnIndexOrThrow(_cursor, "displays");
      // equipmentApexCategory feeds setApexCategory, and the equipmentTypeCategoryForFilter column
      // on the next line feeds setDisplayName. The same pairing repeats in each mapper in this
      // class.
      final int _cursorIndexOfApexCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentApexCategory");
      final int _cursorIndexOfEquipmentTypeCategoryForFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentTypeCategoryForFilter");
      final MachineWithBreadcrumb _result;
      // Only the first row is read; any further rows, such as the duplicates made by the join, are
      // ignored.
      if (_cursor.moveToFirst()) {
        final MachineEntity _entity;
        _entity = new MachineEntity();
        final String _tmpServerId;
        // Text columns are checked with isNull first so that a stored NULL reaches the setter as
        // null, not as an empty or default value.
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        _entity.setServerId(_tmpServerId);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _entity.setOrganizationId(_tmpOrganizationId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _entity.setName(_tmpName);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _entity.setVin(_tmpVin);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _entity.setGuid(_tmpGuid);
        final String _tmpVisualizationCategory;
        if (_cursor.isNull(_cursorIndexOfVisualizationCategory)) {
          _tmpVisualizationCategory = null;
        } else {
          _tmpVisualizationCategory = _cursor.getString(_cursorIndexOfVisualizationCategory);
        }
        _entity.setVisualizationCategory(_tmpVisualizationCategory);
        final String _tmpModelYear;
        if (_cursor.isNull(_cursorIndexOfModelYear)) {
          _tmpModelYear = null;
        } else {
          _tmpModelYear = _cursor.getString(_cursorIndexOfModelYear);
        }
        _entity.setModelYear(_tmpModelYear);
        final String _tmpProductKey;
        if (_cursor.isNull(_cursorIndexOfProductKey)) {
          _tmpProductKey = null;
        } else {
          _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        }
        _entity.setProductKey(_tmpProductKey);
        final String _tmpEngineSerialNumber;
        if (_cursor.isNull(_cursorIndexOfEngineSerialNumber)) {
          _tmpEngineSerialNumber = null;
        } else {
          _tmpEngineSerialNumber = _cursor.getString(_cursorIndexOfEngineSerialNumber);
        }
        _entity.setEngineSerialNumber(_tmpEngineSerialNumber);
        final String _tmpTelematicsState;
        if (_cursor.isNull(_cursorIndexOfTelematicsState)) {
          _tmpTelematicsState = null;
        } else {
          _tmpTelematicsState = _cursor.getString(_cursorIndexOfTelematicsState);
        }
        _entity.setTelematicsState(_tmpTelematicsState);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCapabilities);
        }
        // The capabilities text, or null, goes through the converter before being stored in the
        // public field; what null becomes is decided by fromJsonArray.
        _entity.capabilities = __machineCapabilityTypes.fromJsonArray(_tmp);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _entity.setCategoryName(_tmpCategoryName);
        final String _tmpMakeName;
        if (_cursor.isNull(_cursorIndexOfMakeName)) {
          _tmpMakeName = null;
        } else {
          _tmpMakeName = _cursor.getString(_cursorIndexOfMakeName);
        }
        _entity.setMakeName(_tmpMakeName);
        final String _tmpModelName;
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null;
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        }
        _entity.setModelName(_tmpModelName);
        final double _tmpFuelLevel;
        // getDouble has no null check, so a NULL fuelLevel or defLevel column reads as 0.0 on
        // Android cursors.
        _tmpFuelLevel = _cursor.getDouble(_cursorIndexOfFuelLevel);
        _entity.setLatitude(_tmpFuelLevel);
        final double _tmpDefLevel;
        _tmpDefLevel = _cursor.getDouble(_cursorIndexOfDefLevel);
        _entity.setLongitude(_tmpDefLevel);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAlerts)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAlerts);
        }
        // Alerts text is converted in the same step as it is set; a NULL column passes null into
        // parseAlerts.
        _entity.setAlerts(__alertsJson.parseAlerts(_tmp_1));
        final String _tmpEquipmentTypeName;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeName)) {
          _tmpEquipmentTypeName = null;
        } else {
          _tmpEquipmentTypeName = _cursor.getString(_cursorIndexOfEquipmentTypeName);
        }
        _entity.equipmentTypeName = _tmpEquipmentTypeName;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
        }
        // The icon is required. A null from the parser, for example from a NULL column, throws
        // IllegalStateException and aborts the whole read, and the finally still closes the
        // cursor.
        final EquipmentIcon _tmpIcon = __equipmentIconJson.parseEquipmentIcon(_tmp_2);
        if (_tmpIcon == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
        }
        _entity.icon = _tmpIcon;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTerminals)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTerminals);
        }
        // Terminals are parsed through the static parseTerminals and, like the icon, must not come
        // back null.
        final Terminals _tmpTerminals = TerminalsJson.parseTerminals(_tmp_3);
        if (_tmpTerminals == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
        }
        _entity.terminals = _tmpTerminals;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDisplays)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDisplays);
        }
        // Displays follow the same rule as icon and terminals: a null parse ends the read with
        // IllegalStateException.
        final Displays _tmpDisplays = __displaysJson.parseDisplays(_tmp_4);
        if (_tmpDisplays == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
        }
        _entity.displays = _tmpDisplays;
        final String _tmpApexCategory;
        if (_cursor.isNull(_cursorIndexOfApexCategory)) {
          _tmpApexCategory = null;
        } else {
          _tmpApexCategory = _cursor.getString(_cursorIndexOfApexCategory);
        }
        _entity.setApexCategory(_tmpApexCategory);
        final String _tmpEquipmentTypeCategoryForFilter;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeCategoryForFilter)) {
          _tmpEquipmentTypeCategoryForFilter = null;
        } else {
          _tmpEquipmentTypeCategoryForFilter = _cursor.getString(_cursorIndexOfEquipmentTypeCategoryForFilter);
        }
        _entity.setDisplayName(_tmpEquipmentTypeCategoryForFilter);
        // Only the machine is set on the result. This query selects no breadcrumb columns, so
        // nothing here fills the breadcrumb part.
        _result = new MachineWithBreadcrumb();
        _result.setMachine(_entity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before returning the query to the pool keeps the pooled object from
      // being reused while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the machines of one organization and emits again whenever MachineEntity changes.
   * organizationId is bound with bindString and has no null branch, unlike most methods here.
   */
  @Override
  public final Flow observeMachine(String organizationId) {
    final String _sql = "SELECT * FROM MachineEntity WHERE organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    // The query is not run or released here; it is handed with this DAO to EquipmentLoader2, which
    // Room calls each time the flow needs fresh data.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new EquipmentLoader2(this, _statement));
  }

  /**
   * Writes one double value for the machine identified by machineId through the statement held in
   * __preparedStmtOfUpdateMachineValue.
   */
  @Override
  public final void updateMachineValue(double value, String machineId) {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled statement, so it is returned in the finally below even
    // if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMachineValue.acquire();
    int _argIndex = 1;
    // Placeholder 1 takes the value and placeholder 2 the machine id; swapping them would bind the
    // id to the numeric slot.
    _stmt.bindDouble(_argIndex, value);
    _argIndex = 2;
    if (machineId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, machineId);
    }
    // The write runs in its own transaction, or as a nested part of a caller's, and is marked
    // successful only after it executes without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it is back in the pool whether the
      // transaction committed or rolled back.
      __preparedStmtOfUpdateMachineValue.release(_stmt);
    }
  }

  /**
   * Runs MachineDao's own applyMachineDoubles inside one transaction, so all the writes it makes
   * commit together or none do.
   */
  @Override
  public final void applyMachineDoubles(ArrayList machines) {
    __db.beginTransaction();
    try {
      // If the superclass logic throws, setTransactionSuccessful is skipped and endTransaction
      // rolls back every change it made.
      super.applyMachineDoubles(machines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one entity through the insert adapter in a transaction; the adapter's conflict
   * handling decides what happens to an existing key.
   */
  @Override
  public final void insertMachine(MachineEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfMachineEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a whole list in one transaction, so a failure part way leaves none of the list
   * written. An empty list opens and commits an empty transaction.
   */
  @Override
  public final void insertMachines(List<MachineEntity> machines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfMachineEntity.insert(machines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs update and then insert for one entity inside one outer transaction. The inner
   * transactions opened by updateMachine and insertMachine nest inside it. If either inner step
   * throws, the outer transaction is not marked successful and both steps roll back.
   */
  @Override
  public final void saveMachine(MachineEntity equipment) {
    __db.beginTransaction();
    try {
      // The update comes first, so an entity whose key already exists is changed in place before
      // the insert runs; a new key is not touched by the update and is then added by the insert.
      updateMachine(equipment);
      insertMachine(equipment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The list form of saveMachine: every entity is updated, then every entity is inserted, all in
   * one outer transaction.
   */
  @Override
  public final void saveMachines(List<MachineEntity> machines) {
    __db.beginTransaction();
    try {
      updateMachines(machines);
      insertMachines(machines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every machine whose serverId is in ids, in one statement built for the size of the
   * list.
   */
  @Override
  public final void deleteMachines(List<String> ids) {
    // QueryBuilders.startBuilder is given the database and the statement prefix, and the
    // placeholders and closing parenthesis are appended to the builder it returns.
    final StringBuilder _stringBuilder = QueryBuilders.startBuilder(__db, "DELETE FROM MachineEntity WHERE MachineEntity.serverId IN (");
    final int _inputSize = ids.size();
    // One placeholder per id, separated by commas: 3 ids produce "?,?,?", so the text ends "IN
    // (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the number of ids, so the statement is compiled for each call
    // instead of being taken from a pooled adapter.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order. A null id binds NULL, which an IN test never
    // matches, so it deletes nothing.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction starts, so only the execution itself is covered by
    // the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Gives a LiveData of the organization's rows whose equipmentApexCategory is anything other than
   * implement.
   */
  @Override
  public final LiveData loadMachineCode(String organizationId) {
    // A row with a NULL equipmentApexCategory is left out as well, because NULL != 'implement'
    // evaluates to NULL rather than true.
    final String _sql = "SELECT * FROM MachineEntity WHERE organizationId = ? AND equipmentApexCategory != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    // The category literal is bound as the second argument, not written into the SQL text.
    _statement.bindString(_argIndex, "implement");
    // The LiveData is tied to MachineEntity, so any change to that table makes EquipmentListLoader
    // run the query again while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"MachineEntity"}, false, new EquipmentListLoader(this, _statement));
  }

  /**
   * Emits a count of the organization's machines that carry at least one tag currently saved as an
   * app-wide tag filter.
   */
  @Override
  public final Flow observeMachineCode(String organizationId) {
    // count(DISTINCT serverId) counts each machine once even when several filter tags link to it.
    // With no app-wide tag filter rows the subquery is empty, so the count is 0, not the
    // organization's total.
    final String _sql = "\n        SELECT count(DISTINCT MachineEntity.serverId) FROM MachineEntity\n        WHERE MachineEntity.organizationId = ?\n        AND MachineEntity.serverId IN (\n            SELECT MachineTagLinkEntity.machineId FROM AppliedFilterEntity\n            INNER JOIN TagEntity ON TagEntity.tagId = AppliedFilterEntity.filterKey\n            INNER JOIN MachineTagLinkEntity ON MachineTagLinkEntity.tagId = TagEntity.tagId AND MachineTagLinkEntity.machineId = MachineEntity.serverId\n            WHERE AppliedFilterEntity.scope = 'appWide'\n            AND AppliedFilterEntity.type = 'tagIdFilter'\n            AND MachineTagLinkEntity.machineId = MachineEntity.serverId\n        )\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    // All four tables read by the query are listed, so adding or removing a filter, tag or tag
    // link also makes ScalarIntQuery3 recount.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity", "AppliedFilterEntity", "TagEntity", "MachineTagLinkEntity"}, new ScalarIntQuery3(this, _statement));
  }

  /**
   * The complement of loadMachineCode: a LiveData of only the organization's rows whose
   * equipmentApexCategory equals implement.
   */
  @Override
  public final LiveData fetchMachineType(String organizationId) {
    final String _sql = "SELECT * FROM MachineEntity WHERE organizationId = ? AND equipmentApexCategory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, "implement");
    return __db.getInvalidationTracker().createLiveData(new String[] {"MachineEntity"}, false, new EquipmentListQuery2(this, _statement));
  }

  /**
   * Emits how many machines the organization has and emits again on each MachineEntity change.
   */
  @Override
  public final Flow observeMachineType(String organizationId) {
    // COUNT(serverId) skips rows whose serverId is NULL, so such rows are not counted.
    final String _sql = "SELECT COUNT(MachineEntity.serverId) FROM MachineEntity WHERE organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new RowCountQuery(this, _statement));
  }

  /**
   * Gives a LiveData of the rows whose serverId equals machineId, re-queried by EquipmentCallable
   * when MachineEntity changes.
   */
  @Override
  public final LiveData fetchMachineOwner(String machineId) {
    final String _sql = "SELECT * FROM MachineEntity WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (machineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, machineId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"MachineEntity"}, false, new EquipmentCallable(this, _statement));
  }

  /**
   * Blocking lookup of one machine by organization and serverId. It returns null when no row
   * matches.
   */
  @Override
  public final MachineEntity findMachine(String organizationId, String machineId) {
    final String _sql = "SELECT * FROM MachineEntity WHERE organizationId = ? AND serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    // machineId is bound with bindString and has no null branch, while organizationId on the lines
    // above has one.
    _statement.bindString(_argIndex, machineId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfVisualizationCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "visualizationCategory");
      final int _cursorIndexOfModelYear = CursorUtil.getColumnIndexOrThrow(_cursor, "modelYear");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
      final int _cursorIndexOfEngineSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "engineSerialNumber");
      final int _cursorIndexOfTelematicsState = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicsState");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfMakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "makeName");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
      final int _cursorIndexOfFuelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelLevel");
      final int _cursorIndexOfDefLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defLevel");
      final int _cursorIndexOfAlerts = CursorUtil.getColumnIndexOrThrow(_cursor, "alerts");
      final int _cursorIndexOfEquipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfTerminals = CursorUtil.getColumnIndexOrThrow(_cursor, "terminals");
      final int _cursorIndexOfDisplays = CursorUtil.getColumnIndexOrThrow(_cursor, "displays");
      final int _cursorIndexOfApexCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentApexCategory");
      final int _cursorIndexOfEquipmentTypeCategoryForFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentTypeCategoryForFilter");
      final MachineEntity _result;
      // Only the first row is mapped. With no ORDER BY, which row that is among several matches is
      // not fixed.
      if (_cursor.moveToFirst()) {
        _result = new MachineEntity();
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        _result.setServerId(_tmpServerId);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _result.setVin(_tmpVin);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _result.setGuid(_tmpGuid);
        final String _tmpVisualizationCategory;
        if (_cursor.isNull(_cursorIndexOfVisualizationCategory)) {
          _tmpVisualizationCategory = null;
        } else {
          _tmpVisualizationCategory = _cursor.getString(_cursorIndexOfVisualizationCategory);
        }
        _result.setVisualizationCategory(_tmpVisualizationCategory);
        final String _tmpModelYear;
        if (_cursor.isNull(_cursorIndexOfModelYear)) {
          _tmpModelYear = null;
        } else {
          _tmpModelYear = _cursor.getString(_cursorIndexOfModelYear);
        }
        _result.setModelYear(_tmpModelYear);
        final String _tmpProductKey;
        if (_cursor.isNull(_cursorIndexOfProductKey)) {
          _tmpProductKey = null;
        } else {
          _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        }
        _result.setProductKey(_tmpProductKey);
        final String _tmpEngineSerialNumber;
        if (_cursor.isNull(_cursorIndexOfEngineSerialNumber)) {
          _tmpEngineSerialNumber = null;
        } else {
          _tmpEngineSerialNumber = _cursor.getString(_cursorIndexOfEngineSerialNumber);
        }
        _result.setEngineSerialNumber(_tmpEngineSerialNumber);
        final String _tmpTelematicsState;
        if (_cursor.isNull(_cursorIndexOfTelematicsState)) {
          _tmpTelematicsState = null;
        } else {
          _tmpTelematicsState = _cursor.getString(_cursorIndexOfTelematicsState);
        }
        _result.setTelematicsState(_tmpTelematicsState);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _result.capabilities = __machineCapabilityTypes.fromJsonArray(_tmp);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpMakeName;
        if (_cursor.isNull(_cursorIndexOfMakeName)) {
          _tmpMakeName = null;
        } else {
          _tmpMakeName = _cursor.getString(_cursorIndexOfMakeName);
        }
        _result.setMakeName(_tmpMakeName);
        final String _tmpModelName;
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null;
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        }
        _result.setModelName(_tmpModelName);
        final double _tmpFuelLevel;
        _tmpFuelLevel = _cursor.getDouble(_cursorIndexOfFuelLevel);
        _result.setLatitude(_tmpFuelLevel);
        final double _tmpDefLevel;
        _tmpDefLevel = _cursor.getDouble(_cursorIndexOfDefLevel);
        _result.setLongitude(_tmpDefLevel);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAlerts)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAlerts);
        }
        _result.setAlerts(__alertsJson.parseAlerts(_tmp_1));
        final String _tmpEquipmentTypeName;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeName)) {
          _tmpEquipmentTypeName = null;
        } else {
          _tmpEquipmentTypeName = _cursor.getString(_cursorIndexOfEquipmentTypeName);
        }
        _result.equipmentTypeName = _tmpEquipmentTypeName;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
        }
        final EquipmentIcon _tmpIcon = __equipmentIconJson.parseEquipmentIcon(_tmp_2);
        // As in every mapper here, a missing icon makes the whole lookup throw instead of
        // returning a partial entity.
        if (_tmpIcon == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
        }
        _result.icon = _tmpIcon;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTerminals)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTerminals);
        }
        final Terminals _tmpTerminals = TerminalsJson.parseTerminals(_tmp_3);
        if (_tmpTerminals == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
        }
        _result.terminals = _tmpTerminals;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDisplays)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDisplays);
        }
        final Displays _tmpDisplays = __displaysJson.parseDisplays(_tmp_4);
        if (_tmpDisplays == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
        }
        _result.displays = _tmpDisplays;
        final String _tmpApexCategory;
        if (_cursor.isNull(_cursorIndexOfApexCategory)) {
          _tmpApexCategory = null;
        } else {
          _tmpApexCategory = _cursor.getString(_cursorIndexOfApexCategory);
        }
        _result.setApexCategory(_tmpApexCategory);
        final String _tmpEquipmentTypeCategoryForFilter;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeCategoryForFilter)) {
          _tmpEquipmentTypeCategoryForFilter = null;
        } else {
          _tmpEquipmentTypeCategoryForFilter = _cursor.getString(_cursorIndexOfEquipmentTypeCategoryForFilter);
        }
        _result.setDisplayName(_tmpEquipmentTypeCategoryForFilter);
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
   * Returns the serverId of the first machine in the organization with the given VIN. It is null
   * when there is no match or when that row's serverId is NULL.
   */
  @Override
  public final String findMachineName(String organizationId, String vin) {
    final String _sql = "SELECT serverId FROM MachineEntity WHERE organizationId = ? AND vin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, vin);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the single selected column, serverId, so no lookup by name is needed.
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
   * Gives a LiveData for one machine joined to its breadcrumbs. It is re-queried by
   * MachineWithBreadcrumbQuery when either MachineEntity or BreadcrumbEntity changes.
   */
  @Override
  public final LiveData fetchMachineStatus(String machineId) {
    // Grouping by serverId while filtering on one serverId leaves at most one group. HAVING
    // MAX(eventTimestamp) keeps that group only when its largest timestamp is non-zero and not
    // NULL.
    final String _sql = "\n        SELECT MachineEntity.*, BreadcrumbEntity.* FROM MachineEntity\n        INNER JOIN BreadcrumbEntity ON MachineEntity.serverId = BreadcrumbEntity.machineId\n        WHERE MachineEntity.serverId = ?\n        GROUP BY MachineEntity.serverId HAVING MAX(BreadcrumbEntity.eventTimestamp)\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (machineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, machineId);
    }
    // Both joined tables are listed, so a new breadcrumb alone is enough to refresh the LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"MachineEntity", "BreadcrumbEntity"}, false, new MachineWithBreadcrumbQuery(this, _statement));
  }

  /**
   * Blocking form of fetchMachineStatus. It runs the same SQL and builds the machine and its
   * breadcrumb from one result row, or returns null when no group passes.
   */
  @Override
  public final MachineWithBreadcrumb loadMachineWithBreadcrumb(String machineId) {
    final String _sql = "\n        SELECT MachineEntity.*, BreadcrumbEntity.* FROM MachineEntity\n        INNER JOIN BreadcrumbEntity ON MachineEntity.serverId = BreadcrumbEntity.machineId\n        WHERE MachineEntity.serverId = ?\n        GROUP BY MachineEntity.serverId HAVING MAX(BreadcrumbEntity.eventTimestamp)\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (machineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, machineId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfVisualizationCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "visualizationCategory");
      final int _cursorIndexOfModelYear = CursorUtil.getColumnIndexOrThrow(_cursor, "modelYear");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
      final int _cursorIndexOfEngineSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "engineSerialNumber");
      final int _cursorIndexOfTelematicsState = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicsState");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfMakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "makeName");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
      final int _cursorIndexOfFuelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelLevel");
      final int _cursorIndexOfDefLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defLevel");
      final int _cursorIndexOfAlerts = CursorUtil.getColumnIndexOrThrow(_cursor, "alerts");
      final int _cursorIndexOfEquipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfTerminals = CursorUtil.getColumnIndexOrThrow(_cursor, "terminals");
      final int _cursorIndexOfDisplays = CursorUtil.getColumnIndexOrThrow(_cursor, "displays");
      final int _cursorIndexOfApexCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentApexCategory");
      final int _cursorIndexOfEquipmentTypeCategoryForFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentTypeCategoryForFilter");
      // From here on the lookups are the breadcrumb columns. They sit in the same row as the
      // machine columns because the query selects both tables.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "machineId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimestamp");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "speedUnit");
      final int _cursorIndexOfMachineState = CursorUtil.getColumnIndexOrThrow(_cursor, "machineState");
      final int _cursorIndexOfIsDisposable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisposable");
      // The two point columns are read together into a single Point object further down.
      final int _cursorIndexOfPointLat = CursorUtil.getColumnIndexOrThrow(_cursor, "point-lat");
      final int _cursorIndexOfPointLon = CursorUtil.getColumnIndexOrThrow(_cursor, "point-lon");
      final MachineWithBreadcrumb _result;
      if (_cursor.moveToFirst()) {
        final MachineEntity _tmpMachine;
        _tmpMachine = new MachineEntity();
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        _tmpMachine.setServerId(_tmpServerId);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _tmpMachine.setOrganizationId(_tmpOrganizationId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _tmpMachine.setName(_tmpName);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _tmpMachine.setVin(_tmpVin);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _tmpMachine.setGuid(_tmpGuid);
        final String _tmpVisualizationCategory;
        if (_cursor.isNull(_cursorIndexOfVisualizationCategory)) {
          _tmpVisualizationCategory = null;
        } else {
          _tmpVisualizationCategory = _cursor.getString(_cursorIndexOfVisualizationCategory);
        }
        _tmpMachine.setVisualizationCategory(_tmpVisualizationCategory);
        final String _tmpModelYear;
        if (_cursor.isNull(_cursorIndexOfModelYear)) {
          _tmpModelYear = null;
        } else {
          _tmpModelYear = _cursor.getString(_cursorIndexOfModelYear);
        }
        _tmpMachine.setModelYear(_tmpModelYear);
        final String _tmpProductKey;
        if (_cursor.isNull(_cursorIndexOfProductKey)) {
          _tmpProductKey = null;
        } else {
          _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        }
        _tmpMachine.setProductKey(_tmpProductKey);
        final String _tmpEngineSerialNumber;
        if (_cursor.isNull(_cursorIndexOfEngineSerialNumber)) {
          _tmpEngineSerialNumber = null;
        } else {
          _tmpEngineSerialNumber = _cursor.getString(_cursorIndexOfEngineSerialNumber);
        }
        _tmpMachine.setEngineSerialNumber(_tmpEngineSerialNumber);
        final String _tmpTelematicsState;
        if (_cursor.isNull(_cursorIndexOfTelematicsState)) {
          _tmpTelematicsState = null;
        } else {
          _tmpTelematicsState = _cursor.getString(_cursorIndexOfTelematicsState);
        }
        _tmpMachine.setTelematicsState(_tmpTelematicsState);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _tmpMachine.capabilities = __machineCapabilityTypes.fromJsonArray(_tmp);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _tmpMachine.setCategoryName(_tmpCategoryName);
        final String _tmpMakeName;
        if (_cursor.isNull(_cursorIndexOfMakeName)) {
          _tmpMakeName = null;
        } else {
          _tmpMakeName = _cursor.getString(_cursorIndexOfMakeName);
        }
        _tmpMachine.setMakeName(_tmpMakeName);
        final String _tmpModelName;
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null;
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        }
        _tmpMachine.setModelName(_tmpModelName);
        final double _tmpFuelLevel;
        _tmpFuelLevel = _cursor.getDouble(_cursorIndexOfFuelLevel);
        _tmpMachine.setLatitude(_tmpFuelLevel);
        final double _tmpDefLevel;
        _tmpDefLevel = _cursor.getDouble(_cursorIndexOfDefLevel);
        _tmpMachine.setLongitude(_tmpDefLevel);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAlerts)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAlerts);
        }
        _tmpMachine.setAlerts(__alertsJson.parseAlerts(_tmp_1));
        final String _tmpEquipmentTypeName;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeName)) {
          _tmpEquipmentTypeName = null;
        } else {
          _tmpEquipmentTypeName = _cursor.getString(_cursorIndexOfEquipmentTypeName);
        }
        _tmpMachine.equipmentTypeName = _tmpEquipmentTypeName;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
        }
        final EquipmentIcon _tmpIcon = __equipmentIconJson.parseEquipmentIcon(_tmp_2);
        if (_tmpIcon == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
        }
        _tmpMachine.icon = _tmpIcon;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTerminals)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTerminals);
        }
        final Terminals _tmpTerminals = TerminalsJson.parseTerminals(_tmp_3);
        if (_tmpTerminals == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
        }
        _tmpMachine.terminals = _tmpTerminals;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDisplays)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDisplays);
        }
        final Displays _tmpDisplays = __displaysJson.parseDisplays(_tmp_4);
        if (_tmpDisplays == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
        }
        _tmpMachine.displays = _tmpDisplays;
        final String _tmpApexCategory;
        if (_cursor.isNull(_cursorIndexOfApexCategory)) {
          _tmpApexCategory = null;
        } else {
          _tmpApexCategory = _cursor.getString(_cursorIndexOfApexCategory);
        }
        _tmpMachine.setApexCategory(_tmpApexCategory);
        final String _tmpEquipmentTypeCategoryForFilter;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeCategoryForFilter)) {
          _tmpEquipmentTypeCategoryForFilter = null;
        } else {
          _tmpEquipmentTypeCategoryForFilter = _cursor.getString(_cursorIndexOfEquipmentTypeCategoryForFilter);
        }
        _tmpMachine.setDisplayName(_tmpEquipmentTypeCategoryForFilter);
        final BreadcrumbEntity _tmpBreadcrumbEntity;
        // A breadcrumb is built unless every one of its nine columns is NULL. Under this method's
        // inner join, machineId equals a non-null serverId, so this branch always builds one here.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfHeading) && _cursor.isNull(_cursorIndexOfSpeed) && _cursor.isNull(_cursorIndexOfSpeedUnit) && _cursor.isNull(_cursorIndexOfMachineState) && _cursor.isNull(_cursorIndexOfIsDisposable) && _cursor.isNull(_cursorIndexOfPointLat) && _cursor.isNull(_cursorIndexOfPointLon))) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final Long _tmp_5;
          // The timestamp is read without a null check, so a NULL column becomes 0 before
          // DateConverter.toDateTime turns it into a DateTime.
          _tmp_5 = _cursor.getLong(_cursorIndexOfTimestamp);
          final DateTime _tmpTimestamp;
          _tmpTimestamp = DateConverter.toDateTime(_tmp_5);
          final Integer _tmpHeading;
          // Heading and speed are boxed, so a NULL column stays null instead of turning into 0.
          if (_cursor.isNull(_cursorIndexOfHeading)) {
            _tmpHeading = null;
          } else {
            _tmpHeading = _cursor.getInt(_cursorIndexOfHeading);
          }
          final Double _tmpSpeed;
          if (_cursor.isNull(_cursorIndexOfSpeed)) {
            _tmpSpeed = null;
          } else {
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
          }
          final String _tmpSpeedUnit;
          if (_cursor.isNull(_cursorIndexOfSpeedUnit)) {
            _tmpSpeedUnit = null;
          } else {
            _tmpSpeedUnit = _cursor.getString(_cursorIndexOfSpeedUnit);
          }
          final String _tmpMachineState;
          if (_cursor.isNull(_cursorIndexOfMachineState)) {
            _tmpMachineState = null;
          } else {
            _tmpMachineState = _cursor.getString(_cursorIndexOfMachineState);
          }
          final boolean _tmpIsDisposable;
          final int _tmp_6;
          // The flag is stored as an integer: any non-zero value gives true, and 0 or NULL gives
          // false.
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDisposable);
          _tmpIsDisposable = _tmp_6 != 0;
          final Point _tmpPoint;
          // A Point is made when either coordinate is present, and the missing one reads as 0.0.
          // For example, lat 51.5 with lon NULL gives Point(51.5, 0.0). Only both NULL gives a
          // null Point.
          if (_cursor.isNull(_cursorIndexOfPointLat) && _cursor.isNull(_cursorIndexOfPointLon)) {
            _tmpPoint = null;
          } else {
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfPointLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfPointLon);
            _tmpPoint = new Point(_tmpLat, _tmpLon);
          }
          // The constructor takes its arguments in a different order from the column reads (id,
          // timestamp, point, heading, speed, unit, state, flag), so keep this order when adding
          // fields.
          _tmpBreadcrumbEntity = new BreadcrumbEntity(_tmpId,_tmpTimestamp,_tmpPoint,_tmpHeading,_tmpSpeed,_tmpSpeedUnit,_tmpMachineState,_tmpIsDisposable);
        } else {
          _tmpBreadcrumbEntity = null;
        }
        _result = new MachineWithBreadcrumb();
        _result.setMachine(_tmpMachine);
        // The breadcrumb may be null when all its columns were NULL, and is set next to the
        // machine on the same result.
        _result.setMostRecentBreadcrumb(_tmpBreadcrumbEntity);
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
   * Gives a LiveData of the organization's machines whose serverId is one of ids, using SQL built
   * for the list's length.
   */
  @Override
  public final LiveData queryMachines(String organizationId, List ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM MachineEntity WHERE organizationId = ? AND serverId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for the organization plus one per id: 2 ids give 3 arguments, bound at
    // positions 1, 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    _argIndex = 2;
    // The raw List is cast to List<String>, so an element that is not a String throws
    // ClassCastException during this loop; a null element binds NULL and matches nothing.
    for (String _item : (List<String>) ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The bound query, sized for this call's ids, goes to EquipmentLoader, and later changes to
    // MachineEntity re-run it with the same ids.
    return __db.getInvalidationTracker().createLiveData(new String[] {"MachineEntity"}, false, new EquipmentLoader(this, _statement));
  }

  /**
   * Blocking list of the organization's machines, narrowed to tagged ones only while app-wide tag
   * filters exist.
   */
  @Override
  public final ArrayList<MachineEntity> listMachines(String organizationId) {
    // The CASE tests whether any app-wide tagIdFilter rows exist. If none do, ELSE 1 keeps every
    // machine of the organization. If some do, only machines linked to one of the filter tags
    // pass. For example, an organization with 5 machines returns all 5 with no filters, and 2 when
    // one filter tag is linked to just 2 of them.
    final String _sql = "\n        SELECT * FROM MachineEntity\n        WHERE organizationId = ?\n        AND CASE\n            WHEN ( SELECT count(1) FROM AppliedFilterEntity\n                    WHERE AppliedFilterEntity.scope = 'appWide'\n                    AND AppliedFilterEntity.type = 'tagIdFilter')\n            THEN MachineEntity.serverId IN (\n                SELECT MachineTagLinkEntity.machineId FROM AppliedFilterEntity\n                INNER JOIN TagEntity ON TagEntity.tagId = AppliedFilterEntity.filterKey\n                INNER JOIN MachineTagLinkEntity ON MachineTagLinkEntity.tagId = TagEntity.tagId AND MachineTagLinkEntity.machineId = MachineEntity.serverId\n                WHERE AppliedFilterEntity.scope = 'appWide'\n                AND AppliedFilterEntity.type = 'tagIdFilter'\n                AND MachineTagLinkEntity.machineId = MachineEntity.serverId)\n            ELSE 1\n            END\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfVisualizationCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "visualizationCategory");
      final int _cursorIndexOfModelYear = CursorUtil.getColumnIndexOrThrow(_cursor, "modelYear");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
      final int _cursorIndexOfEngineSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "engineSerialNumber");
      final int _cursorIndexOfTelematicsState = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicsState");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfMakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "makeName");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
      final int _cursorIndexOfFuelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelLevel");
      final int _cursorIndexOfDefLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defLevel");
      final int _cursorIndexOfAlerts = CursorUtil.getColumnIndexOrThrow(_cursor, "alerts");
      final int _cursorIndexOfEquipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfTerminals = CursorUtil.getColumnIndexOrThrow(_cursor, "terminals");
      final int _cursorIndexOfDisplays = CursorUtil.getColumnIndexOrThrow(_cursor, "displays");
      final int _cursorIndexOfApexCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentApexCategory");
      final int _cursorIndexOfEquipmentTypeCategoryForFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentTypeCategoryForFilter");
      // The list is sized from the cursor's row count to avoid regrowth; an empty result returns
      // an empty list, never null.
      final ArrayList<MachineEntity> _result = new ArrayList<MachineEntity>(_cursor.getCount());
      // Each row is mapped into its own new MachineEntity, in the order the cursor yields them.
      while (_cursor.moveToNext()) {
        final MachineEntity _item;
        _item = new MachineEntity();
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        _item.setServerId(_tmpServerId);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _item.setOrganizationId(_tmpOrganizationId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _item.setVin(_tmpVin);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpVisualizationCategory;
        if (_cursor.isNull(_cursorIndexOfVisualizationCategory)) {
          _tmpVisualizationCategory = null;
        } else {
          _tmpVisualizationCategory = _cursor.getString(_cursorIndexOfVisualizationCategory);
        }
        _item.setVisualizationCategory(_tmpVisualizationCategory);
        final String _tmpModelYear;
        if (_cursor.isNull(_cursorIndexOfModelYear)) {
          _tmpModelYear = null;
        } else {
          _tmpModelYear = _cursor.getString(_cursorIndexOfModelYear);
        }
        _item.setModelYear(_tmpModelYear);
        final String _tmpProductKey;
        if (_cursor.isNull(_cursorIndexOfProductKey)) {
          _tmpProductKey = null;
        } else {
          _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        }
        _item.setProductKey(_tmpProductKey);
        final String _tmpEngineSerialNumber;
        if (_cursor.isNull(_cursorIndexOfEngineSerialNumber)) {
          _tmpEngineSerialNumber = null;
        } else {
          _tmpEngineSerialNumber = _cursor.getString(_cursorIndexOfEngineSerialNumber);
        }
        _item.setEngineSerialNumber(_tmpEngineSerialNumber);
        final String _tmpTelematicsState;
        if (_cursor.isNull(_cursorIndexOfTelematicsState)) {
          _tmpTelematicsState = null;
        } else {
          _tmpTelematicsState = _cursor.getString(_cursorIndexOfTelematicsState);
        }
        _item.setTelematicsState(_tmpTelematicsState);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _item.capabilities = __machineCapabilityTypes.fromJsonArray(_tmp);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpMakeName;
        if (_cursor.isNull(_cursorIndexOfMakeName)) {
          _tmpMakeName = null;
        } else {
          _tmpMakeName = _cursor.getString(_cursorIndexOfMakeName);
        }
        _item.setMakeName(_tmpMakeName);
        final String _tmpModelName;
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null;
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        }
        _item.setModelName(_tmpModelName);
        final double _tmpFuelLevel;
        _tmpFuelLevel = _cursor.getDouble(_cursorIndexOfFuelLevel);
        _item.setLatitude(_tmpFuelLevel);
        final double _tmpDefLevel;
        _tmpDefLevel = _cursor.getDouble(_cursorIndexOfDefLevel);
        _item.setLongitude(_tmpDefLevel);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAlerts)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAlerts);
        }
        _item.setAlerts(__alertsJson.parseAlerts(_tmp_1));
        final String _tmpEquipmentTypeName;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeName)) {
          _tmpEquipmentTypeName = null;
        } else {
          _tmpEquipmentTypeName = _cursor.getString(_cursorIndexOfEquipmentTypeName);
        }
        _item.equipmentTypeName = _tmpEquipmentTypeName;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
        }
        final EquipmentIcon _tmpIcon = __equipmentIconJson.parseEquipmentIcon(_tmp_2);
        if (_tmpIcon == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
        }
        _item.icon = _tmpIcon;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTerminals)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTerminals);
        }
        final Terminals _tmpTerminals = TerminalsJson.parseTerminals(_tmp_3);
        if (_tmpTerminals == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
        }
        _item.terminals = _tmpTerminals;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDisplays)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDisplays);
        }
        final Displays _tmpDisplays = __displaysJson.parseDisplays(_tmp_4);
        if (_tmpDisplays == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
        }
        _item.displays = _tmpDisplays;
        final String _tmpApexCategory;
        if (_cursor.isNull(_cursorIndexOfApexCategory)) {
          _tmpApexCategory = null;
        } else {
          _tmpApexCategory = _cursor.getString(_cursorIndexOfApexCategory);
        }
        _item.setApexCategory(_tmpApexCategory);
        final String _tmpEquipmentTypeCategoryForFilter;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeCategoryForFilter)) {
          _tmpEquipmentTypeCategoryForFilter = null;
        } else {
          _tmpEquipmentTypeCategoryForFilter = _cursor.getString(_cursorIndexOfEquipmentTypeCategoryForFilter);
        }
        _item.setDisplayName(_tmpEquipmentTypeCategoryForFilter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the organization's machines, each paired through the loader with breadcrumb columns,
   * under the same tag-filter rule as listMachines.
   */
  @Override
  public final Flow observeMachines(String organizationId) {
    // The left join keeps machines with no breadcrumb, and their breadcrumb columns come back
    // NULL. GROUP BY serverId gives one row per machine. The "OR 1" makes the HAVING test true for
    // every group, so no machine is dropped for lacking breadcrumbs.
    final String _sql = "\n            SELECT MachineEntity.*, BreadcrumbEntity.* FROM MachineEntity\n            LEFT JOIN BreadcrumbEntity ON MachineEntity.serverId = BreadcrumbEntity.machineId\n            WHERE MachineEntity.organizationId = ?\n            AND CASE\n                WHEN ( SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = 'appWide'\n                        AND AppliedFilterEntity.type = 'tagIdFilter')\n                THEN MachineEntity.serverId IN (\n                    SELECT MachineTagLinkEntity.machineId FROM AppliedFilterEntity\n                    INNER JOIN TagEntity ON TagEntity.tagId = AppliedFilterEntity.filterKey\n                    INNER JOIN MachineTagLinkEntity ON MachineTagLinkEntity.tagId = TagEntity.tagId AND MachineTagLinkEntity.machineId = MachineEntity.serverId\n                    WHERE AppliedFilterEntity.scope = 'appWide'\n                    AND AppliedFilterEntity.type = 'tagIdFilter'\n                    AND MachineTagLinkEntity.machineId = MachineEntity.serverId\n                )\n                ELSE 1\n                END\n            GROUP BY MachineEntity.serverId HAVING MAX(BreadcrumbEntity.eventTimestamp) OR 1\n            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    // Five tables are listed, so changes to machines, breadcrumbs, applied filters, tags or tag
    // links all make MachineBreadcrumbQuery run again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity", "BreadcrumbEntity", "AppliedFilterEntity", "TagEntity", "MachineTagLinkEntity"}, new MachineBreadcrumbQuery(this, _statement));
  }

  /**
   * Blocking list of the organization's machines that have breadcrumbs, each returned with the
   * breadcrumb columns from its group's row.
   */
  @Override
  public final ArrayList<MachineWithBreadcrumb> fetchMachines(String organizationId) {
    // Unlike observeMachines, this uses an inner join, with no tag filter and no "OR 1". A machine
    // without breadcrumbs, or whose largest timestamp is 0 or NULL, is left out.
    final String _sql = "\n        SELECT MachineEntity.*, BreadcrumbEntity.* FROM MachineEntity\n        INNER JOIN BreadcrumbEntity ON MachineEntity.serverId = BreadcrumbEntity.machineId\n        WHERE MachineEntity.organizationId = ?\n        GROUP BY MachineEntity.serverId HAVING MAX(BreadcrumbEntity.eventTimestamp)\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfVisualizationCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "visualizationCategory");
      final int _cursorIndexOfModelYear = CursorUtil.getColumnIndexOrThrow(_cursor, "modelYear");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
      final int _cursorIndexOfEngineSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "engineSerialNumber");
      final int _cursorIndexOfTelematicsState = CursorUtil.getColumnIndexOrThrow(_cursor, "telematicsState");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfMakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "makeName");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
      final int _cursorIndexOfFuelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelLevel");
      final int _cursorIndexOfDefLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defLevel");
      final int _cursorIndexOfAlerts = CursorUtil.getColumnIndexOrThrow(_cursor, "alerts");
      final int _cursorIndexOfEquipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfTerminals = CursorUtil.getColumnIndexOrThrow(_cursor, "terminals");
      final int _cursorIndexOfDisplays = CursorUtil.getColumnIndexOrThrow(_cursor, "displays");
      final int _cursorIndexOfApexCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentApexCategory");
      final int _cursorIndexOfEquipmentTypeCategoryForFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentTypeCategoryForFilter");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "machineId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimestamp");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "speedUnit");
      final int _cursorIndexOfMachineState = CursorUtil.getColumnIndexOrThrow(_cursor, "machineState");
      final int _cursorIndexOfIsDisposable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisposable");
      final int _cursorIndexOfPointLat = CursorUtil.getColumnIndexOrThrow(_cursor, "point-lat");
      final int _cursorIndexOfPointLon = CursorUtil.getColumnIndexOrThrow(_cursor, "point-lon");
      // Pre-sized from the row count, which is one row per machine that passed the HAVING test.
      final ArrayList<MachineWithBreadcrumb> _result = new ArrayList<MachineWithBreadcrumb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MachineWithBreadcrumb _item;
        final MachineEntity _tmpMachine;
        _tmpMachine = new MachineEntity();
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        _tmpMachine.setServerId(_tmpServerId);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _tmpMachine.setOrganizationId(_tmpOrganizationId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _tmpMachine.setName(_tmpName);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _tmpMachine.setVin(_tmpVin);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _tmpMachine.setGuid(_tmpGuid);
        final String _tmpVisualizationCategory;
        if (_cursor.isNull(_cursorIndexOfVisualizationCategory)) {
          _tmpVisualizationCategory = null;
        } else {
          _tmpVisualizationCategory = _cursor.getString(_cursorIndexOfVisualizationCategory);
        }
        _tmpMachine.setVisualizationCategory(_tmpVisualizationCategory);
        final String _tmpModelYear;
        if (_cursor.isNull(_cursorIndexOfModelYear)) {
          _tmpModelYear = null;
        } else {
          _tmpModelYear = _cursor.getString(_cursorIndexOfModelYear);
        }
        _tmpMachine.setModelYear(_tmpModelYear);
        final String _tmpProductKey;
        if (_cursor.isNull(_cursorIndexOfProductKey)) {
          _tmpProductKey = null;
        } else {
          _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        }
        _tmpMachine.setProductKey(_tmpProductKey);
        final String _tmpEngineSerialNumber;
        if (_cursor.isNull(_cursorIndexOfEngineSerialNumber)) {
          _tmpEngineSerialNumber = null;
        } else {
          _tmpEngineSerialNumber = _cursor.getString(_cursorIndexOfEngineSerialNumber);
        }
        _tmpMachine.setEngineSerialNumber(_tmpEngineSerialNumber);
        final String _tmpTelematicsState;
        if (_cursor.isNull(_cursorIndexOfTelematicsState)) {
          _tmpTelematicsState = null;
        } else {
          _tmpTelematicsState = _cursor.getString(_cursorIndexOfTelematicsState);
        }
        _tmpMachine.setTelematicsState(_tmpTelematicsState);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _tmpMachine.capabilities = __machineCapabilityTypes.fromJsonArray(_tmp);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _tmpMachine.setCategoryName(_tmpCategoryName);
        final String _tmpMakeName;
        if (_cursor.isNull(_cursorIndexOfMakeName)) {
          _tmpMakeName = null;
        } else {
          _tmpMakeName = _cursor.getString(_cursorIndexOfMakeName);
        }
        _tmpMachine.setMakeName(_tmpMakeName);
        final String _tmpModelName;
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null;
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        }
        _tmpMachine.setModelName(_tmpModelName);
        final double _tmpFuelLevel;
        _tmpFuelLevel = _cursor.getDouble(_cursorIndexOfFuelLevel);
        _tmpMachine.setLatitude(_tmpFuelLevel);
        final double _tmpDefLevel;
        _tmpDefLevel = _cursor.getDouble(_cursorIndexOfDefLevel);
        _tmpMachine.setLongitude(_tmpDefLevel);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAlerts)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAlerts);
        }
        _tmpMachine.setAlerts(__alertsJson.parseAlerts(_tmp_1));
        final String _tmpEquipmentTypeName;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeName)) {
          _tmpEquipmentTypeName = null;
        } else {
          _tmpEquipmentTypeName = _cursor.getString(_cursorIndexOfEquipmentTypeName);
        }
        _tmpMachine.equipmentTypeName = _tmpEquipmentTypeName;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
        }
        final EquipmentIcon _tmpIcon = __equipmentIconJson.parseEquipmentIcon(_tmp_2);
        if (_tmpIcon == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
        }
        _tmpMachine.icon = _tmpIcon;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTerminals)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTerminals);
        }
        final Terminals _tmpTerminals = TerminalsJson.parseTerminals(_tmp_3);
        if (_tmpTerminals == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
        }
        _tmpMachine.terminals = _tmpTerminals;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDisplays)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDisplays);
        }
        final Displays _tmpDisplays = __displaysJson.parseDisplays(_tmp_4);
        if (_tmpDisplays == null) {
          throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
        }
        _tmpMachine.displays = _tmpDisplays;
        final String _tmpApexCategory;
        if (_cursor.isNull(_cursorIndexOfApexCategory)) {
          _tmpApexCategory = null;
        } else {
          _tmpApexCategory = _cursor.getString(_cursorIndexOfApexCategory);
        }
        _tmpMachine.setApexCategory(_tmpApexCategory);
        final String _tmpEquipmentTypeCategoryForFilter;
        if (_cursor.isNull(_cursorIndexOfEquipmentTypeCategoryForFilter)) {
          _tmpEquipmentTypeCategoryForFilter = null;
        } else {
          _tmpEquipmentTypeCategoryForFilter = _cursor.getString(_cursorIndexOfEquipmentTypeCategoryForFilter);
        }
        _tmpMachine.setDisplayName(_tmpEquipmentTypeCategoryForFilter);
        final BreadcrumbEntity _tmpBreadcrumbEntity;
        // The same all-NULL test as in loadMachineWithBreadcrumb. The inner join makes machineId
        // non-null, so each item gets a breadcrumb.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfHeading) && _cursor.isNull(_cursorIndexOfSpeed) && _cursor.isNull(_cursorIndexOfSpeedUnit) && _cursor.isNull(_cursorIndexOfMachineState) && _cursor.isNull(_cursorIndexOfIsDisposable) && _cursor.isNull(_cursorIndexOfPointLat) && _cursor.isNull(_cursorIndexOfPointLon))) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final Long _tmp_5;
          _tmp_5 = _cursor.getLong(_cursorIndexOfTimestamp);
          final DateTime _tmpTimestamp;
          _tmpTimestamp = DateConverter.toDateTime(_tmp_5);
          final Integer _tmpHeading;
          if (_cursor.isNull(_cursorIndexOfHeading)) {
            _tmpHeading = null;
          } else {
            _tmpHeading = _cursor.getInt(_cursorIndexOfHeading);
          }
          final Double _tmpSpeed;
          if (_cursor.isNull(_cursorIndexOfSpeed)) {
            _tmpSpeed = null;
          } else {
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
          }
          final String _tmpSpeedUnit;
          if (_cursor.isNull(_cursorIndexOfSpeedUnit)) {
            _tmpSpeedUnit = null;
          } else {
            _tmpSpeedUnit = _cursor.getString(_cursorIndexOfSpeedUnit);
          }
          final String _tmpMachineState;
          if (_cursor.isNull(_cursorIndexOfMachineState)) {
            _tmpMachineState = null;
          } else {
            _tmpMachineState = _cursor.getString(_cursorIndexOfMachineState);
          }
          final boolean _tmpIsDisposable;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDisposable);
          _tmpIsDisposable = _tmp_6 != 0;
          final Point _tmpPoint;
          if (_cursor.isNull(_cursorIndexOfPointLat) && _cursor.isNull(_cursorIndexOfPointLon)) {
            _tmpPoint = null;
          } else {
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfPointLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfPointLon);
            _tmpPoint = new Point(_tmpLat, _tmpLon);
          }
          _tmpBreadcrumbEntity = new BreadcrumbEntity(_tmpId,_tmpTimestamp,_tmpPoint,_tmpHeading,_tmpSpeed,_tmpSpeedUnit,_tmpMachineState,_tmpIsDisposable);
        } else {
          _tmpBreadcrumbEntity = null;
        }
        // A new wrapper is made for every row, so items in the list never share a machine or
        // breadcrumb object.
        _item = new MachineWithBreadcrumb();
        _item.setMachine(_tmpMachine);
        _item.setMostRecentBreadcrumb(_tmpBreadcrumbEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Updates one entity through the update adapter in its own transaction, which nests when
   * saveMachine calls it.
   */
  @Override
  public final void updateMachine(MachineEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMachineEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates a list in one transaction, so either all the updates apply or, if one throws, none do.
   */
  @Override
  public final void updateMachines(List<MachineEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMachineEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the rows matching both the organization and the serverId, re-run by MachineLoader when
   * MachineEntity changes. Either argument may be null, and a null argument matches no rows.
   */
  @Override
  public final Flow observeMachineByCode(String organizationId, String id) {
    final String _sql = "\n        SELECT * FROM MachineEntity\n        WHERE organizationId = ?\n        AND serverId = ?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new MachineLoader(this, _statement));
  }

  /**
   * Emits one summary row per equipmentTypeCategoryForFilter value for the organization, through
   * EquipmentIconsLoader.
   */
  @Override
  public final Flow observeMachineLatest(String organizationId) {
    // The icon is a bare column, so it comes from one row of each group. Because count() skips
    // NULLs, the group of rows with a NULL category reports 0 machines: three such rows give one
    // group with numberOfMachines 0.
    final String _sql = "\n        SELECT MachineEntity.equipmentTypeCategoryForFilter AS equipmentTypeFilterName,\n                MachineEntity.icon AS categoryIcon,\n                count(MachineEntity.equipmentTypeCategoryForFilter) AS numberOfMachines\n        FROM MachineEntity\n        WHERE MachineEntity.organizationId = ?\n        GROUP BY MachineEntity.equipmentTypeCategoryForFilter\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new EquipmentIconsLoader(this, _statement));
  }

  /**
   * Emits the distinct makeName values among the organization's implements; the next two methods
   * do the same for modelName and equipmentType.
   */
  @Override
  public final Flow observeMachineFirst(String organizationId) {
    final String _sql = "\n        SELECT distinct(MachineEntity.makeName) FROM MachineEntity\n        WHERE MachineEntity.organizationId = ?\n        AND MachineEntity.equipmentApexCategory = 'implement'\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // organizationId is bound without a null branch in this method and in the five similar
    // distinct-value methods.
    _statement.bindString(_argIndex, organizationId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new StringListQuery6(this, _statement));
  }

  /**
   * Emits the distinct modelName values among the organization's implements, through
   * MachineVinsQuery.
   */
  @Override
  public final Flow observeMachineSerial(String organizationId) {
    final String _sql = "\n        SELECT distinct(MachineEntity.modelName) FROM MachineEntity\n        WHERE MachineEntity.organizationId = ?\n        AND MachineEntity.equipmentApexCategory = 'implement'\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new MachineVinsQuery(this, _statement));
  }

  /**
   * Emits the distinct values of the equipmentType column among the organization's implements,
   * through IdListCallable.
   */
  @Override
  public final Flow observeMachineModel(String organizationId) {
    final String _sql = "\n        SELECT distinct(MachineEntity.equipmentType) FROM MachineEntity\n        WHERE MachineEntity.organizationId = ?\n        AND MachineEntity.equipmentApexCategory = 'implement'\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new IdListCallable(this, _statement));
  }

  /**
   * The machine-category counterpart of observeMachineFirst: it emits the distinct makeName values
   * where equipmentApexCategory is machine.
   */
  @Override
  public final Flow observeMachineBrand(String organizationId) {
    final String _sql = "\n        SELECT distinct(MachineEntity.makeName) FROM MachineEntity\n        WHERE MachineEntity.organizationId = ?\n        AND MachineEntity.equipmentApexCategory = 'machine'\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new StringListCallable(this, _statement));
  }

  /**
   * Emits the distinct modelName values among the organization's machine-category rows, through
   * StringListQuery4.
   */
  @Override
  public final Flow observeMachineYear(String organizationId) {
    final String _sql = "\n        SELECT distinct(MachineEntity.modelName) FROM MachineEntity\n        WHERE MachineEntity.organizationId = ?\n        AND MachineEntity.equipmentApexCategory = 'machine'\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new StringListQuery4(this, _statement));
  }

  /**
   * Returns the name of the first machine whose name equals the first argument or whose VIN equals
   * the second, or null if none.
   */
  @Override
  public final String machineNameFor(String organizationId, String vin) {
    // The first parameter is bound to the name placeholder and the second to vin. No organization
    // column is tested, so matches come from every organization.
    final String _sql = "SELECT MachineEntity.name FROM MachineEntity WHERE MachineEntity.name = ? OR MachineEntity.vin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    _argIndex = 2;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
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
   * Returns every serverId in the organization in cursor order. A NULL serverId is added to the
   * list as null rather than skipped.
   */
  @Override
  public final ArrayList<String> listMachineCodes(String organizationId) {
    final String _sql = "SELECT MachineEntity.serverId FROM MachineEntity WHERE MachineEntity.organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Sized from the row count; an organization with no machines gives an empty list.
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

  /**
   * Emits the distinct equipmentType values among the organization's machine-category rows, the
   * counterpart of observeMachineModel for implements.
   */
  @Override
  public final Flow observeMachineSummary(String organizationId) {
    final String _sql = "\n        SELECT distinct(MachineEntity.equipmentType) FROM MachineEntity\n        WHERE MachineEntity.organizationId = ?\n        AND MachineEntity.equipmentApexCategory = 'machine'\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MachineEntity"}, new StringListQuery2(this, _statement));
  }
}
