/*
 * Binds a SeasonProgressEntity to an UPDATE that rewrites the row identified by the four-part key
 * orgId, season, crop and operationType. Slots 1 to 7 fill the SET list, and slots 8 to 11 repeat
 * the key fields for the WHERE clause.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.SeasonProgressEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class SeasonProgressUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public SeasonProgressUpdateAdapter(SeasonProgressDaoImpl seasonProgressDao,
            AppDatabase database) {
        super(database);
        converters = seasonProgressDao;
    }

    /**
     * Held for its dateTimeConverter, which stores modifiedDate as a timestamp.
     */
    public final SeasonProgressDaoImpl converters;

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `SeasonProgressEntity` "
                + "SET `orgId` = ?,`season` = ?,`operationType` = ?,`crop` = ?,`synced` = ?,"
                + "`modifiedDate` = ?,`area` = ? "
                + "WHERE `orgId` = ? AND `season` = ? AND `crop` = ? AND `operationType` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        SeasonProgressEntity entity = (SeasonProgressEntity) item;
        if (entity.orgId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.orgId);
        }
        if (entity.season == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.season);
        }
        if (entity.operationType == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.operationType);
        }
        if (entity.crop == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.crop);
        }
        // synced is stored as 1 or 0.
        stmt.bindLong(5, entity.isSynced() ? 1L : 0L);
        // A null timestamp from the converter is written as SQL NULL.
        Long _tmp = converters.dateTimeConverter.toTimestamp(entity.modifiedDate);
        if (_tmp == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, _tmp);
        }
        if (entity.area == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindDouble(7, entity.area);
        }
        // Key slots follow the WHERE order, where crop comes before operationType, not the SET
        // order; swapping slots 10 and 11 would match no row. A null key field binds NULL, and
        // because NULL = NULL is not true in SQL, such an entity updates nothing.
        if (entity.orgId == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, entity.orgId);
        }
        if (entity.season == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.season);
        }
        if (entity.crop == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, entity.crop);
        }
        if (entity.operationType == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, entity.operationType);
        }
    }
}
