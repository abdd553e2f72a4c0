/*
 * Holds the views of a chip-selection screen as final fields, so callers can reach them without
 * lookups. The screen has two matching groups, each a MaterialButton with a ChipSelectionView and
 * the HorizontalScrollView around it. It also has title, subtitle, rate, unit, value and footer
 * texts and one action button.
 */
package app.ui;

import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatec.myoperations.manual_documentation.ChipSelectionView;
import com.google.android.material.button.MaterialButton;

public final class ChipSelectionBinding {
    public final TextView footerView;
    public final TextView titleView;
    public final MaterialButton firstButton;
    public final ChipSelectionView firstChips;
    public final HorizontalScrollView firstScroll;
    public final MaterialButton secondButton;
    public final ChipSelectionView secondChips;
    public final HorizontalScrollView secondScroll;
    public final Button actionButton;
    public final TextView subtitleView;
    public final TextView rateView;
    public final TextView unitView;
    public final TextView valueView;

    /**
     * The layout argument is not kept. Every other view is stored in the field of the same role,
     * and no null checks are made.
     */
    public ChipSelectionBinding(
            ConstraintLayout layout,
            MaterialButton firstButton,
            MaterialButton secondButton,
            TextView titleView,
            ChipSelectionView firstChips,
            HorizontalScrollView firstScroll,
            TextView subtitleView,
            TextView rateView,
            TextView unitView,
            TextView valueView,
            Button actionButton,
            ChipSelectionView secondChips,
            HorizontalScrollView secondScroll,
            TextView footerView) {


        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleView = titleView;
        this.firstChips = firstChips;
        this.firstScroll = firstScroll;
        this.subtitleView = subtitleView;
        this.rateView = rateView;
        this.unitView = unitView;
        this.valueView = valueView;
        this.actionButton = actionButton;
        this.secondChips = secondChips;
        this.secondScroll = secondScroll;
        this.footerView = footerView;
    }
}
