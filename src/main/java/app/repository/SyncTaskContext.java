/*
 * Holder passed to the insert and query tasks. It gives them the application, for its database
 * transaction, and the activity DAO they read and write through.
 */
package app.repository;

import app.data.dao.ActivityDao;
import app.units3.MeasurementConverter;
import com.wellatec.myoperations.MyOperationApplication;

public final class SyncTaskContext {
    public static final int DEFAULT_MODE;
    public final MyOperationApplication app;
    public final ActivityDao flagStore;
    /**
     * Every context shares MeasurementConverter's single INSTANCE.
     */
    public final MeasurementConverter scheduler = MeasurementConverter.INSTANCE;

    static {
        DEFAULT_MODE = 0;
    }

    public SyncTaskContext(MyOperationApplication myOperationApplication, ActivityDao activityDao) {
        this.app = myOperationApplication;
        this.flagStore = activityDao;
    }
}
