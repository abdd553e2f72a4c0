/*
 * Room data access for variable-representation settings and their units of measurement, behind the
 * ConfigSource interface. Writes go through an insertion adapter inside a transaction. Reads
 * either return LiveData that re-runs a callable when UnitOfMeasurementEntity or
 * VariableRepresentationEntity changes, or run at once on the calling thread.
 * fetchUnitsOfMeasurement collects the unit rows for a whole set of ids with one query per batch
 * of keys.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.Set;

import androidx.room.util.StringUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import app.model.UnitOfMeasurementItem;
import app.model.VariableRepresentationEntity;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;

public final class VariableRepresentationRoomDao implements ConfigSource {
    public final RoomDatabase database;

    /**
     * The adapter is built once over the same database and reused by every applyConfig call.
     */
    public final VariableRepresentationInsertAdapter insertAdapter;

    public VariableRepresentationRoomDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new VariableRepresentationInsertAdapter(appDatabase);
    }

    /**
     * Callers pass a map from vrId to an existing list, and matching unit rows are appended to
     * those lists in place; nothing is returned. An empty map returns at once without a query.
     */
    public final void fetchUnitsOfMeasurement(ArrayMap<String, ArrayList<UnitOfMeasurementItem>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Maps are split because each key becomes one bound parameter, and SQLite's long-standing
        // default limit is 999 host parameters per statement.
        if (map.size() > 999) {
            // More than 999 keys are handled in batches of 999.
            ArrayMap<String, ArrayList<UnitOfMeasurementItem>> batch = new ArrayMap<>(999);
            int size = map.size();
            int index = 0;
            int batchSize = 0;
            while (true) {
                // Example with 2,500 keys: the loop recurses at 999 and again at 1,998, then
                // leaves 502 keys, which this check sends. With exactly 1,998 keys the last batch
                // is empty, and nothing more runs.
                if (index >= size) {
                    if (batchSize > 0) {
                        fetchUnitsOfMeasurement(batch);
                        return;
                    }
                    return;
                } else {
                    // Batch maps hold the caller's own list objects, so rows appended during the
                    // recursive calls land in the original map's lists.
                    batch.put(map.keyAt(index), map.valueAt(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fetchUnitsOfMeasurement(batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
            }
        } else {
            // With 999 or fewer keys, one statement is built with exactly map.size() placeholders;
            // three keys give IN (?,?,?).
            StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `vrId`,`isDefault`,`label`,`unitOfMeasure`,`minimumValue`,`maximumValue`,`decimal`,`digits` FROM `UnitOfMeasurementEntity` WHERE `vrId` IN (");
            int count = map.size();
            StringUtil.appendPlaceholders(builder, count);
            builder.append(")");
            String sql = builder.toString();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, count + 0);
            int bindIndex = 1;
            // Keys are bound in key-set iteration order from index 1. A null key binds SQL NULL,
            // which an IN test never matches.
            for (String key : keys) {
                if (key == null) {
                    query.bindNull(bindIndex);
                } else {
                    query.bindString(bindIndex, key);
                }
                bindIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                int vrIdColumn = CursorUtil.getColumnIndex(cursor, "vrId");
                // getColumnIndex returns -1 instead of throwing, and the method then returns
                // without touching any list.
                if (vrIdColumn == -1) {
                    return;
                }
                while (cursor.moveToNext()) {
                    String string = cursor.getString(vrIdColumn);
                    ArrayList<UnitOfMeasurementItem> arrayList = map.getOrDefault(string, null);
                    // Rows whose vrId is not a key in the map are skipped.
                    if (arrayList != null) {
                        UnitOfMeasurementItem unitOfMeasurementItem = new UnitOfMeasurementItem();
                        // Fields are read by fixed positions 0 to 7, which depend on the column
                        // order of the SELECT above.
                        String vrId = cursor.isNull(0) ? null : cursor.getString(0);
                        // A null vrId, label or unitOfMeasure column makes these checks throw.
                        Intrinsics.checkNotNullParameter(vrId, "<set-?>");
                        unitOfMeasurementItem.id = vrId;
                        unitOfMeasurementItem.isDefault = cursor.getInt(1) != 0;
                        String label = cursor.isNull(2) ? null : cursor.getString(2);
                        Intrinsics.checkNotNullParameter(label, "<set-?>");
                        unitOfMeasurementItem.label = label;
                        String unitOfMeasure = cursor.isNull(3) ? null : cursor.getString(3);
                        Intrinsics.checkNotNullParameter(unitOfMeasure, "<set-?>");
                        unitOfMeasurementItem.unitOfMeasure = unitOfMeasure;
                        unitOfMeasurementItem.minimumValue = cursor.getDouble(4);
                        unitOfMeasurementItem.maximumValue = cursor.getDouble(5);
                        unitOfMeasurementItem.decimal = cursor.getInt(6);
                        unitOfMeasurementItem.digits = cursor.getInt(7);
                        arrayList.add(unitOfMeasurementItem);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    @Override // app.data.dao.ConfigSource
    public final LiveData loadConfig() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `VariableRepresentationEntity`.`id` AS `id`, `VariableRepresentationEntity`.`name` AS `name`, `VariableRepresentationEntity`.`description` AS `description`, `VariableRepresentationEntity`.`unitOfMeasurementSystem` AS `unitOfMeasurementSystem`, `VariableRepresentationEntity`.`unitType` AS `unitType`, `VariableRepresentationEntity`.`isUseThousandsSeparator` AS `isUseThousandsSeparator`, `VariableRepresentationEntity`.`decimal` AS `decimal`, `VariableRepresentationEntity`.`digits` AS `digits` FROM VariableRepresentationEntity", 0);
        // Room's invalidation tracker re-runs the callable whenever either listed table changes,
        // including changes made only to the unit table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"UnitOfMeasurementEntity", "VariableRepresentationEntity"}, false, new LorneTroWithChildrenCallable(this, query));
    }

    @Override // app.data.dao.ConfigSource
    public final LiveData reloadConfig() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VariableRepresentationEntity WHERE id = ? ", 1);
        // The id is fixed, so this LiveData always tracks the rows whose id is
        // vrAppRateMassTarget.
        query.bindString(1, "vrAppRateMassTarget");
        return this.database.getInvalidationTracker().createLiveData(new String[]{"UnitOfMeasurementEntity", "VariableRepresentationEntity"}, false, new ChemicalDetailsQuery(this, query));
    }

    @Override // app.data.dao.ConfigSource
    public final void applyConfig(ArrayList<VariableRepresentationEntity> arrayList) {
        // Room's check that this blocking write is not issued from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All inserts share one transaction. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls all of them back.
            this.insertAdapter.insert(arrayList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.data.dao.ConfigSource
    public final VariableRepresentationEntity getSettings() {
        VariableRepresentationEntity variableRepresentationEntity;
        // LIMIT 1 with no ORDER BY returns whichever row SQLite yields first, so with several rows
        // this query does not define which one is chosen.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `VariableRepresentationEntity`.`id` AS `id`, `VariableRepresentationEntity`.`name` AS `name`, `VariableRepresentationEntity`.`description` AS `description`, `VariableRepresentationEntity`.`unitOfMeasurementSystem` AS `unitOfMeasurementSystem`, `VariableRepresentationEntity`.`unitType` AS `unitType`, `VariableRepresentationEntity`.`isUseThousandsSeparator` AS `isUseThousandsSeparator`, `VariableRepresentationEntity`.`decimal` AS `decimal`, `VariableRepresentationEntity`.`digits` AS `digits` FROM VariableRepresentationEntity LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // An empty table leaves the cursor with no first row, and the method returns null.
            if (cursor.moveToFirst()) {
                VariableRepresentationEntity entity = new VariableRepresentationEntity();
                String id = cursor.isNull(0) ? null : cursor.getString(0);
                // A null id, name, description, unitOfMeasurementSystem or unitType column makes
                // these checks throw before any entity is returned.
                Intrinsics.checkNotNullParameter(id, "<set-?>");
                entity.id = id;
                String name = cursor.isNull(1) ? null : cursor.getString(1);
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                entity.name = name;
                String description = cursor.isNull(2) ? null : cursor.getString(2);
                Intrinsics.checkNotNullParameter(description, "<set-?>");
                entity.description = description;
                String unitOfMeasurementSystem = cursor.isNull(3) ? null : cursor.getString(3);
                Intrinsics.checkNotNullParameter(unitOfMeasurementSystem, "<set-?>");
                entity.unitOfMeasurementSystem = unitOfMeasurementSystem;
                String unitType = cursor.isNull(4) ? null : cursor.getString(4);
                Intrinsics.checkNotNullParameter(unitType, "<set-?>");
                entity.unitType = unitType;
                entity.useThousandsSeparator = cursor.getInt(5) != 0;
                entity.decimal = cursor.getInt(6);
                entity.digits = cursor.getInt(7);
                variableRepresentationEntity = entity;
            } else {
                variableRepresentationEntity = null;
            }
            return variableRepresentationEntity;
        } finally {
            cursor.close();
            // This synchronous read releases its query in the finally block, right after use, so
            // the release also happens when a check throws.
            query.release();
        }
    }
}
