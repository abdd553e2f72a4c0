package app.data.dao;

import android.database.Cursor;

import app.model.UserBusinessActivity;
import hp.k_2;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserListQuery implements Callable {
    public final f0_2 statement;
    public final BusinessActivityDaoImpl database;

    public UserListQuery(BusinessActivityDaoImpl businessActivityDaoImpl, f0_2 roomSqlQuery) {
        this.database = businessActivityDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor query = b_2.G(this.database.database, this.statement, false);
        try {
            // Columns are found by name once, before the loop. The four values are orgId,
            // userName, code and name.
            int columnIndexOrThrow = f1_2.h(query, "orgId");
            int columnIndexOrThrow2 = f1_2.h(query, "userName");
            int columnIndexOrThrow3 = f1_2.h(query, "code");
            int columnIndexOrThrow4 = f1_2.h(query, "name");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final UserBusinessActivity entity = new UserBusinessActivity();
                String orgId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                // Each value passes through k_2.h before it is assigned. A NULL column reaches
                // that call as null.
                k_2.h(orgId, "<set-?>");
                entity.orgId = orgId;

                String userName = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                k_2.h(userName, "<set-?>");
                entity.userName = userName;

                String code = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                k_2.h(code, "<set-?>");
                entity.code = code;

                String name = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                k_2.h(name, "<set-?>");
                entity.name = name;

                arrayList.add(entity);
            }
            // An empty cursor returns an empty list. Rows keep cursor order.
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
