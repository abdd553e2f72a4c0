/*
 * Binds an AddressRecord's five fields into an upsert on FileResourceDeleteChangeRequestEntity, in
 * the column order id, flagServerId, serverId, orgId, attempts.
 */
package app.changerequest.dao;

import app.model2.AddressRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class FileResourceDeleteChangeRequestInsertAdapter extends EntityInsertionAdapter {
    public FileResourceDeleteChangeRequestInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a code of 0 into NULL so the database assigns a new id. For example,
        // code 0 inserts a fresh row, while code 12 replaces row 12. OR REPLACE also replaces on
        // any other unique conflict.
        return "INSERT OR REPLACE INTO `FileResourceDeleteChangeRequestEntity` (`id`,`flagServerId`,`serverId`,`orgId`,`attempts`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AddressRecord addressRecord = (AddressRecord) entity;
        statement.bindLong(1, addressRecord.code);
        // bindString rejects null, so each nullable string is checked and stored as SQL NULL
        // instead.
        if (addressRecord.street == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, addressRecord.street);
        }
        if (addressRecord.city == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, addressRecord.city);
        }
        if (addressRecord.country == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, addressRecord.country);
        }
        // kind is bound to attempts unconditionally, with no null case.
        statement.bindLong(5, addressRecord.kind);
    }
}
