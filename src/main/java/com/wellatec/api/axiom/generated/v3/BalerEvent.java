/*
 * Operation event that adds the baler's serial number and a static accessor for this class's
 * serialization version constant.
 */
package com.wellatec.api.axiom.generated.v3;

public class BalerEvent extends OperationEvent {

	private static final long	serialVersionUID	= 1L;
	private String				balerSerialNumber;

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialVersionUID() {
		// Always returns BalerEvent's own constant, even when called through a subclass name such
		// as BaleEvent.
		return BalerEvent.serialVersionUID;
	}

	public String getBalerSerialNumber() {
		return this.balerSerialNumber;
	}

	public void setBalerSerialNumber(String value) {
		this.balerSerialNumber = value;
	}
}
