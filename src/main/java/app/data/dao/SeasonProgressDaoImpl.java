/*
 * Room data access for season progress records keyed by org, crop, operation type and season.
 * Inserts and updates each run inside their own transaction through the two adapters built in the
 * constructor. One-shot reads acquire a query, map rows into SeasonProgressEntity with the shared
 * date converter, and release the query in a finally block. The LiveData and Flow reads instead
 * hand their query to a loader that Room re-runs when the SeasonProgressEntity table changes.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.time.DateConverter;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import app.model.SeasonProgressEntity;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;

import org.joda.time.DateTime;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

public final class SeasonProgressDaoImpl extends RecordDao2 {
    /**
     * Held as RoomDatabase so every method uses the same handle for transactions, queries and
     * invalidation tracking.
     */
    public final RoomDatabase database;
    public final SeasonProgressInserter insertionAdapter;
    public final SeasonProgressUpdateAdapter updateAdapter;
    /**
     * Read in the mapping code below only through a getClass() null check; toDateTime is called
     * statically.
     */
    public final DateConverter dateTimeConverter = new DateConverter();

    public SeasonProgressDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new SeasonProgressInserter(this, appDatabase);
        this.updateAdapter = new SeasonProgressUpdateAdapter(this, appDatabase);
    }

    /**
     * Returns the row id produced by the insert adapter, and only after the transaction has ended.
     */
    @Override
    public final long insertRecord(SeasonProgressEntity seasonProgressEntity) {
        long i2;
        // Throws if this blocking call is made from within a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            i2 = this.insertionAdapter.insertAndReturnId(seasonProgressEntity);
            // Marked successful only after the insert returns; if the insert throws,
            // endTransaction in the finally block rolls it back and the exception propagates.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return i2;
    }

    @Override
    public final void updateRecord(SeasonProgressEntity seasonProgressEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle() applies the adapter's UPDATE to the entity; an entity that matches no row
            // changes nothing and raises no error here.
            this.updateAdapter.handle(seasonProgressEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Despite taking key values, this only looks up an existing record: it returns the first
     * matching row, or null when none matches.
     */
    @Override
    public final SeasonProgressEntity createRecord(String orgId, String crop, String operationType, String season) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SeasonProgressEntity WHERE orgId = ? AND crop = ? AND operationType = ? AND season = ?", 4);
        // orgId is bound directly, but crop, operation type and season may be null; a null binds
        // SQL NULL, and because `= NULL` is never true in SQL, such a call finds no row and
        // returns null.
        statement.bindString(1, orgId);
        if (crop == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, crop);
        }
        if (operationType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, operationType);
        }
        if (season == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, season);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season");
            int operationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operationType");
            int cropIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            int areaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area");
            SeasonProgressEntity seasonProgress = null;
            if (cursor.moveToFirst()) {
                seasonProgress = new SeasonProgressEntity();
                String orgId2 = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                // checkNotNullParameter throws NullPointerException when the column was SQL NULL,
                // so a stored null in orgId, season, operationType or crop aborts the read; area
                // is the only column allowed to stay null.
                Intrinsics.checkNotNullParameter(orgId2, "<set-?>");
                 seasonProgress.orgId = orgId2;
                String season2 = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                Intrinsics.checkNotNullParameter(season2, "<set-?>");
                 seasonProgress.season = season2;
                String operation = cursor.isNull(operationTypeIndex) ? null : cursor.getString(operationTypeIndex);
                Intrinsics.checkNotNullParameter(operation, "<set-?>");
                 seasonProgress.operationType = operation;
                String crp = cursor.isNull(cropIndex) ? null : cursor.getString(cropIndex);
                Intrinsics.checkNotNullParameter(crp, "<set-?>");
                 seasonProgress.crop = crp;
                boolean synced = cursor.getInt(syncedIndex) != 0;
                 seasonProgress.setSynced(synced);
                // modifiedDate is read as a long with no null check and converted through the
                // static DateConverter.toDateTime; a null result makes the following check throw.
                Long dateEpoch = Long.valueOf(cursor.getLong(modifiedDateIndex));
                this.dateTimeConverter.getClass();
                DateTime date = DateConverter.toDateTime(dateEpoch);
                Intrinsics.checkNotNullParameter(date, "<set-?>");
                 seasonProgress.modifiedDate = date;
                Double area = cursor.isNull(areaIndex) ? null : cursor.getDouble(areaIndex);
                 seasonProgress.area = area;
            }
            return seasonProgress;
        } finally {
            // Closing and releasing in finally covers both the normal return and a throw from the
            // mapping, and the query goes back to Room's pool right away.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns only the records for one org that still await sync, in cursor order; an empty result
     * gives an empty list.
     */
    @Override
    public final ArrayList listByOrg(String orgId) {
        // synced is stored as an integer, so `synced = 0` selects records whose flag was false.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SeasonProgressEntity WHERE orgId = ? AND synced = 0", 1);
        // A null orgId binds SQL NULL, which matches no row and yields an empty list.
        if (orgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, orgId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int seasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season");
            int operationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operationType");
            int cropIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            int areaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area");
            ArrayList<SeasonProgressEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SeasonProgressEntity seasonProgressEntity = new SeasonProgressEntity();
                String orgId2 = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                // Same non-null rule as the single-row read: a NULL text column other than area
                // throws and ends the whole listing.
                Intrinsics.checkNotNullParameter(orgId2, "<set-?>");
                 seasonProgressEntity.orgId = orgId2;
                String season = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                Intrinsics.checkNotNullParameter(season, "<set-?>");
                 seasonProgressEntity.season = season;
                String operation = cursor.isNull(operationTypeIndex) ? null : cursor.getString(operationTypeIndex);
                Intrinsics.checkNotNullParameter(operation, "<set-?>");
                 seasonProgressEntity.operationType = operation;
                String crop = cursor.isNull(cropIndex) ? null : cursor.getString(cropIndex);
                Intrinsics.checkNotNullParameter(crop, "<set-?>");
                 seasonProgressEntity.crop = crop;
                boolean synced = cursor.getInt(syncedIndex) != 0;
                 seasonProgressEntity.setSynced(synced);
                Long dateValue = cursor.getLong(modifiedDateIndex);
                this.dateTimeConverter.getClass();
                DateTime date = DateConverter.toDateTime(dateValue);
                Intrinsics.checkNotNullParameter(date, "<set-?>");
                 seasonProgressEntity.modifiedDate = date;
                Double area = cursor.isNull(areaIndex) ? null : cursor.getDouble(areaIndex);
                 seasonProgressEntity.area = area;
                arrayList.add(seasonProgressEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Room runs OperationListCallable off the calling thread while the returned LiveData is
     * observed, and again after SeasonProgressEntity changes; the false flag means no run is
     * wrapped in a transaction. The query is handed to the callable and is not released here.
     */
    @Override
    public final LiveData observeByOrg(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SeasonProgressEntity WHERE orgId = ?", 1);
        query.bindString(1, str);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"SeasonProgressEntity"}, false, new OperationListCallable(this, query));
    }

    /**
     * Filters by orgId exactly as observeByOrg does, but delivers results as a Flow that Room
     * recomputes through CropOperationLoader when SeasonProgressEntity is invalidated; again the
     * query is not released in this method.
     */
    @Override
    public final Flow observeById(String str) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SeasonProgressEntity WHERE SeasonProgressEntity.orgId = ?", 1);
        statement.bindString(1, str);
        String[] strArr = {"SeasonProgressEntity"};
        CropOperationLoader crop = new CropOperationLoader(this, statement);
        RoomDatabase roomDatabase = this.database;
        return CoroutinesRoom.createFlow(roomDatabase, false, strArr, crop);
    }

}
