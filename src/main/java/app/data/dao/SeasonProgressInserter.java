package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.SeasonProgressEntity;

/**
 * Writes one season progress row per entity. With INSERT OR REPLACE, any existing row that
 * conflicts is swapped for the new one.
 */
public final class SeasonProgressInserter extends v4.i_2 {
    public final CropOperationDao converters;

    public SeasonProgressInserter(CropOperationDao cropOperationDao, AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.converters = cropOperationDao;
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `SeasonProgressEntity` (`orgId`,`season`,`operationType`,`crop`,`synced`,`modifiedDate`,`area`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(c5.f_2 sqliteStatement, Object o) {
        SeasonProgressEntity seasonProgressEntity = (SeasonProgressEntity) o;
        if (seasonProgressEntity.orgId == null) {
            sqliteStatement.A0(1);
        } else {
            sqliteStatement.g0(1, seasonProgressEntity.orgId);
        }
        if (seasonProgressEntity.season == null) {
            sqliteStatement.A0(2);
        } else {
            sqliteStatement.g0(2, seasonProgressEntity.season);
        }
        if (seasonProgressEntity.operationType == null) {
            sqliteStatement.A0(3);
        } else {
            sqliteStatement.g0(3, seasonProgressEntity.operationType);
        }
        if (seasonProgressEntity.crop == null) {
            sqliteStatement.A0(4);
        } else {
            sqliteStatement.g0(4, seasonProgressEntity.crop);
        }
        // The synced flag is stored as 1 or 0.
        sqliteStatement.n0(5, seasonProgressEntity.synced ? 1 : 0);
        // The modified date is bound at position 6 through a helper that receives the DAO's date
        // converter.
        com.amazonaws.regions.a_2.c(this.converters.dateConverter, seasonProgressEntity.modifiedDate, sqliteStatement, 6);
        // Area can be null and gets its own branch, while a present value is bound as a number.
        if (seasonProgressEntity.area == null) {
            sqliteStatement.A0(7);
        } else {
            sqliteStatement.w(7, seasonProgressEntity.area);
        }
    }

}
