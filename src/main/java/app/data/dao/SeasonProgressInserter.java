/*
 * Binds a SeasonProgressEntity onto an INSERT OR REPLACE for the SeasonProgressEntity table, so a
 * new row whose key conflicts with an existing one overwrites it. Nullable strings and the area
 * become SQL NULL when missing, synced is stored as 1 or 0, and the modified date is bound through
 * the DAO's date converter.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.SeasonProgressEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import app.time.DateConverter;

public final class SeasonProgressInserter extends EntityInsertionAdapter {
    /**
     * Supplies the date converter used for position 6.
     */
    public final SeasonProgressDaoImpl converters;

    public SeasonProgressInserter(SeasonProgressDaoImpl cropOperationDao, AppDatabase appDatabase) {
        super(appDatabase);
        this.converters = cropOperationDao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `SeasonProgressEntity` (`orgId`,`season`,`operationType`,`crop`,`synced`,`modifiedDate`,`area`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        SeasonProgressEntity seasonProgressEntity = (SeasonProgressEntity) o;
        if (seasonProgressEntity.orgId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, seasonProgressEntity.orgId);
        }
        if (seasonProgressEntity.season == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, seasonProgressEntity.season);
        }
        if (seasonProgressEntity.operationType == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, seasonProgressEntity.operationType);
        }
        if (seasonProgressEntity.crop == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, seasonProgressEntity.crop);
        }
        sqliteStatement.bindLong(5, seasonProgressEntity.isSynced() ? 1 : 0);
        // Binding of the modified date at position 6, including any null handling, is left to
        // DateConverter.bindDate.
        DateConverter.bindDate(this.converters.dateTimeConverter, seasonProgressEntity.modifiedDate, sqliteStatement, 6);
        // area is a boxed Double, so a missing area is stored as NULL rather than 0.
        if (seasonProgressEntity.area == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindDouble(7, seasonProgressEntity.area);
        }
    }

}
