/*
 * Keeps a single TextView of a layout as a final field; the layout itself is not stored.
 */
package app.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextBinding {
    public final TextView textView;

    public TextBinding(ConstraintLayout layout, TextView textView) {
        this.textView = textView;
    }


}
