package app.listener;

import android.view.View;

import gp.l_2;

public final class ItemClickListener implements View.OnClickListener {

    public final GuidanceFieldAdapter owner;

    public final int position;


    /**
     * The position is fixed when the listener is created and indexes owner.fields on every click.
     */
    public ItemClickListener(GuidanceFieldAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((l_2) this.owner.onItemClick).invoke(this.owner.fields.get(position));

    }
}
