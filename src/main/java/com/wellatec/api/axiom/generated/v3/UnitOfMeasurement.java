/*
 * Resource describing one unit choice: a label, a unit-of-measure string, a minimum and maximum
 * value, two integers named decimal and digits, and a flag marking the default unit.
 */
package com.wellatec.api.axiom.generated.v3;

public class UnitOfMeasurement extends Resource {

    private final static long serialVersionUID = 1L;
    protected Boolean isDefault;
    protected String label;
    protected String unitOfMeasure;
    /**
     * Minimum and maximum are stored as given; nothing here checks that the minimum is at most the
     * maximum.
     */
    protected Double minimumValue;
    protected Double maximumValue;
    protected Integer decimal;
    protected Integer digits;

    /**
     * The name doubles the "is" because the field itself is isDefault. It returns the boxed value,
     * which may be null.
     */
    public Boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean value) {
        this.isDefault = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String value) {
        this.unitOfMeasure = value;
    }

    public Double getMinimumValue() {
        return minimumValue;
    }

    public void setMinimumValue(Double value) {
        this.minimumValue = value;
    }

    public Double getMaximumValue() {
        return maximumValue;
    }

    public void setMaximumValue(Double value) {
        this.maximumValue = value;
    }

    public Integer getDecimal() {
        return decimal;
    }

    public void setDecimal(Integer value) {
        this.decimal = value;
    }

    public Integer getDigits() {
        return digits;
    }

    public void setDigits(Integer value) {
        this.digits = value;
    }

}
