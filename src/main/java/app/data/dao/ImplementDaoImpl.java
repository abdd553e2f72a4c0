/*
 * Provides Room-backed access to ImplementEntity rows, keyed by organization id and server id.
 * Blocking reads (one row, or a list of server ids) close their own cursor and release their own
 * query. Observable reads hand the bound query to a callable, which Flow or LiveData re-runs
 * whenever the ImplementEntity table is invalidated. Writes go through an insertion adapter or a
 * compiled DELETE statement, each inside a transaction. getImplement parses the icon column with
 * the shared EquipmentIconJson converter and fails the read if that yields null.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.EquipmentIconJson;
import app.model.MachineInfo;

import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.CursorUtil;

public final class ImplementDaoImpl extends ReportDao {
    /**
     * Used when mapping the icon column to turn stored JSON into an EquipmentIcon.
     */
    public final EquipmentIconJson iconConverter = new EquipmentIconJson();
    public final RoomDatabase database;
    /**
     * Used by insert to write implement rows in batches.
     */
    public final ImplementInsertAdapter insertAdapter;

    public ImplementDaoImpl(AppDatabase database) {
        this.database = database;
        insertAdapter = new ImplementInsertAdapter(this, database);
    }

    @Override
    public final Flow observeImplement(String orgId, String serverId) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = QueryHelper.acquireBound(2, "SELECT * FROM ImplementEntity WHERE orgId = ? AND serverId = ?", 1, orgId, 2, serverId);
        String[] tables = {"ImplementEntity"};
        // The callable owns the query from here on, because CoroutinesRoom re-runs it each time
        // ImplementEntity is invalidated. For that reason this method does not release it.
        EquipmentQuery2 callable = new EquipmentQuery2(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final MachineInfo getImplement(String orgId, String serverId) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = QueryHelper.acquireBound(2, "SELECT * FROM ImplementEntity WHERE orgId = ? AND serverId = ?", 1, orgId, 2, serverId);
        RoomDatabase database = this.database;
        // Room throws here if a suspending transaction is open on this thread, so this blocking
        // read must run outside that context.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        MachineInfo implement;
        try {
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int makeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentMakeName");
            int modelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentModelName");
            int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentTypeName");
            int vinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            // Only the first row is mapped. When no row matches, implement stays null and null is
            // returned.
            boolean hasRow = cursor.moveToFirst();
            String nullValue = null;
            implement = null;
            if (hasRow) {
                implement = new MachineInfo();
                String orgIdValue;
                if (cursor.isNull(orgIdIndex)) {
                    orgIdValue = null;
                } else {
                    orgIdValue = cursor.getString(orgIdIndex);
                }
                implement.organizationId = orgIdValue;
                String serverIdValue;
                if (cursor.isNull(serverIdIndex)) {
                    serverIdValue = null;
                } else {
                    serverIdValue = cursor.getString(serverIdIndex);
                }
                implement.serverId = serverIdValue;
                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                implement.name = name;
                String iconJson = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                // If the converter returns null, the whole read fails with IllegalStateException
                // instead of returning a MachineInfo without an icon.
                EquipmentIcon icon = iconConverter.parseEquipmentIcon(iconJson);
                if (icon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
                implement.icon = icon;
                implement.equipmentMakeName = cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex);
                implement.equipmentModelName = cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex);
                implement.equipmentTypeName = cursor.isNull(typeNameIndex) ? null : cursor.getString(typeNameIndex);
                implement.vin = !cursor.isNull(vinIndex) ? cursor.getString(vinIndex) : nullValue;
            }
        } finally {
            // The cursor is closed and the pooled query is released on every path, including the
            // icon failure above.
            cursor.close();
            query.release();
        }
        return implement;
    }

    @Override
    public final ArrayList getAllImplementIds(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ImplementEntity.serverId FROM ImplementEntity WHERE ImplementEntity.orgId = ?", 1);
        // A null orgId binds SQL NULL. Because orgId = NULL is never true in SQLite, the result is
        // then an empty list.
        if (orgId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orgId);
        }
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        ArrayList ids;
        try {
            ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL serverId is added as null rather than skipped, so the list size always
                // equals the row count.
                ids.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return ids;
    }

    @Override
    public final LiveData getImplements(String orgId, List serverIds) {
        // The IN list gets one placeholder per server id. An empty list adds none and gives IN (),
        // which SQLite accepts and which matches nothing.
        StringBuilder builder = new StringBuilder("SELECT * FROM ImplementEntity WHERE orgId = ? AND serverId IN (");
        int size = serverIds.size();
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(")").toString();
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // The argument count is size + 1. For example, three server ids give four arguments: orgId
        // at 1 and the ids at 2, 3 and 4.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size + 1);
        query.bindString(1, orgId);
        // the server ids follow the orgId argument
        int index = 2;
        for (String serverId : (List<String>) serverIds) {
            if (serverId == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, serverId);
            }
            index++;
        }
        // The query is not released here. It passes to EquipmentListQuery along with the
        // callable.
        return database.getInvalidationTracker().createLiveData(new String[]{"ImplementEntity"}, false, new EquipmentListQuery(this, query));
    }

    @Override
    public final LiveData observeImplements(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImplementEntity WHERE ImplementEntity.orgId = ?", 1);
        if (orgId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orgId);
        }
        // The LiveData re-runs EquipmentQuery whenever ImplementEntity changes. A null orgId binds
        // NULL and so matches no rows.
        return database.getInvalidationTracker().createLiveData(new String[]{"ImplementEntity"}, false, new EquipmentQuery(this, query));
    }

    @Override
    public final Flow observeImplementMakes(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // DISTINCT collapses repeated make names to one entry each. The Flow re-runs IdListQuery
        // each time ImplementEntity is invalidated.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT ImplementEntity.equipmentMakeName FROM ImplementEntity WHERE orgId = ?", 1);
        query.bindString(1, orgId);
        String[] tables = {"ImplementEntity"};
        IdListQuery callable = new IdListQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow implementModels(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // Works the same way as the make query above, but over model names and with its own
        // callable.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT ImplementEntity.equipmentModelName FROM ImplementEntity WHERE orgId = ?", 1);
        query.bindString(1, orgId);
        String[] tables = {"ImplementEntity"};
        SingleColumnStringQueryC callable = new SingleColumnStringQueryC(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getImplementTypes(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // Works the same way as the make query above, but over type names and with its own
        // callable.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT ImplementEntity.equipmentTypeName FROM ImplementEntity WHERE orgId = ?", 1);
        query.bindString(1, orgId);
        String[] tables = {"ImplementEntity"};
        ZalmeLorIdsQuery callable = new ZalmeLorIdsQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final void insert(ArrayList implementList) {
        RoomDatabase database = this.database;
        // All rows go in one transaction. If any row throws, endTransaction runs without
        // setTransactionSuccessful and the whole batch rolls back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(implementList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void deleteById(ArrayList serverIds) {
        RoomDatabase database = this.database;
        StringBuilder builder = QueryBuilders.startBuilder(database, "DELETE FROM ImplementEntity WHERE ImplementEntity.serverId IN (");
        StringUtil.appendPlaceholders(builder, serverIds.size());
        // One placeholder per id is compiled before the transaction starts, and the ids bind from
        // index 1 in list order.
        SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
        int index = 1;
        for (String serverId : (ArrayList<String>) serverIds) {
            if (serverId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, serverId);
            }
            index++;
        }
        // The delete commits only if it runs without throwing; otherwise endTransaction rolls it
        // back.
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
