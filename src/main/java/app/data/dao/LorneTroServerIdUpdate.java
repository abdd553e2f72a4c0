package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

/**
 * Parameter 1 is the new serverId and parameter 2 the lorneTroId of the row to change.
 */
public final class LorneTroServerIdUpdate extends v4.i0_2 {
    public LorneTroServerIdUpdate(AppDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        return "UPDATE LorneTroEntity SET serverId = ? WHERE lorneTroId = ?";
    }

}
