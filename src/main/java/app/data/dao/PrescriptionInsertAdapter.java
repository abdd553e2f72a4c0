package app.data.dao;

import app.model.RxResourceEntity;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

/**
 * Binds an RxResourceEntity to the nine placeholders of the insert, in column order.
 */
public final class PrescriptionInsertAdapter extends i_2 {
    public PrescriptionInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String b() {
        // With OR IGNORE, a row that breaks a uniqueness constraint is skipped silently and the
        // stored row is kept.
        return "INSERT OR IGNORE INTO `PrescriptionEntity` (`rxServerId`,`rxOrgId`,`previewUrl`,`fieldId`,`fileId`,`minLatitude`,`maxLatitude`,`minLongitude`,`maxLongitude`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object obj) {
        RxResourceEntity rxResourceEntity = (RxResourceEntity) obj;
        String resourceId = rxResourceEntity.resourceId;
        if (resourceId == null) {
            sqliteStatement.A0(1);
        } else {
            sqliteStatement.g0(1, resourceId);
        }
        String orgId = rxResourceEntity.orgId;
        if (orgId == null) {
            sqliteStatement.A0(2);
        } else {
            sqliteStatement.g0(2, orgId);
        }
        String previewUri = rxResourceEntity.previewUri;
        if (previewUri == null) {
            sqliteStatement.A0(3);
        } else {
            sqliteStatement.g0(3, previewUri);
        }
        String defaultUri = rxResourceEntity.defaultUri;
        if (defaultUri == null) {
            sqliteStatement.A0(4);
        } else {
            sqliteStatement.g0(4, defaultUri);
        }
        String fileUri = rxResourceEntity.fileUri;
        if (fileUri == null) {
            sqliteStatement.A0(5);
        } else {
            sqliteStatement.g0(5, fileUri);
        }
        // The bounds are boxed Doubles, so each one can be absent independently of the others.
        Double minLatitude = rxResourceEntity.minLatitude;
        if (minLatitude == null) {
            sqliteStatement.A0(6);
        } else {
            sqliteStatement.w(6, minLatitude);
        }
        Double maxLatitude = rxResourceEntity.maxLatitude;
        if (maxLatitude == null) {
            sqliteStatement.A0(7);
        } else {
            sqliteStatement.w(7, maxLatitude);
        }
        Double minLongitude = rxResourceEntity.minLongitude;
        if (minLongitude == null) {
            sqliteStatement.A0(8);
        } else {
            sqliteStatement.w(8, minLongitude);
        }
        Double maxLongitude = rxResourceEntity.maxLongitude;
        if (maxLongitude == null) {
            sqliteStatement.A0(9);
        } else {
            sqliteStatement.w(9, maxLongitude);
        }
    }
}
