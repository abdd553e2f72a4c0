package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i0_2;

/**
 * Deletes by a bare id, so no UtcRecord is needed; the single placeholder is the id.
 */
public final class FileResourceChangeRequestDeleteByIdStatement extends i0_2 {
    public FileResourceChangeRequestDeleteByIdStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM FileResourceChangeRequestEntity WHERE id = ?";
    }
}
