package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model2.SessionRecord;

import c5.f_2;

import v4.i_2;

public final class FlagChangeRequestDeleteAdapter extends i_2<SessionRecord> {

    public FlagChangeRequestDeleteAdapter(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // Only code is read from the record. localFlagId, date and attempts play no part in the
        // match.
        return "DELETE FROM `FlagChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 statement, SessionRecord entity) {
        statement.n0(1, entity.code);
    }
}
