/*
 * Creates a new JobWorkScheduler on each get() call from values supplied by its injected
 * providers. The fields are untyped and are cast to Provider, then to Context, DataSupplier and
 * SchedulerConfig when get() runs. A wrong type therefore shows up only then, as a
 * ClassCastException.
 */
package app.ui;

import android.content.Context;

import clock.TimeSource;

import app.chart.config.ProviderFactory;

import javax.inject.Provider;

import persistence.DataSupplier;

import scheduling.JobWorkScheduler;
import scheduling.SchedulerConfig;

public final class ManagerFactory implements ProviderFactory {
    public final Object configProvider;
    public final Object contextProvider;
    public final Object helperProvider;
    public final Object mediaProvider;

    public ManagerFactory(Object contextProvider, Object helperProvider, Object configProvider, Object mediaProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
        this.mediaProvider = mediaProvider;
    }

    @Override
    public final Object get() {
        // Providers are asked in a fixed order: context, helper, config, then media.
        Object contextValue = ((Provider) contextProvider).get();
        Object supplierValue = ((Provider) helperProvider).get();
        Object configValue = ((Provider) configProvider).get();
        Object timeValue = ((Provider) mediaProvider).get();

        Context context = (Context) contextValue;
        DataSupplier dataSupplier = (DataSupplier) supplierValue;
        SchedulerConfig schedulerConfig = (SchedulerConfig) configValue;
        TimeSource timeSource = (TimeSource) timeValue;

        return new JobWorkScheduler(context, dataSupplier, schedulerConfig);
    }
}
