/*
 * Binds a UnitOfMeasurementItem to an eight-column INSERT OR REPLACE into UnitOfMeasurementEntity,
 * so an item that clashes on a unique key replaces the stored row. Every value is bound directly
 * from the item without a converter, which is why the constructor takes only the database.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.UnitOfMeasurementItem;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class UnitOfMeasurementInsertAdapter extends EntityInsertionAdapter {
    public UnitOfMeasurementInsertAdapter(final AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `UnitOfMeasurementEntity` (`vrId`,`isDefault`,`label`,`unitOfMeasure`,`minimumValue`,`maximumValue`,`decimal`,`digits`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object object) {
        final UnitOfMeasurementItem value = (UnitOfMeasurementItem) object;
        // The id fills the vrId column, and a null id stores NULL.
        if (value.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.id);
        }
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false.
        _tmp = value.isDefault ? 1 : 0;
        statement.bindLong(2, (long) _tmp);
        if (value.label == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.label);
        }
        if (value.unitOfMeasure == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.unitOfMeasure);
        }
        // The limits are bound as doubles, and decimal and digits are cast to long for bindLong.
        // None of these four has a null branch.
        statement.bindDouble(5, value.minimumValue);
        statement.bindDouble(6, value.maximumValue);
        statement.bindLong(7, (long) value.decimal);
        statement.bindLong(8, (long) value.digits);
    }
}
