package app.changerequest.dao;

import app.model2.KeyedUtcRecord;

import c5.f_2;

import v4.i_2;
import v4.y_2;

/**
 * Matches on the record's key alone. The other fields of the record play no part in the delete.
 */
public final class DeleteZalleVioPreferenceChangeRequestAdapter extends i_2<KeyedUtcRecord> {

    public DeleteZalleVioPreferenceChangeRequestAdapter(y_2 database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `ZalleVioPreferenceChangeRequestEntity` WHERE `localZalleVioId` = ?";
    }

    @Override
    public final void d(f_2 statement, KeyedUtcRecord entity) {
        // A null key matches no row, so such a delete removes nothing.
        if (entity.key == null) {
            statement.A0(1);
        } else {
            statement.g0(1, entity.key);
        }
    }
}
