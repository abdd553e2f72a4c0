package app.changerequest.dao;

import app.model2.LocalRecord;

import c5.SupportSQLiteStatement;

import v4.RoomDatabase;
import v4.i_2;

public final class ZalleVioChangeRequestDeleteAdapter extends i_2 {
    public ZalleVioChangeRequestDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        // Deletes by id alone; the other fields of the LocalRecord are ignored.
        return "DELETE FROM `ZalleVioChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object entity) {
        statement.n0(1, ((LocalRecord) entity).id);
    }
}
