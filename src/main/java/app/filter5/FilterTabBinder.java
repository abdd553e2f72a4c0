package app.filter5;

import android.database.sqlite.SQLiteDatabase;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import app.callbacks.ViewCallbacks;

/**
 * The constructor arguments decide the role. As a tab strategy, store and query are the pager
 * adapter and the ViewPager2. As bk.s_2.a_2, they are a bk.s_2 and a uj.u_2. A mismatched pair
 * throws ClassCastException.
 */
public final class FilterTabBinder
implements TabLayoutMediator.TabConfigurationStrategy, bk.s_2.a_2 {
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
    @Override
    public final Object apply(Object object) {
        bk.s_2 recordStore = (bk.s_2) this.store;
        uj.u_2 context = (uj.u_2) this.query;
        SQLiteDatabase database = (SQLiteDatabase) object;
        bk.e_2 config = recordStore.g;
        // First load records for the context's own type, up to the limit config.c().
        ArrayList records = recordStore.k(database, context, config.c());
        rj.d_2[] types = rj.d_2.values();
        int index = 0;
        for (rj.d_2 type : types) {
            // The context's own type is skipped because it is already loaded. Each other type
            // fills only what is left of the limit. With a limit of 100 and 70 loaded, the next
            // type gets at most 30. Loading stops once the limit is reached.
            if (type != context.d()) {
                int remaining = config.c() - records.size();
                if (remaining <= 0) {
                    break;
                }
                records.addAll(recordStore.k(database, context.e(type), remaining));
            }
        }
        HashMap metadata = new HashMap<>();
        StringBuilder builder = new StringBuilder("event_id IN (");
        // Builds the id list, for example ids 3, 7 and 9 give "event_id IN (3,7,9)". No comma
        // follows the last id.
        for (; index < records.size(); index++) {
            builder.append(((bk.i_2) records.get(index)).b());
            if (index < records.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder whereClause = builder.append(')');
        bk.s_2.m(database.query("event_metadata", new String[]{"event_id", "name", "value"}, whereClause.toString(), null,
                null, null, null), new ViewCallbacks(metadata, 8));
        ListIterator iterator = records.listIterator();
        while (iterator.hasNext()) {
            bk.i_2 record = (bk.i_2) iterator.next();
            // Records without metadata rows are kept unchanged.
            if (!metadata.containsKey(record.b())) {
                continue;
            }
            uj.j_2.a_2 eventBuilder = record.a().i();
            for (bk.s_2.b_2 entry : (Set<bk.s_2.b_2>) metadata.get(record.b())) {
                eventBuilder.a(entry.a, entry.b);
            }
            long recordId = record.b();
            uj.u_2 recordContext = record.c();
            uj.j_2 event = eventBuilder.b();
            // Replaced through the iterator, which keeps order and avoids a
            // ConcurrentModificationException.
            iterator.set(new bk.b_2(recordId, recordContext, event));
        }
        return records;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        GenericListPagerAdapter adapter = (GenericListPagerAdapter) this.store;
        ViewPager2 viewPager = (ViewPager2) this.query;
        tab.setText(adapter.getPageTitle(position));
        viewPager.setCurrentItem(tab.getPosition(), true);
    }
}
