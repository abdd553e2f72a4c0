/*
 * View model base that turns a loaded list into the filtered, searched and grouped rows a generic
 * list screen shows. setupSources builds a chain of MediatorLiveData. sourceItems feeds
 * contentItems, and contentItems plus the search text, filter selections, loading state and
 * headers feed filteredItems. getListItems maps filteredItems into ListItem rows. applyFilter
 * produces three stages: baseItems after the filters, listItems after transformItems, and
 * filteredItems after the search. The count values come from the sizes of these stages.
 * setupSources must run once before the counts, filters or list are used.
 */
package app.dispatch4;

import android.app.Application;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.filter5.BaseGenericListFilter;
import app.filter5.GenericListFilter;
import app.handlers.ActionObserver;
import app.handlers.LiveDataObserver;
import app.handlers.LiveDataObserver2;
import app.handlers.MappingFunction;
import app.handlers.ObserverDispatcher;
import app.mapping2.FragmentUpdateDispatcher;
import app.mapping2.FragmentUpdateObserver;
import app.mapping2.ValueObserver;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.utility.AbstractDecoder;
import com.wellatec.myoperations.utility.CurrentLocationProvider;
import observers.DispatchObserver;
import org.apache.commons.lang3.StringUtils;
import app.listeners.FragmentObserver;
import app.listeners.UiStateObserver;
import app.listeners.FunctionObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

@Deprecated
public abstract class ListViewModel<T> extends FilterViewModelBase {
    /**
     * Null until setupSources assigns it from createSourceItems.
     */
    public LiveData<List<T>> sourceItems;
    /**
     * Filters in the order applyFilter runs them: those from createFilters, then the optional
     * extra filter.
     */
    public final ArrayList sources;
    public final MediatorLiveData<List<T>> contentItems;
    /**
     * Rows in contentItems but not in listItems, that is, removed by the filters or by
     * transformItems.
     */
    public final MediatorLiveData<Integer> hiddenCount;
    /**
     * Rows the filters removed from contentItems.
     */
    public final MediatorLiveData<Integer> excludedCount;
    /**
     * Rows transformItems removed after the filters ran.
     */
    public final MediatorLiveData<Integer> pendingCount;
    public final MediatorLiveData<Boolean> showEmptyState;
    /**
     * Replaced by createLoadingSource in setupSources, so observers must fetch it through
     * getLoadingState after setup; the same goes for headers.
     */
    public LiveData<Boolean> isLoading;
    public LiveData<List<String>> headers;
    public final MediatorLiveData<Boolean> hasContent;
    public OrgEntity org;
    public final MediatorLiveData<Boolean> hasFilteredItems;
    public final MutableLiveData<List<T>> baseItems;
    public final MutableLiveData<List<T>> listItems;
    public final MutableLiveData<SortOptions<T>> headerState;
    public final MutableLiveData<String> searchText;
    public final MediatorLiveData<List<T>> filteredItems;
    public boolean initialized;
    public SortController stateProvider;
    public AbstractDecoder groupingHelper;
    public Parcelable savedState;
    public final CurrentLocationProvider settings;
    public boolean busy;
    /** Whether the list shows its action button; a selection list (fieldlist/SelectableFieldListFragment) turns it off. */
    public final MutableLiveData<Boolean> isActionVisible = new MutableLiveData<>(true);
    public ListViewModel(Application app) {
        super(app);

        // set instance variables
        this.busy = false;
        this.initialized = false;
        this.sources = new ArrayList();
        this.filteredItems = new MediatorLiveData<>();
        this.baseItems = new MutableLiveData<>();
        this.listItems = new MutableLiveData<>();
        this.headerState = new MutableLiveData<>();
        this.searchText = new MutableLiveData<>("");
        this.contentItems = new MediatorLiveData<>();
        this.hiddenCount = new MediatorLiveData<>();
        this.excludedCount = new MediatorLiveData<>();
        this.pendingCount = new MediatorLiveData<>();
        this.showEmptyState = new MediatorLiveData<>();
        this.isLoading = new MutableLiveData<>(false);
        this.headers = new MutableLiveData<>(new ArrayList<>());
        this.hasContent = new MediatorLiveData<>();
        this.hasFilteredItems = new MediatorLiveData<>();
        // The app object must be MyOperationApplication, or these casts throw.
        this.org = ((MyOperationApplication)app).getCurrentOrg();
        this.settings = ((MyOperationApplication)app).userLocationUtility;
    }

    /**
     * Each call builds a new mapped LiveData, so a caller should observe one result rather than
     * calling this repeatedly.
     */
    public LiveData<List<ListItem>> getListItems(){
        return Transformations.map(this.filteredItems, (filteredItems -> {
            return this.buildListItems(filteredItems);
        }));
    }

    public abstract LiveData<List<T>> createSourceItems();

    public abstract List<BaseGenericListFilter<T>> createFilters();

    /**
     * Returning non-null adds one more filter, run after the others, whose selected filter strings
     * also feed filterNames.
     */
    public BaseGenericListFilter<T> getExtraItem() {
        return null;
    }

    public LiveData<Boolean> getLoadingState() {
        return this.isLoading;
    }

    /**
     * Requires setupSources to have run, since contentItems has no value before it.
     */
    public int getItemCount() {
        return this.contentItems.getValue().size();
    }

    /**
     * Needs baseItems, which only applyFilter sets; updateExcludedCount checks for null before
     * calling this.
     */
    public int getExcludedCount() {
        return this.contentItems.getValue().size() - this.baseItems.getValue().size();
    }

    public void setupSources() {

        // The guard makes repeated calls harmless, so sources are not added twice.
        if(this.initialized) {
            return;
        }

        this.initialized = true;
        Collection<BaseGenericListFilter<T>> filters = createFilters();

        List<GenericListFilter> fieldNames = (List<GenericListFilter>) filters.stream()
                .map(new MappingFunction(1))
                .collect(Collectors.toList());

        this.sources.addAll(filters);

        // Set the filter names once
        this.updateFilters(fieldNames);

        BaseGenericListFilter<T> extraFilter = getExtraItem();

        if (extraFilter != null) {
            this.sources.add(extraFilter);
            this.selectedFilter = extraFilter.getGenericListFilter();
            // The extra filter's enabled strings flow into filterNames, which in turn feeds
            // filteredItems below.
            this.filterNames.addSource(this.selectedFilter.getEnabledFilterStringsLiveData(), new FunctionObserver(0, new FilterSelectionObserver(this)));
        }

        // Next, initialize the content list
        this.filteredItems.setValue(Collections.emptyList());

        // Initialize the source list
        this.sourceItems = createSourceItems();

        this.contentItems.setValue(Collections.<T>emptyList());

        // Initialize the header
        this.headerState.setValue(this.createStateHolder());

        this.contentItems.addSource(this.sourceItems, new DispatchObserver(this, 3));

        this.contentItems.addSource(this.headerState, new ActionObserver(this, 2));

        this.filteredItems.addSource(this.contentItems, new LiveDataObserver(this, 2));

        this.filteredItems.addSource(this.searchText, new LiveDataObserver2(this, 2));
        this.filteredItems.addSource( this.selectedFilterNames, new ObserverDispatcher(this, 4));

        this.filteredItems.addSource(this.filterNames, new FragmentUpdateObserver(this, 2));

        // Counts derived from the content and filtered lists
        this.excludedCount.addSource( this.contentItems, new ValueObserver(this, 2));

        this.excludedCount.addSource( this.baseItems, new ChangeObserver(this, 1));

        this.pendingCount.addSource( this.baseItems, new FragmentUpdateDispatcher(this, 3));

        this.pendingCount.addSource( this.listItems, new ListObserver(this, 0));

        this.hiddenCount.addSource( this.contentItems, new ListRefreshObserver(this, 0));

        this.hiddenCount.addSource( this.listItems, new ListLoadObserver(this, 0));

        // True only when excludedCount is above zero; a null count counts as false.
        this.hasFilteredItems.addSource(this.excludedCount, count -> this.hasFilteredItems.setValue(count != null && count > 0));

        // isLoading and headers are replaced here, so filteredItems and hasContent follow the
        // subclass's sources, not the constructor defaults.
        this.isLoading = createLoadingSource();

        this.filteredItems.addSource(this.isLoading, new UiStateObserver(this, 2));
        this.headers = createHeaderSource();
        this.filteredItems.addSource(this.headers, new FragmentObserver(this, 2));

        this.hasContent.addSource(this.headers, new ListObserver(this, 1));
        this.showEmptyState.addSource(this.hasContent, new ListRefreshObserver(this, 1));
        this.showEmptyState.addSource(this.hasFilteredItems, new ListLoadObserver(this, 1));
    }

    /**
     * Example: 10 content rows and 5 in listItems give 5 hidden; before applyFilter has set
     * listItems the count is 0.
     */
    public final void updateHiddenCount() {

        List<T> list = this.listItems.getValue();
        List<T> fullList = this.contentItems.getValue();

        if(list == null || fullList == null) {
            this.hiddenCount.setValue(0);
        } else {
            int hiddenItems = this.getItemCount() - list.size();
            this.hiddenCount.setValue(hiddenItems);
        }
    }

    /**
     * Writes only when the value changes, so observers such as hasFilteredItems are not
     * re-notified for the same count. Example: 10 content rows and 7 base rows give 3.
     */
    public final void updateExcludedCount() {

        List<T> list = this.baseItems.getValue();
        List<T> fullList = this.contentItems.getValue();

        if(list == null || fullList == null) {
            this.excludedCount.setValue(0);
        } else {
            int excluded = this.getExcludedCount();

            if(this.excludedCount.getValue() == null || excluded != this.excludedCount.getValue()) {
                this.excludedCount.setValue(excluded);
            }
        }
    }

    /**
     * Counts the rows transformItems dropped: 7 base rows and 5 visible give 2.
     */
    public final void updatePendingCount() {
        List<T> visible = this.listItems.getValue();
        List<T> loaded = this.baseItems.getValue();

        if(visible == null || loaded == null) {
            this.pendingCount.setValue(0);
        } else {
            int pending = loaded.size() - visible.size();
            this.pendingCount.setValue(pending);
        }
    }

    public final ArrayList buildListItems(List<T> itemList) {

        ArrayList lst = new ArrayList();

        // Group the items if a grouping helper is set
        if (this.groupingHelper == null) {

            // No grouping, so each item is just returned on its own
            for (T item : itemList) {
                lst.add(new ValueBox(item));
            }

        } else {

            // First sort by the groups
            TreeMap<Integer, List<T>> groupMap = new TreeMap(groupingHelper.getImageLoader());

            ArrayList<T> sortedList = new ArrayList<>();

            // Convert the items the helper accepts
            for (T item : itemList) {

                // Accepted items are replaced by their converted value before grouping, so the
                // grouped rows hold the converted objects.
                if (this.groupingHelper.isValueAcceptable(item)) {
                    item = (T) this.groupingHelper.convertValue(item);
                }

                sortedList.add(item);
            }

            // Group them into a map
            for (T item : sortedList) {
                Integer groupKey = this.groupingHelper.getEnumIndex(item);
                List<T> groupItems = groupMap.get(groupKey);
                if (groupItems == null) {
                    groupItems = new ArrayList<T>();
                }
                groupItems.add(item);
                groupMap.put(groupKey, groupItems);
            }

            // Now add the list items, including the text headers if more than one group
            for (Integer key : groupMap.keySet()) {
                List<T> items = groupMap.get(key);

                // With an ascending comparator, input A in group 2, B in group 1 and C in group 2
                // yields header 1 (1), B, header 2 (2), A, C; with a single group no headers
                // appear.
                if (this.hasMultipleGroups(groupMap)) {
                    String name = this.groupingHelper.getElementNameAt(key);
                    lst.add(new SubgroupItem(name, items.size()));
                }

                for (T item : items) {
                    lst.add(new ValueBox(item));
                }
            }
        }

        return lst;
    }

    public boolean hasMultipleGroups(TreeMap<Integer, List<T>> groupMap) {
        return groupMap.keySet().size() > 1;
    }

    public abstract List<String> getSearchableStrings(T item);

    /**
     * Sorts the newly loaded list with the current sort options, then publishes it as
     * contentItems; a null source value leaves contentItems as it was.
     */
    public void applyLoadedItems() {

        List<T> loadedItems = this.sourceItems.getValue();

        SortOptions<T> sortState = this.headerState.getValue();

        if (sortState != null) {
            sortState.sort(loadedItems);
        }

        // initialize with base data set
        if (loadedItems != null) {
            this.contentItems.setValue(loadedItems);
        }
    }

    public void setSearchText(String text) {
        this.searchText.setValue(text);
    }

    public final String getSearchText() {
        return this.searchText.getValue();
    }

    /**
     * Reruns every filter and the search with the current text.
     */
    public final void refreshSearch() {
        this.applyFilter(this.getSearchText());
    }

    public LiveData<List<String>> createHeaderSource() {
        return new MutableLiveData<>(new ArrayList<>());
    }

    public LiveData<Boolean> createLoadingSource() {
        return new MutableLiveData<>(false);
    }

    public SortOptions createStateHolder() {
        return this.stateProvider.getSortOptions();
    }

    /**
     * Hook run after the filters; whatever it drops shows up in pendingCount and hiddenCount.
     */
    public List<T> transformItems(List<T> items) {
        return items;
    }

    /**
     * Each filter receives the previous filter's output, so the order of sources matters; a null
     * content list is treated as empty.
     */
    public final void applyFilter(String searchText) {

        List<T> filtered =  this.contentItems.getValue();

        if(filtered == null) {
            filtered = new ArrayList<>();
        }

        for (BaseGenericListFilter<T> filter : (ArrayList<BaseGenericListFilter<T>>) this.sources) {
            filtered = filter.filterItems(filtered);
        }

        this.baseItems.setValue(filtered);
        filtered = this.transformItems(filtered);
        this.listItems.setValue(filtered);
        List<T> matchItems = new ArrayList();

        // StringUtils.isNotBlank treats null, empty and whitespace-only text as no search, which
        // shows the whole listItems result.
        if (StringUtils.isNotBlank(searchText) && filtered != null) {

            for(T item : filtered) {

                for(String text : this.getSearchableStrings(item)) {
                    // A match is a case-insensitive substring test on any searchable string, so
                    // searching ab finds xAby; the contains check stops an item that matches
                    // through two strings from being added twice.
                    if (StringUtils.containsIgnoreCase(text, searchText) && !matchItems.contains(item)) {
                        matchItems.add(item);
                    }
                }
            }

            // Comparing hash codes skips a write when the list is unchanged; lists with equal hash
            // codes, such as equal contents in the same order, are treated as unchanged.
            if(this.filteredItems.getValue().hashCode() != matchItems.hashCode()) {
                this.filteredItems.setValue(matchItems);
            }
        } else if( this.filteredItems.getValue().hashCode() != filtered.hashCode()) {
            this.filteredItems.setValue(filtered);
        }
    }
}
