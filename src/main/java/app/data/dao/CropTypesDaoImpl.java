package app.data.dao;

import android.database.Cursor;

import app.converter.HarvestMachineJson;
import app.model.CropTypeData;
import c2.StringBuilderFactory;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Density;
import com.wellatec.myoperations.data.pojo.Moisture;
import hp.k_2;
import j1.DateConverter;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;
import v4.g0_2;
import v4.y_2;
import z4.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class CropTypesDaoImpl extends SettingsDao {
    public final y_2 database;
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
        final TreeMap<Integer, f0_2> s = f0_2.s;
        // The count 1 matches the single placeholder. listAll and fetchAll pass 0 for SQL without
        // one.
        final f0_2 query = f0_2.a_2.a(1, "SELECT * FROM CropTypesEntity WHERE name = ? AND active = 1");
        if (name == null) {
            query.A0(1);
        }
        else {
            query.g0(1, name);
        }
        final y_2 database = this.database;
        database.b();
        final CropTypeData cropType;
        final Cursor c = b_2.G(database, query, false);
        try {
            final int columnIndex = f1_2.h(c, "cropTypeId");
            final int columnIndex2 = f1_2.h(c, "name");
            final int columnIndex3 = f1_2.h(c, "orgId");
            final int columnIndex4 = f1_2.h(c, "harvestMachineType");
            final int columnIndex5 = f1_2.h(c, "lastUsed");
            final int columnIndex6 = f1_2.h(c, "active");
            final int columnIndex7 = f1_2.h(c, "density_factor_value");
            final int columnIndex8 = f1_2.h(c, "density_factor_unit");
            final int columnIndex9 = f1_2.h(c, "standard_payable_moisture_value");
            final int columnIndex10 = f1_2.h(c, "standard_payable_moisture_unit");
            // Only the first matching row is used. Several active rows with this name still yield
            // one result, and none yields null.
            if (c.moveToFirst()) {
                Density density;
                // A Density is built when either its value or its unit column is non-null.
                // densityFactor stays null only when both are null.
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
                // Same rule as density: moisture stays null only when both moisture columns are
                // null.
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
                k_2.h(string, "<set-?>");
                d.cropTypeId = string;
                String cropName;
                if (c.isNull(columnIndex2)) {
                    cropName = null;
                }
                else {
                    cropName = c.getString(columnIndex2);
                }
                k_2.h(cropName, "<set-?>");
                d.name = cropName;
                String string2;
                if (c.isNull(columnIndex3)) {
                    string2 = null;
                }
                else {
                    string2 = c.getString(columnIndex3);
                }
                // orgId is assigned without the k_2.h call used for cropTypeId and name.
                d.orgId = string2;
                String harvestMachineType;
                if (c.isNull(columnIndex4)) {
                    harvestMachineType = null;
                }
                else {
                    harvestMachineType = c.getString(columnIndex4);
                }
                d.harvestMachineType = this.harvestMachineConverter.fromString(harvestMachineType);
                Long old;
                // A null lastUsed column stays a null Long when it reaches fromTimestamp.
                if (!c.isNull(columnIndex5)) {
                    old = c.getLong(columnIndex5);
                }
                else {
                    old = null;
                }
                this.dateConverter.getClass();
                d.lastUsed = DateConverter.fromTimestamp(old);
                boolean h = true;
                // Zero reads as inactive, and any other value as active.
                if (c.getInt(columnIndex6) == 0) {
                    h = false;
                }
                d.active = h;
                d.densityFactor = density;
                d.standardPayableMoisture = moisture;
                cropType = d;
            }
            else {
                cropType = null;
            }
        }
        finally {
            // The cursor is closed and the query released even when reading throws. This query is
            // used once, unlike those handed to the Callable readers.
            c.close();
            query.release();
        }
        return cropType;
    }

    @Override
    public final g0_2 fetchAll() {
        final TreeMap<Integer, f0_2> s = f0_2.s;
        final f0_2 query = f0_2.a_2.a(0, "SELECT `density_factor_value`, `density_factor_unit`, `standard_payable_moisture_value`, `standard_payable_moisture_unit`, `CropTypesEntity`.`cropTypeId` AS `cropTypeId`, `CropTypesEntity`.`name` AS `name`, `CropTypesEntity`.`orgId` AS `orgId`, `CropTypesEntity`.`harvestMachineType` AS `harvestMachineType`, `CropTypesEntity`.`lastUsed` AS `lastUsed`, `CropTypesEntity`.`active` AS `active` FROM CropTypesEntity WHERE active = 1");
        // CropTypesEntity is the only table the SQL reads, matching the table name array passed
        // here.
        return this.database.e.b(new String[] { "CropTypesEntity" }, false, new SoilSampleQuery(this, query));
    }

    /**
     * Returns null when no row matches or the first row's name is null. Further rows are ignored.
     */
    @Override
    public final String resolveName(final String cropTypeId) {
        final TreeMap<Integer, f0_2> s = f0_2.s;
        final f0_2 query = f0_2.a_2.a(1, "SELECT name FROM CropTypesEntity WHERE cropTypeId = ?");
        if (cropTypeId == null) {
            query.A0(1);
        }
        else {
            query.g0(1, cropTypeId);
        }
        final y_2 database = this.database;
        database.b();
        final Cursor c = b_2.G(database, query, false);
        try {
            String string;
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
        final TreeMap<Integer, f0_2> s = f0_2.s;
        final f0_2 query = f0_2.a_2.a(0, "SELECT CropTypesEntity.cropTypeId FROM CropTypesEntity");
        final y_2 database = this.database;
        database.b();
        final Cursor c = b_2.G(database, query, false);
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
    public final g0_2 saveAll(final List list) {
        final StringBuilder builder = StringBuilderFactory.create("SELECT * FROM CropTypesEntity WHERE cropTypeId IN (");
        final int size = list.size();
        a_2.a(size, builder);
        builder.append(") ORDER BY name ASC");
        final String string = builder.toString();
        final TreeMap<Integer, f0_2> s = f0_2.s;
        // The count passed equals size, the number of elements bound below.
        final f0_2 query = f0_2.a_2.a(0 + size, string);
        // Positions start at 1 and follow list order, one per element. A null element takes the A0
        // path.
        int n = 1;
        for (final String s2 : (List<String>) list) {
            if (s2 == null) {
                query.A0(n);
            }
            else {
                query.g0(n, s2);
            }
            ++n;
        }
        return this.database.e.b(new String[] { "CropTypesEntity" }, false, new CropTypeLoader(this, query));
    }

    @Override
    public final void insertSetting(final CropTypeData h) {
        final y_2 database = this.database;
        database.b();
        database.c();
        try {
            this.insertAdapter.h(h);
            database.r();
        }
        finally {
            database.l();
        }
    }

    @Override
    public final void replaceAll(final ArrayList g) {
        final y_2 database = this.database;
        database.b();
        database.c();
        try {
            this.listInsertAdapter.g(g);
            database.r();
        }
        finally {
            database.l();
        }
    }

    @Override
    public final void deleteKeys(final List<String> list) {
        final y_2 database = this.database;
        final StringBuilder startBuilder = QueryBuilders.startBuilder(database, "DELETE FROM CropTypesEntity WHERE CropTypesEntity.cropTypeId IN (");
        a_2.a(list.size(), startBuilder);
        startBuilder.append(")");
        final f_2 statement = database.d(startBuilder.toString());
        int index = 1;
        for (final String g0 : list) {
            if (g0 == null) {
                statement.A0(index);
            }
            else {
                statement.g0(index, g0);
            }
            ++index;
        }
        database.c();
        try {
            statement.t();
            database.r();
        }
        finally {
            database.l();
        }
    }
}
