/*
 * Dagger-style factory that assembles a TransportRuntime from five providers: an event clock, an
 * uptime clock, a scheduler, an uploader and a work initializer. The fields are typed Object and
 * cast to Provider in get(), so each must hold a Provider yielding the type get() expects. The
 * three-factory constructor fills them that way, adding the event and uptime clock factories
 * itself.
 */
package app.sync;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.utility.FlagConverter;

import javax.inject.Provider;

import api.service.ZalleVioApi;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.Scheduler;

import retrofit2.Retrofit;

public final class SyncDependencyFactory implements com.google.android.datatransport.runtime.dagger.internal.Factory {
    public final Object utility;
    public final Object preferenceProvider;

    public final Object flagDao;

    public final Object categoryDao;
    public final Object categoryProvider;

    public SyncDependencyFactory(AppDatabase database,
                                 Retrofit retrofit) {
        this.utility = new FlagConverter();
        this.preferenceProvider = database.saveableDao();
        this.flagDao = database.zalleVioChangeRequestDao();
        this.categoryDao = database.changeRequestDao();
        this.categoryProvider = (ZalleVioApi) retrofit.create(ZalleVioApi.class);
    }

    /**
     * categoryProvider receives the event clock factory, preferenceProvider the uptime clock
     * factory, flagDao the scheduler factory, categoryDao the uploader factory and utility the
     * work initializer factory; get() reads them in that order.
     */
    public SyncDependencyFactory(DefaultScheduler_Factory settingsStoreFactory,
                                 Uploader_Factory schedulerFactory,
                                 WorkInitializer_Factory dataSourceFactory) {
        TimeModule_EventClockFactory categoryPreferenceFactory = TimeModule_EventClockFactory.create();
        TimeModule_UptimeClockFactory flagPreferenceFactory = TimeModule_UptimeClockFactory.create();
        this.categoryProvider = categoryPreferenceFactory;
        this.preferenceProvider = flagPreferenceFactory;
        this.flagDao = settingsStoreFactory;
        this.categoryDao = schedulerFactory;
        this.utility = dataSourceFactory;
    }

    @Override
    public final Object get() {
        // Providers are resolved on every call, so each get() builds a new TransportRuntime; the
        // argument order must match its constructor.
        Clock preferenceCategory = (Clock) ((Provider) categoryProvider).get();
        Clock preferenceZalleVio = (Clock) ((Provider) preferenceProvider).get();
        Scheduler settingsStore = (Scheduler) ((Provider) flagDao).get();
        Uploader executor = (Uploader) ((Provider) categoryDao).get();
        WorkInitializer cacheByLabel = (WorkInitializer) ((Provider) utility).get();
        // The event clock from categoryProvider goes first and the uptime clock from
        // preferenceProvider second, followed by scheduler, uploader and work initializer.
        return TransportRuntime_Factory.newInstance(preferenceCategory,
                preferenceZalleVio,
                settingsStore,
                executor,
                cacheByLabel);

    }
}
