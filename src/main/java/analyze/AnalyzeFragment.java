/*
 * Shows the analysis table for the selected crop season and lets the user drill into rows, step
 * back, and start edit, delete, map and share actions. The AnalyzeViewModel is scoped to the host
 * activity, and onCreateView wires its LiveData to the views, mostly through small observer and
 * listener classes that take this fragment and a selector number. Drilling is stack-like:
 * pushScreen appends an AnalysisEntry to selectedFilters and activeFilters and pushes the current
 * group-by tab position onto excludedFilters, and popScreen undoes the last push and reselects
 * that tab. Edits run through other activities whose results come back in onActivityResult, keyed
 * by request code.
 */
package analyze;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.dataediting.CropSeasonEdit;
import com.wellatec.myoperations.customviews.PageIndicator;
import com.wellatec.myoperations.data.pojo.DataEditingType;
import com.wellatec.myoperations.data.pojo.MessageType;
import com.wellatec.myoperations.data.pojo.SummaryAnalysisModelWithEmbeds;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity;
import com.wellatec.myoperations.data_editing.editing_flow.BelroZaActivity;
import com.wellatec.myoperations.generic_list.FilterChipHost;
import com.wellatec.myoperations.generic_list.GenericListFragment;
import com.wellatec.myoperations.summary.DashedLineView;
import com.wellatec.myoperations.summary.SummaryTabLayout;
import com.wellatec.myoperations.summary.table.SummaryAnalysisFooterView;
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader;
import com.wellatec.myoperations.utility.OperationColors;
import com.wellatec.myoperations.utility.UnitOfMeasureUtils;
import com.wellatec.myoperations.view.tabs.MyOpsTabLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.adjust.TaggedClickListener;
import app.chart.config.ChartConfig;
import app.chart.model.AnalysisEntry;
import app.chart.model.AverageDepthQuery;
import app.chart.model.ColumnQuery;
import app.dispatch.ClickDispatcher;
import app.dispatch4.ActionClickListener;
import app.dispatch4.ChangeObserver;
import app.dispatch4.FilterViewModelBase;
import app.dispatch4.ViewClickListener2;
import app.fielddetails.PassNameMatcher;
import app.handlers.ActionObserver;
import app.handlers.ClickListener;
import app.handlers.LiveDataObserver;
import app.handlers.LiveDataObserver2;
import app.handlers.MyOperationViewModelFactory;
import app.handlers.ObserverDispatcher;
import app.handlers.ViewClickHandler;
import app.mapping2.FragmentUpdateDispatcher;
import app.mapping2.FragmentUpdateObserver;
import app.mapping2.ValueObserver;
import app.season.SeasonSummary;
import app.season.SliceSummaryModel;
import app.seasondropdown.SeasonClickListener;
import app.summary.SummaryAnalysisAdapter;
import app.ui.machines.MenuActionClickListener;
import app.viewmodel.DashboardTab;
import display.DisplayUtils;
import app.loading.LoadingDialog;
import message.Snackbar2;
import snackbar.SnackbarFactory;
import observers.DispatchObserver;
import app.operations.MappingHandler;
import app.listeners.DeleteConfirmationDialogListener;
import app.listeners.FragmentObserver;
import analyze.LabelFormatter;
import app.listeners.SourceMapFunction;
import app.newfeature.NewFeatures;
import whatsnew.WhatsNewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Analyze tab: a summary list for the selected crop and season that can be drilled down
 * by the group-by tabs.
 */
public class AnalyzeFragment extends GenericListFragment implements
        AdapterView.OnItemClickListener, DeleteConfirmationDialogListener, SeasonClickListener {

    //<editor-fold desc="instance variables">

    public static final Integer DEFAULT_HEADER_HEIGHT = 100;
    /**
     * Header background heights in dp, converted with DisplayUtils.dpToPx: pushScreen applies
     * DRILLED_HEADER_HEIGHT, and popScreen restores DEFAULT_HEADER_HEIGHT once no drill-down
     * filter remains.
     */
    public static final Integer DRILLED_HEADER_HEIGHT = 70;

    /**
     * pushScreen enables this callback, onResume sets it from viewModel.ready, and onPause
     * disables it, so system back is handled here only while the fragment is resumed.
     */
    public BackPressCallback backPressedCallback;
    public ImageButton backButton;
    public View headerBackground;

    public MaterialButton seasonSelectorButton;
    public ImageView operationTypeIcon;
    public final OperationColors operationIconHelper = OperationColors.INSTANCE;

    public TextView seasonSelectorSummary;
    /**
     * The visibility of this layout doubles as the top-level state: pushScreen reads it to choose
     * the breadcrumb text, and showLoading copies it onto the selector's child views.
     */
    public View seasonSelectorLayout;

    public TextView previousScreenText;
    public TextView currentScreenText;

    public AnalyzeViewModel viewModel;
    /**
     * Read by updateAverageYieldLine to decide whether the dashed average-yield line is shown.
     */
    public boolean lineVisible = true;
    /**
     * Set when the user picks a season other than the selected one, just before that season is
     * loaded.
     */
    public boolean pendingSelection = false;
    // Mirrors the table header's sort direction after a season change.
    public boolean sortDescending;

    // UI
    public DashedLineView dashedLineView;
    public PageIndicator pageIndicator;
    public ImageButton exitEditingButton;
    public ImageView deleteButton;
    public ImageView editButton;
    public ImageView mapButton;
    public ProgressBar loadingProgressBar;
    public ImageView floatingActionButton;
    public TextView selectProductLabel;
    public TextView noWorkTitle;
    public TextView noWorkMessage;
    public CoordinatorLayout snackbarContainer;

    /**
     * Tabs are rebuilt from the view model's unapplied filters, and the selected tab's position is
     * pushed onto excludedFilters on each drill-down.
     */
    public MyOpsTabLayout groupByTabLayout;
    public TextView loadingText;
    public ConstraintLayout loadingLayout;
    public RecyclerView recyclerView;
    public SummaryAnalysisTableHeader tableHeader;
    public SummaryAnalysisFooterView footerView;
    /**
     * Created near the end of onCreateView, after the observers that use it are registered;
     * LiveData only delivers to an owner that is at least STARTED, so those observers find the
     * adapter already set.
     */
    public SummaryAnalysisAdapter adapter;

    //</editor-fold>


    //<editor-fold desc="lifecycle">

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The factory needs the application instance to build the view model.
        MyOperationApplication application = (MyOperationApplication) requireContext().getApplicationContext();
        MyOperationViewModelFactory factory = new MyOperationViewModelFactory(application);
        // The view model is scoped to the activity, so every fragment of the same activity that
        // asks for AnalyzeViewModel gets this same instance, and it outlives this fragment's view.
        viewModel = new ViewModelProvider(this.requireActivity(), factory).get(AnalyzeViewModel.class);
        // viewModel is assigned before super.onCreate, and createViewModel returns that field, so
        // a base-class call to it during super.onCreate does not return null.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view comes from the base class; each lookup below assumes that view has the id, and
        // a missing id leaves the field null until the first call on it fails.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        seasonSelectorButton = (MaterialButton) view.findViewById(R.id.season_selector_button);
        operationTypeIcon = (ImageView) view.findViewById(R.id.iv_operation_type);
        seasonSelectorSummary = (TextView) view.findViewById(R.id.tv_season_selector_summary);
        seasonSelectorLayout = view.findViewById(R.id.season_selector_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.analysis_list_recycler_view);
        tableHeader = (SummaryAnalysisTableHeader) view.findViewById(R.id.analysis_list_header);
        groupByTabLayout = (MyOpsTabLayout) view.findViewById(R.id.group_by_tab_layout);
        pageIndicator = (PageIndicator) view.findViewById(R.id.page_indicator);
        backButton = (ImageButton) view.findViewById(R.id.back_button);
        floatingActionButton = (ImageView) view.findViewById(R.id.floating_action_button);
        mapButton = (ImageView) view.findViewById(R.id.map_button);
        editButton = (ImageView) view.findViewById(R.id.edit_button);
        deleteButton = (ImageView) view.findViewById(R.id.delete_button);
        selectProductLabel = (TextView) view.findViewById(R.id.select_product_label);
        exitEditingButton = (ImageButton) view.findViewById(R.id.exit_editing_button);
        footerView = (SummaryAnalysisFooterView) view.findViewById(R.id.summary_footer_view);
        loadingLayout = (ConstraintLayout) view.findViewById(R.id.loading_layout);
        dashedLineView = (DashedLineView) view.findViewById(R.id.dashed_line_view);
        loadingText = (TextView) view.findViewById(R.id.loading_text);
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.loading_progress_bar);


        previousScreenText = (TextView) view.findViewById(R.id.tv_previous_screen);
        currentScreenText = (TextView) view.findViewById(R.id.tv_current_screen);
        noWorkTitle = (TextView) view.findViewById(R.id.no_work_title);
        noWorkMessage = (TextView) view.findViewById(R.id.no_work_message);
        headerBackground = view.findViewById(R.id.header_background);
        snackbarContainer = (CoordinatorLayout) view.findViewById(R.id.snackbar_container);

        seasonSelectorButton.setOnClickListener(new app.mapping2.ViewClickHandler(this, 15));

        // initialize season list with a callback
        viewModel.seasonSelection.observe(getViewLifecycleOwner(), new ValueObserver(this, 9));

        // A local reference, captured by the switchMap lambda below.
        AnalyzeViewModel seasonModel = viewModel;
        // switchMap drops the previous org's source and subscribes to a new one each time the
        // current org changes, so the observer only sees data for the current org.
        Transformations.switchMap(seasonModel.getMyApp().currentOrgLiveData, org -> (LiveData) new SourceMapFunction(seasonModel, 5).apply(org))
                .observe(getViewLifecycleOwner(), new SeasonSelectionObserver(this, 1));

        // Used only to attach the swipe listener further down.
        SummaryTabLayout layout = (SummaryTabLayout) view.findViewById(R.id.summary_tab_layout);

        // distinctUntilChanged passes a summary on only when it differs from the last one, whereas
        // the LoadingStateObserver on the next line receives every emission of the same LiveData.
        Transformations.distinctUntilChanged(viewModel.summaryEntityLive).observe(getViewLifecycleOwner(), new FragmentObserver(this, 8));

        viewModel.summaryEntityLive.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 1));

        // Observes the application's current org directly, in addition to the season source built
        // on it above.
        MyOperationApplication app = (MyOperationApplication) requireContext().getApplicationContext();
        app.currentOrgLiveData.observe(getViewLifecycleOwner(), new OrgObserver(this, 1));

        // Starts in the loading state; showLoading returns without changes while the view model
        // reports loading.
        showLoading(true);
        // With no stored season no summary comes to end the loading state: it ends once the org's download has
        // fetched its updates, so the season button shows and more seasons can be downloaded; the table's header and totals,
        // which have no columns before a season's, stay hidden.
        viewModel.updatesDownloaded().observe(getViewLifecycleOwner(), request -> { if (request != null && CollectionUtils.isEmpty(viewModel.seasonList.getValue())) { showLoading(false); tableHeader.setVisibility(View.INVISIBLE); footerView.setVisibility(View.INVISIBLE); } });

        // Leaves the product-selection mode that handleEditResult enters when several rows are
        // listed.
        exitEditingButton.setOnClickListener(new ViewClickListener2(this, 17));
        editButton.setOnClickListener(new ViewClickHandler(this, 19));
        deleteButton.setOnClickListener(new ClickListener(this, 20));
        // Changing the group-by tab goes through AnalyticsSortListener.
        groupByTabLayout.setGroupBySelectedListener(new AnalyticsSortListener(this));

        // The view model's loading flag drives LoadingStateObserver kind 0, while kind 1 watches
        // the summary entity.
        viewModel.loadingLive.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 0));
        viewModel.pendingOperations.observe(getViewLifecycleOwner(), new OrgObserver(this, 0));
        // The rows bind with the view model's columns, as the footer's list does (OrgObserver kind 0): the list has a size, so it lays
        // its rows out as soon as they come.
        viewModel.operations.observe(getViewLifecycleOwner(), list -> { adapter.items = list; adapter.columnConfig = viewModel.analysis; adapter.sortKey = viewModel.selectedKey; adapter.showDate = viewModel.hasFieldAndPassFilter(); adapter.notifyDataSetChanged(); });
        // The yield line is repositioned only once a season entry exists; updateAverageYieldLine
        // additionally requires a harvest and chart index 0.
        viewModel.selectedIndex.observe(getViewLifecycleOwner(), index -> { if (viewModel.selectedEntry.getValue() != null) updateAverageYieldLine(); });
        viewModel.analysisLive.observe(getViewLifecycleOwner(), new DispatchObserver(this, 14));
        viewModel.selectedKeyLive.observe(getViewLifecycleOwner(), new ActionObserver(this, 13));

        backButton.setOnClickListener(new TaggedClickListener(this, 20));
        // Registered with the view lifecycle owner, so the dispatcher drops the callback when the
        // view is destroyed and a recreated view adds a new one.
        this.backPressedCallback = new BackPressCallback(this);
        this.requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backPressedCallback);
        // The back button stays hidden at the top level; pushScreen shows it and popScreen hides
        // it again once no filter remains.
        backButton.setVisibility(View.INVISIBLE);

        floatingActionButton.setOnClickListener(new MenuActionClickListener(this, 17));

        mapButton.setOnClickListener(new ActionClickListener(this, 18));

        // Setup the adapter that feeds the list
        adapter = new SummaryAnalysisAdapter();

        // The data observer is registered before the adapter is set on the list, so it also sees
        // the first data change.
        adapter.registerAdapterDataObserver(new SelectionScrollObserver(this));

        // Row clicks reach the fragment through ViewModelRef.
        adapter.listener = new ViewModelRef(this);
        recyclerView.setAdapter(adapter);

        // A vertical list, with list_item_divider drawn between rows in the layout manager's
        // orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        divider.setDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.list_item_divider));
        recyclerView.addItemDecoration(divider);

        // Clicks on table header columns go through ClickDispatcher kind 6.
        tableHeader.setListener(new ClickDispatcher(this, 6));
        layout.setSwipeListener(new AnalyzeHandler(this));
        // A page indicator tap calls onItemClick, which forwards the position to onRowSelected.
        pageIndicator.setOnItemClickListener(this);

        // The download request is mapped to a label by LabelFormatter with a short date-time
        // formatter, and LiveDataObserver kind 13 shows the result.
        AnalyzeViewModel labelModel = viewModel;
        LiveData label = labelModel.seasonDownloadRequest();
        DateTimeFormatter formatter = DateTimeFormat.shortDateTime();
        Transformations.map(label, new LabelFormatter(labelModel, formatter, 0)::apply)
                .observe(getViewLifecycleOwner(), new LiveDataObserver(this, 13));

        viewModel.bannerMessage.observe(getViewLifecycleOwner(), new LiveDataObserver2(this, 12));

        viewModel.editTypeState.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 17));

        viewModel.groupedOperations.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 10));

        viewModel.singleEditType.observe(getViewLifecycleOwner(), new ChangeObserver(this, 12));

        // Changes to the selected season entry go to FragmentUpdateDispatcher kind 11.
        viewModel.selectedEntry.observe(getViewLifecycleOwner(), new FragmentUpdateDispatcher(this, 11));
        // Filter options are observed here only through ListLogger.
        viewModel.filterOptions.observe(getViewLifecycleOwner(), new ListLogger());

        return view;
    }

    //</editor-fold>

    //<editor-fold desc="Event listeners">

    @Override
    public final void onSeasonSelected(final SeasonSummary season) {
        // Tapping the season that is already selected does nothing; any other season starts a
        // reload.
        if (!season.selected) {
            // if it is not already the selected season then requery
            pendingSelection = true;
            // Loading is asynchronous, so the selector is rebound below before any data for the
            // new season arrives.
            viewModel.loadSeason(season, true);

            String cropName = season.getSummaryText(requireContext(), false);
            String seasonName = viewModel.getSeasonName(season);
            // The button shows the season's summary text, and the line below it shows the field
            // count and season name through bindSeasonSelector.
            bindSeasonSelector(cropName, season.fieldCount, season.type, seasonName);
        }
    }

    public final void updateNavigationVisibility() {
        // The group-by tabs show only while there are filters left to drill into.
        groupByTabLayout.setVisibility(viewModel.hasUnappliedFilters() ? View.VISIBLE : View.GONE);
        // The map button follows the view model's field-filter rule, the same check exitEditMode
        // uses.
        boolean mappingEnabled = viewModel.shouldUseFieldFilter();
        mapButton.setVisibility(mappingEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Drills into one row: records a filter for the row's value under the current group-by key,
     * refreshes the sources, then moves the header into breadcrumb mode and rebuilds the tabs.
     */
    public final void pushScreen(SummaryAnalysisModelWithEmbeds model) {
        // The tab position is pushed now so popScreen can reselect it; the two methods have to
        // stay paired.
        viewModel.excludedFilters.add(groupByTabLayout.getSelectedTabPosition());

        String updatedKey = viewModel.selectedKey;
        String text = model.getStringValueForPath(updatedKey, viewModel.getApplication().getApplicationContext());
        // A field drill keeps the row model in summaryModel, and popScreen clears it when that
        // entry is removed.
        if (updatedKey.equals("FieldOperationEntity.fieldId"))
            viewModel.summaryModel = model;
        // The row's display text is used as both label and value, and the grouped flag comes from
        // the header of the current group-by column.
        AnalysisEntry entry = new AnalysisEntry(updatedKey, text, text, viewModel.analysis.findHeader(viewModel.selectedKey).grouped);

        // updatedAt is copied only for a pass-name drill on an application whose product is a tank
        // mix; the product null check comes before isLorneTro.
        if (StringUtils.equals(updatedKey, "SummaryAnalysisEntity.passName")
                && model.getFieldOperationEntity().isApplication()
                && model.getFieldOperationEntity().product != null
                && model.getFieldOperationEntity().product.isLorneTro()) {
            entry.updatedAt = model.getSummaryAnalysisEntity().updatedAt;
        }

        // The note is copied only for a pass-name drill while some selected filter matches
        // PassNameMatcher(1).
        boolean isPassName = StringUtils.equals(updatedKey, "SummaryAnalysisEntity.passName");

        if (isPassName && viewModel.selectedFilters.stream().anyMatch(new PassNameMatcher(1))) {
            entry.note = model.getSummaryAnalysisEntity().note;
        }

        // for a field grouping, attach the field entity
        String fieldKey = viewModel.hasFieldAndPassFilter() ? "SummaryAnalysisEntity.fieldOperationId" : viewModel.selectedKey;

        // A field entity is attached only when the key is the field id; once a field-and-pass
        // filter exists the key becomes the field operation id, and no detail is set.
        if (fieldKey.equals("FieldOperationEntity.fieldId")) {
            entry.detail = model.getFieldEntity();
        }

        // The entry goes into both lists, and popScreen removes that same object from both.
        viewModel.selectedFilters.add(entry);
        viewModel.activeFilters.add(entry);

        // Runs only after both lists include the new entry, so the refreshed sources are built
        // with it.
        viewModel.refreshSources();

        // At the top level the breadcrumb's previous text is the season button title; deeper down
        // it is the current crumb, which shifts back one level.
        if (seasonSelectorLayout.getVisibility() == View.VISIBLE) {
            previousScreenText.setText(seasonSelectorButton.getText());
        } else {
            previousScreenText.setText(currentScreenText.getText());
        }

        // Recomputed because the entry added above can change hasFieldAndPassFilter, unlike the
        // check made before the entry was added.
        fieldKey = viewModel.hasFieldAndPassFilter() ? "SummaryAnalysisEntity.fieldOperationId" : viewModel.selectedKey;

        // For example, a field drill shows the field's name, while a pass drill shows the row's
        // value for the selected key.
        currentScreenText.setText(fieldKey.equals("FieldOperationEntity.fieldId")
                ? model.getFieldEntity().name
                : model.getStringValueForPath(viewModel.selectedKey, requireContext()));

        // Back presses now pop a drill level instead of leaving the screen.
        backPressedCallback.setEnabled(true);

        // onResume reads this flag to decide whether to enable the back callback.
        viewModel.ready = true;

        seasonSelectorLayout.setVisibility(View.GONE);
        seasonSelectorSummary.setVisibility(View.GONE);
        previousScreenText.setVisibility(View.VISIBLE);
        currentScreenText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        // The header shrinks to DRILLED_HEADER_HEIGHT dp, converted to whole pixels by truncation.
        float px = DisplayUtils.dpToPx(DRILLED_HEADER_HEIGHT, requireContext());
        ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) px);
        headerBackground.setLayoutParams(params);

        updateNavigationVisibility();
        // Rebuilding the tabs selects the first remaining one.
        refreshGroupByTabs();
    }

    /**
     * Undoes the last pushScreen: removes the newest filter, shifts the breadcrumb back, restores
     * the top-level header when no filter remains, and reselects the tab the user drilled from.
     */
    public final void popScreen() {
        ArrayList<AnalysisEntry> filters = viewModel.activeFilters;
        // With no filter the lists and sources are left unchanged, but the breadcrumb text and
        // tabs are still reset below.
        if (filters.size() > 0) {
            AnalysisEntry entry = filters.get(filters.size() - 1);
            viewModel.selectedFilters.remove(entry);
            // Mirrors pushScreen, which set summaryModel for a field drill.
            if (entry.name.equals("FieldOperationEntity.fieldId")) {
                viewModel.summaryModel = null;
            }
            filters.remove(entry);
            viewModel.refreshSources();
        }


        // For example, with Season > Field A > Pass 1, popping makes Field A current and sets the
        // previous text to the season title.
        currentScreenText.setText(previousScreenText.getText());
        previousScreenText.setText(seasonSelectorButton.getText());

        // Back at the top level: the selector returns, the breadcrumb and back button hide, and
        // the header regains DEFAULT_HEADER_HEIGHT.
        if (viewModel.activeFilters.size() == 0) {
            seasonSelectorLayout.setVisibility(View.VISIBLE);
            seasonSelectorSummary.setVisibility(View.VISIBLE);
            previousScreenText.setVisibility(View.GONE);
            currentScreenText.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);

            float px = DisplayUtils.dpToPx(DEFAULT_HEADER_HEIGHT, requireContext());
            headerBackground.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) px));
        }

        updateNavigationVisibility();

        refreshGroupByTabs();

        // The tabs are rebuilt before this point, so the popped position indexes into the new tab
        // list and replaces the first-tab selection made by refreshGroupByTabs.
        TabLayout tabs = groupByTabLayout;
        ArrayList<Integer> excludedFilters = viewModel.excludedFilters;
        Integer lastIndex = excludedFilters.remove(excludedFilters.size() - 1);
        TabLayout.Tab tab = tabs.getTabAt(lastIndex);
        groupByTabLayout.selectTab(tab, true);
    }

    @Override
    public final void onDeleteConfirmed() {
        // A blocking progress dialog is shown under the tag "g" while the delete runs.
        LoadingDialog.Companion.newInstance(R.string.DELETING_DATA).show(getChildFragmentManager(), "g");
        AnalyzeViewModel model = viewModel;
        List<SliceSummaryModel> items = adapter.items;
        // The delete runs on the application's disk executor, off the main thread, and only when
        // the list has rows.
        if (!items.isEmpty()) {
            ((MyOperationApplication) model.getApplication()).appExecutors.diskExecutor.execute(new DeleteWorkRunnable(model, items));
        }
    }

    public final void shareFile(File file, String mime) {
        // The authority must match the FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(requireContext(), "com.wellatec.myoperations.fileprovider", file);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // Grants the receiving app read access to the content URI for this send.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        share.setType(mime);
        requireContext().startActivity(share);
    }

    /**
     * Reacts to an old-style edit result: only VARIETY_EDIT and PRODUCT_EDIT are handled, while
     * null and every other type return at once.
     */
    public final void handleEditResult(DataEditingType rc) {
        if (rc == null) {
            return;
        }

        if (rc != DataEditingType.VARIETY_EDIT && rc != DataEditingType.PRODUCT_EDIT) {
            return;
        }

        boolean liquid = false;
        // The flag comes from the first selected filter's active field and stays false when no
        // filter is selected.
        if (CollectionUtils.isNotEmpty(viewModel.selectedFilters)) {
            liquid = viewModel.selectedFilters.get(0).active;
        }

        // With one row, or with that flag set, the edit starts directly from the first row;
        // otherwise the list enters a selection mode.
        if (adapter.items.size() == 1 || liquid) {
            if (rc == DataEditingType.PRODUCT_EDIT) {
                // With a pass filter, the product edit goes straight to openProductEdit using the
                // first row's pass name.
                if (viewModel.hasPassFilter()) {
                    SliceSummaryModel model = adapter.items.get(0);
                    String passName = model.getSummaryAnalysisEntity().passName;
                    openProductEdit(passName);
                } else {
                    SliceSummaryModel model = adapter.items.get(0);
                    String productName = model.getSummaryAnalysisEntity().productName;

                    // Without a pass filter, the filter options for the first row's product name
                    // go to FieldOpsObserver, which is also handed the same LiveData.
                    LiveData liveData = viewModel.filterOptionsWithProduct(productName);
                    liveData.observe(getViewLifecycleOwner(), new FieldOpsObserver(this, liveData));

                }
            } else {
                // Variety edits also start from the first row's product name and go to
                // SummaryLaunchObserver with that name.
                SliceSummaryModel model = adapter.items.get(0);
                String productName = model.getSummaryAnalysisEntity().productName;

                LiveData liveData = viewModel.filterOptionsWithProduct(productName);
                liveData.observe(getViewLifecycleOwner(), new SummaryLaunchObserver(this, liveData, productName));
            }
        } else {
            // multiples
            viewModel.loadingLive.setValue(true);

            // Selection mode: row values are hidden, the map, action, tab, edit and delete
            // controls hide, and the product label and exit button show; exitEditMode reverses
            // these changes.
            adapter.hideValues = true;
            adapter.notifyDataSetChanged();

            mapButton.setVisibility(View.INVISIBLE);
            floatingActionButton.setVisibility(View.INVISIBLE);

            groupByTabLayout.setVisibility(View.GONE);
            selectProductLabel.setVisibility(View.VISIBLE);
            exitEditingButton.setVisibility(View.VISIBLE);

            editButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Finds the operations that match the current filters plus an optional pass name and opens the
     * data editing summary for them.
     */
    public final void openProductEdit(String productName) {
        // A copy, so the added pass-name entry never reaches the view model's selectedFilters.
        ArrayList<AnalysisEntry> filters = new ArrayList<>(viewModel.selectedFilters);
        String p = productName;
        // A null name adds no pass-name filter, so the current filters are used as they are.
        if (p != null) {
            AnalysisEntry e = new AnalysisEntry("SummaryAnalysisEntity.passName", p, p, false);
            filters.add(e);
        }

        MappingHandler mapping = new MappingHandler(viewModel, filters, 1);
        // switchMap re-runs the mapping whenever filterSetsLiveData emits.
        LiveData mappedLive = Transformations.switchMap(viewModel.filterSetsLiveData(), value -> (LiveData) mapping.apply(value));

        mappedLive.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                List operations = (List) obj;
                // The observer removes itself on the first value, so the summary activity starts
                // once rather than on every later emission.
                mappedLive.removeObserver(this);
                startDataEditingSummary(AnalyzeFragment.this, operations);
            }
        });
    }

    /**
     * Builds the intent for DataEditingSummaryActivity: field operation ids are collected from
     * every row, while unit and product name end up with the last row's values.
     */
    public static void startDataEditingSummary(AnalyzeFragment it, List<SliceSummaryModel> operations) {
        String unit = null;
        String productName = "";
        ArrayList<String> opsIds = new ArrayList<>();
        // For example, rows with ids [a, b] and [c] give [a, b, c].
        for (SummaryAnalysisModelWithEmbeds obj : operations) {
            opsIds.addAll(((SliceSummaryModel) obj).getFieldOperationIds());
            unit = obj.getSummaryAnalysisEntity().unitOfMeasure;
            productName = obj.getSummaryAnalysisEntity().passName;
        }
        // When no row has a unit, this stays true; otherwise it is true only if the unit equals
        // one listed in UnitOfMeasureUtils.measures.
        boolean isTypeLiquid = true;
        Intent intent = new Intent(it.getContext(), DataEditingSummaryActivity.class);
        intent.putExtra("bundleKeyOriginalProductName", productName);
        // Assumes selectedEntry holds a value; the crop name comes from its getFieldName.
        String cropName = it.viewModel.selectedEntry.getValue().getFieldName();
        intent.putExtra("bundleKeyCropName", cropName);
        intent.putStringArrayListExtra("bundleKeyFieldOperationIds", opsIds);
        if (unit != null) {
            ArrayList<UnitOfMeasure> measures = UnitOfMeasureUtils.measures;
            boolean match = false;
            for (UnitOfMeasure measure : measures) {
                if (StringUtils.equals(unit, measure.getUnitOfMeasure())) {
                    match = true;
                    break;
                }
            }
            isTypeLiquid = match;
        }
        intent.putExtra("bundleKeyTypeLiquid", isTypeLiquid);
        intent.putExtra("bundleKeyEditApplicationType", true);
        intent.putExtra("bundleKeyGroupBy", it.viewModel.selectedKey);
        // Request code 0 lands in the default branch of onActivityResult, which leaves edit mode
        // and reloads.
        it.startActivityForResult(intent, 0);
    }

    /**
     * Saves the page index as a string, "0" when no index is set, along with the group-by path and
     * the season arguments.
     */
    public final void saveAnalysisState(Bundle outState) {
        Integer idx = viewModel.selectedIndex.getValue();
        String page = "0";
        if (idx != null) {
            page = idx.toString();
        }
        outState.putString("PAGE_INDEX", page);
        String key = viewModel.selectedKey;
        outState.putString("GROUP_BY_PATH", key);
        putSeasonArgs(outState);
    }

    public final void putSeasonArgs(Bundle outState) {
        // Without a selected season entry, no season arguments are written.
        if (viewModel.selectedEntry.getValue() == null) {
            return;
        }
        String val = viewModel.selectedEntry.getValue().getFieldId();
        outState.putString("SEASON_YEAR", val);
        String val2 = viewModel.selectedEntry.getValue().getFieldName();
        outState.putString("SEASON_CROP", val2);
        String op = viewModel.selectedEntry.getValue().getFieldOperationEntity().operationType;
        outState.putString("SEASON_OPERATION", op);
    }

    //</editor-fold>

    //<editor-fold desc="Event Callbacks">
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The season list is observed after the activity is created, with SeasonSelectionObserver
        // kind 0.
        viewModel.seasonList.observe(getViewLifecycleOwner(), new SeasonSelectionObserver(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Set on every result before the request code is checked, as onResume also does; onPause
        // sets it back to false.
        viewModel.cropRepository.setPaused(true);
        switch (requestCode) {
            // For 5500, an old-style result goes to handleEditResult; a new-style result forwards
            // all extras to BelroZaActivity under 5501.
            case 5500:
                if (resultCode == Activity.RESULT_OK) {
                    // A result without this extra is treated as old style.
                    boolean oldEditType = result.getBooleanExtra("editTypeOldStyle", true);

                    if (oldEditType) {
                        handleEditResult((DataEditingType) result.getParcelableExtra("bundleKeyEditType"));
                    } else {
                        Intent intent = new Intent(requireContext(), BelroZaActivity.class);
                        intent.putExtras(result.getExtras());
                        this.startActivityForResult(intent, 5501);
                    }
                }
                break;

            // For 5501, a success snackbar is queued through cropRepository, and a returned crop
            // season edit re-selects that season.
            case 5501:
                if (resultCode == Activity.RESULT_OK) {
                    // Show snackbar
                    Snackbar2 snackbar = SnackbarFactory.create(requireContext(), snackbarContainer, R.string.EDITS_RECORDED_TOAST, MessageType.SUCCESS);
                    viewModel.cropRepository.enqueue(snackbar);

                    CropSeasonEdit crop = (CropSeasonEdit) result.getParcelableExtra("bundleKeyCropSeasonEdit");
                    if (crop != null) {
                        AnalyzeViewModel model = viewModel;
                        String cropName = crop.getCropName();
                        String cropSeason = crop.getCropSeason();
                        // switchMap yields a MediatorLiveData, which the cast relies on; each
                        // value of filterOptionsWithProduct(null) triggers a fresh query of unique
                        // season years for the current org.
                        MediatorLiveData source = (MediatorLiveData) Transformations.switchMap(model.filterOptionsWithProduct(null), ops -> model.repository.getUniqueSeasonYears(model.getCurrentOrg().getId()));
                        // FilterSelectionObserver receives the source along with the edited crop
                        // name and season.
                        model.seasonSelection.addSource(source, new FilterSelectionObserver(model, source, cropName, cropSeason));
                    }
                }
                break;

            // Every other request code, including 0 from startDataEditingSummary, leaves edit mode
            // first, whatever the result.
            default:
                exitEditMode();
                // A cancelled result skips the reload and shows the tabs only when selectedEntry
                // is null.
                if (resultCode == Activity.RESULT_CANCELED || viewModel.selectedEntry == null) {
                    if (viewModel.selectedEntry == null)
                        groupByTabLayout.setVisibility(View.VISIBLE);
                } else {
                    // The observer removes itself after the first list; an empty list with a drill
                    // filter active pops one level, and then the operations are loaded again for
                    // EmptyListObserver.
                    LiveData seasonLiveData = viewModel.loadOperations();
                    seasonLiveData.observe(getViewLifecycleOwner(), new Observer() {
                        @Override
                        public final void onChanged(Object obj) {
                            List ops = (List) obj;
                            seasonLiveData.removeObserver(this);
                            int size = ops.size();
                            if (size < 1) {
                                // Remove last filter if last record removed.
                                if (viewModel.activeFilters.size() > 0) {
                                    popScreen();
                                }
                            }

                            LiveData updatedLiveObj = viewModel.loadOperations();
                            updatedLiveObj.observe(getViewLifecycleOwner(), new EmptyListObserver(AnalyzeFragment.this, updatedLiveObj));
                        }
                    });
                }
                break;
        }
    }

    /**
     * Reverses the selection mode set by handleEditResult and clears the loading flag.
     */
    public final void exitEditMode() {
        // leave edit mode
        viewModel.loadingLive.setValue(false);
        adapter.hideValues = false;
        adapter.notifyDataSetChanged();

        boolean mappingEnabled = viewModel.shouldUseFieldFilter();
        mapButton.setVisibility(mappingEnabled ? View.VISIBLE : View.GONE);

        floatingActionButton.setVisibility(View.VISIBLE);
        groupByTabLayout.setVisibility(viewModel.hasUnappliedFilters() ? View.VISIBLE : View.GONE);

        selectProductLabel.setVisibility(View.GONE);
        exitEditingButton.setVisibility(View.GONE);

        // Only the delete button is reset here: it shows when editing is allowed, no unapplied
        // filters remain and nothing is loading.
        boolean editBtnVisible = viewModel.canEdit && !viewModel.hasUnappliedFilters() && !viewModel.isLoading();
        deleteButton.setVisibility(editBtnVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebinds only once the view model reports ready; refreshSummaryView reloads the analysis
        // and resets the chart to index 0.
        if (viewModel.isReady()) {
            adapter.notifyDataSetChanged();
            refreshSummaryView();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onRowSelected(position);
    }

    //</editor-fold>

    @Override
    public final void onResume() {
        super.onResume();
        // The back callback is enabled only after pushScreen has set ready.
        backPressedCallback.setEnabled(viewModel.ready);

        // Logs ANALYZE_VIEW_LOADED with the season arguments; the bundle stays empty when no
        // season entry has a value.
        if (viewModel.selectedEntry != null) {
            Bundle bundle = new Bundle();
            putSeasonArgs(bundle);
            getFirebaseAnalytics().logEvent(bundle, "ANALYZE_VIEW_LOADED");
        }
        viewModel.cropRepository.setPaused(true);

        // A pending new-feature item for the ANALYZE tab is shown as an overlay snackbar queued on
        // cropRepository.
        WhatsNewItem feature = NewFeatures.INSTANCE.findPendingFeature(DashboardTab.ANALYZE);
        if (feature != null) {
            Snackbar2 snackbar = NewFeatures.createFeatureOverlay(requireContext(), feature, snackbarContainer, getParentFragmentManager());
            viewModel.cropRepository.enqueue(snackbar);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        viewModel.cropRepository.setPaused(false);
        backPressedCallback.setEnabled(false);
    }

    /**
     * For example, a field count of 12 and season "Spring" give "12 Fields - Spring"; the icon
     * background is tinted for the operation type.
     */
    public final void bindSeasonSelector(String title, int fieldCount, String type, String season) {
        seasonSelectorButton.setText(title);
        operationTypeIcon.setBackground(OperationColors.INSTANCE.createTintedBackground(requireContext(), type));
        seasonSelectorSummary.setText(fieldCount + " Fields" + " - " + season);
    }

    //<editor-fold desc="List Click Helpers">


    public final void onRowSelected(int position) {
        // Selects the chart for this position, marks its sorted column in the header, and rebinds
        // the adapter and footer to the current columns.
        viewModel.selectChart(position);

        // The dashed yield line appears only on a harvest's first chart; it is hidden in every
        // other case.
        if (viewModel.isHarvest() && position == 0) {
            updateAverageYieldLine();
        } else {
            dashedLineView.setVisibility(View.GONE);
        }

        // the sorted column, where an average yield chart sorts on the average yield column
        int sortedIndex = -1;
        // && binds tighter than ||, so a column matches when its field equals the selected chart,
        // or when the chart name contains the averageYield chart id and the column is
        // SummaryAnalysisEntity.averageYield; with no match the index stays -1.
        for (int i = 0; i < viewModel.analysis.getCurrentColumns().size(); i++) {
            AverageDepthQuery column = viewModel.analysis.getCurrentColumns().get(i);
            if (StringUtils.equals(column.field, viewModel.selectedChart)
                    || StringUtils.contains(viewModel.selectedChart, "SummaryAnalysisEntity.averageYield-Chart")
                    && StringUtils.equals(column.field, "SummaryAnalysisEntity.averageYield")) {
                sortedIndex = i;
                break;
            }
        }
        tableHeader.setSortedColumnIndex(sortedIndex);

        ChartConfig config = viewModel.analysis;
        String groupByPath = viewModel.selectedKey;
        boolean fieldAndPass = viewModel.hasFieldAndPassFilter();
        adapter.columnConfig = config;
        adapter.sortKey = groupByPath;
        adapter.showDate = fieldAndPass;

        SummaryAnalysisFooterView view = footerView;

        LiveData<List<SliceSummaryModel>> pending = viewModel.pendingOperations;
        // With no pending operation, the footer is bound to an empty SliceSummaryModel so its
        // totals still render.
        SliceSummaryModel model1 = (pending.getValue() == null || pending.getValue().size() <= 0) ? new SliceSummaryModel() : pending.getValue().get(0);

        view.bindSummary(model1, viewModel.analysis, viewModel.total);

        adapter.notifyDataSetChanged();
    }

    public final void updateFooter(List<SliceSummaryModel> list) {
        // A null or empty list leaves the footer and yield line unchanged.
        if (list != null && list.size() > 0) {
            SliceSummaryModel first = list.get(0);
            footerView.bindSummary(first, viewModel.analysis, viewModel.total);
            updateAverageYieldLine();
        }
    }

    public final void updateAverageYieldLine() {
        // The line is placed at the x position the footer reports for the average-yield column.
        if (viewModel.isHarvest() && viewModel.selectedIndex.getValue() == 0) {
            dashedLineView.setVisibility(lineVisible ? View.VISIBLE : View.GONE);
            float averageYieldPixelXValue = footerView.getAverageYieldPixelXValue();
            dashedLineView.setX(averageYieldPixelXValue);
        }
    }
    //</editor-fold>


    //<editor-fold desc="Refreshers">
    public final void refreshSummaryView() {
        // Reloads the analysis and resets the chart to index 0 before the yield line and footer
        // columns are updated.
        viewModel.loadAnalysis();
        viewModel.selectChart(0);

        if (viewModel.isHarvest()) {
            updateAverageYieldLine();
        } else {
            dashedLineView.setVisibility(View.GONE);
        }
        footerView.updateColumnVisibility(viewModel.analysis);

        // Without applied filters, the header goes back to the top-level state.
        if (!viewModel.hasAppliedFilters()) {
            backButton.setVisibility(View.INVISIBLE);
            seasonSelectorLayout.setVisibility(View.VISIBLE);
        }

        // The page count is the number of fields with multiple operations, and the indicator shows
        // only when that count is above 1.
        pageIndicator.setNumberOfPages(viewModel.countFieldsWithMultipleOps());
        pageIndicator.setVisibility(viewModel.countFieldsWithMultipleOps() > 1 ? View.VISIBLE : View.GONE);
        refreshGroupByTabs();
    }

    public final void showLoading(boolean loading) {
        // While the view model reports loading, the call changes nothing, even when loading is
        // false.
        if (viewModel.isLoading()) {
            return;
        }

        // When not loading, these views copy the selector layout's visibility, so they stay hidden
        // while drilled down.
        seasonSelectorSummary.setVisibility(loading ? View.GONE : seasonSelectorLayout.getVisibility());
        seasonSelectorButton.setVisibility(loading ? View.GONE : seasonSelectorLayout.getVisibility());
        operationTypeIcon.setVisibility(loading ? View.GONE : seasonSelectorLayout.getVisibility());
        pageIndicator.setVisibility(loading ? View.GONE : seasonSelectorLayout.getVisibility());

        loadingText.setText(R.string.downloading_data);

        noWorkTitle.setVisibility(View.INVISIBLE);
        noWorkMessage.setVisibility(View.INVISIBLE);
        loadingText.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        tableHeader.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        floatingActionButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        editButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);

        // With one tab or fewer, grouping offers no choice, so the tabs are hidden as they are
        // while loading.
        boolean hideTabs = loading || groupByTabLayout.getTabCount() <= 1;
        groupByTabLayout.setVisibility(hideTabs ? View.INVISIBLE : View.VISIBLE);

        footerView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        recyclerView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    public final void refreshGroupByTabs() {
        // Rebuilds the tabs from the unapplied filters, selects the first one and hides the layout
        // when none remain.
        groupByTabLayout.removeAllTabs();

        ArrayList<ColumnQuery> tabs = this.viewModel.getUnappliedFilters();
        for (int i = 0; i < tabs.size(); i++) {
            ColumnQuery item = tabs.get(i);
            TabLayout.Tab tab = groupByTabLayout.addGroupByTab(item.columnName, item.field);
            // select the first tab
            if (i == 0) {
                groupByTabLayout.selectTab(tab, true);
            }
        }


        if (tabs.isEmpty()) {
            groupByTabLayout.setVisibility(View.GONE);
        } else {
            groupByTabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showFilterDialog(String name, int position, androidx.fragment.app.FragmentManager manager) {
        super.showFilterDialog(name, position, manager);
        // After the base dialog opens, the current season entry is applied again with false.
        this.viewModel.applyEntry(this.viewModel.selectedEntry.getValue(), false);
    }
    //</editor-fold>


    //<editor-fold desc="Getters">
    @Override
    public final FilterViewModelBase createViewModel() {
        // Returns the activity-scoped view model created in onCreate.
        return viewModel;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_analyze_tab;
    }
    //</editor-fold>
}
