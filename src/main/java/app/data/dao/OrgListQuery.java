package app.data.dao;

import android.database.Cursor;

import app.model.EntityDraft;
import app.time.DateConverter;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Builds one EntityDraft per result row; an empty result gives an empty list.
 */
public final class OrgListQuery implements Callable {
    public final f0_2 query;
    public final OperatorDao_Impl dao;

    public OrgListQuery(OperatorDao_Impl dao, f0_2 roomSqlQuery) {
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = b_2.G(this.dao.__db, this.query, false);
        try {
            int orgIdIndex = f1_2.h(cursor, "orgId");
            int guidIndex = f1_2.h(cursor, "guid");
            int nameIndex = f1_2.h(cursor, "name");
            int licenseIndex = f1_2.h(cursor, "license");
            int dateModifiedIndex = f1_2.h(cursor, "dateModified");
            int archivedIndex = f1_2.h(cursor, "archived");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                EntityDraft organizationRef = new EntityDraft();
                String tmpOrgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                organizationRef.id = tmpOrgId;
                String tmpOrgGuid = cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex);
                // The guid column is stored in description, and license below in serverId.
                organizationRef.description = tmpOrgGuid;
                String tmpOrgName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                organizationRef.name = tmpOrgName;
                organizationRef.serverId = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                // dateModified has no null check; a null column reads as 0 and becomes that
                // timestamp.
                DateTime lastModifiedTime = DateConverter.fromTimestamp(Long.valueOf(cursor.getLong(dateModifiedIndex)));
                organizationRef.modifiedTime = lastModifiedTime;
                // Any nonzero archived value means true.
                organizationRef.archived = cursor.getInt(archivedIndex) != 0;
                arrayList.add(organizationRef);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
