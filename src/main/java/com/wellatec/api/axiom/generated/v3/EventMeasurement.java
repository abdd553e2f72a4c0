/*
 * Recursive measurement node. Each instance carries its own scalar value, unit id, variable
 * representation, name and category. It can also hold many named child measurements of the same
 * type, such as area, yield or wind speed, plus a sky condition string and three lists. The
 * children form a tree whose depth is limited only by what callers set. Nothing in the class stops
 * a node from referencing itself, so a recursive walk over the children depends on callers having
 * built an acyclic tree.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class EventMeasurement extends Resource {

    private final static long serialVersionUID = 1L;
    /**
     * Boxed so that an unset reading is null rather than zero. Callers that unbox it must check
     * for null first.
     */
    protected Double value;
    /**
     * Identifies the unit of value as an opaque string. The class neither validates nor converts
     * units, so value and unitId only make sense when they are set together.
     */
    protected String unitId;
    /**
     * Kept as an opaque string that no code in this class interprets.
     */
    protected String variableRepresentation;
    /**
     * The name and category strings label this node. They are stored unchanged and are null until
     * set.
     */
    protected String measurementName;
    protected String measurementCategory;
    /**
     * Each child below is a full EventMeasurement, so it can carry its own value, unit and further
     * children. Every child starts null and is only present once its setter is called.
     */
    protected EventMeasurement applicationHeight;
    protected EventMeasurement area;
    /**
     * The average and max children are stored values, not computed ones. For example, nothing here
     * derives averageYield from yield or compares maxSugar with averageSugar.
     */
    protected EventMeasurement averageAcidDetergentFiber;
    protected EventMeasurement averageCrudeProtein;
    protected EventMeasurement averageDepth;
    protected EventMeasurement averageMaterial;
    protected EventMeasurement averageMoisture;
    protected EventMeasurement averageNeutralDetergentFiber;
    protected EventMeasurement averagePressure;
    protected EventMeasurement averageSpeed;
    protected EventMeasurement averageStarch;
    protected EventMeasurement averageSugar;
    protected EventMeasurement averageTrash;
    protected EventMeasurement averageWetMass;
    protected EventMeasurement averageYield;
    protected EventMeasurement cutLength;
    protected EventMeasurement depth;
    protected EventMeasurement dosing;
    protected EventMeasurement downforce;
    protected EventMeasurement elevation;
    protected EventMeasurement fuelRate;
    protected EventMeasurement gaugeWheelMargin;
    protected EventMeasurement groundContact;
    /**
     * Stored like any other child. No accumulation happens in this class, so a second call to
     * setHarvestLabAccumulatedWetMass replaces the earlier node rather than adding to it.
     */
    protected EventMeasurement harvestLabAccumulatedWetMass;
    protected EventMeasurement humidity;
    protected EventMeasurement maxAcidDetergentFiber;
    protected EventMeasurement maxCrudeProtein;
    protected EventMeasurement maxNeutralDetergentFiber;
    protected EventMeasurement maxStarch;
    protected EventMeasurement maxSugar;
    protected EventMeasurement pressure;
    protected EventMeasurement rate;
    protected EventMeasurement rideQuality;
    protected EventMeasurement seedSpacingVariation;
    protected EventMeasurement singulation;
    protected EventMeasurement skips;
    protected EventMeasurement soilMoisture;
    protected EventMeasurement temperature;
    /**
     * Held as its own child node. It is not computed from temperature, so the two can disagree.
     */
    protected EventMeasurement temperatureDifference;
    protected EventMeasurement totalMaterial;
    protected EventMeasurement wetMass;
    protected EventMeasurement windDirection;
    protected EventMeasurement windSpeed;
    protected EventMeasurement yield;
    protected EventMeasurement yieldVolume;
    protected EventMeasurement quality;
    /**
     * The only non-measurement scalar among the children, stored as free text.
     */
    protected String skyCondition;
    /**
     * The three lists below have no setters. Their getters create them on demand, so they are
     * reached only through those getters.
     */
    protected List<Double> doubles;
    protected List<ProductTotal> productTotals;
    protected List<VarietyTotal> varietyTotals;

    /**
     * Returns null, not 0.0, when no value was set. For example, a node built only with setUnitId
     * returns null here.
     */
    public Double getValue() {
        return value;
    }

    /**
     * The parameter name shadows the field, which is why the assignment needs the explicit this
     * qualifier.
     */
    public void setValue(Double value) {
        this.value = value;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Stored as given. Changing the unit does not rescale value, so a value of 5.0 keeps reading
     * 5.0 after the unit id changes.
     */
    public void setUnitId(String value) {
        this.unitId = value;
    }

    public String getVariableRepresentation() {
        return variableRepresentation;
    }

    public void setVariableRepresentation(String value) {
        this.variableRepresentation = value;
    }

    public String getMeasurementName() {
        return measurementName;
    }

    public void setMeasurementName(String value) {
        this.measurementName = value;
    }

    public String getMeasurementCategory() {
        return measurementCategory;
    }

    public void setMeasurementCategory(String value) {
        this.measurementCategory = value;
    }

    /**
     * Child getters such as this one return the stored node itself, so changing the returned node
     * changes this measurement's tree. They return null when the child was never set.
     */
    public EventMeasurement getApplicationHeight() {
        return applicationHeight;
    }

    /**
     * Child setters store the reference without copying. Passing the same node to two setters
     * makes both properties share one object, and passing null clears the child.
     */
    public void setApplicationHeight(EventMeasurement value) {
        this.applicationHeight = value;
    }

    /**
     * Returns the area child node itself. Its own value and unitId hold the reading, and the
     * result is null when no area was set.
     */
    public EventMeasurement getArea() {
        return area;
    }

    public void setArea(EventMeasurement value) {
        this.area = value;
    }

    public EventMeasurement getAverageAcidDetergentFiber() {
        return averageAcidDetergentFiber;
    }

    public void setAverageAcidDetergentFiber(EventMeasurement value) {
        this.averageAcidDetergentFiber = value;
    }

    public EventMeasurement getAverageCrudeProtein() {
        return averageCrudeProtein;
    }

    public void setAverageCrudeProtein(EventMeasurement value) {
        this.averageCrudeProtein = value;
    }

    public EventMeasurement getAverageDepth() {
        return averageDepth;
    }

    public void setAverageDepth(EventMeasurement value) {
        this.averageDepth = value;
    }

    public EventMeasurement getAverageMaterial() {
        return averageMaterial;
    }

    public void setAverageMaterial(EventMeasurement value) {
        this.averageMaterial = value;
    }

    /**
     * Like the other averages, this returns whatever node was last set. No averaging happens on
     * read.
     */
    public EventMeasurement getAverageMoisture() {
        return averageMoisture;
    }

    public void setAverageMoisture(EventMeasurement value) {
        this.averageMoisture = value;
    }

    public EventMeasurement getAverageNeutralDetergentFiber() {
        return averageNeutralDetergentFiber;
    }

    public void setAverageNeutralDetergentFiber(EventMeasurement value) {
        this.averageNeutralDetergentFiber = value;
    }

    public EventMeasurement getAveragePressure() {
        return averagePressure;
    }

    public void setAveragePressure(EventMeasurement value) {
        this.averagePressure = value;
    }

    public EventMeasurement getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(EventMeasurement value) {
        this.averageSpeed = value;
    }

    public EventMeasurement getAverageStarch() {
        return averageStarch;
    }

    public void setAverageStarch(EventMeasurement value) {
        this.averageStarch = value;
    }

    public EventMeasurement getAverageSugar() {
        return averageSugar;
    }

    public void setAverageSugar(EventMeasurement value) {
        this.averageSugar = value;
    }

    public EventMeasurement getAverageTrash() {
        return averageTrash;
    }

    public void setAverageTrash(EventMeasurement value) {
        this.averageTrash = value;
    }

    public EventMeasurement getAverageWetMass() {
        return averageWetMass;
    }

    public void setAverageWetMass(EventMeasurement value) {
        this.averageWetMass = value;
    }

    public EventMeasurement getAverageYield() {
        return averageYield;
    }

    public void setAverageYield(EventMeasurement value) {
        this.averageYield = value;
    }

    public EventMeasurement getCutLength() {
        return cutLength;
    }

    public void setCutLength(EventMeasurement value) {
        this.cutLength = value;
    }

    /**
     * The depth and averageDepth children are independent, so setting one leaves the other null if
     * it was unset.
     */
    public EventMeasurement getDepth() {
        return depth;
    }

    public void setDepth(EventMeasurement value) {
        this.depth = value;
    }

    public EventMeasurement getDosing() {
        return dosing;
    }

    public void setDosing(EventMeasurement value) {
        this.dosing = value;
    }

    public EventMeasurement getDownforce() {
        return downforce;
    }

    public void setDownforce(EventMeasurement value) {
        this.downforce = value;
    }

    public EventMeasurement getElevation() {
        return elevation;
    }

    public void setElevation(EventMeasurement value) {
        this.elevation = value;
    }

    public EventMeasurement getFuelRate() {
        return fuelRate;
    }

    public void setFuelRate(EventMeasurement value) {
        this.fuelRate = value;
    }

    public EventMeasurement getGaugeWheelMargin() {
        return gaugeWheelMargin;
    }

    public void setGaugeWheelMargin(EventMeasurement value) {
        this.gaugeWheelMargin = value;
    }

    public EventMeasurement getGroundContact() {
        return groundContact;
    }

    public void setGroundContact(EventMeasurement value) {
        this.groundContact = value;
    }

    /**
     * Returns the last node passed to the matching setter, or null. No total is built up across
     * calls.
     */
    public EventMeasurement getHarvestLabAccumulatedWetMass() {
        return harvestLabAccumulatedWetMass;
    }

    public void setHarvestLabAccumulatedWetMass(EventMeasurement value) {
        this.harvestLabAccumulatedWetMass = value;
    }

    public EventMeasurement getHumidity() {
        return humidity;
    }

    public void setHumidity(EventMeasurement value) {
        this.humidity = value;
    }

    public EventMeasurement getMaxAcidDetergentFiber() {
        return maxAcidDetergentFiber;
    }

    public void setMaxAcidDetergentFiber(EventMeasurement value) {
        this.maxAcidDetergentFiber = value;
    }

    public EventMeasurement getMaxCrudeProtein() {
        return maxCrudeProtein;
    }

    public void setMaxCrudeProtein(EventMeasurement value) {
        this.maxCrudeProtein = value;
    }

    public EventMeasurement getMaxNeutralDetergentFiber() {
        return maxNeutralDetergentFiber;
    }

    public void setMaxNeutralDetergentFiber(EventMeasurement value) {
        this.maxNeutralDetergentFiber = value;
    }

    public EventMeasurement getMaxStarch() {
        return maxStarch;
    }

    public void setMaxStarch(EventMeasurement value) {
        this.maxStarch = value;
    }

    public EventMeasurement getMaxSugar() {
        return maxSugar;
    }

    public void setMaxSugar(EventMeasurement value) {
        this.maxSugar = value;
    }

    /**
     * The pressure and averagePressure children are separate slots, and neither is filled in from
     * the other.
     */
    public EventMeasurement getPressure() {
        return pressure;
    }

    public void setPressure(EventMeasurement value) {
        this.pressure = value;
    }

    public EventMeasurement getRate() {
        return rate;
    }

    /**
     * Replaces any earlier rate node, which is no longer referenced from this measurement.
     */
    public void setRate(EventMeasurement value) {
        this.rate = value;
    }

    public EventMeasurement getRideQuality() {
        return rideQuality;
    }

    public void setRideQuality(EventMeasurement value) {
        this.rideQuality = value;
    }

    public EventMeasurement getSeedSpacingVariation() {
        return seedSpacingVariation;
    }

    public void setSeedSpacingVariation(EventMeasurement value) {
        this.seedSpacingVariation = value;
    }

    public EventMeasurement getSingulation() {
        return singulation;
    }

    public void setSingulation(EventMeasurement value) {
        this.singulation = value;
    }

    public EventMeasurement getSkips() {
        return skips;
    }

    public void setSkips(EventMeasurement value) {
        this.skips = value;
    }

    public EventMeasurement getSoilMoisture() {
        return soilMoisture;
    }

    public void setSoilMoisture(EventMeasurement value) {
        this.soilMoisture = value;
    }

    public EventMeasurement getTemperature() {
        return temperature;
    }

    public void setTemperature(EventMeasurement value) {
        this.temperature = value;
    }

    public EventMeasurement getTemperatureDifference() {
        return temperatureDifference;
    }

    public void setTemperatureDifference(EventMeasurement value) {
        this.temperatureDifference = value;
    }

    public EventMeasurement getTotalMaterial() {
        return totalMaterial;
    }

    public void setTotalMaterial(EventMeasurement value) {
        this.totalMaterial = value;
    }

    public EventMeasurement getWetMass() {
        return wetMass;
    }

    public void setWetMass(EventMeasurement value) {
        this.wetMass = value;
    }

    public EventMeasurement getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(EventMeasurement value) {
        this.windDirection = value;
    }

    public EventMeasurement getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(EventMeasurement value) {
        this.windSpeed = value;
    }

    /**
     * The yield and yieldVolume children are separate, so setting one does not fill in the other.
     */
    public EventMeasurement getYield() {
        return yield;
    }

    public void setYield(EventMeasurement value) {
        this.yield = value;
    }

    public EventMeasurement getYieldVolume() {
        return yieldVolume;
    }

    public void setYieldVolume(EventMeasurement value) {
        this.yieldVolume = value;
    }

    public EventMeasurement getQuality() {
        return quality;
    }

    public void setQuality(EventMeasurement value) {
        this.quality = value;
    }

    /**
     * Returns null until setSkyCondition is called. The string is returned exactly as stored.
     */
    public String getSkyCondition() {
        return skyCondition;
    }

    public void setSkyCondition(String value) {
        this.skyCondition = value;
    }

    /**
     * Creates an empty ArrayList on the first call, so the result is never null. The list is the
     * live field, so additions made through it persist. Its elements are boxed Doubles, so they
     * may include null.
     */
    public List<Double> getDoubles() {
        if (doubles == null) {
            doubles = new ArrayList<Double>();
        }
        return this.doubles;
    }

    /**
     * Uses the same on-demand creation as getDoubles. There is no setter, so the returned list is
     * the only way to populate the product totals.
     */
    public List<ProductTotal> getProductTotals() {
        if (productTotals == null) {
            productTotals = new ArrayList<ProductTotal>();
        }
        return this.productTotals;
    }

    /**
     * Created on demand like the other two lists, and repeated calls return the same instance. For
     * example, two calls followed by one add show that single element through both references.
     */
    public List<VarietyTotal> getVarietyTotals() {
        if (varietyTotals == null) {
            varietyTotals = new ArrayList<VarietyTotal>();
        }
        return this.varietyTotals;
    }

}
