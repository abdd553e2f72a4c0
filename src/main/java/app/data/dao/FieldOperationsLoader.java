/*
 * Loads rows for a GuidanceLineDaoImpl by running its prepared query and mapping each row into a
 * FieldEntity2 with the owner's date, point and shape converters. Column indexes are resolved by
 * name once, then each row is read field by field. Several columns land in differently named
 * properties: type in description, sourceNode in referenceId, aPoint and bPoint in topLeftPoint
 * and bottomRightPoint, radius in area, and shapes in multiPoints. The cursor is closed after each
 * call, while the statement is kept until finalization.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.PointJson;
import app.model.FieldEntity2;
import app.time.DateConverter;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FieldOperationsLoader implements Callable {
    public final RoomSQLiteQuery statement;

    public final GuidanceLineDaoImpl owner;

    public FieldOperationsLoader(GuidanceLineDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        GuidanceLineDaoImpl dao = this.owner;
        RoomDatabase database = dao.db;
        PointJson pointConverter = dao.listConverter;
        // Each call opens a fresh cursor on the same statement, so call can be run more than once.
        Cursor cursor = DBUtil.query(database, this.statement, false);
        ArrayList result;
        try {
            // Looking columns up by name keeps the mapping independent of SELECT column order; a
            // missing column throws IllegalArgumentException before any row is read.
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
            // Sized to the row count so the list does not have to grow while rows are added.
            result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                String value;
                FieldEntity2 entity = new FieldEntity2();
                if (cursor.isNull(serverIdIndex))
                    value = null;
                else
                    value = cursor.getString(serverIdIndex);
                // These non-null checks mean a NULL in serverId, orgId, fieldId, type, name or
                // sourceNode fails the whole load rather than producing an entity with a null
                // property.
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                entity.setId(value);
                if (cursor.isNull(orgIdIndex))
                    value = null;
                else
                    value = cursor.getString(orgIdIndex);
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                entity.orgId = value;
                if (cursor.isNull(fieldIdIndex))
                    value = null;
                else
                    value = cursor.getString(fieldIdIndex);
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                entity.fieldId = value;
                if (cursor.isNull(typeIndex))
                    value = null;
                else
                    value = cursor.getString(typeIndex);
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                entity.description = value;
                if (cursor.isNull(nameIndex))
                    value = null;
                else
                    value = cursor.getString(nameIndex);
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                entity.name = value;
                // modifiedTime is read with getLong and no NULL check, then converted to a
                // DateTime that must itself be non-null.
                Long modifiedMillis = Long.valueOf(cursor.getLong(modifiedTimeIndex));
                dao.dateConverter.getClass();
                DateTime modifiedTime = DateConverter.fromMillis(modifiedMillis);
                Intrinsics.checkNotNullParameter(modifiedTime, "<set-?>");
                entity.modifiedTime = modifiedTime;
                // Any nonzero integer counts as archived, so 1 gives true and 0 gives false.
                entity.archived = (cursor.getInt(archivedIndex) != 0);
                if (cursor.isNull(sourceNodeIndex))
                    value = null;
                else
                    value = cursor.getString(sourceNodeIndex);
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                entity.referenceId = value;
                if (cursor.isNull(aPointIndex))
                    value = null;
                else
                    value = cursor.getString(aPointIndex);
                // A NULL point column is still passed to parsePoint as null, so the parser decides
                // what an absent point becomes.
                pointConverter.getClass();
                entity.topLeftPoint = PointJson.parsePoint(value);
                if (cursor.isNull(bPointIndex))
                    value = null;
                else
                    value = cursor.getString(bPointIndex);
                entity.bottomRightPoint = PointJson.parsePoint(value);
                if (cursor.isNull(centerPointIndex))
                    value = null;
                else
                    value = cursor.getString(centerPointIndex);
                entity.centerPoint = PointJson.parsePoint(value);
                // A NULL radius stays a null Double instead of becoming a numeric default, and the
                // value is stored in area.
                Double radius;
                if (cursor.isNull(radiusIndex))
                    radius = null;
                else
                    radius = cursor.getDouble(radiusIndex);
                entity.area = radius;
                if (cursor.isNull(shapesIndex))
                    value = null;
                else
                    value = cursor.getString(shapesIndex);
                // The shapes JSON, or null, is turned into the multi-point list by the owner's
                // shape converter.
                entity.multiPoints = dao.shapesConverter.fromJsonArray(value);
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public final void finalize() {
        // Hands the query statement back to Room when this loader is finalized, since the loader
        // holds it for its whole life.
        this.statement.release();
    }
}
