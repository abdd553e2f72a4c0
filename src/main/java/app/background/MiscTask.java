/*
 * Runs one of six jobs chosen by kind, each casting target to the type it needs. The jobs are:
 * writing a profile for a Context, refreshing an AsyncResult from its compute function, passing
 * work to a systemalarm helper, clearing the application's flag files and database, and showing
 * the details panel of a MapTabFragment. Kind 0 is reached from ExecutorTask's worker thread, so
 * profile writing stays off the main thread. Kind 1 never finishes normally, because it always
 * throws. Kinds of 5 or more all take the map branch.
 */
package app.background;

import android.content.Context;
import android.view.View;


import com.wellatec.myoperations.MyOperationApplication;

import app.map.MapTabFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import v4.AsyncResult;
import v4.ObserverRegistry;
import v4.ViewModelHolder;

public final class MiscTask implements Runnable {
    public final int kind;
    public final Object target;

    public MiscTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) target);
                break;
            case 1:
                Intrinsics.checkNotNullParameter((ViewModelHolder) target, "this$0");
                throw null;
            case 2:
                AsyncResult ret = (AsyncResult) target;
                int i = AsyncResult.DEFAULT_VERSION;
                Intrinsics.checkNotNullParameter(ret, "this$0");
                // compareAndSet lets only the first run register the observer with the
                // invalidation tracker, so repeated runs add no duplicate registrations.
                if (ret.registeredObserver.compareAndSet(false, true)) {
                    ObserverRegistry invalidationTracker = ret.database.invalidationTracker;
                    AsyncResult.Observer observer = ret.observer;
                    invalidationTracker.getClass();
                    Intrinsics.checkNotNullParameter(observer, "observer");
                    invalidationTracker.addObserver(new ObserverRegistry.ObserverRegistration(invalidationTracker, observer));
                }
                // Recompute while invalidated; the computing flag keeps only one thread at work.
                boolean computed;
                do {
                    AtomicBoolean atomicBoolean = ret.computing;
                    computed = false;
                    if (atomicBoolean.compareAndSet(false, true)) {
                        try {
                            Object obj = null;
                            // Each pass clears the invalid flag before computing, so an
                            // invalidation that arrives during a compute triggers one more pass,
                            // and only the last result is kept.
                            while (ret.invalid.compareAndSet(true, false)) {
                                try {
                                    obj = ret.computeFunction.call();
                                    computed = true;
                                } catch (Exception e) {
                                    throw new RuntimeException("Exception while computing database live data.", e);
                                }
                            }
                            // If another thread held the computing flag, computed stays false,
                            // nothing is posted and the outer loop stops.
                            if (computed) {
                                ret.postValue(obj);
                            }
                        } finally {
                            // The flag is released in finally, so a failing compute does not block
                            // later runs; the outer loop then recomputes if the data was
                            // invalidated after the drain finished.
                            atomicBoolean.set(false);
                        }
                    }
                } while (computed && ret.invalid.get());
                break;
            case 3:
                // Passes the target to c_2.b on the current thread.
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) target);
                break;
            case 4:
                MyOperationApplication application = (MyOperationApplication) target;
                Context appContext = MyOperationApplication.appContext;
                File flagDir = application.getApplicationContext().getExternalFilesDir("flag-file-resources");
                // getExternalFilesDir can return null when external storage is unavailable, and
                // listFiles returns null for a missing directory, so deletion is skipped in both
                // cases.
                File[] fileArrListFiles = flagDir != null ? flagDir.listFiles() : null;
                if (fileArrListFiles != null) {
                    for (File file : fileArrListFiles) {
                        // The result of delete is ignored, and File.delete does not remove a
                        // directory that still has contents.
                        file.delete();
                    }
                }
                // The database is cleared on its query executor, not on this thread, so the clear
                // may finish after run returns.
                application.database.getQueryExecutor().execute(application::clearDatabase);
                break;
            default:
                MapTabFragment context = (MapTabFragment) target;
                // The details content is shown and the asset list hidden before the view model is
                // told that details are visible.
                context.detailsBottomSheetContent.setVisibility(View.VISIBLE);
                context.assetListBottomSheetContent.setVisibility(View.GONE);
                context.mapViewModel.detailsVisible.setValue(Boolean.TRUE);
                MapTabFragment outer = context;
                // State 4 is requested through the view model only when the sheet is not already
                // in it.
                if (outer.bottomSheetBehavior.getState() != 4)
                    outer.mapViewModel.bottomSheetState.setValue(4);

                // Dragging is turned off while the details panel is shown.
                context.bottomSheetBehavior.setDraggable(false);
        }
    }
}
