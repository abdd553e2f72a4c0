/*
 * Binds a FieldEntity2 into an UPDATE OR ABORT on GuidanceLineEntity that rewrites 13 columns of
 * the row whose orgId and serverId match the entity's own org id and getId(). Parameters 1–13 fill
 * the SET list in order, and 14–15 fill the WHERE clause; a constraint violation aborts the
 * statement. Point fields are written as JSON text through the static PointJson.writePoint, and
 * the shape list through AxiomJsonCodec.toJson. modifiedTime is written through
 * DateConverter.bindDate.
 */
package app.data.dao;

import app.time.DateConverter;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.FieldEntity2;
import app.converter.AxiomJsonCodec;
import app.converter.PointJson;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import java.util.List;

public final class GuidanceLineUpdater extends EntityDeletionOrUpdateAdapter {
    public final GuidanceLineDaoImpl dao;

    public GuidanceLineUpdater(GuidanceLineDaoImpl guidanceLineDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = guidanceLineDaoImpl;
    }

    @Override // v4.EntityAdapter
    public final String createQuery() {
        return "UPDATE OR ABORT `GuidanceLineEntity` SET `serverId` = ?,`orgId` = ?,`fieldId` = ?,`type` = ?,`name` = ?,`modifiedTime` = ?,`archived` = ?,`sourceNode` = ?,`aPoint` = ?,`bPoint` = ?,`centerPoint` = ?,`radius` = ?,`shapes` = ? WHERE `orgId` = ? AND `serverId` = ?";
    }

    @Override // v4.EntityAdapter
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        FieldEntity2 guidanceLineEntity = (FieldEntity2) obj;
        // getId() supplies the serverId column and is read again for the WHERE key at parameter
        // 15.
        String str = guidanceLineEntity.getId();
        if (str == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, str);
        }
        String str2 = guidanceLineEntity.orgId;
        if (str2 == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str2);
        }
        guidanceLineEntity.getFieldId();
        // fieldId has no NULL branch; its value goes straight to bindString.
        sqliteStatement.bindString(3, guidanceLineEntity.getFieldId());
        String str3 = guidanceLineEntity.description;
        if (str3 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str3);
        }
        String str4 = guidanceLineEntity.name;
        if (str4 == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, str4);
        }
        GuidanceLineDaoImpl guidanceLineDaoImpl = this.dao;
        // bindDate writes parameter 6 itself, given the DAO's date converter, the entity's
        // modifiedTime and the statement.
        DateConverter.bindDate(guidanceLineDaoImpl.dateConverter, guidanceLineEntity.modifiedTime, sqliteStatement, 6);
        sqliteStatement.bindLong(7, guidanceLineEntity.archived ? 1L : 0L);
        String str5 = guidanceLineEntity.referenceId;
        if (str5 == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, str5);
        }
        // getClass() only forces a NullPointerException if the DAO's listConverter is null,
        // because writePoint is static. A null result for any of the three points becomes NULL in
        // its column.
        guidanceLineDaoImpl.listConverter.getClass();
        String writePoint = PointJson.writePoint(guidanceLineEntity.topLeftPoint);
        if (writePoint == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, writePoint);
        }
        String writePoint2 = PointJson.writePoint(guidanceLineEntity.bottomRightPoint);
        if (writePoint2 == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, writePoint2);
        }
        String writePoint3 = PointJson.writePoint(guidanceLineEntity.centerPoint);
        if (writePoint3 == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, writePoint3);
        }
        // The entity's area value fills the radius column; a null Double binds NULL instead of
        // being unboxed.
        Double radius = guidanceLineEntity.area;
        if (radius == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindDouble(12, radius);
        }
        List list = guidanceLineEntity.multiPoints;
        guidanceLineDaoImpl.shapesConverter.getClass();
        // The shapes column is always bound as text and never as NULL.
        sqliteStatement.bindString(13, AxiomJsonCodec.toJson(list));
        // WHERE clause: orgId, then serverId
        String str6 = guidanceLineEntity.orgId;
        // In SQL, orgId = NULL is never true, so an entity with a null orgId or a null id updates
        // no row.
        if (str6 == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, str6);
        }
        String str7 = guidanceLineEntity.getId();
        if (str7 == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, str7);
        }
    }
}
