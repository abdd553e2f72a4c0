/*
 * Pairs the application object with a SyncTaskContext; both references are fixed at construction
 * and exposed as public final fields.
 */
package fields.sorting;

import app.repository.SyncTaskContext;

import com.wellatec.myoperations.MyOperationApplication;

public final class AppSortHolder {

    public final MyOperationApplication application;
    public final SyncTaskContext sortOption;

    public AppSortHolder(MyOperationApplication application, SyncTaskContext sortOption) {
        this.application = application;
        this.sortOption = sortOption;
    }
}
