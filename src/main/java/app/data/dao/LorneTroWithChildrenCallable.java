/*
 * Runs a Room query and turns each row into a VariableRepresentationWithUnitOfMeasurement, pairing
 * the entity with its unit list. The cursor is read twice. The first pass gathers the ids in
 * column 0 as map keys, which the DAO's fetchUnitsOfMeasurement fills. The second pass builds the
 * entities and attaches each id's list. The query is released only in finalize, so it stays usable
 * until this callable is collected.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.model.UnitOfMeasurementItem;
import app.model.VariableRepresentationEntity;
import app.model.VariableRepresentationWithUnitOfMeasurement;
import kotlin.jvm.internal.Intrinsics;
import androidx.collection.ArrayMap;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class LorneTroWithChildrenCallable implements Callable {
    public final VariableRepresentationRoomDao dao;
    public final RoomSQLiteQuery statement;

    public LorneTroWithChildrenCallable(VariableRepresentationRoomDao lorneTroReadDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = lorneTroReadDao;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        boolean z;
        Cursor c = DBUtil.query(this.dao.database, this.statement, true);
        try {
            // first pass collects the keys of the related unit lists
            ArrayMap<String, ArrayList<UnitOfMeasurementItem>> arrayMap = new ArrayMap<>();
            // getOrDefault returning null marks an unseen id, so each distinct id gets exactly one
            // empty list.
            while (c.moveToNext()) {
                String string = c.getString(0);
                if (arrayMap.getOrDefault(string, null) == null) {
                    arrayMap.put(string, new ArrayList<>());
                }
            }
            // Rewinds to before the first row so the second loop starts at row 0. Without this,
            // the loop would find the cursor already exhausted and return an empty list.
            c.moveToPosition(-1);
            // Must run between the passes. It fills the lists held in arrayMap, keyed by id, which
            // the second pass reads.
            this.dao.fetchUnitsOfMeasurement(arrayMap);
            // Presized to the row count, since each row yields exactly one result.
            ArrayList arrayList = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                VariableRepresentationEntity variableRepresentationEntity = new VariableRepresentationEntity();
                String string1 = c.isNull(0) ? null : c.getString(0);
                // checkNotNullParameter throws when the column was NULL, so columns 0 through 4
                // must be non-null in every row.
                Intrinsics.checkNotNullParameter(string1, "<set-?>");
                variableRepresentationEntity.id = string1;
                String string2 = c.isNull(1) ? null : c.getString(1);
                Intrinsics.checkNotNullParameter(string2, "<set-?>");
                variableRepresentationEntity.name = string2;
                String string3 = c.isNull(2) ? null : c.getString(2);
                Intrinsics.checkNotNullParameter(string3, "<set-?>");
                variableRepresentationEntity.description = string3;
                String string4 = c.isNull(3) ? null : c.getString(3);
                Intrinsics.checkNotNullParameter(string4, "<set-?>");
                variableRepresentationEntity.unitOfMeasurementSystem = string4;
                String string5 = c.isNull(4) ? null : c.getString(4);
                Intrinsics.checkNotNullParameter(string5, "<set-?>");
                variableRepresentationEntity.unitType = string5;
                // Column 5 holds the flag as an int, and any non-zero value counts as true.
                if (c.getInt(5) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                variableRepresentationEntity.useThousandsSeparator = z;
                variableRepresentationEntity.decimal = c.getInt(6);
                variableRepresentationEntity.digits = c.getInt(7);
                // Looks the list up by the same column-0 id. An id with no list gets a fresh empty
                // one, so every result carries a non-null list.
                ArrayList<UnitOfMeasurementItem> arrayList2 = arrayMap.getOrDefault(c.getString(0), null);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList<>();
                }
                arrayList.add(new VariableRepresentationWithUnitOfMeasurement(variableRepresentationEntity, arrayList2));
            }
            return arrayList;
        } finally {
            c.close();
        }
    }

    @Override
    public final void finalize() {
        // Ties the query's release to garbage collection of this callable rather than to the end
        // of call.
        this.statement.release();
    }
}
