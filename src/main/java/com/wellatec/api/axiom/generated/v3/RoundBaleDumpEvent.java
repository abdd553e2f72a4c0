/*
 * Records the outcome of dumping one round bale as a mutable bean extending BaleEvent. It groups
 * size, moisture, weight, wrapping, preservative and crop variety values. Every field starts as
 * null and changes only through its setter, and each getter returns the stored reference
 * unchanged. The varieties list is kept by reference both ways, so editing the list that was
 * passed in or returned changes this event's contents.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.List;

/**
 * Round Bale Dump Event
 */
public class RoundBaleDumpEvent extends BaleEvent {
    private static final long serialVersionUID = 1L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private MeasurementAsDouble baleAreaHarvested;
    /**
     * Average, maximum and minimum moisture are three separate fields. Nothing checks that minimum
     * is not above average or maximum, so callers must not assume that ordering holds.
     */
    private MeasurementAsDouble baleAverageMoisture;
    private MeasurementAsDouble baleDiameter;
    private String baleErid;
    private MeasurementAsDouble baleMaximumMoisture;
    private MeasurementAsDouble baleMinimumMoisture;
    /**
     * Coded states use DefinedType rather than booleans or enums, so their allowed values come
     * from that type and are not checked by this class.
     */
    private DefinedType balePrecutState;
    private DefinedType baleShapeState;
    private MeasurementAsDouble baleWidthActual;
    private DefinedType brokenWrapFlag;
    /**
     * The wrap count uses MeasurementAsInteger, while the other quantities use
     * MeasurementAsDouble.
     */
    private MeasurementAsInteger numberOfWrapsApplied;
    private MeasurementAsDouble preservativeApplied;
    private MeasurementAsDouble twineSpacingApplied;
    /**
     * Unlike the list getters of the row map search types, this list is not created on demand. It
     * stays null until setVarieties supplies one.
     */
    private List<Variety> varieties;
    private MeasurementAsDouble wetBaleWeight;

    /* Getters & Setters */

    public MeasurementAsDouble getBaleAreaHarvested() {
        return baleAreaHarvested;
    }
    public MeasurementAsDouble getBaleAverageMoisture() {
        return baleAverageMoisture;
    }
    public MeasurementAsDouble getBaleDiameter() {
        return baleDiameter;
    }
    public String getBaleErid() {
        return baleErid;
    }
    public MeasurementAsDouble getBaleMaximumMoisture() {
        return baleMaximumMoisture;
    }
    public MeasurementAsDouble getBaleMinimumMoisture() {
        return baleMinimumMoisture;
    }
    public DefinedType getBalePrecutState() {
        return balePrecutState;
    }
    public DefinedType getBaleShapeState() {
        return baleShapeState;
    }
    public MeasurementAsDouble getBaleWidthActual() {
        return baleWidthActual;
    }
    public DefinedType getBrokenWrapFlag() {
        return brokenWrapFlag;
    }
    public MeasurementAsInteger getNumberOfWrapsApplied() {
        return numberOfWrapsApplied;
    }
    public MeasurementAsDouble getPreservativeApplied() {
        return preservativeApplied;
    }
    public MeasurementAsDouble getTwineSpacingApplied() {
        return twineSpacingApplied;
    }
    /**
     * Returns the stored list itself, so adding to the result changes this event; the result is
     * null if no list was set.
     */
    public List<Variety> getVarieties() {
        return varieties;
    }
    public MeasurementAsDouble getWetBaleWeight() {
        return wetBaleWeight;
    }

    public void setBaleAreaHarvested(MeasurementAsDouble baleAreaHarvested) {
        this.baleAreaHarvested = baleAreaHarvested;
    }
    public void setBaleAverageMoisture(MeasurementAsDouble baleAverageMoisture) {
        this.baleAverageMoisture = baleAverageMoisture;
    }
    public void setBaleDiameter(MeasurementAsDouble baleDiameter) {
        this.baleDiameter = baleDiameter;
    }
    public void setBaleErid(String baleErid) {
        this.baleErid = baleErid;
    }
    public void setBaleMaximumMoisture(MeasurementAsDouble baleMaximumMoisture) {
        this.baleMaximumMoisture = baleMaximumMoisture;
    }
    public void setBaleMinimumMoisture(MeasurementAsDouble baleMinimumMoisture) {
        this.baleMinimumMoisture = baleMinimumMoisture;
    }
    public void setBalePrecutState(DefinedType balePrecutState) {
        this.balePrecutState = balePrecutState;
    }
    public void setBaleShapeState(DefinedType baleShapeState) {
        this.baleShapeState = baleShapeState;
    }
    public void setBaleWidthActual(MeasurementAsDouble baleWidthActual) {
        this.baleWidthActual = baleWidthActual;
    }
    public void setBrokenWrapFlag(DefinedType brokenWrapFlag) {
        this.brokenWrapFlag = brokenWrapFlag;
    }
    public void setNumberOfWrapsApplied(MeasurementAsInteger numberOfWrapsApplied) {
        this.numberOfWrapsApplied = numberOfWrapsApplied;
    }
    public void setPreservativeApplied(MeasurementAsDouble preservativeApplied) {
        this.preservativeApplied = preservativeApplied;
    }
    public void setTwineSpacingApplied(MeasurementAsDouble twineSpacingApplied) {
        this.twineSpacingApplied = twineSpacingApplied;
    }
    /**
     * Keeps the given list without copying or replacing null, so a null argument leaves
     * getVarieties returning null.
     */
    public void setVarieties(List<Variety> varieties) {
        this.varieties = varieties;
    }
    public void setWetBaleWeight(MeasurementAsDouble wetBaleWeight) {
        this.wetBaleWeight = wetBaleWeight;
    }
}
