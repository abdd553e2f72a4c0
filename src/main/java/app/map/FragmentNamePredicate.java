/*
 * Predicate that keeps the list filter whose key equals the fragment's string resource, so callers
 * can pick one filter out of a collection by its resource text.
 */
package app.map;

import androidx.fragment.app.Fragment;

import app.filter5.GenericListFilter;

import java.util.function.Predicate;

public final class FragmentNamePredicate implements Predicate {

    public final MapTabFragment fragment;

    public final int stringResId;

    public FragmentNamePredicate(final MapTabFragment fragment, int stringResId){
        this.fragment = fragment;
        this.stringResId = stringResId;
    }

    @Override
    public final boolean test(final Object o) {
        final GenericListFilter genericListFilter = (GenericListFilter) o;
        final Fragment currentFragment = this.fragment;

        // The string is resolved on every test, so the fragment must be attached to a context when
        // this runs.
        return genericListFilter.getFilterKey().equals(currentFragment.getString(this.stringResId));
    }

}
