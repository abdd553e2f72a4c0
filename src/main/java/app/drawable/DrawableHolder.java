/*
 * Exposes a getter and setter for the Drawable an implementer holds.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
