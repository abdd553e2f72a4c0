/*
 * Zero-argument callback that sets the map view model's filters to inactive; the null it returns
 * stands for no result.
 */
package app.map;

import kotlin.jvm.functions.Function0;

public final class ResetFilterAction implements Function0{
    public final MapTabFragment fragment;


    public ResetFilterAction(final MapTabFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public final Object invoke() {
       this.fragment.mapViewModel.setFiltersActive(false);
        return null;
    }
}
