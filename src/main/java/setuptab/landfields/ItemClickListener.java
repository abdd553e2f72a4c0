package setuptab.landfields;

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
        hp.k_2.h(clientAdapter, "this$0");
        // The position is fixed when the listener is made, so the client list must still hold that
        // index when clicked.
        String clientId = clientAdapter.clients.get(this.position).id;
        // The callback runs before selectedClientId changes, so it still sees the previous
        // selection stored.
        clientAdapter.onClientSelected.invoke(clientId);
        clientAdapter.selectedClientId = clientId;
        clientAdapter.refresh();
    }
}
