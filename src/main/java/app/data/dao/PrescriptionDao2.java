package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.RxResourceEntity;
import hp.Intrinsics;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.RoomDatabase;
import v4.f0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Each write method runs its adapter between c() and r(), with l() in finally. r() is reached only
 * when the adapter returns without throwing, and l() runs either way.
 */
public final class PrescriptionDao2 extends PrescriptionSaver {
    public static final int $$delegatedProperties;

    public final PrescriptionInsertAdapter insertAdapter;

    public final PrescriptionDeleter replaceAdapter;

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
        db.b();
        db.c();

        try {
            this.replaceAdapter.f(prescriptions);
            db.r();
        } finally {
            db.l();
        }

    }

    @Override
    public final ArrayList listPrescriptionIds(String orgId) {
        TreeMap queryPool = f0_2.s;
        f0_2 query = f0_2.a_2.a(1, "SELECT * FROM PrescriptionEntity WHERE rxOrgId = ?");
        query.g0(1, orgId);
        RoomDatabase db = this.database;
        db.b();
        Cursor cursor = b_2.G(db, query, false);

        ArrayList result;
        try {
            // Indexes are looked up by name because SELECT * leaves the column order to the table
            // definition.
            int serverIdIndex = f1_2.h(cursor, "rxServerId");
            int orgIdIndex = f1_2.h(cursor, "rxOrgId");
            int previewUrlIndex = f1_2.h(cursor, "previewUrl");
            int fieldIdIndex = f1_2.h(cursor, "fieldId");
            int fileIdIndex = f1_2.h(cursor, "fileId");
            int minLatitudeIndex = f1_2.h(cursor, "minLatitude");
            int maxLatitudeIndex = f1_2.h(cursor, "maxLatitude");
            int minLongitudeIndex = f1_2.h(cursor, "minLongitude");
            int maxLongitudeIndex = f1_2.h(cursor, "maxLongitude");
            result = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                String text;
                RxResourceEntity entity = new RxResourceEntity();
                if (cursor.isNull(serverIdIndex))
                    text = null;
                else
                    text = cursor.getString(serverIdIndex);
                Intrinsics.h(text, "<set-?>");
                entity.resourceId = text;
                if (cursor.isNull(orgIdIndex))
                    text = null;
                else
                    text = cursor.getString(orgIdIndex);
                Intrinsics.h(text, "<set-?>");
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
                entity.defaultUri = text;
                if (cursor.isNull(fileIdIndex))
                    text = null;
                else
                    text = cursor.getString(fileIdIndex);
                entity.fileUri = text;
                Double coordinate;
                // Coordinate columns stay null when empty, so a missing bound stays distinct from
                // 0.0.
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
            // Closing the cursor and releasing the query in finally makes the query single-use per
            // call, unlike the loaders that keep their statement until finalize.
            cursor.close();
            query.release();
        }

        return result;
    }

    @Override
    public final void insertPrescriptionRows(List<RxResourceEntity> prescriptions) {
        RoomDatabase db = this.database;
        db.b();
        db.c();

        try {
            this.insertAdapter.g(prescriptions);
            db.r();
        } finally {
            db.l();
        }

    }

    @Override
    public final void updatePrescriptionRows(List<RxResourceEntity> prescriptions) {
        RoomDatabase db = this.database;
        db.b();
        db.c();

        try {
            this.deleteAdapter.f(prescriptions);
            db.r();
        } finally {
            db.l();
        }

    }

    @Override
    public final void saveAndUpdatePrescriptions(List<RxResourceEntity> prescriptions) {
        RoomDatabase db = this.database;
        db.c();

        try {
            super.saveAndUpdatePrescriptions(prescriptions);
            db.r();
        } finally {
            db.l();
        }

    }
}
