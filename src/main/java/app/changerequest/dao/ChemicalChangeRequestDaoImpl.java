package app.changerequest.dao;

import android.database.Cursor;

import app.converter.DateConverter;
import app.model2.BaseRecord;
import app.model2.DraftRecord;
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
 * DAO for ChemicalChangeRequestEntity as DraftRecord. Columns map to fields as id to count,
 * localChemicalId to label, date to createdAt, orgId to notes, attempts to kind.
 */
public final class ChemicalChangeRequestDaoImpl implements ItemRepository {

    public final y_2 database;
    public final ChemicalChangeRequestInsertAdapter insertAdapter;

    public final ChemicalChangeRequestDeleteAdapter deleteAdapter;
    /**
     * The insert adapter reads this through its dao reference when it binds the date column.
     */
    public final DateConverter dateConverter = new DateConverter();

    public ChemicalChangeRequestDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        // Field initializers run before this body, so dateConverter already exists when the
        // adapter receives this.
        this.insertAdapter = new ChemicalChangeRequestInsertAdapter(this, appDatabase);
        this.deleteAdapter = new ChemicalChangeRequestDeleteAdapter(appDatabase);
    }

    @Override
    public final void delete(BaseRecord baseRecord) {
        DraftRecord draftRecord = (DraftRecord) baseRecord;
        this.database.b();
        this.database.c();
        // l() sits in finally, so it runs even if the delete throws; r() is reached only when e()
        // returns normally.
        try {
            this.deleteAdapter.e(draftRecord);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final DraftRecord getByKey(String key) {
        DraftRecord draftRecord;
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        f0_2 sqlQuery = f0_2.a_2.a(1, "SELECT * FROM ChemicalChangeRequestEntity WHERE localChemicalId = ?");
        // Unlike the tank-mix lookup, key goes straight to g0 with no null branch.
        sqlQuery.g0(1, key);
        this.database.b();
        Cursor query = b_2.G(this.database, sqlQuery, false);
        try {
            // Indexes are looked up by name, so the table's column order does not matter here.
            int columnIndex = f1_2.h(query, "id");
            int columnIndex2 = f1_2.h(query, "localChemicalId");
            int columnIndex3 = f1_2.h(query, "date");
            int columnIndex4 = f1_2.h(query, "orgId");
            int columnIndex5 = f1_2.h(query, "attempts");
            // Only the first row is mapped; any further matches are ignored.
            if (query.moveToFirst()) {
                DraftRecord draftRecord2 = new DraftRecord();
                draftRecord2.count = query.getInt(columnIndex);
                String notes = null;
                String label;
                if (query.isNull(columnIndex2)) {
                    label = null;
                } else {
                    label = query.getString(columnIndex2);
                }
                k_2.h(label, "<set-?>");
                draftRecord2.label = label;
                // fromTimestamp is called statically; this line only throws if dateConverter were
                // null.
                this.dateConverter.getClass();
                // Unlike localChemicalId and orgId, the date column is read without an isNull
                // check.
                DateTime fromTimestamp = DateConverter.fromTimestamp(Long.valueOf(query.getLong(columnIndex3)));
                k_2.h(fromTimestamp, "<set-?>");
                draftRecord2.createdAt = fromTimestamp;
                if (!query.isNull(columnIndex4)) {
                    notes = query.getString(columnIndex4);
                }
                k_2.h(notes, "<set-?>");
                draftRecord2.notes = notes;
                draftRecord2.kind = query.getInt(columnIndex5);
                draftRecord = draftRecord2;
            } else {
                draftRecord = null;
            }
            return draftRecord;
        } finally {
            // Both run in finally, so the cursor and the query are released even when mapping a
            // row throws.
            query.close();
            sqlQuery.release();
        }
    }

    @Override
    public final ArrayList listByKey(String key) {
        TreeMap<Integer, f0_2> treeMap = f0_2.s;
        f0_2 sqlQuery = f0_2.a_2.a(1, "SELECT ChemicalChangeRequestEntity.* FROM ChemicalChangeRequestEntity WHERE ChemicalChangeRequestEntity.orgId = ? ORDER BY date DESC");
        sqlQuery.g0(1, key);
        this.database.b();
        Cursor query = b_2.G(this.database, sqlQuery, false);
        try {
            int columnIndex = f1_2.h(query, "id");
            int columnIndex2 = f1_2.h(query, "localChemicalId");
            int columnIndex3 = f1_2.h(query, "date");
            int columnIndex4 = f1_2.h(query, "orgId");
            int columnIndex5 = f1_2.h(query, "attempts");
            // Sized from the row count so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, including
            // the first.
            while (query.moveToNext()) {
                DraftRecord draftRecord = new DraftRecord();
                draftRecord.count = query.getInt(columnIndex);
                boolean isLabelNull = query.isNull(columnIndex2);
                String notes = null;
                String label;
                if (isLabelNull) {
                    label = null;
                } else {
                    label = query.getString(columnIndex2);
                }
                k_2.h(label, "<set-?>");
                draftRecord.label = label;
                this.dateConverter.getClass();
                DateTime fromTimestamp = DateConverter.fromTimestamp(Long.valueOf(query.getLong(columnIndex3)));
                k_2.h(fromTimestamp, "<set-?>");
                draftRecord.createdAt = fromTimestamp;
                if (!query.isNull(columnIndex4)) {
                    notes = query.getString(columnIndex4);
                }
                k_2.h(notes, "<set-?>");
                draftRecord.notes = notes;
                draftRecord.kind = query.getInt(columnIndex5);
                arrayList.add(draftRecord);
            }
            return arrayList;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    @Override
    public final long insert(BaseRecord baseRecord) {
        DraftRecord draftRecord = (DraftRecord) baseRecord;
        this.database.b();
        this.database.c();
        try {
            // The value from i() is returned only after r() has run; on failure l() still runs and
            // nothing is returned.
            long insertedId = this.insertAdapter.i(draftRecord);
            this.database.r();
            return insertedId;
        } finally {
            this.database.l();
        }
    }
}
