package app.data.dao;

import android.database.Cursor;

import app.converter.EquipmentIconJson;
import app.model.MachineInfo;
import app.util.TextBuilders;

import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Reads ImplementEntity rows for one orgId into MachineInfo objects, id lists or distinct name
 * lists, and writes rows through insertAdapter.
 */
public final class ImplementDaoImpl extends ImplementDao {
    public final EquipmentIconJson iconConverter = new EquipmentIconJson();
    public final v4.y_2 database;
    public final ImplementInsertAdapter insertAdapter;

    public ImplementDaoImpl(AppDatabase database) {
        this.database = database;
        insertAdapter = new ImplementInsertAdapter(this, database);
    }

    @Override
    public final kotlinx.coroutines.flow.x0_2 getImpl(String orgId, String serverId) {
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        // The index/value pairs must follow placeholder order: orgId goes to position 1 and
        // serverId to position 2.
        v4.f0_2 query = QueryHelper.acquire(2, "SELECT * FROM ImplementEntity WHERE orgId = ? AND serverId = ?", 1, orgId, 2, serverId);
        String[] tables = {"ImplementEntity"};
        ImplementByIdQuery callable = new ImplementByIdQuery(this, query);
        return v4.f_2.a(database, false, tables, callable);
    }

    @Override
    public final MachineInfo getImplSync(String orgId, String serverId) {
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        v4.f0_2 query = QueryHelper.acquire(2, "SELECT * FROM ImplementEntity WHERE orgId = ? AND serverId = ?", 1, orgId, 2, serverId);
        v4.y_2 database = this.database;
        database.b();
        Cursor cursor = q.b_2.G(database, query, false);
        MachineInfo implement;
        try {
            int orgIdIndex = ll.f1_2.h(cursor, "orgId");
            int serverIdIndex = ll.f1_2.h(cursor, "serverId");
            int nameIndex = ll.f1_2.h(cursor, "name");
            int iconIndex = ll.f1_2.h(cursor, "icon");
            int makeNameIndex = ll.f1_2.h(cursor, "equipmentMakeName");
            int modelNameIndex = ll.f1_2.h(cursor, "equipmentModelName");
            int typeNameIndex = ll.f1_2.h(cursor, "equipmentTypeName");
            int vinIndex = ll.f1_2.h(cursor, "vin");
            // Only the first matching row is read. With no match the method returns null, and any
            // further rows are ignored.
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
                implement.orgId = orgIdValue;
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
                // A NULL icon column is passed to the converter as null.
                String iconJson = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                EquipmentIcon icon = iconConverter.toEquipmentIcon(iconJson);
                // If the icon does not convert, the whole lookup fails instead of returning a
                // MachineInfo without an icon.
                if (icon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
                implement.icon = icon;
                implement.equipmentMakeName = cursor.isNull(makeNameIndex) ? null : cursor.getString(makeNameIndex);
                implement.equipmentModelName = cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex);
                implement.equipmentTypeName = cursor.isNull(typeNameIndex) ? null : cursor.getString(typeNameIndex);
                // nullValue is always null, so a NULL vin column leaves vin null.
                implement.vin = !cursor.isNull(vinIndex) ? cursor.getString(vinIndex) : nullValue;
            }
        } finally {
            // These run in finally, so the cursor is closed and the query released even when the
            // icon check throws.
            cursor.close();
            query.release();
        }
        return implement;
    }

    @Override
    public final ArrayList getAllImplementIds(String orgId) {
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        v4.f0_2 query = v4.f0_2.a_2.a(1,
                "SELECT ImplementEntity.serverId FROM ImplementEntity WHERE ImplementEntity.orgId = ?");
        // A null orgId is bound as SQL NULL. Because "= NULL" never matches in SQL, the result is
        // then an empty list.
        if (orgId == null) {
            query.A0(1);
        } else {
            query.g0(1, orgId);
        }
        v4.y_2 database = this.database;
        database.b();
        Cursor cursor = q.b_2.G(database, query, false);
        ArrayList ids;
        try {
            // Ids keep cursor order. A NULL serverId is added as a null entry, not skipped.
            ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return ids;
    }

    @Override
    public final v4.g0_2 getImplements(String orgId, List serverIds) {
        StringBuilder builder = TextBuilders.of("SELECT * FROM ImplementEntity WHERE orgId = ? AND serverId IN (");
        int size = serverIds.size();
        z4.a_2.a(size, builder);
        String sql = builder.append(")").toString();
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        // There are size + 1 arguments. For example, 3 ids give 4 arguments, with orgId at 1 and
        // the ids at 2, 3 and 4.
        v4.f0_2 query = v4.f0_2.a_2.a(size + 1, sql);
        query.g0(1, orgId);
        // the server ids follow the orgId argument
        int index = 2;
        for (String serverId : (List<String>) serverIds) {
            if (serverId == null) {
                // A NULL inside an IN list never compares equal, so a null id matches no row.
                query.A0(index);
            } else {
                query.g0(index, serverId);
            }
            index++;
        }
        // The query is not released here. It passes to ImplementsByIdsQuery along with the
        // callable.
        return database.e.b(new String[]{"ImplementEntity"}, false, new ImplementsByIdsQuery(this, query));
    }

    @Override
    public final v4.g0_2 getAllImplements(String orgId) {
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        v4.f0_2 query = v4.f0_2.a_2.a(1, "SELECT * FROM ImplementEntity WHERE ImplementEntity.orgId = ?");
        if (orgId == null) {
            query.A0(1);
        } else {
            query.g0(1, orgId);
        }
        return database.e.b(new String[]{"ImplementEntity"}, false, new ImplementsByOrgQuery(this, query));
    }

    @Override
    public final kotlinx.coroutines.flow.x0_2 getManafacturer(String orgId) {
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        // DISTINCT returns each make name once, and all NULL make names collapse into a single
        // NULL row.
        v4.f0_2 query = v4.f0_2.a_2.a(1,
                "SELECT DISTINCT ImplementEntity.equipmentMakeName FROM ImplementEntity WHERE orgId = ?");
        query.g0(1, orgId);
        String[] tables = {"ImplementEntity"};
        ImplementMakeNamesQuery callable = new ImplementMakeNamesQuery(this, query);
        return v4.f_2.a(database, false, tables, callable);
    }

    @Override
    public final kotlinx.coroutines.flow.x0_2 getImplementModels(String orgId) {
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        // DISTINCT returns each model name once, and NULLs collapse into one row.
        v4.f0_2 query = v4.f0_2.a_2.a(1,
                "SELECT DISTINCT ImplementEntity.equipmentModelName FROM ImplementEntity WHERE orgId = ?");
        query.g0(1, orgId);
        String[] tables = {"ImplementEntity"};
        ImplementModelNamesQuery callable = new ImplementModelNamesQuery(this, query);
        return v4.f_2.a(database, false, tables, callable);
    }

    @Override
    public final kotlinx.coroutines.flow.x0_2 getImplementTypes(String orgId) {
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        // DISTINCT returns each type name once, and NULLs collapse into one row.
        v4.f0_2 query = v4.f0_2.a_2.a(1,
                "SELECT DISTINCT ImplementEntity.equipmentTypeName FROM ImplementEntity WHERE orgId = ?");
        query.g0(1, orgId);
        String[] tables = {"ImplementEntity"};
        ImplementTypeNamesQuery callable = new ImplementTypeNamesQuery(this, query);
        return v4.f_2.a(database, false, tables, callable);
    }

    @Override
    public final void insert(ArrayList implementList) {
        v4.y_2 database = this.database;
        database.b();
        // r() is reached only if g() returns normally. l() runs in finally either way.
        database.c();
        try {
            insertAdapter.g(implementList);
            database.r();
        } finally {
            database.l();
        }
    }

    @Override
    public final void deleteById(ArrayList serverIds) {
        v4.y_2 database = this.database;
        StringBuilder builder = StatementHelper.newBuilder(database, "DELETE FROM ImplementEntity WHERE ImplementEntity.serverId IN (");
        z4.a_2.a(serverIds.size(), builder);
        c5.f_2 statement = database.d(builder.append(")").toString());
        // Numbering starts at 1 because no other argument comes before the ids.
        int index = 1;
        for (String serverId : (ArrayList<String>) serverIds) {
            if (serverId == null) {
                statement.A0(index);
            } else {
                statement.g0(index, serverId);
            }
            index++;
        }
        // All ids are bound before c(). This uses the same r()/l() order as insert.
        database.c();
        try {
            statement.t();
            database.r();
        } finally {
            database.l();
        }
    }
}
