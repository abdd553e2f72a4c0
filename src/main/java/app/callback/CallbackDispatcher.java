package app.callback;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.dispatch4.ItemActionListener;
import app.model.GeoDocument;
import app.operations.EvsaNiaListViewModel;
import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.map.flag_details.NorsaVoViewModel;

import kotlin.jvm.functions.Function1;

/**
 * One callback object shared by several screens; {@link #kind} picks the branch run against
 * {@link #target}.
 */
public final class CallbackDispatcher implements ItemActionListener<String>, Function1<Object, LiveData> {
    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 3 hands the picked variety name to a parent fragment that listens for items. Kinds 7 and
     * 8 select the picked type in the list's view model and redraw the rows.
     */
    @Override
    public final void onItemClick(String item) {
        if (kind == 3) {
            Fragment parent = ((Fragment) target).getParentFragment();
            if (parent instanceof ItemActionListener) {
                ((ItemActionListener) parent).onItemClick(item);
            }
            return;
        }
        GenericListFragment2 fragment = (GenericListFragment2) target;
        ((EvsaNiaListViewModel) fragment.listViewModel).selectType(item);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Kind 4: the attachments stored for the flag state's id.
     */
    @Override
    public final LiveData invoke(Object state) {
        NorsaVoViewModel viewModel = (NorsaVoViewModel) target;
        return viewModel.attachmentRepository.resourceRepo.observeById(((GeoDocument) state).uuid);
    }
}
