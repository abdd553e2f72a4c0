/*
 * Declares the dashboard tabs in display order. Each tab pairs an icon resource, a flag for
 * whether the tab has its own toolbar, and a factory that carries the title resource and builds
 * the tab's fragment. Ordinals also serve as ViewPager positions and bottom-navigation item ids,
 * so reordering the constants changes both.
 */
package app.viewmodel;

import androidx.fragment.app.Fragment;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.plan.PlanTabFragment2;

import app.hometab.HomeTabFragment;

import app.map.MapTabFragment;

import app.setup.tab.SetupTabContainerFragment;

import app.ui.TabPageFactory;

import analyze.AnalyzeFragment;

import features.FeatureFlags;
import features.FeatureFlag;

public enum DashboardTab {
	HOME(R.drawable.icon_home_avg, false, new TabPageFactory(R.string.home) {
		@Override
		public Fragment createFragment() {
			return new HomeTabFragment();
		}
	}),
	MAP(R.drawable.icon_map_avg, true, new TabPageFactory(R.string.MAP) {
		@Override
		public Fragment createFragment() {
			return new MapTabFragment();
		}
	}),
	SETUP(R.drawable.icon_setup_avg, false, new TabPageFactory(R.string.SETUP) {
		@Override
		public Fragment createFragment() {
			return new SetupTabContainerFragment();
		}
	}),
	PLAN(R.drawable.icon_plan_avg, false, new TabPageFactory(R.string.IWP_PLAN) {
		@Override
		public Fragment createFragment() {
			if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
				return new PlanTabFragment2();
			} else {
				// The plan tab exists only as PlanTabFragment2 in this build.
				return new PlanTabFragment2();
			}
		}
	}),
	ANALYZE(R.drawable.icon_analyze_avg, false, new TabPageFactory(R.string.header_tools_analyze) {
		@Override
		public Fragment createFragment() {
			return new AnalyzeFragment();
		}
	});

	/**
	 * This is fixed at false, so isTitleEnabled always returns false and the pager shows no page
	 * titles.
	 */
	private static final boolean titleEnabled = false;
	private final int icon;
	private final boolean hasToolbar;
	private final TabPageFactory tabPageFactory;

	DashboardTab(final int iconId, final boolean hasToolbar, final TabPageFactory tabPageFactory) {
		this.icon = iconId;
		this.tabPageFactory = tabPageFactory;
		this.hasToolbar = hasToolbar;
	}

	/**
	 * Calls the factory each time, so every call returns a new fragment instance rather than a
	 * cached one.
	 */
	public Fragment getFragment() {
		return tabPageFactory.createFragment();
	}

	public static boolean isTitleEnabled() {
		return titleEnabled;
	}

	public int getIconId() {
		return icon;
	}

	public int getTitleId() {
		return tabPageFactory.titleId;
	}

	public boolean hasToolbar() {
		return hasToolbar;
	}

	/**
	 * Scans the constants for a matching ordinal. A position outside 0 to 4, such as 5 or -1,
	 * returns 0 instead of throwing.
	 */
	public static int getTitleId(int position) {
		for (DashboardTab tab : DashboardTab.values()) {
			if (tab.ordinal() == position) {
				return tab.getTitleId();
			}
		}
		return 0;
	}
}
