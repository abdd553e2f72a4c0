package app.changerequest.dao;

import app.model2.AddressRecord;

import c5.SupportSQLiteStatement;

import v4.RoomDatabase;
import v4.i_2;

public final class FileResourceDeleteChangeRequestInsertAdapter extends i_2 {
    public FileResourceDeleteChangeRequestInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL, so SQLite picks a new id for the row. Any other id
        // overwrites the row that already holds it, because of OR REPLACE.
        return "INSERT OR REPLACE INTO `FileResourceDeleteChangeRequestEntity` (`id`,`flagServerId`,`serverId`,`orgId`,`attempts`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object entity) {
        AddressRecord addressRecord = (AddressRecord) entity;
        // Positions 1 to 5 must stay in the same order as the column list in b().
        statement.n0(1, addressRecord.id);
        if (addressRecord.flagServerId == null) {
            statement.A0(2);
        } else {
            statement.g0(2, addressRecord.flagServerId);
        }
        if (addressRecord.serverId == null) {
            statement.A0(3);
        } else {
            statement.g0(3, addressRecord.serverId);
        }
        if (addressRecord.orgId == null) {
            statement.A0(4);
        } else {
            statement.g0(4, addressRecord.orgId);
        }
        statement.n0(5, addressRecord.attempts);
    }
}
