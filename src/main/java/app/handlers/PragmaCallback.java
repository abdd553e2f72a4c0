package app.handlers;

public final class PragmaCallback extends v4.y_2.b_2 {
    @Override
    public final void a(d5.c_2 database) {
        // NORMAL syncs to disk less often than SQLite's FULL, trading some durability on power
        // loss for speed.
        database.s("PRAGMA synchronous=NORMAL");
    }
}
