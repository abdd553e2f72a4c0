/*
 * Feeds a generic list with the flags of the currently selected org and the settings that shape
 * how they show. The selected org drives flagsLiveData, which reads the org's flags from the flag
 * DAO and sorts them by description. That one LiveData is both the list's source items and the
 * feed for the category filter's options. Headers come from a stored setting combined with the
 * org's categories, and transformItems drops the flags that match a header. The loading source
 * mirrors a map-layer setting, and init hands sort state to the FlagListSortPreferences instance.
 */
package app.callback

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.flag.sort.FlagListSortPreferences
import app.flags.filter.FlagListFilter
import app.repository.FlagViewModel
import app.repository.SettingsRepository
import app.repository.settingsDataStore
import kotlinx.coroutines.Dispatchers
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class FlagListViewModel(
        private val flagsRepository: FlagViewModel,
        private val settingsRepository: SettingsRepository,
        application: Application, flagListSortUtil: FlagListSortPreferences)
    : ListViewModel<FlagWithEmbeds?>(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        FlagViewModel.instance ?: FlagViewModel(Dispatchers.IO).also { FlagViewModel.instance = it },
        SettingsRepository(application.settingsDataStore), application, FlagListSortPreferences()
    )

    /**
     * Label given to flags that have no category name when the filter options are built.
     */
    private val otherLabel: String = application.getString(R.string.OTHER)

    /** Set when the map tab takes this list; only stored. */
    @JvmField var isVisible: Boolean = false

    /** The flags follow the database on their own: a refresh sets the list up once, then reruns the search filter. */
    fun refresh() { setupSources(); refreshSearch() }

    /**
     * Ties this list to the FLAGS tab for its filter model.
     */
    override fun createFilterModel(): TabType = TabType.FLAGS

    /**
     * combine emits only after both the setting and the category flow have produced a value, then
     * again whenever either changes. distinctUntilChanged skips a repeat of the same org, and
     * filterNotNull holds back output until an org is chosen.
     */
    override fun createHeaderSource(): LiveData<List<String?>?> = settingsRepository.observeSetting("FLAGS_DISABLED_CATEGORY_IDS")
            .combine(getApplication<MyOperationApplication>().selectedOrgLiveData.asFlow()
                    .distinctUntilChanged()
                    .filterNotNull()
                    .flatMapLatest {
                        // flatMapLatest drops the previous org's category query as soon as a new
                        // org arrives, so stale counts cannot be combined.
                        flagsRepository.getCategoryRepo().getFlagCategoriesWithFlagCount(it.id)
                    }) { disabledCategoryIds, categories ->
                // Ids of the categories that are disabled in the settings
                categories.filter { disabledCategoryIds.contains(it.id) }.map { it.id }
            }.asLiveData()

    /**
     * The setting defaults to true, so with nothing stored the layer counts as enabled and this
     * source emits false.
     */
    override fun createLoadingSource(): LiveData<Boolean> {
        // The cell is shown while the flag map layer is disabled
        return settingsRepository.observeBooleanSetting("FLAGS_MAP_LAYER_ENABLED", true)
                .map { !it }
                .asLiveData()
    }

    override fun transformItems(items: List<FlagWithEmbeds?>): List<FlagWithEmbeds?> {
        // Read at call time: before the headers have emitted, orEmpty yields no entries and every
        // item is kept.
        val disabledCategories = headers.value.orEmpty()

        return items.filter {
            // Matching is on the flag's description, not its category name.
            val category = it?.flagEntity?.description ?: ""
            !disabledCategories.contains(category)
        }
    }

    override fun getSearchableStrings(item: FlagWithEmbeds?): List<String?> {
        // Order is category, field, farm, client, and null names are left out; a null item yields
        // an empty list.
        val result = mutableListOf<String>()
        if (item != null) {
            val fCategory = item.categoryName
            val fField = item.fieldName
            val fFarm = item.farmName
            val fClient = item.clientName
            if (fCategory != null) {
                result.add(fCategory)
            }
            if (fField != null) {
                result.add(fField)
            }
            if (fFarm != null) {
                result.add(fFarm)
            }
            if (fClient != null) {
                result.add(fClient)
            }
        }
        return result
    }

    override fun createFilters(): MutableList<BaseGenericListFilter<FlagWithEmbeds?>> {
        // Exactly one filter is built, so the returned list always has one entry.
        val filter = FlagListFilter(getApplication(), getApplication<MyOperationApplication>().getString(R.string.OTHER),
                busy)
        val filterOptions = filter.genericListFilter

        // A null category falls under otherLabel, and distinct keeps first-seen order: categories
        // [A, null, A] give [A, OTHER].
        val headersByItem = flagsLiveData.map { flags ->
            flags.orEmpty().map { it?.categoryName ?: otherLabel }.distinct()
        }
        // Each new category list replaces the filter's options outright, with the same string as
        // both parts of each Filter.
        filteredItems.addSource(headersByItem) { categoryStrings: List<String> ->
            val categories = categoryStrings.map { Filter(it, it) }
            filterOptions.filters = categories
        }

        return listOf(filter) as MutableList<BaseGenericListFilter<FlagWithEmbeds?>>
    }

    /**
     * distinctUntilChanged stops reselecting the same org from starting a new query. switchMap
     * drops the old org's source.
     */
    private val flagsLiveData: LiveData<List<FlagWithEmbeds?>?> =
            (application as MyOperationApplication).selectedOrgLiveData
                    .distinctUntilChanged()
                    .switchMap {
                        // A cleared org (null) has no flags to show.
                        if (it == null) return@switchMap null
                        // The DAO query runs once per distinct org.
                        val mFlags = flagsRepository.getAllForOrgWithEmbedsSync(it.id)
                        // The flags of the org, re-read off the main thread whenever the flag tables change.
                        mFlags.map { flags ->
                                flags.sortedBy { mobileFlagEntity: FlagWithEmbeds -> mobileFlagEntity.flagEntity?.description } }
                    }
    /**
     * The same instance that createFilters maps into category options, so items and options follow
     * one query.
     */
    override fun createSourceItems(): LiveData<List<FlagWithEmbeds?>?> = flagsLiveData

    /** The org's flags with field, farm, client and category names (FlagDao.observeByField, observed). */
    @Suppress("UNCHECKED_CAST")
    private fun FlagViewModel.getAllForOrgWithEmbedsSync(orgId: String) =
        getApplication<MyOperationApplication>().database.flagDao().observeByField(orgId) as LiveData<List<FlagWithEmbeds>>

    init {
        // Runs after the property initializers above, in declaration order.
        stateProvider = flagListSortUtil
    }
}

// The flag categories of an org with their flag counts (the category DAO's org query).
private fun FlagViewModel.getCategoryRepo() = categoryRepo
/**
 * Exposes the category DAO's org query as a Flow of category records for the header combine.
 */
@Suppress("UNCHECKED_CAST")
private fun app.data.dao.SaveableDao.getFlagCategoriesWithFlagCount(orgId: String) =
    observeByOrgId(orgId) as kotlinx.coroutines.flow.Flow<List<app.category.TagRecord>>
/**
 * Headers compare disabled setting ids against this tagId.
 */
private val app.category.TagRecord.id: String? get() = tagId
