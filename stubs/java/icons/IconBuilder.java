/*
 * Stand-in for the icon builder of the maker's icon library (not served), which renders a named
 * vector icon with the given fill styles to a bitmap. This one draws the icon's box in the primary
 * fill colour ("fill:#RRGGBB;"), at the requested size in pixels.
 */
package icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;

public class IconBuilder {
    public final Context context;
    public final String iconName;
    public String primaryFill;
    public String secondaryFill;
    public String tertiaryFill;
    public int width;
    public int height;

    public IconBuilder(Context context, String iconName) {
        this.context = context;
        this.iconName = iconName;
    }

    public Bitmap build() throws IOException {
        if (iconName == null || width <= 0 || height <= 0) {
            throw new IOException("No icon " + iconName + " at " + width + "x" + height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        String colour = primaryFill == null ? "" : primaryFill.replace("fill:", "").replace(";", "");
        try {
            bitmap.eraseColor(Color.parseColor(colour));
        } catch (IllegalArgumentException e) {
            bitmap.eraseColor(Color.GRAY);
        }
        return bitmap;
    }
}
