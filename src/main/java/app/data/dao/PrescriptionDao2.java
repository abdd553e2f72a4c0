/*
 * Stores and reads prescription rows in PrescriptionEntity through one database and three
 * adapters, all built from it in the constructor. Each write method wraps one adapter call in a
 * transaction, so a list is applied wholly or not at all: if the adapter throws,
 * setTransactionSuccessful is skipped and endTransaction rolls back. The single read method runs a
 * parameterized SELECT for one organization and maps every column into an RxResourceEntity.
 * saveAndUpdatePrescriptions wraps the superclass logic in its own transaction.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.RxResourceEntity;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class PrescriptionDao2 extends PrescriptionSaver {
    public static final int $$delegatedProperties;

    public final PrescriptionInsertAdapter insertAdapter;

    /**
     * Used by insertPrescriptionsRaw through handleMultiple.
     */
    public final PrescriptionDeleter replaceAdapter;

    /**
     * Used by updatePrescriptionRows through handleMultiple.
     */
    public final PrescriptionUpdater deleteAdapter;

    public final RoomDatabase database;

    static {
        $$delegatedProperties = 0;
    }

    public PrescriptionDao2(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new PrescriptionInsertAdapter(database);
        this.replaceAdapter = new PrescriptionDeleter(database);
        this.deleteAdapter = new PrescriptionUpdater(database);
    }

    @Override
    public final void insertPrescriptionsRaw(List<RxResourceEntity> prescriptions) {
        RoomDatabase db = this.database;
        // Throws if called inside a suspending Room transaction, where this blocking transaction
        // must not be opened.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            this.replaceAdapter.handleMultiple(prescriptions);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public final ArrayList listPrescriptionIds(String orgId) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Takes a query object from Room's shared pool with room for one bind argument; it must go
        // back through release, which the finally block does after the cursor closes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PrescriptionEntity WHERE rxOrgId = ?", 1);
        // orgId is bound as text, and every row of that organization comes back as a full entity.
        query.bindString(1, orgId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false);

        ArrayList result;
        try {
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rxServerId");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rxOrgId");
            int previewUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewUrl");
            int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int minLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minLatitude");
            int maxLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxLatitude");
            int minLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minLongitude");
            int maxLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxLongitude");
            result = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                String text;
                RxResourceEntity entity = new RxResourceEntity();
                // A NULL rxServerId or rxOrgId makes the non-null check throw and ends the load;
                // the other text columns may stay null.
                if (cursor.isNull(serverIdIndex))
                    text = null;
                else
                    text = cursor.getString(serverIdIndex);
                Intrinsics.checkNotNullParameter(text, "<set-?>");
                entity.resourceId = text;
                if (cursor.isNull(orgIdIndex))
                    text = null;
                else
                    text = cursor.getString(orgIdIndex);
                Intrinsics.checkNotNullParameter(text, "<set-?>");
                entity.orgId = text;
                if (cursor.isNull(previewUrlIndex))
                    text = null;
                else
                    text = cursor.getString(previewUrlIndex);
                entity.previewUri = text;
                if (cursor.isNull(fieldIdIndex))
                    text = null;
                else
                    text = cursor.getString(fieldIdIndex);
                // The fieldId column is stored in defaultUri and fileId in fileUri, while
                // previewUrl goes to previewUri.
                entity.defaultUri = text;
                if (cursor.isNull(fileIdIndex))
                    text = null;
                else
                    text = cursor.getString(fileIdIndex);
                entity.fileUri = text;
                Double coordinate;
                // Bounding coordinates keep NULL as a null Double, so a missing bound is not
                // confused with a real 0.0 latitude or longitude.
                if (cursor.isNull(minLatitudeIndex))
                    coordinate = null;
                else
                    coordinate = cursor.getDouble(minLatitudeIndex);
                entity.minLatitude = coordinate;
                if (cursor.isNull(maxLatitudeIndex))
                    coordinate = null;
                else
                    coordinate = cursor.getDouble(maxLatitudeIndex);
                entity.maxLatitude = coordinate;
                if (cursor.isNull(minLongitudeIndex))
                    coordinate = null;
                else
                    coordinate = cursor.getDouble(minLongitudeIndex);
                entity.minLongitude = coordinate;
                if (cursor.isNull(maxLongitudeIndex))
                    coordinate = null;
                else
                    coordinate = cursor.getDouble(maxLongitudeIndex);
                entity.maxLongitude = coordinate;
                result.add(entity);
            }
        } finally {
            cursor.close();
            // Runs after the cursor is closed, even if mapping threw, so the pooled query is
            // always returned.
            query.release();
        }

        return result;
    }

    @Override
    public final void insertPrescriptionRows(List<RxResourceEntity> prescriptions) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            // A failing row rolls back every row of this list, because the transaction is never
            // marked successful.
            this.insertAdapter.insert(prescriptions);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public final void updatePrescriptionRows(List<RxResourceEntity> prescriptions) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            this.deleteAdapter.handleMultiple(prescriptions);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public final void saveAndUpdatePrescriptions(List<RxResourceEntity> prescriptions) {
        RoomDatabase db = this.database;
        // Writes the superclass method makes on this database run inside this transaction, so they
        // commit or roll back together.
        db.beginTransaction();

        try {
            super.saveAndUpdatePrescriptions(prescriptions);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
}
