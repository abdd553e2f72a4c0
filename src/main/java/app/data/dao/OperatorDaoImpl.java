/*
 * Provides data access over the OperatorEntity table, sharing one Room database among blocking
 * lookups, observable queries and batch writes. Blocking reads assert they are not inside a
 * suspending transaction, run their statement, then close the cursor and release the pooled query
 * in finally. The LiveData and Flow methods only bind a query and pass it to a query object along
 * with the table name, so Room re-runs it when OperatorEntity changes and that object owns the
 * statement from then on. Inserts go through the adapter built in the constructor and deletes by
 * guid compile their own statement; both run inside a transaction.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.EntityDraft;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.CursorUtil;

public final class OperatorDaoImpl extends DocumentDao {
    /**
     * Conversion uses the static DateConverter.fromMillis; this instance is only null-checked
     * before each use.
     */
    public final DateConverter dateConverter = new DateConverter();

    public final OperatorInsertAdapter insertAdapter;

    public final RoomDatabase database;

    public OperatorDaoImpl(AppDatabase database) {
        super();
        this.database = database;
        // Created after the database is stored so the adapter writes to the same database.
        this.insertAdapter = new OperatorInsertAdapter(this, database);
    }

    @Override
    public final EntityDraft findDocument(final String orgId, final String guid) {
        final String sql = "SELECT * FROM OperatorEntity WHERE orgId = ? AND guid = ?";
        // Taken from Room's query pool with two parameter slots and released in finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // A null orgId is bound as SQL NULL, and because a comparison with NULL is never true in
        // SQL, such a call finds no row and returns null.
        if (orgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, orgId);
        }
        // guid is bound without a null check, so it must be non-null.
        statement.bindString(2, guid);
        // This read blocks the calling thread, so it must not run inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            int _cursorIndexOforgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int _cursorIndexOfguid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int _cursorIndexOflicense = CursorUtil.getColumnIndexOrThrow(cursor, "license");
            int _cursorIndexOfdateModified = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
            int _cursorIndexOfarchived = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            EntityDraft entityDraft = null;
            // Only the first matching row is read; with no match the method returns null.
            if (cursor.moveToFirst()) {
                entityDraft = new EntityDraft();
                String tmpId;
                if (cursor.isNull(_cursorIndexOforgId)) {
                    tmpId = null;
                } else {
                    tmpId = cursor.getString(_cursorIndexOforgId);
                }
                // Columns map onto the draft as orgId to id, guid to description, name through
                // setName, and license to serverId.
                entityDraft.id = tmpId;
                String tmpDescription;
                if (cursor.isNull(_cursorIndexOfguid)) {
                    tmpDescription = null;
                } else {
                    tmpDescription = cursor.getString(_cursorIndexOfguid);
                }
                entityDraft.description = tmpDescription;
                String tmpName;
                if (cursor.isNull(_cursorIndexOfname)) {
                    tmpName = null;
                } else {
                    tmpName = cursor.getString(_cursorIndexOfname);
                }
                entityDraft.setName(tmpName);
                String tmpServerId;
                if (cursor.isNull(_cursorIndexOflicense)) {
                    tmpServerId = null;
                } else {
                    tmpServerId = cursor.getString(_cursorIndexOflicense);
                }
                entityDraft.serverId = tmpServerId;
                final Long _tmp;
                // dateModified is read as a primitive long with no null check before conversion to
                // a date.
                _tmp = cursor.getLong(_cursorIndexOfdateModified);
                dateConverter.getClass();
                entityDraft.modifiedTime = DateConverter.fromMillis(_tmp);
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfarchived);
                final boolean _tmpArchived;
                // Any non-zero stored value marks the draft archived.
                _tmpArchived = _tmp_1 != 0;
                entityDraft.archived = _tmpArchived;
            }
            return entityDraft;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final ArrayList listDocuments(final String orgId) {
        final String sql = "SELECT OperatorEntity.guid FROM OperatorEntity WHERE OperatorEntity.orgId = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (orgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, orgId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // One guid per row from column 0, the only selected column; null guids are kept as
            // null entries.
            ArrayList<String> _result = new ArrayList<String>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _item;
                if (cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final LiveData countDocuments(final List orgIds) {
        // The IN list is built at run time: three values give IN (?,?,?), and each value is then
        // bound at positions 1 to 3 in list order, with null entries bound as NULL.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM OperatorEntity WHERE OperatorEntity.guid IN (");
        int orgIdsSize = orgIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, orgIdsSize);
        String sql = _stringBuilder.append(") ORDER BY name ASC").toString();
        int statementArgCount = 0 + orgIdsSize;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, statementArgCount);
        int currentParamIndex = 1;
        for (String orgId : (List<String>) orgIds) {
            if (orgId == null) {
                statement.bindNull(currentParamIndex);
            } else {
                statement.bindString(currentParamIndex, orgId);
            }
            currentParamIndex++;
        }
        final String[] tableNames = new String[]{"OperatorEntity"};
        // Returns LiveData that runs OrgListQuery over this statement and runs it again whenever
        // OperatorEntity is invalidated; false marks the query as not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(tableNames, false, new OrgListQuery(this, statement));
    }

    @Override
    public final Flow observeDocuments(String orgId, boolean isArchived) {
        final String sql = "SELECT * FROM OperatorEntity WHERE OperatorEntity.orgId = ? AND archived = ?";
        final int paramCount = 2;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, paramCount);
        // orgId is bound without a null check and must be non-null; the archived flag is stored as
        // an integer, so true binds 1 and false binds 0.
        statement.bindString(1, orgId);
        statement.bindLong(2, isArchived ? 1 : 0);
        final String[] tableNames = new String[]{"OperatorEntity"};
        // The Flow emits again after each OperatorEntity change, running OrganizationQuery2 over
        // the bound statement.
        return CoroutinesRoom.createFlow(database, false, tableNames, new OrganizationQuery2(OperatorDaoImpl.this, statement));
    }

    @Override
    public final LiveData loadDocuments(String orgId, boolean isArchived) {
        final String sql = "SELECT * FROM OperatorEntity WHERE OperatorEntity.orgId = ? AND archived = ?";
        final int paramCount = 2;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, paramCount);
        statement.bindString(1, orgId);
        statement.bindLong(2, isArchived ? 1 : 0);
        final String[] tableNames = new String[]{"OperatorEntity"};
        // Same filter as observeDocuments, delivered as LiveData through OrganizationListQuery.
        return this.database.getInvalidationTracker().createLiveData(tableNames, false, new OrganizationListQuery(this, statement));
    }

    @Override
    public final void insertDocuments(List<EntityDraft> list) {
        this.database.assertNotSuspendingTransaction();
        // The whole list is written in one transaction; if insert throws, endTransaction runs
        // without setTransactionSuccessful and the batch is rolled back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateDocuments(final ArrayList serverIds) {
        RoomDatabase _db = database;
        // Removes every row whose guid appears in serverIds, with one placeholder per element
        // bound in list order and null elements bound as NULL.
        StringBuilder _stringBuilder = QueryBuilders.startBuilder(_db, "DELETE FROM OperatorEntity WHERE OperatorEntity.guid IN (");
        int _inputSize = serverIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = _db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : (ArrayList<String>) serverIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement runs inside its own transaction, committed only when execution returns
        // normally.
        this.database.beginTransaction();
        try {
            _stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
