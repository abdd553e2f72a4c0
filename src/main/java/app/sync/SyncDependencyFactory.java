package app.sync;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.utility.FlagConverter;

import javax.inject.Provider;

import api.service.ZalleVioApi;
import app.coordination.SyncCoordinator;
import app.modules.SettingsStoreFactory;
import app.preference.CategoryPreferenceStoreFactory;
import app.preference.FlagPreferenceStoreFactory;
import app.preference.PreferenceStore;
import app.scheduling2.DataSource;
import app.scheduling2.DataSourceFactory;
import app.scheduling2.Scheduler;
import app.scheduling2.SchedulerFactory;
import app.settings.SettingsStore;

import zt.c0_2;

/**
 * get() casts every field to Provider, so each field must hold a Provider by the time get() is
 * called.
 */
public final class SyncDependencyFactory implements wj.b_2 {
    public final Object utility;
    public final Object preferenceProvider;

    public final Object flagDao;

    public final Object categoryDao;
    public final Object categoryProvider;

    public SyncDependencyFactory(AppDatabase database,
                                 c0_2 retrofit) {
        this.utility = new FlagConverter();
        this.preferenceProvider = database.zalleVioDao();
        this.flagDao = database.zalleVioChangeRequestDao();
        this.categoryDao = database.flagPreferenceChangeRequestDao();
        this.categoryProvider = (ZalleVioApi) retrofit.b(ZalleVioApi.class);
    }

    /**
     * In this constructor the field names do not match their contents: flagDao holds the settings
     * store factory, categoryDao the scheduler factory and utility the data source factory.
     */
    public SyncDependencyFactory(SettingsStoreFactory settingsStoreFactory,
                                 SchedulerFactory schedulerFactory,
                                 DataSourceFactory dataSourceFactory) {
        CategoryPreferenceStoreFactory categoryPreferenceFactory = CategoryPreferenceStoreFactory.InstanceHolder.INSTANCE;
        FlagPreferenceStoreFactory flagPreferenceFactory = FlagPreferenceStoreFactory.InstanceHolder.INSTANCE;
        this.categoryProvider = categoryPreferenceFactory;
        this.preferenceProvider = flagPreferenceFactory;
        this.flagDao = settingsStoreFactory;
        this.categoryDao = schedulerFactory;
        this.utility = dataSourceFactory;
    }

    @Override
    public final Object get() {
        // Providers are resolved on every call, so each get() builds a new SyncCoordinator; the
        // argument order must match its constructor.
        PreferenceStore preferenceCategory = (PreferenceStore) ((Provider) categoryProvider).get();
        PreferenceStore preferenceZalleVio = (PreferenceStore) ((Provider) preferenceProvider).get();
        SettingsStore settingsStore = (SettingsStore) ((Provider) flagDao).get();
        Scheduler executor = (Scheduler) ((Provider) categoryDao).get();
        DataSource cacheByLabel = (DataSource) ((Provider) utility).get();
        return new SyncCoordinator(preferenceCategory,
                preferenceZalleVio,
                settingsStore,
                executor,
                cacheByLabel);

    }
}
