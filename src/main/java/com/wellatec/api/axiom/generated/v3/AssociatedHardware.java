package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "associatedHardware")
@XmlType(name = "", propOrder = { "gateway", "wirelessRadio", "probe" })
public class AssociatedHardware implements Serializable {

	// The empty XmlType name makes this an anonymous type, used only through the
	// associatedHardware root element. It implements Serializable itself rather than extending
	// Resource.
	private static final long	serialVersionUID	= 1L;
	// Each part is optional, and its getter returns null when the element was absent. XML order is
	// gateway, wirelessRadio, probe, whatever the field order is.
	protected Gateway			gateway;
	protected Probe				probe;
	protected WirelessRadio		wirelessRadio;

	/**
	 * Gets the value of the gateway property.
	 * 
	 * @return possible object is {@link Gateway }
	 * 
	 */
	public Gateway getGateway() {
		return this.gateway;
	}

	/**
	 * Gets the value of the probe property.
	 * 
	 * @return possible object is {@link Probe }
	 * 
	 */
	public Probe getProbe() {
		return this.probe;
	}

	/**
	 * Gets the value of the wirelessRadio property.
	 * 
	 * @return possible object is {@link WirelessRadio }
	 * 
	 */
	public WirelessRadio getWirelessRadio() {
		return this.wirelessRadio;
	}

	/**
	 * Sets the value of the gateway property.
	 * 
	 * @param value
	 *            allowed object is {@link Gateway }
	 * 
	 */
	public void setGateway(Gateway value) {
		this.gateway = value;
	}

	/**
	 * Sets the value of the probe property.
	 * 
	 * @param value
	 *            allowed object is {@link Probe }
	 * 
	 */
	public void setProbe(Probe value) {
		this.probe = value;
	}

	/**
	 * Sets the value of the wirelessRadio property.
	 * 
	 * @param value
	 *            allowed object is {@link WirelessRadio }
	 * 
	 */
	public void setWirelessRadio(WirelessRadio value) {
		this.wirelessRadio = value;
	}

}
