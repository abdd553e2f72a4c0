/*
 * Runs a bound Room query and turns each row into a SeasonSummary, reading columns by position
 * rather than by name, and returns the list in cursor order. The select list must keep the six
 * columns in the order documented below. The cursor is closed at the end of each call, while the
 * query is released only in finalize, so the same object can run call more than once.
 */
package app.data.dao;

import android.database.Cursor;

import app.season.SeasonSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Reads columns by position: 0 cropSeason, 1 cropName, 2 evsaNia, 3 amount, 4 units, 5 unique
 * field count.
 */
public final class ChemicalSummaryQuery implements Callable {
    public final FieldOperationDao database;
    public final RoomSQLiteQuery query;

    public ChemicalSummaryQuery(FieldOperationDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    public Object call() {
        // Uses the database held by the DAO passed in; the cursor is not copied.
        final Cursor _cursor = DBUtil.query(database.__db, query, false);
        try {
            final List<SeasonSummary> _result = new ArrayList<SeasonSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_cropSeason;
                if (_cursor.isNull(0)) {
                    _item_cropSeason = null;
                } else {
                    _item_cropSeason = _cursor.getString(0);
                }
                final String _item_cropName;
                if (_cursor.isNull(1)) {
                    _item_cropName = null;
                } else {
                    _item_cropName = _cursor.getString(1);
                }
                final String _item_evsaNia;
                if (_cursor.isNull(2)) {
                    _item_evsaNia = null;
                } else {
                    _item_evsaNia = _cursor.getString(2);
                }
                final double _item_amount;
                // amount is read with getDouble without a null check, unlike the string columns.
                _item_amount = _cursor.getDouble(3);
                final String _item_units;
                if (_cursor.isNull(4)) {
                    _item_units = null;
                } else {
                    _item_units = _cursor.getString(4);
                }
                final int _item_uniquefields;
                // The unique field count is read with getInt; there is no null branch.
                _item_uniquefields = _cursor.getInt(5);
                // The constructor takes evsaNia before cropName, so arguments come from
                // columns 0, 2, 1, 3, 4, 5 in that order.
                final SeasonSummary _item = new SeasonSummary(_item_cropSeason, _item_evsaNia, _item_cropName,
                        _item_amount, _item_units, _item_uniquefields);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Release is left to finalize, not call's finally, so the bound query stays usable on later
     * calls.
     */
    public void finalize() {
        query.release();
    }
}
