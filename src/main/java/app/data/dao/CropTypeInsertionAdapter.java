/*
 * Binds one CropTypeData object into a ten-parameter INSERT OR IGNORE on CropTypesEntity for
 * Room's EntityInsertionAdapter. The statement comes from createQuery, and bind fills it once per
 * entity, so the parameter order in bind must match the column list. Nullable strings are bound as
 * SQL NULL, and the Density and Moisture objects are flattened into value and unit column pairs.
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

import java.util.List;

import org.joda.time.DateTime;

public final class CropTypeInsertionAdapter extends EntityInsertionAdapter {
    public final CropTypesDaoImpl dao;

    public CropTypeInsertionAdapter(CropTypesDaoImpl dao, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that would break a uniqueness constraint, so the stored row stays
        // as it was.
        return "INSERT OR IGNORE INTO `CropTypesEntity` (`cropTypeId`,`name`,`orgId`,`harvestMachineType`,`lastUsed`,`active`,`density_factor_value`,`density_factor_unit`,`standard_payable_moisture_value`,`standard_payable_moisture_unit`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CropTypeData value = (CropTypeData) entity;
        String str = value.getId();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = value.getName();
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        // The category getter fills the orgId column, parameter 3.
        String str3 = value.getCategory();
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }
        List list = value.getHarvestMachineTypes();
        // The list is always bound as the codec's JSON string, with no null check, so column 4
        // never receives NULL from this branch.
        statement.bindString(4, AxiomJsonCodec.toJson(list));
        DateTime dateTime = value.getLastUpdated();
        // DateConverter turns the DateTime into a Long, and a null result is bound as NULL.
        Long l = DateConverter.toTimestamp(dateTime);
        if (l == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, l.longValue());
        }
        // SQLite has no boolean type, so active is stored as 1 or 0.
        statement.bindLong(6, (long) (value.getActive() ? 1 : 0));
        Density density = value.getDensity();
        // A missing Density nulls both columns 7 and 8. A present one always binds its value, even
        // when its unit is null.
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
        Moisture moisture = value.getMoisture();
        if (moisture != null) {
            statement.bindDouble(9, moisture.getValue());
            if (moisture.getUnit() == null) {
                statement.bindNull(10);
                // The early returns skip the final NULL binds, which apply only when moisture
                // itself is null.
                return;
            } else {
                statement.bindString(10, moisture.getUnit());
                return;
            }
        }
        statement.bindNull(9);
        statement.bindNull(10);
    }
}
