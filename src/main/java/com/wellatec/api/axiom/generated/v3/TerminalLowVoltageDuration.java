/*
 * Carries the low-voltage duration as a numeric value together with a Range for its allowed
 * bounds. Nothing here checks that the value lies inside the range, and propOrder writes the value
 * before the range.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminalLowVoltageDuration", propOrder = { "value", "range" })
public class TerminalLowVoltageDuration extends Resource {
	private static final long serialVersionUID = 1L;
	protected Range range;
	protected Double value;

	public Range getRange() {
		return this.range;
	}

	public Double getValue() {
		return this.value;
	}

	public void setRange(Range value) {
		this.range = value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
}
