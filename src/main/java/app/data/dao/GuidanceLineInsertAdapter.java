/*
 * Writes a FieldEntity2 as one INSERT OR IGNORE row of the GuidanceLineEntity table, binding its
 * 13 columns by position. Text fields go in as SQL NULL when null. The three points become JSON
 * through the static PointJson.writePoint, and the multi-point list becomes JSON through
 * AxiomJsonCodec. The GuidanceLineDaoImpl supplies the date converter and converter fields that
 * are only dereferenced here.
 */
package app.data.dao;

import app.time.DateConverter;
import com.wellatec.api.axiom.generated.v3.Point;
import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.List;

import app.converter.AxiomJsonCodec;
import app.converter.PointJson;
import app.model.FieldEntity2;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class GuidanceLineInsertAdapter extends EntityInsertionAdapter {
    public final GuidanceLineDaoImpl dao;

    public GuidanceLineInsertAdapter(GuidanceLineDaoImpl boundaryDao, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = boundaryDao;
    }

    @Override
    public final String createQuery() {
        // A row that conflicts with one already stored is skipped instead of replacing it.
        return "INSERT OR IGNORE INTO `GuidanceLineEntity` (`serverId`,`orgId`,`fieldId`,`type`,`name`,`modifiedTime`,`archived`,`sourceNode`,`aPoint`,`bPoint`,`centerPoint`,`radius`,`shapes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        FieldEntity2 guidanceLine = (FieldEntity2) entity;
        String serverId = guidanceLine.getId();
        if (serverId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serverId);
        }
        // Columns 2 and 5 are orgId and name (the readers take them back as orgId and name).
        String name = guidanceLine.orgId;
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        // fieldId is bound with no null check, so it must be present.
        statement.bindString(3, guidanceLine.getFieldId());
        // The entity's description field fills the type column.
        String type = guidanceLine.description;
        if (type == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, type);
        }
        String description = guidanceLine.name;
        if (description == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, description);
        }
        // Column 6 comes from modifiedTime through DateConverter.bindDate with the DAO's date
        // converter.
        DateConverter.bindDate(this.dao.dateConverter, guidanceLine.modifiedTime, statement, 6);
        statement.bindLong(7, guidanceLine.archived ? 1L : 0L);
        // referenceId fills the sourceNode column.
        String referenceId = guidanceLine.referenceId;
        if (referenceId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, referenceId);
        }
        // topLeftPoint fills aPoint and bottomRightPoint fills bPoint; any point whose JSON comes
        // back null is stored as NULL.
        Point topLeftPoint = guidanceLine.topLeftPoint;
        this.dao.listConverter.getClass();
        String topLeftJson = PointJson.writePoint(topLeftPoint);
        if (topLeftJson == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, topLeftJson);
        }
        String bottomRightJson = PointJson.writePoint(guidanceLine.bottomRightPoint);
        if (bottomRightJson == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, bottomRightJson);
        }
        String centerJson = PointJson.writePoint(guidanceLine.centerPoint);
        if (centerJson == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, centerJson);
        }
        // The area value fills the radius column, and a null Double is stored as NULL.
        Double area = guidanceLine.area;
        if (area == null) {
            statement.bindNull(12);
        } else {
            statement.bindDouble(12, area.doubleValue());
        }
        List multiPoints = guidanceLine.multiPoints;
        this.dao.shapesConverter.getClass();
        // The multi-point list goes to shapes as JSON and is bound with no null branch.
        statement.bindString(13, AxiomJsonCodec.toJson(multiPoints));
    }
}
