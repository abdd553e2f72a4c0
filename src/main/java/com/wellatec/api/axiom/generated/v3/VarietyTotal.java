package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly when marshalling and unmarshalling,
 * so the getters and setters below are not on that path and logic added to them will not run for
 * parsed documents. Every bound field has to be listed in propOrder, and that list, not the order
 * of the field declarations, fixes the element order in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "varietyTotal", propOrder = {
    "varietyId",
    "name",
    "brand",
    "area",
    "yield",
    "averageYield",
    "averageMoisture",
    "wetMass",
    "averageWetMass",
    "harvestLabAccumulatedWetMass",
    "totalMaterial",
    "averageMaterial",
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
    "windDirection",
    "rate",
    "pressure",
    "depth",
    "dosing",
    "cutLength",
    "gaugeWheelMargin",
    "downforce",
    "groundContact",
    "rideQuality",
    "seedSpacingVariation",
    "singulation",
    "doubles",
    "skips",
    "yieldVolume"
})
public class VarietyTotal
    implements Serializable
{

    // The serialized form depends on this value together with the field set. Readers and writers
    // with different values cannot exchange instances through Java serialization.
    private final static long serialVersionUID = 1L;
    // Identifier, name and brand are plain strings with no format checks here. Each stays null
    // when the element is absent from the document.
    protected String varietyId;
    protected String name;
    protected String brand;
    // Single-value readings: area, yield and wet mass totals, their averages, and the averages and
    // maxima of the constituent readings. Each is null when the document omits it, so callers must
    // check before reading from it.
    protected EventMeasurement area;
    protected EventMeasurement yield;
    protected EventMeasurement averageYield;
    protected EventMeasurement averageMoisture;
    protected EventMeasurement wetMass;
    protected EventMeasurement averageWetMass;
    protected EventMeasurement harvestLabAccumulatedWetMass;
    protected EventMeasurement totalMaterial;
    protected EventMeasurement averageMaterial;
    protected EventMeasurement averageTrash;
    protected EventMeasurement averageAcidDetergentFiber;
    protected EventMeasurement averageNeutralDetergentFiber;
    protected EventMeasurement averageStarch;
    protected EventMeasurement averageCrudeProtein;
    protected EventMeasurement averageSugar;
    protected EventMeasurement maxAcidDetergentFiber;
    protected EventMeasurement maxNeutralDetergentFiber;
    protected EventMeasurement maxStarch;
    protected EventMeasurement maxCrudeProtein;
    protected EventMeasurement maxSugar;
    // From here on the readings are EventMeasurementStats rather than a single EventMeasurement.
    // The two types are not interchangeable, so moving a field between the groups changes both its
    // XML shape and its getter and setter signatures.
    protected EventMeasurementStats elevation;
    protected EventMeasurementStats fuelRate;
    protected EventMeasurementStats applicationHeight;
    protected EventMeasurementStats windSpeed;
    // Only windDirection uses EventObservationStats. Code that handles every stats field the same
    // way has to treat this one separately.
    protected EventObservationStats windDirection;
    protected EventMeasurementStats rate;
    protected EventMeasurementStats pressure;
    protected EventMeasurementStats depth;
    protected EventMeasurementStats dosing;
    protected EventMeasurementStats cutLength;
    protected EventMeasurementStats gaugeWheelMargin;
    protected EventMeasurementStats downforce;
    protected EventMeasurementStats groundContact;
    protected EventMeasurementStats rideQuality;
    protected EventMeasurementStats seedSpacingVariation;
    protected EventMeasurementStats singulation;
    protected EventMeasurementStats doubles;
    protected EventMeasurementStats skips;
    // yieldVolume is a stats value, while yield and averageYield are single measurements. Keep the
    // types apart when mapping between them.
    protected EventMeasurementStats yieldVolume;

    /**
     * Gets the value of the applicationHeight property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getApplicationHeight() {
        // Returns the stored reference, so changes made to the returned object show up in this
        // instance.
        return applicationHeight;
    }

    /**
     * Gets the value of the area property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getArea() {
        // Null when no area was set or parsed; there is no zero default.
        return area;
    }

    /**
     * Gets the value of the averageAcidDetergentFiber property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageAcidDetergentFiber() {
        return averageAcidDetergentFiber;
    }

    /**
     * Gets the value of the averageCrudeProtein property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageCrudeProtein() {
        return averageCrudeProtein;
    }

    /**
     * Gets the value of the averageMaterial property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageMaterial() {
        return averageMaterial;
    }

    /**
     * Gets the value of the averageMoisture property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageMoisture() {
        return averageMoisture;
    }

    /**
     * Gets the value of the averageNeutralDetergentFiber property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageNeutralDetergentFiber() {
        return averageNeutralDetergentFiber;
    }

    /**
     * Gets the value of the averageStarch property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageStarch() {
        return averageStarch;
    }

    /**
     * Gets the value of the averageSugar property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageSugar() {
        return averageSugar;
    }

    /**
     * Gets the value of the averageTrash property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageTrash() {
        return averageTrash;
    }

    /**
     * Gets the value of the averageWetMass property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageWetMass() {
        return averageWetMass;
    }

    /**
     * Gets the value of the averageYield property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getAverageYield() {
        return averageYield;
    }

    /**
     * Gets the value of the brand property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Gets the value of the cutLength property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getCutLength() {
        return cutLength;
    }

    /**
     * Gets the value of the depth property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getDepth() {
        return depth;
    }

    /**
     * Gets the value of the dosing property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getDosing() {
        return dosing;
    }

    /**
     * Gets the value of the doubles property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getDoubles() {
        return doubles;
    }

    /**
     * Gets the value of the downforce property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getDownforce() {
        return downforce;
    }

    /**
     * Gets the value of the elevation property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getElevation() {
        return elevation;
    }

    /**
     * Gets the value of the fuelRate property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getFuelRate() {
        return fuelRate;
    }

    /**
     * Gets the value of the gaugeWheelMargin property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getGaugeWheelMargin() {
        return gaugeWheelMargin;
    }

    /**
     * Gets the value of the groundContact property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getGroundContact() {
        return groundContact;
    }

    /**
     * Gets the value of the harvestLabAccumulatedWetMass property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getHarvestLabAccumulatedWetMass() {
        // Name kept as in the schema so it matches the element of the same name.
        return harvestLabAccumulatedWetMass;
    }

    /**
     * Gets the value of the maxAcidDetergentFiber property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getMaxAcidDetergentFiber() {
        return maxAcidDetergentFiber;
    }

    /**
     * Gets the value of the maxCrudeProtein property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getMaxCrudeProtein() {
        return maxCrudeProtein;
    }

    /**
     * Gets the value of the maxNeutralDetergentFiber property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getMaxNeutralDetergentFiber() {
        return maxNeutralDetergentFiber;
    }

    /**
     * Gets the value of the maxStarch property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getMaxStarch() {
        return maxStarch;
    }

    /**
     * Gets the value of the maxSugar property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getMaxSugar() {
        return maxSugar;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the pressure property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getPressure() {
        return pressure;
    }

    /**
     * Gets the value of the rate property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getRate() {
        return rate;
    }

    /**
     * Gets the value of the rideQuality property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getRideQuality() {
        return rideQuality;
    }

    /**
     * Gets the value of the seedSpacingVariation property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getSeedSpacingVariation() {
        return seedSpacingVariation;
    }

    /**
     * Gets the value of the singulation property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getSingulation() {
        return singulation;
    }

    /**
     * Gets the value of the skips property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getSkips() {
        return skips;
    }

    /**
     * Gets the value of the totalMaterial property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getTotalMaterial() {
        return totalMaterial;
    }

    /**
     * Gets the value of the varietyId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVarietyId() {
        // Null unless set or present in the parsed document. Nothing in this class makes it
        // required.
        return varietyId;
    }

    /**
     * Gets the value of the wetMass property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getWetMass() {
        return wetMass;
    }

    /**
     * Gets the value of the windDirection property.
     * 
     * @return
     *     possible object is
     *     {@link EventObservationStats }
     *     
     */
    public EventObservationStats getWindDirection() {
        // Returns EventObservationStats, unlike the other stats getters.
        return windDirection;
    }

    /**
     * Gets the value of the windSpeed property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getWindSpeed() {
        return windSpeed;
    }

    /**
     * Gets the value of the yield property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getYield() {
        // A single EventMeasurement; compare getYieldVolume, which returns stats.
        return yield;
    }

    /**
     * Gets the value of the yieldVolume property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getYieldVolume() {
        // Stats form, not the single measurement returned by getYield.
        return yieldVolume;
    }

    /**
     * Sets the value of the applicationHeight property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setApplicationHeight(EventMeasurementStats value) {
        this.applicationHeight = value;
    }

    /**
     * Sets the value of the area property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setArea(EventMeasurement value) {
        // Stores the reference as given. Passing null clears the value, so nothing is written for
        // it on marshal.
        this.area = value;
    }

    /**
     * Sets the value of the averageAcidDetergentFiber property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageAcidDetergentFiber(EventMeasurement value) {
        this.averageAcidDetergentFiber = value;
    }

    /**
     * Sets the value of the averageCrudeProtein property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageCrudeProtein(EventMeasurement value) {
        this.averageCrudeProtein = value;
    }

    /**
     * Sets the value of the averageMaterial property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageMaterial(EventMeasurement value) {
        this.averageMaterial = value;
    }

    /**
     * Sets the value of the averageMoisture property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageMoisture(EventMeasurement value) {
        this.averageMoisture = value;
    }

    /**
     * Sets the value of the averageNeutralDetergentFiber property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageNeutralDetergentFiber(EventMeasurement value) {
        this.averageNeutralDetergentFiber = value;
    }

    /**
     * Sets the value of the averageStarch property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageStarch(EventMeasurement value) {
        this.averageStarch = value;
    }

    /**
     * Sets the value of the averageSugar property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageSugar(EventMeasurement value) {
        this.averageSugar = value;
    }

    /**
     * Sets the value of the averageTrash property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageTrash(EventMeasurement value) {
        this.averageTrash = value;
    }

    /**
     * Sets the value of the averageWetMass property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageWetMass(EventMeasurement value) {
        this.averageWetMass = value;
    }

    /**
     * Sets the value of the averageYield property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setAverageYield(EventMeasurement value) {
        this.averageYield = value;
    }

    /**
     * Sets the value of the brand property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBrand(String value) {
        this.brand = value;
    }

    /**
     * Sets the value of the cutLength property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setCutLength(EventMeasurementStats value) {
        this.cutLength = value;
    }

    /**
     * Sets the value of the depth property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setDepth(EventMeasurementStats value) {
        this.depth = value;
    }

    /**
     * Sets the value of the dosing property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setDosing(EventMeasurementStats value) {
        this.dosing = value;
    }

    /**
     * Sets the value of the doubles property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setDoubles(EventMeasurementStats value) {
        this.doubles = value;
    }

    /**
     * Sets the value of the downforce property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setDownforce(EventMeasurementStats value) {
        this.downforce = value;
    }

    /**
     * Sets the value of the elevation property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setElevation(EventMeasurementStats value) {
        this.elevation = value;
    }

    /**
     * Sets the value of the fuelRate property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setFuelRate(EventMeasurementStats value) {
        this.fuelRate = value;
    }

    /**
     * Sets the value of the gaugeWheelMargin property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setGaugeWheelMargin(EventMeasurementStats value) {
        this.gaugeWheelMargin = value;
    }

    /**
     * Sets the value of the groundContact property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setGroundContact(EventMeasurementStats value) {
        this.groundContact = value;
    }

    /**
     * Sets the value of the harvestLabAccumulatedWetMass property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setHarvestLabAccumulatedWetMass(EventMeasurement value) {
        this.harvestLabAccumulatedWetMass = value;
    }

    /**
     * Sets the value of the maxAcidDetergentFiber property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setMaxAcidDetergentFiber(EventMeasurement value) {
        this.maxAcidDetergentFiber = value;
    }

    /**
     * Sets the value of the maxCrudeProtein property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setMaxCrudeProtein(EventMeasurement value) {
        this.maxCrudeProtein = value;
    }

    /**
     * Sets the value of the maxNeutralDetergentFiber property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setMaxNeutralDetergentFiber(EventMeasurement value) {
        this.maxNeutralDetergentFiber = value;
    }

    /**
     * Sets the value of the maxStarch property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setMaxStarch(EventMeasurement value) {
        this.maxStarch = value;
    }

    /**
     * Sets the value of the maxSugar property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setMaxSugar(EventMeasurement value) {
        this.maxSugar = value;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Sets the value of the pressure property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setPressure(EventMeasurementStats value) {
        this.pressure = value;
    }

    /**
     * Sets the value of the rate property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setRate(EventMeasurementStats value) {
        this.rate = value;
    }

    /**
     * Sets the value of the rideQuality property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setRideQuality(EventMeasurementStats value) {
        this.rideQuality = value;
    }

    /**
     * Sets the value of the seedSpacingVariation property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setSeedSpacingVariation(EventMeasurementStats value) {
        this.seedSpacingVariation = value;
    }

    /**
     * Sets the value of the singulation property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setSingulation(EventMeasurementStats value) {
        this.singulation = value;
    }

    /**
     * Sets the value of the skips property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setSkips(EventMeasurementStats value) {
        this.skips = value;
    }

    /**
     * Sets the value of the totalMaterial property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setTotalMaterial(EventMeasurement value) {
        this.totalMaterial = value;
    }

    /**
     * Sets the value of the varietyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVarietyId(String value) {
        // No check on null, empty or duplicate identifiers; the value is stored as passed.
        this.varietyId = value;
    }

    /**
     * Sets the value of the wetMass property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setWetMass(EventMeasurement value) {
        this.wetMass = value;
    }

    /**
     * Sets the value of the windDirection property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventObservationStats }
     *     
     */
    public void setWindDirection(EventObservationStats value) {
        // Takes EventObservationStats, not EventMeasurementStats like the neighbouring setters.
        this.windDirection = value;
    }

    /**
     * Sets the value of the windSpeed property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setWindSpeed(EventMeasurementStats value) {
        this.windSpeed = value;
    }

    /**
     * Sets the value of the yield property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setYield(EventMeasurement value) {
        this.yield = value;
    }

    /**
     * Sets the value of the yieldVolume property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurementStats }
     *     
     */
    public void setYieldVolume(EventMeasurementStats value) {
        // Null clears the value. The reference is kept, not copied.
        this.yieldVolume = value;
    }

}
