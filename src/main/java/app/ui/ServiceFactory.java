/*
 * Builds a new DefaultScheduler on every get() call from five injected providers. The sessionRepo
 * provider is a ManagerFactory, so the WorkScheduler passed on is the JobWorkScheduler it creates.
 * A second constructor fills the same untyped fields with views of a coordinator layout.
 */
package app.ui;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import backends.TransportBackends;

import app.chart.config.ProviderFactory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import persistence.DataSupplier;

import app.scheduling2.DefaultScheduler;

import scheduling.WorkScheduler;

import sync.SyncGuard;

public final class ServiceFactory implements ProviderFactory {
    public final Object executor;
    public final Object eventBus;
    public final Object sessionRepo;
    public final Object scheduler;
    public final Object reporter;

    public ServiceFactory(Provider executor, Provider eventBus, ManagerFactory sessionRepo, Provider scheduler, Provider reporter) {
        this.executor = executor;
        this.eventBus = eventBus;
        this.sessionRepo = sessionRepo;
        this.scheduler = scheduler;
        this.reporter = reporter;
    }

    @Override
    public final Object get() {
        // Provider roles do not follow the field names: eventBus yields TransportBackends,
        // scheduler a DataSupplier and reporter a SyncGuard. Each result is cast, and any mismatch
        // throws ClassCastException.
        Object executorValue = ((Provider) this.executor).get();
        Object backendsValue = ((Provider) this.eventBus).get();
        Object workSchedulerValue = ((Provider) this.sessionRepo).get();
        Object supplierValue = ((Provider) this.scheduler).get();
        Object guardValue = ((Provider) this.reporter).get();

        Executor executor = (Executor) executorValue;
        TransportBackends backends = (TransportBackends) backendsValue;
        WorkScheduler workScheduler = (WorkScheduler) workSchedulerValue;
        DataSupplier dataSupplier = (DataSupplier) supplierValue;
        SyncGuard syncGuard = (SyncGuard) guardValue;
        // Arguments go to DefaultScheduler in the order executor, backends, work scheduler,
        // supplier, guard.
        return new DefaultScheduler(executor, backends, workScheduler, dataSupplier, syncGuard);
    }

    /**
     * Views are stored in the fields by position, not by name; for example, root goes in executor.
     */
    public ServiceFactory(CoordinatorLayout root, LinearLayout linearLayout, ImageButton imageButton,
            CoordinatorLayout coordinatorLayout, FragmentContainerView fragmentContainer) {
        this.executor = root;
        this.sessionRepo = linearLayout;
        this.scheduler = imageButton;
        this.eventBus = coordinatorLayout;
        this.reporter = fragmentContainer;
    }

}
