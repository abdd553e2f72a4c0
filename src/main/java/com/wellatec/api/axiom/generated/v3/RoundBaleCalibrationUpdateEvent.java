/*
 * Holds the values of one round bale calibration update as a mutable bean that extends BalerEvent.
 * It has nine measurement fields, and the only way to read or write them is through paired getters
 * and setters. No method validates, copies or derives anything. Each getter returns exactly the
 * reference last passed to its setter, or null if that setter was never called.
 */
package com.wellatec.api.axiom.generated.v3;

/**
 * Round Bale Calibration Update Event
 */
public class RoundBaleCalibrationUpdateEvent extends BalerEvent {
    /**
     * Pins the Java serialization version, which matters only if the class is serializable through
     * its superclass. A fixed value stops the identifier from being recomputed from the class
     * shape, so compatible field changes can still read older streams.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static accessor for the constant, so it returns the same value whatever the instance and
     * reads no object state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * The fields ending in B, M1 and M2 are stored independently. Nothing here checks that they
     * are set together, so a partly filled event is possible.
     */
    private MeasurementAsDouble baleScaleSystemCalibrationB;
    /**
     * Declared as MeasurementAsDecimal while the neighbouring calibration values use
     * MeasurementAsDouble, so its setter accepts only the decimal type.
     */
    private MeasurementAsDecimal baleScaleSystemCalibrationFirstBaleId;
    private MeasurementAsDouble baleScaleSystemCalibrationM1;
    private MeasurementAsDouble baleScaleSystemCalibrationM2;
    /**
     * The fields ending in Applied all use MeasurementAsDecimal, unlike the two user applied
     * offsets, which use MeasurementAsDouble. Pick the matching type when populating them.
     */
    private MeasurementAsDecimal moistureOffsetFirstBaleIdApplied;
    private MeasurementAsDecimal moistureOffsetFirstPartitionIdApplied;
    private MeasurementAsDouble moistureUserAppliedOffset;
    private MeasurementAsDecimal scaleOffsetFirstBaleIdApplied;
    private MeasurementAsDouble scaleUserAppliedOffset;

    /* Getters & Setters */

    public MeasurementAsDouble getBaleScaleSystemCalibrationB() {
        // No field has a default, so every getter here returns null until its setter has been
        // called.
        return baleScaleSystemCalibrationB;
    }
    public MeasurementAsDecimal getBaleScaleSystemCalibrationFirstBaleId() {
        return baleScaleSystemCalibrationFirstBaleId;
    }
    public MeasurementAsDouble getBaleScaleSystemCalibrationM1() {
        return baleScaleSystemCalibrationM1;
    }
    public MeasurementAsDouble getBaleScaleSystemCalibrationM2() {
        return baleScaleSystemCalibrationM2;
    }
    public MeasurementAsDecimal getMoistureOffsetFirstBaleIdApplied() {
        return moistureOffsetFirstBaleIdApplied;
    }
    public MeasurementAsDecimal getMoistureOffsetFirstPartitionIdApplied() {
        return moistureOffsetFirstPartitionIdApplied;
    }
    public MeasurementAsDouble getMoistureUserAppliedOffset() {
        return moistureUserAppliedOffset;
    }
    public MeasurementAsDecimal getScaleOffsetFirstBaleIdApplied() {
        return scaleOffsetFirstBaleIdApplied;
    }
    public MeasurementAsDouble getScaleUserAppliedOffset() {
        return scaleUserAppliedOffset;
    }

    /**
     * Each setter stores the reference as given, including null, without copying. A later call
     * replaces the value, and a measurement object passed in is shared with the caller.
     */
    public void setBaleScaleSystemCalibrationB(MeasurementAsDouble baleScaleSystemCalibrationB) {
        this.baleScaleSystemCalibrationB = baleScaleSystemCalibrationB;
    }
    public void setBaleScaleSystemCalibrationFirstBaleId(MeasurementAsDecimal baleScaleSystemCalibrationFirstBaleId) {
        this.baleScaleSystemCalibrationFirstBaleId = baleScaleSystemCalibrationFirstBaleId;
    }
    public void setBaleScaleSystemCalibrationM1(MeasurementAsDouble baleScaleSystemCalibrationM1) {
        this.baleScaleSystemCalibrationM1 = baleScaleSystemCalibrationM1;
    }
    public void setBaleScaleSystemCalibrationM2(MeasurementAsDouble baleScaleSystemCalibrationM2) {
        this.baleScaleSystemCalibrationM2 = baleScaleSystemCalibrationM2;
    }
    public void setMoistureOffsetFirstBaleIdApplied(MeasurementAsDecimal moistureOffsetFirstBaleIdApplied) {
        this.moistureOffsetFirstBaleIdApplied = moistureOffsetFirstBaleIdApplied;
    }
    public void setMoistureOffsetFirstPartitionIdApplied(MeasurementAsDecimal moistureOffsetFirstPartitionIdApplied) {
        this.moistureOffsetFirstPartitionIdApplied = moistureOffsetFirstPartitionIdApplied;
    }
    public void setMoistureUserAppliedOffset(MeasurementAsDouble moistureUserAppliedOffset) {
        this.moistureUserAppliedOffset = moistureUserAppliedOffset;
    }
    public void setScaleOffsetFirstBaleIdApplied(MeasurementAsDecimal scaleOffsetFirstBaleIdApplied) {
        this.scaleOffsetFirstBaleIdApplied = scaleOffsetFirstBaleIdApplied;
    }
    public void setScaleUserAppliedOffset(MeasurementAsDouble scaleUserAppliedOffset) {
        this.scaleUserAppliedOffset = scaleUserAppliedOffset;
    }
}
