package app.data.dao;

import android.database.Cursor;

import app.model.EntityDraft;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Turns each row into an EntityDraft, keeping row order.
 */
public final class OrganizationQuery2 implements Callable {

    public final OperatorDaoImpl dao;
    public final v4.f0_2 statement;

    public OrganizationQuery2(OperatorDaoImpl operatorDao, v4.f0_2 roomSqlQuery) {
        this.dao = operatorDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        OperatorDaoImpl operatorDao = dao;
        v4.y_2 roomDatabase = operatorDao.database;
        Cursor query = q.b_2.G(roomDatabase, statement, false);
        try {
            int columnIndex = ll.f1_2.h(query, "orgId");
            int columnIndex2 = ll.f1_2.h(query, "guid");
            int columnIndex3 = ll.f1_2.h(query, "name");
            int columnIndex4 = ll.f1_2.h(query, "license");
            int columnIndex5 = ll.f1_2.h(query, "dateModified");
            int columnIndex6 = ll.f1_2.h(query, "archived");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                EntityDraft entityDraft = new EntityDraft();
                String string4 = null;
                // Column names differ from the fields: orgId fills id, guid fills description, and
                // license fills serverId.
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                entityDraft.id = string;
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                entityDraft.description = string2;
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                entityDraft.name = string3;
                if (!query.isNull(columnIndex4)) string4 = query.getString(columnIndex4);
                entityDraft.serverId = string4;
                // dateModified has no null branch, so it always reaches toDateTime as a Long.
                Long valueOf = Long.valueOf(query.getLong(columnIndex5));
                DateTime dateTime = DateConverter.toDateTime(valueOf);
                entityDraft.modifiedTime = dateTime;
                // Any non-zero archived value is read as true.
                entityDraft.archived = query.getInt(columnIndex6) != 0;
                arrayList.add(entityDraft);
            }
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
