/*
 * Runs one of three jobs chosen by kind on a cast target. Kind 0 moves profile writing for a
 * Context onto a worker thread. Kind 2 refreshes a SearchFragment. Every other kind, including 1,
 * runs a sync on a Synchronizer.
 */
package app.background;

import android.content.Context;

import il.SearchFragment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ln.Synchronizer;

public final class ExecutorTask implements Runnable {
    public final int kind;
    public final Object target;

    public ExecutorTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                // A new pool with core size 0, at most one thread and an unbounded queue runs
                // MiscTask kind 0 off the posting thread; keep-alive 0 lets the thread end once
                // the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new MiscTask((Object) ((Context) target), 0));
                break;
            case 2:
                ((SearchFragment) target).refresh(true);
                break;
            default:
                Synchronizer synchronizer = (Synchronizer) target;
                Object lock = Synchronizer.LOCK;
                synchronizer.sync(false);
                break;
        }
    }
}
