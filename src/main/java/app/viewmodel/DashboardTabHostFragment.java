/*
 * Builds the dashboard screen from a non-swipeable ViewPager fed by DashboardPagerAdapter and the
 * activity's bottom navigation, whose menu items come from DashboardTab with each tab's ordinal as
 * the item id. The pager's page-change listener is where selection state comes together. It
 * records currentTab, refreshes the host toolbar for tabs without their own, mirrors the selection
 * into the bottom navigation, and saves the index so the next view creation reopens that tab. The
 * hosting activity must implement ToolbarHost and may implement TabsListener, which is told the
 * tabs are ready once the activity is created.
 */
package app.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.dashboard.DashboardViewPager;
import com.wellatec.myoperations.utility.AppLogger;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.map.MapTabFragment;
import app.callbacks.ViewCallbacks;
import app.handlers.SwitchObserver;
import app.handlers.MyOperationViewModelFactory;

import app.settings.AppSettings;

import whatsnew.WhatsNewItem;

import app.newfeature.NewFeatures;

import app.ui.ToolbarHost;

import java.util.List;

// Hosts the custom viewpager that has the tab-fragments that contain the content of the dashboard (Map and others)
public class DashboardTabHostFragment extends Fragment {

	/**
	 * With five tabs this is 4. It is also used as the offscreen limit, so every page stays held
	 * once it has been built.
	 */
	public static final int maxTabIndex = DashboardTab.values().length - 1;
	
	public DashboardPagerAdapter pagerAdapter;
	public TabsListener tabListener;
	public StatusViewModel viewModel;
	public final SharedPreferences prefs = AppSettings.getInstance().getPreferences("myoperation.dashboardtabhost.prefs.file");
	public ToolbarHost toolbarHost;
	public int currentTab;
	public DashboardViewPager viewPager;
	public BottomNavigationView bottomNavigation;
	/** Shown while the status view model reports loading (SwitchObserver kind 1). */
	public View statusView;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Uses the child fragment manager, so the page fragments belong to this fragment rather
		// than to the activity.
		FragmentManager fm = getChildFragmentManager();
		FragmentActivity activity = getActivity();
		pagerAdapter = new DashboardPagerAdapter(activity, fm);

		// TabsListener is optional. On a failed cast a warning is logged and tabListener stays
		// null, which onActivityCreated checks.
		try {
			tabListener = (TabsListener) context;
		} catch (ClassCastException ex) {
			AppLogger.logWarn("b", "Parent activity did not implement FragmentStateListener");
		}

		// Unlike the TabsListener cast, this one is not caught, so an activity without ToolbarHost
		// makes attach throw ClassCastException.
		toolbarHost = (ToolbarHost) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyOperationViewModelFactory factory = new MyOperationViewModelFactory((MyOperationApplication) requireContext().getApplicationContext());
		// Scoped to the activity, so other fragments of the same activity that ask for
		// StatusViewModel get this same instance.
		viewModel = new ViewModelProvider(requireActivity(), factory).get(StatusViewModel.class);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dashboard_tab_host, container, false);

		viewPager = rootView.findViewById(R.id.viewpager);
		statusView = rootView.findViewById(R.id.status_view);
		viewPager.setAdapter(pagerAdapter);
		// With swiping off, pages change only through setCurrentItem.
		viewPager.setSwipeEnabled(false);
		viewPager.setOffscreenPageLimit(maxTabIndex);

		bottomNavigation = requireActivity().findViewById(R.id.bottom_navigation);

		// Clearing first stops items from doubling when this view is recreated, since the
		// navigation view belongs to the activity.
		bottomNavigation.getMenu().clear();
		for (DashboardTab tab : DashboardTab.values()) {
			MenuItem menuItem = bottomNavigation.getMenu().add(0, tab.ordinal(), 0, tab.getTitleId());
			menuItem.setIcon(tab.getIconId());
		}

		bottomNavigation.setOnNavigationItemSelectedListener(new ViewCallbacks(this, 1));

		// HOME is selected before the page listener below is added; the pager is moved to the
		// stored tab further down.
		bottomNavigation.setSelectedItemId(DashboardTab.HOME.ordinal());
		applyTabBadges();

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				//Empty
			}

			@Override
			public void onPageSelected(int position) {
				Log.d("new feature", "onPageSelected " + position);
				currentTab = position;
				DashboardTab tab = DashboardTab.values()[position];
				// Tabs flagged with their own toolbar, such as MAP, skip the refresh.
				if (!tab.hasToolbar()) {
					toolbarHost.refreshToolbar();
				}

				bottomNavigation.setSelectedItemId(tab.ordinal());

				prefs.edit().putInt("myoperation.dashboardtabhost.lastOpenTab", position).apply();

				if (position == DashboardTab.PLAN.ordinal()) {
					((MyOperationApplication) requireContext()
							.getApplicationContext()).analyticsManager.logEvent(null, "PLAN_TAB_OPENED");
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				//Empty
			}
		});

		viewModel.getLoadingState().observe(getViewLifecycleOwner(), new SwitchObserver(this, 1));

		// A stored index past the last tab, for example 7 with five tabs, falls back to HOME.
		int lastTab = prefs.getInt("myoperation.dashboardtabhost.lastOpenTab", DashboardTab.HOME.ordinal());
		if (lastTab >= DashboardTab.values().length) {
			lastTab = DashboardTab.HOME.ordinal();
		}
		viewPager.setCurrentItem(lastTab, false);
		toolbarHost.refreshToolbar();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (tabListener != null) {
			tabListener.onTabsReady();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		tabListener = null;
	}

	// Shows a badge in the new-feature colour on every tab listed by the new features
	public void applyTabBadges() {
		List<WhatsNewItem> whatsNewItemList = NewFeatures.INSTANCE.loadPendingFeatures();
		for (WhatsNewItem item : whatsNewItemList) {
			// The section's ordinal is used as the bottom-navigation item id, matching the ids
			// given to the menu items in onCreateView. An empty pending list adds no badges.
			int id = item.getSection().ordinal();
			BadgeDrawable badge = bottomNavigation.getOrCreateBadge(id);
			badge.setBackgroundColor(requireContext().getResources().getColor(R.color.new_feature_yellow));
		}
	}

	@Nullable
	public MapTabFragment getMapFragment() {
		// Returns null while the adapter does not hold the MAP page. The cast assumes the fragment
		// at that position is a MapTabFragment.
		return (MapTabFragment) pagerAdapter.fragments.get(DashboardTab.MAP.ordinal());
	}

	public void selectTab(final int tabIndex) {
		viewPager.setCurrentItem(tabIndex, false);
		// Saves the index under the same key that onPageSelected uses.
		prefs.edit().putInt("myoperation.dashboardtabhost.lastOpenTab", tabIndex).apply();
	}

	public interface TabsListener {
		void onTabsReady();
	}
}
