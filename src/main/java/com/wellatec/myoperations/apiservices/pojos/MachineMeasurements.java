/*
 * Carries a machine's engine, fuel, ground speed, utilization and related readings as primitive
 * doubles, most of them split into idle, working and transport variants. The constructor puts
 * every field at the sentinel INVALID_VALUE, so a reader can tell a reading that was never
 * supplied from a real zero. Getters return the stored value unchanged, and setters accept any
 * double without checking range or the sentinel.
 */
package com.wellatec.myoperations.apiservices.pojos;

import java.io.Serializable;

/**
 * Java deserialization does not call this class's no-arg constructor, so restored fields take the
 * values written in the stream, which may include the sentinel; the static INVALID_VALUE is not
 * written at all.
 */
public class MachineMeasurements implements Serializable {
    /**
     * Sentinel for an absent reading, -1. Because it is an ordinary double, a caller that sets -1
     * on purpose makes that field look absent, and readers must compare against this constant
     * before doing arithmetic: averaging a field still at -1 with one at 20 gives 9.5 rather than
     * 20.
     */
    public static final double INVALID_VALUE = -1;
    /**
     * Engine load, engine speed, fuel rate, fuel consumed, ground speed and utilization each come
     * as a triple of idle, transport and working fields; nothing here relates the three to each
     * other or to a total.
     */
    private double avgEngineLoadIdle;
    private double avgEngineLoadTransport;
    private double avgEngineLoadWorking;
    private double avgEngineSpeedIdle;
    private double avgEngineSpeedTransport;
    private double avgEngineSpeedWorking;
    private double avgFuelRateIdle;
    private double avgFuelRateTransport;
    private double avgFuelRateWorking;
    private double avgGroundSpeedIdle;
    private double avgGroundSpeedTransport;
    private double avgGroundSpeedWorking;
    /**
     * defLevel, fuelLevel, totalSeparatorHours and wheelSlip are single values with no idle,
     * working or transport split.
     */
    private double defLevel;
    private double fuelConsumedIdle;
    private double fuelConsumedTransport;
    private double fuelConsumedWorking;
    private double fuelLevel;
    private double totalSeparatorHours;
    /**
     * utilizationIdle and utilizationPercentIdle are set separately and no code derives one from
     * the other; nothing checks that the three percent fields sum to 100, so 40, 40 and 40 would
     * be stored as given.
     */
    private double utilizationIdle;
    private double utilizationPercentIdle;
    private double utilizationPercentTransport;
    private double utilizationPercentWorking;
    private double utilizationTransport;
    private double utilizationWorking;
    private double wheelSlip;

    /**
     * Assigns INVALID_VALUE to each of the 25 fields; without this they would start at Java's
     * default of 0.0, which reads like a genuine zero reading. A field added later needs its own
     * line here to keep that rule.
     */
    public MachineMeasurements() {
        this.fuelLevel = INVALID_VALUE;
        this.defLevel = INVALID_VALUE;
        this.utilizationIdle = INVALID_VALUE;
        this.utilizationWorking = INVALID_VALUE;
        this.utilizationTransport = INVALID_VALUE;
        this.avgFuelRateIdle = INVALID_VALUE;
        this.avgFuelRateWorking = INVALID_VALUE;
        this.avgFuelRateTransport = INVALID_VALUE;
        this.fuelConsumedIdle = INVALID_VALUE;
        this.fuelConsumedWorking = INVALID_VALUE;
        this.fuelConsumedTransport = INVALID_VALUE;
        this.avgGroundSpeedIdle = INVALID_VALUE;
        this.avgGroundSpeedWorking = INVALID_VALUE;
        this.avgGroundSpeedTransport = INVALID_VALUE;
        this.avgEngineLoadIdle = INVALID_VALUE;
        this.avgEngineLoadWorking = INVALID_VALUE;
        this.avgEngineLoadTransport = INVALID_VALUE;
        this.utilizationPercentIdle = INVALID_VALUE;
        this.utilizationPercentWorking = INVALID_VALUE;
        this.utilizationPercentTransport = INVALID_VALUE;
        this.avgEngineSpeedIdle = INVALID_VALUE;
        this.avgEngineSpeedWorking = INVALID_VALUE;
        this.avgEngineSpeedTransport = INVALID_VALUE;
        this.wheelSlip = INVALID_VALUE;
        this.totalSeparatorHours = INVALID_VALUE;
    }

    /**
     * Returns -1 when the field was never set, as every getter in this class does.
     */
    public double getAvgEngineLoadIdle() {
        return avgEngineLoadIdle;
    }

    public double getAvgEngineLoadTransport() {
        return avgEngineLoadTransport;
    }

    public double getAvgEngineLoadWorking() {
        return avgEngineLoadWorking;
    }

    public double getAvgEngineSpeedIdle() {
        return avgEngineSpeedIdle;
    }

    public double getAvgEngineSpeedTransport() {
        return avgEngineSpeedTransport;
    }

    public double getAvgEngineSpeedWorking() {
        return avgEngineSpeedWorking;
    }

    public double getAvgFuelRateIdle() {
        return avgFuelRateIdle;
    }

    public double getAvgFuelRateTransport() {
        return avgFuelRateTransport;
    }

    public double getAvgFuelRateWorking() {
        return avgFuelRateWorking;
    }

    public double getAvgGroundSpeedIdle() {
        return avgGroundSpeedIdle;
    }

    public double getAvgGroundSpeedTransport() {
        return avgGroundSpeedTransport;
    }

    public double getAvgGroundSpeedWorking() {
        return avgGroundSpeedWorking;
    }

    public double getDefLevel() {
        return defLevel;
    }

    public double getFuelConsumedIdle() {
        return fuelConsumedIdle;
    }

    public double getFuelConsumedTransport() {
        return fuelConsumedTransport;
    }

    public double getFuelConsumedWorking() {
        return fuelConsumedWorking;
    }

    /**
     * A returned 0.0 came from a setter call, since a new object holds -1 here.
     */
    public double getFuelLevel() {
        return fuelLevel;
    }

    public double getTotalSeparatorHours() {
        return totalSeparatorHours;
    }

    public double getUtilizationIdle() {
        return utilizationIdle;
    }

    public double getUtilizationPercentIdle() {
        return utilizationPercentIdle;
    }

    public double getUtilizationPercentTransport() {
        return utilizationPercentTransport;
    }

    public double getUtilizationPercentWorking() {
        return utilizationPercentWorking;
    }

    public double getUtilizationTransport() {
        return utilizationTransport;
    }

    public double getUtilizationWorking() {
        return utilizationWorking;
    }

    public double getWheelSlip() {
        return wheelSlip;
    }

    /**
     * Stores the value as given; passing INVALID_VALUE puts the field back in its unset state,
     * which is the only way to clear it.
     */
    public void setAvgEngineLoadIdle(double avgEngineLoadIdle) {
        this.avgEngineLoadIdle = avgEngineLoadIdle;
    }

    public void setAvgEngineLoadTransport(double avgEngineLoadTransport) {
        this.avgEngineLoadTransport = avgEngineLoadTransport;
    }

    public void setAvgEngineLoadWorking(double avgEngineLoadWorking) {
        this.avgEngineLoadWorking = avgEngineLoadWorking;
    }

    public void setAvgEngineSpeedIdle(double avgEngineSpeedIdle) {
        this.avgEngineSpeedIdle = avgEngineSpeedIdle;
    }

    public void setAvgEngineSpeedTransport(double avgEngineSpeedTransport) {
        this.avgEngineSpeedTransport = avgEngineSpeedTransport;
    }

    public void setAvgEngineSpeedWorking(double avgEngineSpeedWorking) {
        this.avgEngineSpeedWorking = avgEngineSpeedWorking;
    }

    public void setAvgFuelRateIdle(double avgFuelRateIdle) {
        this.avgFuelRateIdle = avgFuelRateIdle;
    }

    public void setAvgFuelRateTransport(double avgFuelRateTransport) {
        this.avgFuelRateTransport = avgFuelRateTransport;
    }

    public void setAvgFuelRateWorking(double avgFuelRateWorking) {
        this.avgFuelRateWorking = avgFuelRateWorking;
    }

    public void setAvgGroundSpeedIdle(double avgGroundSpeedIdle) {
        this.avgGroundSpeedIdle = avgGroundSpeedIdle;
    }

    public void setAvgGroundSpeedTransport(double avgGroundSpeedTransport) {
        this.avgGroundSpeedTransport = avgGroundSpeedTransport;
    }

    public void setAvgGroundSpeedWorking(double avgGroundSpeedWorking) {
        this.avgGroundSpeedWorking = avgGroundSpeedWorking;
    }

    public void setDefLevel(double defLevel) {
        this.defLevel = defLevel;
    }

    public void setFuelConsumedIdle(double fuelConsumedIdle) {
        this.fuelConsumedIdle = fuelConsumedIdle;
    }

    public void setFuelConsumedTransport(double fuelConsumedTransport) {
        this.fuelConsumedTransport = fuelConsumedTransport;
    }

    public void setFuelConsumedWorking(double fuelConsumedWorking) {
        this.fuelConsumedWorking = fuelConsumedWorking;
    }

    public void setFuelLevel(double fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    /**
     * No range check: a negative hour count other than -1 is stored and later read as a real
     * value.
     */
    public void setTotalSeparatorHours(double totalSeparatorHours) {
        this.totalSeparatorHours = totalSeparatorHours;
    }

    public void setUtilizationIdle(double utilizationIdle) {
        this.utilizationIdle = utilizationIdle;
    }

    public void setUtilizationPercentIdle(double utilizationPercentIdle) {
        this.utilizationPercentIdle = utilizationPercentIdle;
    }

    public void setUtilizationPercentTransport(double utilizationPercentTransport) {
        this.utilizationPercentTransport = utilizationPercentTransport;
    }

    public void setUtilizationPercentWorking(double utilizationPercentWorking) {
        this.utilizationPercentWorking = utilizationPercentWorking;
    }

    public void setUtilizationTransport(double utilizationTransport) {
        this.utilizationTransport = utilizationTransport;
    }

    public void setUtilizationWorking(double utilizationWorking) {
        this.utilizationWorking = utilizationWorking;
    }

    /**
     * Like every setter here, overwrites without comparing to the current value, so the last call
     * wins.
     */
    public void setWheelSlip(double wheelSlip) {
        this.wheelSlip = wheelSlip;
    }
}
