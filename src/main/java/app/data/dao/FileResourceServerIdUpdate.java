package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

public final class FileResourceServerIdUpdate extends v4.i0_2 {
    public FileResourceServerIdUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // The first parameter is the new serverId, the second the row id.
        return "UPDATE FileResourceEntity SET serverId = ? WHERE id = ?";
    }
}
