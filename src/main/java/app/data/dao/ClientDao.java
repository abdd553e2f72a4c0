/*
 * Room data access for ClientEntity rows, plus counts over FarmEntity and FieldEntity joined back
 * to clients. One-shot reads bind their arguments, wrap the cursor work in a Callable and hand it
 * to CoroutinesRoom.execute; that callable releases the query in its finally. Observing reads
 * build a Flow with CoroutinesRoom.createFlow, which re-runs its callable when one of the listed
 * tables changes. Writes go through the shared RoomDatabase inside a transaction, and upserts use
 * the insertHelper built in the constructor.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import app.model.ClientEntity;
import androidx.room.EntityUpsertionAdapter;
import com.wellatec.myoperations.data.local.AppDatabase;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientDao extends FieldDao {
  public final RoomDatabase database;
  /**
   * Pairs an insert adapter with an update adapter, so upsert falls back to an update when an
   * insert hits a constraint conflict.
   */
  public final EntityUpsertionAdapter insertHelper;

  public ClientDao(AppDatabase database) {
    this.database = database;
    this.insertHelper = new EntityUpsertionAdapter(new ClientInsertAdapter(database), new ClientUpdateAdapter(database));
  }

  @Override
  public final void deleteFields(String orgId, List<String> ids) {
    RoomDatabase db = this.database;
    // The IN list is built at run time with one placeholder per id; orgId takes index 1 and the
    // ids fill index 2 onward. For three ids the SQL ends in IN (?,?,?) and binds indices 1 to 4.
    // With an empty list the clause becomes IN (), which SQLite accepts and which matches no row.
    StringBuilder builder = QueryBuilders.startBuilder(db, "\n            DELETE FROM ClientEntity \n            WHERE ClientEntity.orgId = ? \n            AND ClientEntity.id IN (");
    StringUtil.appendPlaceholders(builder, ids.size());
    SupportSQLiteStatement statement = db.compileStatement(builder.append(")\n        ").toString());
    if (orgId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, orgId);
    }

    int index = 2;
    for (String id : ids) {
      if (id == null) {
        statement.bindNull(index);
      } else {
        statement.bindString(index, id);
      }

      index++;
    }

    // The delete runs inside a transaction: if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    db.beginTransaction();

    try {
      statement.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public final Object findClientById(String orgId, String clientId, Continuation<? super ClientEntity> continuation) {
    // The SQL names id before orgId, so clientId binds to index 1 and orgId to index 2, the
    // reverse of the parameter order.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ClientEntity.* FROM ClientEntity WHERE ClientEntity.id = ? AND ClientEntity.orgId = ?", 2);
    if (clientId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, clientId);
    }

    if (orgId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, orgId);
    }

    CancellationSignal signal = new CancellationSignal();
    Callable callable = new Callable() {
      @Override
      public final Object call() {
        Cursor cursor = DBUtil.query(ClientDao.this.database, query, false);
        Object result;
        try {
          int idIndex = CursorUtil.getColumnIndex(cursor, "id");
          int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
          int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
          int isArchivedIndex = CursorUtil.getColumnIndex(cursor, "isArchived");
          result = null;
          // Only the first matching row becomes a ClientEntity, and no match yields null.
          // isArchived is true for any nonzero stored value.
          if (cursor.moveToFirst()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String clientOrgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            boolean archived = cursor.getInt(isArchivedIndex) != 0;
            result = new ClientEntity(id, clientOrgId, name, archived);
          }
        } finally {
          cursor.close();
          // The query is released in the finally, after the cursor is closed, once this callable
          // has run.
          query.release();
        }

        return result;
      }
    };
    return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
  }

  @Override
  public final Object fetchFieldCode(String orgId, String clientId, Continuation<? super String> continuation) {
    // Returns the client's name for the given id and organization, or null when no row matches or
    // the name is NULL; as in findClientById, clientId binds first.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Distinct(ClientEntity.name) FROM ClientEntity WHERE ClientEntity.id = ? AND ClientEntity.orgId = ?", 2);
    if (clientId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, clientId);
    }

    if (orgId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, orgId);
    }

    CancellationSignal signal = new CancellationSignal();
    Callable callable = new Callable() {
      @Override
      public final Object call() {
        Cursor cursor = DBUtil.query(ClientDao.this.database, query, false);
        try {
          return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
          cursor.close();
          query.release();
        }
      }
    };
    return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
  }

  @Override
  public final Object fetchFieldName(String name, Continuation<? super String> continuation) {
    // Looks up a client id by exact name. There is no ORDER BY, so when several distinct ids share
    // the name, the SQL does not fix which one comes first and is returned.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Distinct(ClientEntity.id) FROM ClientEntity WHERE ClientEntity.name = ?", 1);
    query.bindString(1, name);
    CancellationSignal signal = new CancellationSignal();
    Callable callable = new Callable() {
      @Override
      public final Object call() {
        Cursor cursor = DBUtil.query(ClientDao.this.database, query, false);
        try {
          return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
          cursor.close();
          query.release();
        }
      }
    };
    return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
  }

  @Override
  public final ArrayList listFields(String orgId) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT ClientEntity.id \n            FROM ClientEntity \n            WHERE ClientEntity.orgId = ?\n        ", 1);
    if (orgId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, orgId);
    }

    RoomDatabase db = this.database;
    // This is a blocking read, so it must not run inside a suspending Room transaction; Room
    // checks this before the query runs.
    db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(db, query, false);
    ArrayList list;
    try {
      // The list is presized to the row count. NULL ids are kept as null entries, not skipped, so
      // the list size always equals the number of rows.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        list.add(cursor.isNull(0) ? null : cursor.getString(0));
      }
    } finally {
      cursor.close();
      query.release();
    }

    return list;
  }

  @Override
  public final Flow observeFieldById(String orgId, String clientId) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT * FROM ClientEntity\n            WHERE ClientEntity.orgId = ?\n            AND ClientEntity.id = ?\n        ", 2);
    if (orgId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, orgId);
    }

    if (clientId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, clientId);
    }

    // Only changes to ClientEntity re-trigger this Flow, and each re-run uses the same bound
    // query.
    String[] tables = new String[]{"ClientEntity"};
    OrganizationQuery callable = new OrganizationQuery(this, query);
    return CoroutinesRoom.createFlow(this.database, false, tables, callable);
  }

  @Override
  public final Flow observeFields(String orgId, String name) {
    // The name is wrapped as '%' || ? || '%' in SQL, so it matches anywhere in the client name:
    // 'ab' matches 'Crabapple'. A % or _ inside the argument still acts as a LIKE wildcard.
    // Results come sorted by name.
    RoomSQLiteQuery query = QueryHelper.acquireBound(2, "SELECT * FROM ClientEntity WHERE ClientEntity.orgId = ? AND ClientEntity.name LIKE '%' || ? || '%' ORDER BY ClientEntity.name", 1, orgId, 2, name);
    String[] tables = new String[]{"ClientEntity"};
    FieldSummaryLoader callable = new FieldSummaryLoader(this, query);
    return CoroutinesRoom.createFlow(this.database, false, tables, callable);
  }

  @Override
  public final Flow observeFieldsByOrg(String orgId) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT * \n            FROM ClientEntity\n            WHERE ClientEntity.orgId = ?\n        ", 1);
    if (orgId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, orgId);
    }

    String[] tables = new String[]{"ClientEntity"};
    FarmListQuery callable = new FarmListQuery(this, query);
    return CoroutinesRoom.createFlow(this.database, false, tables, callable);
  }

  @Override
  public final Flow observeFieldsBySeason(String orgId, String clientId) {
    // Counts the client's non-archived farms. Only FarmEntity is watched, so edits to ClientEntity
    // do not re-emit.
    RoomSQLiteQuery query = QueryHelper.acquireBound(2, "\n            SELECT COUNT(1)\n            FROM FarmEntity\n            WHERE FarmEntity.orgId = ?\n            AND FarmEntity.clientId = ?\n            AND FarmEntity.isArchived = 0\n        ", 1, orgId, 2, clientId);
    String[] tables = new String[]{"FarmEntity"};
    RecordCountQuery callable = new RecordCountQuery(this, query);
    return CoroutinesRoom.createFlow(this.database, false, tables, callable);
  }

  @Override
  public final Flow observeFieldsByType(String orgId, String clientId) {
    // Same count as observeFieldsBySeason, but the inner join drops farms whose clientId has no
    // ClientEntity row, and changes in either table re-emit.
    RoomSQLiteQuery query = QueryHelper.acquireBound(2, "\n            SELECT COUNT(1)\n            FROM FarmEntity\n            JOIN ClientEntity ON ClientEntity.id = FarmEntity.clientId \n            WHERE FarmEntity.orgId = ?\n            AND FarmEntity.clientId = ?\n            AND FarmEntity.isArchived = 0\n        ", 1, orgId, 2, clientId);
    String[] tables = new String[]{"FarmEntity", "ClientEntity"};
    CountQuery2 callable = new CountQuery2(this, query);
    return CoroutinesRoom.createFlow(this.database, false, tables, callable);
  }

  @Override
  public final Flow observeFieldsByStatus(String orgId, String clientId) {
    // Counts non-archived fields reached through farm to client. Only FieldEntity.isArchived is
    // filtered, so fields under an archived farm are still counted, and the organization match
    // uses FieldEntity.organizationId.
    RoomSQLiteQuery query = QueryHelper.acquireBound(2, "\n            SELECT COUNT(1)\n            FROM FieldEntity\n            JOIN FarmEntity ON FieldEntity.farmId = FarmEntity.id\n            JOIN ClientEntity ON ClientEntity.id = FarmEntity.clientId \n            WHERE FieldEntity.organizationId = ?\n            AND ClientEntity.id = ?\n            AND FieldEntity.isArchived = 0\n        ", 1, orgId, 2, clientId);
    String[] tables = new String[]{"FieldEntity", "FarmEntity", "ClientEntity"};
    RowCountCallable callable = new RowCountCallable(this, query);
    return CoroutinesRoom.createFlow(this.database, false, tables, callable);
  }

  @Override
  public final void insertFields(ArrayList clients) {
    RoomDatabase db = this.database;
    db.assertNotSuspendingTransaction();
    // The whole batch is upserted in one transaction, so a failure partway through leaves none of
    // the rows written.
    db.beginTransaction();

    try {
      this.insertHelper.upsert(clients);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
