/*
 * Runs a prepared Room query and turns each cursor row into a CropTypeData, returning the rows as
 * an ArrayList that is empty when nothing matches. Column positions are looked up by name once,
 * before the loop, and a missing column throws. Density and moisture are each built from a value
 * column and a unit column, and only when at least one of the pair is non-null. Harvest machine
 * types and the last-used time are decoded through converters held by the DAO. The cursor is
 * closed in a finally block, and the query is released when the loader is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.CropTypeData;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import com.wellatec.myoperations.data.pojo.Density;
import com.wellatec.myoperations.data.pojo.Moisture;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CropTypeLoader implements Callable {
    /**
     * Supplies the database to query plus the harvestMachineConverter and dateConverter used while
     * mapping rows.
     */
    public final CropTypesDaoImpl dao;

    public final RoomSQLiteQuery roomQuery;

    public CropTypeLoader(CropTypesDaoImpl cropTypeDao, RoomSQLiteQuery roomSqlQuery) {
        this.roomQuery = roomSqlQuery;
        this.dao = cropTypeDao;
    }

    @Override
    public final Object call() {
        // Runs roomQuery against the DAO's database and returns a cursor positioned before the
        // first row.
        Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false);
        try {
            // Each index is resolved once by column name. If the query's result does not include
            // one of these names, getColumnIndexOrThrow throws before any row is read.
            int cropTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "cropTypeId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int harvestMachineTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "harvestMachineType");
            int lastUsedIndex = CursorUtil.getColumnIndexOrThrow(query, "lastUsed");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(query, "active");
            int densityValueIndex = CursorUtil.getColumnIndexOrThrow(query, "density_factor_value");
            int densityUnitIndex = CursorUtil.getColumnIndexOrThrow(query, "density_factor_unit");
            int moistureValueIndex = CursorUtil.getColumnIndexOrThrow(query, "standard_payable_moisture_value");
            int moistureUnitIndex = CursorUtil.getColumnIndexOrThrow(query, "standard_payable_moisture_unit");
            // The list is presized to the row count and stays empty when the cursor has no rows.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Density is null only when both of its columns are null. If only the unit is
                // present, the value is still read with getDouble from a null column.
                Density density = (query.isNull(densityValueIndex) && query.isNull(densityUnitIndex)) ? null : new Density();
                if (density != null) {
                    density.setValue(query.getDouble(densityValueIndex));
                    density.setUnit(query.isNull(densityUnitIndex) ? null : query.getString(densityUnitIndex));
                }
                // Moisture follows the same rule as density, using the standard payable moisture
                // pair of columns.
                Moisture moisture = (query.isNull(moistureValueIndex) && query.isNull(moistureUnitIndex)) ? null : new Moisture();
                if (moisture != null) {
                    moisture.setValue(query.getDouble(moistureValueIndex));
                    moisture.setUnit(query.isNull(moistureUnitIndex) ? null : query.getString(moistureUnitIndex));
                }
                CropTypeData cropTypeData = new CropTypeData();
                String cropTypeId = query.isNull(cropTypeIdIndex) ? null : query.getString(cropTypeIdIndex);
                cropTypeData.setId(cropTypeId);
                String name = query.isNull(nameIndex) ? null : query.getString(nameIndex);
                cropTypeData.setName(name);
                // The orgId column is stored into the category property.
                cropTypeData.setCategory(query.isNull(orgIdIndex) ? null : query.getString(orgIdIndex));
                // The harvest machine type column holds JSON text. A null column passes null to
                // fromJsonArray.
                cropTypeData.setHarvestMachineTypes(this.dao.harvestMachineConverter.fromJsonArray(query.isNull(harvestMachineTypeIndex) ? null : query.getString(harvestMachineTypeIndex)));
                // The lastUsed column is boxed into a Long so that a null column reaches
                // getDateTime as null instead of 0. The result is stored as lastUpdated.
                cropTypeData.setLastUpdated(this.dao.dateConverter.getDateTime(query.isNull(lastUsedIndex) ? null : Long.valueOf(query.getLong(lastUsedIndex))));
                // Active is stored as an integer, and any nonzero value maps to true.
                cropTypeData.setActive(query.getInt(activeIndex) != 0);
                cropTypeData.setDensity(density);
                cropTypeData.setMoisture(moisture);
                arrayList.add(cropTypeData);
            }
            return arrayList;
        } finally {
            // Runs on both a normal return and an exception, so the cursor is never left open by
            // this method.
            query.close();
        }
    }

    /**
     * Releases the prepared query back to Room once this callable is garbage-collected. Until
     * then, call can be run again with the same bound query.
     */
    @Override
    public final void finalize() {
        this.roomQuery.release();
    }
}
