/*
 * On each click, looks up the field at the stored position in the owner's field list and passes it
 * to the owner's field-click function.
 */
package app.listener;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {

    public final GuidanceFieldAdapter owner;

    public final int position;


    /**
     * The position is fixed at construction, so a click always reads whatever sits at that index
     * when it happens.
     */
    public ItemClickListener(GuidanceFieldAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((Function1) this.owner.getOnFieldClick()).invoke(this.owner.getFields().get(position));

    }
}
