/*
 * Page indicator that inflates its layout, checks that every required child view exists, and keeps
 * the label and the two arrow buttons in an ApiServices binding. numberOfPages and selectedPage
 * drive updateLabel, which fills a string template, and updateButtons, which hides any arrow that
 * would leave the page range. Both setters call these two in the same order, and setNumberOfPages
 * also returns to the first page. The item click listener is only stored here.
 */
package com.wellatec.myoperations.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ApiServices;

import com.wellatec.myoperations.R;
import com.google.android.material.button.MaterialButton;

import views.ViewBindingUtils;

import app.ui2.ClickHandler;

import app.calendar.ClickDispatcher;

public class PageIndicator extends LinearLayout {

    public int numberOfPages=0;
    public int selectedPage=0;
    public ApiServices binding;
    public AdapterView.OnItemClickListener onItemClickListener;

    public PageIndicator(Context context, AttributeSet attrs){
        super(context,attrs);

        // loading the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added explicitly, so the inflated root becomes a
        // direct child of this view.
        View view = inflater.inflate(R.layout.page_indicator_layout, this,false);
        addView(view);

        // setting the binding; every required child view must be present
        int missingId = R.id.indicator_label;
        // missingId is advanced before each lookup, so the exception names the first absent view
        // in this order; the two dividers are only checked and never kept.
        TextView label = (TextView) ViewBindingUtils.findChildViewById(R.id.indicator_label, view);
        if (label != null) {
            missingId = R.id.last_updated_analyze;
            TextView lastUpdated = (TextView) ViewBindingUtils.findChildViewById(R.id.last_updated_analyze, view);
            if (lastUpdated != null) {
                missingId = R.id.left;
                MaterialButton leftButton = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.left, view);
                if (leftButton != null) {
                    missingId = R.id.lowerDivider;
                    if (ViewBindingUtils.findChildViewById(R.id.lowerDivider, view) != null) {
                        missingId = R.id.right;
                        MaterialButton rightButton = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.right, view);
                        if (rightButton != null) {
                            missingId = R.id.upperDivider;
                            if (ViewBindingUtils.findChildViewById(R.id.upperDivider, view) != null) {
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                binding = new ApiServices(label, lastUpdated, leftButton, rightButton);

                                binding.leftButton.setOnClickListener(new ClickDispatcher(this, 2));
                                binding.rightButton.setOnClickListener(new ClickHandler(this, 0));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that ID goes into the
        // NullPointerException message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final void updateButtons() {
        // Example: 3 pages at index 1 shows both arrows, and 0 pages shows neither, since 0 < -1
        // is false. INVISIBLE keeps each arrow's space, so the label does not shift.
        boolean leftEnabled = selectedPage >= 1;
        boolean rightEnabled = selectedPage < (numberOfPages - 1);

        binding.leftButton.setVisibility(leftEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.rightButton.setVisibility(rightEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateLabel(){
        String template = getContext().getString(R.string.OF);
        // selectedPage is zero-based, so index 2 of 5 pages replaces {0} with 3 and {1} with 5.
        template = template.replace("{0}", Integer.toString(selectedPage + 1));
        template = template.replace("{1}", Integer.toString(numberOfPages));

        binding.label.setText(template);
    }

    public void setNumberOfPages(int numberOfPages) {
        this.numberOfPages = numberOfPages;

        this.selectedPage = 0;
        updateLabel();
        updateButtons();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The index is not checked against numberOfPages; an index past the end shows only the left
     * arrow.
     */
    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
        updateLabel();
        updateButtons();
    }
}
