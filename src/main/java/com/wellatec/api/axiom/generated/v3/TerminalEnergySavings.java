/*
 * Groups a terminal's sleep-mode and low-voltage settings into one JAXB-bound resource, with each
 * part nullable and set independently.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML order comes from propOrder, so sleepMode is written before lowVoltage even though the
 * fields are declared the other way round.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminalEnergySavings", propOrder = { "sleepMode", "lowVoltage" })
public class TerminalEnergySavings extends Resource {
	private static final long serialVersionUID = 1L;
	protected TerminalLowVoltage lowVoltage;
	protected TerminalSleepMode sleepMode;

	public TerminalLowVoltage getLowVoltage() {
		return this.lowVoltage;
	}

	public TerminalSleepMode getSleepMode() {
		return this.sleepMode;
	}

	public void setLowVoltage(TerminalLowVoltage value) {
		this.lowVoltage = value;
	}

	public void setSleepMode(TerminalSleepMode value) {
		this.sleepMode = value;
	}
}
