/*
 * Resource describing how a variable is represented: a name, a description, a unit-of-measurement
 * system and a unit type, a thousands-separator flag, decimal and digits integers, and a list of
 * UnitOfMeasurement choices. Unlike the lists in MapLegend or Ring, units also has a setter that
 * replaces the list outright.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class VariableRepresentationDescription extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected String description;
    protected String unitOfMeasurementSystem;
    protected String unitType;
    protected Boolean useThousandsSeparator;
    protected Integer decimal;
    protected Integer digits;
    protected List<UnitOfMeasurement> units;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getUnitOfMeasurementSystem() {
        return unitOfMeasurementSystem;
    }

    public void setUnitOfMeasurementSystem(String value) {
        this.unitOfMeasurementSystem = value;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String value) {
        this.unitType = value;
    }

    public Boolean isUseThousandsSeparator() {
        return useThousandsSeparator;
    }

    public void setUseThousandsSeparator(Boolean value) {
        this.useThousandsSeparator = value;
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

    /**
     * Creates and keeps an empty list when none is set, so the result is never null and additions
     * persist on this object.
     */
    public List<UnitOfMeasurement> getUnits() {
        if (units == null) {
            units = new ArrayList<UnitOfMeasurement>();
        }
        return this.units;
    }

    /**
     * Stores the given list reference itself; passing null makes the next getUnits call create a
     * fresh empty list.
     */
    public void setUnits(List<UnitOfMeasurement> value) {
        this.units = value;
    }

}
