/*
 * Supplies one page per DashboardTab, in ordinal order, to a ViewPager and tracks which page
 * fragments currently exist. instantiateItem and destroyItem keep the fragments map in step with
 * the pager, so a caller can look up a live page by its position. getItem builds a fresh fragment
 * through the tab's factory.
 */
package app.viewmodel;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class DashboardPagerAdapter extends FragmentStatePagerAdapter {

	public final Context context;
	/**
	 * Maps each position to its live fragment. An entry exists only between instantiateItem and
	 * destroyItem for that position, so a lookup returns null for any page the pager does not
	 * hold.
	 */
	public final SparseArray<Fragment> fragments = new SparseArray<>();

	public DashboardPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager) {
		// Only the selected page is moved to RESUMED; the other held pages stay at most STARTED.
		super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.context = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return DashboardTab.values()[position].getFragment();
	}

	@Override
	public int getCount() {
		return DashboardTab.values().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		int title = DashboardTab.getTitleId(position);
		if (DashboardTab.isTitleEnabled()) {
			return context.getString(title);
		} else {
			return null;
		}
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

}
