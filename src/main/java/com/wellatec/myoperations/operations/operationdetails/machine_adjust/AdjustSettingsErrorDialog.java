/*
 * Shows a dialog listing adjustment errors for one machine, one ViewPager page per error.
 * newInstance packs the machine name, the request time in epoch milliseconds and the error list
 * into fragment arguments. onCreateView reads them back, fills the header, installs
 * AdjustSettingPagerAdapter and builds a row of dot indicators. When the list is not empty, a page
 * listener keeps the title, the detail and the highlighted dot in step with the selected page.
 * onResume stretches the dialog window to full width.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.wellatec.myoperations.R;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import androidx.core.content.ContextCompat;
import app.handlers.ClickRouter;

/**
 * Dialog that displays error case info for AdjustSettings
 */
public class AdjustSettingsErrorDialog extends DialogFragment {

    /**
     * Argument keys, shared by newInstance when writing and onCreateView when reading.
     */
    private static final String MACHINE_NAME = "machineName";
    private static final String REQUESTED_TIME = "requestedTime";
    private static final String ADJUST_SETTING_ERRORS = "adjustSettingErrors";
    public static final int DEFAULT_INDEX = 0;

    /**
     * One dot per adapter page; the index of each dot matches the page position.
     */
    public ImageView[] pageIndicators;
    /**
     * Position whose dot is highlighted; onPageSelected uses it to clear the old dot before it
     * moves on.
     */
    public int currentPage;

    public TextView titleView;
    public TextView detailView;

    /**
     * Uses fragment arguments instead of constructor fields so the values are available again when
     * the fragment is recreated; the list travels as Serializable.
     */
    public static AdjustSettingsErrorDialog newInstance(final long requestedTime,
                                                        final String machineName,
                                                        final ArrayList<AdjustSettingError> values) {
        final Bundle args = new Bundle();
        final AdjustSettingsErrorDialog instance = new AdjustSettingsErrorDialog();
        args.putString(MACHINE_NAME, machineName);
        args.putLong(REQUESTED_TIME, requestedTime);
        args.putSerializable(ADJUST_SETTING_ERRORS, values);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.adjust_settings_error_dialog, container);
        final TextView machineNameView = (TextView) v.findViewById(R.id.textViewMachineName);
        final TextView requestedTimeView = (TextView) v.findViewById(R.id.textViewRequestedTime);
        titleView = (TextView) v.findViewById(R.id.textViewErrorTitle);
        detailView = (TextView) v.findViewById(R.id.textViewErrorDetail);

        final String machineName = getArguments().getString(MACHINE_NAME);
        // The stored long is read as epoch milliseconds, and printed below in the locale's short
        // date-time style.
        final DateTime requestedTime = new DateTime(getArguments().getLong(REQUESTED_TIME));
        final ArrayList<AdjustSettingError> settingErrors = (ArrayList<AdjustSettingError>)
                getArguments().getSerializable(ADJUST_SETTING_ERRORS);

        machineNameView.setText(machineName);
        requestedTimeView.setText(DateTimeFormat.shortDateTime().print(requestedTime));

        // Set adapter for pager view and set up page indicators
        LinearLayout pageIndicatorLayout = v.findViewById(R.id.pageIndicatorLayout);

        ViewPager viewPager = v.findViewById(R.id.viewPager);
        AdjustSettingPagerAdapter adapter = new AdjustSettingPagerAdapter(settingErrors);
        viewPager.setAdapter(adapter);
        // Sized from the adapter so every page has exactly one dot.
        pageIndicators = new ImageView[adapter.getCount()];

        for (int i = 0; i < pageIndicators.length; i++) {
            pageIndicators[i] = new ImageView(getContext());
            pageIndicators[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R
                    .drawable.page_no_active_indicator));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds 10 pixels of space on the left and right of each dot.
            lp.setMargins(10, 0, 10, 0);
            pageIndicatorLayout.addView(pageIndicators[i], lp);
        }
        currentPage = DEFAULT_INDEX;

        // The first error's title, detail and dot are set only when errors exist; with an empty
        // list no listener is attached, and the title and detail keep their layout text.
        if (settingErrors != null && !settingErrors.isEmpty()) {
            titleView.setText(settingErrors.get(DEFAULT_INDEX).title);
            detailView.setText(settingErrors.get(DEFAULT_INDEX).detail);
            pageIndicators[DEFAULT_INDEX].setImageDrawable(ContextCompat.getDrawable
                    (getContext(), R.drawable.page_active_indicator));
            viewPager.addOnPageChangeListener(new ViewPager
                    .OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int
                        positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // title and detail are string resource ids, so setText(int) loads the
                    // localized text.
                    titleView.setText(settingErrors.get(position).title);
                    detailView.setText(settingErrors.get(position).detail);
                    // Clears the dot of the page that was selected before.
                    pageIndicators[currentPage].setImageDrawable(ContextCompat.getDrawable
                            (getContext(),
                                    R.drawable.page_no_active_indicator));
                    pageIndicators[currentPage].setImageDrawable(ContextCompat.getDrawable
                            (getContext(),
                                    R.drawable.page_no_active_indicator));
                    // Highlights the new page's dot and records its position, so the next
                    // selection clears the right dot; for example, going from page 0 to 2 clears
                    // dot 0, lights dot 2 and sets currentPage to 2.
                    pageIndicators[position].setImageDrawable(ContextCompat.getDrawable
                            (getContext(),
                                    R.drawable.page_active_indicator));
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        ((Button) v.findViewById(R.id.buttonClose)).setOnClickListener(new ClickRouter(this, 13));

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs in onResume, after the dialog window exists; it widens the window to match the
        // parent and lets its height wrap the content.
        if (getDialog().getWindow() != null) {
            final WindowManager.LayoutParams lp =
                    getDialog().getWindow().getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(lp);
        }
    }
}
