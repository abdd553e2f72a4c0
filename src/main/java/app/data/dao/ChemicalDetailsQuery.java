/*
 * Builds the list of variable representations, each paired with its units of measurement, from one
 * Room query that call() runs on demand. The cursor is walked twice: the first pass gathers the
 * distinct ids into a map of empty lists, the dao's fetchUnitsOfMeasurement receives that map, and
 * the second pass builds one entity per row and attaches the list stored under its id. The bound
 * query belongs to this object and goes back to Room's pool only in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import app.model.UnitOfMeasurementItem;
import app.model.VariableRepresentationEntity;
import app.model.VariableRepresentationWithUnitOfMeasurement;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChemicalDetailsQuery implements Callable {
    public final VariableRepresentationRoomDao dao;

    public final RoomSQLiteQuery query;

    public ChemicalDetailsQuery(VariableRepresentationRoomDao dao, final RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        VariableRepresentationRoomDao dao = this.dao;
        final Cursor c = DBUtil.query(dao.database, query, true);
        final ArrayList list;
        try {
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(c, "name");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(c, "description");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(c, "unitOfMeasurementSystem");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(c, "unitType");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(c, "isUseThousandsSeparator");
            final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(c, "decimal");
            final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(c, "digits");
            // Keyed by id, and getOrDefault keeps a single entry per id. So if two rows both have
            // id "a", they share one list, and both entities built from them later get that same
            // list object.
            final ArrayMap<String, ArrayList<UnitOfMeasurementItem>> map = new ArrayMap<>();
            // Collect all ids first so the related units can be loaded in one batch.
            while (c.moveToNext()) {
                final String string6 = c.getString(columnIndex);
                if (map.getOrDefault(string6, null) == null) {
                    map.put(string6, new ArrayList<>());
                }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // 0. Without it the second loop would see no rows at all.
            c.moveToPosition(-1);
            // Must run between the two passes. By this point the map holds every id, and the
            // entities built below take whatever this call left in each list.
            dao.fetchUnitsOfMeasurement(map);
            list = new ArrayList<VariableRepresentationWithUnitOfMeasurement>(c.getCount());
            while (c.moveToNext()) {
                final VariableRepresentationEntity entityItem = new VariableRepresentationEntity();
                String string;
                if (c.isNull(columnIndex)) {
                    string = null;
                } else {
                    string = c.getString(columnIndex);
                }
                // A NULL in the id column makes this Kotlin check throw, and the same holds for
                // the next four text columns. One such NULL aborts the whole read, while the
                // finally block still closes the cursor.
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                entityItem.id = string;
                String string2;
                if (c.isNull(columnIndex2)) {
                    string2 = null;
                } else {
                    string2 = c.getString(columnIndex2);
                }
                Intrinsics.checkNotNullParameter(string2, "<set-?>");
                entityItem.name = string2;
                String string3;
                if (c.isNull(columnIndex3)) {
                    string3 = null;
                } else {
                    string3 = c.getString(columnIndex3);
                }
                Intrinsics.checkNotNullParameter(string3, "<set-?>");
                entityItem.description = string3;
                String string4;
                if (c.isNull(columnIndex4)) {
                    string4 = null;
                } else {
                    string4 = c.getString(columnIndex4);
                }
                Intrinsics.checkNotNullParameter(string4, "<set-?>");
                entityItem.unitOfMeasurementSystem = string4;
                String string5;
                if (c.isNull(columnIndex5)) {
                    string5 = null;
                } else {
                    string5 = c.getString(columnIndex5);
                }
                Intrinsics.checkNotNullParameter(string5, "<set-?>");
                entityItem.unitType = string5;
                // The flag is stored as an integer, so any nonzero value, such as 1 or -1, reads
                // as true.
                entityItem.useThousandsSeparator = c.getInt(columnIndex6) != 0;
                entityItem.decimal = c.getInt(columnIndex7);
                entityItem.digits = c.getInt(columnIndex8);
                ArrayList<UnitOfMeasurementItem> units = map.getOrDefault(c.getString(columnIndex), null);
                // Fallback for an id that has no entry in the map, so every row still gets a
                // non-null units list.
                if (units == null) {
                    units = new ArrayList<>();
                }
                list.add(new VariableRepresentationWithUnitOfMeasurement(entityItem, units));
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        // call() never releases the query, so it can run again with the same bound arguments. The
        // query returns to Room's pool only when this object is finalized.
        query.release();
    }
}
