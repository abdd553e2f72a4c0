package app.data.dao;

/**
 * Removes the row outright, unlike the archiving update statement.
 */
public final class DeleteByIdStatement extends v4.i0_2 {
    public DeleteByIdStatement(v4.y_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM FlagEntity WHERE id = ?";
    }
}
