/*
 * Shows a fixed palette of eight category colors as a grid and tracks which one is selected. The
 * constructor resolves each color resource to a hex string. selectColor records the new index,
 * rebinds the old and new cells and asks the dialog to recompute its save state. Each bound cell
 * gets a click listener that calls selectColor with its position, and only the selected cell draws
 * the rounded, stroked, checkmarked background.
 */
package app.flags.category;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.FlagMarkerFactory;

import display.DisplayUtils;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final OnColorSelectedListener                       listener;
    public final Context                                       context;
    public final ArrayList<String>                             colors;
    /**
     * It is -1 until the first selectColor call; while it is -1 the dialog reads index 0 instead.
     */
    public  int                                                selectedIndex;

    public ColorAdapter(Context context, OnColorSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        colors = new ArrayList<>();
        // The order of this list sets the indexes; ZalleVioDialog.initialIndex 0 picks the
        // first, white entry.
        colors.add(FlagMarkerFactory.hexColorOf(R.color.flag_category_color_white, context));
        colors.add(FlagMarkerFactory.hexColorOf(R.color.flag_category_color_red, context));
        colors.add(FlagMarkerFactory.hexColorOf(R.color.flag_category_color_orange, context));
        colors.add(FlagMarkerFactory.hexColorOf(R.color.flag_category_color_yellow, context));
        colors.add(FlagMarkerFactory.hexColorOf(R.color.flag_category_color_teal, context));
        colors.add(FlagMarkerFactory.hexColorOf(R.color.flag_category_color_blue, context));
        colors.add(FlagMarkerFactory.hexColorOf(R.color.flag_category_color_purple, context));
        colors.add(FlagMarkerFactory.hexColorOf(R.color.flag_category_color_lavender, context));
        selectedIndex = -1;
    }

    /**
     * Both the previous and the new cell are rebound so the checkmark moves; the index is not
     * range-checked here.
     */
    public final void selectColor(int index) {
        int oldIndex = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(oldIndex);
        notifyItemChanged(index);
        OnColorSelectedListener listener = this.listener;
        // The listener must be a ZalleVioDialog, since it is cast to one; a null listener is
        // skipped.
        if (null != listener) {
            ((ZalleVioDialog) listener).updateSaveEnabled();
        }
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        String color = this.colors.get(position);
        // Only one cell matches, because selectedIndex holds a single position.
        boolean isSelected = position == selectedIndex;
        ImageView colorImage = holder.colorImage;
        if (isSelected) {
            int backColor = Color.parseColor(color);
            // The stroke and the checkmark tint both use the color FlagMarkerFactory.textColorFor
            // derives from this cell's hex color.
            int strokeColor = Color.parseColor(FlagMarkerFactory.textColorFor(this.context, color));
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The dp sizes in ColorViewHolder (3 dp radius, 1.5 dp stroke) are converted to pixels
            // for the current display.
            gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(
                    ColorViewHolder.CORNER_RADIUS_DP,
                    this.context
            ));
            gradientDrawable.setStroke(
                    DisplayUtils.dpToPx(
                            ColorViewHolder.STROKE_WIDTH_DP,
                            this.context
                    ),
                    ColorStateList.valueOf(strokeColor)
            );
            gradientDrawable.setColor(backColor);
            colorImage.setBackground(gradientDrawable);
            colorImage.setImageTintList(ColorStateList.valueOf(strokeColor));
            colorImage.setImageResource(R.drawable.icon_checkmark_colors_white_avg);
        }
        else {
            colorImage.setBackgroundColor(Color.parseColor(color));
            // Resource 0 clears any checkmark left on a recycled view that last showed the
            // selected cell, and the plain background replaces its stroked drawable.
            colorImage.setImageResource(0);
        }
        // A new listener is made on every bind and captures the position it was bound at.
        holder.itemView.setOnClickListener(new ColorClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Inflated without attaching; the RecyclerView adds the view to its parent itself.
        return new ColorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.flag_category_color_option, parent, false));
    }

    /**
     * Declares no methods and only types the listener field.
     */
    public interface OnColorSelectedListener {

    }
}
