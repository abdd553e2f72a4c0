package app.data.dao;

import android.database.Cursor;

import app.date.DateConverter;
import app.model.CompanyEntity;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Company names act as the row key. Every write goes through b() and c(), with l() in finally.
 */
public final class ProductCompanyDaoImpl extends ZoneDao {
    public final DateConverter dateConverter = new DateConverter();
    public final v4.y_2 database;
    public final ProductCompanyInsertAdapter insertAdapter;
    /**
     * Despite its name, this is the adapter updateZones uses. The class itself is called
     * ProductCompanyInsertStatement.
     */
    public final ProductCompanyInsertStatement deleteAdapter;

    public ProductCompanyDaoImpl(AppDatabase database2) {
        this.database = database2;
        this.insertAdapter = new ProductCompanyInsertAdapter(this, database2);
        this.deleteAdapter = new ProductCompanyInsertStatement(this, database2);
    }

    @Override
    public final v4.g0_2 observeZones() {
        // The statement has 0 arguments because the query binds nothing.
        v4.f0_2 acquire = v4.f0_2.a_2.a(0, "SELECT `ProductCompanyEntity`.`companyName` AS `companyName`, `ProductCompanyEntity`.`lastUsed` AS `lastUsed` FROM ProductCompanyEntity");
        return this.database.e.b(new String[]{"ProductCompanyEntity"}, false, new TimestampedEntryCallable(this, acquire));
    }

    @Override
    public final ArrayList listZones() {
        v4.f0_2 acquire = v4.f0_2.a_2.a(0, "SELECT ProductCompanyEntity.companyName FROM ProductCompanyEntity");
        this.database.b();
        Cursor cursor = q.b_2.G(this.database, acquire, false);
        try {
            // Returns the company names in cursor order. With no rows the result is an empty list.
            ArrayList list = new ArrayList(cursor.getCount());
            while (true) {
                ArrayList result = list;
                if (!cursor.moveToNext()) {
                    return result;
                }
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
                list = result;
            }
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final void insertZone(CompanyEntity zone) {
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.h(zone);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void updateZones(ArrayList zones) {
        this.database.b();
        this.database.c();
        try {
            this.deleteAdapter.g(zones);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void deleteZones(List<String> ids) {
        v4.y_2 database = this.database;
        StringBuilder builder = QueryBuilders.startBuilder(database, "DELETE FROM ProductCompanyEntity WHERE ProductCompanyEntity.companyName IN (");
        z4.a_2.a(ids.size(), builder);
        c5.f_2 statement = database.d(builder.append(")").toString());
        int index = 1;
        for (String value : ids) {
            if (value == null) {
                statement.A0(index);
            } else {
                statement.g0(index, value);
            }
            index++;
        }
        // The statement is built and bound before c(), so only t() and r() sit inside the try.
        database.c();
        try {
            statement.t();
            database.r();
        } finally {
            database.l();
        }
    }
}
