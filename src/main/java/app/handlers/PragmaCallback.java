/*
 * Room callback that sets SQLite synchronous=NORMAL each time the database opens, so fewer writes
 * wait for a disk sync.
 */
package app.handlers;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PragmaCallback extends RoomDatabase.Callback {
    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        database.execSQL("PRAGMA synchronous=NORMAL");
    }
}
