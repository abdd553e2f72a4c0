package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Aggregated values for one product. Elements appear in propOrder sequence, so new fields must be
 * added to that list as well as declared. Every value is a nullable object, and null means the
 * figure was absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "productTotal", propOrder = {
    "productId",
    "name",
    "brand",
    "carrier",
    "totalMaterial",
    "averageMaterial",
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
    "seedSpacingVariation"
})
public class ProductTotal
    implements Serializable
{

    private static final long serialVersionUID = 1L;
    protected String productId;
    protected String name;
    protected String brand;
    // A Boolean flag here, whereas Product.carrier is a Component. The same property name has
    // different types in the two classes, so neither setCarrier accepts the other's value.
    protected Boolean carrier;
    // totalMaterial and averageMaterial hold single measurements. The fields below hold stats
    // objects.
    protected EventMeasurement totalMaterial;
    protected EventMeasurement averageMaterial;
    protected EventMeasurementStats elevation;
    protected EventMeasurementStats fuelRate;
    protected EventMeasurementStats applicationHeight;
    protected EventMeasurementStats windSpeed;
    // Uses EventObservationStats, unlike the other statistic fields. Code that treats all
    // statistics alike must handle this type separately.
    protected EventObservationStats windDirection;
    protected EventMeasurementStats rate;
    protected EventMeasurementStats pressure;
    protected EventMeasurementStats depth;
    protected EventMeasurementStats dosing;
    protected EventMeasurementStats cutLength;
    // These last five fields are private, not protected, so subclasses must use the accessors.
    // Field access still binds them for XML because it covers private fields too.
    private EventMeasurementStats gaugeWheelMargin;
    private EventMeasurementStats downforce;
    private EventMeasurementStats groundContact;
    private EventMeasurementStats rideQuality;
    private EventMeasurementStats seedSpacingVariation;

    /**
     * Gets the value of the applicationHeight property.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurementStats }
     *     
     */
    public EventMeasurementStats getApplicationHeight() {
        return applicationHeight;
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
     * Gets the value of the productId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProductId() {
        return productId;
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
     * Gets the value of the windDirection property.
     * 
     * @return
     *     possible object is
     *     {@link EventObservationStats }
     *     
     */
    public EventObservationStats getWindDirection() {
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
     * Gets the value of the carrier property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCarrier() {
        // Returns the wrapper, so null means the flag was not given. Unboxing it directly throws
        // in that case.
        return carrier;
    }

	public void setApplicationHeight(EventMeasurementStats applicationHeight) {
		this.applicationHeight = applicationHeight;
	}

	public void setAverageMaterial(EventMeasurement averageMaterial) {
		this.averageMaterial = averageMaterial;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCarrier(Boolean carrier) {
		this.carrier = carrier;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setPressure(EventMeasurementStats pressure) {
		this.pressure = pressure;
	}

	public void setProductId(String productId) {
		this.productId = productId;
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

	public void setTotalMaterial(EventMeasurement totalMaterial) {
		this.totalMaterial = totalMaterial;
	}

	public void setWindDirection(EventObservationStats windDirection) {
		this.windDirection = windDirection;
	}

	public void setWindSpeed(EventMeasurementStats windSpeed) {
		this.windSpeed = windSpeed;
	}

}
