package app.adapters;

import android.widget.TextView;

/**
 * The text binding adapter the generated bindings call: sets the text only when it differs, so an
 * unchanged value keeps the cursor and does not re-layout.
 */
public final class TextBindings {
    private TextBindings() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
