package app.data.dao;

import static ll.f1_2.h;
import static q.b_2.G;

import android.database.Cursor;

import app.model.EntityDraft;
import app.time.DateConverter;
import hp.k_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Maps every row to an EntityDraft. No rows gives an empty list, never null.
 */
public final class OrganizationListQuery implements Callable {
    public final OrganizationDaoHolder repository;

    public final f0_2 query;


    public OrganizationListQuery(final OrganizationDaoHolder repository,
                                 final f0_2 query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final Object call() {
        final Cursor cursor = G(repository.database, query, false);
        try {
            final int orgIdIndex = h(cursor, "orgId");
            final int guidIndex = h(cursor, "guid");
            final int nameIndex = h(cursor, "name");
            final int licenseIndex = h(cursor, "license");
            final int dateModifiedIndex = h(cursor, "dateModified");
            final int archivedIndex = h(cursor, "archived");
            final ArrayList ts = new ArrayList(cursor.getCount());
            // Starting before the first row, each moveToNext visits every row exactly once.
            while (cursor.moveToNext()) {
                final EntityDraft _item = new EntityDraft();
                String getString;
                if (cursor.isNull(orgIdIndex)) {
                    getString = null;
                } else {
                    getString = cursor.getString(orgIdIndex);
                }
                // orgId, guid and name pass through this check before assignment. license does
                // not.
                k_2.h(getString, "<set-?>");
                // The orgId column populates the id field.
                _item.id = getString;
                if (cursor.isNull(guidIndex)) {
                    getString = null;
                } else {
                    getString = cursor.getString(guidIndex);
                }
                k_2.h(getString, "<set-?>");
                _item.guid = getString;
                if (cursor.isNull(nameIndex)) {
                    getString = null;
                } else {
                    getString = cursor.getString(nameIndex);
                }
                k_2.h(getString, "<set-?>");
                _item.name = getString;
                if (cursor.isNull(licenseIndex)) {
                    getString = null;
                } else {
                    getString = cursor.getString(licenseIndex);
                }
                _item.license = getString;
                // dateModified has no NULL check. getLong returns a primitive, so the converter
                // never receives null here.
                final Long _tmp = cursor.getLong(dateModifiedIndex);
                final DateTime _tmp_2 = DateConverter.fromTimestamp(_tmp);
                k_2.h(_tmp_2, "<set-?>");
                _item.modifiedTime = _tmp_2;
                // Any nonzero stored integer counts as archived.
                final boolean _tmp_3 = cursor.getInt(archivedIndex) != 0;
                _item.archived = _tmp_3;
                ts.add(_item);
            }
            return ts;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
