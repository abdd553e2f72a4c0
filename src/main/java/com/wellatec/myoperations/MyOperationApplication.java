/*
 * Sets up the whole app when its process starts, keeps the shared state, and supplies the app's
 * image loader. onCreate runs everything in a fixed order. It reads the preferences, then starts
 * sign-in and blocks until the credential is ready. It then restores the saved organization,
 * builds one HTTP client per backend and the Room database. Last, it fills the static fields of
 * the tracking, IoT, fields-sync and download managers. Each step reads fields set by an earlier
 * one: prefs comes before getEnvironment, the Retrofit clients before any service, and the
 * database before any DAO. Other classes reach this state through get(context) or the static
 * appContext, and read the current organization from one MutableLiveData.
 */
package com.wellatec.myoperations;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.auth.AuthEnvironment;
import app.auth.AuthHandler;
import app.auth.InitializeCoroutineKt;
import app.changerequest.dao.ChangeRequestRepository;
import com.wellatec.api.axiom.generated.v3.BusinessActivity;
import com.wellatec.api.axiom.generated.v3.Link;
import com.wellatec.api.axiom.generated.v3.Preference;
import com.wellatec.api.axiom.generated.v3.WorkPlan;
import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper;
import com.wellatec.jdfeedback.AppUtils;
import com.wellatec.mlt.LocationSettingsHelper;
import com.wellatec.mlt.microframework.activity.JDMobileLocationTrackingXPActivity;
import com.wellatec.myoperations.apiservices.pojos.HistoricalFieldOperation;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.model.monitor_status.MonitorDataDataSource;
import com.wellatec.myoperations.model.monitor_status.MonitorMachineMeasurementsDataSource;
import com.wellatec.myoperations.model.monitor_status.MonitorStatusDataSource;
import com.wellatec.myoperations.utility.AppLogger;
import com.wellatec.myoperations.utility.CurrentLocationProvider;
import com.wellatec.myoperations.utility.DefaultDispatchers;
import com.wellatec.myoperations.utility.LiveDataCallAdapterFactory;
import com.wellatec.myoperations.utility.ThrottledQueueProcessor;
import com.fasterxml.jackson.module.kotlin.KotlinFeature;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.google.android.gms.maps.MapsInitializer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import credential.CredentialDataSource;
import com.okta.authfoundation.client.OidcClient;
import com.okta.authfoundation.client.OidcConfiguration;
import com.okta.authfoundation.credential.SharedPreferencesTokenStorage;
import com.okta.authfoundationbootstrap.CredentialBootstrap;
import com.okta.webauthenticationui.WebAuthenticationClient;
import app.data.dao.ActivityDao;
import app.data.dao.ProductDao;
import app.data.dao.SettingsDao;
import app.data.dao.OperationsRepository;
import app.data.dao.FieldOperationHandler;
import app.data.dao.FieldOperationReportBuilder;
import app.data.dao.SaveableDao;
import app.data.dao.FlagDao;
import app.data.dao.SolbeLorDao;
import app.data.dao.TagStore;
import app.data.dao.PrescriptionDao;
import app.data.dao.RecordDao;
import app.data.dao.ChangeRequestDao;
import coil.decode.SvgDecoder;
import app.imageloader.fetch.DrawableFetcher;
import app.imageloader.fetch.MemoryKeyer;
import app.fieldimage.FieldBoundaryImageFetcher;
import app.fieldimage.FieldBoundaryImageKeyer;
import app.fieldimage.FieldBoundaryImageModel;
import kotlin.LazyKt;
import retrofit2.converter.gson.GsonConverterFactory;
import app.handlers.AnalyticsHelper;
import app.handlers.AppExecutors;
import app.handlers.AuthInterceptor;
import app.handlers.CrashLogHandler;
import app.handlers.CrashlyticsPreferences;
import app.handlers.MapsRendererCallback;
import app.handlers.PragmaCallback;
import handlers.RequestHeaderInterceptor;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.ImageLoaderFactory;
import model.equipment.EquipmentIconModel;
import app.image.OperationDotsFetcher;
import app.image.SquareImageKeyer;
import app.image.SquareImageModel;
import retrofit2.converter.jackson.JacksonConverterFactory;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlin.io.ByteStreamsKt;
import app.links.PagedFetcher;
import links.ReportStructure;
import app.links.RetrofitPageSaver;
import okhttp3.logging.HttpLoggingInterceptor;
import lombok.SneakyThrows;
import app.managers.FieldOperationBatchRef;
import app.managers.IotManager;
import app.managers.MachineMonitorBatchRef;
import app.managers.MltCallbackHandler;
import managers.MltEventHandler;
import app.managers.MltManager;
import app.managers.MltManagerHolder;
import app.managers.MltStopReceiver;
import app.managers.RowMapsServiceProvider;
import app.units3.MeasurementConverter;
import app.database.migrations.AppDatabaseMigrations;
import retrofit2.Retrofit;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.network.paging.PagedDataWrapperConverterFactory;
import app.ui.NorsaVoBinding;
import app.repository.BoundaryRepository;
import app.repository.FieldOperationRepository;
import app.repository.MachinesRepository;
import app.repository.MapLayerImageRepository;
import app.repository.PermissionsRepository;
import app.repository.RowMapsSearchRepository;
import app.repository.SyncTaskContext;
import app.repository.ZalmeLorRepository;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import api.service.AwsAssetLocationsService;
import api.service.AwsIoTTokenApi;
import api.service.BusinessActivityService;
import api.service.DataEditingService;
import api.service.FieldOperationLookupApi;
import api.service.FieldOperationWriteApi;
import api.service.HistoricalOperationApi;
import api.service.RowMapsSearchApi;
import api.service.WorkPlanApi;
import app.settings.AppSettings;
import features.FeatureFlag;
import features.FeatureFlags;
import storage.KeyValueStore;
import app.sync.FieldsSyncer;
import app.sync.PlannedWorkDownSyncer;
import app.sync.PlannedWorkSyncer;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import tracking.EventPublisher;
import tracking.OrgCommunicationEventWrapper;
import tracking.SessionConfigurationWrapper;
import coil.transition.CrossfadeTransition;
import app.units.conversion.ContextUnitRepository;
import app.units.conversion.UnitRepository;
import app.units.UnitConverter;
import representation.RepresentationIndex;
import units.UnitRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import android.content.Intent;
import android.content.pm.PackageManager;
import api.service.ChemicalService;
import api.service.FertilizerApi;
import api.service.FileApi;
import api.service.GuidanceLineApi;
import api.service.PrescriptionService;
import api.service.VarietyApi;
import app.links.LinkUtils;
import app.repository.GuidanceLineRepository;
import app.repository.PrescriptionRepository;
import app.repository.ProductViewModel;
import app.repository.VarietyViewModel;
import app.sync.FileDownSyncer;
import app.sync.PrescriptionDownSyncer;
import app.sync.PrescriptionUpSyncer;
import app.sync.SyncManager;
import com.wellatec.api.axiom.generated.v3.Address;
import com.wellatec.api.axiom.generated.v3.Chemical;
import com.wellatec.api.axiom.generated.v3.Fertilizer;
import com.wellatec.api.axiom.generated.v3.GuidanceLine;
import com.wellatec.api.axiom.generated.v3.RxResource;
import com.wellatec.api.axiom.generated.v3.Variety;
import com.wellatec.myoperations.setup.OrganizationSelectionActivity;
import com.wellatec.myoperations.data_editing.PendingStatus;

/**
 * Most state sits in public fields that are filled once in onCreate, so code that reads them
 * before onCreate has finished gets null. newImageLoader is the exception and builds its own
 * dependencies.
 */
public class MyOperationApplication extends Application implements ImageLoaderFactory {

    /**
     * Holds the current organization. onCreate restores it from the stored JSON, and every getter
     * below reads getValue(), so it is null until set or when no organization was stored.
     */
    public final MutableLiveData<OrgEntity> currentOrgLiveData = new MutableLiveData<>();
    /**
     * This is the same object as currentOrgLiveData, not a copy. A value set through either name
     * reaches the observers of both.
     */
    public final MutableLiveData<OrgEntity> selectedOrgLiveData = currentOrgLiveData;
    public final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> environmentChanged = new MutableLiveData<>();
    /**
     * Written only through updatePendingLabelState, which posts, so background threads may update
     * it.
     */
    public final MutableLiveData<PendingStatus> pendingLabelState = new MutableLiveData<>();
    /**
     * These three monitor data sources are created in the constructor and passed to IotManager in
     * onCreate. IoT writes into the same instances that screens read from this application.
     */
    public final MonitorStatusDataSource monitorStatusDataSource;
    public final MonitorMachineMeasurementsDataSource monitorMachineMeasurementsDataSource;
    public final MonitorDataDataSource monitorDataDataSource;
    public AppExecutors appExecutors;
    /**
     * Null until onCreate builds it. onCreate builds it only while it is still null, so a database
     * assigned earlier is kept.
     */
    public AppDatabase database;
    /**
     * Responsible for API calls to platform
     */
    public Retrofit platformRetrofit;
    /**
     * Unlike the other clients, this one decodes with a Kotlin-aware mapper that turns null
     * collections into empty ones, and it accepts LiveData return types.
     */
    public Retrofit myOpsApiRetrofit;
    /**
     * Built from platformRetrofit at the end of initRetrofitClients, so it is null until that
     * method has run.
     */
    public ReportStructure platformServiceFactory;
    /**
     * The team manager, APIM and add-equipment clients decode with Gson. The IoT client uses the
     * same Jackson setup as the platform client.
     */
    public Retrofit teamManagerRetrofit;
    public Retrofit apimRetrofit;
    public Retrofit addEquipmentRetrofit;
    public Retrofit iotRetrofit;
    /**
     * The same instance is also given to MltManager as its appSettings in onCreate.
     */
    public CurrentLocationProvider userLocationUtility;
    /**
     * onCreate points analyticsManager, analytics and firebaseAnalytics at one AnalyticsHelper, so
     * a setting changed through any of them shows in all three.
     */
    public AnalyticsHelper analyticsManager;
    public AnalyticsHelper analytics;
    public AnalyticsHelper firebaseAnalytics;

    /**
     * Assigned at the very start of onCreate, before super.onCreate(), so it is null only before
     * the application starts.
     */
    public static Context appContext;
    /**
     * Taken from AppSettings in onCreate. getEnvironment, the user getters, isDealer and the
     * prefs-version methods all dereference it and so throw before that point.
     */
    public SharedPreferences prefs;
    /**
     * Read by updateCrashlyticsUserId and installed as AppLogger.crashReporter. It is null until
     * onCreate creates it.
     */
    public CrashlyticsPreferences crashlytics;
    /**
     * These four repositories are built near the end of onCreate and shared by the view models.
     */
    public ProductViewModel chemicalRepository;
    public VarietyViewModel varietyRepository;
    public PrescriptionRepository prescriptionRepository;
    public GuidanceLineRepository guidanceLineRepository;

    /**
     * Android creates the Application before calling onCreate, so the monitor data sources already
     * exist when onCreate passes them to IotManager.
     */
    public MyOperationApplication() {
        new MutableLiveData<>();
        monitorStatusDataSource = new MonitorStatusDataSource();
        monitorMachineMeasurementsDataSource = new MonitorMachineMeasurementsDataSource();
        monitorDataDataSource = new MonitorDataDataSource();
    }

    /**
     * Each call returns a new interceptor. At Level.NONE it logs nothing. All six clients in
     * initRetrofitClients get their logger here, so changing the level changes logging for every
     * backend at once.
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logInterceptor;
    }

    /**
     * Hides the soft keyboard for the window that holds the given field. The flag value 0 asks for
     * no special behaviour.
     */
    public static void hideKeyboard(Context context, EditText text) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    /**
     * Coil calls this to build the app's ImageLoader. Each custom model class is registered with a
     * fetcher that produces its image and a keyer that gives it a memory-cache key. Requests for
     * these models fail to resolve if their pair is not registered.
     */
    @Override
    public final ImageLoader newImageLoader() {

        ImageLoader.Builder imageLoaderBuilder = new ImageLoader.Builder(this);

        SvgDecoder.Factory svgDecoderBuilder = new SvgDecoder.Factory();

        // keep the default request options, only the transition is replaced
        CrossfadeTransition.Factory transitionFactory = new CrossfadeTransition.Factory(100);
        // All existing defaults are kept; only the transition is replaced.
        imageLoaderBuilder.transitionFactory(transitionFactory);

        // create custom component registry
        ComponentRegistry.Builder componentsBuilder = new ComponentRegistry.Builder();

        // add custom fetcher handler
        componentsBuilder.add(new DrawableFetcher.Factory(), EquipmentIconModel.class);
        // The keyer lets an equipment icon that has already been loaded come from the memory cache
        // instead of being fetched again.
        componentsBuilder.add(new MemoryKeyer(), EquipmentIconModel.class);

        //add custom decoder
        componentsBuilder.add(svgDecoderBuilder);
        componentsBuilder.add(new DrawableFetcher.Factory(), EquipmentIconModel.class);
        componentsBuilder.add(new MemoryKeyer(), EquipmentIconModel.class);
        // Boundary images get their own BoundaryRepository, separate from the one onCreate gives
        // to IotManager and the download manager.
        componentsBuilder.add(new FieldBoundaryImageFetcher.FieldBoundaryImageFetcherFactory(new BoundaryRepository(this)),
                FieldBoundaryImageModel.class);
        componentsBuilder.add(new FieldBoundaryImageKeyer(), FieldBoundaryImageModel.class);
        // Square image models are drawn by the operation-dots fetcher and cached under keys from
        // SquareImageKeyer.
        componentsBuilder.add(new OperationDotsFetcher.Factory(), SquareImageModel.class);
        componentsBuilder.add(new SquareImageKeyer(), SquareImageModel.class);

        // registered custom components to the image loader
        imageLoaderBuilder.components(componentsBuilder.build());

        // The registry above is the only components set the loader gets. The SVG decoder applies
        // to any fetched source that carries SVG data.
        return imageLoaderBuilder.build();
    }

    /**
     * Reads the stored environment name, with PROD when none is stored. valueOf throws
     * IllegalArgumentException for a name that is not a constant. Each call also overwrites the
     * static MyOpsEnvironment.env, and it needs prefs to be assigned already.
     */
    public final MyOpsEnvironment getEnvironment() {
        String environmentString = this.prefs.getString("pref.app.env", "PROD");
        MyOpsEnvironment environment = MyOpsEnvironment.valueOf(environmentString);
        MyOpsEnvironment.env = environment;
        return environment;
    }

    /**
     * Provides the stored user.
     *
     * @return the stored user or an empty string
     */
    public final String getUserAccountName() {
        return this.prefs.getString("pref.app.user", "");
    }

    /**
     * Provides the stored name of the signed-in user.
     *
     * @return the stored name or an empty string
     */
    public final String getUserGivenName() {
        return this.prefs.getString("pref.app.username", "");
    }

    /**
     * Returns null before onCreate sets the LiveData, or when no organization was stored.
     */
    public final OrgEntity getCurrentOrg() {
        return currentOrgLiveData.getValue();
    }

    /** Whether the selected org's address gives its country as a two-letter ISO code. */
    public final boolean isSelectedOrgIso2Code() {
        // With no current organization the answer is false, not an exception.
        OrgEntity org = getCurrentOrg();
        if (org == null) return false;
        for (Address address : org.getAddresses()) {
            // The first address whose country has exactly two characters ends the loop. For
            // example, "DE" gives true and "DEU" does not match, so an organization with no
            // two-letter country returns false.
            if (address.getCountry() != null && address.getCountry().length() == 2) return true;
        }
        return false;
    }

    /** The app version that last wrote the preferences; 0 before any org load stored it. */
    public final int getPrefsVersionNumber() {
        return prefs.getInt("pref.app.prefs_version", 0);
    }

    /**
     * apply() writes to disk in the background, but the in-memory preferences change at once, so
     * getPrefsVersionNumber sees the new value right away.
     */
    public final void setPrefsVersionNumber(int version) {
        prefs.edit().putInt("pref.app.prefs_version", version).apply();
    }

    /** True when the stored preferences come from an older build than this one. */
    public final boolean isPrefsFromOldBuild() {
        int stored = getPrefsVersionNumber();
        try {
            // A stored 0 always gives false. For example, a stored 40 with an installed version
            // code of 42 gives true, while 42 against 42 gives false.
            return stored != 0 && stored < getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the preferences are treated as not old.
            return false;
        }
    }

    /** The app whose context this is. */
    public static MyOperationApplication get(Context context) {
        // Throws ClassCastException if the process's application class is not
        // MyOperationApplication.
        return (MyOperationApplication) context.getApplicationContext();
    }

    /** Whether data edits are still being processed, for the label that shows it. */
    public final void updatePendingLabelState(PendingStatus status) {
        // postValue may be called from any thread, and observers get the value on the main thread.
        // Several quick posts can merge, so observers may see only the last one.
        pendingLabelState.postValue(status);
    }

    /** Clears the activity stack and restarts at org selection. */
    public final void popActivityAndClearStack() {
        // FLAG_ACTIVITY_NEW_TASK is needed because an application context has no task of its own.
        // CLEAR_TASK removes every existing activity before the selection screen starts.
        startActivity(new Intent(this, OrganizationSelectionActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public final Flow<OrgEntity> getCurrentOrgFlow() {
        // The flow emits the LiveData's current value and then every later change.
        return FlowLiveDataConversions.asFlow(currentOrgLiveData);
    }

    /**
     * Another name for getCurrentOrgFlow that returns the same kind of flow.
     */
    public final Flow<OrgEntity> currentOrgFlow() {
        return getCurrentOrgFlow();
    }

    /** Empties every table of the local database; must run off the main thread. */
    public final void clearDatabase() {
        // Requires the database that onCreate builds; before that the field is null.
        database.clearAllTables();
    }

    /**
     * Builds one OkHttpClient and one Retrofit per backend and stores each in its public field.
     * Base URLs are read through getEnvironment at call time, so prefs must be set first. Calling
     * it again picks up a changed environment, but service objects made from the old Retrofit
     * instances keep the old clients.
     */
    public final void initRetrofitClients() {

        OkHttpClient.Builder platformHttpClient = new OkHttpClient().newBuilder();
        // The platform, IoT, APIM and add-equipment clients wait up to 2 minutes for a read. The
        // myOps and team manager clients allow 300 seconds.
        platformHttpClient.readTimeout(2, TimeUnit.MINUTES);
        // OkHttp runs application interceptors in the order they are added. The logger therefore
        // sees each request after AuthInterceptor has changed it but before
        // RequestHeaderInterceptor runs. Every client below uses this same order.
        platformHttpClient.addInterceptor(new AuthInterceptor());
        platformHttpClient.addInterceptor(createLoggingInterceptor());
        platformHttpClient.addInterceptor(new RequestHeaderInterceptor());
        OkHttpClient platformHttpClientBuilt = platformHttpClient.build();

        Retrofit.Builder platformRetrofitBuilder = new Retrofit.Builder();
        platformRetrofitBuilder.baseUrl(getEnvironment().getApiCatalogUrl());
        platformRetrofitBuilder.client(platformHttpClientBuilt);
        // Retrofit uses the first converter factory that accepts a type. The paging wrapper
        // factory gets the first chance at each response type, and anything it declines falls
        // through to plain Jackson.
        platformRetrofitBuilder.addConverterFactory(new PagedDataWrapperConverterFactory(new AxiomBaseObjectMapper()));
        platformRetrofitBuilder.addConverterFactory(JacksonConverterFactory.create(new AxiomBaseObjectMapper()));
        platformRetrofit = platformRetrofitBuilder.build();

        // Same timeout and interceptors as the platform client, but a separate instance, so the
        // IoT token calls share no connection pool or settings with the platform calls.
        OkHttpClient.Builder awsHttpClient = new OkHttpClient().newBuilder();
        awsHttpClient.readTimeout(2, TimeUnit.MINUTES);
        awsHttpClient.addInterceptor(new AuthInterceptor());
        awsHttpClient.addInterceptor(createLoggingInterceptor());
        awsHttpClient.addInterceptor(new RequestHeaderInterceptor());
        OkHttpClient awsHttpClientBuilt = awsHttpClient.build();

        Retrofit.Builder iotRetrofitBuilder = new Retrofit.Builder();
        iotRetrofitBuilder.baseUrl(getEnvironment().getIotAccessTokenUrl());
        iotRetrofitBuilder.client(awsHttpClientBuilt);
        iotRetrofitBuilder.addConverterFactory(new PagedDataWrapperConverterFactory(new AxiomBaseObjectMapper()));
        iotRetrofitBuilder.addConverterFactory(JacksonConverterFactory.create(new AxiomBaseObjectMapper()));
        iotRetrofit = iotRetrofitBuilder.build();

        OkHttpClient.Builder myOpsHttpClientBuilder = new OkHttpClient().newBuilder();
        // 300 seconds is 5 minutes, more than the 2-minute limit on the platform-style clients.
        myOpsHttpClientBuilder.readTimeout(300, TimeUnit.SECONDS);
        myOpsHttpClientBuilder.addInterceptor(new AuthInterceptor());
        myOpsHttpClientBuilder.addInterceptor(createLoggingInterceptor());
        myOpsHttpClientBuilder.addInterceptor(new RequestHeaderInterceptor());
        OkHttpClient myOpsHttpClient = myOpsHttpClientBuilder.build();

        // One mapper serves both converters of the myOps client. With NullToEmptyCollection, a
        // null or missing collection in a Kotlin model is read as an empty collection. The mappers
        // used by the other clients do not have this.
        final AxiomBaseObjectMapper mapper = new AxiomBaseObjectMapper();
        mapper.registerModule(new KotlinModule.Builder()
                .enable(KotlinFeature.NullToEmptyCollection)
                .build());

        Retrofit.Builder myOpsRetrofitBuilder = new Retrofit.Builder();
        myOpsRetrofitBuilder.baseUrl(getEnvironment().getMyOpsApiUrl());
        myOpsRetrofitBuilder.client(myOpsHttpClient);
        myOpsRetrofitBuilder.addConverterFactory(new PagedDataWrapperConverterFactory(mapper));
        myOpsRetrofitBuilder.addConverterFactory(JacksonConverterFactory.create(mapper));
        // Only services on this client may declare LiveData return types. The same declaration on
        // another client finds no call adapter.
        myOpsRetrofitBuilder.addCallAdapterFactory(new LiveDataCallAdapterFactory());
        myOpsApiRetrofit = myOpsRetrofitBuilder.build();

        // Same 300-second timeout and interceptor order as the myOps client.
        OkHttpClient.Builder teamMangerHttpClientBuilder = new OkHttpClient().newBuilder();
        teamMangerHttpClientBuilder.readTimeout(300, TimeUnit.SECONDS);
        teamMangerHttpClientBuilder.addInterceptor(new AuthInterceptor());
        teamMangerHttpClientBuilder.addInterceptor(createLoggingInterceptor());
        teamMangerHttpClientBuilder.addInterceptor(new RequestHeaderInterceptor());
        OkHttpClient teamManagerHttpClient = teamMangerHttpClientBuilder.build();

        Retrofit.Builder teamManagerRetrofitBuilder = new Retrofit.Builder();
        teamManagerRetrofitBuilder.baseUrl(getEnvironment().getTeamManagerApiUrl());
        // Responses are decoded with a plain Gson, without the Axiom mapper or the paging wrapper.
        teamManagerRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        teamManagerRetrofitBuilder.client(teamManagerHttpClient);
        teamManagerRetrofit = teamManagerRetrofitBuilder.build();

        // Built the same way as the team manager client, but with the 2-minute read timeout.
        OkHttpClient.Builder apimHttpClientBuilder = new OkHttpClient().newBuilder();
        apimHttpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
        apimHttpClientBuilder.addInterceptor(new AuthInterceptor());
        apimHttpClientBuilder.addInterceptor(createLoggingInterceptor());
        apimHttpClientBuilder.addInterceptor(new RequestHeaderInterceptor());
        OkHttpClient apimHttpClient = apimHttpClientBuilder.build();

        Retrofit.Builder apimRetrofitBuilder = new Retrofit.Builder();
        apimRetrofitBuilder.baseUrl(getEnvironment().getApimURL());
        apimRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        apimRetrofitBuilder.client(apimHttpClient);
        apimRetrofit = apimRetrofitBuilder.build();

        // Built the same way as the APIM client, pointed at the add-equipment base URL.
        OkHttpClient.Builder addEquipmentHttpClientBuilder = new OkHttpClient().newBuilder();
        addEquipmentHttpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
        addEquipmentHttpClientBuilder.addInterceptor(new AuthInterceptor());
        addEquipmentHttpClientBuilder.addInterceptor(createLoggingInterceptor());
        addEquipmentHttpClientBuilder.addInterceptor(new RequestHeaderInterceptor());
        OkHttpClient addEquipmentHttpClient = addEquipmentHttpClientBuilder.build();

        Retrofit.Builder addEquipmentRetrofitBuilder = new Retrofit.Builder();
        addEquipmentRetrofitBuilder.baseUrl(getEnvironment().getAddEquipmentUrl());
        addEquipmentRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        addEquipmentRetrofitBuilder.client(addEquipmentHttpClient);
        addEquipmentRetrofit = addEquipmentRetrofitBuilder.build();


        // Built last because it wraps platformRetrofit. After a second call it wraps the new
        // instance.
        platformServiceFactory = new ReportStructure(platformRetrofit);
    }

    /**
     * @return boolean true for Dealer user type and false otherwise
     */
    public final boolean isDealer() {
        // A missing user type reads as "", which gives false. The comparison ignores case, so
        // "Dealer" and "DEALER" both give true.
        return this.prefs.getString("pref.app.usertype", "").equalsIgnoreCase("dealer");
    }

    /**
     * Helper to update crashlytics user id with org id.
     */
    public final void updateCrashlyticsUserId() {
        // Does nothing without a current organization or without the opt-in preference, which
        // defaults to false. It also needs crashlytics, which onCreate creates.
        if (currentOrgLiveData != null && currentOrgLiveData.getValue() != null
                && crashlytics.prefs.getBoolean("myoperation.crashlytics.pref_crashlytics_enabled", false)) {
            String orgId = currentOrgLiveData.getValue().getId();
            // Crashlytics reports are then tagged with the organization id rather than anything
            // about the person signed in.
            FirebaseCrashlytics.getInstance().setUserId(orgId);
        }
    }

    @SneakyThrows
    @Override
    public final void onCreate() {
        // Set before super.onCreate() so that code reaching for the static context during startup
        // finds it.
        appContext = getApplicationContext();
        super.onCreate();
        Context context = getApplicationContext();

        final UnitRepository unitContext = new ContextUnitRepository(context);

        // The converter's static representation index and unit converter are set here, before any
        // screen or manager converts a value.
        UnitRegistry units = (UnitRegistry) unitContext.getUnits().getValue();
        MeasurementConverter.representationManager = (RepresentationIndex) unitContext.getRepresentations().getValue();
        MeasurementConverter.unitConverter = (UnitConverter) unitContext.getUnitConverter().getValue();

        // Set default uncaught exceptions handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler());
        // Registered on the whole-process lifecycle, so it observes the app moving between
        // foreground and background rather than single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ForegroundBackgroundListener());
        // Retrieve the app's shared preferences.
        AppSettings.getInstance();
        // Must come before the getEnvironment call below, which reads this field.
        this.prefs = AppSettings.getPreferences();

        // Initializing the auth handler

        final String environment = this.getEnvironment().name();
        // The stored environment name has to be a constant of both MyOpsEnvironment and
        // AuthEnvironment. If either lacks it, valueOf throws and startup stops.
        final String clientId = MyOpsEnvironment.valueOf(environment).getClientId();
        final List<String> scopes = MyOpsEnvironment.valueOf(environment).getScopes();
        final AuthEnvironment authEnvironment = AuthEnvironment.valueOf(environment);

        AuthHandler.clientId = clientId;
        // Scopes are joined by single spaces; for example ["openid", "email"] becomes "openid
        // email".
        String joinedScopes = String.join(" ", scopes);
        OidcConfiguration authConfiguration = new OidcConfiguration(AuthHandler.clientId, joinedScopes);
        String discoveryUrl = authEnvironment.getDiscoveryUrl();
        // HttpUrl.get throws IllegalArgumentException for a malformed discovery URL.
        HttpUrl discoveryHttpUrl = HttpUrl.get(discoveryUrl);
        OidcClient authClient = OidcClient.createFromDiscoveryUrl(authConfiguration, discoveryHttpUrl);
        AuthHandler.webAuthenticationClient = new WebAuthenticationClient(authClient);
        // Tokens are stored in SharedPreferences. CredentialBootstrap is initialized with this
        // source before the blocking initialize call below needs it.
        SharedPreferencesTokenStorage credentialStore = new SharedPreferencesTokenStorage(this);
        CredentialDataSource credentialDataSource = new CredentialDataSource(authClient, credentialStore);
        CredentialBootstrap.initialize(credentialDataSource);
        // Startup blocks on this thread until the credential is initialized. Everything below runs
        // only after credential initialization has completed.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> InitializeCoroutineKt.initialize(continuation));


        final Gson gson = new Gson();
        // Null when no organization has been stored yet.
        final String orgData = prefs.getString("pref.app.pref_current_org", null);

        // This default object is used only on the fallback path: when fromJson throws, the
        // assignment below never happens and the fields are filled in one by one.
        OrgEntity value = new OrgEntity();

        try {
            // Gson returns null for null input, so with nothing stored the current organization
            // starts as null.
            value = gson.fromJson(orgData, OrgEntity.class);
        } catch (JsonSyntaxException e) {

            // Fallback for JSON the OrgEntity mapping rejects. The text is read as a generic map
            // and only the known fields are copied.
            Map<String, Object> orgDataMap = gson.fromJson(orgData, Map.class);
            // Each missing string field becomes "" instead of null.
            String id = StringUtils.defaultString((String) orgDataMap.get("id"));
            String name = StringUtils.defaultString((String) orgDataMap.get("name"));
            String type = StringUtils.defaultString((String) orgDataMap.get("type"));
            String status = StringUtils.defaultString((String) orgDataMap.get("status"));
            // A missing or null isMember reads as false.
            boolean isMember = BooleanUtils.toBooleanDefaultIfNull((Boolean) orgDataMap.get("isMember"), false);

            value.setId(id);
            value.setName(name);
            value.setType(type);
            value.setStatus(status);
            value.setMember(isMember);

            if (orgDataMap.containsKey("links")) {
                // A links key whose value is null gives an empty list.
                List iterable = Optional.ofNullable((List) orgDataMap.get("links")).orElse(Collections.emptyList());
                List links = (List<Link>) new ArrayList();

                for (int i = 0; i < iterable.size(); i++) {
                    // Each link entry is turned back into JSON and read again as a map. A missing
                    // rel or uri becomes the four-letter text "null" through String.valueOf.
                    Map<String, Object> map = gson.fromJson(gson.toJson(iterable.get(i)), Map.class);
                    Link mockLink = new Link();
                    mockLink.setRel(String.valueOf(map.get("rel")));
                    mockLink.setUri(String.valueOf(map.get("uri")));
                    links.add(mockLink);
                }
                value.setLinks(links);
            }

            // Preferences stored as a single object become one Preference per entry, with the key
            // as type and the value as value. For example, {"units":"metric"} gives type "units"
            // and value "metric".
            if (orgDataMap.containsKey("organizationPreferences")) {
                try {
                    Map<String, Object> map = gson.fromJson(gson.toJson(orgDataMap.get("organizationPreferences")), Map.class);

                    final ArrayList keyList = new ArrayList<String>(map.keySet());
                    final ArrayList valueList = new ArrayList<Object>(map.values());
                    List<Preference> organizationPreferenceList = (List<Preference>) new ArrayList();

                    for (int i = 0; i < map.size(); i++) {
                        Preference mockPreference = new Preference();
                        mockPreference.setType(String.valueOf(keyList.get(i)));
                        mockPreference.setValue(String.valueOf(valueList.get(i)));
                        organizationPreferenceList.add(mockPreference);
                    }
                    value.setOrganizationPreferences(organizationPreferenceList);
                } catch (JsonSyntaxException e2) {

                }
            }
        }

        // setValue must run on the main thread, which is where onCreate runs. Observers that
        // attach later receive this value.
        this.currentOrgLiveData.setValue(value);

        userLocationUtility = new CurrentLocationProvider(appContext);

        // Setting crashlytics.
        crashlytics = new CrashlyticsPreferences();
        // Collection state is synced only when the user has opted in. The preference defaults to
        // false.
        if (crashlytics.prefs.getBoolean("myoperation.crashlytics.pref_crashlytics_enabled", false)) {
            crashlytics.syncCollectionState();
        }

        AppLogger.crashReporter = crashlytics;
        // Set up the logger.
        Logger logger = null;
        // If the logger cannot be created, AppLogger is given null.
        try {
            logger = LoggerFactory.getLogger("MyOperationApplication");
        } catch (Exception e) {
            logger = null;
        }
        AppLogger.logger = logger;

        // Setting analytics
        analyticsManager = new AnalyticsHelper(this);
        // The chained assignment makes all three fields point to the same helper.
        analytics = firebaseAnalytics = analyticsManager;
        // Applies the stored analytics setting again on each start.
        analyticsManager.setAnalyticsEnabled(analyticsManager.isAnalyticsEnabled());
        analyticsManager.setValidLocation(
                analyticsManager.preferences.getBoolean("myoperation.google-analytics.prefs.valid_location", false));

        // Setting the environment for the coroutine launcher
        MyOpsEnvironment.environment = MyOpsEnvironment.valueOf(getEnvironment().toString());

        Typeface.createFromAsset(getAssets(), "mjd_icons.ttf");


        // Set feedback information
        AppUtils.setInfo(this, AppUtils.InfoKey.APPLICATION_NAME, getString(R.string.app_name));
        AppUtils.setInfo(this, AppUtils.InfoKey.APPLICATION_VERSION, "7.4.3");
        AppUtils.setInfo(this, AppUtils.InfoKey.ORGANIZATION_ID, "N/A");
        AppUtils.setInfo(this, AppUtils.InfoKey.DIVISION, "Ag");
        AppUtils.setInfo(this, AppUtils.InfoKey.APPLICATION_EMAIL, "feedback@support.example");
        AppUtils.setInfo(this, AppUtils.InfoKey.APPLICATION_BCC_EMAIL, "feedback@support.example");

        // Created before any code below that might hand work to the executors.
        this.appExecutors = new AppExecutors();

        // Must come before any service creation below, since every service is made from one of
        // these Retrofit instances.
        initRetrofitClients();

        // A database assigned before onCreate is kept; otherwise the "myoperations" database is
        // opened.
        if (this.database == null) {
            RoomDatabase.Builder builder = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "myoperations");
            // Room tries the registered migrations first.
            builder.addMigrations(AppDatabaseMigrations.INSTANCE.getMIGRATIONS());
            builder.addCallback(new PragmaCallback());
            builder.fallbackToDestructiveMigration();
            // When no migration path covers an upgrade, or the version goes down, Room drops and
            // recreates the tables, and all local data is lost.
            builder.fallbackToDestructiveMigrationOnDowngrade();

            this.database = (AppDatabase) builder.build();
        }


        // Mlt - Starts
        /**
         * INITIALIZE THE MLT MICROFRAMEWORK
         */
        JDMobileLocationTrackingXPActivity.getInstance().doInitialize(this);

        /**
         * SET MLT SHARED REFERENCES
         */


        final MltManager mltManagerInstance = MltManager.INSTANCE;

        // The tracking breadcrumbs context reads and writes through this DAO.
        final ActivityDao activityDao = this.database.activityDao();
        final MeasurementConverter measurementConverter = MeasurementConverter.INSTANCE;

        // The tracking breadcrumbs context is built over the activity DAO taken just above.
        final SyncTaskContext breadcrumbsRepository = new SyncTaskContext(this, activityDao);
        final KeyValueStore keyValueStore = new KeyValueStore();
        final DefaultDispatchers mltDispatchers = new DefaultDispatchers();
        final LocationSettingsHelper locationSettingsHelper = new LocationSettingsHelper();
        final MltManagerHolder mltManagerHolder = new MltManagerHolder();
        final MltEventHandler mltEventHandler = new MltEventHandler();

        final OrgCommunicationEventWrapper orgCommunicationEventWrapper = new OrgCommunicationEventWrapper();
        final SessionConfigurationWrapper sessionConfigurationWrapper = new SessionConfigurationWrapper();

        final EventPublisher iEventPublisher = new EventPublisher();
        final CurrentLocationProvider appSettings = userLocationUtility;

        // All MltManager statics are assigned before the manager calls below, which can read them.
        MltManager.keyValueStore = keyValueStore;
        MltManager.myOperationApplication = this;
        // The id is null when no organization was restored.
        MltManager.INSTANCE.setOrgId(getCurrentOrg() != null ? getCurrentOrg().getId() : null);
        MltManager.contributionDefinitionId = getEnvironment().getMyOpsContributionDefinitionId();

        MltManager.eventPublisher = iEventPublisher;
        MltManager.sessionConfigurationWrapper = sessionConfigurationWrapper;
        MltManager.orgCommunicationEventWrapper = orgCommunicationEventWrapper;
        MltManager.appSettings = appSettings;
        MltManager.dispatcherProvider = mltDispatchers;
        MltManager.locationSettingsHelper = locationSettingsHelper;
        MltManager.mltManager = mltManagerHolder;
        String dataDir = this.getApplicationInfo().dataDir;
        // The tracking manager keeps its files under the app's private data directory.
        mltManagerHolder.getManager().setApplicationBasePath(dataDir);

        MltManager.eventHandler = mltEventHandler;
        MltManager.breadcrumbsRepository = breadcrumbsRepository;


        // Any existing provider is reset before the new one is set, so the manager holds exactly
        // one AWS provider and one org-communication callback even if it already had some.
        if (MltManager.mltManager.getManager().existsAwsProvider()) {
            MltManager.mltManager.getManager().resetAwsProvider();
        }
        MltManager.mltManager.getManager().setAwsProvider(mltManagerInstance);
        if (MltManager.mltManager.getManager().existsOrgCommunicationCallback()) {
            MltManager.mltManager.getManager().resetOrgCommunicationCallback();
        }
        MltManager.mltManager.getManager().setOrgCommunicationCallback(mltManagerInstance);

        // Tracking gets its AWS tokens through the platform client.
        MltManager.awsTokenService = (AwsAssetLocationsService) this.platformRetrofit.create(AwsAssetLocationsService.class);


        // This is the same wrapper object assigned to MltManager above. Setting its fields here
        // changes what the manager reads, and they are set before the upload starts below.
        final SessionConfigurationWrapper trackingConfig = MltManager.sessionConfigurationWrapper;
        trackingConfig.apiVersion = "v2";
        trackingConfig.horizontalAccuracy = 5.0D;
        trackingConfig.captureIgnition = Boolean.TRUE;

        // The manager callback is added only when none is registered, so there is never more than
        // one.
        MltManager.mltManager.getManager().startLocationHistoryUpload();
        if (MltManager.mltManager.getManager().countManagerCallback() <= 0) {
            AppLogger.logDebug(MltManager.INSTANCE.getTag(), "Adding callback for MLT Manager...");
            MltManager.mltManager.getManager().addManagerCallback(new MltCallbackHandler());
        }

        // Runs only when the NMEA provider feature flag is on.
        if (FeatureFlags.isEnabled(FeatureFlag.MLT_NMEA_PROVIDER)) {
            // copy the bundled sample track into the MLT documents folder
            File destinationDir = getExternalFilesDir("mlt_documents");
            // An existing track.nmea is overwritten on every start while the flag is on.
            File sampleFile = new File(destinationDir, "track.nmea");
            FileOutputStream outputStream = new FileOutputStream(sampleFile);
            InputStream inputStream = getAssets().open("track.nmea");
            // Try-with-resources closes both streams even if the copy fails.
            try (InputStream input = inputStream; FileOutputStream output = outputStream) {
                // Copies with an 8192-byte buffer until the asset runs out.
                ByteStreamsKt.copyTo(input, output, 8192);
            }
        }

        // RECEIVER_NOT_EXPORTED means other apps cannot deliver the "actionStopMlt" broadcast to
        // this receiver.
        this.registerReceiver(new MltStopReceiver(), new IntentFilter("actionStopMlt"), Context.RECEIVER_NOT_EXPORTED);

        final IotManager iotManager = IotManager.INSTANCE;
        // IoT tokens come from the IoT client, whose base URL is the environment's IoT access
        // token URL.
        final AwsIoTTokenApi iotTokenService = (AwsIoTTokenApi) this.iotRetrofit.create(AwsIoTTokenApi.class);
        final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

        // The DAOs, platform lookup and write APIs, myOps historical API and page saver, map layer
        // images and data editing below all meet in one FieldOperationRepository. IotManager and
        // the download services share it.
        FieldOperationHandler fieldOperationMachineDao = database.fieldOperationMachineDao();
        FieldOperationReportBuilder fieldOperationDao = database.fieldOperationDao();
        FieldOperationLookupApi fieldOperationLookupApi =
                (FieldOperationLookupApi) platformRetrofit.create(FieldOperationLookupApi.class);
        HistoricalOperationApi historicalOperationApi =
                (HistoricalOperationApi) myOpsApiRetrofit.create(HistoricalOperationApi.class);
        // Saves pages of historical operations fetched through the myOps client.
        RetrofitPageSaver historicalPageSaver = new RetrofitPageSaver<>(HistoricalFieldOperation.class, myOpsApiRetrofit);
        RecordDao mliStatusDao = database.mapLayerImageStatusDAO();
        MapLayerImageRepository mapLayerImageRepository =
                new MapLayerImageRepository(this, mliStatusDao, measurementConverter);
        DataEditingService dataEditingService = (DataEditingService) myOpsApiRetrofit.create(DataEditingService.class);
        FieldOperationWriteApi fieldOperationWriteApi =
                (FieldOperationWriteApi) platformRetrofit.create(FieldOperationWriteApi.class);

        // This single instance is given to IotManager, the harvest module downloader and both
        // download services, so all of them read and write the same field operation data.
        FieldOperationRepository fieldOperationRepository = new FieldOperationRepository(
                this, ioDispatcher,
                fieldOperationMachineDao,
                fieldOperationDao,
                fieldOperationLookupApi,
                historicalOperationApi,
                historicalPageSaver,
                mapLayerImageRepository,
                dataEditingService,
                fieldOperationWriteApi);

        FieldsSyncer fieldsSyncer = new FieldsSyncer(this);
        // A second breadcrumbs context over the same activity DAO, used by IoT and the location
        // history coordinator.
        SyncTaskContext iotBreadcrumbsRepository = new SyncTaskContext(this, database.activityDao());
        MachinesRepository machinesRepository = MachinesRepository.Companion.get(this);
        NorsaVoBinding platformRepository = new NorsaVoBinding(database, platformRetrofit);
        MonitorStatusDataSource statusDataSource = monitorStatusDataSource;
        MonitorMachineMeasurementsDataSource measurementsDataSource = monitorMachineMeasurementsDataSource;
        MonitorDataDataSource dataDataSource = monitorDataDataSource;
        DefaultDispatchers dispatchers = new DefaultDispatchers();

        WorkPlanApi workPlanService = platformRetrofit.create(WorkPlanApi.class);
        RowMapsSearchApi rowMapsSearchApi = platformRetrofit.create(RowMapsSearchApi.class);
        PagedFetcher workPlanFetcher = new PagedFetcher<>(WorkPlan.class, platformRetrofit);
        RetrofitPageSaver workPlanPageSaver = new RetrofitPageSaver<>(WorkPlan.class, platformRetrofit);
        ChangeRequestRepository plannedWorkChangeRequestDao = database.plannedWorkChangeRequestDao();
        ChangeRequestDao zalmeLorDao = database.localChangeRequestDao();
        TagStore plannedWorkAssignmentDao = database.plannedWorkAssignmentDao();
        PrescriptionDao plannedWorkAssignmentImplementDao = database.plannedWorkAssignmentImplementDao();
        SettingsDao cropTypeDao = database.cropTypeDao();
        // getValue() is called at once, so the lazy wrapper builds the row maps repository
        // immediately instead of on first use.
        RowMapsSearchRepository rowMapsRepository =
                (RowMapsSearchRepository) LazyKt.lazy(new RowMapsServiceProvider(rowMapsSearchApi)).getValue();

        // The planned-work down syncer, the syncer and ZalmeLorRepository share the same DAO
        // instances. ZalmeLorRepository holds both syncers and runs on the IO dispatcher.
        PlannedWorkDownSyncer plannedWorkDownSyncer = new PlannedWorkDownSyncer(
                this,
                workPlanService,
                rowMapsRepository,
                workPlanPageSaver,
                zalmeLorDao,
                plannedWorkAssignmentDao,
                plannedWorkAssignmentImplementDao,
                dispatchers);
        PlannedWorkSyncer plannedWorkSyncer = new PlannedWorkSyncer(
                zalmeLorDao,
                plannedWorkAssignmentDao,
                plannedWorkAssignmentImplementDao,
                plannedWorkChangeRequestDao,
                workPlanService,
                workPlanFetcher,
                cropTypeDao);
        // IotManager receives this repository below as its zalmeLorRepository.
        ZalmeLorRepository zalmeLorRepository = new ZalmeLorRepository(
                zalmeLorDao,
                plannedWorkAssignmentDao,
                plannedWorkAssignmentImplementDao,
                plannedWorkChangeRequestDao,
                plannedWorkDownSyncer,
                plannedWorkSyncer,
                ioDispatcher);

        // The permissions repository gets its own map layer image repository, built without the
        // status DAO the field operation repository uses.
        MapLayerImageRepository permissionsMapLayerImageRepository =
                new MapLayerImageRepository(this, measurementConverter);
        BusinessActivityService businessActivityService =
                (BusinessActivityService) platformRetrofit.create(BusinessActivityService.class);
        PagedFetcher businessActivityFetcher = new PagedFetcher<>(BusinessActivity.class, platformRetrofit);
        ProductDao businessActivityDao = database.businessActivityDao();
        OperationsRepository fieldDao = database.operationsRepository();
        FieldOperationReportBuilder permissionsFieldOperationDao = database.fieldOperationDao();
        FlagDao flagDao = database.flagDao();
        SaveableDao zalleVioDao = database.zalleVioDao();
        SolbeLorDao solbeLorStatusDao = database.solbeLorStatusDao();

        // The location history coordinator also uses this repository below, as its access checker.
        PermissionsRepository permissionsRepository = new PermissionsRepository(
                permissionsMapLayerImageRepository,
                businessActivityService,
                businessActivityFetcher,
                businessActivityDao,
                fieldDao,
                permissionsFieldOperationDao,
                flagDao,
                zalleVioDao,
                solbeLorStatusDao,
                ioDispatcher);

        TimeUnit seconds = TimeUnit.SECONDS;
        // toMillis(5) is 5000, so field operation batches go out at most every 5 seconds.
        long fieldOperationInterval = seconds.toMillis(5);
        // Both processors send their batches through IotManager and share the same dispatchers.
        ThrottledQueueProcessor fieldOperationProcessor =
                new ThrottledQueueProcessor<>(fieldOperationInterval, dispatchers, new FieldOperationBatchRef(iotManager));
        // 15000 ms, so machine monitor batches go out at most every 15 seconds.
        long machineMonitorInterval = seconds.toMillis(15);
        ThrottledQueueProcessor machineMonitorProcessor =
                new ThrottledQueueProcessor<>(machineMonitorInterval, dispatchers, new MachineMonitorBatchRef(iotManager));
        BoundaryRepository boundaryRepository = new BoundaryRepository(this);

        // Every IotManager static is set here, after all the repositories it points to exist.
        IotManager.myOperationApplication = this;
        IotManager.iotTokenService = iotTokenService;
        IotManager.fieldOperationsRepository = fieldOperationRepository;
        IotManager.fieldsSyncer = fieldsSyncer;
        IotManager.breadcrumbsRepository = iotBreadcrumbsRepository;
        IotManager.machinesRepository = machinesRepository;
        IotManager.flagsDownSyncer = platformRepository;
        IotManager.monitorStatusDataSource = statusDataSource;
        IotManager.monitorMachineMeasurementsDataSource = measurementsDataSource;
        IotManager.monitorDataDataSource = dataDataSource;
        IotManager.zalmeLorRepository = zalmeLorRepository;
        IotManager.permissionsRepository = permissionsRepository;
        IotManager.dispatcherProvider = dispatchers;
        IotManager.fieldOperationQueueProcessor = fieldOperationProcessor;
        IotManager.machineDataQueueProcessor = machineMonitorProcessor;
        IotManager.unitConverter = measurementConverter;
        IotManager.boundaryRepository = boundaryRepository;

        // The location history coordinator (the map's machine trails) checks the user's permission and loads the
        // breadcrumbs through the parts IoT uses; the main and map view models share this instance.
        app.idle.LocationHistoryCoordinator locationHistoryCoordinator = new app.idle.LocationHistoryCoordinator();
        // The coordinator gets its session manager, access checker, scheduler and settings store
        // from the IoT parts above.
        locationHistoryCoordinator.setSessionManager(machinesRepository);
        locationHistoryCoordinator.setAccessChecker(permissionsRepository);
        locationHistoryCoordinator.setScheduler(iotBreadcrumbsRepository);
        locationHistoryCoordinator.setSettingsStore(new com.wellatec.myoperations.utility.MachineUtils());
        // The shared instance is published only after all four setters have run.
        app.idle.LocationHistoryCoordinator.Companion.setInstance(locationHistoryCoordinator);

        // The product, variety, prescription and guidance repositories the view models share.
        SyncManager syncManager = new SyncManager(this);
        // One SyncManager is shared by the chemical and variety repositories. Chemicals and
        // fertilizers are fetched page by page from the platform client.
        chemicalRepository = new ProductViewModel(this, ioDispatcher, platformRetrofit.create(ChemicalService.class),
                database.summaryDao(), database.changeRequestItemRepository(), syncManager,
                new PagedFetcher<>(Chemical.class, platformRetrofit), platformRetrofit.create(FertilizerApi.class),
                new PagedFetcher<>(Fertilizer.class, platformRetrofit));
        varietyRepository = new VarietyViewModel(this, dispatchers, database.orderDao(), database.productRepository(),
                syncManager, platformRetrofit.create(VarietyApi.class), new PagedFetcher<>(Variety.class, platformRetrofit));
        PrescriptionService prescriptionService = platformRetrofit.create(PrescriptionService.class);
        // Prescriptions combine a file download, a prescription download and an upload. The same
        // item repository DAO is given to the file syncer, the download syncer and the repository
        // itself.
        prescriptionRepository = new PrescriptionRepository(
                new FileDownSyncer(new PagedFetcher<>(com.wellatec.api.axiom.generated.v3.File.class, platformRetrofit),
                        platformRetrofit.create(FileApi.class), database.itemRepository()),
                new PrescriptionDownSyncer(new PagedFetcher<>(RxResource.class, platformRetrofit), prescriptionService,
                        database.prescriptionSaver(), fieldDao, database.itemRepository()),
                new PrescriptionUpSyncer(prescriptionService), database.itemRepository(), ioDispatcher);
        // Guidance lines are stored through the zalmeLor DAO and saved page by page from the
        // platform API.
        guidanceLineRepository = new GuidanceLineRepository(database.zalmeLorDao(), platformRetrofit.create(GuidanceLineApi.class),
                new RetrofitPageSaver<>(GuidanceLine.class, platformRetrofit), new LinkUtils());

        // The fields sync and the historical download that the org load runs (their repositories
        // must be set before the first sync).
        app.managers.FieldsSyncManager.INSTANCE.setApplication(this);
        // The client repository pages clients from the platform client into the field DAO.
        app.managers.FieldsSyncManager.INSTANCE.setClientRepository(new app.repository.ClientRepository(
                platformRetrofit.create(api.service.ClientService.class), database.fieldDao(),
                new RetrofitPageSaver<>(com.wellatec.api.axiom.generated.v3.Client.class, platformRetrofit), new LinkUtils()));
        app.managers.FieldsSyncManager.INSTANCE.setFarmRepository(new app.repository.FarmRepository(this));
        // The fields sync manager starts the fields sync and the prescription sync through these
        // two objects.
        app.managers.FieldsSyncManager.INSTANCE.setSyncers(fieldsSyncer, prescriptionRepository);
        app.repository.MapImageStatusRepository solbeLorStatusRepository = new app.repository.MapImageStatusRepository(this);
        // One harvest module downloader is shared by the SolbeLor manager and its field operation
        // download service.
        app.solbelor.HarvestModuleDownloader harvestModuleDownloader = new app.solbelor.HarvestModuleDownloader(
                new app.repository.CottonModuleSync(platformRetrofit.create(api.service.HarvestIdentificationApi.class), database.imageDao(),
                        new PagedFetcher<>(com.wellatec.api.axiom.generated.v3.CottonHarvestIdentificationModule.class, platformRetrofit)),
                fieldOperationRepository, ioDispatcher);
        // The status repository, field operation repository and boundary repository are shared
        // between the SolbeLor manager and its services.
        app.solbelor.SolbeLorManagerImpl solbeLorManager = app.solbelor.SolbeLorManagerImpl.INSTANCE;
        solbeLorManager.setCoroutineDispatcher(ioDispatcher);
        solbeLorManager.setSolbeLorStatusRepository(solbeLorStatusRepository);
        solbeLorManager.setHarvestIdentificationModuleDownloadService(harvestModuleDownloader);
        // The field operation download service gets a new operation cache on each start.
        solbeLorManager.setFieldOperationDownloadService(new app.solbelor.FieldOperationDownloadService(
                solbeLorStatusRepository, fieldOperationRepository, new sync.OperationCache(), harvestModuleDownloader));
        // The map layer image service is given the system ConnectivityManager along with the
        // shared repositories.
        solbeLorManager.setMapLayerImageSolbeLorService(new app.solbelor.MapLayerImageSolbeLorService(solbeLorStatusRepository,
                mapLayerImageRepository, (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE), fieldOperationRepository));
        solbeLorManager.setFieldsManager(app.managers.FieldsSyncManager.INSTANCE);
        solbeLorManager.setBoundaryRepository(boundaryRepository);
        // The flag repository that the map, the flag list and the flag categories share.
        app.repository.FlagViewModel.instance = new app.repository.FlagViewModel(ioDispatcher).attach(this);

        // Runs last. It asks for the latest Maps renderer, and MapsRendererCallback is told which
        // renderer was actually loaded.
        MapsInitializer.initialize(this.getApplicationContext(), MapsInitializer.Renderer.LATEST,
                new MapsRendererCallback());
    }

    /** The current organization under the name the product-rate save uses. */
    public final OrgEntity getCurrentOrganization() {
        // Reads the same LiveData value as getCurrentOrg, so it is null in the same cases.
        return getCurrentOrg();
    }

    /** The current organization under the name the operation handlers read. */
    public final OrgEntity getSelectedOrg() {
        // Reads the same LiveData value as getCurrentOrg, so it is null in the same cases.
        return getCurrentOrg();
    }
}
