package v4;

/**
 * Stand-in for the database's invalidation tracker as app.dispatch3.TaskRunner (kind 2) reads it
 * when the database is closed: m is the tracker's lock, g whether it is initialized, i the table
 * states. Nothing in the app builds that kind.
 */
public final class m_2 {
    public final Object m = new Object();
    public volatile boolean g;
    public final b_2 i;

    public m_2(int tableCount) {
        this.i = new b_2(tableCount);
    }

    /** Per-table trigger states; d says the triggers need a sync. */
    public static final class b_2 {
        public final boolean[] b;
        public boolean d;

        public b_2(int tableCount) {
            this.b = new boolean[tableCount];
        }
    }
}
