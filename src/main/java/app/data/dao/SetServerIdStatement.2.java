package app.data.dao;

/**
 * Binds serverId first and the local row id second, matching the SQL order.
 */
public final class SetServerIdStatement extends v4.i0_2 {
    public SetServerIdStatement(v4.y_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "UPDATE FlagEntity SET serverId = ? WHERE id = ?";
    }
}
