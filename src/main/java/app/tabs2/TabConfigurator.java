package app.tabs2;

import app.globaltags.fields.GlobalTagsFieldsViewModel;

import datasource.DataSource;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import hp.Intrinsics;

import java.util.function.Supplier;

import loading.LoadTask;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableSupplier;

import request.RequestKey;

// Shared implementation of several small callbacks; kind and the captured values select the behaviour.
public final class TabConfigurator implements com.google.android.material.tabs.d_2.b_2, LoadTask.Loader, IOSupplier, FailableSupplier {
	/**
	 * Shared by every kind. load() needs a DataSource here, get() a function for the kind it runs,
	 * and k() the tabs adapter.
	 */
	public final Object first;
	public final Object second;
	/**
	 * In get(), 2 takes the IOFunction path and any other value the Failable path. load() and k()
	 * ignore it.
	 */
	public final int kind;

	@Override
	public final void k(TabLayout.g_2 tab, int position) {
		GlobalTagsPagerAdapter adapter = (GlobalTagsPagerAdapter) this.first;
		GlobalTagsDialogFragment fragment = (GlobalTagsDialogFragment) this.second;
		int initialTab = GlobalTagsDialogFragment.INITIAL_TAB;
		Intrinsics.h(adapter, "$adapter");
		Intrinsics.h(fragment, "this$0");
		// position indexes adapter.tabs, so it must be inside that list's range.
		int stringResourceId = adapter.tabs.get(position).getStringResourceId();
		String title = adapter.context.getString(stringResourceId);
		Intrinsics.g(title, "context.getString(tabTyp…sition].stringResourceId)");
		tab.a(title);
		if (position == 0) {
			GlobalTagsFieldsViewModel fieldsListViewModel = fragment.fieldsListViewModel;
			// Fails with an exception if the fragment's view model has not been assigned yet.
			if (fieldsListViewModel == null) {
				Intrinsics.o("fieldsListViewModel");
				throw null;
			}
			int selectedCount = fieldsListViewModel.selectedCount();
			// Only the first tab shows a count, and only when at least one field is selected. A
			// count of 0 leaves the plain title.
			if (selectedCount > 0) {
				tab.a(tab.c + " (" + selectedCount + ")");
			}
		}
		ViewPager2 viewPager = fragment.viewPager;
		if (viewPager == null) {
			Intrinsics.o("viewPager");
			throw null;
		}
		viewPager.b(tab.e, true);
	}

    @Override
    public final Object get() {
        // Every kind other than 2 falls through to the Failable call below.
        switch (this.kind) {
            case 2: {
                return IOFunction.e((IOFunction) this.first, (Supplier) this.second);
            }
        }
        return Failable.o((FailableFunction) this.first, this.second);
    }

    @Override
    public final Object load() {
        // Ignores kind, so first must be a DataSource and second a RequestKey.
        return ((DataSource) this.first).store.read((RequestKey) this.second);
    }

	public TabConfigurator(Object first, Object second, int kind)
	{
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
}
