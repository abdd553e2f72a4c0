/*
 * Fills the three view fields of a LayerResultsAdapter.ViewHolder from a row view when
 * constructed, and sets them back to null in unbind, keeping the holder in target so that
 * unbinding can happen only once.
 */
package com.wellatec.myanalyzer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wellatec.myoperations.R;

import y0.b.c;

public class LayerResultsAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Set at the end of the constructor and reset to null by the first unbind, which is how a
     * repeated unbind is detected.
     */
    private LayerResultsAdapter.ViewHolder target;

    /**
     * Constructor
     *
     * @param viewHolder The ViewHolder containing the properties that going to be bound
     * @param source     View that represents the single layer result entry
     */
    public LayerResultsAdapter$ViewHolder_ViewBinding(LayerResultsAdapter.ViewHolder viewHolder, View source) {
        viewHolder.entryImage = c.a(c.b(source, R.id.entry_image, "field 'entryImage'"), R.id.entry_image, "field 'entryImage'", ImageView.class);
        viewHolder.entryValue = c.a(c.b(source, R.id.entry_value, "field 'entryValue'"), R.id.entry_value, "field 'entryValue'", TextView.class);
        viewHolder.entryKey = c.a(c.b(source, R.id.entry_key, "field 'entryKey'"), R.id.entry_key, "field 'entryKey'", TextView.class);
        this.target = viewHolder;
    }

    @Override
    public void unbind() {
        LayerResultsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call stops at the check above.
        this.target = null;
        viewHolder.entryImage = null;
        viewHolder.entryValue = null;
        viewHolder.entryKey = null;
    }

}
