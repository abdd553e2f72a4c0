/*
 * Handles clicks for two unrelated buttons, chosen by the action code given at construction. Code
 * 0 treats the owner as an asset list row holder: it logs an analytics event, then passes the
 * row's item to the holder's listener when one is set. Any other code treats the owner as a
 * material button on the add-client screen and the data as that fragment. It changes the button
 * icon, then starts the add-and-sync coroutine for the fragment's view model.
 */
package app.dispatch4;

import android.os.Bundle;
import android.view.View;

import com.wellatec.myoperations.R;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import setuptab.landfields.AddAndSyncClientsCoroutine;
import setuptab.landfields.AddClientFragment;
import setuptab.landfields.AddClientViewModel;

public final class ActionClickListener2 implements View.OnClickListener {

    public final int action;
    public final Object owner;
    public final Object data;
    public final Object view;

    /**
     * Arguments arrive as owner, view, data, which is not the field order; a caller that passes
     * one object for both view and data is unaffected.
     */
    public ActionClickListener2(int action, Object owner, Object view, Object data) {
        this.action = action;
        this.owner = owner;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        Object data = this.data;
        Object owner = this.owner;

        switch (action) {
            case 0: {
                AssetListViewHolder holder = (AssetListViewHolder) owner;
                AssetListItem item = (AssetListItem) data;
                Bundle bundle = new Bundle();
                holder.getAppComponent().logEvent(bundle, "CLICK_ASSET_LIST_OPEN_MAP_SETTINGS");
                ItemActionListener<AssetListItem> listener = holder.getListener();
                if (listener != null) {
                    listener.onItemClick(item);
                }
                return;
            }
            default: {
                MaterialButton button = (MaterialButton) owner;
                // The spinner's context comes from the stored view, not the clicked one.
                it = (View) this.view;
                AddClientFragment fragment = (AddClientFragment) data;
                // Show a progress indicator on the button while the clients are synced
                button.setIcon(IndeterminateDrawable.createCircularDrawable(it.getContext(), new CircularProgressIndicatorSpec(it.getContext(), null, 0, R.style.Widget_MaterialComponents_CircularProgressIndicator)));
                AddClientViewModel viewModel = fragment.viewModel;
                AddAndSyncClientsCoroutine coroutine = new AddAndSyncClientsCoroutine(viewModel);
                // Launching in the view model's scope ties the sync to the view model's lifetime,
                // and the io dispatcher keeps it off the main thread.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT, (scope, c) -> coroutine.invoke(c));
                return;
            }
        }
    }
}
