/*
 * Baler event that adds a bale object and a bale number to the fields inherited from BalerEvent.
 */
package com.wellatec.api.axiom.generated.v3;

public class BaleEvent extends BalerEvent {

	private static final long	serialVersionUID	= 1L;
	private HayOrStrawBale		bale;
	/**
	 * A primitive long, so it reads 0 until set.
	 */
	private long	baleNumber;

	public HayOrStrawBale getBale() {
		return this.bale;
	}

	public long getBaleNumber() {
		return this.baleNumber;
	}

	public void setBale(HayOrStrawBale value) {
		this.bale = value;
	}

	public void setBaleNumber(long value) {
		this.baleNumber = value;
	}
}
