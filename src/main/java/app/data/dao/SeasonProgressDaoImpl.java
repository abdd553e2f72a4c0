package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import datetime.DateConverter;
import hp.k_2;
import app.oblanex.transfer.f1_2;
import app.model.SeasonProgressEntity;
import q.b_2;
import v4.f0_2;
import v4.y_2;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Reads and writes SeasonProgressEntity rows. Every query method here releases its statement when
 * done. The observe methods instead hand their statement to a loader.
 */
public final class SeasonProgressDaoImpl extends RecordDao2 {
    public final y_2 database;
    public final SeasonProgressInserter insertionAdapter;
    public final SeasonProgressUpdateAdapter updateAdapter;
    public final DateConverter dateTimeConverter = new DateConverter();

    public SeasonProgressDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new SeasonProgressInserter(this, appDatabase);
        this.updateAdapter = new SeasonProgressUpdateAdapter(this, appDatabase);
    }

    @Override
    public final long insertRecord(SeasonProgressEntity seasonProgressEntity) {
        long i2;
        this.database.b();
        this.database.c();
        // r() is reached only if the adapter returns without throwing. l() runs in every case, so
        // a failed insert never reaches r().
        try {
            i2 = this.insertionAdapter.i(seasonProgressEntity);
            this.database.r();
        } finally {
            this.database.l();
        }
        // Returns the adapter's long result.
        return i2;
    }

    @Override
    public final void updateRecord(SeasonProgressEntity seasonProgressEntity) {
        this.database.b();
        // Uses the same order as insertRecord: r() runs only after a successful update, and l()
        // always runs.
        this.database.c();
        try {
            this.updateAdapter.e(seasonProgressEntity);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final SeasonProgressEntity findByOrgCropOperationSeason(String orgId, String crop, String operationType, String season) {
        // Takes four parameters in order: orgId, crop, operationType, season.
        f0_2 statement = f0_2.a_2.a(4, "SELECT * FROM SeasonProgressEntity WHERE orgId = ? AND crop = ? AND operationType = ? AND season = ?");
        // orgId is bound without a null branch. For the other three, a null argument binds SQL
        // NULL. Because "= NULL" is never true in SQL, such a call matches no row and returns
        // null.
        statement.g0(1, orgId);
        if (crop == null) {
            statement.A0(2);
        } else {
            statement.g0(2, crop);
        }
        if (operationType == null) {
            statement.A0(3);
        } else {
            statement.g0(3, operationType);
        }
        if (season == null) {
            statement.A0(4);
        } else {
            statement.g0(4, season);
        }
        this.database.b();
        Cursor cursor = b_2.G(this.database, statement, false);
        try {
            int orgIdIndex = f1_2.h(cursor, "orgId");
            int seasonIndex = f1_2.h(cursor, "season");
            int operationTypeIndex = f1_2.h(cursor, "operationType");
            int cropIndex = f1_2.h(cursor, "crop");
            int syncedIndex = f1_2.h(cursor, "synced");
            int modifiedDateIndex = f1_2.h(cursor, "modifiedDate");
            int areaIndex = f1_2.h(cursor, "area");
            SeasonProgressEntity seasonProgress = null;
            // Only the first matching row is read. With no match the method returns null.
            if (cursor.moveToFirst()) {
                seasonProgress = new SeasonProgressEntity();
                String orgId2 = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                k_2.h(orgId2, "<set-?>");
                 seasonProgress.orgId = orgId2;
                String season2 = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                k_2.h(season2, "<set-?>");
                 seasonProgress.season = season2;
                String operation = cursor.isNull(operationTypeIndex) ? null : cursor.getString(operationTypeIndex);
                k_2.h(operation, "<set-?>");
                 seasonProgress.operationType = operation;
                String crp = cursor.isNull(cropIndex) ? null : cursor.getString(cropIndex);
                k_2.h(crp, "<set-?>");
                 seasonProgress.crop = crp;
                // Any nonzero stored value reads as true.
                boolean synced = cursor.getInt(syncedIndex) != 0;
                 seasonProgress.synced = synced;
                Long dateEpoch = Long.valueOf(cursor.getLong(modifiedDateIndex));
                this.dateTimeConverter.getClass();
                DateTime date = DateConverter.toDateTime(dateEpoch);
                k_2.h(date, "<set-?>");
                 seasonProgress.modifiedDate = date;
                // Keeps a NULL area as null rather than 0.0.
                Double area = cursor.isNull(areaIndex) ? null : cursor.getDouble(areaIndex);
                 seasonProgress.area = area;
            }
            return seasonProgress;
        } finally {
            // Closes the cursor and releases the statement on every exit, including exceptions.
            // The statement is not reused.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final ArrayList listByOrg(String orgId) {
        // Returns only rows for this org that are still unsynced (synced = 0).
        f0_2 statement = f0_2.a_2.a(1, "SELECT * FROM SeasonProgressEntity WHERE orgId = ? AND synced = 0");
        // A null orgId binds SQL NULL, which matches nothing, so the result is an empty list.
        if (orgId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, orgId);
        }
        this.database.b();
        Cursor cursor = b_2.G(this.database, statement, false);
        try {
            int orgIdIndex = f1_2.h(cursor, "orgId");
            int seasonIndex = f1_2.h(cursor, "season");
            int operationTypeIndex = f1_2.h(cursor, "operationType");
            int cropIndex = f1_2.h(cursor, "crop");
            int syncedIndex = f1_2.h(cursor, "synced");
            int modifiedDateIndex = f1_2.h(cursor, "modifiedDate");
            int areaIndex = f1_2.h(cursor, "area");
            // Sized to the row count, so the list does not regrow.
            ArrayList<SeasonProgressEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SeasonProgressEntity seasonProgressEntity = new SeasonProgressEntity();
                String orgId2 = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                k_2.h(orgId2, "<set-?>");
                 seasonProgressEntity.orgId = orgId2;
                String season = cursor.isNull(seasonIndex) ? null : cursor.getString(seasonIndex);
                k_2.h(season, "<set-?>");
                 seasonProgressEntity.season = season;
                String operation = cursor.isNull(operationTypeIndex) ? null : cursor.getString(operationTypeIndex);
                k_2.h(operation, "<set-?>");
                 seasonProgressEntity.operationType = operation;
                String crop = cursor.isNull(cropIndex) ? null : cursor.getString(cropIndex);
                k_2.h(crop, "<set-?>");
                 seasonProgressEntity.crop = crop;
                boolean synced = cursor.getInt(syncedIndex) != 0;
                 seasonProgressEntity.synced = synced;
                Long dateValue = cursor.getLong(modifiedDateIndex);
                this.dateTimeConverter.getClass();
                DateTime date = DateConverter.toDateTime(dateValue);
                k_2.h(date, "<set-?>");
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

    @Override
    public final v4.g0_2 observeByOrg(String str) {
        // Unlike listByOrg, this includes synced rows.
        f0_2 query = f0_2.a_2.a(1, "SELECT * FROM SeasonProgressEntity WHERE orgId = ?");
        query.g0(1, str);
        // The array names SeasonProgressEntity, the only table this query reads.
        return this.database.e.b(new String[]{"SeasonProgressEntity"}, false, new OperationListCallable(this, query));
    }

    @Override
    public final kotlinx.coroutines.flow.x0_2 observeById(String str) {
        f0_2 statement = f0_2.a_2.a(1, "SELECT * FROM SeasonProgressEntity WHERE SeasonProgressEntity.orgId = ?");
        statement.g0(1, str);
        String[] strArr = {"SeasonProgressEntity"};
        // The statement passes to the loader and is not released here.
        CropOperationLoader crop = new CropOperationLoader(this, statement);
        y_2 roomDatabase = this.database;
        return v4.f_2.a(roomDatabase, false, strArr, crop);
    }

}
