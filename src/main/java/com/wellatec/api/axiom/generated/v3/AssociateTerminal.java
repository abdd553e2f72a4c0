package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for associateTerminal complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "associateTerminal", propOrder = { "terminalId", "machineId", "status" })
public class AssociateTerminal extends Resource {

	private static final long	serialVersionUID	= 1L;

	// XML order comes from propOrder (terminalId, machineId, status), not from this declaration
	// order. A new field must also be added to propOrder.
	protected String			machineId;

	// Status is free text. This class enforces no set of allowed values and accepts null.
	protected String			status;

	protected String			terminalId;

	/**
	 * Gets the value of the machineId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 * @see #setMachineId(String)
	 *      
	 */
	public String getMachineId() {
		return this.machineId;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * Gets the value of the terminalId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * Sets the value of the machineId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMachineId(String value) {
		this.machineId = value;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStatus(String value) {
		this.status = value;
	}

	/**
	 * Sets the value of the terminalId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTerminalId(String value) {
		this.terminalId = value;
	}

}
