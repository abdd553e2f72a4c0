/*
 * Runs one of two deferred jobs chosen by kind, casting target and argument to match. Kind 0
 * treats target as a ProfileInstallerInitializer and argument as a Context, and posts a delayed
 * ExecutorTask to the main looper. Any other kind treats target as a SyncTaskContext and argument
 * as a List of rows to insert into its flag store. A target or argument of the wrong type for its
 * kind fails with ClassCastException only when run is called.
 */
package app.background;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.repository.SyncTaskContext;

import java.util.List;
import java.util.Random;

public final class DeferredWork implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredWork(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;

        switch (kind) {
            case 0:
                ProfileInstallerInitializer caller = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                caller.getClass();
                // From API 28 the main-looper handler comes from
                // ProfileInstallerInitializer.b_2.a; older releases get a plain Handler on the
                // main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // nextInt(1000) gives 0 to 999, so the delay below falls between 5000 and 5999 ms;
                // a token of 250 posts after 5250 ms.
                int token = random.nextInt(Math.max(1000, 1));
                handler.postDelayed(new ExecutorTask((Object) context, 0), token + 5000);
                break;
            default:
                SyncTaskContext ctx = (SyncTaskContext) target;
                List items = (List) argument;
                int mode = SyncTaskContext.DEFAULT_MODE;

                // A SQLiteConstraintException from the insert is dropped, so the task ends without
                // propagating the error.
                try {
                    ctx.flagStore.insertAll(items);
                } catch (SQLiteConstraintException ignored) {
                }
                break;
        }
    }
}
