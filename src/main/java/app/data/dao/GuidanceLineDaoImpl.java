/*
 * Room data access for the GuidanceLineEntity table. Each method builds SQL, growing IN lists to
 * the size of the given collection, and binds the arguments by position. Some methods run the
 * query at once and return an ArrayList. Others wrap the bound query in a callable and hand it to
 * the invalidation tracker as LiveData, or to CoroutinesRoom as a Flow, so it re-runs when the
 * listed tables change. Writes go through the insert adapter, the updater or the superclass inside
 * a transaction. The converters in this DAO decode points, dates and shapes during row mapping.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.MultiPointJson;
import app.converter.PointJson;
import app.time.DateConverter;
import app.model.FieldEntity2;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class GuidanceLineDaoImpl extends ZalmeLorDao {
    /**
     * Set to 0 in the static initializer below.
     */
    public static final int ZERO;
    public final RoomDatabase db;
    public final GuidanceLineInsertAdapter insertAdapter;
    /**
     * Despite its field name, this is a GuidanceLineUpdater; countWorkDefinitions returns the
     * count from its handleMultiple.
     */
    public final GuidanceLineUpdater deleteAdapter;
    public final DateConverter dateConverter = new DateConverter();
    public final PointJson listConverter = PointJson.INSTANCE;
    public final MultiPointJson shapesConverter = new MultiPointJson();

    static {
        ZERO = 0;
    }

    public GuidanceLineDaoImpl(AppDatabase appDatabase) {
        this.db = appDatabase;
        // Both adapters are given this DAO and the same database.
        this.insertAdapter = new GuidanceLineInsertAdapter(this, appDatabase);
        this.deleteAdapter = new GuidanceLineUpdater(this, appDatabase);
    }

    @Override
    public final void deleteWorkDefinitions(String str, List<String> list) {
        RoomDatabase database = this.db;
        StringBuilder startBuilder = QueryBuilders.startBuilder(database, "\n        DELETE FROM GuidanceLineEntity\n        WHERE GuidanceLineEntity.orgId = ?\n        AND GuidanceLineEntity.serverId IN (");
        StringUtil.appendPlaceholders(startBuilder, list.size());
        startBuilder.append(")\n        ");
        SupportSQLiteStatement compileStatement = database.compileStatement(startBuilder.toString());
        if (str == null) {
            compileStatement.bindNull(1);
        } else {
            compileStatement.bindString(1, str);
        }
        Iterator it = list.iterator();
        int i3 = 2;
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                compileStatement.bindNull(i3);
            } else {
                compileStatement.bindString(i3, str2);
            }
            i3++;
        }
        // The statement runs in a transaction. If setTransactionSuccessful is not reached,
        // endTransaction rolls the change back.
        database.beginTransaction();
        try {
            compileStatement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Flow observeWorkDefinitions(String str, String str2, String str3, String str4) {
        RoomSQLiteQuery createQuery = QueryHelper.acquireBound(7, "\n            SELECT DISTINCT(GuidanceLineEntity.type) \n            FROM GuidanceLineEntity \n            WHERE GuidanceLineEntity.orgId = ?\n            AND GuidanceLineEntity.archived = (select count(1) from AppliedFilterEntity \n                WHERE AppliedFilterEntity.scope = ? \n                AND AppliedFilterEntity.type = ?)\n            AND  \n                CASE\n                WHEN (SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                        AND AppliedFilterEntity.type = ?)\n                    THEN EXISTS(SELECT 1\n                        FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = ?\n                            AND AppliedFilterEntity.type = ?\n                            AND (GuidanceLineEntity.type LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                    ELSE 1\n                END\n            \n            ORDER BY GuidanceLineEntity.type\n        ", 1, str, 2, str2);
        // Positions 1 and 2 are handed to acquireBound with str and str2. The rest are bound here
        // as 3 = str4, 4 and 6 = str2, 5 and 7 = str3.
        if (str4 == null) {
            createQuery.bindNull(3);
        } else {
            createQuery.bindString(3, str4);
        }
        createQuery.bindString(4, str2);
        if (str3 == null) {
            createQuery.bindNull(5);
        } else {
            createQuery.bindString(5, str3);
        }
        createQuery.bindString(6, str2);
        if (str3 == null) {
            createQuery.bindNull(7);
        } else {
            createQuery.bindString(7, str3);
        }
        // The Flow re-queries when either table changes, because the filter table shapes the
        // result too.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"GuidanceLineEntity", "AppliedFilterEntity"}, new StringListQuery3(this, createQuery));
    }

    @Override
    public final LiveData fetchZalmeLor(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT GuidanceLineEntity.serverId from GuidanceLineEntity\n        WHERE GuidanceLineEntity.orgId = ?\n        ", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return this.db.getInvalidationTracker().createLiveData(new String[]{"GuidanceLineEntity"}, false, new ResourceIdListCallable(this, acquire));
    }

    @Override
    public final LiveData fetchWorkDefinitionsByIds(ArrayList arrayList) {
        StringBuilder sb = StringUtil.newStringBuilder().append("\n        SELECT gle.orgId, gle.serverId, gle.fieldId FROM GuidanceLineEntity gle\n        WHERE gle.fieldId IN (");
        int size = arrayList.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")\n        AND gle.archived = ?\n        ORDER BY gle.name COLLATE NOCASE ASC\n        ");
        int i2 = size + 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), i2);
        Iterator it = arrayList.iterator();
        int i3 = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                acquire.bindNull(i3);
            } else {
                acquire.bindString(i3, str);
            }
            i3++;
        }
        acquire.bindLong(i2, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"GuidanceLineEntity"}, false, new RecordListQuery(this, acquire));
    }

    @Override
    public final LiveData loadZalmeLor(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT gle.* FROM GuidanceLineEntity gle\n        WHERE gle.fieldId = ?\n        ORDER BY gle.name COLLATE NOCASE ASC\n        ", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return this.db.getInvalidationTracker().createLiveData(new String[]{"GuidanceLineEntity"}, false, new FieldOperationsLoader(this, acquire));
    }

    @Override
    public final LiveData listWorkDefinitions(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT gle.* FROM GuidanceLineEntity gle\n        WHERE gle.fieldId = ?\n        AND gle.archived = ?\n        ORDER BY gle.name COLLATE NOCASE ASC\n        ", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"GuidanceLineEntity"}, false, new MapFeatureListQuery(this, acquire));
    }

    @Override
    public final ArrayList queryWorkDefinitions(String str, List list) {
        PointJson pointJson = this.listConverter;
        StringBuilder sb = StringUtil.newStringBuilder().append("SELECT * FROM GuidanceLineEntity WHERE orgId = ? AND serverId IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), size + 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        Iterator it = list.iterator();
        int i2 = 2;
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                acquire.bindNull(i2);
            } else {
                acquire.bindString(i2, str2);
            }
            i2++;
        }
        RoomDatabase database = this.db;
        // Fails fast when called inside a suspending Room transaction, where a blocking query on
        // this thread is not allowed.
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "fieldId");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "modifiedTime");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "archived");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "sourceNode");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "aPoint");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "bPoint");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "centerPoint");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "radius");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "shapes");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Columns map to differently named fields: type to description, sourceNode to
                // referenceId, aPoint and bPoint to topLeftPoint and bottomRightPoint, and radius
                // to area.
                FieldEntity2 guidanceLineEntity = new FieldEntity2();
                guidanceLineEntity.setId(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                guidanceLineEntity.orgId = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                guidanceLineEntity.fieldId = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                guidanceLineEntity.description = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                guidanceLineEntity.name = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                // modifiedTime is read with getLong and no null check before it is converted to a
                // date-time.
                Long valueOf = query.getLong(columnIndex6);
                this.dateConverter.getClass();
                guidanceLineEntity.modifiedTime = DateConverter.toDateTime(valueOf);
                guidanceLineEntity.archived = query.getInt(columnIndex7) != 0;
                guidanceLineEntity.referenceId = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                String aPointJson = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                pointJson.getClass();
                guidanceLineEntity.topLeftPoint = PointJson.parsePoint(aPointJson);
                guidanceLineEntity.bottomRightPoint = PointJson.parsePoint(query.isNull(columnIndex10) ? null : query.getString(columnIndex10));
                guidanceLineEntity.centerPoint = PointJson.parsePoint(query.isNull(columnIndex11) ? null : query.getString(columnIndex11));
                // A NULL radius stays null instead of becoming 0.0.
                guidanceLineEntity.area = query.isNull(columnIndex12) ? null : Double.valueOf(query.getDouble(columnIndex12));
                String shapesJson = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                // The shapes column holds JSON that shapesConverter turns into multi-points; a
                // NULL column passes null in.
                guidanceLineEntity.multiPoints = this.shapesConverter.fromJsonArray(shapesJson);
                arrayList.add(guidanceLineEntity);
            }
            // The cursor is closed and the query released on both the success and the failure
            // path. After release the query belongs to Room's pool and must not be touched.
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
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT GuidanceLineEntity.serverId FROM GuidanceLineEntity\n        WHERE GuidanceLineEntity.orgId = ?\n        AND GuidanceLineEntity.fieldId = ?\n        ", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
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
        StringBuilder sb = StringUtil.newStringBuilder().append("SELECT * FROM GuidanceLineEntity WHERE GuidanceLineEntity.orgId = ? AND GuidanceLineEntity.fieldId IN (");
        int size = arrayList.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(") AND GuidanceLineEntity.archived = ?");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), size + 2);
        acquire.bindString(1, str);
        Iterator it = arrayList.iterator();
        int i = 2;
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str2);
            }
            i++;
        }
        acquire.bindLong(size + 2, 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"GuidanceLineEntity"}, new BoundaryListQuery(this, acquire));
    }

    @Override
    public final void insertWorkDefinitions(ArrayList arrayList) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(arrayList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int countWorkDefinitions(ArrayList arrayList) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int updateAll = this.deleteAdapter.handleMultiple(arrayList) + 0;
            database.setTransactionSuccessful();
            return updateAll;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void saveWorkDefinitions(ArrayList arrayList) {
        RoomDatabase database = this.db;
        database.beginTransaction();
        try {
            super.saveWorkDefinitions(arrayList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
