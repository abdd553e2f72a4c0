/*
 * Supplies one ViewPager page for each AdjustSettingError. Each page inflates a layout that shows
 * an icon and unit chosen by the error's machine tag, plus the current and requested values. The
 * page view itself is the key object ViewPager holds, so isViewFromObject compares it by identity
 * and destroyItem removes the same view.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for AdjustSettings dialog. One page per AdjustSetting type error
 */
public final class AdjustSettingPagerAdapter extends PagerAdapter {

    /**
     * Keeps the exact list passed to the constructor; getCount and instantiateItem read it
     * directly, so changes made to that list later show up in the pager.
     */
    public final List<AdjustSettingError> settings;

    public AdjustSettingPagerAdapter(final ArrayList<AdjustSettingError> settings) {
        this.settings = settings;
    }

    /**
     * Inflates with attachToRoot false and then adds the view to the container by hand, so the
     * method controls the add and returns the same view as the page key.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final AdjustSettingError setting = settings.get(position);
        final ViewGroup v = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.adjust_setting_dialog_item, container, false);

        final ImageView imageViewEinsteinSetting = (ImageView) v.findViewById(R.id
                .imageViewEinsteinSetting);
        final TextView textViewUom = (TextView) v.findViewById(R.id.textViewUom);
        final TextView textViewCurrentValue = (TextView) v.findViewById(R.id.textViewCurrentValue);
        final TextView textViewRequestedValue = (TextView) v.findViewById(R.id
                .textViewRequestedValue);

        // Five tags get an icon plus "mm" or "RPM"; any other tag leaves the layout's icon
        // unchanged and shows dashes as the unit.
        switch (settings.get(position).type) {
            case THRESHING_CLEARANCE_TARGET_TAG:
                imageViewEinsteinSetting.setImageResource(R.drawable
                        .icon_harvester_threshing_clearance_avg);
                textViewUom.setText(R.string.mm);
                break;
            case THRESHING_SPEED_TARGET_TAG:
                imageViewEinsteinSetting.setImageResource(R.drawable
                        .icon_harvester_threshing_speed_avg);
                textViewUom.setText(R.string.RPM);
                break;
            case FAN_SPEED_TARGET_TAG:
                imageViewEinsteinSetting.setImageResource(R.drawable
                        .icon_harvester_cleaning_fan_speed_avg);
                textViewUom.setText(R.string.RPM);
                break;
            case CHAFFER_POSITION_TARGET_TAG:
                imageViewEinsteinSetting.setImageResource(R.drawable
                        .icon_harvester_chaffer_clearance_avg);
                textViewUom.setText(R.string.mm);
                break;
            case SIEVE_POSITION_TARGET_TAG:
                imageViewEinsteinSetting.setImageResource(R.drawable
                        .icon_harvester_sieve_clearance_avg);
                textViewUom.setText(R.string.mm);
                break;
            default:
                textViewUom.setText(R.string.default_dashes);
                break;
        }

        // The cast to int truncates and does not round, so a current value of 12.7 is shown as
        // "12" and -3.9 as "-3".
        textViewCurrentValue.setText(String.valueOf((int) setting.currentValue));
        textViewRequestedValue.setText(String.valueOf((int) setting.requestedValue));

        container.addView(v);
        return v;
    }

    @Override
    public int getCount() {
        // One page per error, so the page count follows the list size.
        return settings.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // True only when the view is the same object returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The key object is the page view, so it can be cast to View and removed directly.
        container.removeView((View) object);
    }
}
