/*
 * Supplies the flag category list. Items are the current organization's categories from the flag
 * repository, sorted by name on each update. There are no filters, and the fragment toggles a
 * favourites-only flag. It also holds the permissions repository that the fragment queries for
 * edit and add rights.
 */
package app.zallevio;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.data.sources.DataSourceProvider;
import app.dispatch4.ListViewModel;
import app.dispatch4.TabType;
import app.filter5.BaseGenericListFilter;
import app.model.FlagEntry;
import app.repository.FlagViewModel;
import app.repository.PermissionsRepository;
import labels.GroupLabelProvider;

import com.wellatec.myoperations.MyOperationApplication;

import java.util.LinkedList;
import java.util.List;

/**
 * ViewModel for the flag category list
 */
public final class ZalleVioViewModel extends ListViewModel<FlagEntry> {
    /**
     * Set to false in the constructor, so it has a value before any observer or toggle reads it.
     */
    public final MutableLiveData<Boolean> favoritesOnly = new MutableLiveData<>();
    public final FlagViewModel dataRepository;
    public final PermissionsRepository categoryRepository;

    /**
     * Initialize repositories and set the flag for favorites only to false
     *
     * @param application the application
     * @param dataRepo    flag repository to obtain category data
     */
    public ZalleVioViewModel(final Application application, final FlagViewModel dataRepo, DataSourceProvider stateProvider, final PermissionsRepository categoryRepository) {
        super(application);
        this.stateProvider = stateProvider;
        this.dataRepository = dataRepo;
        this.categoryRepository = categoryRepository;
        this.favoritesOnly.setValue(false);
        this.groupingHelper = new GroupLabelProvider(this.getApplication());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final TabType createFilterModel() {
        return TabType.FLAG_CATEGORIES;
    }

    @Override
    public final List getSearchableStrings(FlagEntry obj) {
        FlagEntry entity = (FlagEntry) obj;
        // Returns null rather than a list; the fragment turns search off.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<BaseGenericListFilter<FlagEntry>> createFilters() {
        // A new empty list on each call, so no filter applies.
        return new LinkedList<>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final LiveData<List<FlagEntry>> createSourceItems() {
        // The organization is read once, when the source is created. Categories of a later
        // organization need a new source.
        final String organizationId = ((MyOperationApplication) this.getApplication()).getCurrentOrg().getId();
        // ValueMapper case 0 sorts each emitted list in place before it reaches observers.
        return Transformations.map(dataRepository.categoryRepo.getCategories(organizationId), new ValueMapper(0)::apply);
    }
}
