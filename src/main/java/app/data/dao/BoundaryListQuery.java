/*
 * Runs a prepared Room query and turns every result row into a FieldEntity2, returning them as a
 * list. The owning GuidanceLineDaoImpl supplies the database, the point converter, the date
 * converter and the shapes converter. Column positions are looked up once by name, then each row
 * is read, converted and stored field by field. The query object is kept across calls and released
 * only when this callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converter.PointJson;
import app.model.FieldEntity2;
import app.time.DateConverter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class BoundaryListQuery implements Callable {
    public final GuidanceLineDaoImpl owner;
    public final RoomSQLiteQuery query;

    public BoundaryListQuery(GuidanceLineDaoImpl guidanceLineDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.owner = guidanceLineDaoImpl;
        this.query = roomSqlQuery;
    }

    /**
     * Release is tied to garbage collection rather than to call(), so repeated call() invocations
     * can run the same bound query.
     */
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GuidanceLineDaoImpl guidanceLineDaoImpl = this.owner;
        RoomDatabase database = guidanceLineDaoImpl.db;
        PointJson pointJson = guidanceLineDaoImpl.listConverter;
        RoomSQLiteQuery roomSqlQuery = this.query;
        // The finally block closes the cursor on a normal return and on any exception thrown while
        // rows are read.
        Cursor cursor = DBUtil.query(database, roomSqlQuery, false);
        try {
            // Each lookup throws IllegalArgumentException if the named column is absent, so the
            // SELECT must return all thirteen columns. The indexes are then reused for every row.
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int sourceNodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceNode");
            int aPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aPoint");
            int bPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bPoint");
            int centerPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "centerPoint");
            int radiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
            int shapesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shapes");
            // Sized to the row count, so adding every row does not resize the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reset to null on each row, so a NULL bPoint column is parsed as null instead of
                // reusing the previous row's string.
                String bPointJson = null;
                FieldEntity2 fieldEntity2 = new FieldEntity2();
                String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                // A NULL text column reaches this check as null and makes it throw
                // NullPointerException, which ends the whole call. The same applies to orgId,
                // fieldId, type, name and sourceNode.
                Intrinsics.checkNotNullParameter(serverId, "<set-?>");
                fieldEntity2.setId(serverId);
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                Intrinsics.checkNotNullParameter(orgId, "<set-?>");
                fieldEntity2.orgId = orgId;
                String fieldId = cursor.isNull(fieldIdIndex) ? null : cursor.getString(fieldIdIndex);
                Intrinsics.checkNotNullParameter(fieldId, "<set-?>");
                fieldEntity2.fieldId = fieldId;
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                Intrinsics.checkNotNullParameter(type, "<set-?>");
                fieldEntity2.description = type;
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                fieldEntity2.name = name;
                // modifiedTime is read with getLong and no isNull test, then turned into a
                // DateTime. A null DateTime makes the check below throw.
                Long modifiedTime = cursor.getLong(modifiedTimeIndex);
                this.owner.dateConverter.getClass();
                DateTime time = DateConverter.fromTimestamp(modifiedTime);
                Intrinsics.checkNotNullParameter(time, "<set-?>");
                fieldEntity2.modifiedTime = time;
                // Any nonzero integer counts as archived, so 2 gives true and 0 gives false.
                fieldEntity2.archived = cursor.getInt(archivedIndex) != 0;
                String sourceNode = cursor.isNull(sourceNodeIndex) ? null : cursor.getString(sourceNodeIndex);
                Intrinsics.checkNotNullParameter(sourceNode, "<set-?>");
                fieldEntity2.referenceId = sourceNode;
                String aPointJson = cursor.isNull(aPointIndex) ? null : cursor.getString(aPointIndex);
                // getClass() throws if the DAO's point converter is null. parsePoint itself is
                // static and receives null for a NULL column.
                pointJson.getClass();
                fieldEntity2.topLeftPoint = PointJson.parsePoint(aPointJson);
                if (!cursor.isNull(bPointIndex)) {
                    bPointJson = cursor.getString(bPointIndex);
                }
                fieldEntity2.bottomRightPoint = PointJson.parsePoint(bPointJson);
                fieldEntity2.centerPoint = PointJson.parsePoint(cursor.isNull(centerPointIndex) ? null : cursor.getString(centerPointIndex));
                // Kept as a nullable Double, so a NULL column becomes null rather than a number.
                Double radius = null;
                if (!cursor.isNull(radiusIndex)) {
                    radius = Double.valueOf(cursor.getDouble(radiusIndex));
                }
                fieldEntity2.area = radius;
                // The shapes column is decoded from its JSON array text by the DAO's shapes
                // converter, which receives null for a NULL column.
                fieldEntity2.multiPoints = this.owner.shapesConverter.fromJsonArray(cursor.isNull(shapesIndex) ? null : cursor.getString(shapesIndex));
                arrayList.add(fieldEntity2);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
