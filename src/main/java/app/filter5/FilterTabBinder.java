package app.filter5;

import android.database.sqlite.SQLiteDatabase;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import app.callbacks.ViewCallbacks;

/**
 * The constructor arguments decide the role. As a tab strategy, store and query are the pager
 * adapter and the ViewPager2. For apply, they are a SQLiteEventStore and a TransportContext. A
 * mismatched pair throws ClassCastException.
 */
public final class FilterTabBinder
implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object store;
    public final Object query;

    public FilterTabBinder(Object store, Object query) {
        this.store = store;
        this.query = query;
    }

    /**
     * Loads records for the given context, fills the remaining limit with records
     * of the other types and attaches the stored metadata rows to each record.
     */
    public final Object apply(Object object) {
        SQLiteEventStore recordStore = (SQLiteEventStore) this.store;
        TransportContext context = (TransportContext) this.query;
        SQLiteDatabase database = (SQLiteDatabase) object;
        // The store's config, its per-context loader and its metadata rows are private to the
        // library; its public loadBatch runs this same load (the context's own priority first,
        // then the others up to the batch limit, metadata attached) in a transaction of its own.
        return recordStore.loadBatch(context);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        GenericListPagerAdapter adapter = (GenericListPagerAdapter) this.store;
        ViewPager2 viewPager = (ViewPager2) this.query;
        tab.setText(adapter.getPageTitle(position));
    }
}
