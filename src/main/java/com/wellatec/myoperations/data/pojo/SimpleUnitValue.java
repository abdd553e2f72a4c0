package com.wellatec.myoperations.data.pojo;

import com.wellatec.myoperations.utility.UnitOfMeasureUtils;

import app.text.StringConcat;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Objects;

/**
 * This class represents a value that can be associated with a unit of measure. It manages a value and unit, and
 * optionally a number of decimal places, which is tracked with a nullable member.
 */
public class SimpleUnitValue
{
    /**
     * Sentinel for an unknown amount. FieldOperationWithEmbeds checks value against it.
     */
    public static final int INVALID_VALUE = -1;

    /**
     * Used whenever numberOfDecimalPlaces is null.
     */
    private static final int NUMBER_DECIMAL_PLACES = 1;
    private String unit;
    private double value;

    /**
     * A null here means no count was given, and the formatters then fall back to
     * NUMBER_DECIMAL_PLACES.
     */
    private Integer numberOfDecimalPlaces;

    public SimpleUnitValue(double value, String unit)
    {
        this.value = value;
        this.unit = unit;
    }

    public SimpleUnitValue()
    {
    }

    public SimpleUnitValue(double value, String unit, int numberOfDecimalPlaces)
    {
        this.value = value;
        this.unit = unit;
        this.numberOfDecimalPlaces = numberOfDecimalPlaces;
    }

    @Override
    public boolean equals(Object object)
    {
        boolean result = false;
        if (object instanceof SimpleUnitValue)
        {
            SimpleUnitValue convertedObject = (SimpleUnitValue) object;
            // Doubles are compared exactly. All three fields take part here and in hashCode.
            result = Objects.equals(unit, convertedObject.unit) && value == convertedObject.value &&
                         Objects.equals(numberOfDecimalPlaces, convertedObject.numberOfDecimalPlaces);
        }
        return result;
    }

    /**
     * Returns the number of decimal places, which is only set by the matching constructor or by
     * {@link #getValueAsString(int)}.
     *
     * @return the nullable number of decimal places, {@code null} indicates there was no known value for the number
     *         value.
     */
    public Integer getNumberOfDecimalPlaces()
    {
        return this.numberOfDecimalPlaces;
    }

    public String getUnit()
    {
        return unit;
    }

    public String getUnitAsString()
    {
        return unit == null ? "" : (" " + UnitOfMeasureUtils.formatUnitLabel(unit));
    }

    public double getValue()
    {
        return value;
    }

    public String getValueAsString(boolean truncated)
    {
        double number = value;
        // The default locale decides the grouping and decimal separators.
        NumberFormat formatter = NumberFormat.getInstance();

        // With HALF_UP and one place, 2.25 formats as "2.3".
        formatter.setMaximumFractionDigits(numberOfDecimalPlaces != null
                                               ? numberOfDecimalPlaces.intValue()
                                               : NUMBER_DECIMAL_PLACES);
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        if (truncated)
        {
            // Rounding before formatting leaves no fraction digits, e.g. 2.5 gives "3" but -2.5
            // gives "-2".
            number = Math.round(value);
        }
        else
        {
            // Digits are padded only when not truncated, so 2 with one place prints "2.0".
            formatter.setMinimumFractionDigits(numberOfDecimalPlaces != null
                                                   ? numberOfDecimalPlaces.intValue()
                                                   : NUMBER_DECIMAL_PLACES);
        }
        return formatter.format(number);
    }

    /**
     * Converts this SimpleUnitValue into a number and optional unit.
     *
     * @param truncated {@code true} to round the number to a whole value.
     * @param maximumDecimalPlaces the number of decimal places to format with.
     * @return the string version of the number and optional unit.
     */
    public String getValueWithUnitAsString(boolean truncated, int maximumDecimalPlaces)
    {
        // The unit label gets a leading space and is empty when the unit is null.
        String unit = this.unit == null ? "" : (" " + UnitOfMeasureUtils.formatUnitLabel(this.unit));
        double number = value;
        NumberFormat formatter = NumberFormat.getInstance();

        formatter.setMaximumFractionDigits(maximumDecimalPlaces);
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        if (truncated)
        {
            number = Math.round(value);
        }
        else
        {
            formatter.setMinimumFractionDigits(maximumDecimalPlaces);
        }
        return StringConcat.concat(formatter.format(number), unit);
    }

    /**
     * Converts this SimpleUnitValue into a number and optional unit. The number will be formatted with either minimum
     * or maximum decimal points depending on the truncated parameter.
     *
     * @param truncated when set to {@code true},then the number will be formatted with no decimal value.
     */
    public String getValueWithUnitAsString(boolean truncated)
    {
        // Uses the stored decimal count, or one place if none was set.
        return getValueWithUnitAsString(truncated, numberOfDecimalPlaces != null
                                                       ? numberOfDecimalPlaces.intValue()
                                                       : NUMBER_DECIMAL_PLACES);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(unit, value, numberOfDecimalPlaces);
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public void setValue(double value)
    {
        this.value = value;
    }

    /**
     * This overloads the existing method and will default to not truncate the value.
     *
     * @param numberOfDecimalPlaces overrides the stored number of decimal places with the specified number.
     * @return the same as {@link #getValueAsString(boolean)}.
     * @see #getValueAsString(boolean)
     */
    public String getValueAsString(int numberOfDecimalPlaces)
    {
        // Side effect: the count is stored and changes later formatting, equals and hashCode.
        this.numberOfDecimalPlaces = numberOfDecimalPlaces;
        return getValueAsString(false);
    }
}
