/*
 * Writes a CropTypeData into the CropTypesEntity table through Room's insertion adapter.
 * createQuery gives the INSERT OR REPLACE text, and bind fills its ten placeholders in column
 * order. Several properties land in columns with other names: getId goes to cropTypeId,
 * getCategory goes to orgId, and getLastUpdated goes to lastUsed. The machine-type list is stored
 * as JSON text. Density and moisture are each flattened into a value column and a unit column.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Density;
import com.wellatec.myoperations.data.pojo.Moisture;

import app.converter.AxiomJsonCodec;
import app.model.CropTypeData;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class CropTypesInsertAdapter extends EntityInsertionAdapter {
    public final CropTypesDaoImpl dao;

    public CropTypesInsertAdapter(CropTypesDaoImpl dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `CropTypesEntity` (`cropTypeId`,`name`,`orgId`,`harvestMachineType`,`lastUsed`,`active`,`density_factor_value`,`density_factor_unit`,`standard_payable_moisture_value`,`standard_payable_moisture_unit`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast fails with ClassCastException for anything that is not a CropTypeData.
        CropTypeData cropTypeData = (CropTypeData) obj;

        String id = cropTypeData.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }

        String name = cropTypeData.getName();
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }

        String category = cropTypeData.getCategory();
        if (category == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, category);
        }

        // The harvest machine types are serialized to one JSON string by AxiomJsonCodec and bound
        // as text, with no null branch.
        statement.bindString(4, AxiomJsonCodec.toJson(cropTypeData.getHarvestMachineTypes()));

        // The converter returns a boxed Long, so a missing date becomes a NULL column instead of a
        // number.
        Long epochMillis = DateConverter.toEpochMillis(cropTypeData.getLastUpdated());
        if (epochMillis == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, epochMillis.longValue());
        }

        // The active flag is stored as 1 or 0.
        statement.bindLong(6, cropTypeData.getActive() ? 1 : 0);

        // When density is present its value is always bound, but its unit can still be NULL on its
        // own. For example, a density of 0.75 with no unit stores 0.75 and NULL. An absent density
        // nulls both columns.
        Density density = cropTypeData.getDensity();
        if (density != null) {
            statement.bindDouble(7, density.getValue());
            if (density.getUnit() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, density.getUnit());
            }
        } else {
            statement.bindNull(7);
            statement.bindNull(8);
        }

        // Moisture follows the same pattern as density, in placeholders 9 and 10.
        Moisture moisture = cropTypeData.getMoisture();
        if (moisture != null) {
            statement.bindDouble(9, moisture.getValue());
            if (moisture.getUnit() == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, moisture.getUnit());
            }
        } else {
            statement.bindNull(9);
            statement.bindNull(10);
        }
    }
}
