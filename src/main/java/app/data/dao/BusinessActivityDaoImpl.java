package app.data.dao;

import android.database.Cursor;

import app.model.UserBusinessActivity;
import app.util.StringBuilderFactory;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Reads and writes BusinessActivityEntity rows keyed by orgId and userName. The method names come
 * from ProductDao.
 */
public final class BusinessActivityDaoImpl extends ProductDao {
    public final v4.y_2 database;
    public final BusinessActivityInsertAdapter activityInsertAdapter;
    public final BusinessActivityDeleteAdapter activityUpdateAdapter;

    public BusinessActivityDaoImpl(AppDatabase db) {
        this.database = db;
        this.activityInsertAdapter = new BusinessActivityInsertAdapter(db);
        this.activityUpdateAdapter = new BusinessActivityDeleteAdapter(db);
    }

    @Override
    public ArrayList listProducts(String x, String z) {
        TreeMap<Integer, v4.f0_2> treeMap = v4.f0_2.s;
        v4.f0_2 sql = v4.f0_2.a_2.a(2, "SELECT * FROM BusinessActivityEntity WHERE orgId = ? AND userName = ?");
        if (x == null) {
            sql.A0(1);
        } else {
            sql.g0(1, x);
        }

        if (z == null) {
            sql.A0(2);
        } else {
            sql.g0(2, z);
        }

        this.database.b();
        Cursor rs = q.b_2.G(this.database, sql, false);

        ArrayList result;
        try {
            int indexOrgId = ll.f1_2.h(rs, "orgId");
            int indexUserName = ll.f1_2.h(rs, "userName");
            int indexCode = ll.f1_2.h(rs, "code");
            int indexName = ll.f1_2.h(rs, "name");

            ArrayList arrayList = new ArrayList(rs.getCount());

            while (rs.moveToNext()) {
                UserBusinessActivity item = new UserBusinessActivity();
                String value;

                if (rs.isNull(indexOrgId)) {
                    value = null;
                } else {
                    value = rs.getString(indexOrgId);
                }

                hp.k_2.h(value, "<set-?>");
                item.orgId = value;
                if (rs.isNull(indexUserName)) {
                    value = null;
                } else {
                    value = rs.getString(indexUserName);
                }

                hp.k_2.h(value, "<set-?>");
                item.userName = value;
                if (rs.isNull(indexCode)) {
                    value = null;
                } else {
                    value = rs.getString(indexCode);
                }

                hp.k_2.h(value, "<set-?>");
                item.code = value;
                if (rs.isNull(indexName)) {
                    value = null;
                } else {
                    value = rs.getString(indexName);
                }

                hp.k_2.h(value, "<set-?>");
                item.name = value;
                arrayList.add(item);
            }

            result = arrayList;
        } finally {
            rs.close();
            sql.release();
        }

        return result;
    }

    @Override
    public v4.g0_2 saveProducts(String x, String name, List list) {
        StringBuilder builder = StringBuilderFactory.create("SELECT * FROM BusinessActivityEntity WHERE orgId = ? AND userName = ? and name IN (");

        int size = list.size();

        z4.a_2.a(size, builder);
        builder.append(")");

        String sql = builder.toString();
        // The IN-list parameters follow the orgId and userName parameters.
        int i2 = 3;

        TreeMap<Integer, v4.f0_2> searchOpQueries = v4.f0_2.s;
        // This count must match the placeholders in sql, or binding and execution go out of step.
        v4.f0_2 sqlQuery = v4.f0_2.a_2.a(size + 2, sql);

        if (x == null)
            sqlQuery.A0(1);
        else
            sqlQuery.g0(1, x);

        if (name == null)
            sqlQuery.A0(2);
        else
            sqlQuery.g0(2, name);

        for (Object item : list) {
            String str = (String) item;

            if (str == null)
                sqlQuery.A0(i2);
            else
                sqlQuery.g0(i2, str);
            i2++;
        }

        return this.database.e.b(
                new String[]{"BusinessActivityEntity"}, false, new UserListQuery(this, sqlQuery));
    }

    @Override
    public v4.g0_2 deleteProducts(String x, String y, String z) {
        TreeMap<Integer, v4.f0_2> treeMap = v4.f0_2.s;
        v4.f0_2 roomSqlQuery = v4.f0_2.a_2.a(3, "SELECT * FROM BusinessActivityEntity WHERE orgId = ? AND userName = ? and name = ? limit 1");

        if (x == null) {
            roomSqlQuery.A0(1);
        } else {
            roomSqlQuery.g0(1, x);
        }

        if (y == null) {
            roomSqlQuery.A0(2);
        } else {
            roomSqlQuery.g0(2, y);
        }

        roomSqlQuery.g0(3, z);

        return this.database.e.b(new String[]{"BusinessActivityEntity"}, false, new UserRecordQueryCallable(this, roomSqlQuery));
    }

    @Override
    public UserBusinessActivity findProduct(String orgId, String userName, String code) {
        TreeMap<Integer, v4.f0_2> treeMap = v4.f0_2.s;
        v4.f0_2 sql = v4.f0_2.a_2.a(3, "SELECT * FROM BusinessActivityEntity WHERE orgId = ? AND userName = ? and name = ? limit 1");

        if (orgId == null) {
            sql.A0(1);
        } else {
            sql.g0(1, orgId);
        }

        if (userName == null) {
            sql.A0(2);
        } else {
            sql.g0(2, userName);
        }

        sql.g0(3, code);
        this.database.b();
        Cursor rs = q.b_2.G(this.database, sql, false);

        UserBusinessActivity record;

        try {
            int indexOrgId = ll.f1_2.h(rs, "orgId");
            int indexUserName = ll.f1_2.h(rs, "userName");
            int indexCode = ll.f1_2.h(rs, "code");
            int indexName = ll.f1_2.h(rs, "name");

            // Only the first row is mapped; the query's limit 1 allows no more.
            if (rs.moveToFirst()) {
                record = new UserBusinessActivity();
                String value;
                if (rs.isNull(indexOrgId)) {
                    value = null;
                } else {
                    value = rs.getString(indexOrgId);
                }

                hp.k_2.h(value, "<set-?>");
                record.orgId = value;
                if (rs.isNull(indexUserName)) {
                    value = null;
                } else {
                    value = rs.getString(indexUserName);
                }

                hp.k_2.h(value, "<set-?>");
                record.userName = value;
                if (rs.isNull(indexCode)) {
                    value = null;
                } else {
                    value = rs.getString(indexCode);
                }

                hp.k_2.h(value, "<set-?>");
                record.code = value;
                if (rs.isNull(indexName)) {
                    value = null;
                } else {
                    value = rs.getString(indexName);
                }

                hp.k_2.h(value, "<set-?>");
                record.name = value;
            } else {
                record = null;
            }
            return record;
        } finally {
            rs.close();
            sql.release();
        }
    }

    @Override
    public void insertProducts(ArrayList arrayList) {
        this.database.b();
        this.database.c();

        try {
            activityInsertAdapter.g(arrayList);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public void updateProducts(ArrayList arrayList) {
        this.database.b();
        this.database.c();

        try {
            activityUpdateAdapter.f(arrayList);
            this.database.r();
        } finally {
            this.database.l();
        }
    }
}
