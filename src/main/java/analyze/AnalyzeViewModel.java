/*
 * Holds the analyze tab's state and builds the LiveData chains that load report rows, edit
 * actions, filter tabs and seasons for the selected summary entry. selectEntry or applyEntry set
 * selectedEntry, loadAnalysis builds the chart config, and refreshSources then swaps in new row
 * queries: operationSource feeds pendingOperations, sorted by the chart column, and listSource
 * feeds operations, which drops harvest rows without a crop name. editTypes recomputes from
 * operations, the selected key and the loading flag, and buttonEnabled from the rows, loading and
 * org. Seasons follow the current org through seasonList, while loadSeason and loadSummary push
 * summaries into seasonSource, which drives summaryEntityLive. refreshSources and updateChartMode
 * return early until isReady holds, so an org, an analysis and an entry must be set first.
 */
package analyze;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.chart.config.ChartConfig;
import app.chart.config.FieldChartConfig;
import app.chart.config.HarvestChartConfig;
import app.chart.model.AnalysisEntry;
import app.chart.model.AverageDepthQuery;
import app.chart.model.ColumnQuery;
import app.chart.model.TextCount;
import device.DeviceUtils;
import app.dispatch4.FilterViewModelBase;
import app.dispatch4.TabType;
import app.fieldlist.filter.SummaryFieldFilter;
import app.filter5.GenericListFilter;
import app.solbelor.DownloadStatusMapper;
import app.solbelor.HarvestModuleStore;
import app.solbelor.SolbeLorManagerImpl;
import app.managers.IotManager;
import api.service.DataEditingService;
import app.observers.SeasonSummaryViewModel;
import app.repository.FieldOperationDeleter;
import app.repository.MapImageStatusRepository;
import app.repository.PermissionsRepository;
import app.repository.ReportBuilder;
import app.resources.ResourceLookup;
import app.season.FieldSummaryModel;
import app.season.SeasonSummary;
import app.season.SliceSummaryModel;
import app.units3.MeasurementConverter;
import app.units3.UnitSystem;
import filters.ClientNameFilter;
import filters.FarmNameFilter;
import filters.PassNameFilter;
import filters.ProductNameFilter;
import app.settings.AppSettings;
import snackbar.SnackbarQueue;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.BannerMessage;
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation;
import com.wellatec.myoperations.data.pojo.DataEditingType;
import com.wellatec.myoperations.data.pojo.SummaryAnalysisModelWithEmbeds;
import com.wellatec.myoperations.generic_list.filter.Filter;
import com.wellatec.myoperations.utility.ConsumableValue;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class AnalyzeViewModel extends FilterViewModelBase implements SeasonSummaryViewModel {

    /**
     * The chart config in use, replaced by loadAnalysis and selectChart; getEditTypes,
     * updateChartMode and the filter helpers read it directly, so loadAnalysis must have run
     * before them.
     */
    public ChartConfig analysis;
    public SummaryAnalysisModelWithEmbeds summaryModel;
    /**
     * Republished each time loadAnalysis, selectKey or selectChart change analysis.
     */
    public final MutableLiveData<ChartConfig> analysisLive = new MutableLiveData<>();
    /**
     * The summary entry being analyzed; the row queries read its crop season, field name and
     * operation type, and filterOptionsFor and seasonDownloadRequest re-query when it changes.
     * fieldLabel is this same object.
     */
    public final MutableLiveData<FieldSummaryModel> selectedEntry = new MutableLiveData<>();
    /**
     * Read only by selectEntry: re-selecting the same entry is ignored while this list holds a
     * field-id entry of the same category.
     */
    public final ArrayList<AnalysisEntry> activeFilters = new ArrayList<>();
    /**
     * The drill-in entries applied so far; the application-only constructor shares this list with
     * ReportBuilder, and dataOperations is the same list. Its size against the header count
     * decides hasUnappliedFilters.
     */
    public final ArrayList<AnalysisEntry> selectedFilters = new ArrayList<>();
    /**
     * Mirrors selectedKey so that editTypes recomputes when the viewed column changes.
     */
    public final MutableLiveData<String> selectedKeyLive = new MutableLiveData<>();
    public boolean canEdit;
    public boolean isEditing;
    /**
     * Passed to PathComparator as its descending flag; updateChartMode sets it true only when
     * analysis is a HarvestChartConfig.
     */
    public boolean isChartMode = true;
    // Set by the fragment while a drilled screen is shown; back then pops a drill level.
    public boolean ready;
    /**
     * Column name of the header being viewed, started at the first header by loadAnalysis.
     * analysis.selectedKey can differ, because resolveFilterKey may swap in the product column.
     */
    public String selectedKey;
    /**
     * Field of the current chart column, set by updateChartMode; sortByChart sorts by it with any
     * "-Chart" part removed.
     */
    public String selectedChart;
    /**
     * Index into analysis.chartTypes; getCurrentChartId and selectKey fall back to the first chart
     * when it is past the end.
     */
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(0);
    /**
     * isLoading reads this value directly, so it starts at false rather than empty; each change
     * recomputes editTypes.
     */
    public final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>(false);
    public final ArrayList<Integer> excludedFilters = new ArrayList<>();
    /**
     * The same list as drillInPositions; selectEntry clears it whenever a new entry is taken.
     */
    public final ArrayList<Integer> tempFilters = new ArrayList<>();
    // The row positions drilled into, restored by SelectionScrollObserver when a level is popped.
    public final ArrayList<Integer> drillInPositions = tempFilters;
    /**
     * Posted by refreshSources in place of new rows when the data source reports an error for the
     * current org.
     */
    public final MutableLiveData<ConsumableValue<BannerMessage>> bannerMessage = new MutableLiveData<>();
    public double total = 0;
    public final LiveData<FieldSummaryModel> summaryEntityLive;
    /**
     * Runs the summary, header, season and external queries through getSummaryReport,
     * queryBuilder, filterListBuilder, getUniqueSeasonYears and getExternalSummary.
     */
    public final ReportBuilder repository;
    /**
     * Supplies the download status behind loadingState and the dao that updatesDownloaded and
     * seasonDownloadRequest observe.
     */
    public final MapImageStatusRepository listRepository;
    /**
     * Gives the error text turned into a banner and the download states that make buttonEnabled
     * re-check.
     */
    public final HarvestModuleStore dataSource;
    public final FieldOperationDeleter detailRepository;
    public final PermissionsRepository summaryRepository;
    public final SnackbarQueue cropRepository;
    public final LiveData<Boolean> loadingState;
    /**
     * Collects the summary queries that loadSeason and loadSummary attach; each of its values
     * re-drives summaryEntityLive. A source stays attached until its own observer removes it.
     */
    public final MediatorLiveData<FieldSummaryModel> seasonSource = new MediatorLiveData<>();
    /**
     * The current org's distinct seasons; applySeasonSelection flags the one matching
     * selectedEntry in place.
     */
    public final LiveData<List<SeasonSummary>> seasonList;
    public final MeasurementConverter unitHelper;
    /**
     * Edit actions allowed for the current rows, recomputed by getEditTypes whenever operations,
     * selectedKeyLive or loadingLive emit.
     */
    public final MediatorLiveData<List<DataEditingType>> editTypes = new MediatorLiveData<>();
    /**
     * True while at least one edit type is offered.
     */
    public final LiveData<Boolean> editTypeState;
    /**
     * Posted by loadSeason once the season's data is available, either stored locally or after the
     * external fetch.
     */
    public final MediatorLiveData<ConsumableValue<SeasonSummary>> seasonSelection = new MediatorLiveData<>();

    /**
     * Holds the last selected season key, written by loadSeason.
     */
    public final SharedPreferences prefs;
    /**
     * Starts false; updateButtonState rewrites it when the operations source, summaryEntityLive or
     * the download states emit.
     */
    public final MediatorLiveData<Boolean> buttonEnabled = new MediatorLiveData<>();
    /**
     * Built by loadOperations; refreshSources detaches the old one from operations before
     * replacing it.
     */
    public LiveData<List<SliceSummaryModel>> listSource;
    /**
     * Posted by postEditGroups when grouped edit flows are needed.
     */
    public final MediatorLiveData<ConsumableValue<List<DataEditingGroupByFieldOperation>>> groupedOperations = new MediatorLiveData<>();
    /**
     * Posted by postEditGroups when only one old-style edit type is offered.
     */
    public final MediatorLiveData<ConsumableValue<DataEditingType>> singleEditType = new MediatorLiveData<>();
    /**
     * Rows from listSource, with harvest rows lacking a crop name dropped; feeds editTypes and
     * getFieldOperation.
     */
    public final MediatorLiveData<List<SliceSummaryModel>> operations = new MediatorLiveData<>();
    /**
     * Rows from operationSource sorted by sortByChart; dataExport is this same object, and
     * updateButtonState is passed its value.
     */
    public final MediatorLiveData<List<SliceSummaryModel>> pendingOperations = new MediatorLiveData<>();
    // What the export reads: the table's rows, the analyzed summary and the drill-in entries applied.
    public final MediatorLiveData<List<SliceSummaryModel>> dataExport = pendingOperations;
    public final MutableLiveData<FieldSummaryModel> fieldLabel = selectedEntry;
    public final ArrayList<AnalysisEntry> dataOperations = selectedFilters;


    /**
     * Starts with no value; refreshSources reassigns it, so each mediator must remove the old
     * object before the field changes, or the old query keeps feeding it.
     */
    public LiveData<List<SliceSummaryModel>> operationSource = new MutableLiveData<>();
    /**
     * Keeps the filter-tab queries observed; their observers write options into
     * GenericListFilters, and this mediator itself receives no value in this class.
     */
    public final MediatorLiveData<List<Filter>> filterOptions = new MediatorLiveData<>();
    /**
     * Tracks the sources attached by addFilterOptionSource so applyEntry can detach them before
     * building a new set of tabs.
     */
    private final List<LiveData<List<SliceSummaryModel>>> filterOptionSources = new ArrayList<>();


    /**
     * Each filter is built with the application context; applyEntry reinitializes them and
     * replaces productFilter's list.
     */
    public final ProductNameFilter productFilter = new ProductNameFilter(getMyApp());
    public final SummaryFieldFilter fieldFilter = new SummaryFieldFilter(getMyApp());
    public final ClientNameFilter clientFilter = new ClientNameFilter(getMyApp());
    public final FarmNameFilter farmFilter = new FarmNameFilter(getMyApp());
    public final PassNameFilter passFilter = new PassNameFilter(getMyApp());
    /**
     * isCurrentOrg compares it with the current org's id; with no current org the comparison is
     * false.
     */
    public String currentOrgId = "";

    // For MyOperationViewModelFactory, which passes only the application
    public AnalyzeViewModel(Application application) {
        // Every cast requires the Application to be a MyOperationApplication; the
        // FieldOperationDeleter gets the field operation dao and a Retrofit DataEditingService.
        this(application, new ReportBuilder((MyOperationApplication) application), new MapImageStatusRepository((MyOperationApplication) application),
                SolbeLorManagerImpl.INSTANCE, new FieldOperationDeleter((MyOperationApplication) application, ((MyOperationApplication) application).database.fieldOperationDao(),
                ((MyOperationApplication) application).platformRetrofit.create(DataEditingService.class)), IotManager.permissionsRepository, new SnackbarQueue());
        // Its reports apply the drill-in entries.
        repository.selectedFilters = selectedFilters;
    }

    /**
     * Builds every derived LiveData once; they stay attached for the model's life, while
     * refreshSources later swaps only operationSource and listSource.
     */
    public AnalyzeViewModel(Application application,
                            ReportBuilder repository,
                            MapImageStatusRepository listRepository,
                            HarvestModuleStore dataSource,
                            FieldOperationDeleter detailRepo,
                            PermissionsRepository summaryRepo,
                            SnackbarQueue snackbarQueue) {
        super(application);

        // getEditTypes returns a list in every case, so the value mapped here is never a null
        // list.
        this.editTypeState = Transformations.map(editTypes, types -> !types.isEmpty());

        this.repository = repository;
        this.listRepository = listRepository;
        this.dataSource = dataSource;
        this.detailRepository = detailRepo;
        this.summaryRepository = summaryRepo;
        this.cropRepository = snackbarQueue;
        // Follows the current org and re-subscribes to that org's download status whenever it
        // changes (nothing while no org is chosen). This emits true once a download has started.
        this.loadingState = Transformations.map(Transformations.switchMap(getMyApp().currentOrgLiveData, org -> org == null ? null : this.listRepository.shouldShowDownload(org.getId())), DownloadStatusMapper::isStarted);
        this.unitHelper = MeasurementConverter.INSTANCE;

        prefs = AppSettings.getInstance().getPreferences("myoperation.analyzetab.prefs.file");

        // Each source passes its own new value and the current values of the other two, so a
        // change in any one recomputes with the rest as they stand; postValue delivers the result
        // on the main thread later.
        editTypes.addSource(operations, ops -> editTypes.postValue(getEditTypes(selectedKey, ops, isLoading())));
        editTypes.addSource(selectedKeyLive, key -> editTypes.postValue(getEditTypes(key, operations.getValue(), isLoading())));
        editTypes.addSource(loadingLive, loading -> editTypes.postValue(getEditTypes(selectedKey, operations.getValue(), loading)));

        // Each new seasonSource value re-queries the analysis for that summary's crop season, crop and type. The
        // query uses the org that is current at emission time.
        // It stands for the season's entry: its name (area) and field count follow the season's row of the season list,
        // which sums the season's rows as they are now; until the list holds that row they are the ones SummaryObserver
        // gave the entry.
        summaryEntityLive = Transformations.switchMap(seasonSource, summary -> Transformations.switchMap(getSeasons(), seasons -> Transformations.map(repository.queryBuilder.loadFieldSummary(getCurrentOrg().getId(), summary.getSummaryAnalysisEntity().cropSeason, summary.getFieldOperationEntity().getCropName(), summary.getFieldOperationEntity().getOperationType()), model -> {
            if (model != null) {
                model.name = summary.name;
                model.count = summary.count;
                seasons.stream().filter(new MatchPredicate(model, 0)).findFirst().ifPresent(season -> {
                    model.name = seasonLabel((SeasonSummary) season);
                    model.count = ((SeasonSummary) season).fieldCount;
                });
            }
            return model;
        })));

        // Starts disabled until one of the sources below calls updateButtonState.
        buttonEnabled.setValue(false);
        // Each source ignores its own value and re-evaluates from pendingOperations and
        // loadingLive; refreshSources re-adds the operations source each time it builds a new one.
        buttonEnabled.addSource(operationSource, value -> updateButtonState(pendingOperations.getValue(), isLoading()));
        buttonEnabled.addSource(summaryEntityLive, summary -> updateButtonState(pendingOperations.getValue(), isLoading()));
        buttonEnabled.addSource(dataSource.getDownloadStates(), value -> updateButtonState(pendingOperations.getValue(), isLoading()));

        // Returning null detaches the previous org's query without emitting, so readers check
        // getValue() for null.
        seasonList = Transformations.switchMap(getMyApp().currentOrgLiveData, org -> org == null ? null : repository.getUniqueSeasonYears(org.getId()));
    }

    /**
     * With exactly one edit type that is old style, only that type is posted and the groups are
     * ignored; otherwise each key, in the set's insertion order, contributes its group.
     */
    public void postEditGroups(LinkedHashSet<String> keys, HashMap<String, DataEditingGroupByFieldOperation> groups) {
        List<DataEditingType> types = editTypes.getValue();
        if (types.size() == 1 && types.get(0).getOldStyle()) {
            singleEditType.postValue(new ConsumableValue<>(types.get(0)));
        } else {
            List<DataEditingGroupByFieldOperation> editFlows = new ArrayList<>();

            for (String key : keys) {
                DataEditingGroupByFieldOperation dataEditingGroupByFieldOperation = groups.get(key);
                // Duplicate ids are dropped through a HashSet, which does not keep order: [a, b,
                // a] becomes two ids in hash order, written back into the same group object.
                HashSet<String> fieldIds = new HashSet<>(dataEditingGroupByFieldOperation.getFieldOperationIds());
                dataEditingGroupByFieldOperation.setFieldOperationIds(new ArrayList<>(fieldIds));
                editFlows.add(dataEditingGroupByFieldOperation);
            }
            groupedOperations.postValue(new ConsumableValue<>(editFlows));
        }
    }

    /**
     * Picks the edit actions for the current rows from the selected entry's operation type.
     * Missing or empty rows give an immutable empty list, and without canEdit a new empty list.
     * Example: harvest with a grouped header and no load gives HARVEST_POST_CAL, VARIETY_EDIT,
     * CROP_AND_SEASON_EDIT.
     */
    public List<DataEditingType> getEditTypes(String key, List<SliceSummaryModel> models, boolean loading) {

        if (models == null || models.size() < 1)
            return Collections.emptyList();
        List<DataEditingType> filterOptions = new ArrayList<>();

        if (!canEdit)
            return filterOptions;

        // The case is chosen by the entry's field operation type; a type other than tillage,
        // harvest, seeding or application yields the empty list.
        String operationType = selectedEntry.getValue().getFieldOperationEntity().operationType;

        switch (operationType) {
            case "tillage":
                filterOptions.add(DataEditingType.TILLAGE_AREA_EDIT);
                filterOptions.add(DataEditingType.SEASON_EDIT);
                break;
            case "harvest":
            case "seeding":
                // The variety edit needs either a grouped header for the key or an active drill-in
                // entry, and no load in progress.
                boolean hasUniqueFilter = analysis.findHeader(key).grouped || getSelectedFilterValue() != null;
                if (operationType.equals("harvest"))
                    filterOptions.add(DataEditingType.HARVEST_POST_CAL);
                if (hasUniqueFilter && !loading)
                    filterOptions.add(DataEditingType.VARIETY_EDIT);
                if (operationType.equals("harvest"))
                    filterOptions.add(DataEditingType.CROP_AND_SEASON_EDIT);
                else if (operationType.equals("seeding")) {
                    filterOptions.add(DataEditingType.SEEDING_AREA_EDIT);
                    filterOptions.add(DataEditingType.CROP_AND_SEASON_EDIT);
                }
                break;
            case "application":
                // The same test as for harvest, here deciding product editing.
                hasUniqueFilter = analysis.findHeader(key).grouped || getSelectedFilterValue() != null;
                if (hasUniqueFilter && !loading) {
                    filterOptions.add(DataEditingType.PRODUCT_EDIT);
                } else if (analysis != null && analysis.findHeader(selectedKey).descending) {
                    // Product editing is only offered when all operations belong to one field
                    HashSet<String> fieldIds = new HashSet<>();
                    for (SliceSummaryModel model : models) {
                        fieldIds.add(model.getFieldOperationEntity().getFieldId());
                    }
                    if (fieldIds.size() == 1) {
                        filterOptions.add(DataEditingType.PRODUCT_EDIT);
                    }

                }
                // Area and season edits are offered for application rows whatever the product
                // outcome.
                filterOptions.add(DataEditingType.APPLICATION_AREA_EDIT);
                filterOptions.add(DataEditingType.SEASON_EDIT);
                break;
        }

        return filterOptions;
    }

    /**
     * Gives an empty list source when org, entry or analysis is missing. Otherwise the org id and
     * entry are captured now and do not follow later changes.
     */
    public LiveData<List<SliceSummaryModel>> loadOperations() {
        OrgEntity org = getCurrentOrg();

        String orgId = org != null ? org.getId() : null;
        FieldSummaryModel model = selectedEntry.getValue();

        if (model == null || analysis == null || orgId == null)
            return new MutableLiveData<>(Collections.emptyList());

        // Each filter-set emission queries with a copy of analysis carrying those sets, leaving
        // analysis itself unchanged; unlike operationSource it passes the summary's type.
        LiveData<List<SliceSummaryModel>> repoResult = Transformations.switchMap(filterSetsLiveData(), value -> {
            ChartConfig config = analysis.copy();
            config.filterSets = value;
            return repository.getSummaryReport(orgId, model.getSummaryAnalysisEntity().cropSeason, model.getFieldName(), false, model.getSummaryAnalysisEntity().type,
                    config, true, true);
        });
        return repoResult;
    }

    /**
     * Rebuilds both row queries for the current org and entry: operationSource feeds
     * pendingOperations and buttonEnabled, listSource feeds operations.
     */
    public void refreshSources() {

        // Returns early while org, analysis or entry is missing, leaving the previous sources
        // attached.
        if (!isReady())
            return;

        // Old sources come off first, otherwise the old query would keep writing rows next to the
        // new one.
        pendingOperations.removeSource(operationSource);
        buttonEnabled.removeSource(operationSource);

        String orgId = getCurrentOrg() != null ? getCurrentOrg().getId() : null;
        FieldSummaryModel model = selectedEntry.getValue();
        // The org id and entry are captured now, while analysis and the operation type are read
        // again at each filter-set emission.
        operationSource = orgId != null && model != null ? Transformations.switchMap(filterSetsLiveData(), value ->
                repository.getSummaryReport(orgId, model.getSummaryAnalysisEntity().cropSeason, model.getFieldName(), false, model.getFieldOperationEntity().operationType, analysis, true, true)
        ) : new MutableLiveData<>(Collections.emptyList());

        pendingOperations.addSource(operationSource, operationList -> {

            // When the data source reports an error for the org the banner is posted and the rows
            // are left as they were, so pendingOperations keeps its previous list.
            String errorMsg = getCurrentOrg() != null ? dataSource.errorShouldDisplay(getCurrentOrg().getId()) : null;
            if (errorMsg != null && getCurrentOrg() != null) {
                bannerMessage.postValue(new ConsumableValue<>(new BannerMessage(com.wellatec.myoperations.data.pojo.MessageType.ERROR, errorMsg)));
                return;
            }
            // Sorts a copy, so the emitted list itself is not reordered.
            List<SliceSummaryModel> items = new ArrayList<>(operationList);
            sortByChart(items);

            pendingOperations.postValue(items);
        });

        // Needed because the old source was removed from buttonEnabled above; the constructor's
        // registration only covered the initial source.
        buttonEnabled.addSource(operationSource, value -> updateButtonState(pendingOperations.getValue(), isLoading()));

        // Detaches the previous list query before loadOperations builds the next.
        operations.removeSource(listSource);
        listSource = loadOperations();

        operations.addSource(listSource, operationList -> {
            List<SliceSummaryModel> mutableOperations = new ArrayList<>(operationList);
            // isHarvest reads the entry as it is at emission time; only harvest rows are filtered,
            // other types pass through unchanged.
            if (isHarvest()) {
                final List<SliceSummaryModel> filteredOperations = new ArrayList<>();
                for (SliceSummaryModel operation : mutableOperations) {
                    if (operation.getFieldOperationEntity().getCropName() != null)
                        filteredOperations.add(operation);
                }
                operations.postValue(filteredOperations);
            } else {
                operations.postValue(mutableOperations);
            }
        });
    }

    /**
     * Builds a fresh chart config for the entry's operation type, using the "tablet" layout on
     * tablets and "chart1" otherwise, then views its first header. Needs selectedEntry set.
     */
    public void loadAnalysis() {

        analysis = ChartConfig.create(getApplication(), selectedEntry.getValue().getSummaryAnalysisEntity().operationType, DeviceUtils.isTablet(getApplication()) ? "tablet" : "chart1");
        selectedKey = analysis.headers.get(0).columnName;
        // Goes through resolveFilterKey, so it may hold the product column while selectedKey stays
        // the first header.
        analysis.selectedKey = resolveFilterKey(selectedKey);

        analysisLive.setValue(analysis);
        selectedKeyLive.setValue(selectedKey);
    }

    /**
     * Makes the entry the analyzed one, resets the drill-in state and loads its season. Returns
     * null and changes nothing for a missing entry or summary, or for a re-selection blocked by
     * activeFilters.
     */
    public FieldSummaryModel selectEntry(String category, FieldSummaryModel entry) {
        if (entry == null || entry.getSummaryAnalysisEntity() == null)
            return null;
        // The same entry means equal field id, field name, crop season, summary type and update
        // time to the millisecond.
        boolean isSame = selectedEntry.getValue() != null &&
                StringUtils.equals(selectedEntry.getValue().getFieldId(), entry.getFieldId()) &&
                StringUtils.equals(selectedEntry.getValue().getFieldName(), entry.getFieldName()) &&
                StringUtils.equals(selectedEntry.getValue().getSummaryAnalysisEntity().cropSeason, entry.getSummaryAnalysisEntity().cropSeason) &&
                StringUtils.equals(selectedEntry.getValue().getSummaryAnalysisEntity().type, entry.getSummaryAnalysisEntity().type) &&
                selectedEntry.getValue().getSummaryAnalysisEntity().updatedAt.toInstant().getMillis() == (entry.getSummaryAnalysisEntity().updatedAt.toInstant().getMillis());
        if (isSame) {
            for (AnalysisEntry filter : activeFilters) {
                if (StringUtils.equals(filter.name, "FieldOperationEntity.fieldId") && StringUtils.equals(filter.category, category)) {
                    return null;
                }
            }
        }
        // Sources are refreshed once with the old entry after activeFilters is cleared, and again
        // after selectedFilters and tempFilters are cleared and the new entry is set.
        activeFilters.clear();
        refreshSources();

        selectedFilters.clear();
        tempFilters.clear();
        selectedEntry.setValue(entry);
        refreshSources();

        // A season built from the entry's field id, operation type and name, kept only if
        // seasonList has no row with the same crop season, type and crop name.
        SeasonSummary summary = new SeasonSummary(entry.getFieldId(), entry.getFieldOperationEntity().operationType, entry.getFieldName());
        List<SeasonSummary> list = seasonList.getValue();
        if (list != null) {
            for (SeasonSummary other : list) {
                if (StringUtils.equals(other.cropSeason, summary.cropSeason) &&
                        StringUtils.equals(other.type, summary.type) &&
                        StringUtils.equals(other.cropName, summary.cropName)) {
                    summary = other;
                    break;
                }
            }
            // Season flags are updated only when the season list has loaded.
            applySeasonSelection(list);
        }
        // With refreshFromApi false a locally stored summary selects the season at once.
        loadSeason(summary, false);
        return entry;
    }

    /**
     * Restores an entry. With canEdit and a field operation it rebuilds the filter tabs, each with
     * a fresh query feeding its options. Then the entry is set and, with canEdit, the analysis
     * reloaded and filters reset before refreshSources. The canEdit parameter shadows the field
     * and does not change it.
     */
    public void applyEntry(FieldSummaryModel previous, boolean canEdit) {
        if (canEdit && previous.getFieldOperationEntity() != null) {
            String operationType = previous.getFieldOperationEntity().operationType;
            List<GenericListFilter> newFilter = new ArrayList<>();
            // Old tab queries are detached first, so only the new tabs' queries stay observed.
            for (LiveData<List<SliceSummaryModel>> source : filterOptionSources)
                filterOptions.removeSource(source);
            filterOptionSources.clear();

            // Tillage gets no product tab; application labels it as products, other types as
            // varieties.
            if (!"tillage".equals(operationType)) {
                int labelId = "application".equals(operationType) ? R.string.PRODUCTS : R.string.VARIETY_MAP;
                Context context = getMyApp();
                // productFilter gets a new GenericListFilter each time, so its label follows the
                // operation type; the other tabs reuse their existing filter objects.
                productFilter.genericListFilter = new GenericListFilter(context.getString(labelId), productFilter.createFilterItems(), false);
                GenericListFilter filter = productFilter.getGenericListFilter();
                filter.initFilters();
                newFilter.add(filter);
                addFilterOptionSource("SummaryAnalysisEntity.summaryProductName", filter);
            }

            if ("application".equals(operationType)) {
                GenericListFilter filter = passFilter.getGenericListFilter();
                filter.initFilters();
                newFilter.add(filter);
                addFilterOptionSource("SummaryAnalysisEntity.passName", filter);
            }

            GenericListFilter clientView, farmView, fieldView;

            clientView = clientFilter.getGenericListFilter();
            clientView.initFilters();

            newFilter.add(clientView);
            addFilterOptionSource("FieldEntity.clientName", clientView);
            farmView = farmFilter.getGenericListFilter();
            farmView.initFilters();

            newFilter.add(farmView);
            addFilterOptionSource("FieldEntity.farmName", farmView);
            fieldView = fieldFilter.getGenericListFilter();
            fieldView.initFilters();

            newFilter.add(fieldView);
            addFilterOptionSource("FieldEntity.name", fieldView);
            // The tabs reach the base class in the order added: product, pass, client, farm,
            // field, with the first two present only for some types.
            setFilters(newFilter);
        }


        // Set before loadAnalysis, which reads the entry's operation type.
        selectedEntry.setValue(previous);

        if (seasonList.getValue() != null)
            applySeasonSelection(seasonList.getValue());

        // Without canEdit the existing analysis is kept, and refreshSources returns early if there
        // is none yet.
        if (canEdit) {
            loadAnalysis();
            resetFilters();
        }

        refreshSources();
    }

    /**
     * Each emission of the column's header query replaces the tab's options with optionsFor the
     * rows; the source is remembered so applyEntry can detach it.
     */
    private void addFilterOptionSource(String columnName, GenericListFilter filter) {
        LiveData<List<SliceSummaryModel>> source = filterOptionsFor(columnName);
        filterOptionSources.add(source);
        filterOptions.addSource(source, values -> filter.setFilters(optionsFor(values, columnName)));
    }

    /**
     * Clears every flag, then sets it on the first season with the entry's crop season and
     * operation type whose crop name is the entry's crop name for harvest or the operation type
     * itself otherwise. Example: a seeding entry matches a row whose cropName is "seeding". With
     * no entry all stay unselected.
     */
    public void applySeasonSelection(List<SeasonSummary> list) {
        list.forEach(x -> x.selected = false);
        final FieldSummaryModel model = selectedEntry.getValue();
        if (model != null) {
            list.stream()
                    .filter(value -> {
                        String fieldOperationType = model.getFieldOperationEntity().operationType;
                        return StringUtils.equals(value.cropSeason, model.getSummaryAnalysisEntity().cropSeason) &&
                                StringUtils.equals(value.type, fieldOperationType) &&
                                StringUtils.equals(value.cropName, fieldOperationType.equals("harvest") ? model.getFieldOperationEntity().getCropName() : model.getFieldOperationEntity().operationType);
                    })
                    .findFirst()
                    .ifPresent(f -> f.selected = true);
        }
    }

    /**
     * Null while no org is chosen, which most callers here check.
     */
    public OrgEntity getCurrentOrg() {
        return (((MyOperationApplication) (getApplication().getApplicationContext())).getCurrentOrg());
    }

    /**
     * Without a current org nothing is queried or saved.
     */
    public void loadSeason(SeasonSummary season, boolean refreshFromApi) {
        OrgEntity org = getMyApp().getCurrentOrg();

        if (org != null) {
            LiveData<FieldSummaryModel> result = repository.queryBuilder.loadFieldSummary(org.getId(), season.cropSeason, season.cropName, season.type);
            // With refreshFromApi false a stored summary selects the season and detaches the
            // query; without one the query stays attached, so a summary stored later selects the
            // season and detaches it then.
            seasonSource.addSource(result, model -> {
                // A refresh answers once: later table changes must not select this season again.
                if (refreshFromApi) seasonSource.removeSource(result);

                if (model != null && !refreshFromApi) {
                    seasonSource.removeSource(result);
                    seasonSelection.postValue(new ConsumableValue<>(season));
                    return;
                }

                // Harvest and seeding fetch the external summary before selecting when nothing is
                // stored or on refresh; other types select at once.
                if ((season.type.equals("harvest") || season.type.equals("seeding")) && (model == null || refreshFromApi)) {
                    // In this branch the condition reduces to the type being seeding: seeding
                    // fetches by crop name without a season, harvest by crop season.
                    boolean isCrop = (refreshFromApi || model == null) && season.type.equals("seeding");
                    LiveData<?> extResult = repository.getExternalSummary(getCurrentOrg().getId(), isCrop ? null : season.cropSeason, null, isCrop ? season.cropName : null, isCrop, false, season.type);
                    seasonSource.addSource(extResult, details -> {
                        seasonSource.removeSource(extResult);
                        seasonSelection.postValue(new ConsumableValue<>(season));
                    });
                } else {
                    seasonSelection.postValue(new ConsumableValue<>(season));
                }
            });
            // The saved key joins crop season, type and crop name with no separator, whether or
            // not any data arrives.
            prefs.edit().putString("myoperation.analyzetab.lastSelectedSeason", season.cropSeason + season.type + season.cropName).apply();
        }
    }

    /**
     * Applies the chosen season once loadSeason has its data: its summary is loaded and handed to
     * SummaryObserver, which applies the entry (with shouldApply) and publishes it on seasonSource.
     */
    public void loadSummary(SeasonSummary season, boolean shouldApply) {
        // Without a current org nothing is loaded; otherwise each call attaches another query to
        // seasonSource.
        OrgEntity org = getCurrentOrg();
        if (org == null)
            return;
        LiveData<FieldSummaryModel> source = repository.queryBuilder.loadFieldSummary(org.getId(), season.cropSeason, season.cropName, season.type);
        seasonSource.addSource(source, new SummaryObserver(this, source, season, shouldApply));
    }

    // The entry's name is the season's name as the season selector shows it (area and unit).
    public String seasonLabel(SeasonSummary season) {
        return getSeasonName(season);
    }

    /**
     * True only when currentOrgId equals the current org's id; false with no current org.
     */
    public boolean isCurrentOrg() {
        String orgId = getCurrentOrg() != null ? getCurrentOrg().getId() : null;
        return this.currentOrgId.equals(orgId);

    }


    /**
     * Keeps the field of the column at getCurrentChartId as the sort column, sets isChartMode,
     * then rebuilds sources so the rows are sorted again.
     */
    public void updateChartMode() {
        if (!isReady())
            return;

        // getCurrentChartId returns the chart type's count, used here as a column index; that
        // column must be an AverageDepthQuery.
        AverageDepthQuery currentQuery = (AverageDepthQuery) analysis.getCurrentColumns().get(getCurrentChartId());
        selectedChart = currentQuery.field;
        isChartMode = analysis instanceof HarvestChartConfig;
        refreshSources();
    }

    // A new season brings its own chart config, so the sort column and direction follow it.
    public void onSeasonChanged() {
        updateChartMode();
    }

    // Position of the sorted chart column among the current columns; -1 when none matches.
    public int getSortedColumnIndex() {
        List<AverageDepthQuery> columns = analysis == null ? null : analysis.getCurrentColumns();
        for (int i = 0; columns != null && i < columns.size(); i++) {
            if (StringUtils.equals(columns.get(i).field, selectedChart)) {
                return i;
            }
        }
        return -1;
    }

    // The header sets isChartMode from its sort direction.
    public boolean isSortDescending() {
        return isChartMode;
    }

    /**
     * Example: three loaded rows while not loading give false, and the same rows while loading
     * give true, provided the org is the current one.
     */
    public void updateButtonState(List<SliceSummaryModel> list, boolean loading) {
        boolean enabled = true;
        // Enabled only while loading or without operations, and only for the current organization
        if (!loading && list != null && !list.isEmpty() || !isCurrentOrg()) {
            enabled = false;
        }
        buttonEnabled.setValue(enabled);
    }

    /**
     * Category of the first active drill-in entry, or null when none is active; getEditTypes
     * treats non-null as allowing variety and product edits.
     */
    public String getSelectedFilterValue() {
        for (AnalysisEntry filter : selectedFilters) {
            if (filter.active)
                return filter.category;
        }
        return null;
    }

    /**
     * True when any drill-in entry is on the field id column, matched by exact name.
     */
    public boolean hasFieldIdFilter() {
        for (AnalysisEntry model : selectedFilters) {
            if (model.name.equals("FieldOperationEntity.fieldId")) {
                return true;
            }
        }
        return false;
    }

    /**
     * False while loading, even with entries present.
     */
    public boolean hasAppliedFilters() {

        return (!isLoading()) && selectedFilters.size() > 0;
    }

    /**
     * False while headers remain without a filter. Otherwise true only when the viewed key is the
     * field id column and the field-and-pass case, which switches the key to the field operation
     * id, does not hold.
     */
    public boolean shouldUseFieldFilter() {
        if (hasUnappliedFilters())
            return false;
        String filterKey = hasFieldAndPassFilter() ? "SummaryAnalysisEntity.fieldOperationId" : selectedKey;
        return filterKey.equals("FieldOperationEntity.fieldId");
    }

    /**
     * True only when a field-id entry is applied and the pass column is the viewed key.
     */
    public boolean hasFieldAndPassFilter() {
        boolean hasFieldFilter = false;
        for (AnalysisEntry model : selectedFilters) {
            if (StringUtils.equals(model.name, "FieldOperationEntity.fieldId")) {
                hasFieldFilter = true;
                break;
            }
        }

        return hasFieldFilter && StringUtils.equals(selectedKey, "SummaryAnalysisEntity.passName");
    }

    /**
     * Counts chart types whose built columns hold more than one value for analysis.selectedKey;
     * buildColumns must return an entry for that key. Example: three types with 1, 2 and 4 values
     * give 2.
     */
    public int countFieldsWithMultipleOps() {
        int result = 0;

        for (TextCount chart : analysis.chartTypes) {
            Map<String, List<Double>> columns = analysis.buildColumns(getApplication().getApplicationContext(), chart.text);
            if (columns.get(analysis.selectedKey).size() > 1)
                result++;
        }
        return result;
    }

    /**
     * Switches the viewed column: sets both keys, recomputes the sort column and mode, rebuilding
     * sources, then drops to the first chart when the current one has fewer than two values for
     * the key.
     */
    public void selectKey(String columnName) {

        selectedKey = columnName;
        analysis.selectedKey = resolveFilterKey(columnName);
        updateChartMode();
        List<TextCount> types = analysis.chartTypes;

        // With no chart types it returns after selectChart(0) without posting analysisLive here or
        // selectedKeyLive.
        if (types.size() < 1) {
            selectChart(0);
            return;
        }
        // Example: selectedIndex 3 with two chart types checks the first chart.
        int index = selectedIndex.getValue() < types.size() ? selectedIndex.getValue() : 0;
        Map<String, List<Double>> columns = analysis.buildColumns(getApplication().getApplicationContext(), types.get(index).text);
        if (columns.get(analysis.selectedKey).size() < 2)
            selectChart(0);
        analysisLive.setValue(analysis);
        selectedKeyLive.setValue(selectedKey);
    }

    /**
     * For field chart configs an applied product drill-in entry redirects any key to the product
     * column; otherwise the key is returned unchanged. Example: FieldEntity.name with a product
     * entry gives SummaryAnalysisEntity.summaryProductName.
     */
    public String resolveFilterKey(String key) {
        if (analysis instanceof FieldChartConfig) {
            boolean hasProductFilter = false;
            for (AnalysisEntry entry : selectedFilters) {
                if (entry.name.equals("SummaryAnalysisEntity.summaryProductName")) {
                    hasProductFilter = true;
                    break;
                }
            }
            if (hasProductFilter) return "SummaryAnalysisEntity.summaryProductName";
        }
        return key;
    }

    /**
     * Recreates analysis for the chosen chart type, keeping the resolved key; it neither touches
     * selectedChart nor refreshes sources.
     */
    public void selectChart(int chartId) {
        String chartSelected = "chart1";

        // Example: chartId 5 with two types builds "chart1" yet stores 5, after which
        // getCurrentChartId gives 0.
        if (chartId < analysis.chartTypes.size()) {
            chartSelected = analysis.chartTypes.get(chartId).text;
        }
        String chartKey = analysis.selectedKey;
        analysis = ChartConfig.create(getApplication(), selectedEntry.getValue().getSummaryAnalysisEntity().operationType, chartSelected);
        analysis.selectedKey = chartKey;
        analysisLive.setValue(analysis);
        selectedIndex.setValue(chartId);
    }

    /**
     * Returns the count of the selected chart type, not its index, and 0 when selectedIndex is
     * past the list.
     */
    public int getCurrentChartId() {
        final int defaultChart = 0;
        List<TextCount> chartTypes = analysis.chartTypes;

        if (chartTypes.size() > selectedIndex.getValue())
            return chartTypes.get(selectedIndex.getValue()).count;
        return defaultChart;
    }

    /**
     * The precondition of refreshSources and updateChartMode.
     */
    public boolean isReady() {
        return getCurrentOrg() != null &&
                analysis != null &&
                repository != null &&
                selectedEntry.getValue() != null &&
                selectedEntry.getValue().getSummaryAnalysisEntity() != null;
    }

    public boolean isLoading() {
        boolean loading = loadingLive.getValue();

        return loading;
    }

    /**
     * Sorts in place by the chart column with "-Chart" stripped, so "yield-Chart" sorts by
     * "yield", descending while isChartMode is true; nothing happens without a list or analysis.
     */
    public void sortByChart(List<? extends SummaryAnalysisModelWithEmbeds> list) {
        if (list == null || analysis == null)
            return;

        String pathName = selectedChart;

        if (pathName != null && pathName.contains("-Chart")) {
            pathName = pathName.replace("-Chart", "");
        }
        Collections.sort(list, new PathComparator(pathName, isChartMode));
    }


    public boolean isEditMode() {
        return isEditing;
    }

    // A row drills in while a header is still without a filter.
    public boolean isDrillInEnabled() {
        return hasUnappliedFilters();
    }

    // A row opens the map at the field level, as the map button does.
    public boolean isMapNavigationEnabled() {
        return shouldUseFieldFilter();
    }

    // Product editing is offered for the current rows (getEditTypes lists PRODUCT_EDIT); setup/lornetro/RowClickListener.
    public boolean isProductEditEnabled() {
        List<DataEditingType> types = editTypes.getValue();
        return types != null && types.contains(DataEditingType.PRODUCT_EDIT);
    }

    // The loaded rows (operations) of one field operation, for the edit-mode row click (RowClickListener).
    public LiveData<List<SliceSummaryModel>> getFieldOperation(String fieldOperationId) {
        // Filters at each emission of operations, so the result follows later reloads; an absent
        // list gives an empty one.
        return Transformations.map(operations, ops -> {
            List<SliceSummaryModel> rows = new ArrayList<>();
            if (ops != null)
                for (SliceSummaryModel row : ops)
                    if (fieldOperationId.equals(row.getFieldOperationEntity().getId()))
                        rows.add(row);
            return rows;
        });
    }

    /**
     * Compares counts only. Example: with four headers, fewer than three drill-in entries means a
     * header is still free.
     */
    public boolean hasUnappliedFilters() {
        if (analysis == null)
            return false;

        return selectedFilters.size() < analysis.headers.size() - 1;
    }

    // returns the columns that have no filter applied
    public ArrayList<ColumnQuery> getUnappliedFilters() {
        ArrayList<ColumnQuery> availableFilters = new ArrayList<>();

        // A header counts as filtered when any drill-in entry has its exact column name; requires
        // analysis.
        for (ColumnQuery query : analysis.headers) {
            boolean hasFilter = false;

            for (AnalysisEntry filter : selectedFilters) {
                if (filter.name.equals(query.columnName)) {
                    hasFilter = true;
                    break;
                }
            }
            if (!hasFilter)
                availableFilters.add(query);
        }
        return availableFilters;
    }

    /**
     * Requires a selected entry with a field operation.
     */
    public boolean isHarvest() {
        FieldSummaryModel value = selectedEntry.getValue();
        return value.getFieldOperationEntity().operationType.equals("harvest");
    }

    /**
     * The filter set is fixed at call time: the drill-in entries plus the product entry when
     * given.
     */
    public LiveData<List<SliceSummaryModel>> filterOptionsWithProduct(String productName) {
        List<AnalysisEntry> newFilterSet = new ArrayList<>();
        newFilterSet.addAll(selectedFilters);

        if (productName != null)
            newFilterSet.add(new AnalysisEntry("SummaryAnalysisEntity.summaryProductName", productName, productName, false));

        // Each emission of filterSetsLiveData only triggers a new query; its value is ignored, and
        // analysis is copied so the field is not changed.
        return Transformations.switchMap(filterSetsLiveData(), values -> {
            ChartConfig config = analysis.copy();
            config.filterSets = newFilterSet;

            return repository.filterListBuilder.getAnalysisHeaders(getCurrentOrg().getId(),
                    selectedEntry.getValue().getSummaryAnalysisEntity().cropSeason,
                    "",
                    selectedEntry.getValue().getFieldOperationEntity().operationType,
                    config);
        });
    }

    /**
     * The options of one filter tab: one per distinct non-empty value of the column among the
     * summary rows, in their order, each queried by that column.
     */
    public List<Filter> optionsFor(List<SliceSummaryModel> values, String columnName) {
        List<Filter> options = new ArrayList<>();
        if (values == null)
            return options;
        for (SliceSummaryModel value : values) {
            String option = value.getStringValueForPath(columnName, getMyApp());
            if (StringUtils.isNotEmpty(option)) {
                Filter filter = new Filter(option, option, columnName);
                // Duplicates are found with Filter.equals against the options gathered so far, so
                // the first occurrence sets the position.
                if (!options.contains(filter))
                    options.add(filter);
            }
        }
        return options;
    }

    /**
     * Re-queries the column each time selectedEntry changes, reading org, entry and analysis at
     * that moment; the emitted value itself is not used.
     */
    public LiveData<List<SliceSummaryModel>> filterOptionsFor(String columnName) {
        return Transformations.switchMap(selectedEntry, value -> repository.filterListBuilder.getAnalysisHeaders(getCurrentOrg().getId(),
                selectedEntry.getValue().getSummaryAnalysisEntity().cropSeason,
                columnName,
                selectedEntry.getValue().getFieldOperationEntity().operationType,
                analysis));
    }

    @Override
    public TabType createFilterModel() {
        return TabType.ANALYZE;
    }

    @Override
    public LiveData<List<SeasonSummary>> getSeasons() {
        return seasonList;
    }

    /**
     * Formats the season's value as a rounded integer with the locale's grouping, plus the org's
     * area unit. Example: 1234.6 rounds to 1235 and prints "1,235" before the unit in a US locale.
     * Needs a current org.
     */
    @Override
    public String getSeasonName(SeasonSummary value) {
        long ceil = Math.round(value.value);

        String cost = NumberFormat.getIntegerInstance().format(ceil);
        OrgEntity org = getMyApp().getCurrentOrg();
        UnitSystem unit = UnitSystem.Companion.fromName(org.getUnitOfMeasurePreference());
        String areaUnit = unitHelper.unitForVariableRepId("vrAreaRemaining", unit, org.getOrganizationPreferences());
        String unitString = ResourceLookup.findString(getMyApp(), areaUnit);

        return cost + " " + unitString;
    }

    @Override
    public LiveData<Boolean> getDownloadMoreVisible() {
        return loadingState;
    }

    /**
     * The selected season shows only its crop season; others show their summary text.
     */
    @Override
    public String getSeasonLabel(SeasonSummary summary) {
        return summary.selected ? summary.cropSeason : summary.getSummaryText(getApplication(), true);
    }

    public MyOperationApplication getMyApp() {
        return ((MyOperationApplication) getApplication());
    }

    /**
     * True when the pass column is viewed or any drill-in entry is on it.
     */
    public boolean hasPassFilter() {
        boolean passFilter = false;
        if (StringUtils.equals(selectedKey, "SummaryAnalysisEntity.passName"))
            passFilter = true;
        else {
            for (AnalysisEntry model : selectedFilters) {
                if (StringUtils.equals(model.name, "SummaryAnalysisEntity.passName")) {
                    passFilter = true;
                    break;
                }
            }
        }
        return passFilter;
    }

    /**
     * The org's field operation updates once they are downloaded (FieldOperationDownloadService stores their SUCCESS row
     * when the org's download has fetched them); emits null until then.
     */
    public LiveData<app.model.SolbeLorRequest> updatesDownloaded() {
        // With no org the source holds null, so observers get an explicit null rather than no
        // emission.
        return Transformations.<OrgEntity, app.model.SolbeLorRequest>switchMap(getMyApp().currentOrgLiveData, org -> org == null ? new MutableLiveData<>(null)
                : listRepository.getDao().observeStatusUpdate(org.getId(), com.wellatec.myoperations.data.pojo.SolbeLorStatusType.FIELD_OPERATION_UPDATES,
                com.wellatec.myoperations.data.pojo.SolbeLorStatus.SUCCESS));
    }

    /**
     * The stored field operation download request of the selected entry's crop season (startDate is
     * January 1 of that year, as SolbeLorManagerImpl stores it); its date is the "last updated"
     * label. Emits null while nothing is selected or nothing was downloaded for the season.
     */
    public LiveData<app.model.SolbeLorRequest> seasonDownloadRequest() {
        // Recomputes for each selected entry; the crop season must parse as a plain integer year.
        return Transformations.<FieldSummaryModel, app.model.SolbeLorRequest>switchMap(selectedEntry, entry -> {
            OrgEntity org = getCurrentOrg();
            if (entry == null || org == null || entry.getFieldOperationEntity() == null
                    || entry.getFieldOperationEntity().getCropSeason() == null) {
                return new MutableLiveData<>(null);
            }
            int year = Integer.parseInt(entry.getFieldOperationEntity().getCropSeason());
            // Only the request's startDateText is used, as the key for that season's latest
            // FIELD_OPERATION status.
            app.model.SolbeLorRequest january = new app.model.SolbeLorRequest(org.getId(), new org.joda.time.DateTime(year, 1, 1, 1, 1),
                    com.wellatec.myoperations.data.pojo.SolbeLorStatus.NEEDS_DOWNLOAD);
            return listRepository.getDao().observeLatestStatus(org.getId(),
                    com.wellatec.myoperations.data.pojo.SolbeLorStatusType.FIELD_OPERATION, january.startDateText);
        });
    }

}
