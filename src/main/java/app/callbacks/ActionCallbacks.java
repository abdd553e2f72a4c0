package app.callbacks;

import android.database.Cursor;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsEventListener;
import app.analytics.AnalyticsHolder;
import app.breadcrumbs.EventHandler;
import app.bridge.AnalyticsBridge;
import app.chemicals.ChemicalProductsFragment;
import app.compose.helpers.ListUtils;
import app.cropselection.CropSelectionViewModel;
import app.dispatch4.ItemActionListener;
import app.events.AnalyticsEvents;
import app.eventstore.LocalRecordStore;
import app.executors.BackgroundExecutors;
import app.zallevio.ZalleVioListFragment;
import app.logging.AppLogger;
import app.ixlelia.ProductTypeListFragment;
import app.ixlelia.ProductTypeListener;
import app.map.MapFragmentBase;
import app.model.CropTypeData;
import app.repository.ChemicalSyncTask;
import app.repository.ProductViewModel;
import app.repository.LorneTroRepository;
import app.repository.LorneTroSyncContinuation;
import app.scheduling.EventScheduler;
import app.tags.LogTag;
import app.lornetro.SetupTabProductsLorneTroViewModel;
import app.tracking.AnalyticsEvent;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data_editing.editing_flow.crop_selection.BelroZaCropListFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.e0_2;
import com.google.firebase.messaging.j0_2;
import kotlin.jvm.internal.Intrinsics;
import setup.lornetro.LorneTroProductsFragment;
import setup_tab.products.chemical.ChemicalsViewModel;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ActionCallbacks
 * Shared callback object; {@link #kind} selects which handler runs against {@link #target}.
 */
public final class ActionCallbacks implements ItemActionListener, ZalleVioListFragment.ZalleVioCallbacks,
        GoogleMap.OnPolygonClickListener, SwipeRefreshLayout.f_2, LocalRecordStore.RecordListener,
        Deferred.DeferredHandler, Continuation, OnSuccessListener {
    /**
     * Selects the handler in each overridden method. Any value a case does not match runs that
     * method's default branch, so a kind paired with the wrong target fails with
     * ClassCastException.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen handler casts it to. It is final, so the pairing
     * is fixed at construction.
     */
    public final Object target;

    public ActionCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 stores the chosen crop on the selection view model and goes back one screen. Every
     * other kind forwards the product type to the parent fragment.
     */
    @Override
    public final void accept2(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                {
                    BelroZaCropListFragment fragment = (BelroZaCropListFragment) target;
                    CropTypeData crop = (CropTypeData) value;
                    int staticId = BelroZaCropListFragment.STATIC_ID;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ((CropSelectionViewModel) fragment.cropSelectionViewModel.getValue()).selectedCrop = crop;
                    // The crop is stored before navigating up, so it is already set when the
                    // previous screen comes back.
                    ListUtils.findNavController(fragment).navigateUp();
                    return;
                }
            default:
                {
                    Fragment fragment = (ProductTypeListFragment) target;
                    String type = (String) value;
                    int staticId = ProductTypeListFragment.STATIC_ID;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(type, "type");
                    Fragment parentFragment = fragment.getParentFragment();
                    ProductTypeListener listener;
                    // With no parent, or a parent that does not implement ProductTypeListener, the
                    // selection does nothing.
                    if (parentFragment instanceof ProductTypeListener) {
                        listener = (ProductTypeListener) parentFragment;
                    } else {
                        listener = null;
                    }
                    if (listener != null) {
                        listener.onProductTypeSelected(type);
                    }
                    return;
                }
        }
    }

    /**
     * On swipe refresh, kind 5 syncs chemical products and every other kind syncs tank mixes, both
     * for the current organization.
     */
    @Override
    public final void a() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5:
                {
                    ChemicalProductsFragment fragment = (ChemicalProductsFragment) target;
                    int staticId = ChemicalProductsFragment.STATIC_ID;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ChemicalsViewModel chemicalsViewModel = fragment.chemicalsViewModel;
                    // This throws if the fragment has not initialized its view model yet, and the
                    // following throw is never reached.
                    if (chemicalsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chemicalsViewModel");
                        throw null;
                    }
                    OrgEntity value = chemicalsViewModel.application.currentOrg.getValue();
                    // With no current organization or no organization id, nothing is synced.
                    if (value != null) {
                        String id = value.getId();
                        ProductViewModel chemicalRepository = chemicalsViewModel.chemicalRepository;
                        chemicalRepository.getClass();
                        if (id != null) {
                            chemicalRepository.launchTask(new ChemicalSyncTask(chemicalRepository, id, null));
                        }
                    }
                    return;
                }
            default:
                {
                    LorneTroProductsFragment fragment = (LorneTroProductsFragment) target;
                    int staticId = LorneTroProductsFragment.STATIC_ID;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    SetupTabProductsLorneTroViewModel lorneTroProductsViewModel = fragment.lorneTroProductsViewModel;
                    if (lorneTroProductsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lorneTroProductsViewModel");
                        throw null;
                    }
                    OrgEntity value = lorneTroProductsViewModel.application.currentOrg.getValue();
                    if (value != null) {
                        String id = value.getId();
                        LorneTroRepository lorneTroRepository = lorneTroProductsViewModel.lorneTroRepository;
                        lorneTroRepository.getClass();
                        if (id != null) {
                            lorneTroRepository.launchTask(new LorneTroSyncContinuation(lorneTroRepository, id, null));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object value) {
        LocalRecordStore store = (LocalRecordStore) this.target;
        Cursor cursor = (Cursor) value;
        LogTag logTag = LocalRecordStore.LOG_TAG;
        store.getClass();
        // Every row returned is reported as dropped because it is too old
        while (cursor.moveToNext()) {
            // Column 0 must hold the integer event id and column 1 the source string.
            int eventId = cursor.getInt(0);
            String source = cursor.getString(1);
            store.recordDroppedEvent(eventId, AnalyticsEvents.DropReason.MESSAGE_TOO_OLD, source);
        }
        return null;
    }

    /**
     * This runs once the analytics connector is provided. The handler and scheduler are installed
     * only after a listener registers under one of the two origins.
     */
    @Override
    public final void handle(Provider provider) {
        AnalyticsHolder holder = (AnalyticsHolder) this.target;
        holder.getClass();
        AppLogger logger = AppLogger.DEFAULT;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        AnalyticsBridge bridge = new AnalyticsBridge(connector);
        AnalyticsEventListener listener = new AnalyticsEventListener();
        AnalyticsConnector.AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            // A null handle means the first origin was not accepted, so the same listener is tried
            // under the second one.
            handle = connector.registerAnalyticsConnectorListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            EventHandler eventHandler = new EventHandler(0);
            EventScheduler eventScheduler = new EventScheduler(bridge, TimeUnit.MILLISECONDS);
            // Pending events are replayed and the handler is published under the holder's lock.
            // Code that queues events under that same lock cannot run between the two steps.
            synchronized (holder) {
                for (AnalyticsEvent event : (ArrayList<AnalyticsEvent>) holder.pendingEvents) {
                    eventHandler.register(event);
                }
                listener.eventHandler = eventHandler;
                listener.eventScheduler = eventScheduler;
                holder.eventHandler = eventHandler;
                holder.eventScheduler = eventScheduler;
            }
        } else {
            // When both origins fail, no handler is installed and pending events stay queued in
            // holder.
            logger.error("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final void onPolygonClick(Polygon polygon) {
        MapFragmentBase fragment = (MapFragmentBase) this.target;
        int initialValue = MapFragmentBase.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(polygon, "polygon");
        fragment.showPolygonInfo(polygon);
    }

    /**
     * This acts only when enabled and a value is present. result.f(0L) runs only if result is not
     * already started, and that state is read under result's own lock.
     */
    @Override
    public final void onSuccess(Object value) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        j0_2 result = (j0_2) value;
        e0_2 store = FirebaseMessaging.m;
        FirebaseMessaging.a_2 autoInit = messaging.g;
        boolean enabled;
        synchronized (autoInit) {
            autoInit.a();
            Boolean flag = autoInit.c;
            // A null flag means it is unset, so the fallback value decides.
            enabled = flag != null ? flag.booleanValue() : autoInit.this$0.a.g();
        }
        if (enabled && (result.h.a() != null ? 1 : 0) != 0) {
            boolean started;
            synchronized (result) {
                started = result.g;
            }
            if (!started) {
                result.f(0L);
            }
        }
    }

    /**
     * This copies the outcome of task into source. The trySet calls leave an already completed
     * source unchanged, so a second completion is ignored.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        ExecutorService executor = BackgroundExecutors.EXECUTOR;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task must carry an exception. If it is null, this throws
            // NullPointerException and source is left uncompleted.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }
}
