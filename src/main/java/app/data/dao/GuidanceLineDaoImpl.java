package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.MultiPointJson;
import app.converter.PointJson;
import app.data.time.DateConverter;
import app.model.GuidanceLineEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List-taking queries here build one placeholder per list element, so any position after the list
 * shifts with the list's size.
 */
public final class GuidanceLineDaoImpl extends ZalmeLorDao {
    public static final int ZERO;
    public final v4.y_2 db;
    public final GuidanceLineInsertAdapter insertAdapter;
    public final GuidanceLineUpdater deleteAdapter;
    public final DateConverter dateConverter = new DateConverter();
    public final PointJson listConverter = new PointJson();
    public final MultiPointJson shapesConverter = new MultiPointJson();

    static {
        ZERO = 0;
    }

    public GuidanceLineDaoImpl(AppDatabase appDatabase) {
        this.db = appDatabase;
        this.insertAdapter = new GuidanceLineInsertAdapter(this, appDatabase);
        this.deleteAdapter = new GuidanceLineUpdater(this, appDatabase);
    }

    @Override
    public final void deleteWorkDefinitions(String str, List<String> list) {
        v4.y_2 database = this.db;
        // orgId is position 1, and the serverIds take positions 2 onward, one per list element.
        StringBuilder startBuilder = QueryBuilders.startBuilder(database, "\n        DELETE FROM GuidanceLineEntity\n        WHERE GuidanceLineEntity.orgId = ?\n        AND GuidanceLineEntity.serverId IN (");
        z4.a_2.a(list.size(), startBuilder);
        startBuilder.append(")\n        ");
        c5.f_2 compileStatement = database.d(startBuilder.toString());
        if (str == null) {
            compileStatement.A0(1);
        } else {
            compileStatement.g0(1, str);
        }
        Iterator it = list.iterator();
        int i3 = 2;
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                compileStatement.A0(i3);
            } else {
                compileStatement.g0(i3, str2);
            }
            i3++;
        }
        // The finally block makes sure l() runs even when t() or r() throws.
        database.c();
        try {
            compileStatement.t();
            database.r();
        } finally {
            database.l();
        }
    }

    @Override
    public final Flow observeWorkDefinitions(String str, String str2, String str3, String str4) {
        // Placeholders are: 1 orgId; 2, 4 and 6 the filter scope (str2); 3 the type whose filter
        // count decides archived (str4); 5 and 7 the filter type (str3). str2 and str3 are
        // repeated because each subquery needs its own binding.
        v4.f0_2 createQuery = QueryHelper.createQuery(7, "\n            SELECT DISTINCT(GuidanceLineEntity.type) \n            FROM GuidanceLineEntity \n            WHERE GuidanceLineEntity.orgId = ?\n            AND GuidanceLineEntity.archived = (select count(1) from AppliedFilterEntity \n                WHERE AppliedFilterEntity.scope = ? \n                AND AppliedFilterEntity.type = ?)\n            AND  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (GuidanceLineEntity.type LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            ORDER BY GuidanceLineEntity.type\n        ", 1, str, 2, str2);
        // archived is compared with a count: 0 matching filters selects unarchived lines, and 1
        // selects archived ones.
        if (str4 == null) {
            createQuery.A0(3);
        } else {
            createQuery.g0(3, str4);
        }
        createQuery.g0(4, str2);
        // When a filter exists for scope str2 and type str3, only types containing one of its
        // filterKey values are kept. LIKE ignores ASCII case, so key "curve" keeps type
        // "AdaptiveCurve". Without such a filter every type is kept.
        if (str3 == null) {
            createQuery.A0(5);
        } else {
            createQuery.g0(5, str3);
        }
        createQuery.g0(6, str2);
        if (str3 == null) {
            createQuery.A0(7);
        } else {
            createQuery.g0(7, str3);
        }
        // Both GuidanceLineEntity and AppliedFilterEntity are listed because the query reads both
        // tables.
        return v4.f_2.a(this.db, false, new String[]{"GuidanceLineEntity", "AppliedFilterEntity"}, new StringListQuery3(this, createQuery));
    }

    @Override
    public final v4.g0_2 fetchZalmeLor(String str) {
        v4.f0_2 acquire = v4.f0_2.a_2.a(1, "\n        SELECT GuidanceLineEntity.serverId from GuidanceLineEntity\n        WHERE GuidanceLineEntity.orgId = ?\n        ");
        if (str == null) {
            acquire.A0(1);
        } else {
            acquire.g0(1, str);
        }
        return this.db.e.b(new String[]{"GuidanceLineEntity"}, false, new ServerIdListQuery(this, acquire));
    }

    @Override
    public final v4.g0_2 fetchWorkDefinitionsByIds(ArrayList arrayList) {
        // The fieldIds fill positions 1 to size and archived takes the last position. With 3
        // fieldIds the statement has 4 arguments and 0 goes to position 4, so only unarchived
        // lines are kept.
        StringBuilder sb = c2.e_2.a("\n        SELECT gle.orgId, gle.serverId, gle.fieldId FROM GuidanceLineEntity gle\n        WHERE gle.fieldId IN (");
        int size = arrayList.size();
        z4.a_2.a(size, sb);
        sb.append(")\n        AND gle.archived = ?\n        ORDER BY gle.name COLLATE NOCASE ASC\n        ");
        int i2 = size + 1;
        v4.f0_2 acquire = v4.f0_2.a_2.a(i2, sb.toString());
        Iterator it = arrayList.iterator();
        int i3 = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                acquire.A0(i3);
            } else {
                acquire.g0(i3, str);
            }
            i3++;
        }
        acquire.n0(i2, 0);
        return this.db.e.b(new String[]{"GuidanceLineEntity"}, false, new RecordListQuery(this, acquire));
    }

    @Override
    public final v4.g0_2 loadZalmeLor(String str) {
        // Unlike listWorkDefinitions, this query does not filter out archived lines.
        v4.f0_2 acquire = v4.f0_2.a_2.a(1, "\n        SELECT gle.* FROM GuidanceLineEntity gle\n        WHERE gle.fieldId = ?\n        ORDER BY gle.name COLLATE NOCASE ASC\n        ");
        if (str == null) {
            acquire.A0(1);
        } else {
            acquire.g0(1, str);
        }
        return this.db.e.b(new String[]{"GuidanceLineEntity"}, false, new FieldOperationsLoader(this, acquire));
    }

    @Override
    public final v4.g0_2 listWorkDefinitions(String str) {
        v4.f0_2 acquire = v4.f0_2.a_2.a(2, "\n        SELECT gle.* FROM GuidanceLineEntity gle\n        WHERE gle.fieldId = ?\n        AND gle.archived = ?\n        ORDER BY gle.name COLLATE NOCASE ASC\n        ");
        if (str == null) {
            acquire.A0(1);
        } else {
            acquire.g0(1, str);
        }
        acquire.n0(2, 0);
        return this.db.e.b(new String[]{"GuidanceLineEntity"}, false, new MapFeatureListQuery(this, acquire));
    }

    @Override
    public final ArrayList queryWorkDefinitions(String str, List list) {
        PointJson pointJson = this.listConverter;
        StringBuilder sb = c2.e_2.a("SELECT * FROM GuidanceLineEntity WHERE orgId = ? AND serverId IN (");
        int size = list.size();
        z4.a_2.a(size, sb);
        sb.append(")");
        v4.f0_2 acquire = v4.f0_2.a_2.a(size + 1, sb.toString());
        if (str == null) {
            acquire.A0(1);
        } else {
            acquire.g0(1, str);
        }
        Iterator it = list.iterator();
        int i2 = 2;
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                acquire.A0(i2);
            } else {
                acquire.g0(i2, str2);
            }
            i2++;
        }
        v4.y_2 database = this.db;
        database.b();
        Cursor query = q.b_2.G(database, acquire, false);
        try {
            int columnIndex = ll.f1_2.h(query, "serverId");
            int columnIndex2 = ll.f1_2.h(query, "orgId");
            int columnIndex3 = ll.f1_2.h(query, "fieldId");
            int columnIndex4 = ll.f1_2.h(query, "type");
            int columnIndex5 = ll.f1_2.h(query, "name");
            int columnIndex6 = ll.f1_2.h(query, "modifiedTime");
            int columnIndex7 = ll.f1_2.h(query, "archived");
            int columnIndex8 = ll.f1_2.h(query, "sourceNode");
            int columnIndex9 = ll.f1_2.h(query, "aPoint");
            int columnIndex10 = ll.f1_2.h(query, "bPoint");
            int columnIndex11 = ll.f1_2.h(query, "centerPoint");
            int columnIndex12 = ll.f1_2.h(query, "radius");
            int columnIndex13 = ll.f1_2.h(query, "shapes");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                GuidanceLineEntity guidanceLineEntity = new GuidanceLineEntity();
                guidanceLineEntity.serverId = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                guidanceLineEntity.orgId = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                guidanceLineEntity.fieldId = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                guidanceLineEntity.type = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                guidanceLineEntity.name = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                Long valueOf = query.getLong(columnIndex6);
                this.dateConverter.getClass();
                guidanceLineEntity.modifiedTime = DateConverter.toDateTime(valueOf);
                guidanceLineEntity.archived = query.getInt(columnIndex7) != 0;
                guidanceLineEntity.sourceNode = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                String aPointJson = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                pointJson.getClass();
                guidanceLineEntity.aPoint = PointJson.parsePoint(aPointJson);
                guidanceLineEntity.bPoint = PointJson.parsePoint(query.isNull(columnIndex10) ? null : query.getString(columnIndex10));
                guidanceLineEntity.centerPoint = PointJson.parsePoint(query.isNull(columnIndex11) ? null : query.getString(columnIndex11));
                // The null check keeps a missing radius as null, because getDouble on a NULL
                // column would yield 0.0.
                guidanceLineEntity.radius = query.isNull(columnIndex12) ? null : Double.valueOf(query.getDouble(columnIndex12));
                String shapesJson = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                guidanceLineEntity.shapes = this.shapesConverter.parseMultiPoints(shapesJson);
                arrayList.add(guidanceLineEntity);
            }
            query.close();
            acquire.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            acquire.release();
            throw th;
        }
    }

    @Override
    public final ArrayList queryWorkDefinitionsByField(String str, String str2) {
        v4.f0_2 acquire = v4.f0_2.a_2.a(2, "\n        SELECT GuidanceLineEntity.serverId FROM GuidanceLineEntity\n        WHERE GuidanceLineEntity.orgId = ?\n        AND GuidanceLineEntity.fieldId = ?\n        ");
        if (str == null) {
            acquire.A0(1);
        } else {
            acquire.g0(1, str);
        }
        if (str2 == null) {
            acquire.A0(2);
        } else {
            acquire.g0(2, str2);
        }
        this.db.b();
        Cursor query = q.b_2.G(this.db, acquire, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Column 0 is serverId, the only column selected.
                arrayList.add(!query.isNull(0) ? query.getString(0) : null);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final Flow observeWorkDefinitionsByIds(String str, ArrayList arrayList) {
        // Positions are: 1 orgId, 2 to size+1 the fieldIds, and size+2 archived = 0. With 2
        // fieldIds that makes 4 arguments, with archived at 4.
        StringBuilder sb = c2.e_2.a("SELECT * FROM GuidanceLineEntity WHERE GuidanceLineEntity.orgId = ? AND GuidanceLineEntity.fieldId IN (");
        int size = arrayList.size();
        z4.a_2.a(size, sb);
        sb.append(") AND GuidanceLineEntity.archived = ?");
        v4.f0_2 acquire = v4.f0_2.a_2.a(size + 2, sb.toString());
        acquire.g0(1, str);
        Iterator it = arrayList.iterator();
        int i = 2;
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                acquire.A0(i);
            } else {
                acquire.g0(i, str2);
            }
            i++;
        }
        acquire.n0(size + 2, 0);
        return v4.f_2.a(this.db, false, new String[]{"GuidanceLineEntity"}, new BoundaryListQuery(this, acquire));
    }

    @Override
    public final void insertWorkDefinitions(ArrayList arrayList) {
        v4.y_2 database = this.db;
        database.b();
        database.c();
        try {
            this.insertAdapter.g(arrayList);
            database.r();
        } finally {
            database.l();
        }
    }

    @Override
    public final int countWorkDefinitions(ArrayList arrayList) {
        v4.y_2 database = this.db;
        database.b();
        database.c();
        try {
            int updateAll = this.deleteAdapter.f(arrayList) + 0;
            database.r();
            return updateAll;
        } finally {
            database.l();
        }
    }

    /**
     * The superclass's writes run inside the same c()/r()/l() bracket as the other writes here, so
     * all of them end with a single l().
     */
    @Override
    public final void saveWorkDefinitions(ArrayList arrayList) {
        v4.y_2 database = this.db;
        database.c();
        try {
            super.saveWorkDefinitions(arrayList);
            database.r();
        } finally {
            database.l();
        }
    }
}
