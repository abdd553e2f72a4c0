/*
 * Observes the selected-filter count, writes it into the sheet's count label and then refreshes
 * the current tab's title from the pager adapter.
 */
package app.filter5;

import androidx.lifecycle.Observer;

import com.wellatec.myoperations.R;
import com.google.android.material.tabs.TabLayout;

public final class FilterCountObserver
implements Observer {
    public final FilterFragment fragment;
    public final TabLayout tabLayout;
    public final GenericListPagerAdapter adapter;

    public FilterCountObserver(FilterFragment filterFragment, TabLayout tabLayout, GenericListPagerAdapter genericListPagerAdapter) {
        this.fragment = filterFragment;
        this.tabLayout = tabLayout;
        this.adapter = genericListPagerAdapter;
    }

    @Override
    public final void onChanged(Object object) {
        Integer count = (Integer) object;
        FilterFragment filterFragment = this.fragment;
        filterFragment.selectedCountView.setText(filterFragment.getString(R.string.filter_count, count));
        int selectedTab = filterFragment.selectedTab;
        // getTabAt returns null for a position with no tab, so selectedTab must stay within the
        // tab count for setText to succeed.
        TabLayout.Tab tab = this.tabLayout.getTabAt(selectedTab);
        int currentTab = filterFragment.selectedTab;
        tab.setText(this.adapter.getPageTitle(currentTab));
    }
}
