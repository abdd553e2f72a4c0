package app.data.dao;

import android.database.Cursor;

import app.model.AppliedFilterEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row's scope, type and filterKey into an AppliedFilterEntity, in cursor order.
 */
public final class ScopeFilterQuery implements Callable {
    public final AppliedFilterDaoImpl dao;
    public final v4.f0_2 statement;

    public ScopeFilterQuery(AppliedFilterDaoImpl appliedFilterDaoImpl, v4.f0_2 roomSqlQuery) {
        this.dao = appliedFilterDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor rawQuery = q.b_2.G(this.dao.database, this.statement, false);
        ArrayList arrayList;
        try {
            int scopeIndex = ll.f1_2.h(rawQuery, "scope");
            int typeIndex = ll.f1_2.h(rawQuery, "type");
            int filterKeyIndex = ll.f1_2.h(rawQuery, "filterKey");
            // An empty result gives an empty list, never null.
            arrayList = new ArrayList(rawQuery.getCount());
            while (rawQuery.moveToNext()) {
                boolean scopeIsNull = rawQuery.isNull(scopeIndex);
                String filterKey = null;
                String scope = scopeIsNull ? null : rawQuery.getString(scopeIndex);
                String type = rawQuery.isNull(typeIndex) ? null : rawQuery.getString(typeIndex);
                if (!rawQuery.isNull(filterKeyIndex)) {
                    filterKey = rawQuery.getString(filterKeyIndex);
                }
                arrayList.add(new AppliedFilterEntity(scope, type, filterKey));
            }
        } finally {
            // Only the cursor is closed here. The statement stays bound, so call() can run again.
            rawQuery.close();
        }
        return arrayList;
    }

    // the query is released once this callable is no longer referenced
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
