package app.data.dao;

/**
 * Binds the archived value first, then the id of the row.
 */
public final class UpdateArchivedStatement extends v4.i0_2 {
    public UpdateArchivedStatement(v4.y_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "UPDATE FlagEntity SET archived = ? WHERE id = ?";
    }
}
