/*
 * Reads and writes AppliedFilterEntity rows, each holding a scope, a type and a filterKey, through
 * Room. Every query narrows rows by a scope and type pair and binds null arguments with bindNull.
 * Reads come either as a Flow that Room re-runs when the AppliedFilterEntity table changes, or as
 * a one-shot list built from a cursor. Writes can delete keys inside or outside a given list,
 * delete a whole scope and type, or insert through the insertion adapter. They can also run a
 * delete and an insert inside one outer transaction, so both land together or neither does.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.CursorUtil;
import app.model.AppliedFilterEntity;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class AppliedFilterDaoImpl implements OperationDao {
    /**
     * Every method uses this database for queries, statement compilation and transactions, and the
     * two helpers below are built on the same database.
     */
    public final RoomDatabase database;

    public final AppliedFilterInsertionAdapter insertAdapter;

    public final AppliedFilterDeleteQuery deleteStatement;

    public AppliedFilterDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new AppliedFilterInsertionAdapter(database);
        this.deleteStatement = new AppliedFilterDeleteQuery(database);
    }

    @Override
    public Flow<List<AppliedFilterEntity>> observeByOrg(String scope, String type) {
        final String _sql = "\n" +
                "        SELECT * FROM AppliedFilterEntity\n" +
                "        WHERE AppliedFilterEntity.scope = ?\n" +
                "        AND AppliedFilterEntity.type = ?\n" +
                "        ";
        // Acquires a pooled query with room for two arguments. Scope is bound at 1 and type at 2,
        // in the order of the placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null scope or type is bound as NULL, and since NULL = NULL is not true in SQL, such a
        // call matches no rows.
        if (scope == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, scope);
        }
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // The statement is not released here. It goes to ScopeFilterQuery together with this DAO,
        // and the flow re-runs it whenever Room reports a change to the AppliedFilterEntity table.
        // The false argument asks for no transaction around each run.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"AppliedFilterEntity"}, new ScopeFilterQuery(this, _statement));
    }

    @Override
    public ArrayList<AppliedFilterEntity> loadByOrg(String scope, String type) {
        final String _sql = "\n" +
                "        SELECT * FROM AppliedFilterEntity\n" +
                "        WHERE AppliedFilterEntity.scope = ?\n" +
                "        AND AppliedFilterEntity.type = ?\n" +
                "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (scope == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, scope);
        }
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // Guards this blocking read against being run inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Column indexes are looked up by name once, before the loop, and reused for every
            // row.
            final int _cursorIndexOfScope = CursorUtil.getColumnIndex(_cursor, "scope");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfFilterKey = CursorUtil.getColumnIndex(_cursor, "filterKey");
            // The list is sized from the row count, so it does not grow while filling.
            final ArrayList<AppliedFilterEntity> _result = new ArrayList<AppliedFilterEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpScope;
                // Each nullable column maps SQL NULL to a null field, not to an empty string.
                if (_cursor.isNull(_cursorIndexOfScope)) {
                    _tmpScope = null;
                } else {
                    _tmpScope = _cursor.getString(_cursorIndexOfScope);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpFilterKey;
                if (_cursor.isNull(_cursorIndexOfFilterKey)) {
                    _tmpFilterKey = null;
                } else {
                    _tmpFilterKey = _cursor.getString(_cursorIndexOfFilterKey);
                }
                _result.add(new AppliedFilterEntity(_tmpScope, _tmpType, _tmpFilterKey));
            }
            return _result;
        } finally {
            // This runs on success and on failure. The cursor is closed and the query goes back to
            // Room's pool, so _statement must not be used after this point.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertStrings(String scope, String type, List<String> filters) {
        // Builds a DELETE that removes the rows of this scope and type whose filterKey appears in
        // filters. The IN list gets one placeholder per element.
        final StringBuilder _stringBuilder = QueryBuilders.startBuilder(this.database, "\n" +
                "            DELETE FROM AppliedFilterEntity\n" +
                "            WHERE AppliedFilterEntity.scope = ?\n" +
                "            AND AppliedFilterEntity.type = ?\n" +
                "            AND AppliedFilterEntity.filterKey IN (");
        final int _inputSize = filters.size();
        // For filters = ["a", "b"] this appends "?,?", giving IN (?,?). An empty list appends
        // nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")\n" +
                "        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        if (scope == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, scope);
        }
        _argIndex = 2;
        if (type == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, type);
        }
        // Filter keys follow scope and type, so with two keys they land at 3 and 4. The index
        // advances once per element, which keeps it in step with the placeholders.
        _argIndex = 3;
        for (String _item : filters) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The single statement runs in its own transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateStrings(String scope, String type, List<String> filters) {
        // Same shape as the method above but with NOT IN, so only the listed keys survive for this
        // scope and type. For example, filters = ["a"] keeps a row keyed a and deletes rows keyed
        // b or c.
        final StringBuilder _stringBuilder = QueryBuilders.startBuilder(this.database, "\n" +
                "            DELETE FROM AppliedFilterEntity\n" +
                "            WHERE AppliedFilterEntity.scope = ?\n" +
                "            AND AppliedFilterEntity.type = ?\n" +
                "            AND AppliedFilterEntity.filterKey NOT IN (");
        final int _inputSize = filters.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")\n" +
                "        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        if (scope == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, scope);
        }
        _argIndex = 2;
        if (type == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, type);
        }
        // As above, the list elements are bound from index 3 onward, one per placeholder.
        _argIndex = 3;
        for (String _item : filters) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void saveOperations(List<AppliedFilterEntity> appliedFilters) {
        // All entities in the list are inserted inside one transaction, so a failure part way
        // through leaves none of them written.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(appliedFilters);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void replaceEntries(String scope, String type, ArrayList<AppliedFilterEntity> entries) {
        // Opens an outer transaction. deleteByOrg and saveOperations each open their own
        // transaction, which nests inside this one, so the delete is committed only if the insert
        // also succeeds.
        this.database.beginTransaction();
        try {
            // A null scope or type throws here, after the transaction has begun. The finally block
            // then ends the transaction without success, so nothing changes.
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(type, "type");
            deleteByOrg(scope, type);
            saveOperations(entries);
            database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByOrg(String scope, String type) {
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement and binds its two placeholders with scope, then
        // type. The statement is handed back in finally so the next call can reuse it.
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        int _argIndex = 1;
        if (scope == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, scope);
        }
        _argIndex = 2;
        if (type == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, type);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(_stmt);
        }
    }
}
