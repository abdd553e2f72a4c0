/*
 * Looks up each view of a summary analysis row once and groups the value views and unit views into
 * lists that the adapter indexes together. valueViews holds col1 to col5 and then the progress
 * bar, and unitViews holds unit1 to unit5, so index i in each refers to the same column and the
 * bar has no unit. The bar is made visible at construction, and the adapter later sets its
 * visibility from the column config. setHorizontalBias writes a column value into a view's
 * ConstraintLayout weight.
 */
package app.summary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.OperationColors;

import java.util.ArrayList;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not final because collectValueViews replaces it with a new list.
     */
    public ArrayList<View> valueViews;
    /**
     * Entries may be null when the inflated layout lacks a unit view.
     */
    public ArrayList<View> unitViews;
    public final ImageView chevronView;
    public final ImageView mapButtonView;
    public final ImageView boundaryView;
    public final LinearLayout fieldNameLayout;
    public final TextView fieldNameView;
    public final TextView farmView;
    public final TextView clientView;
    public final TextView col1View;
    public final TextView col2View;
    public final TextView col3View;
    public final TextView col4View;
    public final TextView col5View;
    public final ProgressBar barView;
    public final TextView unit1View;
    public final TextView unit2View;
    public final TextView unit3View;
    public final TextView unit4View;
    public final TextView unit5View;
    public final OperationColors operationColors;

    public SummaryViewHolder(View view, OperationColors operationColors) {
        super(view);
        // Each cast assumes the layout's view type for that id; an id missing from the layout
        // leaves the field null.
        this.fieldNameLayout = (LinearLayout) view.findViewById(R.id.field_name_layout);
        this.fieldNameView = (TextView) view.findViewById(R.id.tv_field_name);
        this.farmView = (TextView) view.findViewById(R.id.tv_farm);
        this.clientView = (TextView) view.findViewById(R.id.tv_client);
        this.chevronView = (ImageView) view.findViewById(R.id.iv_chevron);
        this.mapButtonView = (ImageView) view.findViewById(R.id.iv_map_button);
        this.boundaryView = (ImageView) view.findViewById(R.id.iv_field_boundary);
        this.col1View = (TextView) view.findViewById(R.id.tv_col1);
        this.col2View = (TextView) view.findViewById(R.id.tv_col2);
        this.col3View = (TextView) view.findViewById(R.id.tv_col3);
        this.col4View = (TextView) view.findViewById(R.id.tv_col4);
        this.col5View = (TextView) view.findViewById(R.id.tv_col5);
        this.barView = (ProgressBar) view.findViewById(R.id.fl_bar1);
        this.unit1View = (TextView) view.findViewById(R.id.tv_unit1);
        this.unit2View = (TextView) view.findViewById(R.id.tv_unit2);
        this.unit3View = (TextView) view.findViewById(R.id.tv_unit3);
        this.unit4View = (TextView) view.findViewById(R.id.tv_unit4);
        this.unit5View = (TextView) view.findViewById(R.id.tv_unit5);
        this.operationColors = operationColors;
        // Built here so the list exists before the first bind; the adapter rebuilds it on every
        // bind.
        collectValueViews();
        ArrayList<View> arrayList = new ArrayList<>();
        this.unitViews = arrayList;
        arrayList.add(this.unit1View);
        this.unitViews.add(this.unit2View);
        this.unitViews.add(this.unit3View);
        this.unitViews.add(this.unit4View);
        this.unitViews.add(this.unit5View);
        // The adapter calls setVisibility on the bar without a null check, so both layouts must
        // contain fl_bar1.
        this.barView.setVisibility(0);
    }

    // Rebuilds the value view list; the progress bar is always last.
    public final void collectValueViews() {
        // Builds a new list on each call; the adapter relies on the bar being the last element.
        ArrayList<View> arrayList = new ArrayList<>();
        this.valueViews = arrayList;
        arrayList.add(this.col1View);
        this.valueViews.add(this.col2View);
        this.valueViews.add(this.col3View);
        this.valueViews.add(this.col4View);
        this.valueViews.add(this.col5View);
        this.valueViews.add(this.barView);
    }

    // Applies a column value to the view's constraint layout params, if it has any.
    public static void setHorizontalBias(View view, double value) {
        // The params are cast without a check, so a view whose parent is not a ConstraintLayout
        // throws ClassCastException; the value is stored as horizontalWeight, not as a bias.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            ((ConstraintLayout.LayoutParams) layoutParams).horizontalWeight = (float) value;
        }
    }
}
