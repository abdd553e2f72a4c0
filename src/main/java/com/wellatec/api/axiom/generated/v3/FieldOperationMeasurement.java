/*
 * Holds the measured results of one field operation as a JAXB-bound object: a name and a category
 * string, many single-value properties, and two lists of per-variety and per-product totals. Data
 * enters through the setters or through JAXB unmarshalling, which fills the fields directly. It
 * leaves through the getters or through marshalling, which writes elements in the order fixed by
 * the propOrder list rather than the order in which the fields are declared. The fields are the
 * only state, no call order is required, and any property may be left unset.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the protected fields themselves and ignores the getters
 * and setters, so logic added to an accessor has no effect on marshalling or unmarshalling. The
 * propOrder entries must match the mapped field names one for one. A new field that is not listed
 * here, or a listed name with no field, makes JAXB reject the class when its context is created.
 * Reordering this list changes the element order of the XML output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fieldOperationMeasurement", propOrder = {
    "measurementName",
    "measurementCategory",
    "area",
    "yield",
    "yieldVolume",
    "averageYield",
    "averageMoisture",
    "wetMass",
    "averageWetMass",
    "harvestLabAccumulatedWetMass",
    "averageSpeed",
    "totalMaterial",
    "averageMaterial",
    "singulation",
    "doubles",
    "skips",
    "averageDepth",
    "averagePressure",
    "averageTrash",
    "averageAcidDetergentFiber",
    "averageNeutralDetergentFiber",
    "averageStarch",
    "averageCrudeProtein",
    "averageSugar",
    "maxAcidDetergentFiber",
    "maxNeutralDetergentFiber",
    "maxStarch",
    "maxCrudeProtein",
    "maxSugar",
    "elevation",
    "fuelRate",
    "applicationHeight",
    "windSpeed",
    "temperature",
    "temperatureDifference",
    "humidity",
    "windDirection",
    "skyCondition",
    "soilMoisture",
    "rate",
    "pressure",
    "depth",
    "dosing",
    "cutLength",
    "varietyTotals",
    "productTotals",
    "gaugeWheelMargin",
    "downforce",
    "groundContact",
    "rideQuality",
    "seedSpacingVariation",
    "quality"
})
public class FieldOperationMeasurement
    extends Resource
{

    // Java serialization compares this value with the one recorded in a stream; changing it makes
    // instances serialized earlier fail to deserialize.
    private static final long serialVersionUID = 1L;
    // Fields are declared alphabetically and each is null until set, so a measurement can carry
    // any subset of values. Whether a property uses EventMeasurement or EventMeasurementStats is
    // fixed by its declared type, and changing that type changes what JAXB writes for it.
    protected EventMeasurementStats applicationHeight;
    protected EventMeasurement area;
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
    protected EventMeasurementStats cutLength;
    protected EventMeasurementStats depth;
    protected EventMeasurementStats dosing;
    protected EventMeasurementStats doubles;
    protected EventMeasurementStats downforce;
    protected EventMeasurementStats elevation;
    protected EventMeasurementStats fuelRate;
    protected EventMeasurementStats gaugeWheelMargin;
    protected EventMeasurementStats groundContact;
    protected EventMeasurement harvestLabAccumulatedWetMass;
    protected EventMeasurementStats humidity;
    protected EventMeasurement maxAcidDetergentFiber;
    protected EventMeasurement maxCrudeProtein;
    protected EventMeasurement maxNeutralDetergentFiber;
    protected EventMeasurement maxStarch;
    protected EventMeasurement maxSugar;
    // measurementCategory and measurementName are the only plain strings. propOrder puts
    // measurementName first and measurementCategory second in the XML, the reverse of their
    // declaration order here.
    protected String measurementCategory;
    protected String measurementName;
    protected EventMeasurementStats pressure;
    // No setter exists for this list. It is filled either by JAXB during unmarshalling or by
    // adding to the list returned from getProductTotals, and it stays null on a fresh instance
    // until one of those happens.
    protected List<ProductTotal> productTotals;
    protected EventMeasurementStats quality;
    protected EventMeasurementStats rate;
    protected EventMeasurementStats rideQuality;
    protected EventMeasurementStats seedSpacingVariation;
    protected EventMeasurementStats singulation;
    protected EventMeasurementStats skips;
    // skyCondition, soilMoisture and windDirection are the three properties typed
    // EventObservationStats instead of one of the measurement types.
    protected EventObservationStats skyCondition;
    protected EventObservationStats soilMoisture;
    protected EventMeasurementStats temperature;
    protected EventMeasurementStats temperatureDifference;
    protected EventMeasurement totalMaterial;
    // Like productTotals, this list has no setter and is null until the getter or unmarshalling
    // creates it; in the XML it comes before productTotals, per propOrder.
    protected List<VarietyTotal> varietyTotals;
    protected EventMeasurement wetMass;
    protected EventObservationStats windDirection;
    protected EventMeasurementStats windSpeed;
    protected EventMeasurement yield;
    protected EventMeasurementStats yieldVolume;

    // Single-value getters return the stored reference unchanged. The result is null when the
    // property was never set or was absent from the input XML; otherwise it is the same object
    // held here, so any change made to it is seen by this measurement.
    public EventMeasurementStats getApplicationHeight() {
        return applicationHeight;
    }

    public EventMeasurement getArea() {
        return area;
    }

    public EventMeasurement getAverageAcidDetergentFiber() {
        return averageAcidDetergentFiber;
    }

    public EventMeasurement getAverageCrudeProtein() {
        return averageCrudeProtein;
    }

    public EventMeasurement getAverageDepth() {
        return averageDepth;
    }

    public EventMeasurement getAverageMaterial() {
        return averageMaterial;
    }

    public EventMeasurement getAverageMoisture() {
        return averageMoisture;
    }

    public EventMeasurement getAverageNeutralDetergentFiber() {
        return averageNeutralDetergentFiber;
    }

    public EventMeasurement getAveragePressure() {
        return averagePressure;
    }

    public EventMeasurement getAverageSpeed() {
        return averageSpeed;
    }

    public EventMeasurement getAverageStarch() {
        return averageStarch;
    }

    public EventMeasurement getAverageSugar() {
        return averageSugar;
    }

    public EventMeasurement getAverageTrash() {
        return averageTrash;
    }

    public EventMeasurement getAverageWetMass() {
        return averageWetMass;
    }

    public EventMeasurement getAverageYield() {
        return averageYield;
    }

    public EventMeasurementStats getCutLength() {
        return cutLength;
    }

    public EventMeasurementStats getDepth() {
        return depth;
    }

    public EventMeasurementStats getDosing() {
        return dosing;
    }

    public EventMeasurementStats getDoubles() {
        return doubles;
    }

    public EventMeasurementStats getDownforce() {
        return downforce;
    }

    public EventMeasurementStats getElevation() {
        return elevation;
    }

    public EventMeasurementStats getFuelRate() {
        return fuelRate;
    }

    public EventMeasurementStats getGaugeWheelMargin() {
        return gaugeWheelMargin;
    }

    public EventMeasurementStats getGroundContact() {
        return groundContact;
    }

    public EventMeasurement getHarvestLabAccumulatedWetMass() {
        return harvestLabAccumulatedWetMass;
    }

    public EventMeasurementStats getHumidity() {
        return humidity;
    }

    public EventMeasurement getMaxAcidDetergentFiber() {
        return maxAcidDetergentFiber;
    }

    public EventMeasurement getMaxCrudeProtein() {
        return maxCrudeProtein;
    }

    public EventMeasurement getMaxNeutralDetergentFiber() {
        return maxNeutralDetergentFiber;
    }

    public EventMeasurement getMaxStarch() {
        return maxStarch;
    }

    public EventMeasurement getMaxSugar() {
        return maxSugar;
    }

    // Returns null unless set or unmarshalled; no default category is supplied.
    public String getMeasurementCategory() {
        return measurementCategory;
    }

    public String getMeasurementName() {
        return measurementName;
    }

    public EventMeasurementStats getPressure() {
        return pressure;
    }

    // Lazily creates the list so callers never receive null, and returns the live backing field,
    // not a copy. For example, on a new instance getProductTotals().add(total) followed by
    // getProductTotals().size() yields 1, because the second call returns the list the first call
    // stored.
    public List<ProductTotal> getProductTotals() {
        // The field is null only before the first call on an instance that unmarshalling has not
        // populated. With no setter to reset the field, this branch runs at most once per object.
        if (productTotals == null) {
            productTotals = new ArrayList<ProductTotal>();
        }
        return productTotals;
    }

    public EventMeasurementStats getQuality() {
        return quality;
    }

    public EventMeasurementStats getRate() {
        return rate;
    }

    public EventMeasurementStats getRideQuality() {
        return rideQuality;
    }

    public EventMeasurementStats getSeedSpacingVariation() {
        return seedSpacingVariation;
    }

    public EventMeasurementStats getSingulation() {
        return singulation;
    }

    public EventMeasurementStats getSkips() {
        return skips;
    }

    public EventObservationStats getSkyCondition() {
        return skyCondition;
    }

    public EventObservationStats getSoilMoisture() {
        return soilMoisture;
    }

    // getTemperature and getTemperatureDifference return independent fields; neither is computed
    // from the other.
    public EventMeasurementStats getTemperature() {
        return temperature;
    }

    public EventMeasurementStats getTemperatureDifference() {
        return temperatureDifference;
    }

    // totalMaterial and averageMaterial are independent fields; no average is derived here from
    // the total or the area.
    public EventMeasurement getTotalMaterial() {
        return totalMaterial;
    }

    // Uses the same lazy pattern as getProductTotals: the first call stores an empty ArrayList and
    // every later call returns that same list, so entries added through it are marshalled with the
    // measurement.
    public List<VarietyTotal> getVarietyTotals() {
        if (varietyTotals == null) {
            varietyTotals = new ArrayList<VarietyTotal>();
        }
        return varietyTotals;
    }

    public EventMeasurement getWetMass() {
        return wetMass;
    }

    public EventObservationStats getWindDirection() {
        return windDirection;
    }

    public EventMeasurementStats getWindSpeed() {
        return windSpeed;
    }

    public EventMeasurement getYield() {
        return yield;
    }

    public EventMeasurementStats getYieldVolume() {
        return yieldVolume;
    }

    // Each setter stores the given reference without copying or validation. Passing null clears
    // the property, and JAXB then omits its element when marshalling.
    public void setApplicationHeight(EventMeasurementStats applicationHeight) {
        this.applicationHeight = applicationHeight;
    }

    public void setArea(EventMeasurement area) {
        this.area = area;
    }

    public void setAverageAcidDetergentFiber(EventMeasurement averageAcidDetergentFiber) {
        this.averageAcidDetergentFiber = averageAcidDetergentFiber;
    }

    public void setAverageCrudeProtein(EventMeasurement averageCrudeProtein) {
        this.averageCrudeProtein = averageCrudeProtein;
    }

    public void setAverageDepth(EventMeasurement averageDepth) {
        this.averageDepth = averageDepth;
    }

    public void setAverageMaterial(EventMeasurement averageMaterial) {
        this.averageMaterial = averageMaterial;
    }

    public void setAverageMoisture(EventMeasurement averageMoisture) {
        this.averageMoisture = averageMoisture;
    }

    public void setAverageNeutralDetergentFiber(EventMeasurement averageNeutralDetergentFiber) {
        this.averageNeutralDetergentFiber = averageNeutralDetergentFiber;
    }

    public void setAveragePressure(EventMeasurement averagePressure) {
        this.averagePressure = averagePressure;
    }

    public void setAverageSpeed(EventMeasurement averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setAverageStarch(EventMeasurement averageStarch) {
        this.averageStarch = averageStarch;
    }

    public void setAverageSugar(EventMeasurement averageSugar) {
        this.averageSugar = averageSugar;
    }

    public void setAverageTrash(EventMeasurement averageTrash) {
        this.averageTrash = averageTrash;
    }

    public void setAverageWetMass(EventMeasurement averageWetMass) {
        this.averageWetMass = averageWetMass;
    }

    public void setAverageYield(EventMeasurement averageYield) {
        this.averageYield = averageYield;
    }

    public void setCutLength(EventMeasurementStats cutLength) {
        this.cutLength = cutLength;
    }

    public void setDepth(EventMeasurementStats depth) {
        this.depth = depth;
    }

    public void setDosing(EventMeasurementStats dosing) {
        this.dosing = dosing;
    }

    public void setDoubles(EventMeasurementStats doubles) {
        this.doubles = doubles;
    }

    public void setDownforce(EventMeasurementStats downforce) {
        this.downforce = downforce;
    }

    public void setElevation(EventMeasurementStats elevation) {
        this.elevation = elevation;
    }

    public void setFuelRate(EventMeasurementStats fuelRate) {
        this.fuelRate = fuelRate;
    }

    public void setGaugeWheelMargin(EventMeasurementStats gaugeWheelMargin) {
        this.gaugeWheelMargin = gaugeWheelMargin;
    }

    public void setGroundContact(EventMeasurementStats groundContact) {
        this.groundContact = groundContact;
    }

    // Stored separately from wetMass and averageWetMass; setting one never updates the others.
    public void setHarvestLabAccumulatedWetMass(EventMeasurement harvestLabAccumulatedWetMass) {
        this.harvestLabAccumulatedWetMass = harvestLabAccumulatedWetMass;
    }

    public void setHumidity(EventMeasurementStats humidity) {
        this.humidity = humidity;
    }

    public void setMaxAcidDetergentFiber(EventMeasurement maxAcidDetergentFiber) {
        this.maxAcidDetergentFiber = maxAcidDetergentFiber;
    }

    public void setMaxCrudeProtein(EventMeasurement maxCrudeProtein) {
        this.maxCrudeProtein = maxCrudeProtein;
    }

    public void setMaxNeutralDetergentFiber(EventMeasurement maxNeutralDetergentFiber) {
        this.maxNeutralDetergentFiber = maxNeutralDetergentFiber;
    }

    public void setMaxStarch(EventMeasurement maxStarch) {
        this.maxStarch = maxStarch;
    }

    public void setMaxSugar(EventMeasurement maxSugar) {
        this.maxSugar = maxSugar;
    }

    // Accepts any string, including null or empty; nothing here checks it against a set of known
    // categories.
    public void setMeasurementCategory(String measurementCategory) {
        this.measurementCategory = measurementCategory;
    }

    public void setMeasurementName(String measurementName) {
        this.measurementName = measurementName;
    }

    public void setPressure(EventMeasurementStats pressure) {
        this.pressure = pressure;
    }

    public void setQuality(EventMeasurementStats quality) {
        this.quality = quality;
    }

    public void setRate(EventMeasurementStats rate) {
        this.rate = rate;
    }

    public void setRideQuality(EventMeasurementStats rideQuality) {
        this.rideQuality = rideQuality;
    }

    public void setSeedSpacingVariation(EventMeasurementStats seedSpacingVariation) {
        this.seedSpacingVariation = seedSpacingVariation;
    }

    public void setSingulation(EventMeasurementStats singulation) {
        this.singulation = singulation;
    }

    public void setSkips(EventMeasurementStats skips) {
        this.skips = skips;
    }

    public void setSkyCondition(EventObservationStats skyCondition) {
        this.skyCondition = skyCondition;
    }

    public void setSoilMoisture(EventObservationStats soilMoisture) {
        this.soilMoisture = soilMoisture;
    }

    public void setTemperature(EventMeasurementStats temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureDifference(EventMeasurementStats temperatureDifference) {
        this.temperatureDifference = temperatureDifference;
    }

    public void setTotalMaterial(EventMeasurement totalMaterial) {
        this.totalMaterial = totalMaterial;
    }

    public void setWetMass(EventMeasurement wetMass) {
        this.wetMass = wetMass;
    }

    public void setWindDirection(EventObservationStats windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindSpeed(EventMeasurementStats windSpeed) {
        this.windSpeed = windSpeed;
    }

    // setYield assigns a single-value EventMeasurement, whereas setYieldVolume below takes
    // EventMeasurementStats; passing the wrong type fails at compile time.
    public void setYield(EventMeasurement yield) {
        this.yield = yield;
    }

    // productTotals and varietyTotals have no setter. Replacing either list means clearing the
    // list returned by its getter and then adding the new entries.
    public void setYieldVolume(EventMeasurementStats yieldVolume) {
        this.yieldVolume = yieldVolume;
    }

}
