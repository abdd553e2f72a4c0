package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Density;
import com.wellatec.myoperations.data.pojo.Moisture;

import app.converter.AxiomJsonCodec;
import app.model.CropTypeData;
import app.time.DateConverter;
import c5.f_2;
import v4.i_2;

/**
 * Binds CropTypeData into the INSERT OR REPLACE below. Field names differ from columns: id goes to
 * cropTypeId, category to orgId, harvestMachineTypes to harvestMachineType as JSON, and
 * lastUpdated to lastUsed.
 */
public final class CropTypesInsertAdapter extends i_2 {
    public final CropTypesDaoImpl dao;

    public CropTypesInsertAdapter(CropTypesDaoImpl dao, AppDatabase database) {
        super(database, 1);
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `CropTypesEntity` (`cropTypeId`,`name`,`orgId`,`harvestMachineType`,`lastUsed`,`active`,`density_factor_value`,`density_factor_unit`,`standard_payable_moisture_value`,`standard_payable_moisture_unit`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        CropTypeData cropTypeData = (CropTypeData) obj;

        String id = cropTypeData.id;
        if (id == null) {
            statement.A0(1);
        } else {
            statement.g0(1, id);
        }

        String name = cropTypeData.name;
        if (name == null) {
            statement.A0(2);
        } else {
            statement.g0(2, name);
        }

        String category = cropTypeData.category;
        if (category == null) {
            statement.A0(3);
        } else {
            statement.g0(3, category);
        }

        // Stored as JSON text with no null branch.
        statement.g0(4, AxiomJsonCodec.toJson(cropTypeData.harvestMachineTypes));

        Long epochMillis = DateConverter.toEpochMillis(cropTypeData.lastUpdated);
        if (epochMillis == null) {
            statement.A0(5);
        } else {
            statement.n0(5, epochMillis.longValue());
        }

        // active is stored as 0 or 1.
        statement.n0(6, cropTypeData.active ? 1 : 0);

        // A null density sends 7 and 8 down the null branch. A present density always binds its
        // value at 7, while its unit at 8 may still be null. Moisture follows the same rule at 9
        // and 10.
        Density density = cropTypeData.density;
        if (density != null) {
            statement.w(7, density.getValue());
            if (density.getUnit() == null) {
                statement.A0(8);
            } else {
                statement.g0(8, density.getUnit());
            }
        } else {
            statement.A0(7);
            statement.A0(8);
        }

        Moisture moisture = cropTypeData.moisture;
        if (moisture != null) {
            statement.w(9, moisture.getValue());
            if (moisture.getUnit() == null) {
                statement.A0(10);
            } else {
                statement.g0(10, moisture.getUnit());
            }
        } else {
            statement.A0(9);
            statement.A0(10);
        }
    }
}
