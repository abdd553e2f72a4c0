/*
 * Routes a tap on a palette cell to the adapter's selectColor with that cell's position, unless
 * the tapped view reports itself as selected.
 */
package app.flags.category;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {

    public final ColorAdapter adapter;
    public final int          position;

    public ColorClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!view.isSelected()) {
            this.adapter.selectColor(this.position);
        }
    }
}
