/*
 * Holds the image view of one palette cell, plus the dp sizes the adapter converts to pixels for
 * the selected cell's rounded, stroked background.
 */
package app.flags.category;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder {

    public static final Integer CORNER_RADIUS_DP = 3;
    public static final Double STROKE_WIDTH_DP = 1.5;

    public final ImageView colorImage;

    public ColorViewHolder(View v) {
        super(v);
        this.colorImage = v.findViewById(R.id.flag_category_color_image_view);
    }

}
