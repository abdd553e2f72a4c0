/*
 * Binds a VariableRepresentationEntity to an INSERT OR REPLACE of all eight columns, in column
 * order.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.VariableRepresentationEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class VariableRepresentationInsertAdapter extends EntityInsertionAdapter {

    public VariableRepresentationInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE first deletes any existing row that conflicts on a unique key, such as the
        // same id, and then inserts, so saving an entity again overwrites the row instead of
        // failing.
        return "INSERT OR REPLACE INTO `VariableRepresentationEntity` "
                + "(`id`,`name`,`description`,`unitOfMeasurementSystem`,`unitType`,"
                + "`isUseThousandsSeparator`,`decimal`,`digits`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        VariableRepresentationEntity entity = (VariableRepresentationEntity) item;
        if (entity.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.id);
        }
        if (entity.name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.name);
        }
        if (entity.description == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.description);
        }
        if (entity.unitOfMeasurementSystem == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.unitOfMeasurementSystem);
        }
        if (entity.unitType == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.unitType);
        }
        // The thousands-separator flag is stored as 1 or 0, and decimal and digits are bound as
        // integers without null checks.
        stmt.bindLong(6, entity.useThousandsSeparator ? 1L : 0L);
        stmt.bindLong(7, entity.decimal);
        stmt.bindLong(8, entity.digits);
    }
}
