/*
 * Room data access for FarmEntity rows, scoped by an org id. Lookups, counts, deletes and upserts
 * run synchronously on the calling thread, while the observe methods return Flows that re-run
 * their query whenever the FarmEntity table changes. The synchronous reads bind arguments, query
 * through DBUtil and map the first or every row, then close the cursor and release the statement
 * in a finally block. Flow queries hand the bound statement to a separate Callable that maps the
 * rows, so those methods do not release it. Writes run inside a transaction that commits only if
 * setTransactionSuccessful is reached.
 */
package app.data.dao;

import androidx.room.EntityUpsertionAdapter;
import android.database.Cursor;

import app.model.ClientEntity;
import app.model.FarmEntity;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.CursorUtil;

public final class FarmDaoImpl extends AnalysisDao {

    public final RoomDatabase database;
    /**
     * Combines an insert adapter with an update adapter: Room's upsert tries the insert first and
     * falls back to an update when the insert hits a unique-key conflict.
     */
    public final EntityUpsertionAdapter mutationAdapter;

    public FarmDaoImpl(AppDatabase database) {
        this.database = database;
        this.mutationAdapter = new EntityUpsertionAdapter(new FarmInsertAdapter(database), new FarmEntityUpdater(database));
    }

    @Override
    public void deleteAnalysis(String orgId, List<String> ids) {
        SupportSQLiteStatement _stmt;
        int _argIndex;
        // The IN list has one placeholder per id, so the SQL text depends on ids.size() and is
        // compiled on every call; for ids [a, b] the tail becomes IN (?,?).
        final StringBuilder _stringBuilder = QueryBuilders.startBuilder(this.database,
                "\n"
                        + "            DELETE FROM FarmEntity \n"
                        + "            WHERE FarmEntity.orgId = ? \n"
                        + "            AND FarmEntity.id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")\n"
                + "        ");
        final String _sql = _stringBuilder.toString();
        _stmt = this.database.compileStatement(_sql);
        // orgId always takes position 1 and the ids follow from position 2, so with ids [a, b], a
        // is bound at 2 and b at 3; null entries are bound as SQL NULL.
        _argIndex = 1;
        if (orgId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, orgId);
        }
        _argIndex = 2;
        for (final String value : ids) {
            if (value == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, value);
            }
            _argIndex++;
        }
        // If execution throws, endTransaction runs without the success mark and the delete is
        // rolled back.
        this.database.beginTransaction();
        try {
            _stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flow observeAnalysis(String orgId, String clientName) {
        // The name filter is a substring match: clientName oak gives the pattern %oak%, which
        // matches Big Oak Farm because SQLite's LIKE ignores ASCII case; results are sorted by
        // name.
        final String _sql = "SELECT * FROM FarmEntity WHERE FarmEntity.orgId = ? AND FarmEntity.name LIKE '%' || ? || '%' ORDER BY FarmEntity.name";
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(2, _sql, 1, orgId, 2, clientName);
        // The table array tells Room which table's invalidation re-runs ClientCallable and emits a
        // new list; false means the query is not run inside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"FarmEntity"}, new ClientCallable(this, _statement));
    }

    @Override
    public ClientEntity findAnalysis(String orgId, String farmId) {
        // Resolves a farm to its client through the join; argument order follows the SQL, so
        // farmId is bound first and orgId second, the reverse of the parameter list.
        final String _sql = "\n"
                + "            SELECT ClientEntity.*\n"
                + "            FROM ClientEntity \n"
                + "            JOIN FarmEntity on FarmEntity.clientId = ClientEntity.id\n"
                + "            WHERE FarmEntity.id = ?\n"
                + "            AND FarmEntity.orgId = ?\n"
                + "        ";
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(2, _sql, 1, farmId, 2, orgId);
        // Room's check that this blocking query is not issued from inside a suspending
        // transaction; it throws rather than block that transaction's thread.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
            final ClientEntity _result;
            // Only the first row is read; if the farm does not exist or belongs to another org,
            // the result is null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                final String _tmpOrgId;
                _tmpOrgId = _cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId);
                final String _tmpName;
                _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                final boolean _tmpIsArchived;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                _tmpIsArchived = _tmp != 0;
                _result = new ClientEntity(_tmpId,_tmpOrgId,_tmpName,_tmpIsArchived);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released here because this statement is used once, unlike the ones handed to Flow
            // callables.
            _statement.release();
        }
    }

    @Override
    public FarmEntity findAnalysisByKey(String orgId, String farmId) {
        final String _sql = "SELECT * FROM FarmEntity WHERE FarmEntity.orgId = ? AND FarmEntity.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        _argIndex = 2;
        if (farmId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, farmId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final FarmEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                final String _tmpOrgId;
                _tmpOrgId = _cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId);
                final String _tmpName;
                _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                final boolean _tmpIsArchived;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                _tmpIsArchived = _tmp != 0;
                final String _tmpClientId;
                _tmpClientId = _cursor.isNull(_cursorIndexOfClientId) ? null : _cursor.getString(_cursorIndexOfClientId);
                // The constructor takes clientId before isArchived, an order different from the
                // cursor reads above; values are matched to columns by name, not by position.
                _result = new FarmEntity(_tmpId,_tmpOrgId,_tmpName,_tmpClientId,_tmpIsArchived);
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
    public Flow observeAnalysisByKey(String orgId, String farmId) {
        final String _sql = "\n"
                + "            SELECT * \n"
                + "            FROM FarmEntity \n"
                + "            WHERE FarmEntity.orgId = ?\n"
                + "            AND FarmEntity.id = ?\n"
                + "        ";
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(2, _sql, 1, orgId, 2, farmId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"FarmEntity"}, new ClientLookupQuery(this, _statement));
    }

    @Override
    public ArrayList listAnalysis(String orgId) {
        final String _sql = "\n"
                + "            SELECT FarmEntity.id \n"
                + "            FROM FarmEntity \n"
                + "            WHERE FarmEntity.orgId = ?\n"
                + "        ";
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
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The query selects one column, so index 0 is read directly instead of being
                // looked up by name.
                _item = _cursor.isNull(0) ? null : _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow observeAnalysisByField(String orgId, String fieldId, String name) {
        // Here the parameter named fieldId is compared with FarmEntity.clientId, narrowing the
        // list to one client's farms before the substring filter on name.
        final String _sql = "SELECT * FROM FarmEntity WHERE FarmEntity.orgId = ? AND FarmEntity.clientId = ? AND FarmEntity.name LIKE '%' || ? || '%' ORDER BY FarmEntity.name";
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(3, _sql, 1, orgId, 2, fieldId);
        // The third argument is bound with bindString and has no null branch, so name must be
        // non-null; the platform rejects a null string binding.
        _statement.bindString(3, name);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"FarmEntity"}, new ClientListQuery(this, _statement));
    }

    @Override
    public Flow observeAnalysisById(String orgId) {
        final String _sql = "\n"
                + "            SELECT * \n"
                + "            FROM FarmEntity \n"
                + "            WHERE FarmEntity.orgId = ?\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orgId);
        }
        // Emits every farm of the org, in no stated order, each time FarmEntity changes.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"FarmEntity"}, new FieldSummaryCallable(this, _statement));
    }

    @Override
    public int countAnalysis(String orgId, String farmId) {
        // Counts the farm's fields that are not archived; FieldEntity's org column is
        // organizationId, so orgId is compared there, not on FarmEntity.
        final String _sql = "\n"
                + "            SELECT COUNT(1)\n"
                + "            FROM FieldEntity\n"
                + "            JOIN FarmEntity ON FieldEntity.farmId = FarmEntity.id\n"
                + "            WHERE FieldEntity.organizationId = ?\n"
                + "            AND FarmEntity.id = ?\n"
                + "            AND FieldEntity.isArchived = 0\n"
                + "        ";
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(2, _sql, 1, orgId, 2, farmId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _result;
            // COUNT always yields one row, so the 0 branch only covers an empty cursor; a farm
            // with no matching fields reads 0 from the row itself.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAnalysis(ArrayList entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All entities go through one transaction, so a failure on any of them leaves none
            // written.
            mutationAdapter.upsert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
