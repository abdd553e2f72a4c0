/*
 * A collapsible machine section: a header with icon, title, chevron and divider above a frame
 * holding data-collection details. onFinishInflate gives the frame a freshly generated id, and
 * toggleExpansion finds the frame by that id, which keeps the lookup unique when several sections
 * inflate from one layout. toggleExpansion chooses expand or collapse from the frame's visibility
 * and animates height, header alpha, divider alpha and chevron rotation together over the medium
 * animation time. Expanding also scrolls the enclosing scroll view, so detailsContainer and
 * scrollTargetIndex must be set before an expand.
 */
package com.wellatec.myoperations.operations.operationdetails;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import shared.core.app.util.anim.CollapseAnimation;
import shared.core.app.util.anim.ExpandAnimation;
import shared.core.ui.UrlResolver;

import com.wellatec.myoperations.R;

public class FieldOperationMachineDetailLayout extends ConstraintLayout {
    /**
     * Container whose child at scrollTargetIndex becomes the scroll target when the section
     * expands.
     */
    public LinearLayout detailsContainer;
    public int scrollTargetIndex;

    /**
     * Walks up the ancestors until it reaches the view with the field_details_equipment_scrollview
     * id, then animates that scroll view toward the target child.
     */
    private void setUpAutoScroll(long animationDuration) {

        // When a machine section is expanded we might want to scroll the screen
        // in order to make the section title visible as soon as possible without the user having to scroll.
        View parent = (View) getParent();
        while (parent != null && parent.getId() != R.id.field_details_equipment_scrollview) {
            parent = (View) parent.getParent();
        }

        NestedScrollView scrollView = (NestedScrollView) parent;
        int parentLayoutTop = detailsContainer.getTop();
        // The child's top is relative to detailsContainer, so the container's own top is added; a
        // container top of 200 and a child top of 50 give a scroll target of 250.
        int targetViewTop = detailsContainer.getChildAt(scrollTargetIndex).getTop() + parentLayoutTop;

        // Horizontal scroll returns to 0 while vertical scroll moves to the target, both in one
        // set sharing the expand duration.
        ObjectAnimator scrollX = ObjectAnimator.ofInt(scrollView, "scrollX", 0);
        ObjectAnimator scrollY = ObjectAnimator.ofInt(scrollView, "scrollY", targetViewTop);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(animationDuration);
        animatorSet.playTogether(scrollX, scrollY);

        animatorSet.start();
    }

    public int dataCollectionMachineViewId;

    public int getDataCollectionMachineViewId() {
        return dataCollectionMachineViewId;
    }

    /**
     * After the id is replaced, data_collection_machine_frame_layout no longer finds this frame,
     * so later lookups must use dataCollectionMachineViewId.
     */
    private void setDataCollectionMachineViewId(int id) {
        View dataCollectionMachineLayout = findViewById(R.id.data_collection_machine_frame_layout);
        dataCollectionMachineLayout.setId(id);
        this.dataCollectionMachineViewId = id;
    }

    public FieldOperationMachineDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void toggleExpansion() {
        ImageView expandChevron = findViewById(R.id.expand_chevron);
        FrameLayout dataCollectionMachineLayout = findViewById(dataCollectionMachineViewId);
        View machineDetailHeaderTitleView = findViewById(R.id.machine_title_view);
        View machineDividerView = findViewById(R.id.machine_divider);
        long animationLength = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        // GONE means the section is collapsed, so this branch expands it.
        if (dataCollectionMachineLayout.getVisibility() == View.GONE) {
            machineDetailHeaderTitleView.animate()
                    .alpha(1f)
                    .setDuration(animationLength)
                    .setListener(null);
            UrlResolver.animateRotation(expandChevron, 0, 180, animationLength);
            // measure(0, 0) passes UNSPECIFIED specs, yielding the content's natural height as the
            // expand target before the height is forced to 1 and the frame made visible.
            dataCollectionMachineLayout.measure(0, 0);
            final int targetHeight = dataCollectionMachineLayout.getMeasuredHeight();
            dataCollectionMachineLayout.getLayoutParams().height = 1;
            dataCollectionMachineLayout.setVisibility(View.VISIBLE);
            Animation expandAnimation = new ExpandAnimation(dataCollectionMachineLayout, targetHeight);
            expandAnimation.setDuration(animationLength);
            dataCollectionMachineLayout.startAnimation(expandAnimation);
            machineDividerView.animate()
                    .alpha(0f)
                    .setDuration(animationLength)
                    .setListener(null);
            setUpAutoScroll(animationLength);
        } else {
            machineDetailHeaderTitleView.animate()
                    .alpha(0f)
                    .setDuration(animationLength)
                    .setListener(null);
            UrlResolver.animateRotation(expandChevron, 180, 0, animationLength);
            // The collapse starts from the height measured in the last layout pass.
            final int initialHeight = dataCollectionMachineLayout.getMeasuredHeight();
            CollapseAnimation collapseAnimation = new CollapseAnimation(dataCollectionMachineLayout, initialHeight);
            collapseAnimation.setDuration(animationLength);
            dataCollectionMachineLayout.startAnimation(collapseAnimation);
            machineDividerView.animate()
                    .alpha(1f)
                    .setDuration(animationLength)
                    .setListener(null);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // generateViewId returns an id that does not clash with resource-generated ids.
        setDataCollectionMachineViewId(View.generateViewId());
    }

    public void setMachineIconBitmap(Bitmap iconBitmap) {
        ImageView machineIcon = findViewById(R.id.field_operation_machine_icon);
        machineIcon.setImageBitmap(iconBitmap);
    }

    public void setMachineTitle(String machineTitle) {
        ((TextView) findViewById(R.id.field_operation_machine_title)).setText(machineTitle);
    }
}
