/*
 * Carries the data of a round bale drop as a mutable bean extending BaleEvent: three offset
 * measurements, a heading measurement and a string drop group identifier. Every field starts as
 * null, and each getter returns whatever its setter last stored, with no validation or derived
 * values.
 */
package com.wellatec.api.axiom.generated.v3;

/**
 * Round Bale Drop Event
 */
public class RoundBaleDropEvent extends BaleEvent {
    private static final long serialVersionUID = 1L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private MeasurementAsDouble baleAccumulatorDropInlineOffset;
    private MeasurementAsDouble baleAccumulatorDropLateralOffset;
    private MeasurementAsDouble baleAccumulatorDropVerticalOffset;
    /**
     * Plain String rather than a measurement type, so its setter accepts any text, including empty
     * or null.
     */
    private String baleDropGroupErid;
    private MeasurementAsDouble baleHeading;

    /* Getters & Setters */

    public MeasurementAsDouble getBaleAccumulatorDropInlineOffset() {
        return baleAccumulatorDropInlineOffset;
    }
    public MeasurementAsDouble getBaleAccumulatorDropLateralOffset() {
        return baleAccumulatorDropLateralOffset;
    }
    public MeasurementAsDouble getBaleAccumulatorDropVerticalOffset() {
        return baleAccumulatorDropVerticalOffset;
    }
    public String getBaleDropGroupErid() {
        return baleDropGroupErid;
    }
    public MeasurementAsDouble getBaleHeading() {
        return baleHeading;
    }

    /**
     * The three offsets are stored independently, so setting one leaves the others unchanged and
     * possibly null.
     */
    public void setBaleAccumulatorDropInlineOffset(MeasurementAsDouble baleAccumulatorDropInlineOffset) {
        this.baleAccumulatorDropInlineOffset = baleAccumulatorDropInlineOffset;
    }
    public void setBaleAccumulatorDropLateralOffset(MeasurementAsDouble baleAccumulatorDropLateralOffset) {
        this.baleAccumulatorDropLateralOffset = baleAccumulatorDropLateralOffset;
    }
    public void setBaleAccumulatorDropVerticalOffset(MeasurementAsDouble baleAccumulatorDropVerticalOffset) {
        this.baleAccumulatorDropVerticalOffset = baleAccumulatorDropVerticalOffset;
    }
    public void setBaleDropGroupErid(String baleDropGroupErid) {
        this.baleDropGroupErid = baleDropGroupErid;
    }
    public void setBaleHeading(MeasurementAsDouble baleHeading) {
        this.baleHeading = baleHeading;
    }
}
