package app.changerequest.dao;

import v4.i0_2;
import v4.y_2;

public final class DeleteZalleVioPreferenceByIdQuery extends i0_2 {
    public DeleteZalleVioPreferenceByIdQuery(y_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes every change request row for the given local flag category id.
        return "DELETE FROM ZalleVioPreferenceChangeRequestEntity WHERE localZalleVioId = ?";
    }
}
