/*
 * Builds the colours of a flag map marker from a category hex colour and a filter status.
 * createMarker picks the border from the status and picks soft black or white text from the
 * colour's luminance. For the background, a non-matching flag's palette colour is swapped for that
 * colour's "no apply" variant. The three hex strings are handed to an EquipmentIconModel.
 */
package com.wellatec.myoperations.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.wellatec.myoperations.R;

import org.apache.commons.lang3.StringUtils;

import model.equipment.EquipmentIconModel;
import app.map.FilterStatus;

public final class FlagMarkerFactory {
    public final IconBitmapFactory categoryStore;

    public FlagMarkerFactory(IconBitmapFactory markerFactory) {
        this.categoryStore = markerFactory;
    }

    public final OperationColors colorNames = OperationColors.INSTANCE;

    public static String textColorFor(Context context, String hex) {
        // Soft black text is used when the luminance of the parsed colour exceeds 0.2, white otherwise.
        // A malformed hex makes Color.parseColor throw IllegalArgumentException.
        return hexColorOf(androidx.core.graphics.ColorUtils.calculateLuminance(Color.parseColor(hex)) > 0.2 ? R.color.flag_category_color_soft_black : R.color.flag_category_color_white, context);
    }

    @SuppressLint("ResourceType")
    public static String hexColorOf(int i, Context context) {
        // Reads a colour resource as a string and drops its first three characters before adding
        // "#". For a value of the form "#AARRGGBB", such as "#ff336699", this drops the alpha and
        // gives "#336699".
        String hex = context.getResources().getString(i).substring(3).toUpperCase();
        return "#" + hex;
    }

    // function will return the color based On the filter status, to apply the filter on flag..
    public final String withNoApplyColor(Context context, String matchColor, FilterStatus filterStatus) {
        String noApplyColor;

        // Only non-matching flags are dimmed; any other status keeps the given colour.
        if (filterStatus == FilterStatus.FILTER_STATUS_NO_MATCH) {
            // matchColor counts as a palette colour when that colour's hex ends with it, ignoring
            // case. A value lacking the palette hex's leading characters therefore still matches.
            // The first palette entry in this order that matches wins.
            if (StringUtils.endsWithIgnoreCase(colorNames.colorToHex(R.color.flag_category_color_white, context), matchColor)) {
                noApplyColor = colorNames.colorToHex(R.color.flag_category_color_white_no_apply, context);
            } else if (StringUtils.endsWithIgnoreCase(colorNames.colorToHex(R.color.flag_category_color_purple, context), matchColor)) {
                noApplyColor = colorNames.colorToHex(R.color.flag_category_color_purple_no_apply, context);
            } else if (StringUtils.endsWithIgnoreCase(colorNames.colorToHex(R.color.flag_category_color_lavender, context), matchColor)) {
                noApplyColor = colorNames.colorToHex(R.color.flag_category_color_lavender_no_apply, context);
            } else if (StringUtils.endsWithIgnoreCase(colorNames.colorToHex(R.color.flag_category_color_red, context), matchColor)) {
                noApplyColor = colorNames.colorToHex(R.color.flag_category_color_red_no_apply, context);
            } else if (StringUtils.endsWithIgnoreCase(colorNames.colorToHex(R.color.flag_category_color_orange, context), matchColor)) {
                noApplyColor = colorNames.colorToHex(R.color.flag_category_color_orange_no_apply, context);
            } else if (StringUtils.endsWithIgnoreCase(colorNames.colorToHex(R.color.flag_category_color_yellow, context), matchColor)) {
                noApplyColor = colorNames.colorToHex(R.color.flag_category_color_yellow_no_apply, context);
            } else if (StringUtils.endsWithIgnoreCase(colorNames.colorToHex(R.color.flag_category_color_teal, context), matchColor)) {
                noApplyColor = colorNames.colorToHex(R.color.flag_category_color_teal_no_apply, context);
            } else if (StringUtils.endsWithIgnoreCase(colorNames.colorToHex(R.color.flag_category_color_blue, context), matchColor)) {
                noApplyColor = colorNames.colorToHex(R.color.flag_category_color_blue_no_apply, context);
            } else {
                // Colours outside the eight-entry palette are returned unchanged, even for
                // non-matching flags.
                noApplyColor = matchColor;
            }
        } else {
            noApplyColor = matchColor;
        }

        return noApplyColor;
    }

    public final EquipmentIconModel createMarker(final Context context, final String colorHex,
                                                 final FilterStatus filterStatus) {
        int borderColor;
        // Matching flags get the yellow border; every other status, no match included, gets black.
        if (filterStatus == FilterStatus.FILTER_STATUS_MATCH) {
            borderColor = R.color.john_wellatec_yellow;
        } else {
            borderColor = R.color.black;
        }
        final String borderColorCode = colorNames.colorToHex(borderColor, context);
        // Text colour comes from the original colour, not the dimmed background, so colorHex must
        // be a value Color.parseColor accepts.
        final String textColorCode = textColorFor(context, colorHex);
        final String backgroundColorCode = withNoApplyColor(context, colorHex, filterStatus);

        return new EquipmentIconModel("flag-marker", backgroundColorCode, textColorCode, borderColorCode);
    }
}
