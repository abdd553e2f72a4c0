package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import v4.i0_2;

/**
 * Removes every component row of one tank mix. The single placeholder takes the lorneTroId.
 */
public final class LorneTroComponentDeleteStatement extends i0_2 {

    public LorneTroComponentDeleteStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM LorneTroComponentEntity WHERE lorneTroId = ?";
    }
}
