package app.data.dao;

/**
 * No WHERE clause, so every flag row of every org goes.
 */
public final class DeleteAllStatement extends v4.i0_2 {
    public DeleteAllStatement(v4.y_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM FlagEntity";
    }
}
