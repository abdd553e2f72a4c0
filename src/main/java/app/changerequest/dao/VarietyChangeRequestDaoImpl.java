package app.changerequest.dao;

import android.database.Cursor;

import app.converter.DateConverter;
import app.model2.ArchiveRecord;
import app.model2.BaseRecord;
import com.wellatec.myoperations.data.local.AppDatabase;
import hp.k_2;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;
import v4.y_2;

import java.util.ArrayList;
import java.util.TreeMap;

import org.joda.time.DateTime;

/**
 * DAO for VarietyChangeRequestEntity as ArchiveRecord. Columns map to fields as id to count,
 * localVarietyId to label, date to createdAt, orgId to notes, attempts to kind.
 */
public final class VarietyChangeRequestDaoImpl implements ProductRepository {

    public final y_2 database;
    public final VarietyChangeRequestInsertAdapter insertAdapter;

    public final VarietyChangeRequestDeleteAdapter deleteAdapter;
    /**
     * The insert adapter reads this through its dao reference when it binds the date column.
     */
    public final DateConverter dateConverter = new DateConverter();

    public VarietyChangeRequestDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        // Field initializers run before this body, so dateConverter already exists when the
        // adapter receives this.
        this.insertAdapter = new VarietyChangeRequestInsertAdapter(this, appDatabase);
        this.deleteAdapter = new VarietyChangeRequestDeleteAdapter(appDatabase);
    }

    @Override
    public final void delete(BaseRecord baseRecord) {
        ArchiveRecord archiveRecord = (ArchiveRecord) baseRecord;
        this.database.b();
        this.database.c();
        // l() sits in finally, so it runs even if the delete throws; r() is reached only when e()
        // returns normally.
        try {
            this.deleteAdapter.e(archiveRecord);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final ArchiveRecord getByKey(String key) {
        ArchiveRecord archiveRecord;
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        f0_2 sqlQuery = f0_2.a_2.a(1, "SELECT * FROM VarietyChangeRequestEntity WHERE localVarietyId = ?");
        sqlQuery.g0(1, key);
        this.database.b();
        Cursor query = b_2.G(this.database, sqlQuery, false);
        try {
            // Indexes are looked up by name, so the table's column order does not matter here.
            int columnIndex = f1_2.h(query, "id");
            int columnIndex2 = f1_2.h(query, "localVarietyId");
            int columnIndex3 = f1_2.h(query, "date");
            int columnIndex4 = f1_2.h(query, "orgId");
            int columnIndex5 = f1_2.h(query, "attempts");
            // Only the first row is mapped; any further matches are ignored.
            if (query.moveToFirst()) {
                ArchiveRecord archiveRecord2 = new ArchiveRecord();
                archiveRecord2.count = query.getInt(columnIndex);
                String notes = null;
                String label;
                if (query.isNull(columnIndex2)) {
                    label = null;
                } else {
                    label = query.getString(columnIndex2);
                }
                k_2.h(label, "<set-?>");
                archiveRecord2.label = label;
                // fromTimestamp is called statically; this line only throws if dateConverter were
                // null.
                this.dateConverter.getClass();
                // Unlike localVarietyId and orgId, the date column is read without an isNull
                // check.
                DateTime fromTimestamp = DateConverter.fromTimestamp(Long.valueOf(query.getLong(columnIndex3)));
                k_2.h(fromTimestamp, "<set-?>");
                archiveRecord2.createdAt = fromTimestamp;
                if (!query.isNull(columnIndex4)) {
                    notes = query.getString(columnIndex4);
                }
                k_2.h(notes, "<set-?>");
                archiveRecord2.notes = notes;
                archiveRecord2.kind = query.getInt(columnIndex5);
                archiveRecord = archiveRecord2;
            } else {
                archiveRecord = null;
            }
            return archiveRecord;
        } finally {
            // Both run in finally, so the cursor and the query are released even when mapping a
            // row throws.
            query.close();
            sqlQuery.release();
        }
    }

    @Override
    public final long insert(BaseRecord baseRecord) {
        ArchiveRecord archiveRecord = (ArchiveRecord) baseRecord;
        this.database.b();
        this.database.c();
        try {
            // The value from i() is returned only after r() has run; on failure l() still runs and
            // nothing is returned.
            long insertedId = this.insertAdapter.i(archiveRecord);
            this.database.r();
            return insertedId;
        } finally {
            this.database.l();
        }
    }

    @Override
    public final ArrayList listByKey(String key) {
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        f0_2 sqlQuery = f0_2.a_2.a(1, "SELECT * FROM VarietyChangeRequestEntity WHERE orgId = ? ORDER BY date DESC");
        sqlQuery.g0(1, key);
        this.database.b();
        Cursor query = b_2.G(this.database, sqlQuery, false);
        try {
            int columnIndex = f1_2.h(query, "id");
            int columnIndex2 = f1_2.h(query, "localVarietyId");
            int columnIndex3 = f1_2.h(query, "date");
            int columnIndex4 = f1_2.h(query, "orgId");
            int columnIndex5 = f1_2.h(query, "attempts");
            // Sized from the row count so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, including
            // the first.
            while (query.moveToNext()) {
                ArchiveRecord archiveRecord = new ArchiveRecord();
                archiveRecord.count = query.getInt(columnIndex);
                boolean isLabelNull = query.isNull(columnIndex2);
                String notes = null;
                String label;
                if (isLabelNull) {
                    label = null;
                } else {
                    label = query.getString(columnIndex2);
                }
                k_2.h(label, "<set-?>");
                archiveRecord.label = label;
                this.dateConverter.getClass();
                DateTime fromTimestamp = DateConverter.fromTimestamp(Long.valueOf(query.getLong(columnIndex3)));
                k_2.h(fromTimestamp, "<set-?>");
                archiveRecord.createdAt = fromTimestamp;
                if (!query.isNull(columnIndex4)) {
                    notes = query.getString(columnIndex4);
                }
                k_2.h(notes, "<set-?>");
                archiveRecord.notes = notes;
                archiveRecord.kind = query.getInt(columnIndex5);
                arrayList.add(archiveRecord);
            }
            return arrayList;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }
}
