/*
 * Writes changes to an existing PrescriptionEntity row through Room's update adapter. createQuery
 * gives an UPDATE with nine SET placeholders and two WHERE placeholders, and bind fills all eleven
 * from one RxResourceEntity. The row is matched by organization id and server id. These come from
 * the same entity fields as the first two SET values, so the key columns are rewritten with the
 * values they already match.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.RxResourceEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class PrescriptionUpdater extends EntityDeletionOrUpdateAdapter {
    public PrescriptionUpdater(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `PrescriptionEntity` SET `rxServerId` = ?,`rxOrgId` = ?,`previewUrl` = ?,`fieldId` = ?,`fileId` = ?,`minLatitude` = ?,`maxLatitude` = ?,`minLongitude` = ?,`maxLongitude` = ? WHERE `rxOrgId` = ? AND `rxServerId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        RxResourceEntity rxResourceEntity = (RxResourceEntity) obj;
        String rxServerId = rxResourceEntity.resourceId;
        if (rxServerId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, rxServerId);
        }
        String rxOrgId = rxResourceEntity.orgId;
        if (rxOrgId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, rxOrgId);
        }
        String previewUrl = rxResourceEntity.previewUri;
        if (previewUrl == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, previewUrl);
        }
        // The entity's defaultUri fills the fieldId column, and fileUri fills fileId.
        String fieldId = rxResourceEntity.defaultUri;
        if (fieldId == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, fieldId);
        }
        String fileId = rxResourceEntity.fileUri;
        if (fileId == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, fileId);
        }
        Double minLatitude = rxResourceEntity.minLatitude;
        if (minLatitude == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindDouble(6, minLatitude.doubleValue());
        }
        Double maxLatitude = rxResourceEntity.maxLatitude;
        if (maxLatitude == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindDouble(7, maxLatitude.doubleValue());
        }
        Double minLongitude = rxResourceEntity.minLongitude;
        if (minLongitude == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindDouble(8, minLongitude.doubleValue());
        }
        Double maxLongitude = rxResourceEntity.maxLongitude;
        if (maxLongitude == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindDouble(9, maxLongitude.doubleValue());
        }
        // keys of the WHERE clause
        String whereRxOrgId = rxResourceEntity.orgId;
        // In SQL a comparison with NULL is never true, so if orgId or resourceId is null the WHERE
        // clause matches no row and nothing is updated.
        if (whereRxOrgId == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, whereRxOrgId);
        }
        String whereRxServerId = rxResourceEntity.resourceId;
        if (whereRxServerId == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, whereRxServerId);
        }
    }
}
