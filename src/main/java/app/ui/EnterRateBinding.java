/*
 * Inflates the rate-entry layout and binds its views into final fields, failing fast when a
 * required view is absent. inflate looks up each child ID in a fixed order and constructs the
 * binding only when all are present. Otherwise it throws, naming the first missing ID. The
 * constructor just stores what inflate found.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class EnterRateBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final TextView allRatesLabel;
    public final TextView subTitle;
    public final TextView title;
    public final EnterRateAndUnitView overallRate;
    public final MaterialButton applyButton;
    public final MaterialButton saveButton;
    public final ConstraintLayout overallRow;

    /**
     * The first ConstraintLayout becomes root and materialButton becomes applyButton; no argument
     * is checked for null.
     */
    public EnterRateBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, RecyclerView recyclerView, TextView allRatesLabel,
                            EnterRateAndUnitView overallRate, ConstraintLayout overallRow, MaterialButton saveButton, TextView subTitle, TextView title) {
        this.root = constraintLayout;

        this.applyButton = materialButton;

        this.recyclerView = recyclerView;
        this.allRatesLabel = allRatesLabel;
        this.overallRate = overallRate;

        this.overallRow = overallRow;
        this.saveButton = saveButton;
        this.subTitle = subTitle;
        this.title = title;
    }

    public static EnterRateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false for attachToRoot keeps the view detached, so viewGroup only supplies
        // layout parameters and the caller attaches the view. The layout's root must be a
        // ConstraintLayout, because it is cast to one when the binding is built.
        View viewInflate = layoutInflater.inflate(R.layout.field_rate_layout, viewGroup, false);
        // i always holds the ID currently being looked up, so when a lookup fails, the message
        // after the nested checks names that exact view.
        int i = R.id.all_rates_label;
        View viewFindViewById;
        // all_rates_label, app_bar and bottom_separator_view are only checked for presence and are
        // not stored in the binding.
        if ((TextView) ViewBindings.findChildViewById(viewInflate, i) != null) {
            i = R.id.app_bar;
            ConstraintLayout fieldRate = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, i);
            if (fieldRate != null) {
                i = R.id.back_button;
                // The back_button view is what the binding exposes as applyButton.
                MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, i);
                if (backButton != null) {
                    i = R.id.bottom_separator_view;
                    viewFindViewById = ViewBindings.findChildViewById(viewInflate, i);
                    if (viewFindViewById != null) {
                        i = R.id.field_rate_recyclerview;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, i);
                        if (recyclerView != null) {
                            i = R.id.modify_individual_field_rates_label;
                            // This modify_individual_field_rates_label view is the one stored as
                            // allRatesLabel.
                            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, i);
                            if (textView != null) {
                                i = R.id.overall_rate_and_unit;
                                EnterRateAndUnitView overallRate = (EnterRateAndUnitView) ViewBindings.findChildViewById(viewInflate, i);
                                if (overallRate != null) {
                                    i = R.id.overall_rate_row;
                                    ConstraintLayout overallRow = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, i);
                                    if (overallRow != null) {
                                        i = R.id.save_button;
                                        MaterialButton btnrf = (MaterialButton) ViewBindings.findChildViewById(viewInflate, i);
                                        if (btnrf != null) {
                                            i = R.id.sub_title;
                                            TextView subTitle = (TextView) ViewBindings.findChildViewById(viewInflate, i);
                                            if (subTitle != null) {
                                                // The title ID comes from a different R class than
                                                // the others, and it must still exist in the
                                                // inflated layout.
                                                i = com.wellatec.mlt.R.id.title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(viewInflate, i);
                                                if (title != null) {
                                                    return new EnterRateBinding((ConstraintLayout) viewInflate, backButton, recyclerView, textView, overallRate, overallRow, btnrf, subTitle, title);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns i into its full resource name,
        // and a NullPointerException carrying it is thrown instead of returning a partial binding.
        String resourceName = viewInflate.getResources().getResourceName(i);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
