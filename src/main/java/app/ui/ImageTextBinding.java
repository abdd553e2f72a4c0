/*
 * Holds an image view with a primary and a secondary text view as final fields, stored exactly as
 * passed to the constructor.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding {
    public final ImageView imageView;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ImageTextBinding(ImageView imageView, TextView primaryText, TextView secondaryText) {
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
