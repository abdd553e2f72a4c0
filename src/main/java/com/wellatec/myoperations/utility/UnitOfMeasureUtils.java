/*
 * Deprecated helpers for units of measure and display text. Static initialization builds
 * UnitOfMeasure constants and fills the shared measures list. The static methods are independent
 * of each other. They produce a relative "time ago" string, a unit label from a unit code, a
 * distance in kilometres or miles, a metric check, and request headers from the organization's
 * preferences.
 */
package com.wellatec.myoperations.utility;

import android.content.Context;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.joda.time.DateTime;

@Deprecated
public final class UnitOfMeasureUtils {

    /**
     * A public mutable list, filled once by the static block below in insertion order; each of its
     * fourteen entries is built with the LIQUID classification.
     */
    public static final ArrayList<UnitOfMeasure> measures = new ArrayList<>();

    //Common UOM
    public static final UnitOfMeasure percent = new UnitOfMeasure("prcnt", 0.0d, 100.0d, 2, 1.0d, null, "", "", false);

    private static final UnitOfMeasure seedsOnePerAcPerMinFocus = new UnitOfMeasure("seeds1ac-1", 0.0d, 9.9999999E7d, 0, 1.0d, null, "", "vrSeedRateSeedsTarget", true);
    private static final UnitOfMeasure thndSeedsOnePerAcPerMinFocus = new UnitOfMeasure("thndSeeds1ac-1", 0.0d, 100000.0d, 1, 1.0d, null, "", "vrSeedRateSeedsTarget", false);
    private static final UnitOfMeasure seedsOnePerHecPerMinFocus = new UnitOfMeasure("seeds1ha-1", 0.0d, 9.9999999E7d, 0, 1.0d, null, "", "", true);
    private static final UnitOfMeasure thndSeedsOnePerHecPerMinFocus = new UnitOfMeasure("thndSeeds1ha-1", 0.0d, 100000.0d, 1, 1.0d, null, "", "", false);
    private static final UnitOfMeasure inchesPerMinFocus = new UnitOfMeasure("in", -100.0d, 100.0d, 1, 1.0d, null, "", "", true);
    private static final UnitOfMeasure centiMePerMinFocus = new UnitOfMeasure("cm", -254.0d, 254.0d, 1, 1.0d, null, "", "", true);

    //Rate Unit of Measures
    private static final UnitOfMeasure galonsOnePerAcPerMin = new UnitOfMeasure("gal1ac-1", 0.0d, 99999.999d, 3, 1.0d, ChemicalMaterialClassification.LIQUID, "", "", true);
    private static final UnitOfMeasure pintOnePerAcPerMin = new UnitOfMeasure("pt1ac-1", 0.0d, 99999.99d, 2, 0.125d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure quartOnePerAcPerMin = new UnitOfMeasure("qt1ac-1", 0.0d, 99999.99d, 2, 0.25d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure fluidOunceOnePerAcPerMin = new UnitOfMeasure("floz1ac-1", 0.0d, 99999.99d, 2, 0.0078125d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure litreOnePerHecPerMin = new UnitOfMeasure("l1ha-1", 0.0d, 99999.999d, 3, 1.0d, ChemicalMaterialClassification.LIQUID, "", "", true);
    private static final UnitOfMeasure kiloLitreOnePerHecPerMin = new UnitOfMeasure("kl1ha-1", 0.0d, 9999.99d, 2, 1000.0d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure milliLitreOnePerHecPerMin = new UnitOfMeasure("ml1ha-1", 0.0d, 99999.99d, 2, 0.001d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure microLitreOnePerHecPerMin = new UnitOfMeasure("ul1ha-1", 0.0d, 99999.99d, 2, 1.0E-6d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure decilitreOnePerHecPerMin = new UnitOfMeasure("dl1ha-1", 0.0d, 99999.99d, 2, 0.1d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure cubicMeterOnePerHecPerMin = new UnitOfMeasure("[m3]1ha-1", 0.0d, 99999.99d, 2, 1000.0d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure poundsOnePerAcPerMin = new UnitOfMeasure("lb1ac-1", 0.0d, 99999.9d, 1, 1.0d, ChemicalMaterialClassification.DRY, "", "vrAppRateVolumeTarget", true);
    //Note: short ton
    private static final UnitOfMeasure tonOnePerAcPerMin = new UnitOfMeasure("ton1ac-1", 0.0d, 9999.99d, 2, 2000.0d, ChemicalMaterialClassification.DRY, "", "", false);
    private static final UnitOfMeasure ketogramOnePerHecPerMin = new UnitOfMeasure("kg1ha-1", 0.0d, 99999.9d, 1, 1.0d, ChemicalMaterialClassification.DRY, "", "", true);
    private static final UnitOfMeasure metricTonOnePerHecPerMin = new UnitOfMeasure("t1ha-1", 0.0d, 9999.99d, 2, 1000.0d, ChemicalMaterialClassification.DRY, "", "", false);

    private static final UnitOfMeasure bushelsOnePerHecPerMin = new UnitOfMeasure("lb", 0.0d, 9.999999999E7d, 2, 1.0d, ChemicalMaterialClassification.DRY, "lb", "vrHarvestTarget", true);
    private static final UnitOfMeasure litreOnePerHecPerMinFocus = new UnitOfMeasure("l", 0.0d, 9.99999999E6d, 2, 1.0d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure pintOnePerAcPerMinMng = new UnitOfMeasure("gal1hr-1", 0.0d, 9.99999999E6d, 2, 1.0d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure poundsOnePerHecPerMinFocus = new UnitOfMeasure("gal", 0.0d, 9.99999999E6d, 2, 1.0d, ChemicalMaterialClassification.LIQUID, "", "", false);
    private static final UnitOfMeasure poundsOnePerHecPerMinFocusSld = new UnitOfMeasure("l1hr-1", 0.0d, 9.99999999E6d, 2, 1.0d, ChemicalMaterialClassification.LIQUID, "", "", false);
    public static final UnitOfMeasure bushelsOnePerHecPerMinFocus = new UnitOfMeasure("bu", 0.0d, 9.99999999E6d, 2, 1.0d, null, "", "", false);
    private static final UnitOfMeasure poundsPerSqrFtOnePerAcPerMinMxSq = new UnitOfMeasure("lb1[ft2]-1", 0.0d, 99999.9d, 1, 1.0d, ChemicalMaterialClassification.DRY, "", "", false);
    private static final UnitOfMeasure thndSeedsOnePerSqrFPerMinMxSq = new UnitOfMeasure("seeds1[ft2]-1", 0.0d, 9999.9d, 1, 1.0d, null, "", "", false);
    public static final UnitOfMeasure milesPerHourOnePerHecPerMinFocus = new UnitOfMeasure("mi1hr-1", 0.0d, 100.0d, 1, 1.0d, null, "", "vrVehicleSpeed", false);
    public static final UnitOfMeasure idleTimeMinutes = new UnitOfMeasure("min", 0.0d, 99999.0d, 0, 1.0d, null, "", "vrIdleTime", false);

    static {
        // Code that iterates measures sees the "ha-1" codes first, then the "ac-1" codes, then
        // "l", "gal1hr-1", "gal" and "l1hr-1".
        measures.add(litreOnePerHecPerMin);
        measures.add(kiloLitreOnePerHecPerMin);
        measures.add(milliLitreOnePerHecPerMin);
        measures.add(microLitreOnePerHecPerMin);
        measures.add(decilitreOnePerHecPerMin);
        measures.add(cubicMeterOnePerHecPerMin);
        measures.add(galonsOnePerAcPerMin);
        measures.add(pintOnePerAcPerMin);
        measures.add(quartOnePerAcPerMin);
        measures.add(fluidOunceOnePerAcPerMin);
        measures.add(litreOnePerHecPerMinFocus);
        measures.add(pintOnePerAcPerMinMng);
        measures.add(poundsOnePerHecPerMinFocus);
        measures.add(poundsOnePerHecPerMinFocusSld);
    }

    /**
     * Chooses the largest unit with a nonzero count, with 30-day months and 360-day years, and
     * truncates, so 400 days gives one year and 350 days gives 11 months.
     */
    public static String formatTimeAgo(Context mContext, DateTime timeAgo) {
        DateTime now = DateTime.now();
        // Positive when timeAgo lies in the past; every unit count below derives from this one
        // difference.
        long timeAgoMillis = now.getMillis() - timeAgo.getMillis();
        // The long literal keeps the products in 64 bits; the month length of 2,592,000,000 ms and
        // the year length of 31,104,000,000 ms would both overflow an int.
        long years = timeAgoMillis / (1000L * 60 * 60 * 24 * 30 * 12);
        long months = timeAgoMillis / (1000L * 60 * 60 * 24 * 30);
        long days = timeAgoMillis / (1000L * 60 * 60 * 24);
        long hours = timeAgoMillis / (1000L * 60 * 60);
        long minutes = timeAgoMillis / (1000L * 60);
        long seconds = timeAgoMillis / 1000;

        String result;
        if (years > 0) {
            // A count of exactly one uses the fixed singular string; larger counts fill the
            // {value} placeholder of the plural string.
            if (years == 1) {
                result = mContext.getString(R.string.ONE_YEAR_AGO);
            } else {
                result = mContext.getString(R.string.YEARS_AGO_VALUE).replace("{value}", String.valueOf(years));
            }
        } else if (months > 0) {
            if (months == 1) {
                result = mContext.getString(R.string.ONE_MONTH_AGO);
            } else {
                result = mContext.getString(R.string.MONTHS_AGO_VALUE).replace("{value}", String.valueOf(months));
            }
        } else if (days > 0) {
            if (days == 1) {
                result = mContext.getString(R.string.ONE_DAY_AGO);
            } else {
                result = mContext.getString(R.string.DAYS_AGO_VALUE).replace("{value}", String.valueOf(days));
            }
        } else if (hours > 0) {
            if (hours == 1) {
                result = mContext.getString(R.string.ONE_HOUR_AGO);
            } else {
                result = mContext.getString(R.string.HOURS_AGO_VALUE).replace("{value}", String.valueOf(hours));
            }
        } else if (minutes > 0) {
            if (minutes == 1) {
                result = mContext.getString(R.string.ONE_MINUTE_AGO);
            } else {
                result = mContext.getString(R.string.MINUTES_AGO_VALUE).replace("{value}", String.valueOf(minutes));
            }
        } else if (seconds > 0) {
            result = mContext.getString(R.string.moments_ago);
        } else {
            result = mContext.getString(R.string.moments_ago);
        }

        return result;
    }

    /**
     * Turns a unit code into a label: "unitless" becomes empty, "prcnt" becomes "%", and codes
     * without a "1" pass through, such as "bu". A null code passes both equals checks, then throws
     * NullPointerException at contains.
     */
    public static String formatUnitLabel(String unitLabelString) {
        if ("unitless".equals(unitLabelString)) {
            return "";
        } else if ("prcnt".equals(unitLabelString)) {
            return "%";
        } else if (unitLabelString.contains("1")) {
            ArrayList<String> numerators = new ArrayList();
            ArrayList<String> denominators = new ArrayList();

            // Splits on "1"; parts that carry "-" become denominators with the dashes removed. For
            // "gal1ac-1" split drops the trailing empty string, leaving "gal" and "ac-", which
            // gives "gal/ac".
            for (String unitPart : unitLabelString.split("1")) {
                if (unitPart.contains("-")) {
                    denominators.add(unitPart.replace("-", ""));
                } else {
                    numerators.add(unitPart);
                }
            }

            StringBuilder stringBuilder = new StringBuilder();

            for (String numerator : numerators) {
                stringBuilder.append(numerator);
            }

            // Parts on each side join with no separator, so "a1b-1c-1" gives "a/bc"; with no
            // denominators, no slash is added.
            if (!denominators.isEmpty()) {
                stringBuilder.append("/");
                Iterator denominatorIterator = denominators.iterator();

                while (denominatorIterator.hasNext()) {
                    String denominator = (String) denominatorIterator.next();
                    stringBuilder.append(denominator);
                }
            }

            return stringBuilder.toString();
        } else {
            return unitLabelString;
        }
    }

    /**
     * Treats the input as metres, dividing by 1000 for km or by 1609.34 for miles. At most one
     * decimal is kept, using DecimalFormat's default half-even rounding and locale. For example,
     * 2500 gives "2.5 km" or "1.6 mi", and 1000 gives "1 km".
     */
    public static String formatDistance(OrgEntity organization, double distanceInput) {
        if (isMetric(organization)) {
            return new DecimalFormat("#.#").format(distanceInput / 1000) + " km";
        } else {
            return new DecimalFormat("#.#").format(distanceInput / 1609.34) + " mi";
        }
    }

    /**
     * MIXED counts as metric here; a null organization, a null preference or any other value
     * returns false.
     */
    public static boolean isMetric(OrgEntity organization) {
        if (organization != null && ("METRIC".equalsIgnoreCase(organization.getUnitOfMeasurePreference()) || "MIXED".equalsIgnoreCase(organization.getUnitOfMeasurePreference()))) {
            return true;
        }
        return false;
    }

    /**
     * Fills the two headers from the current organization, falling back to "ENGLISH" and "volume"
     * when the organization or that preference is null. Values are sent as stored, without the
     * case folding isMetric applies.
     */
    public static HashMap buildPreferenceHeaders(MyOperationApplication app) {
        OrgEntity organization = app.getCurrentOrg();
        HashMap headers = new HashMap();

        String unitsHeader = "ENGLISH";
        if (organization != null && organization.getUnitOfMeasurePreference() != null) {
            unitsHeader = organization.getUnitOfMeasurePreference();
        }
        headers.put("Accept-UOM-System", unitsHeader);

        String yieldUnitsHeader = "volume";
        if (organization != null && organization.getYieldPreference() != null) {
            yieldUnitsHeader = organization.getYieldPreference();
        }
        headers.put("Accept-Yield-Preference", yieldUnitsHeader);

        return headers;
    }
}
