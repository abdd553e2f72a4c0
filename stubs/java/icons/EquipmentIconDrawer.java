/*
 * Stand-in for the equipment icon drawer of the maker's icon library (not served): draws the named
 * equipment icon at a size in pixels with primary, secondary and outline fill styles
 * ("fill:#RRGGBB;"). This one draws through the IconBuilder stand-in beside it.
 */
package icons;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

public class EquipmentIconDrawer {
    private final IconBuilder builder;

    public EquipmentIconDrawer(int width, int height, Context context, String iconName,
                               String primaryFill, String secondaryFill, String outlineFill) {
        builder = new IconBuilder(context, iconName);
        builder.width = width;
        builder.height = height;
        builder.primaryFill = primaryFill;
        builder.secondaryFill = secondaryFill;
        builder.tertiaryFill = outlineFill;
    }

    /** The drawn icon, or null when it cannot be drawn. */
    public Bitmap toBitmap() {
        try {
            return builder.build();
        } catch (IOException e) {
            return null;
        }
    }
}
