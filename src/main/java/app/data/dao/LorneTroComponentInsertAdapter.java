package app.data.dao;

import app.database.migrations.DoubleMeasurement;
import app.model.LorneTroComponentLink;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

/**
 * Indexes 1 to 4 follow the placeholder order in b(): lorneTroId, localChemicalId, rate_value,
 * rate_unit.
 */
public final class LorneTroComponentInsertAdapter extends i_2 {
    public LorneTroComponentInsertAdapter(AppDatabase database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `LorneTroComponentEntity` (`lorneTroId`,`localChemicalId`,`rate_value`,`rate_unit`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object value) {
        LorneTroComponentLink entityItem = (LorneTroComponentLink) value;
        String str = entityItem.lorneTroId;
        if (str == null) {
            statement.A0(1);
        } else {
            statement.g0(1, str);
        }
        String element = entityItem.localChemicalId;
        if (element == null) {
            statement.A0(2);
        } else {
            statement.g0(2, element);
        }
        DoubleMeasurement obj = entityItem.component;
        if (obj != null) {
            statement.w(3, obj.value);
            String str2 = obj.unit;
            if (str2 == null) {
                statement.A0(4);
                return;
            }
            statement.g0(4, str2);
            return;
        }
        // With no component, rate_value and rate_unit both take the same A0 path that a null id or
        // chemical id takes.
        statement.A0(3);
        statement.A0(4);
    }
}
