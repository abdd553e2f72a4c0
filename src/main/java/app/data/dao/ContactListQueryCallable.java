package app.data.dao;

import android.database.Cursor;

import app.model.StaffEntity;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactListQueryCallable implements Callable<List<StaffEntity>> {
    public final StaffDaoImpl diff;
    public final f0_2 preferences;

    public ContactListQueryCallable(StaffDaoImpl staffDaoImpl, f0_2 roomSQLiteQuery) {
        this.diff = staffDaoImpl;
        this.preferences = roomSQLiteQuery;
    }

    @Override
    public final List<StaffEntity> call() {
        Cursor equal = b_2.G(this.diff.database, this.preferences, false);
        try {
            int orgIdIndex = f1_2.h(equal, "orgId");
            int serverIdIndex = f1_2.h(equal, "serverId");
            int acountNameIndex = f1_2.h(equal, "accountName");
            int givenNameIndex = f1_2.h(equal, "givenName");
            int familyNameIndex = f1_2.h(equal, "familyName");
            int editableIndex = f1_2.h(equal, "editable");
            int emailAddressesIndex = f1_2.h(equal, "emailAddresses");
            // The list is sized to the row count, so an empty result gives an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(equal.getCount());
            while (equal.moveToNext()) {
                // Nullable text columns turn SQL NULL into Java null, and editable is true for any
                // non-zero integer. The email text, possibly null, goes through diff.lock.toList.
                arrayList.add(new StaffEntity(equal.isNull(orgIdIndex) ? null : equal.getString(orgIdIndex),
                        equal.isNull(serverIdIndex) ? null : equal.getString(serverIdIndex),
                        equal.isNull(acountNameIndex) ? null : equal.getString(acountNameIndex),
                        equal.isNull(givenNameIndex) ? null : equal.getString(givenNameIndex),
                        equal.isNull(familyNameIndex) ? null : equal.getString(familyNameIndex),
                        equal.getInt(editableIndex) != 0,
                        diff.lock.toList(equal.isNull(emailAddressesIndex) ? null : equal.getString(emailAddressesIndex))));
            }
            return arrayList;
        } finally {
            // The cursor closes on every path, including when a converter throws partway through
            // the rows.
            equal.close();
        }
    }

    /**
     * The query is released only at finalization, not after call(), so the same instance can run
     * call() again.
     */
    @Override
    public final void finalize() {
        this.preferences.release();
    }
}
