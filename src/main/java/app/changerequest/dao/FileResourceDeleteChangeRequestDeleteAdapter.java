package app.changerequest.dao;

import app.model2.AddressRecord;

import c5.SupportSQLiteStatement;

import v4.RoomDatabase;
import v4.i_2;

public final class FileResourceDeleteChangeRequestDeleteAdapter extends i_2 {
    public FileResourceDeleteChangeRequestDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        // Matches on id alone; no other field of the record passed in is used.
        return "DELETE FROM `FileResourceDeleteChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object entity) {
        statement.n0(1, ((AddressRecord) entity).id);
    }
}
