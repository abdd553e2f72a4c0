/*
 * Describes sleep-mode settings: whether the mode is automatic, the current value with its
 * unit-of-measure text, and the Range the value may take, all bound by JAXB through the fields.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML writes automatic, currentValue, uom and then range, regardless of declaration order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminalSleepMode", propOrder = { "automatic", "currentValue", "uom", "range" })
public class TerminalSleepMode extends Resource {
	private static final long serialVersionUID = 1L;
	protected Boolean automatic;
	protected Double currentValue;
	protected Range range;
	protected String uom;

	// No unit conversion takes place here; the value should be read together with uom, exactly as
	// stored.
	public Double getCurrentValue() {
		return this.currentValue;
	}

	public Range getRange() {
		return this.range;
	}

	public String getUom() {
		return this.uom;
	}

	public Boolean isAutomatic() {
		return this.automatic;
	}

	public void setAutomatic(Boolean value) {
		this.automatic = value;
	}

	public void setCurrentValue(Double value) {
		this.currentValue = value;
	}

	public void setRange(Range value) {
		this.range = value;
	}

	public void setUom(String value) {
		this.uom = value;
	}
}
