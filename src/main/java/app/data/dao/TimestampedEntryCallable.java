/*
 * Runs a company query on the ProductCompanyDaoImpl's database. Each row becomes a CompanyEntity
 * holding a name and a date-time. Columns are read by position, so the query must select the name
 * first and the timestamp second. The bound statement is released only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.time.DateConverter;
import app.model.CompanyEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class TimestampedEntryCallable implements Callable {
    public final ProductCompanyDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public TimestampedEntryCallable(ProductCompanyDaoImpl productCompanyDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = productCompanyDaoImpl;
        this.statement = roomSqlQuery;
    }

    /**
     * Releases the query when the callable is garbage collected, since call itself leaves it
     * bound.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        ProductCompanyDaoImpl dao = this.dao;
        Cursor query = DBUtil.query(dao.database, this.statement, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                CompanyEntity companyEntity = new CompanyEntity();
                // l starts at null for every row, so a NULL timestamp reaches toDateTime as null
                // and not as 0 or a previous row's value.
                Long l = null;
                String string;
                if (query.isNull(0)) {
                    string = null;
                } else {
                    string = query.getString(0);
                }
                companyEntity.companyName = string;
                if (!query.isNull(1)) {
                    l = Long.valueOf(query.getLong(1));
                }
                // The result of getClass is discarded. It only throws NullPointerException if the
                // DAO's dateConverter is null, since toDateTime is called statically.
                dao.dateConverter.getClass();
                companyEntity.dateTime = DateConverter.toDateTime(l);
                arrayList.add(companyEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed in finally, even if mapping a row throws.
            query.close();
        }
    }
}
