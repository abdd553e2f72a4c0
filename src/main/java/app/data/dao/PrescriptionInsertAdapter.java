/*
 * Inserts RxResourceEntity objects into PrescriptionEntity through Room's insertion adapter, which
 * compiles the SQL from createQuery() and calls bind() once per entity. Nine placeholders are
 * filled by position, and each nullable field becomes SQL NULL when it is absent.
 */
package app.data.dao;

import app.model.RxResourceEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityInsertionAdapter;

public final class PrescriptionInsertAdapter extends EntityInsertionAdapter {
    public PrescriptionInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips, without error, any row that would break a unique or key constraint, so
        // an existing stored row is kept rather than overwritten.
        return "INSERT OR IGNORE INTO `PrescriptionEntity` (`rxServerId`,`rxOrgId`,`previewUrl`,`fieldId`,`fileId`,`minLatitude`,`maxLatitude`,`minLongitude`,`maxLongitude`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // The cast expects every object handed to this adapter to be an RxResourceEntity; anything
        // else throws ClassCastException.
        RxResourceEntity rxResourceEntity = (RxResourceEntity) obj;
        // Placeholder indexes are one-based and follow the column list: resourceId fills
        // rxServerId, previewUri fills previewUrl, defaultUri fills fieldId and fileUri fills
        // fileId.
        String resourceId = rxResourceEntity.resourceId;
        if (resourceId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, resourceId);
        }
        String orgId = rxResourceEntity.orgId;
        if (orgId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, orgId);
        }
        String previewUri = rxResourceEntity.previewUri;
        if (previewUri == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, previewUri);
        }
        String defaultUri = rxResourceEntity.defaultUri;
        if (defaultUri == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, defaultUri);
        }
        String fileUri = rxResourceEntity.fileUri;
        if (fileUri == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, fileUri);
        }
        // The four bounds are boxed Doubles, so a missing coordinate is stored as NULL rather than
        // 0.0; present values are unboxed into bindDouble.
        Double minLatitude = rxResourceEntity.minLatitude;
        if (minLatitude == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindDouble(6, minLatitude);
        }
        Double maxLatitude = rxResourceEntity.maxLatitude;
        if (maxLatitude == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindDouble(7, maxLatitude);
        }
        Double minLongitude = rxResourceEntity.minLongitude;
        if (minLongitude == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindDouble(8, minLongitude);
        }
        Double maxLongitude = rxResourceEntity.maxLongitude;
        if (maxLongitude == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindDouble(9, maxLongitude);
        }
    }
}
