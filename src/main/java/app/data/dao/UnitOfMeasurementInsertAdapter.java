package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.UnitOfMeasurementItem;
import c5.f_2;
import v4.i_2;

/**
 * No field needs a converter, so this adapter takes only the database.
 */
public final class UnitOfMeasurementInsertAdapter extends i_2 {
    public UnitOfMeasurementInsertAdapter(final AppDatabase database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        // The id field goes into the vrId column, and the eight placeholders are filled by
        // position 1 to 8 below.
        return "INSERT OR REPLACE INTO `UnitOfMeasurementEntity` (`vrId`,`isDefault`,`label`,`unitOfMeasure`,`minimumValue`,`maximumValue`,`decimal`,`digits`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(final f_2 statement, final Object object) {
        final UnitOfMeasurementItem value = (UnitOfMeasurementItem) object;
        if (value.id == null) {
            statement.A0(1);
        } else {
            statement.g0(1, value.id);
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false.
        _tmp = value.isDefault ? 1 : 0;
        statement.n0(2, (long) _tmp);
        if (value.label == null) {
            statement.A0(3);
        } else {
            statement.g0(3, value.label);
        }
        if (value.unitOfMeasure == null) {
            statement.A0(4);
        } else {
            statement.g0(4, value.unitOfMeasure);
        }
        statement.w(5, value.minimumValue);
        statement.w(6, value.maximumValue);
        statement.n0(7, (long) value.decimal);
        statement.n0(8, (long) value.digits);
    }
}
