package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order is portType, then portNumber, as set by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "port", propOrder = {
    "portType",
    "portNumber"
})
public class Port
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected String portType;
    // Wrapper type, so an absent port number stays null rather than becoming 0. Callers that unbox
    // must check for null first.
    protected Integer portNumber;

    /**
     * Gets the value of the portNumber property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPortNumber() {
        return portNumber;
    }

    /**
     * Gets the value of the portType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPortType() {
        return portType;
    }

	public void setPortNumber(Integer portNumber) {
		this.portNumber = portNumber;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

}
