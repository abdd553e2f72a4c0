/*
 * Selects the client at a fixed adapter position when its row is tapped.
 */
package setuptab.landfields;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ClientAdapter adapter;
    public final int position;

    public ItemClickListener(ClientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClientAdapter clientAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(clientAdapter, "this$0");
        // The id is read at click time, reported to the selection callback and stored as the
        // selected id. Then every row is rebound so the rows reflect the new selection.
        String clientId = clientAdapter.getClients().get(this.position).id;
        clientAdapter.getOnClientSelected().invoke(clientId);
        clientAdapter.setSelectedClientId(clientId);
        clientAdapter.notifyDataSetChanged();
    }
}
