/*
 * Hosts the map tab: a Google map with field, machine, flag, cotton-module and zone layers, a
 * bottom sheet that shows either an asset list or one details fragment, and the toolbar and
 * floating buttons around them. Map taps, list taps and view-model LiveData drive selection. Each
 * new selection clears the others through resetMapState, clearSelectionState and showDetailsFor,
 * swaps the single fragment in details_bottom_sheet_content, then moves the camera. Map work waits
 * for onMapReady, which builds markerManager before setupMap. Actions that need a collapsed sheet
 * are parked in BottomSheetCallback.pendingAction until the sheet reports collapsed.
 */
package app.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds;
import com.wellatec.myoperations.data_editing.editing_flow.BelroZaActivity;
import com.wellatec.myoperations.generic_list.AssetListFragment;
import com.wellatec.myoperations.generic_list.filter.Filter;
import com.wellatec.myoperations.map.LegendFragment;
import com.wellatec.myoperations.map.MapToolbar;
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment;
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment;
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment;
import com.wellatec.myoperations.statistics.PolygonRotationToolAbstractView;
import com.wellatec.myoperations.statistics.PolygonToolAbstractView;
import com.wellatec.myoperations.utility.AppLogger;
import com.wellatec.myoperations.utility.ConsumableValue;
import com.wellatec.myoperations.utility.CurrentLocationProvider;
import com.wellatec.myoperations.utility.FlagMarkerFactory;
import com.wellatec.myoperations.utility.FlagOverlayFactory;
import com.wellatec.myoperations.utility.IconBitmapFactory;
import com.wellatec.myoperations.utility.OperationColors;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.geojson.GeoJsonObject;
import org.geojson.LngLatAlt;

import app.background.MiscTask;
import app.calendar.ViewClickListener;
import app.callback.FlagListItemListener;
import app.callback.FlagListViewModel;
import app.callbacks.BundleUtils;
import app.callbacks.DispatchingRunnable;
import app.coroutines.CoroutineLauncher;
import app.cotton.details.CottonModuleDetailsFragment;
import app.dispatch.ClickDispatcher;
import app.dispatch.GroundOverlayClickListener;
import app.dispatch3.TaskRunner;
import app.dispatch4.ActionClickListener;
import app.dispatch4.TabType;
import app.belroza.ViewClickDispatcher;
import app.fielddetails.SharedMapFieldDetailsViewModel;
import app.fielddetails.ShowLatestFieldOpCoroutine;
import app.handlers.BackgroundTask;
import app.handlers.DialogClickListener2;
import app.handlers.AnalyticsHelper;
import app.handlers.LiveDataObserver;
import app.handlers.MyOperationViewModelFactory;
import app.handlers.OnClickDispatcher;
import app.handlers.ValueExtractor;
import app.handlers.ViewClickHandler;
import app.machine.monitor.StatusSourceFunction;
import app.machine.monitor.ToggleCallbacks;
import app.map.markers.FlagMarkerHandler;
import app.map.overlay.OverlayManager;
import app.map.overlay.PolylineStore;
import app.map.overlay3.SubfieldDetailsFragment;
import app.map.overlay3.SubfieldDetailsListener;
import map.settings.BaseMapType;
import app.model.GeoDocument;
import app.model.BreadcrumbEntity;
import app.model.MachineEntity;
import app.newfeature.NewFeatures;
import app.operations2.FieldOperationUiModel;
import app.operations2.MapLayer;
import app.results.EditingResultTask;
import message.Snackbar2;
import app.tasks.DispatchTask;
import app.ui.callbacks.CallbackAdapter;
import app.ui.callbacks.DispatchListener;
import app.ui.dispatch.AssetListCommitTask;
import app.ui.dispatch.CallbackDispatcher;
import app.viewmodel.DashboardTab;
import app.viewmodel.DashboardValueMapper;
import app.viewmodel.StatusViewModel;
import workitems.WorkItemSelectionListener;
import features.FeatureFlag;
import features.FeatureFlags;
import fieldlist.FieldListItemClickListener;
import fieldlist.FieldListViewModel;
import machine.status.WorkType;
import machinelist.MachineListItemClickListener;
import machinelist.MachineListViewModel;
import mapsettings.MapSettingsSharedViewModel;

public class MapTabFragment extends MapFragmentBase implements MachineDetailsFragment.MachineLocationListener, ToggleCallbacks, FieldListItemClickListener, MachineListItemClickListener, FlagListItemListener, WorkItemSelectionListener, FileResourceConverters, BelroZaActivity.FlowResultListener, SearchSortListener, SubfieldDetailsListener, MapExtentNavigator {

    public static final int defaultIndex = 0;
    /// Cotton Button
    public ImageButton cottonButton;
    /// Polygon Buttons
    public ImageButton polygonButton;
    public PolygonToolAbstractView polygonTools;
    public PolygonRotationToolAbstractView polygonRotationTool;
    public ConstraintLayout bottomButtons;
    /**
     * Assigned only by showDetailsFor for layout 2 and set to null by clearFieldSelection and
     * onFlagClicked. It is the last field details fragment this class created, which may already
     * have been removed from the child fragment manager.
     */
    public FieldDetailsFragment fieldDetailsFragment;
    /// Details Bottom Sheet
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created and registered on bottomSheetBehavior in onCreateView. Other methods write its
     * pendingAction to defer work until the sheet collapses, so it must exist before any of them
     * runs.
     */
    public BottomSheetCallback bottomSheetCallback;
    public ImageButton chevronToggle;
    // flag legend
    public LegendFragment legendFragment;
    /**
     * Both containers live inside the details sheet. Details fragments are placed into this one by
     * id, and showAssetListSheet hides it while showing assetListBottomSheetContent.
     */
    public View detailsBottomSheetContent;
    /// Asset List Bottom Sheet
    public View assetListBottomSheetContent;
    public CoordinatorLayout snackbarContainer;
    public ProgressBar loadingIndicator;
    public FrameLayout mapContainer;
    /**
     * workViewModel and mapViewModel are scoped to this fragment in onCreate. The settings, status
     * and list view models come from the activity's store, so their filters and search text are
     * shared with other screens and outlive this fragment.
     */
    public SharedMapFieldDetailsViewModel workViewModel;
    public MapSettingsSharedViewModel mapSettingsViewModel;
    public StatusViewModel orgViewModel;
    public FieldListViewModel fieldViewModel;
    public FlagListViewModel flagViewModel;
    public MachineListViewModel machineViewModel;
    public MapTabViewModel mapViewModel;
    /**
     * pendingFieldId with pendingFieldName, or with pendingOperationId, is consumed once by
     * applyPendingFieldSelection (run from setupMap) or by showPendingFieldOperation, and each
     * clears the ids after starting the load. showDetailsFor also clears pendingFieldId, so
     * opening any details drops a pending field.
     */
    public String pendingFieldId;
    public String pendingFieldName;
    public String pendingOperationId;
    /**
     * Created in onMapReady and null before it. showNorsaVo and updateCameraToSelection look up
     * flag markers by flag id in its markers map.
     */
    public FlagMarkerHandler markerManager;
    public CurrentLocationProvider appSettings;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * The marker of an unsaved flag, added by createFlagAt. removePendingMarker removes it from
     * the map and nulls the field, so a non-null value means a flag is being created.
     */
    public Marker pendingMarker;
    public GroundOverlay groundOverlay;
    /// Overlay Management
    public OverlayManager groundOverlayManager;
    /**
     * Built in setupMap. Its polylines are grouped per machine server id, which is how
     * applySelectedMachineColors and unselectBreadcrumbs find a machine's breadcrumbs.
     */
    public PolylineStore polylineManager;
    public SupportMapFragment mapFragment;
    public MapToolbar mapToolbar;
    public View rootView;
    public MaterialButton clearFiltersButton;
    /// Flag Creation Buttons
    public ImageButton createFlagButton;
    public String pendingMachineId;
    public ImageButton createGpsFlagButton;
    /** The view the create-flag animation shows at its start and hides at its end: the GPS flag button. */
    public View revealView;
    /** The zone drawing tool last picked ("CustomPolygon", "RectanglePolygon", ...), logged with ZONE_DRAWN. */
    public String polygonType;
    public Snackbar2 snackbar;
    public ImageButton locationButton;
    public ImageButton refreshButton;
    /**
     * setupMap returns at once until this is true and map is set.
     */
    public boolean isReady = false;
    public FrameLayout legendContainer = null;
    /**
     * Starts at 6, BottomSheetBehavior's half-expanded state. onStateChanged copies the stable
     * states 3, 4 and 6 here unless sheetStateLocked is true. moveCamera treats 3 (expanded) as a
     * reason to keep the update for later, and showAssetListSheet writes this value back to
     * zoomLimit.
     */
    public int sheetState = 6;
    /**
     * Set by setupMap to 80 dp converted to pixels and rounded up; for example a density of 2.625
     * gives ceil(210.0) = 210.
     */
    public int mapPaddingTop = 0;
    /**
     * True once setupMap has passed its guard. createFlagAt adds a pending marker only after this,
     * and isMapLoaded reports it.
     */
    public boolean mapSetupDone = false;
    /// Internal State
    public boolean hasPendingAction = false;
    /**
     * Observer bookkeeping for refreshZoomFromMap. The liveData maps hold each id's source, and
     * the observer maps hold what is attached right now. A containsKey check keeps each id
     * attached at most once from that method, and lets an id be detached when it scrolls off
     * screen.
     */
    public final HashMap observersByFieldId = new HashMap<>();
    public final HashMap liveDataByFieldId = new HashMap<>();
    public final HashMap secondaryObserversByFieldId = new HashMap<>();
    public final HashMap secondaryLiveDataByFieldId = new HashMap<>();
    /**
     * Keyed by the same ids as liveDataByFieldId; selectMachine and zoomToMachineLocation look
     * machine markers up here by machine id.
     */
    public final HashMap markersById = new HashMap<>();
    public final HashMap overlaysById = new HashMap<>();
    public final HashMap linesById = new HashMap<>();
    public final HashMap polygonsById = new HashMap<>();
    public Polyline selectedPolyline = null;
    public Polyline secondaryPolyline = null;
    public Polygon selectedPolygon = null;
    public boolean isPendingZoom = false;
    public boolean isPendingLocation = false;

    /**
     * Returns the first details fragment found, checked in this order: field, machine, subfield
     * (tag "g"), then flag. The flag lookup may itself return null. The cotton fragment tagged "a"
     * is not searched, so the sheet callbacks never forward slide events to it.
     */
    public static Fragment findDetailsFragment(MapTabFragment fragment) {
        Fragment detailsFragment = null;
        if (fragment.getChildFragmentManager().findFragmentByTag(FieldDetailsFragment.TAG) != null) {
            detailsFragment = fragment.getChildFragmentManager().findFragmentByTag(FieldDetailsFragment.TAG);
        } else if (fragment.getChildFragmentManager().findFragmentByTag(MachineDetailsFragment.TAG) != null) {
            detailsFragment = fragment.getChildFragmentManager().findFragmentByTag(MachineDetailsFragment.TAG);
        } else if (fragment.getChildFragmentManager().findFragmentByTag("g") != null) {
            detailsFragment = fragment.getChildFragmentManager().findFragmentByTag("g");
        } else {
            detailsFragment = fragment.getChildFragmentManager().findFragmentByTag(NorsaVoFragment.TAG);
        }
        return detailsFragment;
    }

    /**
     * Finds the field list filter group whose name matches the string resource id, takes the first
     * match as converted by TemporalConverter, and turns an empty collection into null.
     * loadFieldData therefore passes null, not an empty collection, for a group with nothing
     * selected.
     */
    public final Collection<Filter> getFilters(int filterName) {
        Collection<Filter> filters = (Collection<Filter>) fieldViewModel.getFilters().stream().filter(new FragmentNamePredicate(this, filterName)).map(new TemporalConverter(0)).findFirst().orElse(null);
        return (filters == null || filters.isEmpty()) ? null : filters;
    }

    /**
     * Returns the map to no selection. The map screen is tracked in analytics again only when a
     * details fragment was up. Field layer and selections are cleared, the create-flag button is
     * deselected and hidden, and the pending marker is dropped. showDetailsFor(0, null) then
     * clears the rest of the selection state. showAssetListSheet calls this on each return to the
     * list.
     */
    public final void resetMapState() {
        if (isDetailsFragmentShown()) {
            getFirebaseAnalytics().trackScreen(requireActivity(), "map");
        }
        clearFieldSelection();
        clearSelectionState();
        createFlagButton.setSelected(false);
        setCreateFlagButtonVisible(false);
        removePendingMarker();
        // The guard skips setting a value that is already null. LiveData.setValue notifies
        // observers even when the value is unchanged, so this avoids an extra fieldSelectionId
        // callback.
        if (!Objects.equals(mapViewModel.fieldSelectionId.getValue(), null)) {
            mapViewModel.fieldSelectionId.setValue(null);
        }
        showDetailsFor(0, null);
    }

    /**
     * fieldServerIdData is cleared with postValue, so its observer sees null only on a later
     * main-thread pass, after the synchronous clearing below has run.
     */
    public final void clearFieldSelection() {
        workViewModel.fieldServerIdData.postValue(null);
        mapViewModel.fieldLayerShown.setValue(Boolean.FALSE);
        setOperationTypeIndicator(R.color.gray_other_border, "");
        ((TextView) mapToolbar.findViewById(R.id.current_layer_name)).setText("");
        fieldDetailsFragment = null;
        if (groundOverlay != null) {
            groundOverlay.remove();
        }
        loadingIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Deselects any machine breadcrumbs before setSelectedField(null), because unselectBreadcrumbs
     * finds the machine through the view model's current selection and would find nothing
     * afterwards.
     */
    public final void clearSelectionState() {
        unselectBreadcrumbs();
        mapViewModel.setSelectedField(null);
        workViewModel.lastFieldServerId = null;
        groundOverlayManager.hideAll();
    }

    /**
     * The selected flag id is kept in the view model's search query, as onFlagClicked and
     * showNorsaVo read it back, so setting it to null deselects the flag.
     */
    public final void clearFlagSelection() {
        mapViewModel.setSearchQuery(null);
    }

    /**
     * Shows the loader and saves the zoom first, so handleBack can restore it later. With unsaved
     * flag edits the dialog decides what happens next and no field load starts here. Otherwise the
     * machine and flag selections are cleared and loadFieldData starts the field's latest
     * operation.
     */
    public final void onFieldClicked(String fieldId) {
        loadingIndicator.setVisibility(View.VISIBLE);
        saveCameraZoom();
        Bundle b = new Bundle();
        b.putString("FIELD_ID", fieldId);
        mapViewModel.logEvent(b, "CLICK_ON_FIELD");
        mapViewModel.selectFieldId(fieldId);
        if (mapViewModel.hasUnsavedChanges()) {
            showUnsavedChangesDialog(mapViewModel.getSearchQuery(), null);
        } else {
            mapViewModel.setSelectedField(null);
            clearFlagSelection();
            if (!Objects.equals(mapViewModel.fieldSelectionId.getValue(), null)) {
                mapViewModel.fieldSelectionId.setValue(null);
            }
            loadFieldData(fieldId);
        }
    }

    /**
     * The dialog is not cancelable, so one of three buttons must be picked. Save gets
     * FlagSaveListener with nextFlagId, discard gets DialogClickListener with nextFlagId, and keep
     * editing gets ClearFlagListener with currentFlagId. Callers pass null for nextFlagId when the
     * next selection is a field, a machine or a back press.
     */
    public final void showUnsavedChangesDialog(String currentFlagId, String nextFlagId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(R.string.would_you_like_to_save_your_changes);
        builder.setPositiveButton(R.string.save, new FlagSaveListener(this, nextFlagId));
        builder.setNegativeButton(R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD, new DialogClickListener(this, nextFlagId, 0));
        builder.setNeutralButton(R.string.keep_editing, new ClearFlagListener(this, currentFlagId));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Divides by densityDpi / 160, the pixels per dp, and rounds. For example at 480 dpi the
     * factor is 3, so the pixel point (300, 151) becomes (100, 50).
     */
    public final Point convertPixelsToDp(Point p) {
        float dpi = (getContext().getResources().getDisplayMetrics().densityDpi / 160.0F);
        float x = p.x / dpi;
        float y = p.y / dpi;
        return new Point(Math.round(x), Math.round(y));
    }

    /**
     * checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, when fine location is
     * allowed. Without it, request code 93 is used, and a grant for 93 in
     * onRequestPermissionsResult calls this method again.
     */
    public final void moveToCurrentLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            FragmentActivity activity = requireActivity();
            fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), new LocationSuccessListener(this, activity, 0));
        } else {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 93);
        }
    }

    /**
     * The space between the bottom buttons' top and the map's bottom, less one button and its
     * padding. For example a 2000 px container, bottomButtons top 1700, a 150 px button and 50 px
     * padding give 2000 - 1700 - 150 - 50 = 100.
     */
    public final int getAvailableMapHeight() {
        double buttonHeight = getResources().getDimension(R.dimen.map_button_height);
        double paddingTotal = getResources().getDimension(R.dimen.map_button_top_bottom_padding);
        return (int) (mapContainer.getHeight() - bottomButtons.getTop() - buttonHeight - paddingTotal);
    }

    /**
     * selectedOrgId holds a machine id that selectMachine stashed while unsaved edits blocked it.
     * The id is cleared before selectMachine runs, so if edits are still unsaved, selectMachine
     * stashes it again instead of it being lost. Nothing happens until machines are loaded and the
     * map exists.
     */
    public final void applyPendingMachineSelection() {
        MapTabViewModel viewModel = mapViewModel;
        if (viewModel.machinesLoaded && map != null) {
            String machineId = viewModel.selectedOrgId;
            viewModel.selectedOrgId = null;
            selectMachine(machineId, true, true);
        }
    }

    public final boolean isMapLoaded() {
        return mapSetupDone;
    }

    public final void clearSelection() {
        resetMapState();
    }

    public final boolean handleBackPressed() {
        return handleBack();
    }

    public final void showPendingFieldOperation() {
        // Opens the pending field at the pending operation; both ids are cleared once the load starts.
        if (pendingFieldId != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
            workViewModel.loadOperation(pendingFieldId, pendingFieldName, pendingOperationId, false);
            pendingFieldId = null;
            pendingOperationId = null;
        }
    }

    /**
     * Returns true when back was handled, checked in this order. Unsaved flag edits open the
     * dialog. Flag editing is closed, and when a subfield fragment ("g") is present onStop2 steps
     * back one level. An open details fragment gives way to the asset list and the saved zoom.
     * Otherwise false leaves back to the host. flagEditingEnabled must hold a value, as
     * booleanValue is called without a null check.
     */
    public final boolean handleBack() {
        if (mapViewModel.hasUnsavedChanges()) {
            showUnsavedChangesDialog(mapViewModel.getSearchQuery(), null);
            return true;
        }
        if (mapViewModel.flagEditingEnabled.getValue().booleanValue()) {
            onClose();
            if (getChildFragmentManager().findFragmentByTag("g") != null) {
                onStop2();
            }
            return true;
        }
        if (isDetailsFragmentShown()) {
            showAssetListTab();
            // Null when no zoom was saved, or when onZoomLevelChanged cleared it after a reason of
            // 1, so the camera stays where it is.
            Float zoomLevel = mapViewModel.zoomLevel;
            if (zoomLevel != null) {
                moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
            }
            return true;
        }
        return false;
    }

    /**
     * Reports through setFlagsLoaded whether the current selection is in view. A machine with a
     * cached entry, or a flag, counts as in view when its marker is near the camera target (see
     * updateNearTargetState). A field with a boundary counts when it is framed. A boundary without
     * computable bounds, or no selection at all, reports true.
     */
    public final void updateCameraToSelection() {
        MapTabViewModel viewModel = mapViewModel;
        boolean isBreadcrumbExists = viewModel.getSelectedMachine() != null && viewModel.flagsByIdCache.get(viewModel.getSelectedFieldName()) != null;
        if (isBreadcrumbExists) {
            // The selected machine's marker is looked up by the same id that is the cache key
            // above.
            Marker machineMarker = (Marker) markersById.get(mapViewModel.getSelectedFieldName());
            if (machineMarker != null) {
                updateNearTargetState(machineMarker.getPosition());
            }
        } else {
            FieldWithBoundary boundaryValue = (FieldWithBoundary) mapViewModel.selectedFieldBoundary.getValue();
            boolean isFieldWithBoundary = false;
            if (boundaryValue != null) {
                FieldWithBoundary value = (FieldWithBoundary) mapViewModel.selectedFieldBoundary.getValue();
                isFieldWithBoundary = (value != null ? value.getBoundary() : null) != null;
            }
            if (isFieldWithBoundary) {
                LatLngBounds latLngBounds = mapViewModel.getFieldBounds();
                if (latLngBounds != null) {
                    // Both test corners come from the bounds of the current visible region, so a
                    // rotated or tilted map is tested against that rectangle.
                    LatLngBounds currentLatLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
                    boolean isFitInBound = currentLatLngBounds.contains(latLngBounds.northeast) && currentLatLngBounds.contains(latLngBounds.southwest);

                    Projection projection = map.getProjection();
                    Point startBoundsTopRightPoint = convertPixelsToDp(projection.toScreenLocation(latLngBounds.northeast)); //top,right
                    Point startBoundsBottomLeftPoint = convertPixelsToDp(projection.toScreenLocation(latLngBounds.southwest)); //bottom,left
                    Point currentBoundsTopRightPoint = convertPixelsToDp(projection.toScreenLocation(currentLatLngBounds.northeast)); //top,right
                    Point currentBoundsBottomLeftPoint = convertPixelsToDp(projection.toScreenLocation(currentLatLngBounds.southwest)); //bottom,left

                    int startBoundsLeatMost = startBoundsTopRightPoint.x;
                    int endBoundsRightMost = currentBoundsTopRightPoint.x;
                    int startBoundsLeatMostBottom = startBoundsBottomLeftPoint.x;
                    int endBoundsRightMostBottom = currentBoundsBottomLeftPoint.x;
                    // Threshold in dp for how far the field's edges may sit from the view's edges.
                    // For example, field top-right x 380 and bottom-left x 20 against view x 400
                    // and 0 give gaps of 20 and 20, both under 50. If the field is also inside the
                    // view, it counts as framed by width.
                    int max = 50;
                    // The vertical gaps are computed the same way, so a field that fills the
                    // height within 50 dp at top and bottom also counts as framed even when its
                    // sides are far from the view's sides.
                    int boundsRightMostStartY = Math.abs(startBoundsBottomLeftPoint.y - currentBoundsBottomLeftPoint.y);
                    int boundsRightMostEndY = Math.abs(startBoundsTopRightPoint.y - currentBoundsTopRightPoint.y);
                    // The field counts as framed only when it is inside the view and its edges are close to the view's edges
                    boolean isFramed = isFitInBound
                            && ((Math.abs(startBoundsLeatMost - endBoundsRightMost) < max && Math.abs(startBoundsLeatMostBottom - endBoundsRightMostBottom) < max)
                            || (boundsRightMostStartY < max && boundsRightMostEndY < max));

                    mapViewModel.setFlagsLoaded(isFramed);
                } else {
                    mapViewModel.setFlagsLoaded(Boolean.TRUE);
                }
            } else if (mapViewModel.getSearchQuery() != null) {
                String selectedId = mapViewModel.getSearchQuery();
                // A flag without a marker passes null, which makes updateNearTargetState report
                // false.
                Marker marker = (Marker) markerManager.markers.get(selectedId);
                updateNearTargetState(marker != null ? marker.getPosition() : null);
            } else {
                mapViewModel.setFlagsLoaded(Boolean.TRUE);
            }
        }
    }

    @Override
    public final void onClose() {
        mapViewModel.setEditingEnabled(false);
    }

    /**
     * Recolors the selected machine's breadcrumb polylines and makes them non-clickable, so taps
     * on them no longer reach the polyline listener set in setupMap. unselectBreadcrumbs reverses
     * both settings with the unselected color.
     */
    public final void applySelectedMachineColors() {
        MachineEntity machine = mapViewModel.getSelectedMachine();
        if (machine != null) {
            PolylineStore polylineStore = this.polylineManager;
            String serverId = machine.getServerId();
            List polylines = (List) polylineStore.getPolylinesByKey().get(serverId);
            if (polylines != null) {
                for (Polyline polyline : (List<Polyline>) polylines) {
                    if (polyline != null) {
                        polyline.setColor(ContextCompat.getColor(polylineStore.getAppContext(), R.color.selected_machine_breadcrumbs));
                        polyline.setClickable(false);
                    }
                }
            }
        }
    }

    /**
     * Only the field, machine and flag tags count. Subfield ("g") and cotton ("a") fragments do
     * not, so handleBack and resetMapState treat them as no details shown.
     */
    public final boolean isDetailsFragmentShown() {
        return getChildFragmentManager().findFragmentByTag(FieldDetailsFragment.TAG) != null
                || getChildFragmentManager().findFragmentByTag(MachineDetailsFragment.TAG) != null
                || getChildFragmentManager().findFragmentByTag(NorsaVoFragment.TAG) != null;
    }

    /**
     * Moves the map's built-in compass, found by its view tag, to the top-right corner, topMargin
     * dp below the top and 12 dp from the right edge. In addRule, -1 is RelativeLayout.TRUE, and
     * the -1 left and bottom margins sit on sides that no rule aligns. A failure is logged and the
     * compass stays where it was.
     */
    public final void moveCompassView(int topMargin, View view) {
        if (view != null) {
            View compassView = view.findViewWithTag("GoogleMapCompass");
            if (compassView != null) {
                int topMarginDp = display.DisplayUtils.dpToPx(topMargin, requireActivity());
                int rightMarginDp = display.DisplayUtils.dpToPx(12, requireActivity());
                try {
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    if (topMarginDp >= 0) {
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                    }

                    if (rightMarginDp >= 0) {
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                    }

                    rlp.setMargins(-1, topMarginDp, rightMarginDp, -1);
                    compassView.setLayoutParams(rlp);
                } catch (Exception e) {
                    AppLogger.logError("x1", "moveView() - failed: " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Ends editing, then selects the create-flag button and shows the GPS flag button, but only
     * once the sheet is collapsed.
     */
    public final void runWhenSheetHidden() {
        mapViewModel.isEditing = false;
        BottomSheetCallback callback = bottomSheetCallback;
        Runnable task = () -> { createFlagButton.setSelected(true); setCreateFlagButtonVisible(true); };
        // Collapse the sheet first; the task runs once the sheet has collapsed
        boolean shouldDefer = false;
        // 4 is BottomSheetBehavior's collapsed state; it is written to zoomLimit and the task
        // waits in pendingAction for onStateChanged. pendingAction holds one task, so a later
        // deferral before the sheet collapses replaces this one.
        if (bottomSheetBehavior.getState() != 4) {
            mapViewModel.zoomLimit.setValue(4);
            shouldDefer = true;
        }
        if (shouldDefer) {
            callback.pendingAction = task;
        } else {
            task.run();
        }
    }

    @Override
    public final void openBelroZa(Bundle options) {
        Intent intent = new Intent(requireContext(), BelroZaActivity.class);
        intent.putExtras(options);
        startActivityForResult(intent, 5501);
    }

    /**
     * Wires the map once both isReady and map are set; onMapReady calls it after creating
     * markerManager. It applies the saved base map type and gesture settings, then installs click
     * listeners, overlay and polyline stores, and the LiveData observers that draw layers. All
     * observers here use the view lifecycle, so they detach when the view is destroyed.
     */
    public final void setupMap() {
        if (!isReady || map == null) {
            return;
        }
        mapViewModel.onZoomChanged(zoom);

        mapSetupDone = true;

        // Show the location dot if permitted
        updateMyLocationLayer();

        // Converts 80 dp to pixels, rounded up; see mapPaddingTop.
        mapPaddingTop = (int) Math.ceil(requireContext().getResources().getDisplayMetrics().density * 80.0F);

        // Configure the map
        GoogleMap googleMap = map;
        // The saved position from the map settings screen is turned into a GoogleMap map type
        // constant.
        int type = BaseMapType.getMapType(BaseMapType.getSavedPosition());
        googleMap.setMapType(type);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setTiltGesturesEnabled(true);
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        // Posted so it runs after the next layout pass. getAvailableMapHeight reads measured
        // heights, which are 0 before layout.
        mapContainer.post(() -> mapFragment.getMapAsync(new MapPaddingCallback(this, getAvailableMapHeight())));

        // Map click listeners
        map.setOnMapClickListener(new CallbackDispatcher(this, 10));
        map.setOnMarkerClickListener(new DispatchListener(this, 6));
        map.setOnPolylineClickListener(new ClickDispatcher(this, 5));
        map.setOnGroundOverlayClickListener(new GroundOverlayClickListener(this, 4));

        // Must be built before the observers below and before refreshZoomFromMap, which calls
        // hideAll and showAll on it without a null check.
        groundOverlayManager = new OverlayManager(map, mapWrapper, display.DisplayUtils.dpToPx(200, requireActivity()), new FlagOverlayFactory());

        polylineManager = new PolylineStore(requireContext(), mapWrapper);
        mapViewModel.mapLoading.setValue(Boolean.TRUE);
        mapViewModel.norsaVoState.observe(getViewLifecycleOwner(), new FlagStateObserver(this, 3));
        workViewModel.mergedLayerData.observe(getViewLifecycleOwner(), new OverlayObserver(this, 3));
        workViewModel.layerSummaryData.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 2));
        workViewModel.layerSummaries.observe(getViewLifecycleOwner(), new PolylineObserver(this, 3));
        workViewModel.layerSummariesWithExtents.observe(getViewLifecycleOwner(), new MapStateObserver(this, 2));
        workViewModel.fieldServerIdData.observe(getViewLifecycleOwner(), new PolygonObserver(this, 1));
        workViewModel.loadingData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 2));
        workViewModel.selectedLayerData.observe(getViewLifecycleOwner(), new MapLiveDataObserver(this, 2));
        mapViewModel.visibleFlags.observe(getViewLifecycleOwner(), new VisibilityObserver(this, 1));
        mapViewModel.machineUpdates.observe(getViewLifecycleOwner(), new MapObserver2(this, 1));
        mapViewModel.bannerState.observe(getViewLifecycleOwner(), new MapUiObserver(this, 2));

        clearFiltersButton.setOnClickListener(new ViewClickHandler(this, 10));
        // Consumes any field requested before the map was ready, now that loadingIndicator and the
        // observers exist.
        applyPendingFieldSelection();
        // Update the compass position
        moveCompassView(0, mapFragment.getView());
        mapSettingsViewModel.getSelectedPositionLiveData().observe(getViewLifecycleOwner(), new MapLiveDataObserver(this, 3));
        workViewModel.showLoader.observe(getViewLifecycleOwner(), new BannerObserver(this, 4));
    }

    /**
     * Reads the camera, so map must be non-null; onFlagClicked checks this first, and
     * onFieldClicked relies on callers only reaching it from map or list events.
     */
    public final void saveCameraZoom() {
        mapViewModel.zoomLevel = map.getCameraPosition().zoom;
    }

    public final void removePendingMarker() {
        if (pendingMarker != null) {
            pendingMarker.remove();
        }
        pendingMarker = null;
    }

    /**
     * Reverses applySelectedMachineColors: the selected machine's breadcrumbs get the unselected
     * color and become clickable again.
     */
    public final void unselectBreadcrumbs() {
        MachineEntity machine = mapViewModel.getSelectedMachine();
        if (machine != null) {
            PolylineStore polylineStore = this.polylineManager;
            String serverId = machine.getServerId();
            List polylines = (List) polylineStore.getPolylinesByKey().get(serverId);
            if (polylines != null) {
                for (Polyline polyline : (List<Polyline>) polylines) {
                    if (polyline != null) {
                        polyline.setColor(ContextCompat.getColor(polylineStore.getAppContext(), R.color.unselected_machine_breadcrumbs));
                        polyline.setClickable(true);
                    }
                }
            }
        }
    }

    /**
     * A tap on the flag already selected only logs the event. Otherwise the new id is stored
     * before the unsaved-changes check, so the dialog gets both the previous and the next id.
     * Without unsaved edits, field and machine selections are cleared and the flag opens in VIEW
     * state. zoomToSelection runs in both branches, including while the dialog is open.
     */
    public final void onFlagClicked(String id) {
        if (map == null) {
            return;
        }
        saveCameraZoom();
        mapViewModel.logEvent(null, "CLICK_ON_FLAG");
        // The same flag is already selected
        if (mapViewModel.getSearchQuery() != null && mapViewModel.getSearchQuery().equals(id)) {
            return;
        }

        String previousFlagId = mapViewModel.getSearchQuery();
        mapViewModel.setSearchQuery(id);

        if (mapViewModel.hasUnsavedChanges()) {
            showUnsavedChangesDialog(previousFlagId, id);
        } else if (mapViewModel.getSearchQuery() != null) {
            fieldDetailsFragment = null;
            clearSelectionState();
            mapViewModel.setNorsaVoState(NorsaVoFragment.NorsaVoState.VIEW);
            removePendingMarker();
            showNorsaVo();
        }
        zoomToSelection();
    }

    /**
     * Returns false when there is no map or the machine is already selected. It returns true
     * otherwise, including when unsaved edits only stash the id in selectedOrgId behind the
     * dialog. getSelectedFieldName holds the selected machine's id here, as
     * setSelectedField(machineId) below shows. The camera recenters on the marker in both cases
     * when moveCamera is true.
     */
    public final boolean selectMachine(String machineId, boolean updateState, boolean moveCamera) {
        if (map == null) {
            return false;
        }
        Bundle b = BundleUtils.createBundle("MACHINE_ID", machineId);
        mapViewModel.logEvent(b, "CLICK_ON_MACHINE_MARKER");
        boolean alreadySelected = mapViewModel.selectedMachineData.getValue() != null
                && StringUtils.equals(mapViewModel.getSelectedFieldName(), machineId);
        if (alreadySelected) {
            return false;
        }
        if (mapViewModel.hasUnsavedChanges()) {
            MapTabViewModel viewModel = mapViewModel;
            viewModel.selectedOrgId = machineId;
            showUnsavedChangesDialog(viewModel.getSearchQuery(), null);
        } else {
            saveCameraZoom();
            clearSelectionState();
            MapTabViewModel viewModel = mapViewModel;
            // isInitialized takes the caller's updateState; applyPendingMachineSelection and list
            // taps pass true.
            viewModel.isInitialized = updateState;
            viewModel.setSelectedField(machineId);
        }
        Marker machineMarker = (Marker) markersById.get(machineId);
        if (moveCamera && machineMarker != null) {
            moveCamera(CameraUpdateFactory.newLatLng(machineMarker.getPosition()));
        }
        return true;
    }

    /**
     * Switches the sheet content by layout code: 0 none, 1 machine, 2 field, 3 flag, 4 cotton
     * module, 5 subfield. Every code replaces the fragment in the same container, so at most one
     * details fragment sits there. With null args only the selection state changes. The work
     * selector is hidden first and shown again for a field, or for a flag or subfield while a
     * field id is set.
     */
    public final void showDetailsFor(int layout, Bundle args) {
        pendingFieldId = null;
        mapToolbar.setWorkSelectorVisible(false);
        if (snackbar != null) {
            // A visible snackbar is dismissed through the view model, so the queue it belongs to
            // can advance.
            if (snackbar.getBar().isShown()) {
                mapViewModel.dismissSnackbar(this.snackbar);
            }
        }
        switch (layout) {
            // Code 0 clears selection state only; the fragments themselves are removed by
            // showAssetListSheet.
            case 0: {
                mapViewModel.selectFieldId(null);
                cottonButton.setVisibility(View.GONE);
                moveCompassView(0, mapFragment.getView());
                clearFlagSelection();
                mapViewModel.setSelectedField(null);
                if (!Objects.equals(mapViewModel.fieldSelectionId.getValue(), null)) {
                    mapViewModel.fieldSelectionId.setValue(null);
                }
                mapViewModel.setFlagsLoaded(Boolean.TRUE);
                break;
            }
            case 2: { // field details layout
                mapViewModel.setSelectedField(null);
                clearFlagSelection();
                if (!Objects.equals(mapViewModel.fieldSelectionId.getValue(), null)) {
                    mapViewModel.fieldSelectionId.setValue(null);
                }
                if (args != null) {
                    fieldDetailsFragment = new FieldDetailsFragment();
                    fieldDetailsFragment.setArguments(args);
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction switchToDetailsFragment = fragmentManager.beginTransaction();
                    switchToDetailsFragment.replace(R.id.details_bottom_sheet_content, fieldDetailsFragment, FieldDetailsFragment.TAG);
                    // runOnCommit runs the task after the transaction is applied, when the new
                    // fragment is attached; commit itself is asynchronous.
                    switchToDetailsFragment.runOnCommit(new MiscTask(this, 5));
                    switchToDetailsFragment.commit();
                }
                mapToolbar.setWorkSelectorVisible(true);
                break;
            }
            case 1: { // Machine details layout
                mapViewModel.selectFieldId(null);
                cottonButton.setVisibility(View.GONE);
                moveCompassView(0, mapFragment.getView());
                clearFlagSelection();
                if (!Objects.equals(mapViewModel.fieldSelectionId.getValue(), null)) {
                    mapViewModel.fieldSelectionId.setValue(null);
                }
                if (args != null) {
                    Fragment machineDetailsFragment = new MachineDetailsFragment();
                    machineDetailsFragment.setArguments(args);
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.details_bottom_sheet_content, machineDetailsFragment, MachineDetailsFragment.TAG);
                    transaction.runOnCommit(new MiscTask(this, 5));
                    transaction.commit();
                    // Runs right after commit is scheduled, not on commit, because it only needs
                    // the selected machine in the view model, not the fragment.
                    applySelectedMachineColors();
                }
                break;
            }
            case 3: { // Flag details layout
                mapViewModel.setSelectedField(null);
                if (mapViewModel.getFieldId() != null) {
                    mapToolbar.setWorkSelectorVisible(true);
                }
                if (args != null) {
                    Fragment norsaVoFragment = new NorsaVoFragment();
                    norsaVoFragment.setArguments(args);
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction switchToDetailsFragment = fragmentManager.beginTransaction();
                    switchToDetailsFragment.replace(R.id.details_bottom_sheet_content, norsaVoFragment, NorsaVoFragment.TAG);
                    switchToDetailsFragment.runOnCommit(new MiscTask(this, 5));
                    switchToDetailsFragment.commit();
                }
                break;
            }
            case 4: { // Cotton module details layout
                clearFlagSelection();
                mapViewModel.setSelectedField(null);
                if (args != null) {
                    Fragment cottonModuleDetailsFragment = new CottonModuleDetailsFragment();
                    cottonModuleDetailsFragment.setArguments(args);
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction switchToDetailsFragment = fragmentManager.beginTransaction();
                    switchToDetailsFragment.replace(R.id.details_bottom_sheet_content, cottonModuleDetailsFragment, "a");
                    switchToDetailsFragment.runOnCommit(new MiscTask(this, 5));
                    switchToDetailsFragment.commit();
                }
                break;
            }
            case 5: { // Subfield details layout
                if (mapViewModel.getFieldId() != null) {
                    mapToolbar.setWorkSelectorVisible(true);
                }
                if (args != null) {
                    SubfieldDetailsFragment subfieldDetailsFragment = new SubfieldDetailsFragment();
                    subfieldDetailsFragment.setArguments(args);
                    // Passed as a WeakReference, so the subfield fragment does not keep this
                    // fragment reachable.
                    subfieldDetailsFragment.setListener(new WeakReference<>(this));
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction switchToDetailsFragment = fragmentManager.beginTransaction();
                    switchToDetailsFragment.replace(R.id.details_bottom_sheet_content, subfieldDetailsFragment, "g");
                    switchToDetailsFragment.runOnCommit(new BackgroundTask(this, 1));
                    switchToDetailsFragment.commit();
                }
                break;
            }
        }
    }

    /**
     * Picks the asset list tab matching the details fragment being closed. The indices follow the
     * tab order FIELDS, MACHINES, FLAGS in showAssetListSheet: flag 2, machine 1, field 0. When
     * the list does not exist yet, or no such fragment is open, null keeps the current tab.
     */
    public final void showAssetListTab() {
        FragmentManager fm = getChildFragmentManager();
        Integer tab;
        if (fm.findFragmentByTag(AssetListFragment.TAG) instanceof AssetListFragment) {
            if (getChildFragmentManager().findFragmentByTag(NorsaVoFragment.TAG) != null) {
                tab = 2;
            } else if (getChildFragmentManager().findFragmentByTag(MachineDetailsFragment.TAG) != null) {
                tab = 1;
            } else if (getChildFragmentManager().findFragmentByTag(FieldDetailsFragment.TAG) != null) {
                tab = 0;
            } else {
                tab = null;
            }
        } else {
            tab = null;
        }
        showAssetListSheet(tab);
    }

    /**
     * Creates the asset list on first use, with the same two flags for all three tabs, or switches
     * an existing list to tab. It then swaps the sheet containers and resets the map. The field,
     * flag, machine and cotton details fragments are removed in separate transactions; a subfield
     * fragment tagged "g" is not removed here. Last, the sheet-state lock is released and
     * zoomLimit gets the last stable sheet state back.
     */
    public final void showAssetListSheet(Integer tab) {
        FragmentManager fm = getChildFragmentManager();
        Fragment assetList = fm.findFragmentByTag(AssetListFragment.TAG);
        if (assetList == null) {
            List<TabType> tabTypes = Arrays.asList(TabType.FIELDS, TabType.MACHINES, TabType.FLAGS);
            HashMap<TabType, Bundle> tabArgs = new HashMap<>();
            for (TabType tabType : tabTypes) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("ADD_UNMATCHED_CELL", true);
                bundle.putBoolean("should persist filters", true);
                tabArgs.put(tabType, bundle);
            }
            AssetListFragment newAssetList = AssetListFragment.Factory.newInstance(tabTypes, "map", null, false, tabArgs, true);
            FragmentManager manager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction t = manager.beginTransaction();
            t.replace(R.id.asset_list_bottom_sheet_content, newAssetList, AssetListFragment.TAG);
            t.runOnCommit(new AssetListCommitTask(this, 4));
            t.commit();
            // The event is logged only when the list is created, not on later returns to it.
            mapViewModel.logEvent(null, "asset_list_button_tapped");
        } else if (assetList instanceof AssetListFragment && tab != null) {
            ((AssetListFragment) assetList).switchTab(tab);
        }
        detailsBottomSheetContent.setVisibility(View.GONE);
        assetListBottomSheetContent.setVisibility(View.VISIBLE);
        resetMapState();

        Fragment fieldFragment = getChildFragmentManager().findFragmentByTag(FieldDetailsFragment.TAG);
        if (fieldFragment != null) {
            androidx.fragment.app.FragmentTransaction t = getChildFragmentManager().beginTransaction();
            t.remove(fieldFragment);
            t.commit();
        }
        Fragment flagFragment = getChildFragmentManager().findFragmentByTag(NorsaVoFragment.TAG);
        if (flagFragment != null) {
            androidx.fragment.app.FragmentTransaction t = getChildFragmentManager().beginTransaction();
            t.remove(flagFragment);
            t.commit();
        }
        Fragment machineFragment = getChildFragmentManager().findFragmentByTag(MachineDetailsFragment.TAG);
        if (machineFragment != null) {
            androidx.fragment.app.FragmentTransaction t = getChildFragmentManager().beginTransaction();
            t.remove(machineFragment);
            t.commit();
        }
        Fragment cottonFragment = getChildFragmentManager().findFragmentByTag("a");
        if (cottonFragment != null) {
            androidx.fragment.app.FragmentTransaction t = getChildFragmentManager().beginTransaction();
            t.remove(cottonFragment);
            t.commit();
        }
        mapViewModel.sheetStateLocked.setValue(Boolean.FALSE);
        mapViewModel.zoomLimit.setValue(sheetState);
    }

    /**
     * The compass moves 50 dp down while field details are open; showDetailsFor codes 0 and 1 put
     * it back at 0.
     */
    public final void showFieldDetails(String fieldId) {
        Bundle arguments = new Bundle();
        arguments.putString("fieldIdKey", fieldId);
        showDetailsFor(2, arguments);
        moveCompassView(50, mapFragment.getView());
    }

    /**
     * Opens flag details for the selected flag, or for the pending flag when only the pending
     * marker has a position. Coordinates fall back to 0,0 when neither marker exists. The camera
     * then centers on the flag, zooming in to 16 if it was further out.
     */
    public final void showNorsaVo() {
        Bundle arguments = new Bundle();
        // norsaVoState must hold a value, because name() is called on it without a null check.
        arguments.putString("flagStateKey", mapViewModel.norsaVoState.getValue().name());
        String selectedFlagId = mapViewModel.getSearchQuery();
        Marker marker = (Marker) markerManager.markers.get(selectedFlagId);
        String associatedFieldId = null;
        LatLng position;
        if (marker != null) {
            position = marker.getPosition();
        } else {
            position = null;
        }
        if (mapViewModel.getSearchQuery() != null) {
            arguments.putString("flagIdKey", mapViewModel.getSearchQuery());
        }
        double lat;
        double lon;
        if (position != null) {
            lat = position.latitude;
            lon = position.longitude;
        } else if (pendingMarker != null) {
            arguments.putString("flagIdKey", "pendingFlagId");
            lat = pendingMarker.getPosition().latitude;
            lon = pendingMarker.getPosition().longitude;
        } else {
            lat = 0.0;
            lon = 0.0;
        }

        LatLng flagPosition = new LatLng(lat, lon);

        arguments.putDouble("flagLatKey", lat);
        arguments.putDouble("flagLonKey", lon);
        // Find the field whose polygon bounds contain the flag
        for (Map.Entry entry : (Set<Map.Entry>) (Set) fieldPolygonHandler.polygonsByFieldId.entrySet()) {
            String key = (String) entry.getKey();
            LatLngBounds bounds = null;
            for (Polygon polygon : (List<Polygon>) entry.getValue()) {
                if (bounds == null) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (LatLng point : polygon.getPoints()) {
                        builder = builder.include(point);
                    }
                    bounds = builder.build();
                    continue;
                }
                for (LatLng point : polygon.getPoints()) {
                    bounds = bounds.including(point);
                }
            }
            // A field with no polygons has null bounds and cannot match.
            if (bounds == null || !bounds.contains(flagPosition)) {
                key = null;
            }
            if (key != null) {
                associatedFieldId = key;
                break;
            }
        }
        arguments.putString("flagAssociatedFieldId", associatedFieldId);
        showDetailsFor(3, arguments);

        if (zoom < 16.0F) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(flagPosition, 16.0F));
        } else {
            moveCamera(CameraUpdateFactory.newLatLng(flagPosition));
        }
    }

    /**
     * Showing moves the GPS flag button to y 0 at full size and opacity, running TaskRunner as the
     * animation starts. Hiding moves it down half its height while fading and shrinking to 0, then
     * sets revealView, the same button, to GONE at the end. Each call starts a new animation on
     * the same view, replacing any running one.
     */
    public final void setCreateFlagButtonVisible(boolean visible) {
        if (visible) {
            createGpsFlagButton.animate()
                    .y(0.0F)
                    .alpha(1.0F)
                    .scaleX(1.0F)
                    .scaleY(1.0F)
                    .withStartAction(new TaskRunner(this, 4))
                    .start();
        } else {
            createGpsFlagButton.animate()
                    .y(createGpsFlagButton.getHeight() / 2.0F)
                    .alpha(0.0F)
                    .scaleX(0.0F)
                    .scaleY(0.0F)
                    .withEndAction(() -> revealView.setVisibility(View.GONE))
                    .start();
        }
    }

    /**
     * The SearchSortListener callbacks do nothing on this fragment. BottomSheetCallback instead
     * calls them on the asset list fragment, which also implements SearchSortListener.
     */
    @Override
    public final void collapseSearchAndSort() {
    }

    /** The data editing flow finished: the shown layer is reloaded, so its image reflects the edits. */
    @Override
    public final void onResult(Bundle result) {
        // The layer is reloaded with a null work type, unlike request code 5000 in
        // onActivityResult, which passes the work name of the current summary.
        workViewModel.reloadLayer(workViewModel.selectedLayerData.getValue(), null);
    }

    /**
     * Collects the four filter groups, each null when empty, and starts ShowLatestFieldOpCoroutine
     * on the view model's IO dispatcher in the view model's scope, so the load outlives a
     * recreated view. The constructor takes them in the order status, crop, variety, products,
     * which differs from the order they are fetched here.
     */
    public final void loadFieldData(String fieldId) {
        Collection<Filter> stages = getFilters(R.string.STATUS);
        Collection<Filter> cropTypes = getFilters(R.string.CROP);
        Collection<Filter> products = getFilters(R.string.PRODUCTS);
        Collection<Filter> varieties = getFilters(R.string.VARIETY_MAP);
        SharedMapFieldDetailsViewModel viewModel = workViewModel;
        var coroutineScope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        ShowLatestFieldOpCoroutine coroutine = new ShowLatestFieldOpCoroutine(viewModel, fieldId, stages, cropTypes, varieties, products, null);
        CoroutineLauncher.launch(coroutineScope, viewModel.dispatcherIO, null, coroutine, 2);
    }

    public final void showNoLocationDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        dialogBuilder.setTitle(getString(R.string.no_location_title));
        dialogBuilder.setMessage(getString(R.string.no_location_body));
        String okay = getString(R.string.okay);
        DialogClickListener2 okayListener = new DialogClickListener2(1);
        dialogBuilder.setPositiveButton(okay, okayListener);
        dialogBuilder.create().show();
    }

    @Override
    public final void expandSearchAndSort() {
    }

    /**
     * Needs both a pending id and a name; with either missing nothing is consumed and the ids stay
     * pending. The field id is selected only when no field is loaded yet (lastFieldServerId is
     * null). The ids are cleared once the load starts, so a second call does nothing.
     */
    public final void applyPendingFieldSelection() {
        String fieldId = pendingFieldId;
        if (fieldId != null) {
            String fieldName = this.pendingFieldName;
            if (fieldName != null) {
                if (workViewModel.lastFieldServerId == null) {
                    mapViewModel.selectFieldId(fieldId);
                }
                loadingIndicator.setVisibility(View.VISIBLE);
                workViewModel.loadOperation(fieldId, fieldName, null, false);
                pendingFieldId = null;
                this.pendingFieldName = null;
            }
        }
    }

    @Override
    public final void focusSearch() {
    }

    /**
     * Starts a new flag at latLng. The GPS button is hidden, the pending flag is selected in
     * CREATE state, a pending marker is drawn when the map is set up, and showNorsaVo opens the
     * details form at the marker.
     */
    public final void createFlagAt(LatLng latLng) {
        setCreateFlagButtonVisible(false);
        // "pendingFlagId" marks an unsaved flag. restoreMapState skips it, and showNorsaVo
        // writes it when only the pending marker has a position.
        mapViewModel.setSearchQuery("pendingFlagId");
        mapViewModel.setNorsaVoState(NorsaVoFragment.NorsaVoState.CREATE);
        // Before setupMap has run no marker is added. showNorsaVo then finds no position and
        // falls back to 0,0.
        if (mapSetupDone) {
            GoogleMap googleMap = map;
            MapTabViewModel viewModel = mapViewModel;
            Context application = viewModel.getApplication();
            // status is fixed at the default filter status, so the outline color and zIndex below
            // use their non-match values unless the two constants compare equal.
            FilterStatus status = FilterStatus.FILTER_STATUS_DEFAULT;
            FlagMarkerFactory markerFactory = viewModel.flagMarkerFactory;
            FilterStatus matchStatus = FilterStatus.FILTER_STATUS_MATCH;
            int outlineColorRes = status == matchStatus ? R.color.john_wellatec_yellow : R.color.black;
            String outlineColor = OperationColors.INSTANCE.colorToHex(outlineColorRes, application);
            // The fill starts from white and is adjusted by the marker factory for the status; the
            // shade color is derived from the resulting fill.
            String fillColor = markerFactory.withNoApplyColor(application, "#ffffff", status);
            Resources resources = application.getResources();
            String shadeColor = FlagMarkerFactory.textColorFor(application, fillColor);
            Bitmap bitmap = IconBitmapFactory.INSTANCE.createIcon(33, 40, application, fillColor, shadeColor, outlineColor, "flag-marker");
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(new BitmapDrawable(resources, bitmap).getBitmap());
            double longitude = latLng.longitude;
            double latitude = latLng.latitude;
            // GeoJSON points take longitude first. For example lat 52.1, lon 10.5 gives
            // Point(10.5, 52.1), whose coordinates read back as latitude 52.1 and longitude 10.5,
            // and then the data Point(52.1, 10.5) and a LatLng at the original spot.
            org.geojson.Point point = new org.geojson.Point(longitude, latitude);
            double pointLatitude = point.getCoordinates().getLatitude();
            double pointLongitude = point.getCoordinates().getLongitude();
            com.wellatec.myoperations.data.pojo.Point dataPoint = new com.wellatec.myoperations.data.pojo.Point(pointLatitude, pointLongitude);
            LatLng markerPosition = MapUtils2.toLatLng(dataPoint);
            // Anchor (0.5, 1.0) is the bottom center of the icon, so the flag's base sits on the
            // tapped point.
            MarkerOptions options = new MarkerOptions().position(markerPosition).anchor(0.5F, 1.0F)
                    .zIndex(status != matchStatus ? 0.0F : 1.0F);
            if (descriptor != null) {
                options.icon(descriptor);
            }
            // Any earlier pending marker is not removed here, so callers clear it first where
            // needed.
            pendingMarker = googleMap.addMarker(options);
        }
        showNorsaVo();
    }

    /**
     * The cast needs the application object to be MyOperationApplication, which onCreate also
     * assumes.
     */
    public final AnalyticsHelper getFirebaseAnalytics() {
        return ((MyOperationApplication) requireActivity().getApplication()).firebaseAnalytics;
    }

    /**
     * Calls into map without a null check, so it runs only after onMapReady has set it.
     */
    public final void updateMyLocationLayer() {
        // Enable the blue GPS dot icon if user provides the location permission
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            map.setMyLocationEnabled(true);
        } else {
            map.setMyLocationEnabled(false);
        }
    }

    /**
     * Reports true only when location is within 50 dp of the camera target at zoom 16 or closer; a
     * null location reports false. For example, 230,400 dp against a center of 200,360 dp gives dx
     * 30 and dy 40, a distance of 50, which is not under 50, so the result is false.
     */
    public final void updateNearTargetState(LatLng location) {
        LatLng center = map.getCameraPosition().target;
        if (location != null) {
            Projection projection = map.getProjection();
            Point locationPoint = convertPixelsToDp(projection.toScreenLocation(location));
            Point centerPoint = convertPixelsToDp(projection.toScreenLocation(center));

            int xDp = locationPoint.x - centerPoint.x;
            int yDp = locationPoint.y - centerPoint.y;

            // Centered when within 50 dp of the camera target at zoom 16 or closer
            if (Math.sqrt(yDp * yDp + xDp * xDp) < 50.0 && zoom >= 16.0F) {
                mapViewModel.setFlagsLoaded(Boolean.TRUE);
                return;
            }
        }
        mapViewModel.setFlagsLoaded(Boolean.FALSE);
    }

    /**
     * Steps back one level first, then lets the view model finish the edit.
     */
    @Override
    public final void onEdit() {
        onStop2();
        mapViewModel.finishEditing();
    }

    /**
     * Rebuilds the view from the view model after everything on screen is cleared. The order of
     * preference is a stashed machine, then a field, then a saved flag, then an edit in progress,
     * then the asset list. The pending flag id is skipped because it has no saved flag to show.
     */
    public final void restoreMapState() {
        clearFieldSelection();
        clearSelectionState();
        if (!Objects.equals(mapViewModel.fieldSelectionId.getValue(), null)) {
            mapViewModel.fieldSelectionId.setValue(null);
        }
        MapTabViewModel viewModel = mapViewModel;
        if (viewModel.selectedOrgId != null) {
            applyPendingMachineSelection();
        } else if (viewModel.getFieldId() != null) {
            onFieldClicked(mapViewModel.getFieldId());
        } else if (mapViewModel.getSearchQuery() != null && !"pendingFlagId".equals(mapViewModel.getSearchQuery())) {
            mapViewModel.setNorsaVoState(NorsaVoFragment.NorsaVoState.VIEW);
            removePendingMarker();
            showNorsaVo();
            if (mapViewModel.isEditing) {
                runWhenSheetHidden();
            }
        } else if (mapViewModel.isEditing) {
            runWhenSheetHidden();
        } else {
            showAssetListTab();
        }
    }

    @Override
    public final void onBack() {
        handleBack();
    }

    /**
     * Draws a 20 by 20 px square filled with the color resource and rounded by 20 × 0.06 = 1.2 px,
     * next to the operation name. clearFieldSelection passes a gray color and an empty name.
     */
    public final void setOperationTypeIndicator(int color, String operationDisplayName) {
        View toolbarView = mapToolbar;
        ((TextView) toolbarView.findViewById(R.id.crop_and_op_type)).setText(operationDisplayName);
        Context context = toolbarView.getContext();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(ContextCompat.getColor(context, color));
        Resources resources = context.getResources();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        drawable.setCornerRadius(bitmap.getWidth() * 0.06F);
        ((ImageView) toolbarView.findViewById(R.id.field_op_type_color_square)).setImageDrawable(drawable);
    }

    /**
     * Moves the camera to the selection. A field with a boundary wins and is framed with 100 px
     * padding. Otherwise the selected machine's latest breadcrumb is used, and otherwise the
     * selected flag's point. Points use zoom 16, or the current zoom if it is already closer.
     * Nothing moves when none of these has a location.
     */
    public final void zoomToSelection() {
        float zoomLevel = Math.max(zoom, 16.0F);
        MapTabViewModel viewModel = mapViewModel;
        String selectedFlagId = viewModel.getSearchQuery();
        LatLng flagLocation;
        if (selectedFlagId != null) {
            List flags = (List) viewModel.flagsList.getValue();
            FlagWithEmbeds selectedFlag = null;
            if (flags != null) {
                for (Object item : flags) {
                    FlagWithEmbeds candidate = (FlagWithEmbeds) item;
                    GeoDocument flagEntity = candidate.getFlagEntity();
                    boolean matches;
                    // A flag matches only if its uuid equals the selected id and its geometry is a
                    // GeoJSON point; other geometries give no location.
                    if (Objects.equals(flagEntity != null ? flagEntity.uuid : null, viewModel.getSearchQuery())) {
                        GeoDocument sameFlagEntity = candidate.getFlagEntity();
                        matches = (sameFlagEntity != null ? sameFlagEntity.geometry : null) instanceof org.geojson.Point;
                    } else {
                        matches = false;
                    }
                    if (matches) {
                        selectedFlag = candidate;
                        break;
                    }
                }
            }
            GeoDocument selectedEntity;
            GeoJsonObject geometry;
            if (selectedFlag != null && (selectedEntity = selectedFlag.getFlagEntity()) != null) {
                geometry = selectedEntity.geometry;
            } else {
                geometry = null;
            }
            org.geojson.Point point;
            if (geometry instanceof org.geojson.Point) {
                point = (org.geojson.Point) geometry;
            } else {
                point = null;
            }
            if (point != null) {
                LngLatAlt coordinates = point.getCoordinates();
                if (coordinates != null) {
                    flagLocation = new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
                } else {
                    flagLocation = null;
                }
            } else {
                flagLocation = null;
            }
        } else {
            flagLocation = null;
        }
        MapTabViewModel machineViewModelState = mapViewModel;
        MachineIconCachedData markerState;
        BreadcrumbEntity lastLocation;
        com.wellatec.myoperations.data.pojo.Point machinePoint;
        LatLng machineLocation;
        // The machine's latest location comes from its flagsByIdCache entry under the selected id;
        // an entry, location or point that is missing leaves machineLocation null.
        if (machineViewModelState.getSelectedMachine() != null && machineViewModelState.flagsByIdCache.get(machineViewModelState.getSelectedFieldName()) != null
                && (markerState = (MachineIconCachedData) machineViewModelState.flagsByIdCache.get(machineViewModelState.getSelectedFieldName())) != null
                && (lastLocation = markerState.getLatestLocation()) != null && (machinePoint = lastLocation.point) != null) {
            machineLocation = new LatLng(machinePoint.getLat(), machinePoint.getLon());
        } else {
            machineLocation = null;
        }
        boolean isFieldWithBoundary = false;
        if ((FieldWithBoundary) mapViewModel.selectedFieldBoundary.getValue() != null) {
            FieldWithBoundary value = (FieldWithBoundary) mapViewModel.selectedFieldBoundary.getValue();
            if ((value != null ? value.getBoundary() : null) != null) {
                isFieldWithBoundary = true;
            }
        }
        if (isFieldWithBoundary) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(mapViewModel.getFieldBounds(), 100));
        } else if (machineLocation != null) {
            // isPendingLocation is set on the view model only for the machine path.
            mapViewModel.isPendingLocation = true;
            moveCamera(CameraUpdateFactory.newLatLngZoom(machineLocation, zoomLevel));
        } else if (flagLocation != null) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(flagLocation, zoomLevel));
        }
    }

    /**
     * Steps back one level inside a field: from a flag to the field's details, then from a field
     * selection, then from a subfield selection. With no field open it returns to the asset list.
     */
    @Override
    public final void onStop2() {
        if (mapViewModel.getFieldId() != null && mapViewModel.getSearchQuery() != null) {
            clearFlagSelection();
            showFieldDetails(mapViewModel.getFieldId());
        } else if (mapViewModel.getFieldId() != null && mapViewModel.fieldSelectionId.getValue() != null) {
            if (!Objects.equals(mapViewModel.fieldSelectionId.getValue(), null)) {
                mapViewModel.fieldSelectionId.setValue(null);
            }
        } else if (mapViewModel.getFieldId() != null && mapViewModel.fieldSubSelection.getValue() != null) {
            mapViewModel.fieldSubSelection.setValue(null);
        } else {
            showAssetListTab();
        }
    }

    /**
     * These observers use the view lifecycle owner, which is available here because
     * onActivityCreated runs after onCreateView.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapViewModel.fieldsData.observe(getViewLifecycleOwner(), new MapObserver(this, 0));
        mapViewModel.flagMarkersData.observe(getViewLifecycleOwner(), new BannerObserver(this, 0));
        mapViewModel.locationHelper.locationData.observe(getViewLifecycleOwner(), new LocationObserver(this, 0));
    }

    /**
     * Each request code reacts only to -1 (RESULT_OK); other results are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request codes 233 and 234 are not started within this class; they retry the location
            // action and the location button.
            case 233: {
                // -1 is Activity.RESULT_OK. Code 5501 matches the request started by
                // openBelroZa.
                if (resultCode == -1) {
                    moveToCurrentLocation();
                }
                break;
            }
            case 234: {
                if (resultCode == -1) {
                    locationButton.performClick();
                }
                break;
            }
            // Reloads the shown layer with the work name of the current layer summary, or null
            // when there is no summary or work type.
            case 5000: {
                if (resultCode == -1) {
                    SharedMapFieldDetailsViewModel viewModel = workViewModel;
                    MapLayer layer = viewModel.selectedLayerData.getValue();
                    FieldOperationUiModel item = viewModel.layerSummaryData.getValue();
                    WorkType workType;
                    String workTypeEncoded;
                    if (item != null && (workType = item.getWorkType()) != null) {
                        workTypeEncoded = workType.getWorkName();
                    } else {
                        workTypeEncoded = null;
                    }
                    viewModel.reloadLayer(layer, workTypeEncoded);
                }
                break;
            }
            // The editing result is applied by EditingResultTask only once the sheet is collapsed,
            // using the same deferral as runWhenSheetHidden.
            case 5501: {
                if (resultCode == -1) {
                    BottomSheetCallback callback = bottomSheetCallback;
                    Runnable task = new EditingResultTask(this, data, 4);
                    // Collapse the sheet first; the task runs once the sheet has collapsed
                    boolean shouldDefer;
                    if (bottomSheetBehavior.getState() != 4) {
                        mapViewModel.zoomLimit.setValue(4);
                        shouldDefer = true;
                    } else {
                        shouldDefer = false;
                    }
                    if (shouldDefer) {
                        callback.pendingAction = task;
                    } else {
                        task.run();
                    }
                }
                break;
            }
        }
    }

    /**
     * Creates the view models before any view exists. The three list view models are marked
     * visible and refreshed, the field list is put in map mode, and their filtered items feed
     * mapViewModel. Their filters are copied into mapViewModel per tab, and their search text is
     * observed with the fragment's own lifecycle, so those observers survive view recreation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        MyOperationViewModelFactory viewModelFactory = new MyOperationViewModelFactory((MyOperationApplication) requireContext().getApplicationContext());
        workViewModel = new ViewModelProvider(this, viewModelFactory).get(SharedMapFieldDetailsViewModel.class);
        mapSettingsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(MapSettingsSharedViewModel.class);
        orgViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(StatusViewModel.class);
        /// List ViewModels
        fieldViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(FieldListViewModel.class);
        machineViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(MachineListViewModel.class);
        flagViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(FlagListViewModel.class);
        machineViewModel.isVisible = true;
        machineViewModel.refresh();
        fieldViewModel.isVisible = true;
        fieldViewModel.refresh();
        fieldViewModel.setMapMode(true);
        flagViewModel.isVisible = true;
        flagViewModel.refresh();
        (mapViewModel = new ViewModelProvider(this, viewModelFactory).get(MapTabViewModel.class)).isActive.setValue(Boolean.TRUE);

        MapTabViewModel viewModel = mapViewModel;
        var machineItems = machineViewModel.filteredItems;
        // Transformations.map computes values only while the result is observed.
        viewModel.machines = androidx.lifecycle.Transformations.map((androidx.lifecycle.LiveData) machineItems, new DashboardValueMapper(3));
        mapViewModel.setFieldsSource(androidx.lifecycle.FlowLiveDataConversions.asLiveData(fieldViewModel.getFieldsFlow()));
        MapTabViewModel flagsViewModel = mapViewModel;
        flagsViewModel.flags = flagViewModel.filteredItems;
        // The flag marker updater runs on the IO dispatcher in the view model's scope, so it keeps
        // running across view recreation until the view model is cleared.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(flagsViewModel), flagsViewModel.dispatchers.io(), null, (scope, continuation) -> new FlagMarkerUpdater(flagsViewModel).startFlagMarkerUpdates(continuation), 2);
        mapViewModel.setFilters(TabType.FIELDS, (List) fieldViewModel.getFilters().stream().map(new ValueExtractor(1)).collect(Collectors.toList()));
        mapViewModel.setFilters(TabType.MACHINES, (List) machineViewModel.getFilters().stream().map(new ValueExtractor(1)).collect(Collectors.toList()));
        mapViewModel.setFilters(TabType.FLAGS, (List) flagViewModel.getFilters().stream().map(new ValueExtractor(1)).collect(Collectors.toList()));
        fieldViewModel.searchText.observe(this, new MapObserver(this, 2));
        machineViewModel.searchText.observe(this, new BannerObserver(this, 3));
        flagViewModel.searchText.observe(this, new LocationObserver(this, 3));
        SharedMapFieldDetailsViewModel fieldDetailsViewModel = workViewModel;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The window's display metrics are stored on the field details view model at creation and
        // not refreshed later.
        fieldDetailsViewModel.displayMetrics = displayMetrics;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
    }

    /**
     * Inflates the tab, finds the map fragment from the layout, adds the legend, binds every
     * button and tool, registers the view-lifecycle observers and sets up the bottom sheet.
     * mapFragment must be present in the layout, as its view is used without a null check.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyOperationApplication myOperationApplication = (MyOperationApplication) requireContext().getApplicationContext();
        rootView = inflater.inflate(R.layout.fragment_map_tab, container, false);
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.google_map);
        appSettings = myOperationApplication.userLocationUtility;
        legendFragment = new LegendFragment();
        FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transactionLegend = manager.beginTransaction();
        transactionLegend.replace(R.id.map_tab_legend_layout, legendFragment, "LegendFragment");
        transactionLegend.commit();
        legendContainer = rootView.findViewById(R.id.map_tab_legend_layout);

        loadingIndicator = rootView.findViewById(R.id.map_tab_loading_indicator);
        mapToolbar = rootView.findViewById(R.id.toolbar);
        clearFiltersButton = rootView.findViewById(R.id.clear_filters_button);
        mapViewModel.mapMode.observe(getViewLifecycleOwner(), new MapTabObserver(this, 0));
        mapViewModel.selectedMachineData.observe(getViewLifecycleOwner(), new PolygonObserver(this, 2));
        mapViewModel.machinesWithBreadcrumbs.observe(getViewLifecycleOwner(), mapViewModel::loadLocationHistory);
        // Behind a feature flag, the selected machine's location and the selected org id are
        // combined. flatMapLatest switches to the field flow for the newest pair, then the machine
        // point and those fields go to the field id lookup. distinctUntilChanged drops repeats at
        // each stage, and flowOn runs the upstream work on IO before the result reaches
        // MapUiObserver.
        if (FeatureFlags.isEnabled(FeatureFlag.SHOW_LAYERS_FOR_MACHINE_IN_FIELD)) {
            MapTabViewModel viewModel = mapViewModel;
            var selectedMachineFlow = androidx.lifecycle.FlowLiveDataConversions.asFlow(viewModel.selectedMachineData);
            var machineFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new MachineLocationFlow(selectedMachineFlow));
            androidx.lifecycle.MutableLiveData<OrgEntity> orgLiveData = viewModel.getMyOperationApplication().selectedOrgLiveData;
            var orgFlow = androidx.lifecycle.FlowLiveDataConversions.asFlow(orgLiveData);
            var orgIdFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new OrgIdFlow(orgFlow));
            kotlin.jvm.functions.Function3<Object, Object, Object, Object> switchFlowTriggerCoroutine = (orgId, point, c) -> SwitchFlowTriggerCoroutine.switchFlowTrigger((String) orgId, (com.wellatec.myoperations.data.pojo.Point) point);
            var combine = kotlinx.coroutines.flow.FlowKt.flatMapLatest(kotlinx.coroutines.flow.FlowKt.combine(orgIdFlow, machineFlow, switchFlowTriggerCoroutine), (trigger, c) -> new MachineLocationFieldFlow(viewModel).fieldIdForMachineLocation((String) ((kotlin.Pair) trigger).getFirst(), (com.wellatec.myoperations.data.pojo.Point) ((kotlin.Pair) trigger).getSecond()));
            kotlin.jvm.functions.Function3<Object, Object, Object, Object> fieldIdLookupCoroutine = (point, fields, c) -> FieldIdLookupCoroutine.fieldIdLookup(viewModel, (com.wellatec.myoperations.data.pojo.Point) point, (List) fields, (kotlin.coroutines.Continuation) c);
            androidx.lifecycle.FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.flowOn(kotlinx.coroutines.flow.FlowKt.combine(machineFlow, combine, fieldIdLookupCoroutine), viewModel.dispatchers.io())))
                    .observe(getViewLifecycleOwner(), new MapUiObserver(this, 0));
        }
        View insetsTarget = rootView;
        // Runs on each insets dispatch; a zero top inset leaves the status bar background at its
        // current height.
        OnApplyWindowInsetsListener insetsListener = new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // Size the status bar background to the top inset
                if (insets.getSystemWindowInsetTop() > 0) {
                    View statusBarDarkBg = MapTabFragment.this.rootView.findViewById(R.id.bg_status_bar);
                    ViewGroup.LayoutParams layoutParam = statusBarDarkBg.getLayoutParams();
                    layoutParam.height = insets.getSystemWindowInsetTop();
                    statusBarDarkBg.setLayoutParams(layoutParam);
                }
                return insets;
            }
        };
        ViewCompat.setOnApplyWindowInsetsListener(insetsTarget, insetsListener);
        // The listener stays registered on the map view's tree observer and runs on every layout
        // pass.
        mapFragment.getView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        // Find the transparent overlay frame layout
        FrameLayout googleMapOverlay = rootView.findViewById(R.id.google_map_overlay);
        googleMapOverlay.setOnTouchListener(new MapTouchListener(this));

        /// Location Button
        locationButton = rootView.findViewById(R.id.location_button);
        locationButton.setOnClickListener(new LocationClickListener());

        View filterButton = rootView.findViewById(R.id.map_layers_button);
        filterButton.setOnClickListener(new FilterButtonClickListener());
        filterButton.setVisibility(View.VISIBLE);
        /// Refresh Button
        refreshButton = rootView.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(new OnClickDispatcher(this, 12));
        /// Flag Creation Buttons
        createFlagButton = rootView.findViewById(R.id.create_flag_button);
        createGpsFlagButton = rootView.findViewById(R.id.create_gps_flag_button);
        revealView = createGpsFlagButton;
        var repository = mapViewModel.flagsRepository;
        // The same org-driven switchMap is built twice, once for each observer; each call makes
        // its own source chain.
        androidx.lifecycle.Transformations.switchMap(repository.app.selectedOrgLiveData, (kotlin.jvm.functions.Function1) new StatusSourceFunction(repository, 5)::apply).observe(getViewLifecycleOwner(), new MapTabObserver(this, 2));
        androidx.lifecycle.Transformations.map(mapViewModel.selectionEvents, new SelectionMapper(0)).observe(getViewLifecycleOwner(), new FlagStateObserver(this, 2));
        var secondRepository = mapViewModel.flagsRepository;
        androidx.lifecycle.Transformations.switchMap(secondRepository.app.selectedOrgLiveData, (kotlin.jvm.functions.Function1) new StatusSourceFunction(secondRepository, 5)::apply).observe(getViewLifecycleOwner(), new OverlayObserver(this, 2));
        /// Cotton Button
        cottonButton = rootView.findViewById(R.id.cotton_button);
        workViewModel.subfields.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 1));
        mapViewModel.cottonModules.observe(getViewLifecycleOwner(), new PolylineObserver(this, 2));
        cottonButton.setOnClickListener(new ViewClickListener(this, 12));
        mapViewModel.cottonMarkers.observe(getViewLifecycleOwner(), new FlagStateObserver(this, 0));
        mapViewModel.cottonSelection.observe(getViewLifecycleOwner(), new OverlayObserver(this, 0));
        mapViewModel.cottonVisible.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 0));
        mapViewModel.polygonPoints.observe(getViewLifecycleOwner(), new PolylineObserver(this, 0));
        mapViewModel.polygonVisible.observe(getViewLifecycleOwner(), new MapStateObserver(this, 0));
        mapViewModel.polygonSelection.observe(getViewLifecycleOwner(), new PolygonObserver(this, 0));
        mapViewModel.fieldSelectionId.observe(getViewLifecycleOwner(), new FragmentObserver(this, 0));
        mapViewModel.fieldSubSelection.observe(getViewLifecycleOwner(), new MapLiveDataObserver(this, 0));
        polygonRotationTool = rootView.findViewById(R.id.polygon_rotation_tool);
        polygonButton = rootView.findViewById(R.id.polygon_button);
        polygonTools = rootView.findViewById(R.id.polygon_tools);
        // The zone drawing tool's cancel, done and undo buttons get separate actions; the done
        // action is the one tied to drawing a zone.
        polygonTools.setOnCancelClick(new ZoneSelectionAction(this));
        polygonTools.setOnDoneClick(new ZoneDrawnAction(this));
        polygonTools.setOnUndoClick(new ResetFilterAction(this));
        polygonTools.getSelectedIndex().observe(getViewLifecycleOwner(), new BannerObserver(this, 1));
        polygonRotationTool.getRotationData().observe(getViewLifecycleOwner(), new LocationObserver(this, 1));
        mapViewModel.polygonToolState.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 8));
        mapViewModel.polygonEditing.observe(getViewLifecycleOwner(), new MapTabObserver(this, 1));
        mapViewModel.polygonArea.observe(getViewLifecycleOwner(), new FlagStateObserver(this, 1));
        mapViewModel.polygonSaved.observe(getViewLifecycleOwner(), new OverlayObserver(this, 1));
        polygonButton.setOnClickListener(new ViewClickDispatcher(this, 7));
        mapViewModel.flagEditingEnabled.observe(getViewLifecycleOwner(), new PolylineObserver(this, 1));
        mapViewModel.polygonRotation.observe(getViewLifecycleOwner(), new MapStateObserver(this, 1));
        mapViewModel.subfieldsData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
        mapViewModel.subfieldSelection.observe(getViewLifecycleOwner(), new MapLiveDataObserver(this, 1));
        mapViewModel.selectionCentered.observe(getViewLifecycleOwner(), new VisibilityObserver(this, 0));
        mapViewModel.mapMessages.observe(getViewLifecycleOwner(), new MapObserver2(this, 0));
        mapViewModel.zonesData.observe(getViewLifecycleOwner(), new MapUiObserver(this, 1));

        mapContainer = rootView.findViewById(R.id.map_container);

        View detailsSheet = rootView.findViewById(R.id.details_bottom_sheet);
        chevronToggle = detailsSheet.findViewById(R.id.chevron_toggle);
        bottomSheetBehavior = BottomSheetBehavior.from(detailsSheet);
        BottomSheetCallback callback = bottomSheetCallback = new BottomSheetCallback();
        bottomSheetBehavior.addBottomSheetCallback(callback);
        // With fitToContents off, the sheet supports the half-expanded state 6 that sheetState
        // starts at.
        bottomSheetBehavior.setFitToContents(false);
        // 5 equals BottomSheetBehavior's hidden state constant.
        mapViewModel.zoomLimit.setValue(5);
        chevronToggle.setOnClickListener(new ActionClickListener(this, 3));

        detailsBottomSheetContent = detailsSheet.findViewById(R.id.details_bottom_sheet_content);
        assetListBottomSheetContent = detailsSheet.findViewById(R.id.asset_list_bottom_sheet_content);
        bottomButtons = rootView.findViewById(R.id.bottom_buttons);
        mapViewModel.bottomButtonsVisible.observe(getViewLifecycleOwner(), new MapObserver(this, 1));
        snackbarContainer = rootView.findViewById(R.id.snackbar_container);
        mapSettingsViewModel.openFilters.observe(getViewLifecycleOwner(), new BannerObserver(this, 2));
        mapViewModel.filtersActive.observe(getViewLifecycleOwner(), new LocationObserver(this, 2));
        return rootView;
    }

    @Override
    public final void onDrag() {
    }

    /**
     * List taps run once the sheet is half-expanded; from any other state they are deferred until
     * it collapses. See runOrDeferWhenCollapsed.
     */
    @Override
    public final void onFieldListItemClicked(FieldListObject item) {
        bottomSheetCallback.runOrDeferWhenCollapsed(new DeleteTask(this, item, 0));
    }

    @Override
    public final void onFlagListItemClicked(FlagWithEmbeds item) {
        // A flag without an entity is ignored, since its id and position come from that entity.
        if (item.getFlagEntity() != null) {
            bottomSheetCallback.runOrDeferWhenCollapsed(new DispatchingRunnable(this, item, 1));
        }
    }

    @Override
    public final void onMachineListItemClicked(MachineEntity item) {
        if (item != null) {
            // The boolean from selectMachine is not used; null items are ignored.
            bottomSheetCallback.runOrDeferWhenCollapsed(() -> selectMachine(item.getServerId(), true, true));
        }
    }

    /**
     * Builds the flag marker pipeline. View-model marker updates are pushed into markerManager's
     * update flow, and flag points filtered for the zoom feed a zoom-extent flow on the default
     * dispatcher. setupMap then runs.
     */
    @Override
    public final void onMapReady(GoogleMap map) {
        super.onMapReady(map);
        // markerManager must exist before setupMap, because showNorsaVo and
        // updateCameraToSelection read markerManager.markers. The super call sets this.map.
        this.markerManager = new FlagMarkerHandler(this.map, requireContext());
        LiveData markerData = androidx.lifecycle.FlowLiveDataConversions.asLiveData(mapViewModel.flagMarkerUpdates);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        markerData.observe(viewLifecycleOwner, updates -> markerManager.getUpdateFlow().setValue((app.map.markers.MapMarkerUpdates) updates));
        MapTabViewModel viewModel = mapViewModel;
        var flagUpdates = viewModel.flagUpdates();
        FlagPointsFlow flagPointsFlow = new FlagPointsFlow(flagUpdates);
        var filteredFlagsFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new ZoomFilteredFlagsFlow(flagPointsFlow));
        var zoomResultFlow = kotlinx.coroutines.flow.FlowKt.flowOn(new ZoomExtentFlow(filteredFlagsFlow), viewModel.dispatchers.getDefault());
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(zoomResultFlow).observe(getViewLifecycleOwner(), new MapUiObserver(this, 3));
        setupMap();
    }

    /**
     * Stops the view model timer that onResume starts, so it runs only while the tab is in the
     * foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        mapViewModel.stopTimer();
        mapViewModel.snackbarQueue.setPaused(false);
    }

    /**
     * Handles four permission request codes: 122 enables the location layer, 92 also retries the
     * location button, 93 also retries moveToCurrentLocation, and 123 takes a map snapshot.
     * grantResults is empty when the request was interrupted, which the length checks treat as no
     * grant.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 122) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mapViewModel.onLocationPermissionGranted();
                updateMyLocationLayer();
            }
        } else if (requestCode == 92) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission from popup was granted
                mapViewModel.onLocationPermissionGranted();
                updateMyLocationLayer();
                locationButton.performClick();
            } else {
                // Permission from popup was denied. Show error message.
                showNoLocationDialog();
            }
        } else if (requestCode == 93) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission from popup was granted
                mapViewModel.onLocationPermissionGranted();
                updateMyLocationLayer();
                moveToCurrentLocation();
            } else {
                // Permission from popup was denied. Show error message.
                showNoLocationDialog();
            }
        } else if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            map.snapshot(new CallbackAdapter(this));
        }
    }

    /**
     * A pending new-feature overlay for the map tab is queued on each resume. The translucent
     * status bar flag is added again, and the map screen is tracked before the timer starts.
     */
    @Override
    public final void onResume() {
        super.onResume();
        mapViewModel.snackbarQueue.setPaused(true);
        var pendingFeature = NewFeatures.INSTANCE.findPendingFeature(DashboardTab.MAP);
        if (pendingFeature != null) {
            MapTabViewModel viewModel = mapViewModel;
            Snackbar2 inAppSnackbar = NewFeatures.createFeatureOverlay(requireContext(), pendingFeature, snackbarContainer, getParentFragmentManager());
            viewModel.snackbarQueue.enqueue(inAppSnackbar);
        }

        // Draw behind a translucent status bar
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getFirebaseAnalytics().trackScreen(requireActivity(), "map");
        mapViewModel.startTimer();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the id that selectMachine stores through setSelectedField under the
        // selected-machine key.
        outState.putString("selectedMachineIdBundleKey", mapViewModel.getSelectedFieldName());
        super.onSaveInstanceState(outState);
    }

    /**
     * Selects the field only when none is loaded yet, then loads the work item and layer the
     * picker chose.
     */
    @Override
    public final void onWorkItemSelected(FieldOperationUiModel item, MapLayer mapLayer) {
        if (workViewModel.lastFieldServerId == null) {
            mapViewModel.selectFieldId(item.fieldId);
        }
        loadingIndicator.setVisibility(View.VISIBLE);
        workViewModel.loadWorkItem(item.fieldId, item, mapLayer);
    }

    /**
     * While the sheet is expanded the update is also kept in pendingCameraUpdate. onStateChanged
     * applies it again once the sheet is collapsed or half-expanded, after the layout has changed.
     * The camera is animated now in either case when map exists.
     */
    @Override
    public final void moveCamera(CameraUpdate cameraUpdate) {
        // While the sheet is expanded, keep the update to apply once it collapses
        if (sheetState == 3) {
            mapViewModel.pendingCameraUpdate = cameraUpdate;
        }
        GoogleMap googleMap = map;
        if (googleMap != null && cameraUpdate != null) {
            googleMap.animateCamera(cameraUpdate);
        }
    }

    @Override
    public final void setListScrollingEnabled(boolean enabled) {
    }

    @Override
    public final MapFieldsViewModel getViewModel() {
        return mapViewModel;
    }

    /**
     * A reason of 1 drops the zoom saved before a selection, so handleBack leaves the camera as it
     * is.
     */
    @Override
    public final void onZoomLevelChanged(int reason) {
        if (reason == 1) {
            mapViewModel.zoomLevel = null;
        }
    }

    /**
     * Centers on the machine's marker, zooming in to 16 if the camera is further out. A machine
     * without a marker leaves the camera unchanged.
     */
    @Override
    public final void zoomToMachineLocation(String machineId) {
        Marker breadcrumb = (Marker) markersById.get(machineId);
        if (breadcrumb != null) {
            LatLng location = breadcrumb.getPosition();
            float zoomLevel = zoom;
            moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel < 16.0F ? 16.0F : zoomLevel));
        }
    }

    /**
     * The base class updates zoom first, so the view model and the framing check read the new
     * value.
     */
    @Override
    public final void updateZoomFromMap() {
        super.updateZoomFromMap();
        mapViewModel.onZoomChanged(zoom);
        updateCameraToSelection();
    }

    /**
     * After the base class refreshes zoom, ground overlays are shown only from zoom 16. They are
     * resized when zoom moved by more than 0.01, and only when the first overlay's width differs
     * from the target size. From zoom 12, ids with a visible or selected marker are observed and
     * off-screen ones detached; below 12, each observed id goes to MarkerSyncConsumer.
     */
    @Override
    public final void refreshZoomFromMap() {
        float previousZoom = zoom;
        super.refreshZoomFromMap();
        updateCameraToSelection();
        OverlayManager overlayManager = this.groundOverlayManager;
        float currentZoom = zoom;
        if (currentZoom < 16.0F) {
            overlayManager.hideAll();
        } else {
            overlayManager.showAll();
        }

        if (Math.abs(currentZoom - previousZoom) > 0.01) {
            float overlaySize = FlagOverlayFactory.sizeForZoom(currentZoom);
            if (CollectionUtils.isNotEmpty(overlayManager.overlays) && ((GroundOverlay) overlayManager.overlays.get(0)).getWidth() != overlaySize) {
                for (GroundOverlay overlay : (ArrayList<GroundOverlay>) overlayManager.overlays) {
                    overlay.setDimensions(overlaySize, overlaySize);
                }
            }
        }

        float visibleZoom = zoom;
        HashMap observers = observersByFieldId;
        if (visibleZoom >= 12.0F) {
            if (this.groundOverlayManager != null) {
                LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
                HashMap liveDataById = this.liveDataByFieldId;
                for (String fieldId : (Set<String>) liveDataById.keySet()) {
                    Marker marker = (Marker) markersById.get(fieldId);
                    if (marker != null) {
                        String selectedId = mapViewModel.getSelectedFieldName();
                        // Stop observing items that are off screen and not selected
                        if (!bounds.contains(marker.getPosition()) && (selectedId == null || !selectedId.equals(fieldId))) {
                            Observer observer = (Observer) observers.get(fieldId);
                            if (observer != null) {
                                ((LiveData) liveDataById.get(fieldId)).removeObserver(observer);
                                observers.remove(fieldId);
                            }
                            continue;
                        }
                    }
                    // An id whose marker is off screen skips this via continue; an id without a
                    // marker is observed whatever its position.
                    if (!observers.containsKey(fieldId)) {
                        BreadcrumbObserver observer = new BreadcrumbObserver(this, fieldId, 0);
                        ((LiveData) liveDataById.get(fieldId)).observe(getViewLifecycleOwner(), observer);
                        observers.put(fieldId, observer);
                    }
                    HashMap secondaryObservers = this.secondaryObserversByFieldId;
                    if (!secondaryObservers.containsKey(fieldId)) {
                        MachineLocationObserver secondaryObserver = new MachineLocationObserver(this, fieldId);
                        ((LiveData) secondaryLiveDataByFieldId.get(fieldId)).observe(getViewLifecycleOwner(), secondaryObserver);
                        secondaryObservers.put(fieldId, secondaryObserver);
                    }
                }
            }
        } else {
            // The keys are copied first, so the consumer can change the observer map while they
            // are iterated.
            new ArrayList<>(observers.keySet()).stream().forEach(new MarkerSyncConsumer(this, 1));
        }
    }

    /**
     * Requests focus for the search field and expands the sheet (state 3); onStateChanged clears
     * the request after calling focusSearch.
     */
    @Override
    public final void wantToExpandSearchAndSort() {
        BottomSheetCallback callback = bottomSheetCallback;
        callback.searchFocusRequested = true;
        mapViewModel.zoomLimit.setValue(3);
    }

    /**
     * A polygon's tag is its field id; tapping the field that is already open does nothing.
     */
    @Override
    public final void onPolygonClicked(Polygon polygon) {
        if (map != null && !StringUtils.equals((String) polygon.getTag(), mapViewModel.getFieldId())) {
            onFieldClicked((String) polygon.getTag());
        }
    }

    /** The base fragment's polygon click: on the map tab a polygon click selects its field. */
    @Override
    public final void showPolygonInfo(Polygon polygon) {
        onPolygonClicked(polygon);
    }

    /**
     * True when a flag is selected, when the selected machine has a cache entry, or when a field
     * id is set.
     */
    @Override
    public final boolean hasSelection() {
        String flagId = mapViewModel.getSearchQuery();
        boolean selected = true;
        if (flagId == null) {
            MapTabViewModel viewModel = mapViewModel;
            boolean hasMachine = viewModel.getSelectedMachine() != null && viewModel.flagsByIdCache.get(viewModel.getSelectedFieldName()) != null;
            if (!hasMachine && mapViewModel.getFieldId() == null) {
                selected = false;
            }
        }
        return selected;
    }

    /**
     * Frames the extent after the sheet collapses. The southwest corner is (bottom-right latitude,
     * top-left longitude) and the northeast corner is (top-left latitude, bottom-right longitude).
     * For example top-left (52, 10) and bottom-right (51, 11) give southwest (51, 10) and
     * northeast (52, 11), with 100 px padding.
     */
    @Override
    public final void zoomToExtent(Extent extent) {
        BottomSheetCallback callback = bottomSheetCallback;
        boolean shouldDefer = true;
        Runnable task = () -> moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(extent.getBottomRight().getLat(), extent.getTopLeft().getLon()), new LatLng(extent.getTopLeft().getLat(), extent.getBottomRight().getLon())), 100));
        // Collapse the sheet first; the task runs once the sheet has collapsed
        if (bottomSheetBehavior.getState() != 4) {
            mapViewModel.zoomLimit.setValue(4);
        } else {
            shouldDefer = false;
        }
        if (shouldDefer) {
            callback.pendingAction = task;
        } else {
            task.run();
        }
    }

    /**
     * Keeps the map padding, the chevron, the asset list and the details fragments in step with
     * the sheet. It also holds one deferred action to run on collapse and one pending search-focus
     * request for the next expand.
     */
    public final class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        public Runnable pendingAction = null;
        public boolean searchFocusRequested = false;

        @Override
        public final void onSlide(View bottomSheet, float slideOffset) {
            // Padding is recomputed on each slide frame, posted so the new sheet position is laid
            // out first.
            MapTabFragment.this.mapContainer.post(() -> mapFragment.getMapAsync(new MapPaddingCallback(MapTabFragment.this, getAvailableMapHeight())));

            // Only the upper half of the slide turns the chevron. For example an offset of 0.75
            // gives (0.75 - 0.5) / 0.5 = 0.5, a 90-degree turn, and offsets up to 0.5 leave it at
            // 0.
            float halfSlideOffset = (slideOffset >= 0.5F) ? ((slideOffset - 0.5F) / 0.5F) : 0.0F;
            chevronToggle.setRotationX(halfSlideOffset * 180.0F);

            // Make sure that the fragment is attached to its activity.
            if (MapTabFragment.this.isAdded()) {

                // Update the asset list fragment.
                Fragment assetListFragment = getChildFragmentManager().findFragmentByTag(AssetListFragment.TAG);
                if (assetListFragment instanceof SearchSortListener) {
                    ((SearchSortListener) assetListFragment).onDrag();
                }

                // Update the details fragments with the offset of the upper half of the sheet.
                Fragment detailsFragment = findDetailsFragment(MapTabFragment.this);
                if (detailsFragment != null && detailsFragment.isAdded() && detailsFragment instanceof app.map.BottomSheetCallback) {
                    // Maps the upper half of the slide to 0..1. For example 0.8 gives min(0.3 × 2,
                    // 1) = 0.6, and anything at or below 0.5 gives 0.
                    float adjustedSlideOffset = Math.min(Math.max(slideOffset - 0.5F, 0.0F) * 2.0F, 1.0F);
                    ((app.map.BottomSheetCallback) detailsFragment).sheetDidSlide(adjustedSlideOffset);
                }
            }
        }

        @Override
        public final void onStateChanged(View bottomSheet, int newState) {
            // The deferred action runs only on state 4 (collapsed), and is cleared after it runs
            // so it runs once.
            if (newState == 4) {
                Runnable action = pendingAction;
                if (action != null) {
                    action.run();
                    pendingAction = null;
                }
            }

            // True only for state 3 (expanded).
            mapViewModel.sheetExpanded.setValue(newState == 3);

            // Make sure that the fragment is attached to its activity.
            if (MapTabFragment.this.isAdded()) {

                // Inform the Asset List Fragment if the sheet is collapsed or half expanded.
                if (newState == 4 || newState == 6) {
                    Fragment fragment = getChildFragmentManager().findFragmentByTag(AssetListFragment.TAG);
                    if (fragment instanceof SearchSortListener) {
                        SearchSortListener listener = (SearchSortListener) fragment;
                        listener.collapseSearchAndSort();
                        listener.setListScrollingEnabled(false);
                    }

                    // A camera update kept by moveCamera while expanded is applied now that the
                    // sheet is collapsed or half-expanded.
                    CameraUpdate update = mapViewModel.pendingCameraUpdate;
                    if (update != null) {
                        moveCamera(update);
                        mapViewModel.pendingCameraUpdate = null;
                    }
                }

                // Inform the Asset List Fragment if the sheet is expanded.
                if (newState == 3) {
                    Fragment fragment = getChildFragmentManager().findFragmentByTag(AssetListFragment.TAG);
                    if (fragment instanceof SearchSortListener) {
                        if (searchFocusRequested) {
                            ((SearchSortListener) fragment).focusSearch();
                            searchFocusRequested = false;
                        } else {
                            ((SearchSortListener) fragment).expandSearchAndSort();
                        }

                        ((SearchSortListener) fragment).setListScrollingEnabled(true);
                    }
                }
            }

            // Only the stable states 4, 6 and 3 reach this point; dragging and settling states are
            // not recorded in sheetState.
            if (newState == 4 || newState == 6 || newState == 3) {

                // Make sure that the fragment is attached to its activity.
                if (MapTabFragment.this.isAdded()) {
                    Fragment detailsFragment = findDetailsFragment(MapTabFragment.this);
                    if (detailsFragment != null && detailsFragment.isAdded() && detailsFragment instanceof app.map.BottomSheetCallback) {
                        ((app.map.BottomSheetCallback) detailsFragment).sheetIsExpanded(bottomSheetBehavior.getState() == 3);
                    }
                }

                // sheetStateLocked must hold a value, as booleanValue is called without a null
                // check.
                if (!mapViewModel.sheetStateLocked.getValue().booleanValue()) {
                    sheetState = newState;
                }
            }
        }

        /**
         * Runs the action at once only when the sheet is half-expanded (6). In any other state it
         * requests the collapsed state and parks the action, which runs when onStateChanged sees
         * state 4. Parking replaces any earlier deferred action.
         */
        public final void runOrDeferWhenCollapsed(Runnable runnable) {
            boolean shouldDefer;
            if (bottomSheetBehavior.getState() != 6) {
                mapViewModel.zoomLimit.setValue(4);
                shouldDefer = true;
            } else {
                shouldDefer = false;
            }
            if (shouldDefer) {
                pendingAction = runnable;
            } else {
                runnable.run();
            }
        }
    }

    public final class CreateGpsFlagClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Logs which flag-creation option was used, then jumps to the user's location; a
            // missing permission is requested with code 93.
            Bundle b = BundleUtils.createBundle("Option", "Current Location Button");
            mapViewModel.logEvent(b, "CREATE_A_FLAG");
            moveToCurrentLocation();
        }
    }

    public final class CreateFlagClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            mapViewModel.logEvent(null, "CLICK_MAP_CREATE_FLAG_BUTTON");
            // In EDIT state the tap opens the unsaved-changes dialog. Otherwise an unselected
            // button arms flag creation once the sheet collapses. A selected button either asks
            // about the pending flag or, without one, disarms creation and clears the flag
            // selection.
            boolean isEditMode = mapViewModel.norsaVoState.getValue() == NorsaVoFragment.NorsaVoState.EDIT;
            if (isEditMode) {
                MapTabViewModel viewModel = mapViewModel;
                viewModel.isEditing = true;
                showUnsavedChangesDialog(viewModel.getSearchQuery(), null);
            } else if (!createFlagButton.isSelected()) {
                runWhenSheetHidden();
            } else {
                if (pendingMarker != null) {
                    showUnsavedChangesDialog(mapViewModel.getSearchQuery(), null);
                } else {
                    clearFlagSelection();
                    createFlagButton.setSelected(false);
                    setCreateFlagButtonVisible(false);
                }
                setCreateFlagButtonVisible(false);
            }
        }
    }

    public final class FilterButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Wrapped in a ConsumableValue so the filter screen opens once per tap, even if the
            // LiveData is observed again.
            mapSettingsViewModel.openFilters.setValue(new ConsumableValue<>(Boolean.TRUE));
            mapViewModel.logEvent(null, "CLICK_MAP_FILTER_LIST_BUTTON");
        }
    }

    public final class LocationClickListener implements View.OnClickListener {
        public final MapTabFragment mapTab = MapTabFragment.this;

        @Override
        public final void onClick(View v) {
            LiveData selectionCentered = mapViewModel.selectionCentered;
            Boolean centered;
            // When the selection is not centered, go back to it instead of the user's location
            if (selectionCentered.getValue() != null && (centered = (Boolean) selectionCentered.getValue()) != null && !centered) {
                zoomToSelection();
            } else {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), new LocationSuccessListener(this, activity, 1));
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 92);
                    }
                }
            }
            // The event is logged for both outcomes of the tap.
            mapViewModel.logEvent(null, "CLICK_GO_TO_CURRENT_LOCATION_BUTTON");
        }
    }
}
