/*
 * Runs a Room query and returns a list of CropTypeData, one per row, reading columns by fixed
 * position instead of by name. Columns 0 to 3 hold density and moisture value and unit pairs, then
 * id, name, category, a JSON list of harvest machine types, a last-updated time in milliseconds,
 * and an active flag in 9. The query must select its columns in exactly that order. The query
 * object is released only in finalize, so call can run more than once until then.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.Density;
import com.wellatec.myoperations.data.pojo.Moisture;

import app.model.CropTypeData;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SoilSampleQuery implements Callable {
    public final CropTypesDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SoilSampleQuery(CropTypesDaoImpl cropTypeDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = cropTypeDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        // Passing false tells Room not to copy the cursor into memory; the rows are read in a
        // single forward pass.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Density density = null;
                // A Density is built when either its value or its unit is non-NULL; with a unit
                // but a NULL value, getDouble reads 0.0, so the density has value 0.0.
                if (!cursor.isNull(0) || !cursor.isNull(1)) {
                    Density newDensity = new Density();
                    newDensity.setValue(cursor.getDouble(0));
                    newDensity.setUnit(cursor.isNull(1) ? null : cursor.getString(1));
                    density = newDensity;
                }
                Moisture moisture = null;
                // Same rule as density: both columns NULL give a null Moisture.
                if (!cursor.isNull(2) || !cursor.isNull(3)) {
                    Moisture newMoisture = new Moisture();
                    newMoisture.setValue(cursor.getDouble(2));
                    newMoisture.setUnit(cursor.isNull(3) ? null : cursor.getString(3));
                    moisture = newMoisture;
                }
                CropTypeData cropTypeData = new CropTypeData();
                cropTypeData.setId(cursor.isNull(4) ? null : cursor.getString(4));
                cropTypeData.setName(cursor.isNull(5) ? null : cursor.getString(5));
                cropTypeData.setCategory(cursor.isNull(6) ? null : cursor.getString(6));
                // Harvest machine types are stored as a JSON array string; a NULL column passes
                // null to the converter.
                cropTypeData.setHarvestMachineTypes(this.dao.harvestMachineConverter.fromJsonArray(cursor.isNull(7) ? null : cursor.getString(7)));
                // The time is stored as epoch milliseconds; a NULL column passes null rather than
                // 0 to the converter.
                cropTypeData.setLastUpdated(this.dao.dateConverter.toDateTime(cursor.isNull(8) ? null : Long.valueOf(cursor.getLong(8))));
                // Active unless column 9 is 0; a NULL column reads as 0 and so gives false.
                boolean active = true;
                if (cursor.getInt(9) == 0) {
                    active = false;
                }
                cropTypeData.setActive(active);
                cropTypeData.setDensity(density);
                cropTypeData.setMoisture(moisture);
                arrayList.add(cropTypeData);
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even when a converter throws part way
            // through.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room when this object is garbage collected.
        this.query.release();
    }
}
