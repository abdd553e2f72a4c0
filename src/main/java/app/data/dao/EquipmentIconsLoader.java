/*
 * Runs a prepared Room query for a MachineDaoImpl and turns each result row into a
 * CategoryCountUiModel holding a category name, a count and a parsed equipment icon. Columns are
 * read by position: 0 is the category, 1 the icon JSON and 2 the count.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.EquipmentIcon;

import app.category.CategoryCountUiModel;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EquipmentIconsLoader implements Callable {
    public final RoomSQLiteQuery statement;

    public final MachineDaoImpl owner;

    public EquipmentIconsLoader(MachineDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        MachineDaoImpl dao = this.owner;
        // Each call opens and closes its own cursor but keeps the statement, so call can run more
        // than once; the statement is released only when this object is finalized.
        Cursor cursor = DBUtil.query(dao.__db, this.statement, false);
        ArrayList result;
        try {
            result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                String category;
                if (cursor.isNull(0))
                    category = null;
                else
                    category = cursor.getString(0);
                EquipmentIcon icon;
                if (cursor.isNull(1))
                    icon = dao.__equipmentIconJson.parseEquipmentIcon((String)null);
                else
                    icon = dao.__equipmentIconJson.parseEquipmentIcon(cursor.getString(1));
                // If the parser returns null for any row, the whole load fails with
                // IllegalStateException instead of returning a partial list.
                if (icon == null)
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                int count = cursor.getInt(2);
                result.add(new CategoryCountUiModel(category, count, icon));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
