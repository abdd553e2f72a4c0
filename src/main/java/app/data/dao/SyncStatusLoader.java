/*
 * Runs a prepared query through a ZalmeLorDaoImpl's database and reads the first column of each
 * row as the name of a WorkPlanStatus constant. The statuses are returned in row order. A SQL NULL
 * gives a null list element, a known name gives its constant, and any other text stops the load
 * with IllegalArgumentException. The cursor is closed on every exit, and the query is released
 * only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.WorkPlanExecutionSummary2.WorkPlanStatus;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SyncStatusLoader implements Callable<List<WorkPlanStatus>> {
    public final ZalmeLorDaoImpl source;
    public final RoomSQLiteQuery query;

    public SyncStatusLoader(ZalmeLorDaoImpl source, RoomSQLiteQuery query) {
        this.source = source;
        this.query = query;
    }

    @Override
    public List<WorkPlanStatus> call() throws Exception {
        ZalmeLorDaoImpl zalmeLorDaoImpl = source;
        RoomSQLiteQuery roomSqlQuery = query;
        Cursor cursor = DBUtil.query(zalmeLorDaoImpl.database, roomSqlQuery, false);
        try {
            ArrayList<WorkPlanStatus> result = new ArrayList<>(cursor.getCount());
            String enumName;

            // Loop
            while (true) {
                // The loop ends only through this return once no rows remain, or through the
                // exception below.
                if (!cursor.moveToNext()) {
                    // Done
                    return result;
                }
                // Column 0 is read by position, so the query must select the status name as its
                // first column.
                enumName = cursor.getString(0);
                WorkPlanStatus status;
                if (enumName == null) {
                    status = null;
                } else {
                    // Map the stored name to the enum constant
                    int switchIdx = -1;
                    // Each case constant is the String hashCode of the name it then checks with
                    // equals, so another string sharing that hash still fails to match. For
                    // example, "ERROR" lands on the case whose equals test names it, sets
                    // switchIdx to 2, and maps to WorkPlanStatus.ERROR.
                    switch (enumName.hashCode()) {
                        case -1906275932: if (enumName.equals("NOT_SENT")) switchIdx = 0; break;
                        case -750770944: if (enumName.equals("FILE_READY")) switchIdx = 1; break;
                        case 66247144: if (enumName.equals("ERROR")) switchIdx = 2; break;
                        case 167113417: if (enumName.equals("MODIFIED")) switchIdx = 3; break;
                        case 360258308: if (enumName.equals("IMPORTED")) switchIdx = 4; break;
                        case 570156405: if (enumName.equals("PARTIALLY_IMPORTED")) switchIdx = 5; break;
                        case 907287315: if (enumName.equals("PROCESSING")) switchIdx = 6; break;
                    }
                    switch (switchIdx) {
                        case 0: status = WorkPlanStatus.NOT_SENT; break;
                        case 1: status = WorkPlanStatus.FILE_READY; break;
                        case 2: status = WorkPlanStatus.ERROR; break;
                        case 3: status = WorkPlanStatus.MODIFIED; break;
                        case 4: status = WorkPlanStatus.IMPORTED; break;
                        case 5: status = WorkPlanStatus.PARTIALLY_IMPORTED; break;
                        case 6: status = WorkPlanStatus.PROCESSING; break;
                        // An unmatched name, including a different letter case such as "error",
                        // leaves switchIdx at -1 and throws, so the whole call fails and no
                        // partial list is returned.
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + enumName);
                    }
                }
                // Null statuses from SQL NULL rows are kept in the list, so its size always equals
                // the row count.
                result.add(status);
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
