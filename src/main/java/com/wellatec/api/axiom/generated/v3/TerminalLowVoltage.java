/*
 * Describes a terminal's low-voltage behaviour: an automatic flag plus a hibernate threshold and a
 * duration, each a value paired with its allowed Range, all bound by JAXB through the fields.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes automatic first, then hibernateThreshold, then duration, whatever order the
 * fields are declared in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminalLowVoltage", propOrder = { "automatic", "hibernateThreshold", "duration" })
public class TerminalLowVoltage extends Resource {
	private static final long serialVersionUID = 1L;
	protected Boolean automatic;
	protected TerminalLowVoltageDuration duration;
	protected TerminalLowVoltageHibernateThreshold hibernateThreshold;

	public TerminalLowVoltageDuration getDuration() {
		return this.duration;
	}

	public TerminalLowVoltageHibernateThreshold getHibernateThreshold() {
		return this.hibernateThreshold;
	}

	// Returns the boxed flag, so the result is null when the flag was never set.
	public Boolean isAutomatic() {
		return this.automatic;
	}

	public void setAutomatic(Boolean value) {
		this.automatic = value;
	}

	public void setDuration(TerminalLowVoltageDuration value) {
		this.duration = value;
	}

	public void setHibernateThreshold(TerminalLowVoltageHibernateThreshold value) {
		this.hibernateThreshold = value;
	}
}
