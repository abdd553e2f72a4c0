/*
 * Reads and writes crop type rows in the CropTypesEntity table through Room. The blocking reads
 * acquire a pooled query, bind its arguments, map the cursor and release the query in a finally
 * block. fetchAll and saveAll instead hand their query to a Callable that Room reruns as LiveData
 * whenever the table changes. Writes go through the two insertion adapters or a compiled DELETE
 * statement, each inside a transaction that commits only if no exception is thrown.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.HarvestMachineJson;
import app.model.CropTypeData;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Density;
import com.wellatec.myoperations.data.pojo.Moisture;
import kotlin.jvm.internal.Intrinsics;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class CropTypesDaoImpl extends SettingsDao {
    public final RoomDatabase database;
    public final HarvestMachineJson harvestMachineConverter = new HarvestMachineJson();
    public final DateConverter dateConverter = new DateConverter();
    public final CropTypeInsertionAdapter listInsertAdapter;
    public final CropTypesInsertAdapter insertAdapter;


    public CropTypesDaoImpl(AppDatabase database) {
        this.database = database;
        this.listInsertAdapter = new CropTypeInsertionAdapter(this, database);
        this.insertAdapter = new CropTypesInsertAdapter(this, database);
    }

    @Override
    public final CropTypeData findSetting(final String name) {
        final TreeMap<Integer, RoomSQLiteQuery> s = RoomSQLiteQuery.queryPool;
        // Only rows with active = 1 match, and only the first row is mapped. With duplicate names,
        // the result depends on the row order SQLite returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CropTypesEntity WHERE name = ? AND active = 1", 1);
        // A null name is bound as NULL, and name = NULL is never true in SQL, so findSetting(null)
        // always returns null.
        if (name == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, name);
        }
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final CropTypeData cropType;
        final Cursor c = DBUtil.query(database, query, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(c, "cropTypeId");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(c, "name");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(c, "orgId");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(c, "harvestMachineType");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(c, "lastUsed");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(c, "active");
            final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(c, "density_factor_value");
            final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(c, "density_factor_unit");
            final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(c, "standard_payable_moisture_value");
            final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(c, "standard_payable_moisture_unit");
            if (c.moveToFirst()) {
                Density density;
                // An embedded Density is created only if its value or its unit is non-NULL; when
                // both are NULL the crop gets no density. The value is read with getDouble even
                // when only the unit is present.
                if (c.isNull(columnIndex7) && c.isNull(columnIndex8)) {
                    density = null;
                }
                else {
                    density = new Density();
                    density.setValue(c.getDouble(columnIndex7));
                    String unit;
                    if (c.isNull(columnIndex8)) {
                        unit = null;
                    }
                    else {
                        unit = c.getString(columnIndex8);
                    }
                    density.setUnit(unit);
                }
                Moisture moisture;
                // Moisture follows the same rule, using the standard payable moisture columns.
                if (c.isNull(columnIndex9) && c.isNull(columnIndex10)) {
                    moisture = null;
                }
                else {
                    moisture = new Moisture();
                    moisture.setValue(c.getDouble(columnIndex9));
                    String unit2;
                    if (c.isNull(columnIndex10)) {
                        unit2 = null;
                    }
                    else {
                        unit2 = c.getString(columnIndex10);
                    }
                    moisture.setUnit(unit2);
                }
                final CropTypeData d = new CropTypeData();
                String string;
                if (c.isNull(columnIndex)) {
                    string = null;
                }
                else {
                    string = c.getString(columnIndex);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                d.setId(string);
                String cropName;
                if (c.isNull(columnIndex2)) {
                    cropName = null;
                }
                else {
                    cropName = c.getString(columnIndex2);
                }
                Intrinsics.checkNotNullParameter(cropName, "<set-?>");
                d.setName(cropName);
                String string2;
                if (c.isNull(columnIndex3)) {
                    string2 = null;
                }
                else {
                    string2 = c.getString(columnIndex3);
                }
                // orgId is assigned without the Intrinsics.h call used for cropTypeId and name.
                d.setCategory(string2);
                String harvestMachineType;
                if (c.isNull(columnIndex4)) {
                    harvestMachineType = null;
                }
                else {
                    harvestMachineType = c.getString(columnIndex4);
                }
                // The column holds JSON array text, which the converter turns into the harvest
                // machine type list. A NULL column is handed to it as null.
                d.setHarvestMachineTypes(this.harvestMachineConverter.fromJsonArray(harvestMachineType));
                Long old;
                // lastUsed is read as a long, with NULL kept as null, and
                // DateConverter.fromTimestamp turns it into the value stored through
                // setLastUpdated.
                if (!c.isNull(columnIndex5)) {
                    old = c.getLong(columnIndex5);
                }
                else {
                    old = null;
                }
                this.dateConverter.getClass();
                d.setLastUpdated(DateConverter.fromTimestamp(old));
                boolean h = true;
                // Only 0 reads as inactive; any other integer counts as active.
                if (c.getInt(columnIndex6) == 0) {
                    h = false;
                }
                d.setActive(h);
                d.setDensity(density);
                d.setMoisture(moisture);
                cropType = d;
            }
            else {
                cropType = null;
            }
        }
        finally {
            // The query is released as soon as it has been used here. The LiveData reads below
            // pass their query on to a Callable instead.
            c.close();
            query.release();
        }
        return cropType;
    }

    @Override
    public final LiveData fetchAll() {
        final TreeMap<Integer, RoomSQLiteQuery> s = RoomSQLiteQuery.queryPool;
        // Selects the same ten columns findSetting maps, aliased to the names the mapping code
        // looks up, and only active rows. No arguments are bound.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `density_factor_value`, `density_factor_unit`, `standard_payable_moisture_value`, `standard_payable_moisture_unit`, `CropTypesEntity`.`cropTypeId` AS `cropTypeId`, `CropTypesEntity`.`name` AS `name`, `CropTypesEntity`.`orgId` AS `orgId`, `CropTypesEntity`.`harvestMachineType` AS `harvestMachineType`, `CropTypesEntity`.`lastUsed` AS `lastUsed`, `CropTypesEntity`.`active` AS `active` FROM CropTypesEntity WHERE active = 1", 0);
        // Room's invalidation tracker reruns the SoilSampleQuery callable whenever CropTypesEntity
        // changes and posts the result. Passing false means the callable does not run inside a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] { "CropTypesEntity" }, false, new SoilSampleQuery(this, query));
    }

    @Override
    public final String resolveName(final String cropTypeId) {
        final TreeMap<Integer, RoomSQLiteQuery> s = RoomSQLiteQuery.queryPool;
        // Unlike findSetting, this lookup ignores active, so inactive crop types still resolve to
        // their name.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM CropTypesEntity WHERE cropTypeId = ?", 1);
        if (cropTypeId == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, cropTypeId);
        }
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(database, query, false);
        try {
            String string;
            // Returns null when no row matches or the name is NULL. With several matches, only the
            // first row is used.
            if (c.moveToFirst() && !c.isNull(0)) {
                string = c.getString(0);
            }
            else {
                string = null;
            }
            return string;
        }
        finally {
            c.close();
            query.release();
        }
    }

    @Override
    public final ArrayList listAll() {
        final TreeMap<Integer, RoomSQLiteQuery> s = RoomSQLiteQuery.queryPool;
        // Returns every cropTypeId, active or not, in cursor order, with NULL ids kept as null
        // entries.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT CropTypesEntity.cropTypeId FROM CropTypesEntity", 0);
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(database, query, false);
        final ArrayList list;
        try {
            list = new ArrayList<String>(c.getCount());
            while (c.moveToNext()) {
                String string;
                if (c.isNull(0)) {
                    string = null;
                }
                else {
                    string = c.getString(0);
                }
                list.add(string);
            }
        }
        finally {
            c.close();
            query.release();
        }
        return list;
    }

    @Override
    public final LiveData saveAll(final List list) {
        // Adds one placeholder per id. For ids a, b and c the SQL ends with IN (?,?,?) ORDER BY
        // name ASC, and the query is acquired with 3 arguments.
        final StringBuilder builder = StringUtil.newStringBuilder().append("SELECT * FROM CropTypesEntity WHERE cropTypeId IN (");
        final int size = list.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") ORDER BY name ASC");
        final String string = builder.toString();
        final TreeMap<Integer, RoomSQLiteQuery> s = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(string, 0 + size);
        int n = 1;
        // Bind indexes start at 1 and follow list order, so the id at list position i goes to
        // placeholder i+1. A null id binds NULL, which matches no row.
        for (final String s2 : (List<String>) list) {
            if (s2 == null) {
                query.bindNull(n);
            }
            else {
                query.bindString(n, s2);
            }
            ++n;
        }
        // CropTypeLoader refreshes the returned LiveData whenever CropTypesEntity changes. Rows
        // come back sorted by name, and inactive crop types are included.
        return this.database.getInvalidationTracker().createLiveData(new String[] { "CropTypesEntity" }, false, new CropTypeLoader(this, query));
    }

    @Override
    public final void insertSetting(final CropTypeData h) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        // The transaction makes the insert atomic: endTransaction in the finally block rolls back
        // unless setTransactionSuccessful was reached.
        database.beginTransaction();
        try {
            this.insertAdapter.insert(h);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    @Override
    public final void replaceAll(final ArrayList g) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every row in the list is written inside one transaction, so a failure on any row
            // leaves none of them saved.
            this.listInsertAdapter.insert(g);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    @Override
    public final void deleteKeys(final List<String> list) {
        final RoomDatabase database = this.database;
        final StringBuilder startBuilder = QueryBuilders.startBuilder(database, "DELETE FROM CropTypesEntity WHERE CropTypesEntity.cropTypeId IN (");
        // One placeholder per key, so two keys give IN (?,?).
        StringUtil.appendPlaceholders(startBuilder, list.size());
        startBuilder.append(")");
        // The statement is compiled and bound before the transaction opens. Only its execution
        // runs inside the transaction, which is ended in finally even if execution throws.
        final SupportSQLiteStatement statement = database.compileStatement(startBuilder.toString());
        int index = 1;
        for (final String g0 : list) {
            if (g0 == null) {
                statement.bindNull(index);
            }
            else {
                statement.bindString(index, g0);
            }
            ++index;
        }
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }
}
