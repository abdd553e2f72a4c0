package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Groups one RTK radio, one GPS receiver and the owning organization under a single base station.
 * Each reference is null until set, and element order follows propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rtkBaseStation", propOrder = {
    "name",
    "rtkRadio",
    "gpsReceiver",
    "organization"
})
public class RTKBaseStation
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected String name;
    protected RTKRadio rtkRadio;
    protected GPSReceiver gpsReceiver;
    // A full Organization object nested inside the station, not an identifier string.
    protected Organization organization;

    /**
     * Gets the value of the gpsReceiver property.
     * 
     * @return
     *     possible object is
     *     {@link GPSReceiver }
     *     
     */
    public GPSReceiver getGpsReceiver() {
        return gpsReceiver;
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
     * Gets the value of the organization property.
     * 
     * @return
     *     possible object is
     *     {@link Organization }
     *     
     */
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Gets the value of the rtkRadio property.
     * 
     * @return
     *     possible object is
     *     {@link RTKRadio }
     *     
     */
    public RTKRadio getRtkRadio() {
        return rtkRadio;
    }

	public void setGpsReceiver(GPSReceiver gpsReceiver) {
		this.gpsReceiver = gpsReceiver;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	// Only the reference is stored. The same RTKRadio instance may be shared by several stations.
	public void setRtkRadio(RTKRadio rtkRadio) {
		this.rtkRadio = rtkRadio;
	}

}
