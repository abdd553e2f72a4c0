package com.wellatec.myoperations;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.security.keystore.KeyGenParameterSpec;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.compose.ui.platform.g1_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.s_2;

import app.auth.AuthEnvironment;
import app.auth.AuthHandler;
import app.auth.InitializeCoroutine;
import cache.CachedLoader;
import changerequest.PlannedWorkChangeRequestDao;
import collections.CollectionsKt;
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
import coroutinecontext.EmptyContext;
import crashmeta.KeySanitizer;
import crashmeta.UserIdPersistTask;
import crashmeta.UserMetadata;
import crashreport.CrashReporter;
import credential.CredentialDataSource;
import credentials.CredentialConfigurationImpl;
import credentialstore.CredentialBootstrap;
import credentialstore.EncryptedCredentialStore;
import crypto.MasterKeys;
import app.data.dao.ActivityDao;
import dao.BusinessActivityDao;
import dao.CropTypeDao;
import dao.FieldDao;
import app.data.dao.FieldOperationHandler;
import app.data.dao.FieldOperationReportBuilder;
import dao.FlagCategoryDao;
import dao.FlagDao;
import dao.HistoricalDownloadStatusDao;
import dao.PlannedWorkAssignmentDao;
import dao.PlannedWorkAssignmentImplementDao;
import app.data.dao.RecordDao;
import dao.WorkDefinitionDao;
import decoders.VectorImageDecoder;
import app.imageloader.fetch.DrawableFetcher;
import drawablefetch.DrawableKeyer;
import drawablemodel.DrawableModel;
import equipmentfetch.EquipmentIconFetcher;
import equipmentfetch.EquipmentIconKeyer;
import app.fieldimage.FieldBoundaryImageFetcher;
import app.fieldimage.FieldBoundaryImageKeyer;
import app.fieldimage.FieldBoundaryImageModel;
import functions.LazyKt;
import gsonconverter.GsonBodyConverterFactory;
import app.handlers.AnalyticsHelper;
import app.handlers.AppExecutors;
import app.handlers.AuthInterceptor;
import app.handlers.CrashLogHandler;
import app.handlers.CrashlyticsPreferences;
import app.handlers.MapsRendererCallback;
import app.handlers.PragmaCallback;
import handlers.RequestHeaderInterceptor;
import http.HttpClient;
import http.Url;
import imageloader.Components;
import imageloader.ImageLoader;
import imageloader.ImageLoaderInstance;
import imageloader.ImageLoaderProvider;
import model.equipment.EquipmentIconModel;
import imagemodels.SquareImageFetcher;
import app.image.SquareImageKeyer;
import app.image.SquareImageModel;
import jacksonconverter.JacksonBodyConverterFactory;
import kotlinx.coroutines.flow.x0_2;
import kotlinx.coroutines.v0_2;
import launcher.CoroutineLauncher;
import app.links.PagedFetcher;
import links.ReportStructure;
import app.links.RetrofitPageSaver;
import logging.LoggingInterceptor;
import lombok.SneakyThrows;
import app.managers.FieldOperationBatchRef;
import app.managers.FieldOperationBatchRef2;
import app.managers.IotManager;
import app.managers.MachineMonitorBatchRef;
import app.managers.MachineMonitorBatchRef2;
import app.managers.MltCallbackHandler;
import managers.MltEventHandler;
import app.managers.MltManager;
import app.managers.MltManagerHolder;
import app.managers.MltStopReceiver;
import app.managers.RowMapsServiceProvider;
import app.units3.MeasurementConverter;
import app.database.migrations.AppDatabaseMigrations;
import network.ServiceContainer;
import oauth.AuthClient;
import oauth.AuthConfiguration;
import oauth.AuthResult;
import oauth.DiscoveryDecoder;
import oauth.DiscoveryDocument;
import oauth.DiscoveryFetcher;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.network.paging.PagedDataWrapperConverterFactory;
import platform.PlatformRepository;
import app.repository.BoundaryRepository;
import app.repository.FieldOperationRepository;
import repository.MachinesRepository;
import repository.MapLayerImageRepository;
import app.repository.PermissionsRepository;
import repository.RowMapsRepository;
import app.repository.SyncTaskContext;
import repository.WorkDefinitionRepository;
import request.RequestDefaults;
import room.Room;
import room.RoomDatabase;
import api.service.AwsAssetLocationsService;
import api.service.AwsIoTTokenApi;
import api.service.BusinessActivityService;
import api.service.DataEditingService;
import api.service.FieldOperationLookupApi;
import api.service.FieldOperationWriteApi;
import api.service.HistoricalOperationApi;
import api.service.RowMapsSearchApi;
import api.service.WorkPlanApi;
import settings.AppSettings;
import settings.FeatureFlag;
import settings.FeatureFlags;
import storage.KeyValueStore;
import app.sync.FieldsSyncer;
import app.sync.PlannedWorkDownSyncer;
import app.sync.PlannedWorkSyncer;
import time.DurationUnit;
import timeutil.Durations;
import token.TokenManager;
import token.TokenRefresher;
import tracking.EventPublisher;
import tracking.OrgCommunicationEventWrapper;
import tracking.SessionConfigurationWrapper;
import transition.CrossFadeTransition;
import app.units.conversion.ContextUnitRepository;
import unitcontext.UnitContext;
import app.units.UnitConverter;
import unitnodes.NodeDescriptor;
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

/**
 * Application entry point. onCreate wires preferences, auth, crash reporting, analytics, the HTTP
 * containers, the Room database, MLT and IoT through shared instance and static fields, in an
 * order the later steps depend on.
 */
public class MyOperationApplication extends Application implements ImageLoaderProvider {

    public final MutableLiveData<OrgEntity> currentOrgLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    /**
     * The three monitor data sources are created in the constructor. They are final, exist before
     * onCreate, and are the same instances handed to IotManager.
     */
    public final MonitorStatusDataSource monitorStatusDataSource;
    public final MonitorMachineMeasurementsDataSource monitorMachineMeasurementsDataSource;
    public final MonitorDataDataSource monitorDataDataSource;
    public AppExecutors appExecutors;
    public AppDatabase database;
    /**
     * Responsible for API calls to platform
     */
    public ServiceContainer platformRetrofit;
    public ServiceContainer myOpsApiRetrofit;
    public ReportStructure platformServiceFactory;
    public ServiceContainer teamManagerRetrofit;
    public ServiceContainer apimRetrofit;
    public ServiceContainer addEquipmentRetrofit;
    public ServiceContainer iotRetrofit;
    public CurrentLocationProvider userLocationUtility;
    public AnalyticsHelper analyticsManager;

    public static Context appContext;
    public SharedPreferences prefs;
    public CrashlyticsPreferences crashlytics;

    public MyOperationApplication() {
        new MutableLiveData<>();
        monitorStatusDataSource = new MonitorStatusDataSource();
        monitorMachineMeasurementsDataSource = new MonitorMachineMeasurementsDataSource();
        monitorDataDataSource = new MonitorDataDataSource();
    }

    /**
     * Level NONE keeps the interceptor in each chain but logs no requests or bodies.
     */
    public static LoggingInterceptor createLoggingInterceptor() {
        LoggingInterceptor logInterceptor = new LoggingInterceptor();
        logInterceptor.level = LoggingInterceptor.Level.NONE;
        return logInterceptor;
    }

    /**
     * Hides the soft keyboard attached to the window of the given field.
     */
    public static void hideKeyboard(Context context, EditText text) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    /**
     * Registers the custom fetchers, keyers and the vector decoder so the listed model types can
     * be loaded by the image loader.
     */
    @Override
    public final ImageLoaderInstance createImageLoader() {

        ImageLoader.Builder imageLoaderBuilder = new ImageLoader.Builder(this);

        VectorImageDecoder.Factory svgDecoderBuilder = new VectorImageDecoder.Factory(0);

        // keep the default request options, only the transition is replaced
        CrossFadeTransition.CrossFadeFactory transitionFactory = new CrossFadeTransition.CrossFadeFactory(100, 2);
        // All existing defaults are copied unchanged; only the transition is replaced.
        RequestDefaults defaults = imageLoaderBuilder.defaults;
        imageLoaderBuilder.defaults = new RequestDefaults(defaults.interceptorDispatcher, defaults.fetcherDispatcher,
                defaults.decoderDispatcher, defaults.transformationDispatcher, transitionFactory, defaults.precision,
                defaults.bitmapConfig, defaults.allowHardware, defaults.allowRgb565, defaults.placeholder,
                defaults.error, defaults.fallback, defaults.memoryCachePolicy, defaults.diskCachePolicy,
                defaults.networkCachePolicy);

        // create custom component registry
        Components.Builder componentsBuilder = new Components.Builder();

        // add custom fetcher handler
        componentsBuilder.addFetcherFactory(new DrawableFetcher.Factory(), DrawableModel.class);
        // Each custom model type is registered with both a fetcher and a keyer, so its images can
        // be fetched and cached under a key.
        componentsBuilder.addKeyer(new DrawableKeyer(), DrawableModel.class);

        //add custom decoder
        componentsBuilder.decoderFactories.add(svgDecoderBuilder);
        componentsBuilder.addFetcherFactory(new EquipmentIconFetcher.Factory(), EquipmentIconModel.class);
        componentsBuilder.addKeyer(new EquipmentIconKeyer(), EquipmentIconModel.class);
        // Each loader built here gets its own BoundaryRepository.
        componentsBuilder.addFetcherFactory(new FieldBoundaryImageFetcher.Factory(new BoundaryRepository(this)),
                FieldBoundaryImageModel.class);
        componentsBuilder.addKeyer(new FieldBoundaryImageKeyer(), FieldBoundaryImageModel.class);
        componentsBuilder.addFetcherFactory(new SquareImageFetcher.Factory(), SquareImageModel.class);
        componentsBuilder.addKeyer(new SquareImageKeyer(), SquareImageModel.class);

        // registered custom components to the image loader
        imageLoaderBuilder.components = componentsBuilder.build();

        return imageLoaderBuilder.build();
    }

    public final MyOpsEnvironment getEnvironment() {
        // Defaults to PROD when nothing is stored. valueOf throws IllegalArgumentException if the
        // stored text is not a constant name. Every call also rewrites the static
        // MyOpsEnvironment.env, so any read refreshes it. Needs prefs, which onCreate assigns.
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
    public final String getUser() {
        return this.prefs.getString("pref.app.user", "");
    }

    public final OrgEntity getCurrentOrg() {
        return currentOrgLiveData.getValue();
    }

    public final x0_2 getCurrentOrgFlow() {
        return s_2.a(currentOrgLiveData);
    }

    /**
     * Builds one HTTP client and service container per backend, with base URLs taken from the
     * current environment. Needs prefs to be set. Replaces any containers built earlier.
     */
    public final void initRetrofitClients() {

        HttpClient.Builder platformHttpClient = new HttpClient.Builder(new HttpClient());
        // The platform, IoT, APIM and add-equipment clients use a 2 minute timeout.
        platformHttpClient.timeout(2, TimeUnit.MINUTES);
        platformHttpClient.interceptors.add(new AuthInterceptor());
        platformHttpClient.interceptors.add(createLoggingInterceptor());
        platformHttpClient.interceptors.add(new RequestHeaderInterceptor());
        HttpClient platformHttpClientBuilt = new HttpClient(platformHttpClient);

        ServiceContainer.Builder platformRetrofitBuilder = new ServiceContainer.Builder();
        platformRetrofitBuilder.baseUrl(getEnvironment().getApiCatalogUrl());
        platformRetrofitBuilder.client = platformHttpClientBuilt;
        platformRetrofitBuilder.converterFactories.add(new PagedDataWrapperConverterFactory(new AxiomBaseObjectMapper()));
        platformRetrofitBuilder.converterFactories.add(new JacksonBodyConverterFactory(new AxiomBaseObjectMapper()));
        platformRetrofit = platformRetrofitBuilder.build();

        HttpClient.Builder awsHttpClient = new HttpClient.Builder(new HttpClient());
        awsHttpClient.timeout(2, TimeUnit.MINUTES);
        awsHttpClient.interceptors.add(new AuthInterceptor());
        awsHttpClient.interceptors.add(createLoggingInterceptor());
        awsHttpClient.interceptors.add(new RequestHeaderInterceptor());
        HttpClient awsHttpClientBuilt = new HttpClient(awsHttpClient);

        ServiceContainer.Builder iotRetrofitBuilder = new ServiceContainer.Builder();
        iotRetrofitBuilder.baseUrl(getEnvironment().getIotAccessTokenUrl());
        iotRetrofitBuilder.client = awsHttpClientBuilt;
        iotRetrofitBuilder.converterFactories.add(new PagedDataWrapperConverterFactory(new AxiomBaseObjectMapper()));
        iotRetrofitBuilder.converterFactories.add(new JacksonBodyConverterFactory(new AxiomBaseObjectMapper()));
        iotRetrofit = iotRetrofitBuilder.build();

        HttpClient.Builder myOpsHttpClientBuilder = new HttpClient.Builder(new HttpClient());
        // 300 seconds is 5 minutes, longer than the 2 minute clients; the team manager client uses
        // the same value.
        myOpsHttpClientBuilder.timeout(300, TimeUnit.SECONDS);
        myOpsHttpClientBuilder.interceptors.add(new AuthInterceptor());
        myOpsHttpClientBuilder.interceptors.add(createLoggingInterceptor());
        myOpsHttpClientBuilder.interceptors.add(new RequestHeaderInterceptor());
        HttpClient myOpsHttpClient = new HttpClient(myOpsHttpClientBuilder);

        final AxiomBaseObjectMapper mapper = new AxiomBaseObjectMapper();
        // With the Kotlin module's NullToEmptyCollection, a null JSON collection reads as an empty
        // one. Only the myOps container uses this mapper.
        mapper.registerModule(new KotlinModule.Builder()
                .enable(KotlinFeature.NullToEmptyCollection)
                .build());

        ServiceContainer.Builder myOpsRetrofitBuilder = new ServiceContainer.Builder();
        myOpsRetrofitBuilder.baseUrl(getEnvironment().getMyOpsApiUrl());
        myOpsRetrofitBuilder.client = myOpsHttpClient;
        myOpsRetrofitBuilder.converterFactories.add(new PagedDataWrapperConverterFactory(mapper));
        myOpsRetrofitBuilder.converterFactories.add(new JacksonBodyConverterFactory(mapper));
        // Only the myOps container has the LiveData call adapter, so only its service interfaces
        // can return LiveData.
        myOpsRetrofitBuilder.callAdapterFactories.add(new LiveDataCallAdapterFactory());
        myOpsApiRetrofit = myOpsRetrofitBuilder.build();

        HttpClient.Builder teamMangerHttpClientBuilder = new HttpClient.Builder(new HttpClient());
        teamMangerHttpClientBuilder.timeout(300, TimeUnit.SECONDS);
        teamMangerHttpClientBuilder.interceptors.add(new AuthInterceptor());
        teamMangerHttpClientBuilder.interceptors.add(createLoggingInterceptor());
        teamMangerHttpClientBuilder.interceptors.add(new RequestHeaderInterceptor());
        HttpClient teamManagerHttpClient = new HttpClient(teamMangerHttpClientBuilder);

        ServiceContainer.Builder teamManagerRetrofitBuilder = new ServiceContainer.Builder();
        teamManagerRetrofitBuilder.baseUrl(getEnvironment().getTeamManagerApiUrl());
        // Team manager, APIM and add-equipment use Gson and have no paged wrapper converter.
        teamManagerRetrofitBuilder.converterFactories.add(new GsonBodyConverterFactory(new Gson()));
        teamManagerRetrofitBuilder.client = teamManagerHttpClient;
        teamManagerRetrofit = teamManagerRetrofitBuilder.build();

        HttpClient.Builder apimHttpClientBuilder = new HttpClient.Builder(new HttpClient());
        apimHttpClientBuilder.timeout(2, TimeUnit.MINUTES);
        apimHttpClientBuilder.interceptors.add(new AuthInterceptor());
        apimHttpClientBuilder.interceptors.add(createLoggingInterceptor());
        apimHttpClientBuilder.interceptors.add(new RequestHeaderInterceptor());
        HttpClient apimHttpClient = new HttpClient(apimHttpClientBuilder);

        ServiceContainer.Builder apimRetrofitBuilder = new ServiceContainer.Builder();
        apimRetrofitBuilder.baseUrl(getEnvironment().getApimURL());
        apimRetrofitBuilder.converterFactories.add(new GsonBodyConverterFactory(new Gson()));
        apimRetrofitBuilder.client = apimHttpClient;
        apimRetrofit = apimRetrofitBuilder.build();

        HttpClient.Builder addEquipmentHttpClientBuilder = new HttpClient.Builder(new HttpClient());
        addEquipmentHttpClientBuilder.timeout(2, TimeUnit.MINUTES);
        addEquipmentHttpClientBuilder.interceptors.add(new AuthInterceptor());
        addEquipmentHttpClientBuilder.interceptors.add(createLoggingInterceptor());
        addEquipmentHttpClientBuilder.interceptors.add(new RequestHeaderInterceptor());
        HttpClient addEquipmentHttpClient = new HttpClient(addEquipmentHttpClientBuilder);

        ServiceContainer.Builder addEquipmentRetrofitBuilder = new ServiceContainer.Builder();
        addEquipmentRetrofitBuilder.baseUrl(getEnvironment().getAddEquipmentUrl());
        addEquipmentRetrofitBuilder.converterFactories.add(new GsonBodyConverterFactory(new Gson()));
        addEquipmentRetrofitBuilder.client = addEquipmentHttpClient;
        addEquipmentRetrofit = addEquipmentRetrofitBuilder.build();


        // Built after platformRetrofit, which it wraps.
        platformServiceFactory = new ReportStructure(platformRetrofit);
    }

    /**
     * @return boolean true for Dealer user type and false otherwise
     */
    public final boolean isDealer() {
        // Matches "dealer" in any case. A missing user type gives false.
        return this.prefs.getString("pref.app.usertype", "").equalsIgnoreCase("dealer");
    }

    /**
     * Helper to update crashlytics user id with org id.
     */
    public final void updateCrashlyticsUserId() {
        // Relies on onCreate having assigned crashlytics. Does nothing when no org is selected or
        // crash reporting is off; the preference defaults to off.
        if (currentOrgLiveData != null && currentOrgLiveData.getValue() != null
                && crashlytics.prefs.getBoolean("myoperation.crashlytics.pref_crashlytics_enabled", false)) {
            CrashReporter crashReporter = CrashReporter.getInstance();
            String orgId = currentOrgLiveData.getValue().getId();
            UserMetadata userMetadata = crashReporter.core.controller.userMetadata;
            String userId = KeySanitizer.sanitize(1024, orgId);
            // The check and the update happen under the userId lock, so concurrent callers cannot
            // both act on a stale id. Two nulls count as unchanged.
            synchronized (userMetadata.userId) {
                String currentUserId = userMetadata.userId.getReference();
                boolean unchanged;
                if (userId == null) {
                    unchanged = currentUserId == null;
                } else {
                    unchanged = userId.equals(currentUserId);
                }
                // Returning early on an unchanged id means repeated calls for the same org queue
                // no persist task.
                if (unchanged) {
                    return;
                }
                userMetadata.userId.set(userId, true);
            }
            // Persisting is handed to the metadata worker after the lock is released.
            userMetadata.worker.submit(new UserIdPersistTask(userMetadata));
        }
    }

    /**
     * Lets the IOException from the sample track copy escape onCreate without a throws clause. An
     * I/O failure there aborts application startup.
     */
    @SneakyThrows
    @Override
    public final void onCreate() {
        // Assigned before super.onCreate, so the static context is available to every later step.
        appContext = getApplicationContext();
        super.onCreate();
        Context context = getApplicationContext();

        final UnitContext unitContext = new ContextUnitRepository(context);

        UnitRegistry units = (UnitRegistry) unitContext.units.getValue();
        MeasurementConverter.representations = (NodeDescriptor) unitContext.representations.getValue();
        MeasurementConverter.unitConverter = (UnitConverter) unitContext.unitConverter.getValue();

        // Set default uncaught exceptions handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler());
        p0_2.s.p.a(new ForegroundBackgroundListener());
        // Retrieve the app's shared preferences.
        AppSettings.getInstance();
        // Must precede getEnvironment and the stored-org read below, both of which read these
        // preferences.
        this.prefs = AppSettings.getPreferences();

        CredentialConfigurationImpl.getInstance(this).initialize();

        // Initializing the auth handler

        final String environment = this.getEnvironment().name();
        // The environment name is reused to look up AuthEnvironment. MyOpsEnvironment and
        // AuthEnvironment must therefore share constant names, or valueOf throws and startup
        // fails.
        final String clientId = MyOpsEnvironment.valueOf(environment).getClientId();
        final List<String> scopes = MyOpsEnvironment.valueOf(environment).getScopes();
        final AuthEnvironment authEnvironment = AuthEnvironment.valueOf(environment);

        AuthHandler.clientId = clientId;
        // Scopes are joined with single spaces, e.g. ["openid", "offline_access"] becomes "openid
        // offline_access".
        String joinedScopes = CollectionsKt.joinToString((Iterable) scopes, " ", null, null, null, 62);
        AuthConfiguration authConfiguration = new AuthConfiguration(AuthHandler.clientId, joinedScopes);
        String discoveryUrl = authEnvironment.getDiscoveryUrl();
        Url.Builder discoveryUrlBuilder = new Url.Builder();
        discoveryUrlBuilder.parse(null, discoveryUrl);
        Url discoveryHttpUrl = discoveryUrlBuilder.build();
        DiscoveryFetcher discoveryFetcher = new DiscoveryFetcher(authConfiguration, discoveryHttpUrl, null);
        CachedLoader<AuthResult<DiscoveryDocument>> discoveryLoader =
                new CachedLoader<>(discoveryFetcher, DiscoveryDecoder.INSTANCE);
        AuthClient authClient = new AuthClient(authConfiguration, discoveryLoader, null, null);
        AuthHandler.tokenManager = new TokenManager(authClient, new TokenRefresher(authConfiguration.logger));
        KeyGenParameterSpec keySpec = MasterKeys.AES256_GCM_SPEC;
        EncryptedCredentialStore credentialStore = new EncryptedCredentialStore(authConfiguration.httpClient,
                authConfiguration.coroutineContext, authConfiguration.logger, this, keySpec);
        CredentialBootstrap credentialBootstrap = new CredentialBootstrap(authClient, credentialStore);
        // CredentialDataSource.bootstrap is static and is checked here before being assigned. A
        // second onCreate in the same process therefore fails with IllegalStateException rather
        // than replacing the bootstrap the auth layer already holds.
        if (CredentialDataSource.bootstrap != null) {
            throw new IllegalStateException("Credential bootstrap was already initialized.");
        }
        CredentialDataSource.bootstrap = credentialBootstrap;
        // Startup blocks on this thread until InitializeCoroutine finishes. Everything below runs
        // only after credential initialization has completed.
        CoroutineLauncher.runBlocking(EmptyContext.INSTANCE, new InitializeCoroutine(null));


        final Gson gson = new Gson();
        final String orgData = prefs.getString("pref.app.pref_current_org", null);

        // This instance is only used by the fallback path, which fills it field by field. A
        // successful fromJson replaces it.
        OrgEntity value = new OrgEntity();

        try {
            // With no stored org, orgData is null and Gson returns null for null input. The
            // current org then starts as null and getCurrentOrg returns null until an org is set.
            value = gson.fromJson(orgData, OrgEntity.class);
        } catch (JsonSyntaxException e) {

            // This fallback runs when the stored JSON does not bind to OrgEntity. The JSON is
            // reparsed as a generic map and fields are copied one by one. A missing id, name, type
            // or status becomes "", and a missing isMember becomes false.
            Map<String, Object> orgDataMap = gson.fromJson(orgData, Map.class);
            String id = StringUtils.defaultString((String) orgDataMap.get("id"));
            String name = StringUtils.defaultString((String) orgDataMap.get("name"));
            String type = StringUtils.defaultString((String) orgDataMap.get("type"));
            String status = StringUtils.defaultString((String) orgDataMap.get("status"));
            boolean isMember = BooleanUtils.toBooleanDefaultIfNull((Boolean) orgDataMap.get("isMember"), false);

            value.setId(id);
            value.setName(name);
            value.setType(type);
            value.setStatus(status);
            value.setMember(isMember);

            if (orgDataMap.containsKey("links")) {
                // A "links" key holding null yields an empty list. Without the key, links are left
                // unset.
                List iterable = Optional.ofNullable((List) orgDataMap.get("links")).orElse(Collections.emptyList());
                List links = (List<Link>) new ArrayList();

                for (int i = 0; i < iterable.size(); i++) {
                    // Each element is serialized back to JSON and read as a map, so rel and uri
                    // can be read whatever type Gson gave the element. A missing rel or uri
                    // becomes the text "null", not null.
                    Map<String, Object> map = gson.fromJson(gson.toJson(iterable.get(i)), Map.class);
                    Link mockLink = new Link();
                    mockLink.setRel(String.valueOf(map.get("rel")));
                    mockLink.setUri(String.valueOf(map.get("uri")));
                    links.add(mockLink);
                }
                value.setLinks(links);
            }

            if (orgDataMap.containsKey("organizationPreferences")) {
                try {
                    // Each key of the preferences object becomes a Preference type, and its value
                    // becomes the Preference value. Gson reads JSON numbers as doubles, so
                    // {"rows": 12} gives type "rows" and value "12.0". If the entry is not a JSON
                    // object, the parse throws and is caught here. Preferences then stay unset
                    // while the rest of the org is kept.
                    Map<String, Object> map = gson.fromJson(gson.toJson(orgDataMap.get("organizationPreferences")), Map.class);

                    final ArrayList keyList = new ArrayList<String>(map.keySet());
                    final ArrayList valueList = new ArrayList<Object>(map.values());
                    List<Preference> organizationPreferenceList = (List<Preference>) new ArrayList();

                    // keyList and valueList come from the keySet and values of the same map, which
                    // iterate in the same order. Index i therefore pairs each key with its own
                    // value.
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

        // LiveData.setValue must be called on the main thread, which is where onCreate runs.
        this.currentOrgLiveData.setValue(value);

        userLocationUtility = new CurrentLocationProvider(appContext);

        // Setting crashlytics.
        crashlytics = new CrashlyticsPreferences();
        if (crashlytics.prefs.getBoolean("myoperation.crashlytics.pref_crashlytics_enabled", false)) {
            crashlytics.initialize();
        }

        AppLogger.crashReporter = crashlytics;
        // Set up the logger.
        Logger logger = null;
        try {
            logger = LoggerFactory.getLogger("MyOperationApplication");
        } catch (Exception e) {
            logger = null;
        }
        AppLogger.logger = logger;

        // Setting analytics
        analyticsManager = new AnalyticsHelper(this);
        analyticsManager.setAnalyticsEnabled(analyticsManager.isAnalyticsEnabled());
        analyticsManager.setValidLocation(
                analyticsManager.prefs.getBoolean("myoperation.google-analytics.prefs.valid_location", false));

        // Setting the environment for the coroutine launcher
        CoroutineLauncher.environment = MyOpsEnvironment.valueOf(getEnvironment().toString());

        Typeface.createFromAsset(getAssets(), "mjd_icons.ttf");


        // Set feedback information
        AppUtils.setInfo(this, AppUtils.InfoKey.APPLICATION_NAME, getString(R.string.app_name));
        AppUtils.setInfo(this, AppUtils.InfoKey.APPLICATION_VERSION, "7.4.3");
        AppUtils.setInfo(this, AppUtils.InfoKey.ORGANIZATION_ID, "N/A");
        AppUtils.setInfo(this, AppUtils.InfoKey.DIVISION, "Ag");
        AppUtils.setInfo(this, AppUtils.InfoKey.APPLICATION_EMAIL, "feedback@support.example");
        AppUtils.setInfo(this, AppUtils.InfoKey.APPLICATION_BCC_EMAIL, "feedback@support.example");

        this.appExecutors = new AppExecutors();

        // Needs prefs for the environment URLs. The service containers it builds are used below
        // for the MLT, IoT and repository services, so this call must stay ahead of them.
        initRetrofitClients();

        // The database is built once per application instance; an existing one is kept.
        if (this.database == null) {
            RoomDatabase.Builder builder = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "myoperations");
            builder.addMigrations(AppDatabaseMigrations.ALL);
            builder.callbacks.add(new PragmaCallback());
            // With requireMigration off, a schema version that has no migration path rebuilds the
            // database instead of failing, and local data is dropped. Opening with a lower version
            // is also destructive.
            builder.requireMigration = false;
            builder.allowDestructiveMigrationOnDowngrade = true;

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

        final ActivityDao activityDao = this.database.activityDao();
        final MeasurementConverter measurementConverter = MeasurementConverter.INSTANCE;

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

        MltManager.keyValueStore = keyValueStore;
        MltManager.application = this;

        MltManager.eventPublisher = iEventPublisher;
        MltManager.sessionConfigurationWrapper = sessionConfigurationWrapper;
        MltManager.orgCommunicationEventWrapper = orgCommunicationEventWrapper;
        MltManager.appSettings = appSettings;
        MltManager.dispatchers = mltDispatchers;
        MltManager.locationSettingsHelper = locationSettingsHelper;
        MltManager.mltManager = mltManagerHolder;
        String dataDir = this.getApplicationInfo().dataDir;
        mltManagerHolder.manager.setApplicationBasePath(dataDir);

        MltManager.eventHandler = mltEventHandler;
        MltManager.breadcrumbsRepository = breadcrumbsRepository;


        // Any provider already registered is reset first, so setting it again replaces it instead
        // of meeting an existing one. The org communication callback below follows the same rule.
        if (MltManager.mltManager.manager.existsAwsProvider()) {
            MltManager.mltManager.manager.resetAwsProvider();
        }
        MltManager.mltManager.manager.setAwsProvider(mltManagerInstance);
        if (MltManager.mltManager.manager.existsOrgCommunicationCallback()) {
            MltManager.mltManager.manager.resetOrgCommunicationCallback();
        }
        MltManager.mltManager.manager.setOrgCommunicationCallback(mltManagerInstance);

        MltManager.awsTokenService = (AwsAssetLocationsService) this.platformRetrofit.create(AwsAssetLocationsService.class);


        // This is the same object already stored in MltManager, so these settings apply to what
        // MLT reads.
        final SessionConfigurationWrapper trackingConfig = MltManager.sessionConfigurationWrapper;
        trackingConfig.apiVersion = "v2";
        trackingConfig.horizontalAccuracy = 5.0D;
        trackingConfig.captureIgnition = Boolean.TRUE;

        // Starts after every MltManager static, the provider, the callback and the session
        // settings are in place.
        MltManager.mltManager.manager.startLocationHistoryUpload();
        // A callback is added only when none is registered, so a repeated startup does not add
        // duplicates.
        if (MltManager.mltManager.manager.countManagerCallback() <= 0) {
            AppLogger.logDebug(MltManager.TAG, "Adding callback for MLT Manager...");
            MltManager.mltManager.manager.addManagerCallback(new MltCallbackHandler());
        }

        // Runs only with the NMEA provider flag on. It rewrites track.nmea in the app's external
        // files folder on each launch.
        if (FeatureFlags.isEnabled(FeatureFlag.MLT_NMEA_PROVIDER)) {
            // copy the bundled sample track into the MLT documents folder
            File destinationDir = getExternalFilesDir("mlt_documents");
            File sampleFile = new File(destinationDir, "track.nmea");
            FileOutputStream outputStream = new FileOutputStream(sampleFile);
            InputStream inputStream = getAssets().open("track.nmea");
            // Try-with-resources closes both streams even when the copy throws.
            try (InputStream input = inputStream; FileOutputStream output = outputStream) {
                g1_2.r(input, output);
            }
        }

        this.registerReceiver(new MltStopReceiver(), new IntentFilter("actionStopMlt"));

        final IotManager iotManager = IotManager.instance;
        final AwsIoTTokenApi iotTokenService = (AwsIoTTokenApi) this.iotRetrofit.create(AwsIoTTokenApi.class);
        final kotlinx.coroutines.scheduling.b_2 ioDispatcher = v0_2.b;

        FieldOperationHandler fieldOperationMachineDao = database.fieldOperationMachineDao();
        FieldOperationReportBuilder fieldOperationDao = database.fieldOperationDao();
        FieldOperationLookupApi fieldOperationLookupApi =
                (FieldOperationLookupApi) platformRetrofit.create(FieldOperationLookupApi.class);
        HistoricalOperationApi historicalOperationApi =
                (HistoricalOperationApi) myOpsApiRetrofit.create(HistoricalOperationApi.class);
        RetrofitPageSaver historicalPageSaver = new RetrofitPageSaver<>(HistoricalFieldOperation.class, myOpsApiRetrofit);
        RecordDao mliStatusDao = database.mapLayerImageStatusDAO();
        MapLayerImageRepository mapLayerImageRepository =
                new MapLayerImageRepository(this, mliStatusDao, measurementConverter, 8188);
        DataEditingService dataEditingService = (DataEditingService) myOpsApiRetrofit.create(DataEditingService.class);
        FieldOperationWriteApi fieldOperationWriteApi =
                (FieldOperationWriteApi) platformRetrofit.create(FieldOperationWriteApi.class);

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
        // IoT gets its own SyncTaskContext over the same activity DAO used by the MLT one.
        SyncTaskContext iotBreadcrumbsRepository = new SyncTaskContext(this, database.activityDao());
        MachinesRepository machinesRepository = MachinesRepository.Companion.getInstance(this);
        PlatformRepository platformRepository = new PlatformRepository(database, platformRetrofit);
        // These are the instances created in the constructor. Anything reading the application's
        // fields sees what IotManager writes.
        MonitorStatusDataSource statusDataSource = monitorStatusDataSource;
        MonitorMachineMeasurementsDataSource measurementsDataSource = monitorMachineMeasurementsDataSource;
        MonitorDataDataSource dataDataSource = monitorDataDataSource;
        DefaultDispatchers dispatchers = new DefaultDispatchers();

        WorkPlanApi workPlanService = platformRetrofit.create(WorkPlanApi.class);
        RowMapsSearchApi rowMapsSearchApi = platformRetrofit.create(RowMapsSearchApi.class);
        PagedFetcher workPlanFetcher = new PagedFetcher<>(WorkPlan.class, platformRetrofit);
        RetrofitPageSaver workPlanPageSaver = new RetrofitPageSaver<>(WorkPlan.class, platformRetrofit);
        PlannedWorkChangeRequestDao plannedWorkChangeRequestDao = database.plannedWorkChangeRequestDao();
        WorkDefinitionDao zalmeLorDao = database.zalmeLorDao();
        PlannedWorkAssignmentDao plannedWorkAssignmentDao = database.plannedWorkAssignmentDao();
        PlannedWorkAssignmentImplementDao plannedWorkAssignmentImplementDao = database.plannedWorkAssignmentImplementDao();
        CropTypeDao cropTypeDao = database.cropTypeDao();
        // The lazy value is read at once, so the repository is created here rather than on first
        // use.
        RowMapsRepository rowMapsRepository =
                (RowMapsRepository) LazyKt.lazy(new RowMapsServiceProvider(rowMapsSearchApi)).getValue();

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
        WorkDefinitionRepository zalmeLorRepository = new WorkDefinitionRepository(
                zalmeLorDao,
                plannedWorkAssignmentDao,
                plannedWorkAssignmentImplementDao,
                plannedWorkChangeRequestDao,
                plannedWorkDownSyncer,
                plannedWorkSyncer,
                ioDispatcher);

        // This second map layer image repository has no status DAO and a different numeric
        // argument, and it is not shared with the field operation repository.
        MapLayerImageRepository permissionsMapLayerImageRepository =
                new MapLayerImageRepository(this, null, measurementConverter, 8190);
        BusinessActivityService businessActivityService =
                (BusinessActivityService) platformRetrofit.create(BusinessActivityService.class);
        PagedFetcher businessActivityFetcher = new PagedFetcher<>(BusinessActivity.class, platformRetrofit);
        BusinessActivityDao businessActivityDao = database.businessActivityDao();
        FieldDao fieldDao = database.fieldDao();
        FieldOperationReportBuilder permissionsFieldOperationDao = database.fieldOperationDao();
        FlagDao flagDao = database.flagDao();
        FlagCategoryDao zalleVioDao = database.zalleVioDao();
        HistoricalDownloadStatusDao solbeLorStatusDao = database.solbeLorStatusDao();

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

        DurationUnit seconds = DurationUnit.SECONDS;
        // Field operation updates are batched every 5 seconds, machine monitor updates every 15
        // seconds.
        long fieldOperationInterval = Durations.toDuration(5, seconds);
        ThrottledQueueProcessor fieldOperationProcessor =
                new ThrottledQueueProcessor<>(fieldOperationInterval, dispatchers, new FieldOperationBatchRef(iotManager));
        long machineMonitorInterval = Durations.toDuration(15, seconds);
        ThrottledQueueProcessor machineMonitorProcessor =
                new ThrottledQueueProcessor<>(machineMonitorInterval, dispatchers, new MachineMonitorBatchRef(iotManager));
        BoundaryRepository boundaryRepository = new BoundaryRepository(this);

        IotManager.application = this;
        IotManager.iotTokenService = iotTokenService;
        IotManager.fieldOperationRepository = fieldOperationRepository;
        IotManager.fieldsSyncer = fieldsSyncer;
        IotManager.breadcrumbsRepository = iotBreadcrumbsRepository;
        IotManager.machinesRepository = machinesRepository;
        IotManager.platformRepository = platformRepository;
        IotManager.monitorStatusDataSource = statusDataSource;
        IotManager.monitorMachineMeasurementsDataSource = measurementsDataSource;
        IotManager.monitorDataDataSource = dataDataSource;
        IotManager.zalmeLorRepository = zalmeLorRepository;
        IotManager.permissionsRepository = permissionsRepository;
        IotManager.dispatchers = dispatchers;
        // The flush handler is assigned before start so the first batch has a handler.
        fieldOperationProcessor.onFlush = new FieldOperationBatchRef2(iotManager);
        fieldOperationProcessor.start();
        IotManager.fieldOperationProcessor = fieldOperationProcessor;
        machineMonitorProcessor.onFlush = new MachineMonitorBatchRef2(iotManager);
        machineMonitorProcessor.start();
        IotManager.machineMonitorProcessor = machineMonitorProcessor;
        IotManager.measurementConverter = measurementConverter;
        IotManager.boundaryRepository = boundaryRepository;

        // Done last. Requests the latest Maps renderer, and the callback is told which renderer
        // was actually used.
        MapsInitializer.initialize(this.getApplicationContext(), MapsInitializer.Renderer.LATEST,
                new MapsRendererCallback());
    }
}
